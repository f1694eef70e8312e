/*
 * Returns a new DefaultDateProvider on each call, which reports today's date in the system default
 * zone.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.DateProvider;
import co.dalverix.done.architecture.model.DefaultDateProvider;

public abstract class DateProviderFactory {

    public static DateProvider create() {
        return new DefaultDateProvider();
    }
}
