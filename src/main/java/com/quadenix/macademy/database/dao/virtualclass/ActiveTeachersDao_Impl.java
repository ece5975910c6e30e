/*
 * Implements the teacher-table operations against one RoomDatabase. Writes go through adapters and
 * shared statements built once in the constructor, and each write runs in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, run it, and copy each cursor row into a new ActiveTeacher column
 * by column, keeping SQL NULL as Java null. The observable read rebuilds its list on the
 * database's query executor whenever the invalidation tracker reports a change to
 * my_active_teachers_table.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * All write helpers are created once per instance and reused on every call, so one instance should
 * live as long as the database it wraps.
 */
public final class ActiveTeachersDao_Impl implements ActiveTeachersDao {
  /**
   * Every statement, transaction and invalidation observer in this class is tied to this database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement text and the bind logic shared by insert and insertAll.
   */
  private final EntityInsertionAdapter<ActiveTeacher> __insertionAdapterOfActiveTeacher;

  /**
   * Deletes by connectionID only, so the entities passed to delete need only that field set to
   * match a row.
   */
  private final EntityDeletionOrUpdateAdapter<ActiveTeacher> __deletionAdapterOfActiveTeacher;

  /**
   * Reused compiled statement for deleteAll; acquire and release must be paired so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused compiled statement for deleteTeacher, holding one placeholder for the learner id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeacher;

  /**
   * Only builds statement templates here; no SQL runs until a DAO method is called.
   */
  public ActiveTeachersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveTeacher = new EntityInsertionAdapter<ActiveTeacher>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing key or unique constraint
        // removes the old row first, so re-inserting a teacher overwrites it instead of failing.
        // The thirteen column names must stay in the same order as the bind indices below.
        return "INSERT OR REPLACE INTO `my_active_teachers_table`(`connectionID`,`teacherName`,`firstName`,`lastName`,`faculty`,`institute`,`teacherId`,`learnerId`,`status`,`validity`,`createdDate`,`actionDate`,`availableContentCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveTeacher value) {
        if (value.getConnectionID() == null) {
          stmt.bindNull(1);
        } else {
          // Integer fields are widened to long for SQLite, which stores all whole numbers as
          // 64-bit.
          stmt.bindLong(1, value.getConnectionID());
        }
        if (value.getTeacherName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTeacherName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getFaculty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFaculty());
        }
        if (value.getInstitute() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstitute());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTeacherId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(8);
        } else {
          // learnerId is read from the entity as a number and stored with bindLong, while the
          // queries below bind the learner id argument as a String.
          stmt.bindLong(8, value.getLearnerId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStatus());
        }
        if (value.getValidity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getValidity());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        if (value.getActionDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActionDate());
        }
        if (value.getAvailableContentCount() == null) {
          stmt.bindNull(13);
        } else {
          // Last placeholder; adding a column means extending both the column list and these
          // indices together.
          stmt.bindLong(13, value.getAvailableContentCount());
        }
      }
    };
    this.__deletionAdapterOfActiveTeacher = new EntityDeletionOrUpdateAdapter<ActiveTeacher>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by connectionID alone; a null connectionID binds NULL, and NULL = NULL is
        // not true in SQL, so such an entity deletes nothing.
        return "DELETE FROM `my_active_teachers_table` WHERE `connectionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveTeacher value) {
        // Binds only placeholder 1; the other fields of the entity are ignored.
        if (value.getConnectionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getConnectionID());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every learner's rows are removed.
        final String _query = "DELETE FROM my_active_teachers_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTeacher = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one learner, not one teacher, despite the method name.
        final String _query = "DELETE FROM my_active_teachers_table WHERE learnerId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ActiveTeacher activeTeacher) {
    // The transaction brackets the write so an exception before setTransactionSuccessful rolls it
    // back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveTeacher.insert(activeTeacher);
      // Marks the commit; without it, endTransaction discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ActiveTeacher> activeTeachers) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if the third of five rows fails, the first two are
      // rolled back too. An empty list commits with no change.
      __insertionAdapterOfActiveTeacher.insert(activeTeachers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActiveTeacher... activeTeacher) {
    __db.beginTransaction();
    try {
      // Binds and executes the delete statement once per entity inside this single transaction, so
      // all deletions commit together or none do.
      __deletionAdapterOfActiveTeacher.handleMultiple(activeTeacher);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction starts so that release in finally always has a statement to
    // return.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is handed back whether or not the
      // delete succeeded.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteTeacher(final String learnerId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeacher.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null learner id binds NULL, and learnerId = NULL matches no row, so nothing is deleted.
      if (learnerId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, learnerId);
      }
      // Runs the delete; the count of removed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTeacher.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ActiveTeacher>> getAllActListLiveData() {
    // Uses the default binary collation, unlike getAllActiveTeachers: names "bob", "Alice", "Carl"
    // come back as Alice, Carl, bob here but Alice, bob, Carl there.
    final String _sql = "SELECT * FROM my_active_teachers_table ORDER BY teacherName ASC";
    // A pooled query with zero arguments; it is kept for the life of the LiveData and released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each compute runs on the query executor, not the caller's thread, and the result is
    // delivered through getLiveData.
    return new ComputableLiveData<List<ActiveTeacher>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ActiveTeacher> compute() {
        // The observer is registered lazily on the first compute and only once, so later
        // recomputes do not add duplicates.
        if (_observer == null) {
          // Listens only to my_active_teachers_table, so changes to other tables do not trigger a
          // reload.
          _observer = new InvalidationTracker.Observer("my_active_teachers_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so compute runs again and the LiveData receives a fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable for as
          // long as this object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the query synchronously on the executor thread; the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query, and getColumnIndexOrThrow fails
          // fast if the table lacks a column.
          final int _cursorIndexOfConnectionID = _cursor.getColumnIndexOrThrow("connectionID");
          final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
          final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
          final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfValidity = _cursor.getColumnIndexOrThrow("validity");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfActionDate = _cursor.getColumnIndexOrThrow("actionDate");
          final int _cursorIndexOfAvailableContentCount = _cursor.getColumnIndexOrThrow("availableContentCount");
          // getCount is used to presize the list; an empty table yields an empty list, not null.
          final List<ActiveTeacher> _result = new ArrayList<ActiveTeacher>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveTeacher _item;
            _item = new ActiveTeacher();
            final Integer _tmpConnectionID;
            // The isNull check keeps SQL NULL as a null Integer, since getInt alone would turn it
            // into 0.
            if (_cursor.isNull(_cursorIndexOfConnectionID)) {
              _tmpConnectionID = null;
            } else {
              _tmpConnectionID = _cursor.getInt(_cursorIndexOfConnectionID);
            }
            _item.setConnectionID(_tmpConnectionID);
            // Text columns need no null check because getString already returns null for SQL NULL.
            _item.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
            _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
            final Integer _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            }
            _item.setTeacherId(_tmpTeacherId);
            final Integer _tmpLearnerId;
            if (_cursor.isNull(_cursorIndexOfLearnerId)) {
              _tmpLearnerId = null;
            } else {
              _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
            }
            _item.setLearnerId(_tmpLearnerId);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final Integer _tmpValidity;
            if (_cursor.isNull(_cursorIndexOfValidity)) {
              _tmpValidity = null;
            } else {
              _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
            }
            _item.setValidity(_tmpValidity);
            _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _item.setActionDate(_cursor.getString(_cursorIndexOfActionDate));
            final Integer _tmpAvailableContentCount;
            if (_cursor.isNull(_cursorIndexOfAvailableContentCount)) {
              _tmpAvailableContentCount = null;
            } else {
              _tmpAvailableContentCount = _cursor.getInt(_cursorIndexOfAvailableContentCount);
            }
            _item.setAvailableContentCount(_tmpAvailableContentCount);
            _result.add(_item);
          }
          // A new list is built on every compute, so observers never see a previous list being
          // changed.
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this object is garbage-collected, because compute
        // may reuse it any number of times before then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ActiveTeacher> getAllActiveTeachers(final String learnerId) {
    // COLLATE NOCASE sorts ASCII letters case-insensitively, so "bob" lands between "Alice" and
    // "Carl".
    final String _sql = "SELECT * FROM my_active_teachers_table WHERE learnerId =? ORDER BY teacherName COLLATE NOCASE ASC";
    // Acquired with one argument slot, which must match the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null learner id binds NULL, which matches no row under learnerId = ?, so the result is an
    // empty list.
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    // The statement stays bound until release in finally, which returns it to the pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfConnectionID = _cursor.getColumnIndexOrThrow("connectionID");
      final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfValidity = _cursor.getColumnIndexOrThrow("validity");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfActionDate = _cursor.getColumnIndexOrThrow("actionDate");
      final int _cursorIndexOfAvailableContentCount = _cursor.getColumnIndexOrThrow("availableContentCount");
      // Presized from the row count; no matching rows gives an empty list.
      final List<ActiveTeacher> _result = new ArrayList<ActiveTeacher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveTeacher _item;
        _item = new ActiveTeacher();
        final Integer _tmpConnectionID;
        if (_cursor.isNull(_cursorIndexOfConnectionID)) {
          _tmpConnectionID = null;
        } else {
          _tmpConnectionID = _cursor.getInt(_cursorIndexOfConnectionID);
        }
        _item.setConnectionID(_tmpConnectionID);
        _item.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpValidity;
        if (_cursor.isNull(_cursorIndexOfValidity)) {
          _tmpValidity = null;
        } else {
          _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
        }
        _item.setValidity(_tmpValidity);
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setActionDate(_cursor.getString(_cursorIndexOfActionDate));
        final Integer _tmpAvailableContentCount;
        if (_cursor.isNull(_cursorIndexOfAvailableContentCount)) {
          _tmpAvailableContentCount = null;
        } else {
          _tmpAvailableContentCount = _cursor.getInt(_cursorIndexOfAvailableContentCount);
        }
        _item.setAvailableContentCount(_tmpAvailableContentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool, so the pooled object is
      // never reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActiveTeacher> getFilteredActiveTeacher(final String searchQuery) {
    // The argument is wrapped in % on both sides, so "an" matches "Anna" and "Dan"; SQLite LIKE
    // ignores ASCII case by default. Any % or _ in the search text also acts as a wildcard, and
    // results sort in descending name order.
    final String _sql = "SELECT * FROM my_active_teachers_table WHERE teacherName LIKE '%' || ? || '%' ORDER BY teacherName DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search text makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches nothing,
    // so an empty list is returned.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // The search is not limited to one learner; rows of all learners are searched.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfConnectionID = _cursor.getColumnIndexOrThrow("connectionID");
      final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfValidity = _cursor.getColumnIndexOrThrow("validity");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfActionDate = _cursor.getColumnIndexOrThrow("actionDate");
      final int _cursorIndexOfAvailableContentCount = _cursor.getColumnIndexOrThrow("availableContentCount");
      // Presized from the row count, so a search with no hits returns an empty list rather than
      // null.
      final List<ActiveTeacher> _result = new ArrayList<ActiveTeacher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveTeacher _item;
        _item = new ActiveTeacher();
        final Integer _tmpConnectionID;
        if (_cursor.isNull(_cursorIndexOfConnectionID)) {
          _tmpConnectionID = null;
        } else {
          _tmpConnectionID = _cursor.getInt(_cursorIndexOfConnectionID);
        }
        _item.setConnectionID(_tmpConnectionID);
        _item.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpValidity;
        if (_cursor.isNull(_cursorIndexOfValidity)) {
          _tmpValidity = null;
        } else {
          _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
        }
        _item.setValidity(_tmpValidity);
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setActionDate(_cursor.getString(_cursorIndexOfActionDate));
        final Integer _tmpAvailableContentCount;
        if (_cursor.isNull(_cursorIndexOfAvailableContentCount)) {
          _tmpAvailableContentCount = null;
        } else {
          _tmpAvailableContentCount = _cursor.getInt(_cursorIndexOfAvailableContentCount);
        }
        _item.setAvailableContentCount(_tmpAvailableContentCount);
        _result.add(_item);
      }
      // The list keeps the descending name order from the SQL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActiveTeacher findActiveTeacher(final String learnerId, final int teacherId) {
    // Both conditions must match; the teacher id is a primitive int, so only the learner id can be
    // NULL.
    final String _sql = "SELECT * FROM my_active_teachers_table WHERE learnerId=? AND teacherId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    _argIndex = 2;
    // Placeholder 2 takes the int teacher id widened to long; there is no null branch because a
    // primitive cannot be null.
    _statement.bindLong(_argIndex, teacherId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfConnectionID = _cursor.getColumnIndexOrThrow("connectionID");
      final int _cursorIndexOfTeacherName = _cursor.getColumnIndexOrThrow("teacherName");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfValidity = _cursor.getColumnIndexOrThrow("validity");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
      final int _cursorIndexOfActionDate = _cursor.getColumnIndexOrThrow("actionDate");
      final int _cursorIndexOfAvailableContentCount = _cursor.getColumnIndexOrThrow("availableContentCount");
      // Declared final and assigned on both branches, so the method either returns a filled entity
      // or null.
      final ActiveTeacher _result;
      // Only the first row is read; if several rows match, the rest are ignored, and their order
      // is not defined because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new ActiveTeacher();
        final Integer _tmpConnectionID;
        if (_cursor.isNull(_cursorIndexOfConnectionID)) {
          _tmpConnectionID = null;
        } else {
          _tmpConnectionID = _cursor.getInt(_cursorIndexOfConnectionID);
        }
        _result.setConnectionID(_tmpConnectionID);
        _result.setTeacherName(_cursor.getString(_cursorIndexOfTeacherName));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _result.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _result.setTeacherId(_tmpTeacherId);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final Integer _tmpValidity;
        if (_cursor.isNull(_cursorIndexOfValidity)) {
          _tmpValidity = null;
        } else {
          _tmpValidity = _cursor.getInt(_cursorIndexOfValidity);
        }
        _result.setValidity(_tmpValidity);
        _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setActionDate(_cursor.getString(_cursorIndexOfActionDate));
        final Integer _tmpAvailableContentCount;
        if (_cursor.isNull(_cursorIndexOfAvailableContentCount)) {
          _tmpAvailableContentCount = null;
        } else {
          _tmpAvailableContentCount = _cursor.getInt(_cursorIndexOfAvailableContentCount);
        }
        _result.setAvailableContentCount(_tmpAvailableContentCount);
      } else {
        // No matching row, or a null learner id, yields null, so callers must check for null
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled statement are freed on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
