package co.dalverix.done.architecture.model.persistence;

import android.arch.b.b.d;
import android.arch.b.b.h;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class TaskDatabase_Impl extends TaskDatabase {
  private volatile TaskDao _taskDao;

  @Override
  protected android.arch.b.a.c b(android.arch.b.b.a_2 configuration) {
    // Schema version 2; the identity hash passed below must match the one written into
    // room_master_table.
    final h _openHelper = new h(configuration, new h.a_2(2) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        // Drops the task table before a destructive recreate.
        _db.c("DROP TABLE IF EXISTS `task`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // Creates the task table with an autoincrement id and a date index; name is the only
        // nullable column.
        _db.c("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `date` INTEGER NOT NULL, `all_day` INTEGER NOT NULL, `done` INTEGER NOT NULL)");
        _db.c("CREATE  INDEX `index_task_date` ON `task` (`date`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash so a later open can detect that the schema has changed.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42a681f031e8f48aa7c7f3e3680735c2\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Keeps the open database and runs the shared open logic before any registered callbacks
        // see it.
        TaskDatabase_Impl.this.a = _db;
        TaskDatabase_Impl.this.a(_db);
        if (TaskDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = TaskDatabase_Impl.this.b.size(); _i < _size; _i++) {
            TaskDatabase_Impl.this.b.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (TaskDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = TaskDatabase_Impl.this.b.size(); _i < _size; _i++) {
            TaskDatabase_Impl.this.b.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // After a migration, rebuilds the expected shape of the task table (columns, no foreign
        // keys, the date index) and compares it with the live table.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsTask = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsTask.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsTask.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsTask.put("date", new android.arch.b.b.b.a_2.a_3("date", "INTEGER", true, 0));
        _columnsTask.put("all_day", new android.arch.b.b.b.a_2.a_3("all_day", "INTEGER", true, 0));
        _columnsTask.put("done", new android.arch.b.b.b.a_2.a_3("done", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysTask = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d> _indicesTask = new HashSet<android.arch.b.b.b.a_2.d>(1);
        _indicesTask.add(new android.arch.b.b.b.a_2.d("index_task_date", false, Arrays.asList("date")));
        final android.arch.b.b.b.a_2 _infoTask = new android.arch.b.b.b.a_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final android.arch.b.b.b.a_2 _existingTask = android.arch.b.b.b.a_2.a(_db, "task");
        // Any mismatch stops the open with an exception rather than running against an unexpected
        // schema.
        if (! _infoTask.equals(_existingTask)) {
          throw new IllegalStateException("Migration didn't properly handle task(co.dalverix.done.architecture.model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
      }
    }, "42a681f031e8f48aa7c7f3e3680735c2");
    final android.arch.b.a.c.b_2 _sqliteConfig = android.arch.b.a.c.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d c() {
    // Tracks changes to the task table so observers can be told when it is invalidated.
    return new d(this, "task");
  }

  @Override
  public TaskDao getTaskDao() {
    // Double-checked locking on the volatile field makes sure only one DAO is created, even across
    // threads.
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
