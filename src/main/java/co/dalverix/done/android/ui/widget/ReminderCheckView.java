/*
 * Shows a reminder row: a label on the start side and a switch on the end side, with the whole
 * frame as the click target. Clicking an unchecked row opens a time picker seeded with the stored
 * hour and minute; a picked time is written into the calendar, checks the row, shows the time on
 * the label and reports the millis to the listener. Clicking a checked row unchecks it, restores
 * the reminder label and reports onCleared. setChecked and setTime change the display without
 * notifying the listener.
 */
package co.dalverix.done.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import co.dalverix.done.R;
import co.dalverix.done.android.fragment.DatePickerFragment;
import co.dalverix.done.android.fragment.TimePickerFragment;

import java.util.Calendar;

public class ReminderCheckView extends FrameLayout implements Checkable {

    /**
     * Holds the reminder time; it starts at the moment the view is built, and picking a time
     * changes only its hour and minute, leaving date, seconds and milliseconds as they were.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final OnClickListener clickListener = new ReminderClickListener(this);
    private boolean checked;
    private CheckedTextView label;
    private Switch switchView;
    private OnReminderChangedListener listener;

    public ReminderCheckView(Context context) {
        this(context, null);
    }

    public ReminderCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.reminderCheckViewStyle);
    }

    public ReminderCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initialize views
        label = new CheckedTextView(getContext());
        label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        switchView = new Switch(getContext());
        switchView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // With the switch neither clickable nor focusable, taps land on the frame, whose listener
        // decides the new state; the switch only mirrors checked.
        switchView.setClickable(false);
        switchView.setFocusable(false);

        // Obtain stylable attributes; cases are indices into the ReminderCheckView styleable
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReminderCheckView, defStyleAttr, 0);
        // The handled indices style the label with a start-side drawable, the initial checked
        // state, drawable padding, text, text appearance and text color.
        for (int i = 0, count = array.getIndexCount(); i < count; i++) {
            int index = array.getIndex(i);

            switch (index) {
                case 5:
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(array.getResourceId(index, 0), 0, 0, 0);
                    break;
                case 2:
                    setChecked(array.getBoolean(index, false));
                    break;
                case 4:
                    label.setCompoundDrawablePadding(array.getDimensionPixelOffset(index, 0));
                    break;
                case 3:
                    label.setText(array.getText(index));
                    break;
                case 0:
                    label.setTextAppearance(getContext(), array.getResourceId(index, 0));
                    break;
                case 1:
                    label.setTextColor(array.getColorStateList(index));
                    break;
            }
        }
        array.recycle();

        // Setup view
        setOnClickListener(clickListener);
        addView(label);
        addView(switchView);
    }

    private void updateViews() {
        label.setChecked(checked);
        switchView.setChecked(checked);

        if (checked) {
            // FORMAT_SHOW_TIME shows only the time of day, not the date.
            label.setText(DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
        } else {
            label.setText(R.string.reminder);
        }
    }

    private int getHourOfDay() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private int getMinuteOfHour() {
        return calendar.get(Calendar.MINUTE);
    }

    final void onClick(View v) {
        if (checked) {
            checked = false;
            updateViews();

            if (listener != null) {
                listener.onCleared();
            }
        } else {
            final Context context = getContext();
            // The time picker needs a support fragment manager; with any other context the click
            // does nothing and the row stays unchecked.
            if (context instanceof FragmentActivity) {
                final int hourOfDay = getHourOfDay();
                final int minuteOfHour = getMinuteOfHour();

                final FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                final TimePickerFragment frag = TimePickerFragment.newInstance(hourOfDay, minuteOfHour);
                frag.setOnTimeChangedListener(new TimeChangedListener(this));
                frag.show(fm, DatePickerFragment.TAG);
            }
        }
    }

    final void onTimePicked(TimePicker timePicker, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        checked = true;
        updateViews();

        if (listener != null) {
            listener.onTimeChanged(calendar.getTimeInMillis());
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the views, and the listener is never called here, unlike
        // the click path.
        if (this.checked != checked) {
            this.checked = checked;
            updateViews();
        }
    }

    public void setOnReminderChangedListener(OnReminderChangedListener listener) {
        this.listener = listener;
    }

    public void setTime(long time) {
        // Ignores a time equal to the stored one, compared to the millisecond; the listener is not
        // notified.
        if (time != calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(time);
            updateViews();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface OnReminderChangedListener {

        void onCleared();

        void onTimeChanged(long time);
    }
}
