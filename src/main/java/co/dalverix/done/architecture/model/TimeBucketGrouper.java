/*
 * Sorts reminders by time and splits them into three buckets: before tomorrow's midnight, before
 * the next midnight, and later. The boundaries come from the DateProvider's date at the start of
 * day in the ZoneProvider's zone. A bucket with no reminders stays null in the returned array
 * rather than becoming an empty list.
 */
package co.dalverix.done.architecture.model;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Groups reminders by time relative to the current day,
 * dividing them into today, tomorrow, and after
 * tomorrow.
 */
public class TimeBucketGrouper implements ReminderGrouper {

    private static final Comparator<Reminder> BY_TIME = ReminderTimeComparator.INSTANCE;

    private DateProvider dateProvider;
    private final ZoneProvider zoneProvider;

    /**
     * Instantiate a {@linkplain TimeBucketGrouper}.
     */
    public TimeBucketGrouper(ZoneProvider zoneProvider, DateProvider dateProvider) {
        this.zoneProvider = zoneProvider;
        this.dateProvider = dateProvider;
    }

    /**
     * Long.compare gives ascending order and avoids the overflow that subtracting two large times
     * could cause. It is package-visible so ReminderTimeComparator can reuse it.
     */
    static final int compareByTime(Reminder left, Reminder right) {
        return Long.compare(left.getTime(), right.getTime());
    }

    /**
     * Creates a bucket's list only when its first reminder arrives, so empty buckets remain null.
     */
    private void addToGroup(List<Reminder>[] groups, int position, Reminder reminder) {

        if (groups[position] == null) {
            groups[position] = new ArrayList<>();
        }

        groups[position].add(reminder);
    }

    /**
     * A List argument is used as is, so sorting reorders the caller's own list. Any other
     * collection is copied into an ArrayList.
     */
    private List<? extends Reminder> toList(Collection<? extends Reminder> previous) {
        return (previous instanceof List)
            ? (List<? extends Reminder>) previous
            : new ArrayList<>(previous);
    }

    @Override
    public List<Reminder>[] group(Collection<? extends Reminder> previous) {

        List<? extends Reminder> current = toList(previous);
        Collections.sort(current, BY_TIME);

        LocalDate today = dateProvider.today();
        // The boundaries are built by adding days to the local start of today and then attaching
        // the zone again. This keeps them on midnight even when a daylight-saving change makes a
        // day 23 or 25 hours long.
        LocalDateTime startOfDay = today.atStartOfDay(zoneProvider.getZone()).toLocalDateTime();

        ZonedDateTime day1Date = startOfDay.plusDays(1).atZone(zoneProvider.getZone());
        ZonedDateTime day2Date = startOfDay.plusDays(2).atZone(zoneProvider.getZone());

        // Converted to epoch milliseconds so they compare directly with Reminder.getTime.
        long day1 = day1Date.toInstant().toEpochMilli();
        long day2 = day2Date.toInstant().toEpochMilli();

        List<Reminder>[] groups = new ArrayList[3];
        boolean firstGroup2Reminder = false;
        boolean firstGroup3Reminder = false;

        for (Reminder reminder : current) {

            // The comparison is strict: with day1 = D, a time of D-1 goes to bucket 0 and a time
            // of exactly D goes to bucket 1. Because the list is sorted, the flags only ensure
            // that no reminder falls into an earlier bucket than one before it.
            if (!firstGroup2Reminder && reminder.getTime() < day1) {
                addToGroup(groups, 0, reminder);
            }
            else if (!firstGroup3Reminder && reminder.getTime() < day2) {

                addToGroup(groups, 1, reminder);
                firstGroup2Reminder = true;
            }
            else {

                addToGroup(groups, 2, reminder);
                firstGroup3Reminder = true;
            }
        }

        return groups;
    }
}
