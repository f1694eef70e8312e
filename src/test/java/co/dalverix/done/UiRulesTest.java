/*
 * Exercises TaskListAdapter in a bare RecyclerView with no activity, then UiUtils' due-date texts
 * and the theme fallback in ThemePreferences. list builds the view with the dark yellow theme, no
 * item animator and a linear layout. show passes tasks to the adapter and lays the view out at a
 * fixed 480×2000 pixels, so the rows exist as children straight after each call. expanded lists
 * the children whose view at index 2 is visible, which the tests treat as the expanded row.
 */
package co.dalverix.done;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.dalverix.done.android.preferences.ThemePreferences;
import co.dalverix.done.android.ui.UiUtils;
import co.dalverix.done.android.ui.tasklist.TaskListAdapter;
import co.dalverix.done.architecture.model.Reminder;

import static org.junit.Assert.assertEquals;

/**
 * The list's expand and collapse, the due-date texts and the stored theme's fallback.
 */
public class UiRulesTest extends AppTestCase {

    /**
     * Both tasks are all-day three days ahead, second an hour after first; the clicks below use
     * children 1 and 2 as their rows.
     */
    private final Reminder first = new Reminder(1, "first", startOfDay(3), true, false);
    private final Reminder second = new Reminder(2, "second", startOfDay(3) + HOUR, true, false);
    /**
     * Receives the tasks passed to the adapter's second callback; Mark done below expects first to
     * arrive here.
     */
    private final List<Reminder> checked = new ArrayList<>();

    private RecyclerView list(TaskListAdapter adapter) {
        RecyclerView list = new RecyclerView(new android.view.ContextThemeWrapper(app, R.style.Theme_Done_Dark_Yellow));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // With no animator, a layout pass right after a change shows the final rows and no
        // animating copies.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static void show(RecyclerView list, Reminder... reminders) {
        ((TaskListAdapter) list.getAdapter()).updateTasks(new List[]{null, null, Arrays.asList(reminders)});
        layout(list);
    }

    private static void layout(RecyclerView list) {
        // An exact size lets measure and layout place every row although the view has no parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static void click(RecyclerView list, int position) {
        // The position is a child index; it matches the adapter position here because all rows fit
        // in 2000 pixels.
        list.getChildAt(position).performClick();
        layout(list);
    }

    private static List<Integer> expanded(RecyclerView list) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children that are not ViewGroups are skipped, since they have no child at index 2.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(2).getVisibility() == View.VISIBLE) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Test
    public void onlyOneRowIsExpandedAndItSurvivesSavedState() {
        TaskListAdapter adapter = new TaskListAdapter(r -> { }, checked::add);
        RecyclerView list = list(adapter);
        show(list, first, second);
        assertEquals(Arrays.asList(), expanded(list));
        // Clicking a row expands it and collapses any other, and a second click on the same row
        // collapses it, so at most one row is expanded.
        click(list, 1);
        assertEquals(Arrays.asList(1), expanded(list));
        click(list, 2);
        assertEquals(Arrays.asList(2), expanded(list));
        click(list, 2);
        assertEquals(Arrays.asList(), expanded(list));

        click(list, 1);
        // Mark done passes first to the callback and leaves no row expanded.
        described(list.getChildAt(1), "Mark done").performClick();
        layout(list);
        assertEquals(Arrays.asList(first.getId()), Arrays.asList(checked.get(0).getId()));
        assertEquals(Arrays.asList(), expanded(list));

        click(list, 2);
        Bundle state = new Bundle();
        // saveState and restoreState carry the expanded task into a new adapter, so row 2 is
        // expanded once the same tasks are shown.
        adapter.saveState(state);
        TaskListAdapter restored = new TaskListAdapter(r -> { }, checked::add);
        restored.restoreState(state);
        RecyclerView again = list(restored);
        show(again, first, second);
        assertEquals(Arrays.asList(2), expanded(again));
        // Showing the tasks without second clears the expansion, so adding second back shows no
        // row expanded.
        show(again, first);
        show(again, first, second);
        assertEquals(Arrays.asList(), expanded(again));
    }

    @Test
    public void dueTextsHideTodayAndTomorrowDatesAndMarkOverdue() {
        long now = System.currentTimeMillis();
        long later = startOfDay(1) + 20 * HOUR;
        // With third argument 1, an all-day task tomorrow has no due text, while a timed one shows
        // its time in both forms.
        assertEquals("", UiUtils.formatDueDateRelative(app, new Reminder(1, "", later, true, false), 1, false));
        // A time a minute past gives "Overdue" with third argument 0, from both
        // formatDueDateRelative (last argument true) and formatDueDate.
        assertEquals("Overdue", UiUtils.formatDueDateRelative(app, new Reminder(1, "", now - 60_000, false, false), 0, true));
        assertEquals("Overdue", UiUtils.formatDueDate(app, new Reminder(1, "", now - 60_000, false, false), 0));
        String time = DateUtils.formatDateTime(app, later, DateUtils.FORMAT_SHOW_TIME);
        assertEquals(time, UiUtils.formatDueDateRelative(app, new Reminder(1, "", later, false, false), 1, false));
        assertEquals(time, UiUtils.formatDueDate(app, new Reminder(1, "", later, false, false), 1));
        assertEquals(time, UiUtils.formatDueDateRelative(app, new Reminder(1, "", later, false, false), 0, true));
        // Two hours and 30 seconds ahead, with 0 and false, reads "In 2 hours".
        assertEquals("In 2 hours", UiUtils.formatDueDateRelative(app,
                new Reminder(1, "", now + 2 * HOUR + 30_000, false, false), 0, false).toString());
        // With third argument 2, an all-day task shows its abbreviated month and day in both
        // forms.
        String date = DateUtils.formatDateTime(app, later, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
        assertEquals(date, UiUtils.formatDueDate(app, new Reminder(1, "", later, true, false), 2));
        assertEquals(date, UiUtils.formatDueDateRelative(app, new Reminder(1, "", later, true, false), 2, false));
    }

    @Test
    public void storedThemeFallsBackToDarkYellowWhenMissingUnknownOrDisabled() {
        ThemePreferences preferences = new ThemePreferences(app);
        // With no pk_theme stored, the theme is dark yellow.
        assertEquals(R.style.Theme_Done_Dark_Yellow, preferences.getThemeRes());
        // Stored ids 2 and 99 both give dark yellow.
        for (int id : new int[]{2, 99}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pk_theme", id).apply();
            assertEquals(R.style.Theme_Done_Dark_Yellow, preferences.getThemeRes());
        }
        // onStatus with light indigo switches the theme to it, but onStatus with Transparent gives
        // dark yellow again.
        preferences.onStatus(R.style.Theme_Done_Light_Indigo);
        assertEquals(R.style.Theme_Done_Light_Indigo, preferences.getThemeRes());
        preferences.onStatus(R.style.Theme_Done_Transparent);
        assertEquals(R.style.Theme_Done_Dark_Yellow, preferences.getThemeRes());
    }
}
