/*
 * Declares storage operations for Reminder tasks: lookup, listing, batch insert and delete,
 * highest id, and clearing completed ones.
 */
package co.dalverix.done.architecture.model.persistence;

import co.dalverix.done.architecture.model.Reminder;

import java.util.List;

public interface TaskDao {

    Reminder getTask(long id);

    List<Reminder> getAllTasks();

    long[] insert(Reminder... tasks);

    int delete(Reminder... tasks);

    long getMaxId();

    int deleteCompleted();
}
