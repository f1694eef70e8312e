/*
 * Creates a DefaultReminderFactory driven by a new SystemClock, so new reminders are timed from
 * the current wall-clock time.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.DefaultReminderFactory;
import co.dalverix.done.architecture.model.ReminderFactory;

/**
 * Provides a {@linkplain ReminderFactory}.
 */
abstract class ReminderFactoryProvider {

    static ReminderFactory create() {

        return new DefaultReminderFactory(ClockFactory.create());
    }
}
