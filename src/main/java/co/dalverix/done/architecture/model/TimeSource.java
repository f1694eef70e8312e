/*
 * Supplies one long value through getMillis. The dependency wiring implements it with a
 * TaskIdProvider over the task DAO.
 */
package co.dalverix.done.architecture.model;

public interface TimeSource {

    long getMillis();
}
