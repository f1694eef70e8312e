/*
 * Builds the rows of one task list widget instance. Whenever the list is invalidated,
 * onDataSetChanged reloads all reminders, groups them into time buckets, drops null and done
 * ones and stores the result in items. getCount, getViewAt and getItemId then read that flat list
 * of headers and tasks by position. Subclasses only pick the theme, which selects the row and
 * header layouts, and the shared ToggleTracker decides, per widget and task, whether a row shows
 * its actions.
 */
package co.dalverix.done.android.ui.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import co.dalverix.done.R;
import co.dalverix.done.android.Navigator.IntentFactory;
import co.dalverix.done.android.ui.ThemeRegistry;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.android.ui.tasklist.TaskListAdapter;
import co.dalverix.done.architecture.di.DateProviderFactory;
import co.dalverix.done.architecture.di.TaskUseCaseFactory;
import co.dalverix.done.architecture.di.ToggleTrackerProvider;
import co.dalverix.done.architecture.di.ZoneProviderFactory;
import co.dalverix.done.architecture.model.GroupedReminders;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.TimeBucketGrouper;
import co.dalverix.done.architecture.model.store.ItemSource;
import co.dalverix.done.architecture.ui.ToggleTracker;

import java.util.Iterator;
import java.util.List;

abstract class BaseRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    protected abstract int getThemeResId(Context context);

    /**
     * Holds the last grouped result. Only onDataSetChanged replaces it, so positions stay
     * consistent across calls between two reloads.
     */
    private final GroupedReminders items = new GroupedReminders();
    private final TimeBucketGrouper loader = new TimeBucketGrouper(ZoneProviderFactory.create(), DateProviderFactory.create());
    private final Context context;
    private final ItemSource settings;
    /**
     * Read from the binding intent, with INVALID_APPWIDGET_ID when it is absent. It is used only
     * as the key for toggle state.
     */
    private final int appWidgetId;
    private final ToggleTracker taskActions = ToggleTrackerProvider.getToggleTracker();

    BaseRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        this.settings = TaskUseCaseFactory.create();
    }

    @Override public void onCreate() {}

    @Override public void onDataSetChanged() {
        // Grouping runs before filtering, so a bucket can end up empty once its done
        // reminders are removed.
        List<Reminder>[] grouped = loader.group(settings.takeAllItems());

        // Drop null and done reminders from the widget list
        for (List<Reminder> data : grouped) {
            // Null buckets are skipped. Removal goes through the iterator, so each bucket list
            // must support remove.
            if (data != null) {
                Iterator<Reminder> iterator = data.iterator();
                while (iterator.hasNext()) {
                    Reminder reminder = iterator.next();
                    if (reminder == null || reminder.isDone()) {
                        iterator.remove();
                    }
                }
            }
        }

        items.setGroups(grouped);
    }

    @Override public void onDestroy() {}

    @Override public int getCount() {
        return items.size();
    }

    @Override public RemoteViews getViewAt(int position) {
        RemoteViews rv;
        // Read again for every row, so a theme change takes effect when rows are rebuilt, without
        // a new factory.
        int themeResId = getThemeResId(context);

        // View type 1 is a task row, anything else a section header
        if (items.viewTypeAt(position) == 1) {
            rv = new RemoteViews(context.getPackageName(), ThemeRegistry.instance.getItemLayout(themeResId));

            int group = items.groupAt(position);
            Reminder item = items.itemAt(position);
            rv.setTextViewText(R.id.nameView, item.getMessage());
            rv.setTextViewText(R.id.longNameView, item.getMessage());
            // formatDueDate receives the bucket index along with the reminder.
            rv.setTextViewText(R.id.timeView, UiUtils.formatDueDate(context, item, group));

            // A toggled row shows the action bar and the long name and hides the short name. The
            // two name views are never both visible.
            boolean toggled = taskActions.isToggled(appWidgetId, item.getId());
            rv.setViewVisibility(R.id.taskActions, toggled ? View.VISIBLE : View.GONE);
            rv.setViewVisibility(R.id.longNameView, toggled ? View.VISIBLE : View.GONE);
            rv.setViewVisibility(R.id.nameView, !toggled ? View.VISIBLE : View.GONE);

            // Fill-in intents are merged into the pending intent template that the provider sets
            // on the list. A tap on each area sends the template broadcast carrying this intent's
            // extras.
            rv.setOnClickFillInIntent(R.id.inlineToggleDone,
                    IntentFactory.instance.markDoneExtraIntent(item.getId()));
            rv.setOnClickFillInIntent(R.id.inlineEdit,
                    IntentFactory.instance.editExtraIntent(item.getId()));

            rv.setOnClickFillInIntent(R.id.itemContainer,
                    IntentFactory.instance.taskIdIntent(item.getId()));
        } else {
            rv = new RemoteViews(context.getPackageName(), ThemeRegistry.instance.getHeaderLayout(themeResId));
            // headerGroupAt indexes TaskListAdapter.sectionTitles, so widget headers use the same
            // titles as the in-app list.
            rv.setTextViewText(R.id.headerView, context.getString(TaskListAdapter.sectionTitles[items.headerGroupAt(position)]));
        }
        return rv;
    }

    @Override public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.item_loading_appwidget);
    }

    @Override public int getViewTypeCount() {
        // Matches the two kinds of layout getViewAt can return for a theme: task row and header.
        return 2;
    }

    @Override public long getItemId(int position) {
        // hasStableIds returns true, so this id must stay the same for the same item across
        // reloads.
        return items.idAt(position);
    }

    @Override public boolean hasStableIds() {
        return true;
    }
}
