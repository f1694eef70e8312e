/*
 * Shows a three-way date choice (today, tomorrow or another date) as a row of equally wide text
 * options. A click moves the shared calendar to today or tomorrow directly, or opens a date picker
 * fragment whose answer comes back through onDatePicked. Each change made by the user notifies the
 * listener with the calendar's millis and then restyles the row so the option matching the date is
 * bold italic, underlined and fully opaque. When another date is chosen, the third option shows
 * that date instead of its label.
 */
package co.dalverix.done.android.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.dalverix.done.R;
import co.dalverix.done.android.fragment.DatePickerFragment;
import co.dalverix.done.android.ui.UiUtils;

import java.util.Calendar;

public class DateSelectorView extends LinearLayout {

    /**
     * Holds the selected date; it starts at the moment the view is built, and its time of day is
     * kept when only the date changes.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final OnClickListener clickListener = new DateSelectorClickListener(this);
    private TextView todayView;
    private TextView tomorrowView;
    private TextView otherView;
    private OnDateSelectedListener listener;

    public DateSelectorView(Context context) {
        this(context, null);
    }

    public DateSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        todayView = createOptionView();
        todayView.setText(R.string.today);
        addView(todayView);

        tomorrowView = createOptionView();
        tomorrowView.setText(R.string.tomorrow);
        addView(tomorrowView);

        otherView = createOptionView();
        otherView.setText(R.string.other);
        addView(otherView);
    }

    private void notifyDateChanged() {
        if (listener != null) {
            listener.onDateSelected(calendar.getTimeInMillis());
        }

        updateSelection();
    }

    /**
     * Sets the calendar's date to today plus day days and leaves its time of day alone; Calendar's
     * lenient default rolls an overflowing day of month forward, so day 1 on the 31st of a 31-day
     * month gives the 1st of the next month.
     */
    private static void addDays(Calendar calendar, int day) {
        Calendar now = Calendar.getInstance();
        calendar.set(
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH) + day
        );
    }

    private TextView createOptionView() {
        final Context context = getContext();
        TextView view = new TextView(context);
        view.setTextAppearance(context, R.style.TextAppearance_Done_Body);
        view.setOnClickListener(clickListener);
        view.setBackground(UiUtils.resolveDrawable(context, android.R.attr.selectableItemBackground));
        view.setGravity(Gravity.CENTER);

        LayoutParams p = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        p.setMargins(0, (int) UiUtils.dpToPixels(8, context), 0, (int) UiUtils.dpToPixels(8, context));
        view.setLayoutParams(p);
        view.setMinHeight((int) UiUtils.dpToPixels(48, getContext()));
        view.setAlpha(0.4f);

        return view;
    }

    private void updateSelection() {
        TextView selectedView = null;

        Calendar c = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
            selectedView = todayView;
        } else {
            // add() carries over months and years, so on the last day of a year the tomorrow check
            // compares against the 1st of January of the next year.
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (calendar.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == c.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                selectedView = tomorrowView;
            } else {
                selectedView = otherView;
            }
        }

        // Casts every child to TextView, so the row must hold only the three option views the
        // constructor adds.
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            boolean selected = child == selectedView;
            child.setTypeface(Typeface.create(selected ? "sans-serif-black" : "sans-serif-medium", selected ? Typeface.ITALIC : Typeface.NORMAL));

            // The net effect clears the underline on every child and sets it back only on the
            // selected one.
            int flags = child.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            flags = flags & ~Paint.UNDERLINE_TEXT_FLAG;
            if (selected) {
                flags = flags | Paint.UNDERLINE_TEXT_FLAG;
            }
            child.setPaintFlags(flags);

            child.animate().alpha(selected ? 1f : 0.4f).start();
        }

        // Shows the chosen month and day, without the year, on the third option when it is
        // selected, and restores its label otherwise.
        otherView.setText(selectedView == otherView ? DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR) : getResources().getString(R.string.other));
    }

    final void onOptionClicked(View v) {
        if (v == todayView) {
            addDays(calendar, 0);
            notifyDateChanged();
        } else if (v == tomorrowView) {
            addDays(calendar, 1);
            notifyDateChanged();
        } else {
            final Context context = getContext();
            // The picker needs a support fragment manager, so when the view's context is not a
            // FragmentActivity this click does nothing.
            if (context instanceof FragmentActivity) {
                final FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                final DatePickerFragment frag = DatePickerFragment.newInstance(calendar.getTimeInMillis());
                frag.setOnDateSetListener(new DateSetListener(this));
                frag.show(fm, DatePickerFragment.TAG);
            }
        }
    }

    final void onDatePicked(DatePicker datePicker, int year, int month, int day) {
        // month is zero-based, as DatePicker and Calendar both use it, and the time of day already
        // in the calendar is kept.
        calendar.set(year, month, day);
        notifyDateChanged();
    }

    public void setDate(long time) {
        // Updates the display only; the listener is not called, so a date set from code does not
        // echo back as a user selection.
        calendar.setTimeInMillis(time);
        updateSelection();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {

        void onDateSelected(long time);
    }
}
