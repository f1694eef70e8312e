/*
 * Callback taking a Reminder; the task list adapter forwards row check changes to it.
 */
package co.dalverix.done.android.ui.listeners;

import co.dalverix.done.architecture.model.Reminder;

public interface TaskChangeListener {
    void onTaskChanged(Reminder reminder);
}
