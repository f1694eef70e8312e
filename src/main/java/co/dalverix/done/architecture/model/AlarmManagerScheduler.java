package co.dalverix.done.architecture.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * A pending intent scheduler which uses an {@linkplain AlarmManager} to
 * schedule alarms.
 */
public final class AlarmManagerScheduler implements AlarmScheduler {

    /**
     * System alarm manager that receives all scheduling and cancel calls.
     */
    private final AlarmManager alarmManager;

    /**
     * Instantiates an AlarmManagerScheduler.
     *
     * @param alarmManager the AlarmManager to set alarms
     */
    public AlarmManagerScheduler(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    @Override
    public void schedule(long timeInMillis, PendingIntent pendingIntent) {
        // setExactAndAllowWhileIdle is only available from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // RTC_WAKEUP takes wall clock milliseconds and wakes the device when the alarm fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        }
        else {
            // This call lets the alarm fire even while the device is in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        }
    }

    @Override
    public void cancel(PendingIntent pendingIntent) {
        // Cancels any alarm whose pending intent matches this one.
        alarmManager.cancel(pendingIntent);
    }
}
