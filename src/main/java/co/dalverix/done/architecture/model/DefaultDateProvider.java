/*
 * Reads today's date from the system clock in the system default time zone, through
 * LocalDate.now().
 */
package co.dalverix.done.architecture.model;

import org.threeten.bp.LocalDate;

public class DefaultDateProvider implements DateProvider {

    @Override
    public LocalDate today() {
        return LocalDate.now();
    }
}
