/*
 * Receives a newly created reminder and passes it to publishItem, which registers the
 * construction-time holder under that reminder's id and then sets a copy on it.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.MutableLiveData;

import co.dalverix.done.architecture.model.Reminder;

final class PublishItemConsumer implements io.reactivex.functions.Consumer {

    private final ItemRepository repository;
    private final MutableLiveData liveData;

    PublishItemConsumer(ItemRepository repository, MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object o) {
        repository.publishItem(liveData, (Reminder) o);
    }
}
