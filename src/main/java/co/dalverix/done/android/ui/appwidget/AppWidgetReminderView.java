/*
 * Drives task list widget refreshes through AppWidgetManager. refreshLists marks the list data of
 * every installed widget of both providers as changed, so the system calls each row factory's
 * onDataSetChanged again. refreshList does the same for one widget id. refreshTheme instead
 * broadcasts an update to the themed provider, so its onUpdate rebuilds the whole outer layout.
 */
package co.dalverix.done.android.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import co.dalverix.done.R;
import co.dalverix.done.architecture.ui.ReminderView;

/**
 * A {@link ReminderView} that refreshes the task list app widgets.
 */
public class AppWidgetReminderView implements ReminderView {
    private final Context context;

    public AppWidgetReminderView(Context context) {
        this.context = context;
    }

    /**
     * Finds every widget instance bound to the given provider class in this package. An empty id
     * array leaves nothing to notify.
     */
    private void updateWidgets(String className) {
        ComponentName providerComponent = new ComponentName(context.getPackageName(), className);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(providerComponent);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.taskWidgetList);
    }

    private void updateTaskWidgets() {
        updateWidgets(TaskListWidgetProvider.class.getName());
    }

    private void updateTransparentWidgets() {
        updateWidgets(TransparentTaskListWidgetProvider.class.getName());
    }

    @Override
    public void refreshLists() {
        updateTaskWidgets();
        updateTransparentWidgets();
    }

    @Override
    public void refreshList(int appWidgetId) {
        AppWidgetManager.getInstance(context).
                notifyAppWidgetViewDataChanged(appWidgetId, R.id.taskWidgetList);
    }

    @Override
    public void refreshTheme() {
        // The explicit component sends the broadcast only to TaskListWidgetProvider. Its onUpdate
        // rebuilds each listed widget with the theme chosen at that moment.
        ComponentName providerComponent = new ComponentName(context.getPackageName(), TaskListWidgetProvider.class.getName());
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(providerComponent);
        Intent intent = new Intent(context, TaskListWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }
}
