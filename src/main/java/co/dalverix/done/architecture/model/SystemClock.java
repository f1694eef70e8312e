/*
 * Reads the current wall-clock time in epoch milliseconds from System.currentTimeMillis.
 */
package co.dalverix.done.architecture.model;

public class SystemClock implements Clock {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
