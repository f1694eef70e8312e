package co.dalverix.done.architecture.model.store;

/**
 * Receives a count result.
 */
public interface CountCallback {

    void onCount(int count);
}
