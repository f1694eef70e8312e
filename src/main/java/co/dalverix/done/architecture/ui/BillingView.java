/*
 * Receives the three billing outcomes shown to the user: themes unlocked, billing unavailable, and
 * a connection error.
 */
package co.dalverix.done.architecture.ui;

public interface BillingView {

    void showThemesUnlocked();

    void showBillingUnavailable();

    void showConnectionError();
}
