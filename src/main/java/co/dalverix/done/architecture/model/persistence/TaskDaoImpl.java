/*
 * Implements TaskDao over a Room database, turning rows of the task table into Reminder objects
 * and back. The constructor builds three reusable statements on the same database: insert, delete
 * by id, and delete completed rows. Each write method runs its statement inside a database
 * transaction, so a batch either commits as a whole or rolls back. The read methods acquire a
 * pooled query and read columns by name through a Cursor. They always close the cursor and release
 * the query in a finally block.
 */
package co.dalverix.done.architecture.model.persistence;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import co.dalverix.done.architecture.model.Reminder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TaskDaoImpl implements TaskDao {
  /**
   * Database that every query and transaction in this class runs against; the three statement
   * objects built in the constructor share it.
   */
  private final RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfReminder;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfReminder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCompleted;

  public TaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new android.arch.persistence.room.EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id; any other
        // id replaces the row holding that id, e.g. a Reminder with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `task`(`id`,`name`,`date`,`all_day`,`done`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getId());
        // The name column accepts NULL, so a missing message is bound as NULL rather than passed
        // to bindString.
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        stmt.bindLong(3, value.getTime());
        final int _tmp;
        // Booleans are stored as 0 or 1 in the INTEGER columns all_day and done.
        _tmp = value.isAllDay() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDone() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfReminder = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Reminder value) {
        // Only the id is bound, so a Reminder deletes the row with its id whatever its other
        // fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose done flag the insert adapter stored as 1.
        final String _query = "DELETE FROM task WHERE done = 1";
        return _query;
      }
    };
  }

  @Override
  public Reminder getTask(long id) {
    final String _sql = "SELECT * FROM task WHERE id = ?";
    // Pooled query with one argument; it is released in the finally block so the pool can reuse
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so SELECT * does not depend on column order; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAllDay = _cursor.getColumnIndexOrThrow("all_day");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      final Reminder _result;
      // Only the first matching row is read; when no row has this id the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        // Any nonzero stored value reads as true.
        _tmpAllDay = _tmp != 0;
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_1 != 0;
        _result = new Reminder(_tmpId,_tmpName,_tmpDateTime,_tmpAllDay,_tmpDone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Reminder> getAllTasks() {
    final String _sql = "SELECT * FROM task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAllDay = _cursor.getColumnIndexOrThrow("all_day");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Reminder _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpAllDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllDay);
        _tmpAllDay = _tmp != 0;
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_1 != 0;
        _item = new Reminder(_tmpId,_tmpName,_tmpDateTime,_tmpAllDay,_tmpDone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] insert(Reminder... tasks) {
    // If any row fails, endTransaction runs without setTransactionSuccessful and rolls back every
    // insert of the batch.
    __db.beginTransaction();
    try {
      // Holds the row id of each task in argument order; with AUTOINCREMENT, a task passed with id
      // 0 gets an id larger than any the table has held.
      long[] _result = __insertionAdapterOfReminder.insertAndReturnIdsArray(tasks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(Reminder... tasks) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows deleted; a task whose id matches no row adds
      // nothing.
      int _result = __deletionAdapterOfReminder.handleMultiple(tasks);
      _total += _result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getMaxId() {
    final String _sql = "SELECT max(id) FROM task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // max(id) yields one row even for an empty table, and that row's value is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteCompleted() {
    // The compiled statement is shared and reused; it is released only after the transaction ends.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCompleted.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when no task is done.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCompleted.release(_stmt);
    }
  }
}
