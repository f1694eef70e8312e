/*
 * Callback taking one Reminder; the task list wires it to each row as the move callback.
 */
package co.dalverix.done.android.ui.listeners;

import co.dalverix.done.architecture.model.Reminder;

public interface TaskActionListener {
    void onTaskAction(Reminder reminder);
}
