/*
 * Returns a new SystemClock on each call, which reads wall-clock time in epoch milliseconds.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.Clock;
import co.dalverix.done.architecture.model.SystemClock;

/**
 * Provides a {@linkplain Clock}.
 */
abstract class ClockFactory {

    public static Clock create() {
        return new SystemClock();
    }
}
