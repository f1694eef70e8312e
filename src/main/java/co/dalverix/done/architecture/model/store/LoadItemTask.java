/*
 * Callable that loads one reminder by id through ItemRepository.loadItem; getItem runs it for any
 * id except zero.
 */
package co.dalverix.done.architecture.model.store;

import java.util.concurrent.Callable;

final class LoadItemTask implements Callable {

    private final ItemRepository repository;
    private final long id;

    LoadItemTask(ItemRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Object call() {
        return repository.loadItem(id);
    }
}
