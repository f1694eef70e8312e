/*
 * Backs a task list screen. loadGroupedReminders fetches all reminders once, observes them forever
 * through TaskListObserver to keep the anyDone and hasTasks flags current, and derives a grouped
 * LiveData with Transformations.map. The flags, together with the stored created-task preference,
 * decide whether the FAB, the empty state and the first-run screen are shown. onCleared detaches
 * the observer that loadGroupedReminders attached, because reminders is only assigned there.
 */
package co.dalverix.done.architecture.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import co.dalverix.done.android.AppContext;
import co.dalverix.done.architecture.di.TaskGrouperFactory;
import co.dalverix.done.architecture.di.TaskUseCaseFactory;
import co.dalverix.done.architecture.di.ThemeRepositoryFactory;
import co.dalverix.done.architecture.model.MutableReminder;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.ReminderGrouper;
import co.dalverix.done.architecture.model.store.ItemSource;
import co.dalverix.done.architecture.model.store.PreferenceReader;

import java.util.Collection;
import java.util.List;

public class TaskListViewModel extends ViewModel {

    private final ItemSource itemSource;
    private final ReminderGrouper grouper;
    private final PreferenceReader preferences;
    private final Observer<Collection<? extends Reminder>> observer = new TaskListObserver(this);

    private LiveData<Collection<? extends Reminder>> reminders;
    private LiveData<List<Reminder>[]> groupedReminders;

    private boolean anyDone = false;
    private boolean hasTasks = false;

    public TaskListViewModel() {
        itemSource = TaskUseCaseFactory.create();
        grouper = TaskGrouperFactory.create();
        preferences = ThemeRepositoryFactory.create(AppContext.getContext());
    }

    @Override
    protected void onCleared() {
        reminders.removeObserver(observer);
    }

    public void toggleDone(Reminder reminder) {
        // Copies the reminder so the passed instance stays untouched, flips done on the copy, and
        // writes the copy back through insertItems.
        MutableReminder mutableReminder = new MutableReminder(reminder);
        mutableReminder.setDone(!mutableReminder.isDone());
        itemSource.insertItems(new Reminder[]{mutableReminder});
    }

    /**
     * Called for every list change; a null list counts as no tasks and nothing done.
     */
    final void onRemindersChanged(Collection<? extends Reminder> reminders) {
        boolean anyDone = false;
        if (reminders != null)
            for (Reminder reminder : reminders) {
                if (reminder.isDone()) anyDone = true;
            }
        this.anyDone = anyDone;
        // hasTasks is true only for a non-null, non-empty collection; e.g. a single undone
        // reminder gives hasTasks true and anyDone false.
        this.hasTasks = reminders != null && !reminders.isEmpty();
    }

    public void loadGroupedReminders() {
        // The guard makes repeated calls reuse the same LiveData instead of attaching a second
        // forever observer.
        if (groupedReminders == null) {
            reminders = itemSource.getAllItems();
            reminders.observeForever(observer);
            groupedReminders = Transformations.map(reminders, TaskCollectionMapper.create(grouper));
        }
    }

    public LiveData<List<Reminder>[]> getGroupedReminders() {
        return groupedReminders;
    }

    public void refresh() {
        itemSource.clearItems();
    }

    public boolean isAnyDone() {
        return anyDone;
    }

    public boolean shouldShowFab() {
        // The FAB shows when tasks exist or a task was created before. The empty state shows only
        // when the list is empty but a task was created before. So a first run with no tasks shows
        // neither.
        return hasTasks || preferences.hasCreatedTask();
    }

    public boolean shouldShowEmptyState() {
        return !hasTasks && preferences.hasCreatedTask();
    }

    public boolean isFirstRun() {
        return !preferences.hasCreatedTask();
    }

}
