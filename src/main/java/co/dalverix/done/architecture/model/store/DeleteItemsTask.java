/*
 * Callable that hands the stored reminders to ItemRepository.deleteItemsRaw; deleteItems runs it
 * on the io scheduler after the cache and LiveData are already updated.
 */
package co.dalverix.done.architecture.model.store;

import co.dalverix.done.architecture.model.Reminder;

import java.util.concurrent.Callable;

final class DeleteItemsTask implements Callable {

    private final ItemRepository repository;
    private final Reminder[] reminders;

    DeleteItemsTask(ItemRepository repository, Reminder[] reminders) {
        this.repository = repository;
        this.reminders = reminders;
    }

    @Override
    public Object call() {
        return repository.deleteItemsRaw(reminders);
    }
}
