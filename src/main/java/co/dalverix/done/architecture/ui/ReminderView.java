package co.dalverix.done.architecture.ui;

/**
 * Refreshes the task list widgets when the tasks or the theme change.
 */
public interface ReminderView {

    void refreshLists();

    /**
     * Refreshes the list of one widget, given its id.
     */
    void refreshList(int appWidgetId);

    void refreshTheme();
}
