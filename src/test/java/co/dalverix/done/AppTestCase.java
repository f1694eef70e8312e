/*
 * Base for the Robolectric tests: before each test it closes and drops the database held by
 * DatabaseProvider and clears three other provider holders, then takes the application. After each
 * test it empties the billing client's static OWNED_SKUS and PRICES, so store state does not carry
 * into the next test. await and settle drive the main looper while the app's background work
 * finishes, and offMain runs DAO calls on one worker thread. The view helpers search only visible
 * views, settling the looper first so pending updates are drawn.
 */
package co.dalverix.done;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import co.dalverix.done.android.activity.TaskEditActivity;
import co.dalverix.done.android.activity.TaskListActivity;
import co.dalverix.done.android.fragment.DatePickerFragment;
import co.dalverix.done.architecture.di.DatabaseProvider;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.persistence.TaskDao;
import co.dalverix.done.architecture.model.persistence.TaskDatabase;
import co.dalverix.done.databinding.ActivityTaskEditBinding;
import co.dalverix.done.databinding.ActivityTaskListBinding;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh application with the process-wide holders of the last one dropped,
 * and waits for work that the app hands to its io threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * One hour in milliseconds; DAY is 86,400,000.
     */
    protected static final long HOUR = 3600_000L;
    protected static final long DAY = 24 * HOUR;

    /**
     * A single thread runs offMain jobs in submission order and, being static, is shared by every
     * test in the run.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    protected Application app;

    @Before
    public void resetProcess() throws Exception {
        // The holder field is read and cleared by its name through reflection, so renaming it in
        // DatabaseProvider breaks every test at setup; closing first releases the previous test's
        // database.
        TaskDatabase old = ReflectionHelpers.getStaticField(DatabaseProvider.class, "database");
        if (old != null) {
            old.close();
        }
        ReflectionHelpers.setStaticField(DatabaseProvider.class, "database", null);
        // Each pair is a class simple name under architecture.di and its static field; a wrong
        // name throws from Class.forName and fails setup, since the method declares Exception.
        String[][] holders = {{"PreferenceSourceProvider", "preferenceSource"},
                {"ThemeStoreProvider", "themeStore"}, {"ToggleTrackerProvider", "toggleTracker"}};
        for (String[] holder : holders) {
            ReflectionHelpers.setStaticField(
                    Class.forName("co.dalverix.done.architecture.di." + holder[0]), holder[1], null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void resetStore() {
        // These static collections would otherwise keep one test's owned items and prices for the
        // next.
        BillingClient.OWNED_SKUS.clear();
        BillingClient.PRICES.clear();
    }

    /** Runs what the main looper holds for the next frame. */
    protected static void settle() {
        // Advances the main looper's clock by 20 ms and runs every message due by then, including
        // posted delayed work.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds, as the app's io threads finish. */
    protected static void await(BooleanSupplier condition) {
        // The 10-second deadline is wall-clock time; the condition is tested after each settle, so
        // one that already holds costs a single settle.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met");
            }
            try {
                // A short sleep between tries lets the app's background threads make progress
                // before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Room refuses the main thread, which the test runs on. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            // get blocks the test thread until the work is done, and any exception, including one
            // thrown by the work, becomes an AssertionError that fails the test.
            return WORKER.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected TaskDao dao() {
        return DatabaseProvider.getDatabase(app).getTaskDao();
    }

    protected List<Reminder> storedTasks() {
        return offMain(() -> dao().getAllTasks());
    }

    protected Reminder stored(long id) {
        return offMain(() -> dao().getTask(id));
    }

    protected void store(Reminder... tasks) {
        offMain(() -> dao().insert(tasks));
    }

    /**
     * Fields are zeroed before the day is added, so calling startOfDay(1) at 15:30 gives midnight
     * at the start of tomorrow in the default time zone.
     */
    protected static long startOfDay(int plusDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, plusDays);
        return calendar.getTimeInMillis();
    }

    protected ActivityController<TaskListActivity> openList() {
        ActivityController<TaskListActivity> list = Robolectric.buildActivity(TaskListActivity.class).setup();
        // Returns only once the view model has published grouped reminders, meaning the first load
        // has arrived.
        await(() -> list.get().getViewModel().getGroupedReminders().getValue() != null);
        return list;
    }

    protected TaskEditActivity openEditor(Intent intent) {
        TaskEditActivity editor = Robolectric.buildActivity(TaskEditActivity.class, intent).setup().get();
        // Waits until the binding's getReminderEnabled returns true before handing over the
        // editor.
        await(((ActivityTaskEditBinding) editor.getBinding())::getReminderEnabled);
        return editor;
    }

    protected static ActivityTaskEditBinding binding(TaskEditActivity editor) {
        return (ActivityTaskEditBinding) editor.getBinding();
    }

    protected static View row(TaskListActivity list, String name) {
        ActivityTaskListBinding binding = list.getBinding();
        // Takes the first visible TextView whose text equals the name and returns its parent as
        // the row; find fails the test if none is shown.
        TextView title = find(binding.taskList, TextView.class, v -> name.contentEquals(v.getText()));
        return (View) title.getParent();
    }

    protected static Dialog pickerDialog(TaskEditActivity editor) {
        // Settling first lets the fragment transaction commit, so the fragment under
        // DatePickerFragment.TAG exists and its dialog is created.
        settle();
        return ((DialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.TAG)).getDialog();
    }

    protected static void pickTime(TaskEditActivity editor, int hour, int minute) {
        binding(editor).reminderCheck.performClick();
        // The cast relies on the reminder check opening a TimePickerDialog under the same tag.
        TimePickerDialog dialog = (TimePickerDialog) pickerDialog(editor);
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Hands a broadcast to the manifest's receivers that match it, data included, as the system
     * does; Robolectric matches manifest receivers on their actions alone.
     */
    protected void deliver(Intent intent) {
        // The package manager matches the intent's data as well as its action, so only receivers
        // whose filters accept that data are called.
        List<android.content.pm.ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers.isEmpty()) {
            fail("no receiver for " + intent);
        }
        for (android.content.pm.ResolveInfo receiver : receivers) {
            // Each receiver is created fresh through its no-argument constructor and called
            // directly on the test thread, then the looper settles to run what it posted.
            try {
                ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name)
                        .getDeclaredConstructor().newInstance()).onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    protected static <V extends View> V find(View root, Class<V> type, Predicate<V> match) {
        List<V> found = findAll(root, type, match);
        if (found.isEmpty()) {
            fail("no shown " + type.getSimpleName());
        }
        // Returns the first match in depth-first order, with a parent coming before its children.
        return found.get(0);
    }

    protected static <V extends View> List<V> findAll(View root, Class<V> type, Predicate<V> match) {
        settle();
        List<V> found = new ArrayList<>();
        collect(root, type, match, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, Predicate<V> match, List<V> found) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so children of a
        // hidden parent never match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view) && match.test(type.cast(view))) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, match, found);
            }
        }
    }

    protected static View described(Activity activity, String description) {
        return described(activity.getWindow().getDecorView(), description);
    }

    protected static View described(View root, String description) {
        // String.valueOf turns a missing description into "null", so a view without a description
        // matches only that text.
        return find(root, View.class, v -> description.contentEquals(String.valueOf(v.getContentDescription())));
    }

    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // TextViews with empty text are left out, so the list holds only text that is shown.
        for (TextView view : findAll(root, TextView.class, v -> v.getText().length() > 0)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }
}
