/*
 * Receives a reminder loaded by id and passes it to publishInserted, which stores it in the cache
 * and sets a copy on the holder this consumer was built with.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.MutableLiveData;

import co.dalverix.done.architecture.model.Reminder;

final class PublishInsertedConsumer implements io.reactivex.functions.Consumer {

    private final ItemRepository repository;
    private final MutableLiveData liveData;

    PublishInsertedConsumer(ItemRepository repository, MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object o) {
        repository.publishInserted(liveData, (Reminder) o);
    }
}
