/*
 * Creates one PreferenceStore on the first request and returns that same object as the
 * PreferenceSource afterwards, so every caller reads and writes the same store.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.store.PreferenceSource;
import co.dalverix.done.architecture.model.store.PreferenceStore;

abstract class PreferenceSourceProvider {

    private static PreferenceStore preferenceSource;

    static PreferenceSource getPreferenceSource() {

        if (preferenceSource == null) {
            preferenceSource = new PreferenceStore();
        }

        return preferenceSource;
    }
}
