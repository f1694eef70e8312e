/*
 * At process start, stores the application context in AppContext, initializes the ThreeTen
 * time-zone data, and creates the notification channel.
 */
package co.dalverix.done.android;

import android.app.Application;

import co.dalverix.done.android.notification.NotificationHelper;

public class DoneApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AppContext.attach(this);
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        NotificationHelper.createChannel(this);
    }

}
