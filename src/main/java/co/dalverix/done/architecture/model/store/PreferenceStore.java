/*
 * Keeps observable Reminder values in memory: a single holder for the collection and a map from
 * task id to a per-task holder. getById creates and stores a holder on first request, so repeated
 * calls for one id share one instance until putById replaces it. createLiveData returns a holder
 * that is not stored.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.MutableLiveData;
import android.util.LongSparseArray;

import co.dalverix.done.architecture.model.Reminder;

import java.util.Collection;

public class PreferenceStore implements PreferenceSource {

    private final LongSparseArray<MutableLiveData<Reminder>> byId = new LongSparseArray<>();
    private final MutableLiveData<Collection<? extends Reminder>> all = new MutableLiveData<>();

    @Override
    public MutableLiveData<Collection<? extends Reminder>> getAll() {
        return all;
    }

    @Override
    public MutableLiveData<Reminder> getById(long taskId) {
        MutableLiveData<Reminder> live = byId.get(taskId);
        if (live == null) {
            live = new MutableLiveData<>();
            byId.put(taskId, live);
        }
        return live;
    }

    @Override
    public void putById(long taskId, MutableLiveData<Reminder> live) {
        byId.put(taskId, live);
    }

    @Override
    public MutableLiveData<Reminder> createLiveData() {
        return new MutableLiveData<>();
    }
}
