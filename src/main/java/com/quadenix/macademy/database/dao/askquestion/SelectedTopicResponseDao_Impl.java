/*
 * Implements SelectedTopicResponseDao over a RoomDatabase, storing each SelectedTopicResponse as
 * one four-column row. The constructor prepares an insert-or-replace adapter, delete and update
 * adapters keyed on id, and a shared statement that empties the table. Each write method runs its
 * statement inside a transaction that commits only when the statement returns normally.
 * getSelectedTopicResponse reads the table through a pooled query and maps at most its first row
 * back into an object, or returns null for an empty table.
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

import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;

@SuppressWarnings("unchecked")
public final class SelectedTopicResponseDao_Impl implements SelectedTopicResponseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSelectedTopicResponse;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSelectedTopicResponse;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSelectedTopicResponse;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SelectedTopicResponseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSelectedTopicResponse = new EntityInsertionAdapter<SelectedTopicResponse>(__db) {
            @Override
            public String createQuery() {
                // Bind indexes follow this column order: 1 id, 2 isError, 3 errorMessage, 4
                // errorCode; OR REPLACE overwrites any row that already has the same id.
                return "INSERT OR REPLACE INTO `selected_topics_response_table`(`id`,`isError`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedTopicResponse value) {
                // The id is bound without a null check, matching the primitive int it is read back
                // into; the other three fields may be NULL.
                stmt.bindLong(1, value.getId());
                // isError is stored as an integer because SQLite has no boolean type: true as 1,
                // false as 0, and null as NULL.
                final Integer _tmp;
                if (value.getIsError() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsError() ? 1 : 0;
                }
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
        this.__deletionAdapterOfSelectedTopicResponse = new EntityDeletionOrUpdateAdapter<SelectedTopicResponse>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `selected_topics_response_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedTopicResponse value) {
                // Only the id is used to find the row to delete; the other fields are not
                // compared.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSelectedTopicResponse = new EntityDeletionOrUpdateAdapter<SelectedTopicResponse>(__db) {
            @Override
            public String createQuery() {
                // Indexes 1 to 4 follow the SET order and index 5 is the id in the WHERE clause;
                // OR ABORT stops the statement if it breaks a constraint.
                return "UPDATE OR ABORT `selected_topics_response_table` SET `id` = ?,`isError` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedTopicResponse value) {
                stmt.bindLong(1, value.getId());
                final Integer _tmp;
                if (value.getIsError() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsError() ? 1 : 0;
                }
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
                // The WHERE id is the same value as the id bound at index 1, so an update rewrites
                // a row in place and never moves it to another id; an object whose id has no row
                // changes nothing.
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM selected_topics_response_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(SelectedTopicResponse selectedTopicResponse) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSelectedTopicResponse.insert(selectedTopicResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SelectedTopicResponse selectedTopicResponse) {
        __db.beginTransaction();
        try {
            // handle runs the delete for this one object inside the surrounding transaction, which
            // rolls back if it throws.
            __deletionAdapterOfSelectedTopicResponse.handle(selectedTopicResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SelectedTopicResponse selectedTopicResponse) {
        __db.beginTransaction();
        try {
            // The update runs inside the transaction, so a failed update is rolled back by
            // endTransaction in finally.
            __updateAdapterOfSelectedTopicResponse.handle(selectedTopicResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and released in finally, so it
        // is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Nothing is bound because the statement takes no arguments and removes every row.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public SelectedTopicResponse getSelectedTopicResponse() {
        final String _sql = "SELECT * FROM selected_topics_response_table";
        // Zero bind slots, since the query takes no arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
            final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
            final SelectedTopicResponse _result;
            // Only the first row is mapped and any others are ignored; with no ORDER BY, which row
            // comes first is up to SQLite, and an empty table yields null.
            if (_cursor.moveToFirst()) {
                _result = new SelectedTopicResponse();
                final int _tmpId;
                // The id is read without an isNull check because it is held as a primitive int.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpIsError;
                if (_cursor.isNull(_cursorIndexOfIsError)) {
                    _tmpIsError = null;
                } else {
                    _tmpIsError = _cursor.getInt(_cursorIndexOfIsError);
                }
                // NULL stays null, 0 becomes false and any other stored value becomes true.
                final Boolean _tmpIsError_1;
                if (_tmpIsError == null) {
                    _tmpIsError_1 = null;
                } else {
                    _tmpIsError_1 = _tmpIsError != 0;
                }
                _result.setIsError(_tmpIsError_1);
                final String _tmpErrorMessage;
                _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                _result.setErrorMessage(_tmpErrorMessage);
                final Integer _tmpErrorCode;
                // errorCode is checked with isNull first so a missing code stays null instead of
                // becoming a number.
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
            _statement.release();
        }
    }
}
