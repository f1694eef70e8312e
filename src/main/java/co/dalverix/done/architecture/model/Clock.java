package co.dalverix.done.architecture.model;

/**
 * Provides the current time in milliseconds.
 */
public interface Clock {

    /**
     * Current time in milliseconds.
     */
    long now();
}
