/*
 * Exercises the two task-list home-screen widget providers and their row services under
 * Robolectric, with RecordingAppWidgetManager shadowing AppWidgetManager and collecting widget ids
 * in its static CHANGED collection. Each test creates widgets through the shadow manager and then
 * inspects the inflated layout, the rows a RemoteViewsFactory produces, or the alarms, services
 * and activities the providers start. Row taps are replayed by rebuilding the intent the system
 * would send, which merges a row's fill-in intent into the widget click template. CHANGED outlives
 * each test, so it is cleared before every one.
 */
package co.dalverix.done;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import co.dalverix.done.android.Navigator;
import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.activity.TaskListActivity;
import co.dalverix.done.android.preferences.ThemePreferences;
import co.dalverix.done.android.ui.appwidget.TaskListAppWidgetService;
import co.dalverix.done.android.ui.appwidget.TaskListWidgetProvider;
import co.dalverix.done.android.ui.appwidget.TransparentTaskListAppWidgetService;
import co.dalverix.done.android.ui.appwidget.TransparentTaskListWidgetProvider;
import co.dalverix.done.architecture.model.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home-screen widgets: their layout, rows, taps, alarms and refresh broadcasts.
 */
@Config(shadows = RecordingAppWidgetManager.class)
public class WidgetTest extends AppTestCase {

    private AppWidgetManager widgets;

    @Before
    public void forgetChanges() {
        // CHANGED is static, so ids left from an earlier test would otherwise satisfy the contains
        // checks here.
        RecordingAppWidgetManager.CHANGED.clear();
        widgets = AppWidgetManager.getInstance(app);
    }

    private int createWidget(Class<? extends android.appwidget.AppWidgetProvider> provider) {
        // Every widget starts from the dark yellow layout id. The backgrounds asserted later still
        // differ by provider, because the transparent provider gives 0 on this same layout.
        return shadowOf(widgets).createWidget(provider, R.layout.appwidget_task_list_dark_yellow);
    }

    private static int background(View view) {
        // Throws ClassCastException if the root background is not a plain ColorDrawable. A color
        // of 0 is fully transparent.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private RemoteViewsService.RemoteViewsFactory rows(Class<? extends RemoteViewsService> service, int widget) {
        // The factory is tied to one widget through EXTRA_APPWIDGET_ID, so it builds the rows for
        // that widget's theme.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(service)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
        factory.onCreate();
        // The platform calls onDataSetChanged on a binder thread rather than the main thread, so
        // the load goes through offMain here.
        offMain(() -> {
            factory.onDataSetChanged();
            return null;
        });
        return factory;
    }

