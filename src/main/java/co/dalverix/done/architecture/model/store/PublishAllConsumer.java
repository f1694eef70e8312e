/*
 * Receives the loaded task list on the main scheduler and casts it to a Reminder list for
 * publishAll. That method replaces the cache and sets the holder given at construction.
 */
package co.dalverix.done.architecture.model.store;

import android.arch.lifecycle.MutableLiveData;

import co.dalverix.done.architecture.model.Reminder;

import java.util.List;

final class PublishAllConsumer implements io.reactivex.functions.Consumer {

    private final ItemRepository repository;
    private final MutableLiveData liveData;

    PublishAllConsumer(ItemRepository repository, MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object o) {
        repository.publishAll(liveData, (List<? extends Reminder>) o);
    }
}
