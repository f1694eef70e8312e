package co.dalverix.done.architecture.model;

/**
 * An interface to manage the showing and dismissing of notifications for a
 * reminder.
 */
public interface NotificationController {

    /**
     * Shows a notification for the given reminder.
     */
    void show(Reminder reminder);

    /**
     * Removes the notification with the specified id.
     *
     * @param id id to dismiss
     */
    void dismiss(long id);

    /**
     * Removes all notifications
     */
    void dismissAll();
}
