/*
 * Callable for the storage half of insertItems: call passes the stored array to insertItemsRaw,
 * which returns the array length once the DAO insert returns.
 */
package co.dalverix.done.architecture.model.store;

import co.dalverix.done.architecture.model.Reminder;

import java.util.concurrent.Callable;

final class InsertItemsTask implements Callable {

    private final ItemRepository repository;
    private final Reminder[] reminders;

    InsertItemsTask(ItemRepository repository, Reminder[] reminders) {
        this.repository = repository;
        this.reminders = reminders;
    }

    @Override
    public Object call() {
        return repository.insertItemsRaw(reminders);
    }
}
