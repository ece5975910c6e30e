/*
 * Backs the catalog-response DAO on a RoomDatabase. insert writes one response through a prepared
 * INSERT OR REPLACE, and deleteAll clears the table with the shared DELETE statement.
 * getAllLiveCatalogCategory returns a LiveData that reads the first row on the database's query
 * executor. That LiveData registers an invalidation observer on its first computation, so each
 * later write through __db to catalog_categories_table triggers a fresh read.
 */
package com.quadenix.macademy.database.dao.catalog;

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

import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;

import java.util.Set;

/**
 * Written by hand in the style of the generated DAOs (same statements as GetMyCourseResponseDao_Impl
 * on catalog_categories_table, whose id may be NULL). Every write runs inside a transaction on __db.
 */
@SuppressWarnings("unchecked")
public final class GetCatalogCourseResponseDao_Impl implements GetCatalogCourseResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGetCatalogCoursesResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GetCatalogCourseResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetCatalogCoursesResponse = new EntityInsertionAdapter<GetCatalogCoursesResponse>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes with a stored row's unique key overwrites it rather than raising
        // a conflict error.
        return "INSERT OR REPLACE INTO `catalog_categories_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetCatalogCoursesResponse value) {
        // This null check and the two below exist because bindLong takes a primitive and
        // bindString rejects null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final Integer _tmp;
        // Booleans are stored as integers: true gives 1, false gives 0, null gives NULL.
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
    // One statement object is reused across calls, so every acquire must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalog_categories_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(GetCatalogCoursesResponse catalogCourses) {
    __db.beginTransaction();
    try {
      // Writes one row per call. If it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the write back.
      __insertionAdapterOfGetCatalogCoursesResponse.insert(catalogCourses);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<GetCatalogCoursesResponse> getAllLiveCatalogCategory() {
    final String _sql = "SELECT * from catalog_categories_table";
    // Acquired once and kept for the LiveData's whole life, because every recomputation reruns
    // this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on the query executor when the LiveData becomes active, and
    // again after each invalidate while it is active.
    return new ComputableLiveData<GetCatalogCoursesResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected GetCatalogCoursesResponse compute() {
        // Created lazily on the first computation, so the observer is registered once and away
        // from the caller's thread.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("catalog_categories_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so that compute runs again and delivers the new first row.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference and does not hold this LiveData alive; the
          // _observer field is what keeps the observer reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
          final GetCatalogCoursesResponse _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new GetCatalogCoursesResponse();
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
            // Any nonzero stored value reads as true (2 gives true, 0 gives false), and NULL stays
            // null.
            _tmpIsError = _tmp == null ? null : _tmp != 0;
            _result.setIsError(_tmpIsError);
            final String _tmpErrorMessage;
            // getString returns null for a NULL column, so no separate check is needed.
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
            // An empty table yields null, not an object with empty fields.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for the next recomputation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the garbage collector finalizes this object,
        // so when that happens is outside the code's control.
        _statement.release();
      }
    }.getLiveData();
  }
}
