/*
 * Declares holders of observable Reminder values: one for the whole collection, one per task id,
 * and a factory for fresh holders.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.MutableLiveData;

import java.util.Collection;

import co.dalverix.done.architecture.model.Reminder;

public interface PreferenceSource {

    MutableLiveData<Collection<? extends Reminder>> getAll();

    MutableLiveData<Reminder> getById(long taskId);

    void putById(long taskId, MutableLiveData<Reminder> live);

    MutableLiveData<Reminder> createLiveData();
}
