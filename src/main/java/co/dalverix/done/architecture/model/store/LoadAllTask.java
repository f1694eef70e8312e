/*
 * Callable that reads every task from the DAO; getAllItems runs it on the io scheduler and hands
 * the list to PublishAllConsumer on the main scheduler.
 */
package co.dalverix.done.architecture.model.store;

import co.dalverix.done.architecture.model.persistence.TaskDao;

import java.util.concurrent.Callable;

final class LoadAllTask implements Callable {

    private final TaskDao persistence;

    private LoadAllTask(TaskDao dao) {
        this.persistence = dao;
    }

    static Callable create(TaskDao dao) {
        return new LoadAllTask(dao);
    }

    @Override
    public Object call() {
        return persistence.getAllTasks();
    }
}
