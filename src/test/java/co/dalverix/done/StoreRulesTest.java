/*
 * Checks two rules using hand-written fakes that append each call to the shared events list. The
 * first builds an ItemRepository whose controller, scheduler and preference fakes log show,
 * dismiss, cancel and created, with a supplier fixed at NOW, and checks the exact order of calls
 * that insertItems makes for each task. The second drives ReminderAlarmScheduler over an
 * IntentStore backed by a HashMap, an AlarmScheduler that logs trigger times, and a
 * BroadcastSender that logs the last path segment of the intent's data.
 */
package co.dalverix.done;

import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.dalverix.done.android.notification.ReminderAlarmScheduler;
import co.dalverix.done.architecture.model.AlarmScheduler;
import co.dalverix.done.architecture.model.BroadcastSender;
import co.dalverix.done.architecture.model.IntentStore;
import co.dalverix.done.architecture.model.NotificationController;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.ReminderScheduler;
import co.dalverix.done.architecture.model.cache.MemoryCache;
import co.dalverix.done.architecture.model.store.ItemRepository;
import co.dalverix.done.architecture.model.store.PreferenceReader;
import co.dalverix.done.architecture.model.store.PreferenceStore;
import co.dalverix.done.architecture.ui.ReminderView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * When a written task gets its reminder set again, and when the alarm scheduler treats a reminder
 * as due.
 */
public class StoreRulesTest extends AppTestCase {

    /**
     * A fixed time, so "in the future" means NOW + 1 and "due" means exactly NOW.
     */
    private static final long NOW = 1_000_000L;
    /**
     * An ordered call log shared by every fake in a test; JUnit 4 makes a new instance for each
     * test, so the log starts empty.
     */
    private final List<String> events = new ArrayList<>();

    private ItemRepository repository() {
        NotificationController alarms = new NotificationController() {
            @Override public void show(Reminder reminder) { events.add("show " + reminder.getId()); }
            @Override public void dismiss(long id) { events.add("dismiss " + id); }
            @Override public void dismissAll() { }
        };
        ReminderScheduler notifications = new ReminderScheduler() {
            @Override public void schedule(long timestamp, String message, long id) { }
            @Override public void cancel(long id) { events.add("cancel " + id); }
        };
        PreferenceReader user = new PreferenceReader() {
            @Override public boolean hasCreatedTask() { return false; }
            @Override public void markTaskCreated() { events.add("created"); }
        };
        ReminderView widgets = new ReminderView() {
            @Override public void refreshLists() { }
            @Override public void refreshList(int appWidgetId) { }
            @Override public void refreshTheme() { }
        };
        // Uses the real io and main-thread Rx schedulers, so the test waits for the four stored
        // rows instead of reading them at once.
        return new ItemRepository(dao(), new MemoryCache(), widgets, new PreferenceStore(), id -> null,
                () -> 1, () -> NOW, alarms, user, notifications,
                io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Test
    public void writingATaskSetsItsReminderAgainOnlyWhenOpenAndInTheFuture() {
        // Each task is cancelled and dismissed first; only task 2 gets show, because it is open,
        // has its fourth flag false and is due after NOW. Task 1 (fourth flag true), task 3 (fifth
        // flag true) and task 4 (time equal to NOW) get no show, and created is logged once, after
        // all four tasks.
        repository().insertItems(new Reminder(1, "no reminder", NOW + 1, true, false),
                new Reminder(2, "reminder", NOW + 1, false, false),
                new Reminder(3, "done", NOW + 1, false, true),
                new Reminder(4, "due", NOW, false, false));
        assertEquals(Arrays.asList("cancel 1", "dismiss 1", "cancel 2", "dismiss 2", "show 2",
                "cancel 3", "dismiss 3", "cancel 4", "dismiss 4", "created"), events);
        await(() -> storedTasks().size() == 4);
    }

    @Test
    public void alarmSchedulerSetsFutureRemindersAndTreatsNowAsDue() {
        // Map behind the IntentStore fake, so the test can read and change stored intents
        // directly.
        Map<Long, Intent> store = new HashMap<>();
        IntentStore intents = new IntentStore() {
            @Override public void putIntent(long id, Intent intent) { store.put(id, intent); }
            @Override public Intent getIntent(long id) { return store.get(id); }
            @Override public void removeIntent(long id) { store.remove(id); }
            @Override public List<Intent> getAllIntents() { return new ArrayList<>(store.values()); }
        };
        AlarmScheduler alarms = new AlarmScheduler() {
            @Override public void schedule(long time, PendingIntent intent) { events.add("alarm " + time); }
            @Override public void cancel(PendingIntent intent) { events.add("cancel"); }
        };
        BroadcastSender sender = new BroadcastSender() {
            @Override public void send(Intent intent) { events.add("send " + intent.getData().getLastPathSegment()); }
            // Returns a real broadcast PendingIntent, with flags 0, for the scheduler to pass to
            // the logging AlarmScheduler.
            @Override public PendingIntent createBroadcast(Intent intent, int requestCode) {
                return PendingIntent.getBroadcast(app, requestCode, intent, 0);
            }
        };
        ReminderAlarmScheduler scheduler = new ReminderAlarmScheduler(intents, alarms, () -> NOW, sender);

        // A time equal to NOW counts as due, so show sets no alarm, stores nothing and sends
        // nothing.
        scheduler.show(new Reminder(1, "due", NOW, false, false));
        assertTrue(events.isEmpty() && store.isEmpty());
        // One millisecond later counts as the future: an alarm is set at NOW + 1, and the intent
        // is stored under id 2 with a data path ending in "2".
        scheduler.show(new Reminder(2, "later", NOW + 1, false, false));
        assertEquals(Arrays.asList("alarm " + (NOW + 1)), events);
        assertEquals("2", store.get(2L).getData().getLastPathSegment());

        // Puts a due reminder into the store by hand, skipping show, to see how dismissAll handles
        // it.
        store.put(1L, co.dalverix.done.android.Navigator.IntentFactory.instance
                .reminderIntent(new Reminder(1, "due", NOW, false, false)));
        // dismissAll sends the due reminder 1 at once and sets the alarm for reminder 2 again, so
        // "alarm NOW+1" now appears twice in the log.
        scheduler.dismissAll();
        assertTrue(events.contains("send 1"));
        assertEquals(2, events.stream().filter(("alarm " + (NOW + 1))::equals).count());
        // dismiss logs cancel last, and the store ends empty, so neither the sent reminder 1 nor
        // the dismissed reminder 2 remains.
        scheduler.dismiss(2);
        assertEquals("cancel", events.get(events.size() - 1));
        assertTrue(store.isEmpty());
    }
}
