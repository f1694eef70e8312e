/*
 * Drives reminders end to end. addTaskWithReminder saves a task through the editor, the test reads
 * back the alarm left in the shadow AlarmManager, and fireAlarm hands that alarm's saved broadcast
 * intent to deliver so the notification is posted. runAction picks a notification action by its
 * title, checks that its intent resolves to NotificationActionsService, and then runs that service
 * directly. Whether a reminder is pending is read from the "reminderStore" shared preferences
 * under the key "reminder_" plus the task id. The last test fills that store by hand and checks
 * how dismissAll re-arms or sends what it finds.
 */
package co.dalverix.done;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import co.dalverix.done.android.Navigator;
import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.notification.NotificationActionsService;
import co.dalverix.done.android.notification.PreferenceReminderStore;
import co.dalverix.done.architecture.di.NotificationControllerFactory;
import co.dalverix.done.architecture.model.Reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reminders: the alarm a saved task sets, the notification it posts and the notification's
 * actions.
 */
public class ReminderTest extends AppTestCase {

    private AlarmManager alarms() {
        return app.getSystemService(AlarmManager.class);
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    /** Adds a task through the editor with a reminder tomorrow at 9:00; returns its id. */
    private long addTaskWithReminder() {
        TaskEditActivity editor = openEditor(Navigator.IntentFactory.instance.newTaskIntent(false));
        binding(editor).notesView.setText("Dentist");
        // Picks the date chip whose text is exactly "Tomorrow", and pickTime sets 9:00, so the
        // task's time is tomorrow at 9:00.
        find(binding(editor).dateSelector, TextView.class, v -> "Tomorrow".contentEquals(v.getText())).performClick();
        pickTime(editor, 9, 0);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The save is awaited until exactly one task is stored, so index 0 below is this task.
        await(() -> storedTasks().size() == 1);
        return storedTasks().get(0).getId();
    }

    private boolean reminderStored(long id) {
        // Mode 0 is Context.MODE_PRIVATE; the key pattern matches the entries
        // PreferenceReminderStore writes, as the last test shows with ids 1 and 2.
        return app.getSharedPreferences("reminderStore", 0).contains("reminder_" + id);
    }

    private Notification fireAlarm() {
        // Only one reminder has been set at this point, so the first scheduled alarm belongs to
        // it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getScheduledAlarms().get(0);
        // The shadow only records the alarm's PendingIntent, so its saved intent is delivered
        // here, as the system would deliver it at trigger time.
        deliver(shadowOf(alarm.operation).getSavedIntent());
        // Exactly one notification must be up, so get(0) below is the reminder's.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    private void runAction(Notification notification, String title) {
        for (Notification.Action action : notification.actions) {
            // contentEquals compares the CharSequence title without requiring it to be a String.
            if (title.contentEquals(action.title)) {
                Intent intent = shadowOf(action.actionIntent).getSavedIntent();
                // Checks that the PendingIntent's intent targets the actions service, so a wrong
                // component fails here instead of being hidden by building the service directly
                // below.
                assertEquals(NotificationActionsService.class.getName(),
                        app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
                // Creates the service with that intent and calls onStartCommand with flags 0 and
                // start id 1.
                Robolectric.buildService(NotificationActionsService.class, intent).create().startCommand(0, 1);
                settle();
                return;
            }
        }
        // Reached only when no action carries that title.
        throw new AssertionError("no action " + title);
    }

    @Test
    public void savedReminderSetsAnExactAlarmWhoseBroadcastPostsTheNotification() {
        long id = addTaskWithReminder();
        // The alarm must trigger at exactly the task's stored time, and the notification's when
        // must match it.
        long time = stored(id).getTime();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getScheduledAlarms().get(0);
        // RTC_WAKEUP: wall-clock trigger time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(time, alarm.getTriggerAtMs());
        assertTrue(reminderStored(id));

        Notification notification = fireAlarm();
        assertEquals("Dentist", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(time, notification.when);
        // The actions must come in the order Done, Snooze, Edit; runAction finds them by title and
        // does not depend on this order.
        assertEquals(3, notification.actions.length);
        assertEquals("Done", notification.actions[0].title.toString());
        assertEquals("Snooze", notification.actions[1].title.toString());
        assertEquals("Edit", notification.actions[2].title.toString());
        // Firing removes the stored reminder, so a later dismissAll will not set this alarm again.
        assertFalse(reminderStored(id));
    }

    @Test
    public void doneActionMarksTheTaskDone() {
        long id = addTaskWithReminder();
        runAction(fireAlarm(), "Done");
        await(() -> stored(id).isDone());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertEquals("Task done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void snoozeActionMovesTheTaskAnHourPastItsTimeAndSetsItAgain() {
        long id = addTaskWithReminder();
        long time = stored(id).getTime();
        Notification notification = fireAlarm();
        runAction(notification, "Snooze");
        // Snooze adds one HOUR to the task's own time, not to the current time: tomorrow at 9:00
        // becomes tomorrow at 10:00.
        await(() -> stored(id).getTime() == time + HOUR);
        assertFalse(stored(id).isDone());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        // anyMatch, so the check holds whatever other alarms the list may still contain.
        assertTrue(shadowOf(alarms()).getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == time + HOUR));
        assertEquals("Task snoozed for an hour", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editActionOpensTheTasksEditor() {
        long id = addTaskWithReminder();
        runAction(fireAlarm(), "Edit");
        // The Edit action must start TaskEditActivity, and opening that intent must load this
        // task's notes.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskEditActivity.class.getName(), started.getComponent().getClassName());
        TaskEditActivity editor = openEditor(started);
        assertEquals("Dentist", binding(editor).notesView.getText().toString());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void reschedulingSetsFutureAlarmsAgainAndSendsDueOnesAtOnce() {
        long now = System.currentTimeMillis();
        PreferenceReminderStore store = new PreferenceReminderStore(app);
        // Reminder 1 is due a day from now and reminder 2 was due an hour ago.
        store.putIntent(1, Navigator.IntentFactory.instance.reminderIntent(new Reminder(1, "Later", now + DAY, false, false)));
        store.putIntent(2, Navigator.IntentFactory.instance.reminderIntent(new Reminder(2, "Missed", now - HOUR, false, false)));

        // dismissAll on a new controller walks the stored reminders: the future one gets its alarm
        // again and stays stored, while the past one is removed and broadcast at once.
        NotificationControllerFactory.create().dismissAll();
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());
        assertEquals(now + DAY, shadowOf(alarms()).getScheduledAlarms().get(0).getTriggerAtMs());
        assertTrue(reminderStored(1));
        assertFalse(reminderStored(2));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        // The reminder's name travels as the "param_name" query parameter of the intent's data
        // URI.
        assertEquals("Missed", sent.getData().getQueryParameter("param_name"));
        // Delivering the sent broadcast posts the missed reminder as a notification.
        deliver(sent);
        assertEquals("Missed", shadowOf(notifications()).getAllNotifications().get(0)
                .extras.getString(Notification.EXTRA_TITLE));
    }
}
