package co.dalverix.done.android.ui.tasklist;

import co.dalverix.done.databinding.ItemTaskBinding;

class TaskViewHolder extends BaseViewHolder {
    TaskViewHolder(ItemTaskBinding binding) {
        // Uses the binding's root view as the holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
