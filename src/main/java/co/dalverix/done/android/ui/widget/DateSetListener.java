/*
 * Passes the year, zero-based month and day chosen in the date picker fragment back to the
 * DateSelectorView that opened it, which stores them and notifies its own listener.
 */
package co.dalverix.done.android.ui.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final DateSelectorView selector;

    DateSetListener(DateSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        selector.onDatePicked(view, year, month, dayOfMonth);
    }
}
