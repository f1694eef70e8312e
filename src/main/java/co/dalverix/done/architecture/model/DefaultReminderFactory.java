/*
 * Builds each new reminder with the given id, a null message, all-day set and done cleared. Its
 * time is one hour past the injected clock's current milliseconds.
 */
package co.dalverix.done.architecture.model;

/**
 * Default reminder creation behavior
 */
public class DefaultReminderFactory implements ReminderFactory {

    private Clock clock;

    public DefaultReminderFactory(Clock clock) {
        this.clock = clock;
    }

    @Override
    public Reminder create(long id) {
        // current time + 1 hour
        return new Reminder(id, null, clock.now() + 0x36EE80, true, false);
    }
}
