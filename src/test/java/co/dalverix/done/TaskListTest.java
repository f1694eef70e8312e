/*
 * Drives TaskListActivity and TaskEditActivity the way a user would, through row clicks, buttons
 * found by content description, date chips and menu items. Each test then checks what the list
 * shows, what storage holds, and which alarms and reminderStore entries remain. While the editor
 * runs, the list's controller is paused and stopped, and afterwards it is restarted and resumed.
 * Saves and list updates are checked with await rather than read at once. The h1200dp qualifier
 * makes the screen 1200dp tall, so the RecyclerView's getChildCount includes every row these tests
 * expect.
 */
package co.dalverix.done;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.activity.TaskListActivity;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.store.SharedPreferenceReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task list and the editor, as a user drives them.
 */
@Config(qualifiers = "h1200dp")
public class TaskListTest extends AppTestCase {

    @Test
    public void startShowsTheFooterOnFirstRunAndTheGroupedListLater() {
        TaskListActivity first = openList().get();
        // The New task control is not inside the list's parent, so it is a footer rather than a
        // list row, and exactly one view in the window carries that description.
        assertTrue(described(first, "New task").getParent() != first.getBinding().taskList.getParent());
        assertEquals(1, findAll(first.getWindow().getDecorView(), View.class,
                v -> "New task".contentEquals(String.valueOf(v.getContentDescription()))).size());
        assertEquals(0, first.getBinding().taskList.getChildCount());

        // Once a task is marked created and one all-day task is stored for tomorrow at 10:00, a
        // new list shows two rows: the Tomorrow header and the task.
        new SharedPreferenceReader(app).markTaskCreated();
        store(new Reminder(0, "Water plants", startOfDay(1) + 10 * HOUR, true, false));
        TaskListActivity later = openList().get();
        await(() -> later.getBinding().taskList.getChildCount() == 2);
        assertEquals(List.of("Tomorrow", "Water plants"), texts(later.getBinding().taskList));
        assertFalse(texts(later.getWindow().getDecorView()).contains("Nothing to do"));
    }

    @Test
    public void addTaskOpensTheEditorAndSavesItToListAndDatabase() {
        ActivityController<TaskListActivity> controller = openList();
        TaskListActivity list = controller.get();
        described(list, "New task").performClick();
        // Stops the list while the editor runs; restart().resume() below brings it back to show
        // the saved task.
        controller.pause().stop();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskEditActivity.class.getName(), intent.getComponent().getClassName());

        TaskEditActivity editor = openEditor(intent);
        // A new task's editor hides the done checkbox, while an existing task's editor shows it
        // (see the next test).
        assertFalse(binding(editor).doneCheck.isShown());
        binding(editor).notesView.setText("Buy milk");
        find(binding(editor).dateSelector, TextView.class, v -> "Tomorrow".contentEquals(v.getText())).performClick();
        pickTime(editor, 9, 30);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertTrue(editor.isFinishing());
        controller.restart().resume();

