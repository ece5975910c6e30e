/*
 * Implements AnnouncementsResponseDao on the given RoomDatabase. The constructor builds one
 * insertion adapter and one reusable DELETE statement, and each write runs in its own transaction.
 * Both reads hand a pooled query to one helper that turns cursor rows into Announcements.
 * deleteAll and insertAll commit separately, so a caller that clears and refills the table does so
 * in two steps.
 */
package com.quadenix.macademy.database.dao.announcements;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.announcements.Announcements;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in the style of the generated DAOs. Persists Announcements rows in
 * announcements_table; `from` is an SQL keyword and stays quoted.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnouncementsResponseDao_Impl implements AnnouncementsResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAnnouncements;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AnnouncementsResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an announcement clashing with a stored row's unique key overwrites
    // that row instead of failing the batch.
    this.__insertionAdapterOfAnnouncements = new EntityInsertionAdapter<Announcements>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `announcements_table`(`id`,`title`,`description`,`from`,`till`,`createdOn`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcements value) {
        // Checked before bindLong because unboxing a null Integer would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        bindText(stmt, 2, value.getTitle());
        bindText(stmt, 3, value.getDescription());
        bindText(stmt, 4, value.getFrom());
        bindText(stmt, 5, value.getTill());
        bindText(stmt, 6, value.getCreatedOn());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM announcements_table";
        return _query;
      }
    };
  }

  // Sends null values to bindNull, since bindString does not accept null.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(List<Announcements> announcements) {
    __db.beginTransaction();
    try {
      // The adapter runs the insert once per list element. If any one throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
      __insertionAdapterOfAnnouncements.insert(announcements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in the finally block, so the shared statement
    // is returned even when the delete fails.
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
  public List<Announcements> getAllAnnouncements() {
    final String _sql = "SELECT * FROM announcements_table ORDER BY id ASC";
    return query(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public List<Announcements> getFilteredAnnouncements(String filter) {
    // The filter is bound as a parameter, not spliced into the SQL, and SQLite wraps it in %:
    // "exam" matches the title "Final Exam". A % or _ inside the filter still acts as a wildcard.
    // A null filter makes the whole pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM announcements_table WHERE title LIKE '%' || ? || '%' ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (filter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filter);
    }
    return query(_statement);
  }

  /**
   * Runs the statement, maps every row and releases the statement.
   */
  private List<Announcements> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name once per query, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTill = _cursor.getColumnIndexOrThrow("till");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final List<Announcements> _result = new ArrayList<Announcements>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Announcements _item = new Announcements();
        // getInt cannot return null, so a NULL id is tested first and kept as null.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        // getString already returns null for a NULL column, so the text fields need no check.
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
        _item.setTill(_cursor.getString(_cursorIndexOfTill));
        _item.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws: the cursor is closed and the pooled statement goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
