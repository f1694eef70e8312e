package co.dalverix.done.architecture.ui;

import android.util.SparseLongArray;

/**
 * Keeps track of two state toggles per integer id.
 */
public class ToggleTracker {

    /**
     * Stores the timestamp at which each id was last toggled on; a missing entry means off.
     */
    private SparseLongArray states = new SparseLongArray();

    /**
     * Toggles the state id by timestamp. A timestamp of 0 is ignored.
     */
    public void toggle(int id, long timestamp) {

        // A value of 0 is reserved, so such calls change nothing.
        if (timestamp == 0) return;

        // The default timestamp-1 can never equal timestamp, so an absent id reads as not toggled.
        boolean stateToggled = states.get(id, timestamp - 1) == timestamp;
        // A second toggle with the same timestamp clears the state; a different timestamp replaces
        // it.
        if (stateToggled) {
            states.delete(id);
        }
        else {
            states.put(id, timestamp);
        }
    }

    /**
     * Returns whether the state is associated with this timestamp.
     */
    public boolean isToggled(int id, long timestamp) {
        // True only while the stored timestamp matches; a newer timestamp makes older ones read as
        // off.
        return states.get(id, timestamp - 1) == timestamp;
    }
}
