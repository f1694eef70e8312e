/*
 * Keeps reminders in memory in a HashMap keyed by id, wrapping each in a new MutableReminder when
 * it is stored. A put with an id already present replaces the old entry, so each id appears at
 * most once. getAll hands out the map's values view, which follows later changes and has no set
 * order.
 */
package co.dalverix.done.architecture.model.cache;

import android.annotation.SuppressLint;

import co.dalverix.done.architecture.model.MutableReminder;
import co.dalverix.done.architecture.model.Reminder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemoryCache implements Cache {

    /**
     * The lint suggestion to use a SparseArray is suppressed so the map can keep boxed Long id
     * keys.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Long, MutableReminder> entries = new HashMap<>();

    @Override
    public Collection<MutableReminder> getAll() {
        return entries.values();
    }

    @Override
    public void put(Reminder... reminders) {
        for (Reminder reminder : reminders) {
            entries.put(reminder.getId(), new MutableReminder(reminder));
        }
    }

    @Override
    public long[] removeStale() {
        List<Long> ids = new ArrayList<>();
        for (Iterator<MutableReminder> iterator = entries.values().iterator(); iterator.hasNext(); ) {
            MutableReminder item = iterator.next();
            // Entries with isDone() true count as stale here; removal goes through the
            // iterator to avoid a concurrent modification error.
            if (item.isDone()) {
                iterator.remove();
                ids.add(item.getId());
            }
        }
        // An empty cache, or one with no done entries, yields an empty array; ids come out in map
        // iteration order.
        return toLongArray(ids);
    }

    @Override
    public long[] remove(Reminder... reminders) {
        // One slot per argument, filled in argument order whether or not the id was cached;
        // passing the same reminder twice yields its id twice.
        long[] ids = new long[reminders.length];
        int i = 0;
        for (Reminder reminder : reminders) {
            Long key = reminder.getId();
            entries.remove(key);
            ids[i++] = key;
        }
        return ids;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    private long[] toLongArray(List<Long> list) {
        long[] array = new long[list.size()];
        int i = 0;
        for (long value : list) {
            array[i++] = value;
        }
        return array;
    }
}
