/*
 * Stores and reads TeacherQuery records in the my_teacher_query_table SQLite table through Room,
 * implementing the TeachersQueryDao operations. The constructor builds four reusable statements on
 * the shared RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter, and two shared
 * delete statements. Every write method runs its statement inside a transaction on that database.
 * Each read binds a teacher id or row id, runs a RoomSQLiteQuery through DBUtil, and copies each
 * cursor row, column by column, into a new TeacherQuery. One read returns LiveData that runs its
 * query again whenever the table is reported as changed.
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

import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeachersQueryDao_Impl implements TeachersQueryDao {
  // The database that every adapter, shared statement and query in this class runs against; all
  // transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTeacherQuery;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeacherQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQueries;

  public TeachersQueryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherQuery = new EntityInsertionAdapter<TeacherQuery>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key already exists instead of failing on the
        // constraint, so insert and insertAll behave as upserts. The nine placeholders are filled
        // by bind below in exactly this column order.
        return "INSERT OR REPLACE INTO `my_teacher_query_table`(`id`,`teacherId`,`postedBy`,`postedDate`,`queryTitle`,`queryText`,`postedDateMMddyyyy`,`postedDateMMddyyyyHHmmsstt`,`postedByName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherQuery value) {
        // Each boxed field is bound as SQL NULL when null. Positions are 1-based and must line up
        // with the column list above; for example, teacherId goes to position 2 and postedByName
        // to position 9.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTeacherId());
        }
        if (value.getPostedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPostedBy());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostedDate());
        }
        if (value.getQueryTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQueryTitle());
        }
        if (value.getQueryText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQueryText());
        }
        if (value.getPostedDateMMddyyyy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostedDateMMddyyyy());
        }
        if (value.getPostedDateMMddyyyyHHmmsstt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPostedDateMMddyyyyHHmmsstt());
        }
        if (value.getPostedByName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPostedByName());
        }
      }
    };
    this.__deletionAdapterOfTeacherQuery = new EntityDeletionOrUpdateAdapter<TeacherQuery>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id, so the other fields of the passed object are ignored. An
        // object with a null id binds NULL, and because `id = NULL` is never true in SQL, that
        // object deletes nothing.
        return "DELETE FROM `my_teacher_query_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherQuery value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands the same statement out on acquire,
    // so every caller must release it after use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_teacher_query_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQueries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_teacher_query_table WHERE teacherId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TeacherQuery query) {
    // The transaction is marked successful only after the insert returns, so endTransaction
    // commits it. If insert throws, the finally block ends the transaction without that flag and
    // the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherQuery.insert(query);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TeacherQuery> queries) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through rolls back
      // every row in the call rather than leaving some of them inserted.
      __insertionAdapterOfTeacherQuery.insert(queries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TeacherQuery... queries) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete-by-id statement once for each passed object. With no
      // arguments, nothing is deleted.
      __deletionAdapterOfTeacherQuery.handleMultiple(queries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteQueries(Integer teacherId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQueries.acquire();
    __db.beginTransaction();
    try {
      // A null teacherId binds NULL, and teacherId=NULL matches no rows, so passing null deletes
      // nothing.
      if (teacherId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, teacherId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQueries.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TeacherQuery>> getAllTeacherQueryForTeacher(Integer teacherId) {
    // This query has no ORDER BY, so row order is whatever SQLite returns. The sorted, one-shot
    // variant is getTeacherQueryForTeacher.
    final String _sql = "SELECT * FROM my_teacher_query_table  WHERE teacherId=?";
    // The statement is acquired here but released only in finalize below, because compute may run
    // it many times over the life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, teacherId);
    }
    // compute runs on the database's query executor rather than on the caller's thread. It runs
    // when the LiveData first becomes active and again after each invalidation.
    return new ComputableLiveData<List<TeacherQuery>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TeacherQuery> compute() {
        // The observer is created on the first compute and kept in a field, so later runs do not
        // register it again. A weak observer does not keep this LiveData alive. Any change to
        // my_teacher_query_table calls invalidate, which schedules compute to run again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("my_teacher_query_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column
          // this mapping expects, rather than reading the wrong column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
          final int _cursorIndexOfPostedBy = _cursor.getColumnIndexOrThrow("postedBy");
          final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
          final int _cursorIndexOfQueryTitle = _cursor.getColumnIndexOrThrow("queryTitle");
          final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
          final int _cursorIndexOfPostedDateMMddyyyy = _cursor.getColumnIndexOrThrow("postedDateMMddyyyy");
          final int _cursorIndexOfPostedDateMMddyyyyHHmmsstt = _cursor.getColumnIndexOrThrow("postedDateMMddyyyyHHmmsstt");
          final int _cursorIndexOfPostedByName = _cursor.getColumnIndexOrThrow("postedByName");
          // The list is sized to the row count up front, so it does not need to grow while rows
          // are added.
          final List<TeacherQuery> _result = new ArrayList<TeacherQuery>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherQuery _item;
            _item = new TeacherQuery();
            final Integer _tmpId;
            // Integer columns are checked with isNull because getInt would turn NULL into 0.
            // String columns skip the check because getString already returns null for NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            }
            _item.setTeacherId(_tmpTeacherId);
            final Integer _tmpPostedBy;
            if (_cursor.isNull(_cursorIndexOfPostedBy)) {
              _tmpPostedBy = null;
            } else {
              _tmpPostedBy = _cursor.getInt(_cursorIndexOfPostedBy);
            }
            _item.setPostedBy(_tmpPostedBy);
            final String _tmpPostedDate;
            _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
            _item.setPostedDate(_tmpPostedDate);
            final String _tmpQueryTitle;
            _tmpQueryTitle = _cursor.getString(_cursorIndexOfQueryTitle);
            _item.setQueryTitle(_tmpQueryTitle);
            final String _tmpQueryText;
            _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
            _item.setQueryText(_tmpQueryText);
            final String _tmpPostedDateMMddyyyy;
            _tmpPostedDateMMddyyyy = _cursor.getString(_cursorIndexOfPostedDateMMddyyyy);
            _item.setPostedDateMMddyyyy(_tmpPostedDateMMddyyyy);
            final String _tmpPostedDateMMddyyyyHHmmsstt;
            _tmpPostedDateMMddyyyyHHmmsstt = _cursor.getString(_cursorIndexOfPostedDateMMddyyyyHHmmsstt);
            _item.setPostedDateMMddyyyyHHmmsstt(_tmpPostedDateMMddyyyyHHmmsstt);
            final String _tmpPostedByName;
            _tmpPostedByName = _cursor.getString(_cursorIndexOfPostedByName);
            _item.setPostedByName(_tmpPostedByName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query statement is released only when this object is garbage-collected, since
        // compute may still need it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<TeacherQuery> getTeacherQueryForTeacher(Integer teacherId) {
    // Unlike the LiveData version, rows come back newest id first. The statement is released in
    // finally after its single run.
    final String _sql = "SELECT * FROM my_teacher_query_table WHERE teacherId =? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, teacherId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfPostedBy = _cursor.getColumnIndexOrThrow("postedBy");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      final int _cursorIndexOfQueryTitle = _cursor.getColumnIndexOrThrow("queryTitle");
      final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
      final int _cursorIndexOfPostedDateMMddyyyy = _cursor.getColumnIndexOrThrow("postedDateMMddyyyy");
      final int _cursorIndexOfPostedDateMMddyyyyHHmmsstt = _cursor.getColumnIndexOrThrow("postedDateMMddyyyyHHmmsstt");
      final int _cursorIndexOfPostedByName = _cursor.getColumnIndexOrThrow("postedByName");
      final List<TeacherQuery> _result = new ArrayList<TeacherQuery>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeacherQuery _item;
        _item = new TeacherQuery();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        final Integer _tmpPostedBy;
        if (_cursor.isNull(_cursorIndexOfPostedBy)) {
          _tmpPostedBy = null;
        } else {
          _tmpPostedBy = _cursor.getInt(_cursorIndexOfPostedBy);
        }
        _item.setPostedBy(_tmpPostedBy);
        final String _tmpPostedDate;
        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
        _item.setPostedDate(_tmpPostedDate);
        final String _tmpQueryTitle;
        _tmpQueryTitle = _cursor.getString(_cursorIndexOfQueryTitle);
        _item.setQueryTitle(_tmpQueryTitle);
        final String _tmpQueryText;
        _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
        _item.setQueryText(_tmpQueryText);
        final String _tmpPostedDateMMddyyyy;
        _tmpPostedDateMMddyyyy = _cursor.getString(_cursorIndexOfPostedDateMMddyyyy);
        _item.setPostedDateMMddyyyy(_tmpPostedDateMMddyyyy);
        final String _tmpPostedDateMMddyyyyHHmmsstt;
        _tmpPostedDateMMddyyyyHHmmsstt = _cursor.getString(_cursorIndexOfPostedDateMMddyyyyHHmmsstt);
        _item.setPostedDateMMddyyyyHHmmsstt(_tmpPostedDateMMddyyyyHHmmsstt);
        final String _tmpPostedByName;
        _tmpPostedByName = _cursor.getString(_cursorIndexOfPostedByName);
        _item.setPostedByName(_tmpPostedByName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TeacherQuery findTeacherQueryForTeacherId(int id) {
    final String _sql = "SELECT * FROM my_teacher_query_table WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int parameter is bound directly; as a primitive it can never be null, so the null branch
    // used by the other queries is not needed.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfPostedBy = _cursor.getColumnIndexOrThrow("postedBy");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      final int _cursorIndexOfQueryTitle = _cursor.getColumnIndexOrThrow("queryTitle");
      final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
      final int _cursorIndexOfPostedDateMMddyyyy = _cursor.getColumnIndexOrThrow("postedDateMMddyyyy");
      final int _cursorIndexOfPostedDateMMddyyyyHHmmsstt = _cursor.getColumnIndexOrThrow("postedDateMMddyyyyHHmmsstt");
      final int _cursorIndexOfPostedByName = _cursor.getColumnIndexOrThrow("postedByName");
      final TeacherQuery _result;
      // Only the first row is mapped. If no row matches the id, the method returns null rather
      // than an empty TeacherQuery.
      if(_cursor.moveToFirst()) {
        _result = new TeacherQuery();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _result.setTeacherId(_tmpTeacherId);
        final Integer _tmpPostedBy;
        if (_cursor.isNull(_cursorIndexOfPostedBy)) {
          _tmpPostedBy = null;
        } else {
          _tmpPostedBy = _cursor.getInt(_cursorIndexOfPostedBy);
        }
        _result.setPostedBy(_tmpPostedBy);
        final String _tmpPostedDate;
        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
        _result.setPostedDate(_tmpPostedDate);
        final String _tmpQueryTitle;
        _tmpQueryTitle = _cursor.getString(_cursorIndexOfQueryTitle);
        _result.setQueryTitle(_tmpQueryTitle);
        final String _tmpQueryText;
        _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
        _result.setQueryText(_tmpQueryText);
        final String _tmpPostedDateMMddyyyy;
        _tmpPostedDateMMddyyyy = _cursor.getString(_cursorIndexOfPostedDateMMddyyyy);
        _result.setPostedDateMMddyyyy(_tmpPostedDateMMddyyyy);
        final String _tmpPostedDateMMddyyyyHHmmsstt;
        _tmpPostedDateMMddyyyyHHmmsstt = _cursor.getString(_cursorIndexOfPostedDateMMddyyyyHHmmsstt);
        _result.setPostedDateMMddyyyyHHmmsstt(_tmpPostedDateMMddyyyyHHmmsstt);
        final String _tmpPostedByName;
        _tmpPostedByName = _cursor.getString(_cursorIndexOfPostedByName);
        _result.setPostedByName(_tmpPostedByName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
