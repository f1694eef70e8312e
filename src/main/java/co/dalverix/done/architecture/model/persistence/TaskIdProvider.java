package co.dalverix.done.architecture.model.persistence;

import co.dalverix.done.architecture.model.TimeSource;

/**
 * Gives out ids rather than clock time, despite the TimeSource interface.
 */
public class TaskIdProvider implements TimeSource {
    private final TaskDao taskDao;

    public TaskIdProvider(TaskDao taskDao) {
        this.taskDao = taskDao;
    }

    // Next id is one past the highest id stored so far.
    @Override
    public long getMillis() {
        // With ids 1 to 5 stored this returns 6, and with an empty table it returns 1. Two calls
        // made before an insert return the same value.
        return taskDao.getMaxId() + 1;
    }
}
