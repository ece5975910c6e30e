/*
 * Stores, deletes and reads reply rows of `teacher_query_replies_table`, using Room adapters and
 * statements that are all built in the constructor on one `RoomDatabase`. Inserts replace any row
 * with the same key, and single deletes match on `id` alone. Bulk deletes and reads are scoped to
 * one `queryId`, and reads return the newest id first. Every write runs inside a transaction begun
 * and ended on that shared database. The shared delete statement is acquired and released around
 * each call.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeacherQueryRepliesDao_Impl implements TeacherQueryRepliesDao {
  // Database that owns every transaction opened here and on which all adapters and statements
  // below are built.
  private final RoomDatabase __db;

  // Writes with `INSERT OR REPLACE`, so a reply whose key already exists overwrites the stored row
  // instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfTeacherQueryReply;

  // Deletes by matching the `id` column only, so the other fields of the passed reply play no
  // part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeacherQueryReply;

  // A single compiled statement reused across `deleteAll` calls; each `acquire` must be paired
  // with a `release`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeacherQueryRepliesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherQueryReply = new EntityInsertionAdapter<TeacherQueryReply>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 9 used in `bind` below, so changing
        // one requires changing the other.
        return "INSERT OR REPLACE INTO `teacher_query_replies_table`(`id`,`queryId`,`replyText`,`postedDate`,`isLearner`,`replyBy`,`profilePicture`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherQueryReply value) {
        // Each nullable field binds SQL NULL when absent instead of unboxing, which would throw on
        // null.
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
        if (value.getReplyText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReplyText());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostedDate());
        }
        // The boolean is stored as an integer: true becomes 1, false becomes 0 and null becomes
        // NULL, matching the decoding in `getTeacherQueryReplies`.
        final Integer _tmp;
        if (value.getIsLearner() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsLearner() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getReplyBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReplyBy());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePicture());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLastName());
        }
      }
    };
    this.__deletionAdapterOfTeacherQueryReply = new EntityDeletionOrUpdateAdapter<TeacherQueryReply>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `teacher_query_replies_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherQueryReply value) {
        // A reply with a null `id` binds NULL, and `id = NULL` matches no row in SQL, so that
        // reply deletes nothing.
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
        // Despite the method name, this removes only the replies of one query, not the whole
        // table.
        final String _query = "DELETE FROM teacher_query_replies_table WHERE queryId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TeacherQueryReply replies) {
    // If the insert throws, the transaction ends without being marked successful and the write
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherQueryReply.insert(replies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TeacherQueryReply> replies) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway through rolls back the
      // rows already written for that list.
      __insertionAdapterOfTeacherQueryReply.insert(replies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TeacherQueryReply... replies) {
    __db.beginTransaction();
    try {
      // Deletes each reply in the array in turn; an empty array changes nothing.
      __deletionAdapterOfTeacherQueryReply.handleMultiple(replies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Integer queryId) {
    // The statement is taken before the transaction and released in `finally` after it ends, so it
    // is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null `queryId` binds NULL; `queryId=NULL` is never true, so no rows are deleted.
      if (queryId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, queryId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TeacherQueryReply> getTeacherQueryReplies(Integer queryId) {
    // Newest id first: stored ids 3, 7 and 5 come back as 7, 5, 3. A null `queryId` matches
    // nothing and yields an empty list.
    final String _sql = "SELECT * FROM teacher_query_replies_table WHERE queryId=? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (queryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, queryId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once before the loop; a missing column throws here rather
      // than while the rows are being mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQueryId = _cursor.getColumnIndexOrThrow("queryId");
      final int _cursorIndexOfReplyText = _cursor.getColumnIndexOrThrow("replyText");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      final int _cursorIndexOfIsLearner = _cursor.getColumnIndexOrThrow("isLearner");
      final int _cursorIndexOfReplyBy = _cursor.getColumnIndexOrThrow("replyBy");
      final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("profilePicture");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      // Sized from the row count so the list does not grow while it is being filled.
      final List<TeacherQueryReply> _result = new ArrayList<TeacherQueryReply>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeacherQueryReply _item;
        _item = new TeacherQueryReply();
        final Integer _tmpId;
        // Integer columns are checked with `isNull` first, so a stored NULL stays null instead of
        // becoming a number.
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
        final String _tmpReplyText;
        _tmpReplyText = _cursor.getString(_cursorIndexOfReplyText);
        _item.setReplyText(_tmpReplyText);
        final String _tmpPostedDate;
        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
        _item.setPostedDate(_tmpPostedDate);
        final Boolean _tmpIsLearner;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsLearner)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsLearner);
        }
        // 0 maps to false, and any nonzero value maps to true, e.g. 1 becomes true.
        _tmpIsLearner = _tmp == null ? null : _tmp != 0;
        _item.setIsLearner(_tmpIsLearner);
        final Integer _tmpReplyBy;
        if (_cursor.isNull(_cursorIndexOfReplyBy)) {
          _tmpReplyBy = null;
        } else {
          _tmpReplyBy = _cursor.getInt(_cursorIndexOfReplyBy);
        }
        _item.setReplyBy(_tmpReplyBy);
        final String _tmpProfilePicture;
        _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        _item.setProfilePicture(_tmpProfilePicture);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in `finally`, so both are freed even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
