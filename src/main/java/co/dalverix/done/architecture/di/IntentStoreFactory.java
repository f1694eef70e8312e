/*
 * Creates the IntentStore for reminders as a new PreferenceReminderStore bound to the given
 * context on each call.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.android.notification.PreferenceReminderStore;
import co.dalverix.done.architecture.model.IntentStore;

abstract class IntentStoreFactory {

    static IntentStore create(Context context) {

        return new PreferenceReminderStore(context);
    }
}
