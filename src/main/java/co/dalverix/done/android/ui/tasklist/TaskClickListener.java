/*
 * Routes a click on a task row back to the adapter with that row's binding. The adapter then reads
 * the bound reminder and toggles its expansion.
 */
package co.dalverix.done.android.ui.tasklist;

import android.view.View;

import co.dalverix.done.databinding.ItemTaskBinding;

final class TaskClickListener implements View.OnClickListener {
    private final TaskListAdapter adapter;
    private final ItemTaskBinding item;

    TaskClickListener(TaskListAdapter adapter, ItemTaskBinding item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(item, view);
    }
}
