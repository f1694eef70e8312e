/*
 * Marks a presenter whose work begins when start is called.
 */
package co.dalverix.done.architecture.ui;

public interface Presenter {

    void start();
}
