/*
 * Stores and watches one cached announcements response in get_all_announcement_table. The
 * constructor prepares an insert-or-replace adapter and a reusable delete-all statement, and
 * insert and deleteAll each run theirs inside a transaction on the shared RoomDatabase.
 * getAllAnnouncementResponseLiveData returns a LiveData that reruns its query on the database's
 * query executor whenever the invalidation tracker reports a change to that table. A write through
 * insert or deleteAll therefore pushes a fresh value to observers.
 */
package com.quadenix.macademy.database.dao.announcements;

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

import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;

import java.util.Set;

@SuppressWarnings("unchecked")
public final class GetAllAnnouncementsDao_Impl implements GetAllAnnouncementsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGetAllAnnouncementResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GetAllAnnouncementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order the INSERT lists them; a row whose id already exists is
    // replaced rather than rejected, so inserting the same id twice leaves one row.
    this.__insertionAdapterOfGetAllAnnouncementResponse = new EntityInsertionAdapter<GetAllAnnouncementResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `get_all_announcement_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetAllAnnouncementResponse value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // The nullable Boolean is stored as an integer: true becomes 1, false 0, and null stays
        // NULL, which the read path reverses.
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
    // One compiled DELETE is shared across calls; deleteAll borrows it with acquire and hands it
    // back with release instead of recompiling it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM get_all_announcement_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GetAllAnnouncementResponse response) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfGetAllAnnouncementResponse.insert(response);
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
      // Released after endTransaction inside finally, so the shared statement goes back even when
      // the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<GetAllAnnouncementResponse> getAllAnnouncementResponseLiveData() {
    final String _sql = "SELECT * from get_all_announcement_table";
    // Taken from Room's query pool with zero bind arguments and released only in finalize, because
    // the LiveData may rerun this query any number of times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<GetAllAnnouncementResponse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected GetAllAnnouncementResponse compute() {
        // The observer is created on the first compute and kept in a field because the tracker
        // holds it only weakly; without the field it could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("get_all_announcement_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale so compute runs again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
          final GetAllAnnouncementResponse _result;
          // Only the first row is read: an empty table yields null and any further rows are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new GetAllAnnouncementResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Boolean _tmpIsError;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsError);
            }
            // Reverses the write mapping: NULL stays null, 0 becomes false, and 1 or any other
            // non-zero value becomes true.
            _tmpIsError = _tmp == null ? null : _tmp != 0;
            _result.setIsError(_tmpIsError);
            final String _tmpErrorMessage;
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this holder is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
