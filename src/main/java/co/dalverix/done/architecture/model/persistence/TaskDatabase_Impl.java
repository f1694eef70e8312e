/*
 * Supplies the concrete Room database for the task table. It builds the open helper that creates,
 * validates and opens the schema at version 2. It also provides the invalidation tracker for the
 * task table, a bulk clear and a lazily created DAO. Room calls createOpenHelper with the
 * configuration, and the delegate's callbacks then run as SQLite creates, migrates or opens the
 * file. onCreate and onOpen forward to any registered callbacks, onOpen only after its own setup.
 */
package co.dalverix.done.architecture.model.persistence;

import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class TaskDatabase_Impl extends TaskDatabase {
  /**
   * Declared volatile so that the double-checked locking in getTaskDao sees a fully built DAO from
   * any thread.
   */
  private volatile TaskDao _taskDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The constructor argument 2 is the schema version; the hash passed at the end must match the
    // one createAllTables writes, or RoomOpenHelper rejects the database on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `task`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // An id inserted as NULL is assigned by AUTOINCREMENT; date, all_day and done are NOT NULL
        // while name may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `done` INTEGER NOT NULL)");
        // Non-unique index on date; validateMigration expects it under this exact name.
        _db.execSQL("CREATE  INDEX `index_task_date` ON `task` (`date`)");
        // room_master_table keeps the identity hash that RoomOpenHelper compares on later opens to
        // detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42a681f031e8f48aa7c7f3e3680735c2\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The database reference is set first so the tracker and callbacks below work with the
        // opened database.
        TaskDatabase_Impl.this.mDatabase = _db;
        TaskDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks is null when none were registered, so it is checked before iterating.
        if (TaskDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TaskDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TaskDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (TaskDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = TaskDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            TaskDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Expected schema of the task table, compared below with what TableInfo.read finds in the
        // migrated database.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsTask = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        // Column arguments are name, type, not-null flag and primary-key position; id is at
        // position 1 and every other column at 0.
        _columnsTask.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTask.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsTask.put("date", new android.arch.persistence.room.util.TableInfo.Column("date", "INTEGER", true, 0));
        _columnsTask.put("all_day", new android.arch.persistence.room.util.TableInfo.Column("all_day", "INTEGER", true, 0));
        _columnsTask.put("done", new android.arch.persistence.room.util.TableInfo.Column("done", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysTask = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesTask = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(1);
        // false marks the index as non-unique, matching the index created in createAllTables.
        _indicesTask.add(new android.arch.persistence.room.util.TableInfo.Index("index_task_date", false, Arrays.asList("date")));
        final android.arch.persistence.room.util.TableInfo _infoTask = new android.arch.persistence.room.util.TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final android.arch.persistence.room.util.TableInfo _existingTask = android.arch.persistence.room.util.TableInfo.read(_db, "task");
        // Any difference in columns, types, nullability, keys or indices aborts the open with an
        // IllegalStateException that lists both schemas.
        if (! _infoTask.equals(_existingTask)) {
          throw new IllegalStateException("Migration didn't properly handle task(co.dalverix.done.architecture.model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
      }
    }, "42a681f031e8f48aa7c7f3e3680735c2");
    // The helper is built for the configured database name with the RoomOpenHelper as its
    // callback, so the delegate above runs on create, upgrade and open.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered for the task table are notified when it changes.
    return new InvalidationTracker(this, "task");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows only; the table, its index and the AUTOINCREMENT counter remain.
      _db.execSQL("DELETE FROM `task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TaskDao getTaskDao() {
    // Fast path without locking once the DAO exists; the synchronized re-check ensures only one
    // TaskDaoImpl is created per database even when several threads call at once.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }
}
