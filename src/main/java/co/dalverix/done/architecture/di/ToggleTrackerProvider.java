/*
 * Keeps one shared ToggleTracker, created on the first request, so a toggle recorded by one caller
 * is seen by every other caller.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.ui.ToggleTracker;

public abstract class ToggleTrackerProvider {

    private static ToggleTracker toggleTracker;

    public static ToggleTracker getToggleTracker() {

        if (toggleTracker == null) {
            toggleTracker = new ToggleTracker();
        }

        return toggleTracker;
    }
}
