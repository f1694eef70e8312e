/*
 * Supplies the time zone that TimeBucketGrouper uses to place its day boundaries.
 */
package co.dalverix.done.architecture.model;

import org.threeten.bp.ZoneId;

public interface ZoneProvider {

    ZoneId getZone();
}
