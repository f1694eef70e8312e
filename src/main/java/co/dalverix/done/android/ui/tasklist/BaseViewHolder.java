package co.dalverix.done.android.ui.tasklist;

import android.a.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class BaseViewHolder extends RecyclerView.w {
    /**
     * Set by each subclass constructor right after the super call.
     */
    i binding;

    BaseViewHolder(View itemView) {
        super(itemView);
    }
}
