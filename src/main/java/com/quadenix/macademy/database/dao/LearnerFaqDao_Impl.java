/*
 * Stores and reads learner FAQ rows in learner_faq_table through a RoomDatabase, implementing
 * LearnerFaqDao. The constructor builds four reusable statement helpers once. Each write method
 * runs its helper inside a transaction, so a batch either commits whole or rolls back on the first
 * exception. Delete and update find rows by the sequence column, which findLearnerFaqFor also uses
 * as its lookup key. The two list queries filter by language code, sort questions ignoring case,
 * and copy each cursor row into a new LearnerFAQ, keeping a NULL sequence as null rather than 0.
 */
package com.quadenix.macademy.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.faq.LearnerFAQ;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls through them are unchecked; this
 * silences those warnings.
 */
@SuppressWarnings("unchecked")
public final class LearnerFaqDao_Impl implements LearnerFaqDao {
  /**
   * Database the adapters are bound to, and the one every method opens its transaction or query
   * on.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR REPLACE helper shared by insert and insertAll; its statement is compiled once and
   * reused.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Deletes by sequence; handleMultiple runs it once for each entity passed to delete.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Rewrites all five columns of the row whose sequence matches the entity's.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Reusable DELETE with no WHERE clause, used only by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public LearnerFaqDao_Impl(RoomDatabase db) {
    this.db = db;
    // Parameters 1 to 5 follow the column order in the INSERT, so a new column must be added to
    // both the column list and bind at the same position.
    this.insertionAdapter = new EntityInsertionAdapter<LearnerFAQ>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new row collides with an existing one on a uniqueness
        // constraint, SQLite removes the old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `learner_faq_table`(`question`,`answer`,`sequence`,`languageCode`,`answerWebsite`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerFAQ value) {
        // Each getter is checked first so that a null field is stored as SQL NULL; the string and
        // long binders take non-null values.
        if (value.getQuestion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        // The sequence is an object that may be null, and passing it to bindLong unboxes it, which
        // would throw NullPointerException for null.
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSequence());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        if (value.getAnswerWebsite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerWebsite());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LearnerFAQ>(db) {
      @Override
      public String createQuery() {
        // Only the sequence column identifies the row, so two LearnerFAQ objects with the same
        // sequence delete the same row.
        return "DELETE FROM `learner_faq_table` WHERE `sequence` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerFAQ value) {
        // A null sequence binds NULL, and `sequence = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        if (value.getSequence() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getSequence());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LearnerFAQ>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and because update then never reaches
        // setTransactionSuccessful, the whole batch is rolled back.
        return "UPDATE OR ABORT `learner_faq_table` SET `question` = ?,`answer` = ?,`sequence` = ?,`languageCode` = ?,`answerWebsite` = ? WHERE `sequence` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerFAQ value) {
        if (value.getQuestion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestion());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSequence());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        if (value.getAnswerWebsite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerWebsite());
        }
        // Parameter 6 is the WHERE key and reuses the same sequence bound as parameter 3. An
        // update therefore only rewrites the row already holding that sequence and never moves it
        // to another one.
        if (value.getSequence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSequence());
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire and
    // release, so repeated deleteAll calls do not recompile the SQL.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learner_faq_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(LearnerFAQ learnerFaqs) {
    // Begin, mark successful, end in finally: if insert throws, endTransaction runs without the
    // success mark and the write is rolled back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(learnerFaqs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<LearnerFAQ> learnerFaqs) {
    // The whole list goes into one transaction, so one failing row also rolls back the rows
    // inserted before it.
    db.beginTransaction();
    try {
      insertionAdapter.insert(learnerFaqs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(LearnerFAQ... learnerFaqs) {
    db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per array element, and all deletions commit
      // together. An empty varargs call changes nothing.
      deletionAdapter.handleMultiple(learnerFaqs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(LearnerFAQ... learnerFaqs) {
    db.beginTransaction();
    try {
      // Each entity runs the UPDATE once; an entity whose sequence matches no row updates nothing
      // and raises no error.
      updateAdapter.handleMultiple(learnerFaqs);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<LearnerFAQ> getLearnerFaqList(String languageId) {
    // `languageCode = ?` with a null argument is never true, so a null languageId yields an empty
    // list. COLLATE NOCASE orders questions ignoring ASCII case, e.g. "apple" comes before
    // "Banana", where a plain byte order would put "Banana" first.
    final String _sql = "SELECT * FROM learner_faq_table WHERE languageCode =? ORDER BY question COLLATE NOCASE ASC";
    // Acquires a pooled query with one argument slot; the finally block releases it after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageId);
    }
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Columns are looked up by name once, before the loop; getColumnIndexOrThrow throws if the
      // result lacks one of them.
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfSequence = _cursor.getColumnIndexOrThrow("sequence");
      final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("languageCode");
      final int _cursorIndexOfAnswerWebsite = _cursor.getColumnIndexOrThrow("answerWebsite");
      // getCount sizes the list to the row count, so it never grows while being filled.
      final List<LearnerFAQ> _result = new ArrayList<LearnerFAQ>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerFAQ _item;
        _item = new LearnerFAQ();
        final String _tmpQuestion;
        // getString returns null for a NULL column, so the text fields need no isNull check.
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final Integer _tmpSequence;
        // isNull is checked because getInt returns 0 for NULL, which would make a missing sequence
        // look like a real sequence of 0.
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_tmpSequence);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final String _tmpAnswerWebsite;
        _tmpAnswerWebsite = _cursor.getString(_cursorIndexOfAnswerWebsite);
        _item.setAnswerWebsite(_tmpAnswerWebsite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LearnerFAQ> getFilteredLearnerFaqs(String languageCode, String searchText) {
    // The search text is wrapped in % on both sides, so a row matches when its question or its
    // answer contains the text anywhere. SQLite's LIKE ignores ASCII case, e.g. "wifi" matches
    // "WiFi setup". A % or _ inside searchText acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM learner_faq_table WHERE languageCode =? AND " +
            "((question LIKE '%' || ? || '%' ) OR" +
            " (answer LIKE '%' || ? || '%')) " +
            "ORDER BY question COLLATE NOCASE ASC ";
    // Three slots: the language code, then the search text for question, then the same text again
    // for answer.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    _argIndex = 2;
    // With a null searchText, '%' || NULL || '%' is NULL and both LIKE tests yield NULL, so no row
    // is returned.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfSequence = _cursor.getColumnIndexOrThrow("sequence");
      final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("languageCode");
      final int _cursorIndexOfAnswerWebsite = _cursor.getColumnIndexOrThrow("answerWebsite");
      final List<LearnerFAQ> _result = new ArrayList<LearnerFAQ>(_cursor.getCount());
      // Row mapping matches getLearnerFaqList column for column, so a change to the entity's
      // fields needs both loops updated.
      while(_cursor.moveToNext()) {
        final LearnerFAQ _item;
        _item = new LearnerFAQ();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _item.setSequence(_tmpSequence);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        final String _tmpAnswerWebsite;
        _tmpAnswerWebsite = _cursor.getString(_cursorIndexOfAnswerWebsite);
        _item.setAnswerWebsite(_tmpAnswerWebsite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LearnerFAQ findLearnerFaqFor(int id) {
    // Looks up a row by sequence, the same column that delete and update key on.
    final String _sql = "SELECT * FROM learner_faq_table WHERE sequence=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is a primitive, so it is bound directly with no null branch.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfSequence = _cursor.getColumnIndexOrThrow("sequence");
      final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("languageCode");
      final int _cursorIndexOfAnswerWebsite = _cursor.getColumnIndexOrThrow("answerWebsite");
      final LearnerFAQ _result;
      // Only the first row is read. If several rows share the sequence, the rest are ignored, and
      // with no ORDER BY the query does not fix which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new LearnerFAQ();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _result.setQuestion(_tmpQuestion);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.setAnswer(_tmpAnswer);
        final Integer _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        }
        _result.setSequence(_tmpSequence);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _result.setLanguageCode(_tmpLanguageCode);
        final String _tmpAnswerWebsite;
        _tmpAnswerWebsite = _cursor.getString(_cursorIndexOfAnswerWebsite);
        _result.setAnswerWebsite(_tmpAnswerWebsite);
      } else {
        // No matching row returns null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
