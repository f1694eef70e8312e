/*
 * Room database base type exposing its single DAO for Reminder tasks.
 */
package co.dalverix.done.architecture.model.persistence;

import android.arch.persistence.room.RoomDatabase;

public abstract class TaskDatabase extends RoomDatabase {
    public abstract TaskDao getTaskDao();
}
