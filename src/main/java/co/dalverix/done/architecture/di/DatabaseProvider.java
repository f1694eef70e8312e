/*
 * Opens the Room TaskDatabase stored as "done-database" on the first request and hands back that
 * same instance afterwards, so all callers share one database object.
 */
package co.dalverix.done.architecture.di;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import co.dalverix.done.architecture.model.persistence.TaskDatabase;

public abstract class DatabaseProvider {

    // migration from version 1 to 2 that changes nothing in the database
    private static final Migration migration1To2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };
    private static TaskDatabase database;

    public static TaskDatabase getDatabase(Context context) {

        if (database == null) {

            // Room keeps the context from the first call, and later contexts are ignored. The
            // migration gives Room a path from version 1 to 2, so it can open an older file
            // instead of failing.
            database = Room.databaseBuilder(context, TaskDatabase.class, "done-database")
                    .addMigrations(migration1To2)
                    .build();
        }
        return database;
    }
}
