/*
 * Forwards a task row's change callback to the adapter's onTaskChecked. That method updates
 * expansion before notifying the outer change listener.
 */
package co.dalverix.done.android.ui.tasklist;

import co.dalverix.done.android.ui.listeners.TaskChangeListener;
import co.dalverix.done.architecture.model.Reminder;

final class TaskChangeRelay implements TaskChangeListener {
    private final TaskListAdapter adapter;

    TaskChangeRelay(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onTaskChanged(Reminder reminder) {
        adapter.onTaskChecked(reminder);
    }
}
