/*
 * Wraps the DAO's deleteCompleted call as a Callable that ItemRepository.clearItems runs on its io
 * scheduler; call returns the DAO's result as an Object.
 */
package co.dalverix.done.architecture.model.store;

import co.dalverix.done.architecture.model.persistence.TaskDao;

import java.util.concurrent.Callable;

final class ClearItemsTask implements Callable {

    private final TaskDao dao;

    private ClearItemsTask(TaskDao taskDao) {
        this.dao = taskDao;
    }

    static Callable create(TaskDao dao) {
        return new ClearItemsTask(dao);
    }

    @Override
    public Object call() {
        return dao.deleteCompleted();
    }
}
