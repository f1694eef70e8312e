package co.dalverix.done.architecture.model.cache;

import co.dalverix.done.architecture.model.MutableReminder;
import co.dalverix.done.architecture.model.Reminder;

import java.util.Collection;

public interface Cache {

    Collection<MutableReminder> getAll();

    void put(Reminder... reminders);

    /**
     * Removes entries whose done flag is set and returns their ids, in no guaranteed order.
     */
    long[] removeStale();

    long[] remove(Reminder... reminders);

    void clear();
}
