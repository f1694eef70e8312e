package co.dalverix.done.architecture.model;

/**
 * Abstraction to schedule and cancel reminders.
 */
public interface ReminderScheduler {

    /**
     * Adds a reminder with the specified message and
     * shows it on the selected timestamp.
     *
     * @param timestamp timestamp to display the reminder
     * @param message message to display
     * @param id id of the reminder
     */
    void schedule(long timestamp, String message, long id);

    /**
     * Cancels the reminder with the given id.
     *
     * @param id id of the reminder
     */
    void cancel(long id);
}
