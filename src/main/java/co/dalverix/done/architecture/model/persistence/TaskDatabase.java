package co.dalverix.done.architecture.model.persistence;

import android.arch.b.b.f;

/**
 * The task database; callers reach the task table only through getTaskDao.
 */
public abstract class TaskDatabase extends f {
    public abstract TaskDao getTaskDao();
}
