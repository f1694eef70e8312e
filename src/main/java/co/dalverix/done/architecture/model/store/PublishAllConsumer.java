package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.n;

import co.dalverix.done.architecture.model.Reminder;

import java.util.List;

/**
 * Replaces the cache with the loaded list and publishes copies.
 */
final class PublishAllConsumer implements a.a.d.d {

    private final ItemRepository repository;
    private final n liveData;

    PublishAllConsumer(ItemRepository repository, n liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void a(Object o) {
        repository.publishAll(liveData, (List<? extends Reminder>) o);
    }
}
