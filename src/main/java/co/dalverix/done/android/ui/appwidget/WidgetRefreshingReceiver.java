/*
 * Maps the two refresh broadcasts onto the ReminderView from AppWidgetFactory. REFRESH_WIDGET
 * calls refreshLists and REFRESH_THEME calls refreshTheme. Any other action is ignored, though the
 * view is still created first.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.dalverix.done.architecture.di.AppWidgetFactory;
import co.dalverix.done.architecture.ui.ReminderView;

public class WidgetRefreshingReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        ReminderView reminderView = AppWidgetFactory.create(context);
        if ("co.dalverix.done.intent.action.REFRESH_WIDGET".equals(action)) {
            reminderView.refreshLists();
        } else if ("co.dalverix.done.intent.action.REFRESH_THEME".equals(action)) {
            reminderView.refreshTheme();
        }
    }
}
