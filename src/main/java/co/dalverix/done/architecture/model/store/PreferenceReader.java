/*
 * Declares reading and setting whether the user has created a task.
 */
package co.dalverix.done.architecture.model.store;

public interface PreferenceReader {

    boolean hasCreatedTask();

    void markTaskCreated();
}
