/*
 * Implements the response DAO against a RoomDatabase. The constructor builds reusable insert,
 * delete-by-id and delete-all statements. Each write method runs inside its own begin,
 * mark-successful, end transaction, so an exception thrown by the write rolls it back. The read
 * method runs a plain SELECT through a cursor and maps the first row, turning nullable SQLite
 * integers back into Boolean and Integer fields.
 */
package com.quadenix.macademy.database.dao.profile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;

@SuppressWarnings("unchecked")
public final class GetLearnerByIdResponseDao_Impl implements GetLearnerByIdResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGetLearnerByIdResponse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGetLearnerByIdResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GetLearnerByIdResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order of the INSERT OR REPLACE column list, so a row whose id
    // already exists is replaced rather than rejected.
    this.__insertionAdapterOfGetLearnerByIdResponse = new EntityInsertionAdapter<GetLearnerByIdResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `get_learner_by_id_response_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetLearnerByIdResponse value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // SQLite has no boolean type, so isError is stored as 1 or 0. A null Boolean becomes SQL
        // NULL rather than 0, which keeps an unknown value distinct from false.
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
    // Deletion matches on id alone, so the other fields of the passed object do not affect which
    // row is removed.
    this.__deletionAdapterOfGetLearnerByIdResponse = new EntityDeletionOrUpdateAdapter<GetLearnerByIdResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `get_learner_by_id_response_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetLearnerByIdResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM get_learner_by_id_response_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(GetLearnerByIdResponse getLearnerByIdResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetLearnerByIdResponse.insert(getLearnerByIdResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GetLearnerByIdResponse getLearnerByIdResponse) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGetLearnerByIdResponse.handle(getLearnerByIdResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even if the delete throws.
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
  public GetLearnerByIdResponse getLearnerByIdResponse() {
    final String _sql = "SELECT * FROM get_learner_by_id_response_table";
    // Uses zero bind arguments because the query has no placeholders. The pooled statement is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final GetLearnerByIdResponse _result;
      // Only the first row is mapped. An empty table gives null instead of an exception, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new GetLearnerByIdResponse();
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
        // Reverses the insert encoding: NULL stays null, 0 maps to false, and any nonzero value,
        // for example 1 or 2, maps to true.
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _result.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _result.setErrorMessage(_tmpErrorMessage);
        final Integer _tmpErrorCode;
        // Checks isNull first so that a NULL column stays null instead of being read through
        // getInt.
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
      // Closing the cursor and then releasing the statement frees both on every path, including a
      // missing-column exception from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }
}
