/*
 * Implements LoginResponseDao over a RoomDatabase for login_reponse_table, mapping each
 * LoginResponseTable to fourteen columns. Writes use a reusable INSERT OR REPLACE helper and a
 * shared DELETE statement, each inside a transaction that rolls back if the call throws. The read
 * path returns LiveData. The list is computed on the database's query executor, and an
 * invalidation observer registered on the first computation makes it recompute whenever the table
 * is written. Boolean fields are stored as 1 or 0 and read back as null, true or false, so an
 * unset flag stays distinct from false.
 */
package com.quadenix.macademy.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.database.models.LoginResponseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Silences unchecked warnings from calling the raw-typed adapter field with a LoginResponseTable.
 */
@SuppressWarnings("unchecked")
public final class LoginResponseDao_Impl implements LoginResponseDao {
  /**
   * Source of the transactions, the query executor and the invalidation tracker that the LiveData
   * query uses.
   */
  private final RoomDatabase db;

  /**
   * Compiled once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Shared DELETE without a WHERE clause, used only by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public LoginResponseDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<LoginResponseTable>(db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders, bound in this column order by bind below, so a new column means
        // extending the column list, the VALUES count and bind together. OR REPLACE swaps out an
        // existing row that conflicts on a uniqueness constraint instead of failing.
        return "INSERT OR REPLACE INTO `login_reponse_table`(`isError`,`errorMessage`,`errorCode`,`learnerId`,`isTeacher`,`firstName`,`lastName`,`userName`,`email`,`contactNo`,`languageId`,`isActive`,`isSubscribed`,`subscriptionEndDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginResponseTable value) {
        final Integer _tmp;
        // A Boolean becomes 1 or 0 for SQLite, which has no boolean type, and null stays null so
        // it binds as SQL NULL. For example, isError true binds 1 and an unset isError binds NULL.
        _tmp = value.getIsError() == null ? null : (value.getIsError() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getErrorMessage());
        }
        // errorCode and learnerId are nullable numbers; checking first avoids unboxing null inside
        // bindLong.
        if (value.getErrorCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getErrorCode());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLearnerId());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getIsTeacher() == null ? null : (value.getIsTeacher() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContactNo());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLanguageId());
        }
        final Integer _tmp_2;
        _tmp_2 = value.getIsActive() == null ? null : (value.getIsActive() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getIsSubscribed() == null ? null : (value.getIsSubscribed() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        // subscriptionEndDate is bound as text exactly as the getter returns it; no date parsing
        // happens here.
        if (value.getSubscriptionEndDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubscriptionEndDate());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM login_reponse_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(LoginResponseTable loginResponseTable) {
    // If insert throws, endTransaction runs without setTransactionSuccessful and the row is rolled
    // back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(loginResponseTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // returned even if the delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LoginResponseTable>> getAllLiveLoginResponse() {
    // NULL learnerId values sort before all numbers in SQLite's ascending order.
    final String _sql = "SELECT * from login_reponse_table ORDER BY learnerId ASC";
    // Acquired once and kept for the LiveData's lifetime, because compute reruns this same query
    // on every invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread; getLiveData at
    // the end returns the LiveData that receives each computed list.
    return new ComputableLiveData<List<LoginResponseTable>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LoginResponseTable> compute() {
        // The observer is created on the first computation and kept in a field; the null check
        // stops a second registration on later recomputes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("login_reponse_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to login_reponse_table marks the data stale, and invalidate schedules
              // compute again so observers get a fresh list.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so it keeps firing only while the _observer
          // field holds a strong reference to it.
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs again on each computation. The cursor is closed in finally, but the
        // statement is not released, because the next recompute reuses it.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
          final int _cursorIndexOfIsTeacher = _cursor.getColumnIndexOrThrow("isTeacher");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfContactNo = _cursor.getColumnIndexOrThrow("contactNo");
          final int _cursorIndexOfLanguageId = _cursor.getColumnIndexOrThrow("languageId");
          final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
          final int _cursorIndexOfSubscriptionEndDate = _cursor.getColumnIndexOrThrow("subscriptionEndDate");
          // getCount presizes the list to the row count.
          final List<LoginResponseTable> _result = new ArrayList<LoginResponseTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoginResponseTable _item;
            _item = new LoginResponseTable();
            final Boolean _tmpIsError;
            final Integer _tmp;
            // isNull is read before getInt because getInt returns 0 for NULL, which the conversion
            // below would turn into false instead of null.
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsError);
            }
            // Any non-zero integer reads back as true: 1 or 2 gives true, 0 gives false, and NULL
            // gives null.
            _tmpIsError = _tmp == null ? null : _tmp != 0;
            _item.setIsError(_tmpIsError);
            final String _tmpErrorMessage;
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            _item.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpErrorCode;
            // Integer columns get the same NULL check, so a missing errorCode or learnerId stays
            // null rather than 0.
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _item.setErrorCode(_tmpErrorCode);
            final Integer _tmpLearnerId;
            if (_cursor.isNull(_cursorIndexOfLearnerId)) {
              _tmpLearnerId = null;
            } else {
              _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
            }
            _item.setLearnerId(_tmpLearnerId);
            final Boolean _tmpIsTeacher;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsTeacher)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTeacher);
            }
            _tmpIsTeacher = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setIsTeacher(_tmpIsTeacher);
            final String _tmpFirstName;
            // Text columns need no NULL check, since getString returns null for a NULL value.
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpContactNo;
            _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
            _item.setContactNo(_tmpContactNo);
            final String _tmpLanguageId;
            _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
            _item.setLanguageId(_tmpLanguageId);
            final Boolean _tmpIsActive;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            }
            _tmpIsActive = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setIsActive(_tmpIsActive);
            final Boolean _tmpIsSubscribed;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            }
            _tmpIsSubscribed = _tmp_3 == null ? null : _tmp_3 != 0;
            _item.setIsSubscribed(_tmpIsSubscribed);
            final String _tmpSubscriptionEndDate;
            _tmpSubscriptionEndDate = _cursor.getString(_cursorIndexOfSubscriptionEndDate);
            _item.setSubscriptionEndDate(_tmpSubscriptionEndDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this object is garbage collected, so the statement
      // stays valid for every recompute until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
