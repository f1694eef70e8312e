package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.LiveData;

import java.util.Collection;

import co.dalverix.done.architecture.model.Reminder;

/**
 * getAllItems and getItem return observable values, while takeAllItems and clearItems answer straight away.
 */
public interface ItemSource {

    LiveData<Collection<? extends Reminder>> getAllItems();

    LiveData<Reminder> getItem(long taskId);

    void insertItems(Reminder... reminders);

    /**
     * Returns how many reminders were removed.
     */
    int deleteItems(Reminder... reminders);

    Collection<? extends Reminder> takeAllItems();

    int clearItems();
}
