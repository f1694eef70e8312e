/*
 * Reports the default time zone of the running JVM, read fresh through ZoneId.systemDefault() on
 * each call.
 */
package co.dalverix.done.architecture.model;

import org.threeten.bp.ZoneId;

public class DefaultZoneProvider implements ZoneProvider {

    @Override
    public ZoneId getZone() {
        return ZoneId.systemDefault();
    }
}
