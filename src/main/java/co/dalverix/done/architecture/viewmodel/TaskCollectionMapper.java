/*
 * Adapts a ReminderGrouper to the lifecycle library's Function so that Transformations.map can
 * turn each emitted reminder collection into the grouper's result; the input object is cast
 * unchecked to a collection of Reminder.
 */
package co.dalverix.done.architecture.viewmodel;

import android.arch.core.util.Function;

import co.dalverix.done.architecture.model.Reminder;
import co.dalverix.done.architecture.model.ReminderGrouper;

import java.util.Collection;

final class TaskCollectionMapper implements Function {

    private final ReminderGrouper grouper;

    private TaskCollectionMapper(ReminderGrouper grouper) {
        this.grouper = grouper;
    }

    static Function create(ReminderGrouper grouper) {
        return new TaskCollectionMapper(grouper);
    }

    @Override
    public Object apply(Object obj) {
        Collection<? extends Reminder> reminders = (Collection<? extends Reminder>) obj;
        return grouper.group(reminders);
    }
}
