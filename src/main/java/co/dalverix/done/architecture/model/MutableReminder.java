package co.dalverix.done.architecture.model;

/**
 * Entity like a {@linkplain Reminder}, but with properties
 * that can be changed.
 */
public class MutableReminder extends Reminder {

    /**
     * Instantiates an empty MutableReminder.
     */
    public MutableReminder() {

    }

    /**
     * Instantiates a copy of the given reminder.
     */
    public MutableReminder(Reminder reminder) {
        // Copies every field, including the id, so the copy can be edited without changing the
        // source.
        super(reminder);
    }

    /**
     * Sets the time for the task.
     *
     * @param time time to set
     */
    public void setTime(long time) {
        // The time is in milliseconds, the same unit as getTime.
        this.time = time;
    }

    /**
     * Sets the message.
     *
     * @param message message to set
     */
    public void setMessage(String message) {
        // The message may be null; isSameAs treats two null messages as equal.
        this.message = message;
    }

    /**
     * Sets the all-day status.
     *
     * @param allDay all-day status to set
     */
    public void setAllDay(boolean allDay) {
        // Changing this flag affects isSameAs.
        this.allDay = allDay;
    }

    /**
     * Sets the done status.
     *
     * @param done done status to set
     */
    public void setDone(boolean done) {
        // Changing this flag affects isSameAs.
        this.done = done;
    }
}
