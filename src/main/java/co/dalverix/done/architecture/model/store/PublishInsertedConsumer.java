package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.n;

import co.dalverix.done.architecture.model.Reminder;

/**
 * Stores the loaded reminder in the cache and publishes a copy.
 */
final class PublishInsertedConsumer implements a.a.d.d {

    private final ItemRepository repository;
    private final n liveData;

    PublishInsertedConsumer(ItemRepository repository, n liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void a(Object o) {
        repository.publishInserted(liveData, (Reminder) o);
    }
}
