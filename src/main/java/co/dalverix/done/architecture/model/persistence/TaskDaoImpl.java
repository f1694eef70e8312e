package co.dalverix.done.architecture.model.persistence;

import android.arch.b.b.f;
import android.arch.b.b.i;
import android.arch.b.b.j;
import android.database.Cursor;

import co.dalverix.done.architecture.model.Reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Reminder rows to and from the task table, one column per field.
 */
@SuppressWarnings("unchecked")
public class TaskDaoImpl implements TaskDao {
  private final f __db;

  private final android.arch.b.b.c __insertionAdapterOfReminder;

  private final android.arch.b.b.b_2 __deletionAdapterOfReminder;

  private final j __preparedStmtOfDeleteCompleted;

  public TaskDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new android.arch.b.b.c<Reminder>(__db) {
      @Override
      public String a() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new id, while a nonzero id
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `task`(`id`,`name`,`date`,`all_day`,`done`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Reminder value) {
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          // A null name is bound as SQL NULL, which the nullable name column allows.
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        stmt.a(3, value.getDate());
        final int _tmp;
        // Booleans are stored as 1 or 0 in the INTEGER columns.
        _tmp = value.isAllDay() ? 1 : 0;
        stmt.a(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDone() ? 1 : 0;
        stmt.a(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfReminder = new android.arch.b.b.b_2<Reminder>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `task` WHERE `id` = ?";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Reminder value) {
        stmt.a(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCompleted = new j(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM task WHERE done = 1";
        return _query;
      }
    };
  }

  @Override
  public Reminder getTask(long id) {
    final String _sql = "SELECT * FROM task WHERE id = ?";
    final i _statement = i.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAllDay = _cursor.getColumnIndexOrThrow("all_day");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      final Reminder _result;
      // At most one row can match because id is the primary key.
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
        // Any nonzero stored value reads back as true.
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
      _statement.b();
    }
  }

  @Override
  public List<Reminder> getAllTasks() {
    final String _sql = "SELECT * FROM task";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAllDay = _cursor.getColumnIndexOrThrow("all_day");
      final int _cursorIndexOfDone = _cursor.getColumnIndexOrThrow("done");
      // Sizing the list from the row count avoids resizing as rows are added.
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
      _statement.b();
    }
  }

  @Override
  public long[] insert(Reminder... tasks) {
    // Every insert runs in one transaction, so either all rows are written or none are.
    __db.f();
    try {
      // Returns one row id per reminder, in the order they were passed.
      long[] _result = __insertionAdapterOfReminder.a(tasks);
      // Without marking success here, ending the transaction in finally would roll it back.
      __db.h();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public int delete(Reminder... tasks) {
    int _total = 0;
    __db.f();
    try {
      // Ids not present in the table are skipped and do not add to the total.
      int _result = __deletionAdapterOfReminder.a(tasks);
      _total += _result;
      __db.h();
      return _total;
    } finally {
      __db.g();
    }
  }

  @Override
  public long getMaxId() {
    final String _sql = "SELECT max(id) FROM task";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // max(id) on an empty table yields NULL, and getLong reads that as 0, so an empty table
        // gives 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public int deleteCompleted() {
    // The prepared statement is borrowed here and handed back in finally so it can be reused.
    final android.arch.b.a.f _stmt = __preparedStmtOfDeleteCompleted.c();
    __db.f();
    try {
      // Returns the number of completed tasks that were removed.
      final int _result = _stmt.a();
      __db.h();
      return _result;
    } finally {
      __db.g();
      __preparedStmtOfDeleteCompleted.a(_stmt);
    }
  }
}
