/*
 * Header row holder, using the binding's root as the row view and storing the binding.
 */
package co.dalverix.done.android.ui.tasklist;

import co.dalverix.done.databinding.ItemHeaderBinding;

class HeaderViewHolder extends BaseViewHolder {
    HeaderViewHolder(ItemHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
