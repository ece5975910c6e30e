/*
 * Stores and reads the responses attached to a query in query_response_table. Writes go through an
 * insert-or-replace adapter, a delete-by-id adapter and a shared statement that deletes by
 * queryId, each inside a transaction on the shared RoomDatabase, so a batch either fully applies
 * or rolls back. getQueryResponseList binds the queryId, walks every matching row and rebuilds one
 * QueryResponse per row. Nullable integer and Boolean fields stay null when their column is NULL.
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

import com.quadenix.macademy.api.models.askquestion.QueryResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class QueryResponseDao_Impl implements QueryResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQueryResponse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQueryResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueryResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueryResponse = new EntityInsertionAdapter<QueryResponse>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders in column order; bind must fill positions 1 to 9 in this same order,
        // and a row whose id already exists is replaced.
        return "INSERT OR REPLACE INTO `query_response_table`(`id`,`queryId`,`responseText`,`learnerId`,`learnerName`,`dateCreated`,`profilePic`,`isExpert`,`query`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryResponse value) {
        // Each nullable field binds NULL instead of being unboxed, so a partly filled object can
        // be stored without a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQueryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQueryId());
        }
        if (value.getResponseText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponseText());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLearnerId());
        }
        if (value.getLearnerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLearnerName());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateCreated());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePic());
        }
        final Integer _tmp;
        // isExpert is stored as 1 for true, 0 for false and NULL for null.
        _tmp = value.getIsExpert() == null ? null : (value.getIsExpert() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getQuery() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuery());
        }
      }
    };
    this.__deletionAdapterOfQueryResponse = new EntityDeletionOrUpdateAdapter<QueryResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `query_response_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryResponse value) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such a response
        // deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM query_response_table WHERE queryId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final QueryResponse response) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueryResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<QueryResponse> responses) {
    __db.beginTransaction();
    try {
      // The list overload inserts each element in turn under this one transaction, so a failure on
      // any element rolls back all of them; an empty list writes nothing.
      __insertionAdapterOfQueryResponse.insert(responses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QueryResponse... responses) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each passed response, all within this transaction.
      __deletionAdapterOfQueryResponse.handleMultiple(responses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String queryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null queryId binds NULL, which matches no row, so nothing is deleted.
      if (queryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, queryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<QueryResponse> getQueryResponseList(final String queryId) {
    // ORDER BY id DESC lists higher ids first: stored ids 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "SELECT * FROM query_response_table WHERE queryId=? ORDER BY id DESC";
    // One bind slot for the queryId; the query object goes back to Room's pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (queryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each lookup throws IllegalArgumentException if the result lacks that column, before any
      // row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQueryId = _cursor.getColumnIndexOrThrow("queryId");
      final int _cursorIndexOfResponseText = _cursor.getColumnIndexOrThrow("responseText");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfLearnerName = _cursor.getColumnIndexOrThrow("learnerName");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final int _cursorIndexOfProfilePic = _cursor.getColumnIndexOrThrow("profilePic");
      final int _cursorIndexOfIsExpert = _cursor.getColumnIndexOrThrow("isExpert");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      // Presized to the row count; with no match the loop never runs and an empty list, not null,
      // is returned.
      final List<QueryResponse> _result = new ArrayList<QueryResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QueryResponse _item;
        _item = new QueryResponse();
        final Integer _tmpId;
        // isNull is checked first because getInt alone cannot tell a NULL column from a stored 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpQueryId;
        if (_cursor.isNull(_cursorIndexOfQueryId)) {
          _tmpQueryId = null;
        } else {
          _tmpQueryId = _cursor.getInt(_cursorIndexOfQueryId);
        }
        _item.setQueryId(_tmpQueryId);
        final String _tmpResponseText;
        // getString returns null for a NULL column, so text fields need no isNull check.
        _tmpResponseText = _cursor.getString(_cursorIndexOfResponseText);
        _item.setResponseText(_tmpResponseText);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final String _tmpLearnerName;
        _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
        _item.setLearnerName(_tmpLearnerName);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        _item.setDateCreated(_tmpDateCreated);
        final String _tmpProfilePic;
        _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
        _item.setProfilePic(_tmpProfilePic);
        final Boolean _tmpIsExpert;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsExpert);
        }
        // A stored 0 reads as false, 1 or any other non-zero as true, and NULL as null.
        _tmpIsExpert = _tmp == null ? null : _tmp != 0;
        _item.setIsExpert(_tmpIsExpert);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item.setQuery(_tmpQuery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