    private List<View> rowViews(RemoteViewsService.RemoteViewsFactory factory) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // apply inflates each RemoteViews into a real View so that text, color and visibility
            // can be checked. getCount and getViewAt are read again on every call, without a new
            // onDataSetChanged, so the rows show the factory's current state.
            views.add(factory.getViewAt(i).apply(app, null));
        }
        return views;
    }

    private void storeTasks() {
        // Laundry is the only reminder with its last flag set and the only one missing from the
        // rows, so that flag is what the row filter drops.
        store(new Reminder(0, "Gym", startOfDay(1) + 18 * HOUR, false, false),
                new Reminder(0, "Laundry", startOfDay(1) + 19 * HOUR, true, true),
                new Reminder(0, "Holiday", startOfDay(5), true, false));
    }

    /** The tap the system sends: the list's template intent filled in by the row's intent. */
    private static Intent tapped(RemoteViews row, int viewId, int widget) {
        // RemoteViews offers no public accessor for its click responses, so the private mActions
        // list is read by reflection.
        for (Object action : (List<?>) ReflectionHelpers.getField(row, "mActions")) {
            // The first SetOnClickResponse bound to this view id wins.
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && (int) ReflectionHelpers.getField(action, "mViewId") == viewId) {
                // fillIn with flags 0 copies only the fields the template leaves unset, which
                // gives the same merge as a real tap on the list row.
                Intent tap = Navigator.IntentFactory.instance.widgetClickIntent(widget);
                tap.fillIn(ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mFillIntent"), 0);
                return tap;
            }
        }
        // Reaching here means the row bound no fill-in click to that view.
        throw new AssertionError("no fill-in intent on " + viewId);
    }

    @Test
    public void updateBuildsTheThemedLayoutWithItsListAndButtons() {
        int widget = createWidget(TaskListWidgetProvider.class);
        View view = shadowOf(widgets).getViewFor(widget);
        // ARGB with alpha 0xE6 over 0x212121.
        assertEquals(0xE6212121, background(view));
        assertTrue(view.findViewById(R.id.taskWidgetList) instanceof ListView);
        assertEquals("Nothing to do", ((TextView) view.findViewById(R.id.taskWidgetEmpty)).getText().toString());

        // performClick fires the pending intents bound to the buttons, and Robolectric queues the
        // activities they start in order.
        view.findViewById(R.id.taskWidgetAddButton).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("done_activity://task/0", add.getDataString());
        view.findViewById(R.id.taskWidgetListButton).performClick();
        assertEquals(TaskListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.taskWidgetTitle).performClick();
        assertEquals(TaskListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        int transparent = createWidget(TransparentTaskListWidgetProvider.class);
        // The transparent provider gives a color of 0, fully transparent.
        assertEquals(0, background(shadowOf(widgets).getViewFor(transparent)));
    }

    @Test
    public void rowsHoldHeadersAndOpenTasksWithoutDoneOnes() {
        storeTasks();
        int widget = createWidget(TaskListWidgetProvider.class);
        List<View> views = rowViews(rows(TaskListAppWidgetService.class, widget));
        // Headers count as rows: Tomorrow, Gym, Upcoming, Holiday. Laundry is left out.
        assertEquals(4, views.size());
        assertEquals("Tomorrow", ((TextView) views.get(0).findViewById(R.id.headerView)).getText().toString());
        assertEquals(0xFFFFD600, ((TextView) views.get(0).findViewById(R.id.headerView)).getCurrentTextColor());
        View gym = views.get(1);
        assertEquals("Gym", ((TextView) gym.findViewById(R.id.nameView)).getText().toString());
        // The expected time is computed with the same formatter and context, so it follows the
        // test locale instead of a hard-coded string.
        assertEquals(android.text.format.DateUtils.formatDateTime(app, startOfDay(1) + 18 * HOUR,
                android.text.format.DateUtils.FORMAT_SHOW_TIME), ((TextView) gym.findViewById(R.id.timeView)).getText().toString());
        // Rows start collapsed, with their actions hidden.
        assertEquals(View.GONE, gym.findViewById(R.id.taskActions).getVisibility());
        assertEquals("Upcoming", ((TextView) views.get(2).findViewById(R.id.headerView)).getText().toString());
        assertEquals("Holiday", ((TextView) views.get(3).findViewById(R.id.nameView)).getText().toString());

        int transparent = createWidget(TransparentTaskListWidgetProvider.class);
        List<View> clear = rowViews(rows(TransparentTaskListAppWidgetService.class, transparent));
        assertEquals(4, clear.size());
        assertEquals(0xFFFFFFFF, ((TextView) clear.get(0).findViewById(R.id.headerView)).getCurrentTextColor());
    }

    @Test
    public void enablingSetsTheDailyRefreshAndDisablingCancelsIt() {
        for (android.appwidget.AppWidgetProvider provider : new android.appwidget.AppWidgetProvider[]{
                new TaskListWidgetProvider(), new TransparentTaskListWidgetProvider()}) {
            // Disabling must empty the alarm list, so that get(0) for the second provider sees
            // only its own alarm.
            android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
            provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
            assertEquals(android.app.AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Repeats daily, first firing at startOfDay(1).
            assertEquals(startOfDay(1), alarm.getTriggerAtMs());
            assertEquals("co.dalverix.done.intent.action.REFRESH_WIDGET",
                    shadowOf(alarm.operation).getSavedIntent().getAction());
            provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
            assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        }
    }

    @Test
    public void rowTapsToggleActionsMarkDoneAndEdit() {
        storeTasks();
        int widget = createWidget(TaskListWidgetProvider.class);
        RemoteViewsService.RemoteViewsFactory factory = rows(TaskListAppWidgetService.class, widget);
        // Index 1 is Gym, because index 0 is the Tomorrow header.
        RemoteViews gym = factory.getViewAt(1);
        // The row's id is expected again as the last URI segment of the done and edit intents.
        long id = factory.getItemId(1);

        // A tap on the row body must expand the row and get this widget recorded in CHANGED.
        deliver(tapped(gym, R.id.itemContainer, widget));
        assertTrue(RecordingAppWidgetManager.CHANGED.contains(widget));
        // Read from the same factory with no reload, so the expanded state must already be visible
        // to getViewAt.
        View toggled = rowViews(factory).get(1);
        assertEquals(View.VISIBLE, toggled.findViewById(R.id.taskActions).getVisibility());
        assertEquals(View.VISIBLE, toggled.findViewById(R.id.longNameView).getVisibility());
        assertEquals(View.GONE, toggled.findViewById(R.id.nameView).getVisibility());

        // Fetched again so that the click responses come from the expanded row, which shows the
        // action buttons.
        deliver(tapped(factory.getViewAt(1), R.id.inlineToggleDone, widget));
        Intent done = shadowOf(app).getNextStartedService();
        assertEquals("co.dalverix.done.intent.action.MARK_DONE", done.getAction());
        assertEquals(String.valueOf(id), done.getData().getLastPathSegment());

        deliver(tapped(factory.getViewAt(1), R.id.inlineEdit, widget));
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(id), edit.getData().getLastPathSegment());
        // After the done and edit taps, the row is collapsed again.
        assertEquals(View.GONE, rowViews(factory).get(1).findViewById(R.id.taskActions).getVisibility());
    }

    @Test
    public void refreshBroadcastsReloadRowsAndRebuildThemedWidgets() {
        int widget = createWidget(TaskListWidgetProvider.class);
        int transparent = createWidget(TransparentTaskListWidgetProvider.class);
        // settle lets the broadcast's work finish before CHANGED is checked for both widgets.
        app.sendBroadcast(Navigator.IntentFactory.instance.refreshWidgetIntent());
        settle();
        assertTrue(RecordingAppWidgetManager.CHANGED.contains(widget));
        assertTrue(RecordingAppWidgetManager.CHANGED.contains(transparent));

        // After the light green theme is chosen, a theme refresh must rebuild the standard widget
        // with 0xF2FFFFFF, while the transparent one stays at 0.
        new ThemePreferences(app).onStatus(R.style.Theme_Done_Light_Green);
        app.sendBroadcast(Navigator.IntentFactory.instance.refreshThemeIntent());
        settle();
        assertEquals(0xF2FFFFFF, background(shadowOf(widgets).getViewFor(widget)));
        assertEquals(0, background(shadowOf(widgets).getViewFor(transparent)));

        // Cleared so that only a refresh caused by toggleDone can satisfy the await below.
        RecordingAppWidgetManager.CHANGED.clear();
        TaskListActivity list = openList().get();
        // Marking a task done from the list must refresh the widget too. await polls, since the
        // refresh may land after toggleDone returns.
        list.getViewModel().toggleDone(new Reminder(7, "Post", startOfDay(2), true, false));
        await(() -> RecordingAppWidgetManager.CHANGED.contains(widget));
    }
}
