package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.n;

import java.util.Collection;

import co.dalverix.done.architecture.model.Reminder;

/**
 * Supplies cached observable holders for the full reminder collection and for single reminders by
 * id.
 */
public interface PreferenceSource {

    n<Collection<? extends Reminder>> getAll();

    n<Reminder> getById(long taskId);

    void putById(long taskId, n<Reminder> live);

    n<Reminder> createLiveData();
}
