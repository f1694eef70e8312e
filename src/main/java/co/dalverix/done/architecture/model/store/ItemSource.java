package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.LiveData;

import java.util.Collection;

import co.dalverix.done.architecture.model.Reminder;

/**
 * getAll and getById return observable values, while getAllNow and count answer straight away.
 */
public interface ItemSource {

    LiveData<Collection<? extends Reminder>> getAll();

    LiveData<Reminder> getById(long taskId);

    void insert(Reminder... reminders);

    /**
     * Returns how many reminders were removed.
     */
    int delete(Reminder... reminders);

    Collection<? extends Reminder> getAllNow();

    int count();
}
