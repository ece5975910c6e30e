/*
 * Persists Topic records in the topics_table SQLite table through Room and reads them back as
 * Topic objects. The constructor builds three reusable statements on the given database: an
 * insert-or-replace, a delete by topicId and a delete of every row. Each write method runs inside
 * its own transaction, so a batch is committed completely or not at all. The two read methods map
 * each column back by name, turning stored 1/0 integers into Booleans and keeping NULL as null.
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

import com.quadenix.macademy.api.models.askquestion.Topic;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicsDao_Impl implements TopicsDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Binds the five Topic columns in the order the INSERT lists them. A row that conflicts on a
  // unique key is replaced rather than causing an error.
  private final EntityInsertionAdapter __insertionAdapterOfTopic;

  // Deletes by topicId only, so the other fields of the passed Topic are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTopic;

  // Pooled statement for deleting all rows. It must be acquired before use and released afterwards
  // so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopic = new EntityInsertionAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topics_table`(`topicId`,`topicName`,`hasExpertReply`,`isActive`,`questionCount`) VALUES (?,?,?,?,?)";
      }

      // Null getters bind SQL NULL instead of failing on unboxing. Booleans are stored as
      // integers, so true binds 1, false binds 0 and null binds NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Topic value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTopicId());
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicName());
        }
        final Integer _tmp;
        _tmp = value.getHasExpertReply() == null ? null : (value.getHasExpertReply() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getIsActive() == null ? null : (value.getIsActive() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getQuestionCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getQuestionCount());
        }
      }
    };
    this.__deletionAdapterOfTopic = new EntityDeletionOrUpdateAdapter<Topic>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `topics_table` WHERE `topicId` = ?";
      }

      // A null topicId binds NULL, and topicId = NULL matches no row in SQL, so such a Topic
      // deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Topic value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTopicId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM topics_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Topic topic) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopic.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is never
  // reached and endTransaction rolls back every row of the batch.
  @Override
  public void insertAll(List<Topic> topic) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopic.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once for each Topic. If any one of them throws, the transaction
  // rolls back and no topic is deleted.
  @Override
  public void delete(Topic... topic) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTopic.handleMultiple(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction starts. It is released in finally after
  // endTransaction, so it goes back to the pool even when the delete throws.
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

  // Binds the title argument into the topicId comparison. It returns null when no row matches, and
  // only the first row is read if several match.
  @Override
  public Topic getTopic(String title) {
    final String _sql = "SELECT * FROM topics_table WHERE topicId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name, not position. getColumnIndexOrThrow throws if the table lacks
      // one of these five columns.
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topicName");
      final int _cursorIndexOfHasExpertReply = _cursor.getColumnIndexOrThrow("hasExpertReply");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfQuestionCount = _cursor.getColumnIndexOrThrow("questionCount");
      final Topic _result;
      if(_cursor.moveToFirst()) {
        _result = new Topic();
        final Integer _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
        }
        _result.setTopicId(_tmpTopicId);
        final String _tmpTopicName;
        _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        _result.setTopicName(_tmpTopicName);
        final Boolean _tmpHasExpertReply;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasExpertReply)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasExpertReply);
        }
        // Any nonzero stored value becomes true, so a stored 2 reads back as true, a stored 0 as
        // false and NULL as null.
        _tmpHasExpertReply = _tmp == null ? null : _tmp != 0;
        _result.setHasExpertReply(_tmpHasExpertReply);
        final Boolean _tmpIsActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setIsActive(_tmpIsActive);
        final Integer _tmpQuestionCount;
        if (_cursor.isNull(_cursorIndexOfQuestionCount)) {
          _tmpQuestionCount = null;
        } else {
          _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        }
        _result.setQuestionCount(_tmpQuestionCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sorts by name ignoring case, so "apple" comes before "Banana", whereas a plain ASC sort would
  // put "Banana" first. An empty table gives an empty list, not null.
  @Override
  public List<Topic> getTopicList() {
    final String _sql = "SELECT * FROM topics_table ORDER BY topicName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
      final int _cursorIndexOfTopicName = _cursor.getColumnIndexOrThrow("topicName");
      final int _cursorIndexOfHasExpertReply = _cursor.getColumnIndexOrThrow("hasExpertReply");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfQuestionCount = _cursor.getColumnIndexOrThrow("questionCount");
      // Presizes the list to the row count so adding items does not make it grow.
      final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Topic _item;
        _item = new Topic();
        final Integer _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
        }
        _item.setTopicId(_tmpTopicId);
        final String _tmpTopicName;
        _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        _item.setTopicName(_tmpTopicName);
        final Boolean _tmpHasExpertReply;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasExpertReply)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasExpertReply);
        }
        // Uses the same integer-to-Boolean rule as getTopic: nonzero is true, 0 is false and NULL
        // stays null.
        _tmpHasExpertReply = _tmp == null ? null : _tmp != 0;
        _item.setHasExpertReply(_tmpHasExpertReply);
        final Boolean _tmpIsActive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsActive(_tmpIsActive);
        final Integer _tmpQuestionCount;
        if (_cursor.isNull(_cursorIndexOfQuestionCount)) {
          _tmpQuestionCount = null;
        } else {
          _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
        }
        _item.setQuestionCount(_tmpQuestionCount);
        // Rows are added in cursor order, so the list keeps the order set by the ORDER BY clause.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
