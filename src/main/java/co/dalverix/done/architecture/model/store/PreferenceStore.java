package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.n;
import android.util.LongSparseArray;

import co.dalverix.done.architecture.model.Reminder;

import java.util.Collection;

/**
 * In-memory holders, one per task id plus one for the full collection; nothing here is persisted.
 */
public class PreferenceStore implements PreferenceSource {

    private final LongSparseArray<n<Reminder>> byId = new LongSparseArray<>();
    private final n<Collection<? extends Reminder>> all = new n<>();

    @Override
    public n<Collection<? extends Reminder>> getAll() {
        return all;
    }

    @Override
    public n<Reminder> getById(long taskId) {
        // Lazily creates and caches a holder per id, so repeated calls for the same id return the
        // same instance.
        n<Reminder> live = byId.get(taskId);
        if (live == null) {
            live = new n<>();
            byId.put(taskId, live);
        }
        return live;
    }

    @Override
    public void putById(long taskId, n<Reminder> live) {
        // Replaces any holder already cached for this id; observers of the old one are not moved
        // over.
        byId.put(taskId, live);
    }

    @Override
    public n<Reminder> createLiveData() {
        // Returns a fresh holder that is not cached under any id.
        return new n<>();
    }
}
