/*
 * Handles taps on widget rows, which arrive as broadcasts carrying a task id, a widget id and an
 * optional sub-action. A mark-done tap starts a service. An edit tap toggles the row and opens the
 * task editor. A plain tap toggles the row's action bar and asks that widget to redraw.
 */
package co.dalverix.done.android.ui.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.dalverix.done.android.Navigator.IntentFactory;
import co.dalverix.done.architecture.di.AppWidgetFactory;
import co.dalverix.done.architecture.di.ToggleTrackerProvider;
import co.dalverix.done.architecture.ui.ToggleTracker;

public class WidgetItemClickReceiver extends BroadcastReceiver {

    private ToggleTracker taskActions = ToggleTrackerProvider.getToggleTracker();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras default to 0, so an intent without them acts on task 0 and widget 0.
        long taskId = intent.getLongExtra("co.dalverix.done.extra.TASK_ID", 0);
        int appWidgetId = intent.getIntExtra("co.dalverix.done.extra.WIDGET_ID", 0);

        String action = intent.getAction();
        if ("co.dalverix.done.intent.action.WIDGET_ITEM_CLICK".equals(action)) {
            String subAction = intent.getStringExtra("co.dalverix.done.extra.SUBINTENT");

            if (subAction != null) {
                if ("co.dalverix.done.intent.action.MARK_DONE".equals(subAction)) {
                    context.startService(IntentFactory.instance.markDoneIntent(taskId));
                } else if (Intent.ACTION_EDIT.equals(subAction)) {
                    taskActions.toggle(appWidgetId, taskId);
                    // A receiver has no activity task of its own, so starting an activity from
                    // here needs FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(IntentFactory.instance.editTaskIntent(taskId)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                taskActions.toggle(appWidgetId, taskId);
                // getViewAt in the row factory reads this same ToggleTracker, so the row only
                // changes once this widget's list is redrawn, which this call asks for.
                AppWidgetFactory.create(context).refreshList(appWidgetId);
            }
        }
    }
}
