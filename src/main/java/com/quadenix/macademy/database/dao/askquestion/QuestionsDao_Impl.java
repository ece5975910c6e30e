/*
 * Implements QuestionsDao over a RoomDatabase, storing each Question as one row of question_table
 * with one column per field. The constructor builds three reusable statements once: an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-by-topic statement. Each
 * write method runs its statement inside a transaction that commits only when the statement
 * returns normally. The three reads bind their arguments into a pooled RoomSQLiteQuery, walk the
 * cursor and copy each row into a new Question column by column, then close the cursor and release
 * the query in finally.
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

import com.quadenix.macademy.api.models.askquestion.Question;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class QuestionsDao_Impl implements QuestionsDao {
    /**
     * Database passed in by the caller; every adapter and statement below is bound to it, and
     * every method opens its transactions and queries on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole Question with INSERT OR REPLACE, so inserting a Question whose id already has
     * a row replaces that row instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfQuestion;

    /**
     * Deletes rows matched only on id; the other fields of the passed Question play no part in the
     * match.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQuestion;

    /**
     * One compiled statement reused across deleteAll calls; each acquire must be paired with a
     * release so the next call can get it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QuestionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order fixes the bind indexes in bind below: 1 id, 2 learnerId, 3
                // queryText, 4 learnerName, 5 isReplyFromExpert, 6 createdDate, 7 topicId;
                // reordering these columns means renumbering every bind call.
                return "INSERT OR REPLACE INTO `question_table`(`id`,`learnerId`,`queryText`,`learnerName`,`isReplyFromExpert`,`createdDate`,`topicId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Question value) {
                // Each nullable field is checked before binding because passing a null boxed
                // number to bindLong would unbox it and throw; a missing value is written as SQL
                // NULL instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getLearnerId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getLearnerId());
                }
                if (value.getQueryText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQueryText());
                }
                if (value.getLearnerName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLearnerName());
                }
                // SQLite has no boolean column type, so the flag is stored as an integer: true as
                // 1, false as 0, and a null flag stays NULL rather than turning into false.
                final Integer _tmp;
                if (value.getReplyFromExpert() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getReplyFromExpert() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreatedDate());
                }
                if (value.getTopicId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTopicId());
                }
            }
        };
        // Only the id is bound; a Question with a null id binds NULL, and `id` = NULL is never
        // true in SQL, so such a Question deletes nothing.
        this.__deletionAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `question_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Question value) {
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
                // Removes only the rows whose topicId equals the bound value; rows of every other
                // topic stay in the table.
                final String _query = "DELETE FROM question_table WHERE topicId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(Question question) {
        // The single insert is wrapped in a transaction so it commits only once
        // setTransactionSuccessful is reached; if the insert throws, endTransaction in finally
        // rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuestion.insert(question);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Question> questions) {
        __db.beginTransaction();
        try {
            // The whole list goes through one transaction, so either every Question is written or,
            // when any element throws, none of them is.
            __insertionAdapterOfQuestion.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Question... question) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per array element; an empty varargs call deletes
            // nothing but still opens and ends a transaction.
            __deletionAdapterOfQuestion.handleMultiple(question);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(String topicId) {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so an exception while binding or executing still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null topicId binds NULL, which matches no row under topicId=?, so nothing is
            // deleted.
            if (topicId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, topicId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Question> getQuestionList(String topicId) {
        // COLLATE NOCASE sorts without regard to ASCII letter case, so 'apple' comes before
        // 'Banana', whereas plain binary order would put 'Banana' first because 'B' sorts before
        // 'a'.
        final String _sql = "SELECT * FROM question_table WHERE topicId=? ORDER BY queryText COLLATE NOCASE ASC";
        // The second argument is the number of bind slots; the query object is taken from a shared
        // pool and must be handed back with release, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null topicId binds NULL, which matches no row, so the method then returns an empty
        // list rather than null.
        if (topicId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topicId);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is absent, so a renamed column fails here instead of filling
            // fields from the wrong column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
            final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
            final int _cursorIndexOfLearnerName = _cursor.getColumnIndexOrThrow("learnerName");
            final int _cursorIndexOfIsReplyFromExpert = _cursor.getColumnIndexOrThrow("isReplyFromExpert");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
            // The list is presized to the row count; when no row matches, the loop never runs and
            // an empty list is returned.
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final Integer _tmpId;
                // isNull is checked before getInt because getInt cannot itself report NULL;
                // checking first keeps a missing id as null instead of a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpLearnerId;
                if (_cursor.isNull(_cursorIndexOfLearnerId)) {
                    _tmpLearnerId = null;
                } else {
                    _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                }
                _item.setLearnerId(_tmpLearnerId);
                final String _tmpQueryText;
                _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
                _item.setQueryText(_tmpQueryText);
                final String _tmpLearnerName;
                _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                _item.setLearnerName(_tmpLearnerName);
                // The stored flag is read as an integer first so NULL can be told apart from 0
                // before it is turned into a Boolean.
                final Integer _tmpIsReplyFromExpert;
                if (_cursor.isNull(_cursorIndexOfIsReplyFromExpert)) {
                    _tmpIsReplyFromExpert = null;
                } else {
                    _tmpIsReplyFromExpert = _cursor.getInt(_cursorIndexOfIsReplyFromExpert);
                }
                // NULL stays null, 0 becomes false and any other value, such as 1 or 2, becomes
                // true.
                final Boolean _tmpIsReplyFromExpert_1;
                if (_tmpIsReplyFromExpert == null) {
                    _tmpIsReplyFromExpert_1 = null;
                } else {
                    _tmpIsReplyFromExpert_1 = _tmpIsReplyFromExpert != 0;
                }
                _item.setReplyFromExpert(_tmpIsReplyFromExpert_1);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final Integer _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                }
                _item.setTopicId(_tmpTopicId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup or row
            // copy throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Question> getQuestionFilteredList(String topicId, String queryText) {
        // The search text is placed between two % wildcards, so 'loop' matches any queryText
        // containing loop anywhere; SQLite's LIKE ignores ASCII case by default, and a % or _
        // inside the argument also acts as a wildcard. A null queryText makes the whole pattern
        // NULL, so no row matches.
        final String _sql = "SELECT * FROM question_table WHERE topicId=? AND queryText LIKE '%' || ? || '%' ORDER BY queryText COLLATE NOCASE ASC";
        // Two bind slots, filled in the order they appear in the SQL: 1 for topicId, 2 for the
        // search text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (topicId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, topicId);
        }
        _argIndex = 2;
        if (queryText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, queryText);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
            final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
            final int _cursorIndexOfLearnerName = _cursor.getColumnIndexOrThrow("learnerName");
            final int _cursorIndexOfIsReplyFromExpert = _cursor.getColumnIndexOrThrow("isReplyFromExpert");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
            // Matching rows are copied into Question objects exactly as in getQuestionList,
            // keeping the case-insensitive text order from the query.
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpLearnerId;
                if (_cursor.isNull(_cursorIndexOfLearnerId)) {
                    _tmpLearnerId = null;
                } else {
                    _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                }
                _item.setLearnerId(_tmpLearnerId);
                final String _tmpQueryText;
                _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
                _item.setQueryText(_tmpQueryText);
                final String _tmpLearnerName;
                _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                _item.setLearnerName(_tmpLearnerName);
                final Integer _tmpIsReplyFromExpert;
                if (_cursor.isNull(_cursorIndexOfIsReplyFromExpert)) {
                    _tmpIsReplyFromExpert = null;
                } else {
                    _tmpIsReplyFromExpert = _cursor.getInt(_cursorIndexOfIsReplyFromExpert);
                }
                final Boolean _tmpIsReplyFromExpert_1;
                if (_tmpIsReplyFromExpert == null) {
                    _tmpIsReplyFromExpert_1 = null;
                } else {
                    _tmpIsReplyFromExpert_1 = _tmpIsReplyFromExpert != 0;
                }
                _item.setReplyFromExpert(_tmpIsReplyFromExpert_1);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final Integer _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                }
                _item.setTopicId(_tmpTopicId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Question getQuestionDetails(String queryId) {
        // Looks up a single row by id; the id arrives as a String and is bound as text.
        final String _sql = "SELECT * FROM question_table WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (queryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, queryId);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
            final int _cursorIndexOfQueryText = _cursor.getColumnIndexOrThrow("queryText");
            final int _cursorIndexOfLearnerName = _cursor.getColumnIndexOrThrow("learnerName");
            final int _cursorIndexOfIsReplyFromExpert = _cursor.getColumnIndexOrThrow("isReplyFromExpert");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topicId");
            final Question _result;
            // Only the first row is read; when no row has that id the method returns null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                _result = new Question();
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final Integer _tmpLearnerId;
                if (_cursor.isNull(_cursorIndexOfLearnerId)) {
                    _tmpLearnerId = null;
                } else {
                    _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                }
                _result.setLearnerId(_tmpLearnerId);
                final String _tmpQueryText;
                _tmpQueryText = _cursor.getString(_cursorIndexOfQueryText);
                _result.setQueryText(_tmpQueryText);
                final String _tmpLearnerName;
                _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                _result.setLearnerName(_tmpLearnerName);
                final Integer _tmpIsReplyFromExpert;
                if (_cursor.isNull(_cursorIndexOfIsReplyFromExpert)) {
                    _tmpIsReplyFromExpert = null;
                } else {
                    _tmpIsReplyFromExpert = _cursor.getInt(_cursorIndexOfIsReplyFromExpert);
                }
                final Boolean _tmpIsReplyFromExpert_1;
                if (_tmpIsReplyFromExpert == null) {
                    _tmpIsReplyFromExpert_1 = null;
                } else {
                    _tmpIsReplyFromExpert_1 = _tmpIsReplyFromExpert != 0;
                }
                _result.setReplyFromExpert(_tmpIsReplyFromExpert_1);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _result.setCreatedDate(_tmpCreatedDate);
                final Integer _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                }
                _result.setTopicId(_tmpTopicId);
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
