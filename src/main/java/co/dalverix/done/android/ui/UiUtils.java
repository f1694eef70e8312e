/*
 * Provides static helpers for converting units, reading values from the current theme, and
 * formatting a reminder's due date for display. The theme readers resolve an attribute through the
 * context's theme with references followed. From the result they take the raw data, a dimension in
 * pixels, or a drawable resource. The two date formatters share isDateHidden and branch on the
 * reminder's section number. Section 1 is treated as tomorrow and section 2 gets a short date.
 * Other sections show either an overdue label or a time.
 */
package co.dalverix.done.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.TypedValue;

import co.dalverix.done.R;
import co.dalverix.done.architecture.model.Reminder;

public abstract class UiUtils {

    /**
     * Scales by the display density. For example, 16 dp on a screen with density 2.0 gives 32.0
     * pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static int withAlpha(int alpha, int color, int start) {
        return android.support.v4.graphics.ColorUtils.compositeColors((start << 24) * alpha, color);
    }

    public static int resolveAttrValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows attribute references down to the final value rather than stopping
        // at a reference.
        theme.resolveAttribute(attr, value, true);
        // For a color attribute, the data field holds the resolved ARGB integer.
        return value.data;
    }

    public static float resolveDimension(Context context, int attr) {
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, value, true);
        // Converts the resolved dimension (dp, sp or px) into pixels using the current display
        // metrics.
        return value.getDimension(context.getResources().getDisplayMetrics());
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, value, true);
        // Uses the resource id found by the resolution, not the data field, so the attribute has
        // to point at a drawable resource.
        return context.getDrawable(value.resourceId);
    }

    public static CharSequence formatDueDate(Context context, Reminder reminder, int group) {
        long date = reminder.getTime();
        final boolean isToday = DateUtils.isToday(date);
        // Group 1 is the tomorrow section, the same numbering used by formatDueDateRelative and
        // the adapter's section titles.
        final boolean isTomorrow = group == 1;
        final boolean allDay = reminder.isAllDay();
        // An all-day reminder dated today, or in the tomorrow group, shows no date text at all.
        final boolean hidden = isDateHidden(isToday, isTomorrow, allDay);
        if (hidden) {
            return "";
        }
        // The default label sits first but still matches only groups other than 2. So groups 0 and
        // 1 and any other value take the overdue-or-time path. For example, a timed reminder
        // tomorrow at 09:00 in group 1 shows just its time.
        switch (group) {
            default:
                // A past reminder shows the overdue string instead of a time, whatever its day.
                if (date < System.currentTimeMillis()) {
                    return context.getString(R.string.overdue);
                } else {
                    return DateUtils.formatDateTime(
                            context,
                            date,
                            DateUtils.FORMAT_SHOW_TIME
                    );
                }
            case 2:
                // Group 2 shows an abbreviated month and day with no time.
                return DateUtils.formatDateTime(
                        context,
                        date,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
                );
        }
    }

    /**
     * @param context the Context
     * @param reminder the Reminder to display
     * @param which the section the item is located under
     * @param expanded whether or not the item is expanded
     * @return an empty text when the date is hidden, otherwise "overdue", a relative time span
     * or the formatted date or time
     */
    public static CharSequence formatDueDateRelative(Context context, Reminder reminder,
            int which, boolean expanded) {
        long date = reminder.getTime();
        final boolean isToday = DateUtils.isToday(date);
        final boolean isTomorrow = which == 1;
        final boolean allDay = reminder.isAllDay();
        final boolean hidden = isDateHidden(isToday, isTomorrow, allDay);
        if (hidden) {
            return "";
        }
        // Here only group 0 can show "overdue" or a relative span. Group 1 and any unlisted group
        // show the time even if it is already past.
        switch (which) {
            case 0:
                if (date < System.currentTimeMillis()) {
                    return context.getString(R.string.overdue);
                } else if (expanded) {
                    return DateUtils.formatDateTime(
                            context,
                            date,
                            DateUtils.FORMAT_SHOW_TIME
                    );
                } else {
                    // Minute resolution means a reminder 15 minutes away reads as "in 15 minutes"
                    // rather than in seconds.
                    return DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS);
                }
            case 2:
                return DateUtils.formatDateTime(
                        context,
                        date,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE
                );
            default:
                return DateUtils.formatDateTime(
                        context,
                        date,
                        DateUtils.FORMAT_SHOW_TIME
                );
        }
    }

    /**
     * Timed reminders are never hidden, even when they fall today or tomorrow.
     */
    private static boolean isDateHidden(boolean isToday, boolean isTomorrow, boolean allDay) {
        // Same as allDay && (isToday || isTomorrow). For example, an all-day reminder dated today,
        // in any group, is hidden.
        return (isToday && allDay) || (isTomorrow && allDay);
    }
}
