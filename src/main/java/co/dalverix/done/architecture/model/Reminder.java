package co.dalverix.done.architecture.model;

/**
 * Entity that represents a reminder or task, with a
 * description and time in milliseconds.
 */
public class Reminder {

    protected long id;
    protected String message;
    protected long time;
    protected boolean allDay;
    protected boolean done;

    /**
     * Instantiates a default all-day Reminder with id 0.
     */
    public Reminder() {
        // An id of 0 marks a reminder not yet stored; a new reminder starts all-day with a null
        // message.
        id = 0;
        allDay = true;
    }

    /**
     * Instantiates a Reminder with the given
     * task id, message and time.
     *
     * @param id id of the reminder
     * @param message message description
     * @param time time to set off the reminder
     * @param allDay all-day status of the reminder
     * @param done done status of the reminder
     */
    public Reminder(long id, String message, long time, boolean allDay, boolean done) {
        this.id = id;
        this.message = message;
        this.time = time;
        this.allDay = allDay;
        this.done = done;
    }

    /**
     * Instantiates a Reminder from the given source.
     */
    public Reminder(Reminder source) {
        // A shallow copy; the message string reference is shared.
        this(
            source.getId(),
            source.getMessage(),
            source.getTime(),
            source.isAllDay(),
            source.isDone()
        );
    }

    /**
     * Returns the id of the reminder.
     */
    public long getId() {
        return id;
    }

    /**
     * Returns whether a reminder has the same message, time and
     * statuses as the one specified.
     *
     * @param other other reminder to compare
     */
    public boolean isSameAs(Reminder other) {

        // Ignores the id; other must be non-null, and a null message matches only a null message.
        boolean sameMsg = (getMessage() != null && getMessage().equals(other.getMessage())) ||
            (getMessage() == null && other.getMessage() == null);

        sameMsg &= getTime() == other.getTime();

        sameMsg &= isAllDay() == other.isAllDay();
        sameMsg &= isDone() == other.isDone();
        return sameMsg;
    }

    /**
     * Returns the message of the reminder.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the time of the reminder in milliseconds.
     */
    public long getTime() {
        return time;
    }

    /**
     * Returns whether the reminder is all-day.
     */
    public boolean isAllDay() {
        return allDay;
    }

    /**
     * Returns whether the reminder is done.
     */
    public boolean isDone() {
        return done;
    }
}
