/*
 * Single-method callback that reports a status as one int count.
 */
package co.dalverix.done.architecture.model.store;

public interface StatusCallback {

    void onStatus(int count);
}
