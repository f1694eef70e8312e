package co.dalverix.done.architecture.model;

/**
 * Represents a factory for reminders
 */
public interface ReminderFactory {

    /**
     * Builds a reminder with the given id and default values.
     */
    Reminder create(long id);
}
