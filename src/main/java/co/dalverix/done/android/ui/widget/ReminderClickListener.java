/*
 * Forwards each click on the reminder row to its ReminderCheckView, which either clears the
 * reminder or opens a time picker.
 */
package co.dalverix.done.android.ui.widget;

import android.view.View;

final class ReminderClickListener implements View.OnClickListener {

    private final ReminderCheckView owner;

    ReminderClickListener(ReminderCheckView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClick(v);
    }
}
