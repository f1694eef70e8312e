/*
 * Holds the editing state for one reminder. load gets the reminder's LiveData from the item source
 * and, on the first non-null value, copies it into a MutableReminder. Every setter then edits that
 * copy in place, and only when the value actually differs. Before the copy exists, setters, save
 * and discard do nothing, so edits made before the data arrives are lost. save inserts the edited
 * copy back, and discard deletes it and drops it.
 */
package co.dalverix.done.architecture.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import co.dalverix.done.architecture.di.TaskUseCaseFactory;
import co.dalverix.done.architecture.model.MutableReminder;
import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.store.ItemSource;

public class EditTaskViewModel extends ViewModel {
    private final ItemSource itemSource;
    private boolean isNew;
    private long reminderId;
    private MutableReminder editable;
    private LiveData<Reminder> reminderLiveData;

    public EditTaskViewModel() {
        itemSource = TaskUseCaseFactory.create();
    }

    public void load(long id) {
        // Only the first call loads; later calls are ignored, even with a different id, and keep
        // the first LiveData.
        if (reminderLiveData == null) {
            // An id of 0 marks a new reminder; reminderId is then replaced by the id that the
            // loaded reminder reports.
            isNew = id == 0L;
            reminderId = id;
            reminderLiveData = itemSource.getItem(reminderId);
            reminderLiveData.observeForever(new Observer<Reminder>() {
                @Override
                public void onChanged(Reminder reminder) {
                    if (reminder != null) {
                        // Detaches after the first non-null value, so later store updates can't
                        // overwrite the edits held in editable; null values keep the observer
                        // attached.
                        reminderLiveData.removeObserver(this);
                        reminderId = reminder.getId();
                        editable = new MutableReminder(reminder);
                    }
                }
            });
        }
    }

    public void setMessage(final String message) {
        if (editable != null && !sameText(editable.getMessage(), message)) {
            editable.setMessage(message);
        }
    }

    public void setDone(boolean done) {
        if (editable != null && editable.isDone() != done) {
            editable.setDone(done);
        }
    }

    public LiveData<Reminder> getReminder() {
        return reminderLiveData;
    }

    public void setTime(long time) {
        if (editable != null && editable.getTime() != time) {
            editable.setTime(time);
        }
    }

    public void setAllDay(boolean allDay) {
        if (editable != null && editable.isAllDay() != allDay) {
            editable.setAllDay(allDay);
        }
    }

    /**
     * True unless load was called with 0, and also true before any load, because isNew starts as
     * false.
     */
    public boolean hasReminderId() {
        return !isNew;
    }

    public boolean isExisting() {
        return !isNew;
    }

    public void discard() {
        if (editable != null) {
            // Clearing editable afterwards turns any later save or discard into a no-op.
            itemSource.deleteItems(editable);
            editable = null;
        }
    }

    public void save() {
        if (editable != null) {
            // editable is kept after saving, so each further save inserts the current copy again.
            itemSource.insertItems(new Reminder[]{editable});
        }
    }

    /**
     * Null equals only null; other values match when they have the same length and the same chars,
     * e.g. "ab" matches a StringBuilder holding "ab".
     */
    private boolean sameText(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        int length = a.length();
        if (length != b.length()) {
            return false;
        }
        // Optimization for String-String comparisons
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }

        // General case for all other cases
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }

        return true;
    }

}
