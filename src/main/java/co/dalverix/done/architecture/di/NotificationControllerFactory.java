/*
 * Assembles a NotificationController as a ReminderAlarmScheduler from a new intent store, alarm
 * scheduler, clock and broadcast sender. The context-bound parts use the application context from
 * AppContext, which must already be set.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.android.notification.ReminderAlarmScheduler;
import co.dalverix.done.architecture.model.NotificationController;

public abstract class NotificationControllerFactory {

    public static NotificationController create() {

        Context context = AppContext.getContext();
        return new ReminderAlarmScheduler(
            IntentStoreFactory.create(context),
            AlarmSchedulerFactory.create(),
            ClockFactory.create(),
            BroadcastSenderFactory.create(context)
        );
    }
}
