/*
 * Creates the ReminderView that refreshes task-list widgets, as a new AppWidgetReminderView bound
 * to the caller's context on each call.
 */
package co.dalverix.done.architecture.di;

import android.content.Context;

import co.dalverix.done.android.ui.appwidget.AppWidgetReminderView;
import co.dalverix.done.architecture.ui.ReminderView;

public abstract class AppWidgetFactory {

    public static ReminderView create(Context context) {
        return new AppWidgetReminderView(context);
    }
}
