/*
 * Orders reminders by ascending time by delegating to TimeBucketGrouper.compareByTime. The
 * comparator holds no state, so the single INSTANCE is shared.
 */
package co.dalverix.done.architecture.model;

import java.util.Comparator;

final class ReminderTimeComparator implements Comparator<Reminder> {

    static final Comparator<Reminder> INSTANCE = new ReminderTimeComparator();

    private ReminderTimeComparator() { }

    @Override
    public int compare(Reminder left, Reminder right) {
        return TimeBucketGrouper.compareByTime(left, right);
    }
}
