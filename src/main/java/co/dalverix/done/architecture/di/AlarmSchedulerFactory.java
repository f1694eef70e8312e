/*
 * Builds an AlarmScheduler on the system alarm service, looked up through the application context
 * from AppContext. That context must be set before create is called, and each call wraps the
 * service in a new scheduler.
 */
package co.dalverix.done.architecture.di;

import android.app.AlarmManager;
import android.content.Context;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.architecture.model.AlarmManagerScheduler;
import co.dalverix.done.architecture.model.AlarmScheduler;

public abstract class AlarmSchedulerFactory {

    public static AlarmScheduler create() {

        Context context = AppContext.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return new AlarmManagerScheduler(alarmManager);
    }
}
