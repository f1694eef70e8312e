/*
 * Common holder for both row kinds, keeping each row's data binding so the adapter can bind
 * through one field.
 */
package co.dalverix.done.android.ui.tasklist;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    ViewDataBinding binding;

    BaseViewHolder(View itemView) {
        super(itemView);
    }
}
