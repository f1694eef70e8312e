/*
 * Passes the hour and minute chosen in the time picker fragment to the ReminderCheckView that
 * opened it, which stores them and checks itself.
 */
package co.dalverix.done.android.ui.widget;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {

    private final ReminderCheckView owner;

    TimeChangedListener(ReminderCheckView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        owner.onTimePicked(view, hour, minute);
    }
}
