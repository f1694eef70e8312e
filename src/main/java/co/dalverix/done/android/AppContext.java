/*
 * Holds the application Context in a static field, filled by attach, so code without its own
 * Context can reach one.
 */
package co.dalverix.done.android;

import android.app.Application;
import android.content.Context;

public abstract class AppContext {
    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    static void attach(Application app) {
        appContext = app == null ? null : app.getApplicationContext();
    }
}
