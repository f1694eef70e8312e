package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.TimeSource;
import co.dalverix.done.architecture.model.persistence.TaskDao;
import co.dalverix.done.architecture.model.persistence.TaskIdProvider;

/**
 * Provides dependencies that depend on the persistence layer.
 */
abstract class PersistenceFactory {

    /**
     * The id provider is exposed as a time source and reads from the same dao as the repository.
     */
    static TimeSource create(TaskDao taskDao) {
        return new TaskIdProvider(taskDao);
    }
}
