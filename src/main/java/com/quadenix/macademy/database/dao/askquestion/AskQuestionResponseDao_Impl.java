/*
 * Persists AskQuestionResponse rows in ask_question_table. The constructor builds one adapter each
 * for insert-or-replace, delete by id and update by id, plus a shared delete-all statement. Every
 * write method runs its adapter or statement inside its own transaction on the shared
 * RoomDatabase, so a failure rolls that write back. getAskQuestionResponse reads on the calling
 * thread and maps the first row back into an object, or returns null when the table is empty.
 */
package com.quadenix.macademy.database.dao.askquestion;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;

@SuppressWarnings("unchecked")
public final class AskQuestionResponseDao_Impl implements AskQuestionResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAskQuestionResponse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAskQuestionResponse;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAskQuestionResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AskQuestionResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAskQuestionResponse = new EntityInsertionAdapter<AskQuestionResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ask_question_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AskQuestionResponse value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
        // true is stored as 1, false as 0 and null as NULL; getAskQuestionResponse maps these
        // back.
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
    this.__deletionAdapterOfAskQuestionResponse = new EntityDeletionOrUpdateAdapter<AskQuestionResponse>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed object do not affect which row
        // goes, and an id not in the table deletes nothing.
        return "DELETE FROM `ask_question_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AskQuestionResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAskQuestionResponse = new EntityDeletionOrUpdateAdapter<AskQuestionResponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement, and the surrounding
        // transaction then rolls back.
        return "UPDATE OR ABORT `ask_question_table` SET `id` = ?,`isError` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AskQuestionResponse value) {
        stmt.bindLong(1, value.getId());
        final Integer _tmp;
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
        // The fifth placeholder picks the row by the same id bound as the new value, so the key
        // itself never changes; with no matching row nothing is updated.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ask_question_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AskQuestionResponse response) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAskQuestionResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AskQuestionResponse response) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAskQuestionResponse.handle(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AskQuestionResponse response) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAskQuestionResponse.handle(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement returns to Room even if the delete fails.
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
  public AskQuestionResponse getAskQuestionResponse() {
    final String _sql = "SELECT * FROM ask_question_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs immediately on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final AskQuestionResponse _result;
      // Only the first row is mapped; an empty table gives null, so callers must handle a missing
      // response.
      if(_cursor.moveToFirst()) {
        _result = new AskQuestionResponse();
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
        // Example: a stored 1 gives true, 0 gives false and NULL gives null.
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _result.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        // getString yields null for a NULL column, so text needs no isNull check.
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
      // The pooled query is returned after the cursor closes, whether mapping succeeded or threw.
      _statement.release();
    }
  }
}
