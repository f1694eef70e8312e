/*
 * Builds a TimeBucketGrouper from new zone and date providers, so its day boundaries follow the
 * system default zone and today's date.
 */
package co.dalverix.done.architecture.di;

import co.dalverix.done.architecture.model.ReminderGrouper;
import co.dalverix.done.architecture.model.TimeBucketGrouper;

public abstract class TaskGrouperFactory {

    public static ReminderGrouper create() {

        return new TimeBucketGrouper(
            ZoneProviderFactory.create(),
            DateProviderFactory.create()
        );
    }
}
