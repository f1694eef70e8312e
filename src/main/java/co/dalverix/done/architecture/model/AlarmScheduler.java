package co.dalverix.done.architecture.model;

import android.app.PendingIntent;

/**
 * Abstraction to schedule {@link PendingIntent}s on certain times.
 */
public interface AlarmScheduler {

    /**
     * Sets an alarm on the specified time.
     *
     * @param timeInMillis time to set the alarm
     * @param pendingIntent pending intent to trigger
     */
    void schedule(long timeInMillis, PendingIntent pendingIntent);

    /**
     * Cancels the given pending intent.
     *
     * @param pendingIntent pending intent to cancel
     */
    void cancel(PendingIntent pendingIntent);
}
