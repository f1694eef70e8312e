/*
 * Supplies today's calendar date, from which TimeBucketGrouper sets its day boundaries.
 */
package co.dalverix.done.architecture.model;

import org.threeten.bp.LocalDate;

public interface DateProvider {

    LocalDate today();
}
