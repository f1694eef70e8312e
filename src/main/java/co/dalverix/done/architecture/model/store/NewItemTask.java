/*
 * Callable that builds a fresh reminder through ItemRepository.newItem when getItem is asked for
 * id zero.
 */
package co.dalverix.done.architecture.model.store;

import java.util.concurrent.Callable;

final class NewItemTask implements Callable {

    private final ItemRepository repository;

    NewItemTask(ItemRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call() {
        return repository.newItem();
    }
}
