/*
 * Static logging entry points that route through private write and report hooks; error logs the
 * throwable's message and then hands the throwable itself to report.
 */
package co.dalverix.done.android;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void error(String tag, Throwable t) {
        write(Log.ERROR, tag, t.getMessage());
        report(t);
    }

    // No-op.
    private static void write(int priority, String tag, String message) {
    }

    // No-op.
    private static void report(Throwable e) {
    }
}
