/*
 * Returns a new DefaultZoneProvider on each call, which reports the system default time zone.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.DefaultZoneProvider;
import co.dalverix.done.architecture.model.ZoneProvider;

public abstract class ZoneProviderFactory {

    public static ZoneProvider create() {
        return new DefaultZoneProvider();
    }
}
