/*
 * Implements GetMyCourseResponseDao against a RoomDatabase. The insertion adapter turns a
 * MyCourseResponse into the four parameters of an INSERT OR REPLACE, and a shared statement runs
 * the table-wide delete. A ComputableLiveData reads the table on Room's query executor and reads
 * it again whenever the invalidation tracker reports a write. Both writes run in a transaction
 * that commits only if setTransactionSuccessful is reached before endTransaction.
 */
package com.quadenix.macademy.database.dao.mycourse;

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

import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;

import java.util.Set;

@SuppressWarnings("unchecked")
public final class GetMyCourseResponseDao_Impl implements GetMyCourseResponseDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and binds each entity's values into it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyCourseResponse;

  /**
   * Reuses one compiled DELETE across calls; each use must acquire it and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GetMyCourseResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyCourseResponse = new EntityInsertionAdapter<MyCourseResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_course_response_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCourseResponse value) {
        // Nullable fields are bound with bindNull because unboxing a null Integer for bindLong
        // would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp;
        // The Boolean flag is stored as an integer: true becomes 1, false becomes 0, and null
        // stays null.
        _tmp = value.getIsError() == null ? null : (value.getIsError() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorMessage());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getErrorCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_course_response_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(MyCourseResponse categoryCourseResponse) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyCourseResponse.insert(categoryCourseResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement returns for reuse even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<MyCourseResponse> getAllLiveCatalogCategory() {
    final String _sql = "SELECT * from my_course_response_table";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<MyCourseResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MyCourseResponse compute() {
        // The observer is made once, on the first compute, and added weakly, so the tracker does
        // not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("my_course_response_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so compute runs again and the LiveData emits the new row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each lookup throws if the column is absent from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
          final MyCourseResponse _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new MyCourseResponse();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Boolean _tmpIsError;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsError);
            }
            // Any nonzero stored value reads back as true, so 2 gives true and 0 gives false.
            _tmpIsError = _tmp == null ? null : _tmp != 0;
            _result.setIsError(_tmpIsError);
            final String _tmpErrorMessage;
            // The SQLite cursor returns null for a null column, so no isNull check is needed here.
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            _result.setErrorMessage(_tmpErrorMessage);
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _result.setErrorCode(_tmpErrorCode);
          } else {
            // An empty table produces a null value for observers.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the acquired query to Room's pool once this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
