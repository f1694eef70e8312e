/*
 * Creates the MemoryCache on the first request and returns that same object afterwards, so all
 * callers see one set of cached contents.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.cache.Cache;
import co.dalverix.done.architecture.model.cache.MemoryCache;

/**
 * Provides a shared instance of a {@linkplain Cache}.
 */
abstract class ThemeStoreProvider {

    private static MemoryCache themeStore;

    static Cache getThemeStore() {

        if (themeStore == null) {
            themeStore = new MemoryCache();
        }

        return themeStore;
    }
}
