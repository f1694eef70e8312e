package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.n;

import co.dalverix.done.architecture.model.Reminder;

/**
 * Registers the new item's holder and publishes a copy.
 */
final class PublishItemConsumer implements a.a.d.d {

    private final ItemRepository repository;
    private final n liveData;

    PublishItemConsumer(ItemRepository repository, n liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void a(Object o) {
        repository.publishItem(liveData, (Reminder) o);
    }
}