        await(() -> storedTasks().size() == 1);
        Reminder task = storedTasks().get(0);
        assertEquals("Buy milk", task.getMessage());
        // Compares whole minutes: tomorrow at 9:30 is startOfDay(1) + 9 h + 30 min, and dividing
        // both sides by 60_000 ignores any seconds or milliseconds in the stored time.
        assertEquals((startOfDay(1) + 9 * HOUR + 30 * 60_000) / 60_000, task.getTime() / 60_000);
        assertFalse(task.isAllDay());
        assertFalse(task.isDone());
        // Two rows, the header first and then the task, as the index checks below show.
        await(() -> list.getBinding().taskList.getChildCount() == 2);
        assertEquals("Buy milk", texts(list.getBinding().taskList).get(1));
        assertEquals("Tomorrow", texts(list.getBinding().taskList).get(0));
    }

    @Test
    public void editButtonOpensTheTaskAndSavedChangesShowInTheList() {
        store(new Reminder(0, "Call mum", startOfDay(3), true, false));
        ActivityController<TaskListActivity> controller = openList();
        TaskListActivity list = controller.get();
        // Clicking the row expands it, which lets its Edit button be found.
        row(list, "Call mum").performClick();
        described(list, "Edit").performClick();
        controller.pause().stop();
        TaskEditActivity editor = openEditor(shadowOf(app).getNextStartedActivity());
        assertEquals("Call mum", binding(editor).notesView.getText().toString());
        assertTrue(binding(editor).doneCheck.isShown());
        assertFalse(binding(editor).doneCheck.isChecked());

        binding(editor).notesView.setText("Call dad");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        controller.restart().resume();
        await(() -> texts(list.getBinding().taskList).contains("Call dad"));
        await(() -> "Call dad".equals(storedTasks().get(0).getMessage()));
        // Only the text was changed, so the time stays at startOfDay(3).
        assertEquals(startOfDay(3), storedTasks().get(0).getTime());
    }

    @Test
    public void deleteFromTheEditorRemovesTheTaskAndItsReminder() {
        TaskListActivity list = openList().get();
        described(list, "New task").performClick();
        TaskEditActivity adding = openEditor(shadowOf(app).getNextStartedActivity());
        binding(adding).notesView.setText("Dentist");
        find(binding(adding).dateSelector, TextView.class, v -> "Tomorrow".contentEquals(v.getText())).performClick();
        pickTime(adding, 8, 0);
        shadowOf(adding).clickMenuItem(R.id.action_save);
        await(() -> storedTasks().size() == 1);
        android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
        // A timed reminder tomorrow at 8:00 leaves exactly one alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        long id = storedTasks().get(0).getId();
        TaskEditActivity editor = openEditor(new Intent(Intent.ACTION_EDIT)
                .setData(android.net.Uri.parse("done_activity://task/" + id)).setClass(app, TaskEditActivity.class));
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        await(() -> storedTasks().isEmpty());
        await(() -> list.getBinding().taskList.getChildCount() == 0);
        // Deleting a task also cancels its alarm and leaves the reminderStore preferences with no
        // entries.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(app.getSharedPreferences("reminderStore", 0).getAll().isEmpty());
    }

    @Test
    public void markDoneStrikesTheTaskAndClearDoneRemovesIt() {
        new SharedPreferenceReader(app).markTaskCreated();
        // Two all-day tasks on the same day, Bins an hour after Laundry, so they share one group:
        // one header plus two rows.
        store(new Reminder(0, "Laundry", startOfDay(2), true, false),
                new Reminder(0, "Bins", startOfDay(2) + HOUR, true, false));
        TaskListActivity list = openList().get();
        await(() -> list.getBinding().taskList.getChildCount() == 3);
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // Clear done stays hidden while no task is done.
        assertFalse(toolbar.getMenu().findItem(R.id.action_clear_done).isVisible());

        row(list, "Laundry").performClick();
        described(list, "Mark done").performClick();
        await(() -> storedTasks().stream().anyMatch(Reminder::isDone));
        TextView title = find(list.getBinding().taskList, TextView.class, v -> "Laundry".contentEquals(v.getText()));
        // A done task's title gets the strike-through paint flag; the same TextView is checked
        // again after the task is marked not done.
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(toolbar.getMenu().findItem(R.id.action_clear_done).isVisible());

        row(list, "Laundry").performClick();
        described(list, "Mark not done").performClick();
        await(() -> storedTasks().stream().noneMatch(Reminder::isDone));
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        // Awaited, because the menu item's visibility only changes once storage reflects the
        // change.
        await(() -> !toolbar.getMenu().findItem(R.id.action_clear_done).isVisible());

        described(list, "Mark done").performClick();
        await(() -> toolbar.getMenu().findItem(R.id.action_clear_done).isVisible());
        // Clear done deletes the done tasks, leaving only Bins, and hides the menu item again.
        shadowOf(list).clickMenuItem(R.id.action_clear_done);
        await(() -> storedTasks().size() == 1);
        assertEquals("Bins", storedTasks().get(0).getMessage());
        await(() -> !texts(list.getBinding().taskList).contains("Laundry"));
        assertFalse(toolbar.getMenu().findItem(R.id.action_clear_done).isVisible());
    }

    @Test
    public void groupsShowHeadersAndDueTextsAndKeepTheExpandedRowOnRecreation() {
        long upcoming = startOfDay(4) + 12 * HOUR;
        // Pay rent is a minute past due, Gym is timed for tomorrow at 18:00, Read is all-day
        // tomorrow, and Holiday is all-day at noon four days ahead.
        store(new Reminder(0, "Pay rent", System.currentTimeMillis() - 60_000, false, false),
                new Reminder(0, "Gym", startOfDay(1) + 18 * HOUR, false, false),
                new Reminder(0, "Read", startOfDay(1) + 19 * HOUR, true, false),
                new Reminder(0, "Holiday", upcoming, true, false));
        ActivityController<TaskListActivity> controller = openList();
        // Seven children: three headers and four task rows. texts returns ten strings because Pay
        // rent, Gym and Holiday each add a due text ("Overdue", a time, an abbreviated date) and
        // Read adds none.
        await(() -> controller.get().getBinding().taskList.getChildCount() == 7);
        assertEquals(List.of("Today", "Pay rent", "Overdue", "Tomorrow", "Gym",
                        DateUtils.formatDateTime(app, startOfDay(1) + 18 * HOUR, DateUtils.FORMAT_SHOW_TIME),
                        "Read", "Upcoming", "Holiday",
                        DateUtils.formatDateTime(app, upcoming, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE)),
                texts(controller.get().getBinding().taskList));

        row(controller.get(), "Gym").performClick();
        described(controller.get(), "Edit");
        // Recreates the activity; the row that was expanded (Gym) must come back expanded.
        controller.recreate();
        await(() -> controller.get().getBinding().taskList.getChildCount() == 7);
        // Child 2 of a row is its details part: visible for Gym and gone for Read.
        View details = ((android.view.ViewGroup) row(controller.get(), "Gym")).getChildAt(2);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(View.GONE, ((android.view.ViewGroup) row(controller.get(), "Read")).getChildAt(2).getVisibility());
    }

    @Test
    public void editorDateRowAndReminderSwitch() {
        TaskEditActivity editor = openEditor(co.dalverix.done.android.Navigator.IntentFactory.instance.newTaskIntent(false));
        // The id is read from the view model before saving, so stored(id) can find the saved task
        // later.
        long id = ((co.dalverix.done.architecture.viewmodel.EditTaskViewModel) editor.getViewModel())
                .getReminder().getValue().getId();
        TextView other = find(binding(editor).dateSelector, TextView.class, v -> "Other".contentEquals(v.getText()));
        other.performClick();
        // Tapping Other opens a DatePickerDialog, which is set to ten days ahead and confirmed
        // with the positive button.
        DatePickerDialog dates = (DatePickerDialog) pickerDialog(editor);
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(startOfDay(10));
        dates.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The Other chip then shows the picked date without the year.
        assertEquals(DateUtils.formatDateTime(app, startOfDay(10), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR),
                other.getText().toString());

        // Picking a time turns the reminder on, and its label includes the picked time, 7:15 on
        // that day.
        pickTime(editor, 7, 15);
        assertTrue(binding(editor).reminderCheck.isChecked());
        assertTrue(texts(binding(editor).reminderCheck).contains(
                DateUtils.formatDateTime(app, startOfDay(10) + 7 * HOUR + 15 * 60_000, DateUtils.FORMAT_SHOW_TIME)));
        // Clicking the switch turns the reminder off and sets its label back to "Reminder".
        binding(editor).reminderCheck.performClick();
        assertFalse(binding(editor).reminderCheck.isChecked());
        assertTrue(texts(binding(editor).reminderCheck).contains("Reminder"));

        // Choosing Today puts "Other" back on that chip.
        find(binding(editor).dateSelector, TextView.class, v -> "Today".contentEquals(v.getText())).performClick();
        assertEquals("Other", other.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_save);
        await(() -> stored(id) != null);
        Reminder task = stored(id);
        // The saved task is all-day and on today's date, yet keeps hour 7 from the earlier pick;
        // with the reminder off, no alarm is set.
        assertTrue(task.isAllDay());
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(task.getTime());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
        assertEquals(7, saved.get(Calendar.HOUR_OF_DAY));
        assertTrue(shadowOf(app.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
