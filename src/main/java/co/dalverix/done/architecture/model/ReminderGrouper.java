package co.dalverix.done.architecture.model;

import java.util.Collection;
import java.util.List;

/**
 * Groups a collection of reminders into sections.
 */
public interface ReminderGrouper {

    /**
     * Returns one list per group; entries may be null when a group is empty.
     */
    List<Reminder>[] group(Collection<? extends Reminder> reminders);
}
