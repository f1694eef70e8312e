/*
 * Creates a ReminderScheduler as a new NotificationHelper bound to the given context on each call.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.android.notification.NotificationHelper;
import co.dalverix.done.architecture.model.ReminderScheduler;

public abstract class NotificationFactory {

    public static ReminderScheduler create(Context context) {

        return new NotificationHelper(context);
    }
}
