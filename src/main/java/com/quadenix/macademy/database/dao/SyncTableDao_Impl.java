/*
 * Stores and reads one sync_table row per learner id, holding nullable boolean flags for several
 * app areas and a lastSync string. The constructor builds three entity adapters and one shared
 * statement against the same RoomDatabase. Insert, delete and update each run their adapter inside
 * a transaction, deleteAll runs the shared statement, and the read maps the first matching row
 * back into a SyncTable. Each flag is written as 1 or 0, a null flag is kept as SQL NULL, and on
 * read any nonzero value becomes true.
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

import com.quadenix.macademy.database.models.SyncTable;

/**
 * The adapter fields are declared with raw types while the instances are parameterized with
 * SyncTable, so calls through those fields raise unchecked warnings that this annotation silences.
 */
@SuppressWarnings("unchecked")
public final class SyncTableDao_Impl implements SyncTableDao {
  /**
   * Shared by every adapter and statement below, and used to open and close the transaction around
   * each write.
   */
  private final RoomDatabase __db;

  /**
   * Because the insert uses OR REPLACE, a row that conflicts with any uniqueness constraint of
   * sync_table is replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSyncTable;

  /**
   * Matches rows by learnerId alone, so the other fields of the passed object play no part in
   * which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSyncTable;

  /**
   * Writes all ten columns of the row whose learnerId equals the passed object's learnerId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSyncTable;

  /**
   * Holds the parameterless DELETE so deleteAll can acquire and release it on each call instead of
   * building a new statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncTable = new EntityInsertionAdapter<SyncTable>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sync_table`(`learnerId`,`isCourseSync`,`isMyCourseSync`,`isDashboardSync`,`isCatalogCourseSync`,`isAnnouncementSync`,`isFaqSync`,`isAskQuestionSync`,`isVirtualClassSync`,`lastSync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must follow the column order in createQuery: 1 is learnerId, 2 to 9
      // are the flags in listed order, and 10 is lastSync.
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }

        final Integer _tmp;
        // Keeps the three states of a Boolean apart: TRUE binds 1, FALSE binds 0, and null binds
        // SQL NULL rather than defaulting to 0.
        _tmp = value.getCourseSync() == null ? null : (value.getCourseSync() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        final Integer _tmp_1;
        _tmp_1 = value.getMyCourseSync() == null ? null : (value.getMyCourseSync() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }

        final Integer _tmp_2;
        _tmp_2 = value.getDashboardSync() == null ? null : (value.getDashboardSync() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }

        final Integer _tmp_3;
        _tmp_3 = value.getCatalogCourseSync() == null ? null : (value.getCatalogCourseSync() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }

        final Integer _tmp_4;
        _tmp_4 = value.getAnnouncementSync() == null ? null : (value.getAnnouncementSync() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }

        final Integer _tmp_5;
        _tmp_5 = value.getFaqSync() == null ? null : (value.getFaqSync() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_5);
        }

        final Integer _tmp_6;
        _tmp_6 = value.getAskQuestionSync() == null ? null : (value.getAskQuestionSync() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }

        final Integer _tmp_7;
        _tmp_7 = value.getVirtualClassSync() == null ? null : (value.getVirtualClassSync() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }

        // lastSync is stored as text exactly as given, with null written as SQL NULL.
        if (value.getLastSync() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastSync());
        }
      }
    };
    this.__deletionAdapterOfSyncTable = new EntityDeletionOrUpdateAdapter<SyncTable>(__db) {
      public String createQuery() {
        return "DELETE FROM `sync_table` WHERE `learnerId` = ?";
      }

      // With a null learnerId, NULL is bound, and in SQL `learnerId = NULL` is never true, so no
      // row is deleted.
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
      }
    };
    this.__updateAdapterOfSyncTable = new EntityDeletionOrUpdateAdapter<SyncTable>(__db) {
      public String createQuery() {
        // OR ABORT makes a constraint violation end this statement with an error instead of
        // replacing or ignoring rows.
        return "UPDATE OR ABORT `sync_table` SET `learnerId` = ?,`isCourseSync` = ?,`isMyCourseSync` = ?,`isDashboardSync` = ?,`isCatalogCourseSync` = ?,`isAnnouncementSync` = ?,`isFaqSync` = ?,`isAskQuestionSync` = ?,`isVirtualClassSync` = ?,`lastSync` = ? WHERE `learnerId` = ?";
      }

      // Eleven values are bound: slots 1 to 10 are the SET values in the same order as the insert,
      // and slot 11 is the WHERE key.
      public void bind(SupportSQLiteStatement stmt, SyncTable value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }

        final Integer _tmp;
        _tmp = value.getCourseSync() == null ? null : (value.getCourseSync() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        final Integer _tmp_1;
        _tmp_1 = value.getMyCourseSync() == null ? null : (value.getMyCourseSync() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }

        final Integer _tmp_2;
        _tmp_2 = value.getDashboardSync() == null ? null : (value.getDashboardSync() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }

        final Integer _tmp_3;
        _tmp_3 = value.getCatalogCourseSync() == null ? null : (value.getCatalogCourseSync() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }

        final Integer _tmp_4;
        _tmp_4 = value.getAnnouncementSync() == null ? null : (value.getAnnouncementSync() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_4);
        }

        final Integer _tmp_5;
        _tmp_5 = value.getFaqSync() == null ? null : (value.getFaqSync() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_5);
        }

        final Integer _tmp_6;
        _tmp_6 = value.getAskQuestionSync() == null ? null : (value.getAskQuestionSync() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_6);
        }

        final Integer _tmp_7;
        _tmp_7 = value.getVirtualClassSync() == null ? null : (value.getVirtualClassSync() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_7);
        }

        if (value.getLastSync() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastSync());
        }

        // Slot 11 takes the same learnerId as slot 1, so the matched row keeps its key; an
        // object's learnerId cannot be changed through this update because the old id is never
        // bound.
        if (value.getLearnerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLearnerId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM sync_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(SyncTable syncTable) {
    // The write commits only if setTransactionSuccessful runs; if the adapter throws,
    // endTransaction in finally closes the transaction without that mark and the insert is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncTable.insert(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SyncTable syncTable) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but the value is dropped, so a call that
      // matches nothing completes without any signal.
      __deletionAdapterOfSyncTable.handle(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SyncTable syncTable) {
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded, so updating a learner with no stored
      // row changes nothing and raises nothing.
      __updateAdapterOfSyncTable.handle(syncTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row regardless of learner, inside the transaction, so a failure leaves the
      // table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SyncTable getSyncTableDataForLearner(String learnerId) {
    final String _sql = "SELECT * FROM sync_table WHERE learnerId=?";
    // Borrows a query object with one argument slot; it must be returned through release, which
    // happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null learnerId binds NULL, and `learnerId=NULL` matches no row, so the method then returns
    // null.
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result.
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfIsCourseSync = _cursor.getColumnIndexOrThrow("isCourseSync");
      final int _cursorIndexOfIsMyCourseSync = _cursor.getColumnIndexOrThrow("isMyCourseSync");
      final int _cursorIndexOfIsDashboardSync = _cursor.getColumnIndexOrThrow("isDashboardSync");
      final int _cursorIndexOfIsCatalogCourseSync = _cursor.getColumnIndexOrThrow("isCatalogCourseSync");
      final int _cursorIndexOfIsAnnouncementSync = _cursor.getColumnIndexOrThrow("isAnnouncementSync");
      final int _cursorIndexOfIsFaqSync = _cursor.getColumnIndexOrThrow("isFaqSync");
      final int _cursorIndexOfIsAskQuestionSync = _cursor.getColumnIndexOrThrow("isAskQuestionSync");
      final int _cursorIndexOfIsVirtualClassSync = _cursor.getColumnIndexOrThrow("isVirtualClassSync");
      final int _cursorIndexOfLastSync = _cursor.getColumnIndexOrThrow("lastSync");
      final SyncTable _result;
      // Only the first row is mapped; with no match the result is null, and any further matching
      // rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SyncTable();
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _result.setLearnerId(_tmpLearnerId);
        final Boolean _tmpCourseSync;
        final Integer _tmp;
        // Rebuilds the tri-state flag: NULL gives null, 0 gives false, and any other integer gives
        // true, so a stored 2 reads back as true just as 1 does.
        if (_cursor.isNull(_cursorIndexOfIsCourseSync)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCourseSync);
        }
        _tmpCourseSync = _tmp == null ? null : _tmp != 0;
        _result.setCourseSync(_tmpCourseSync);
        final Boolean _tmpMyCourseSync;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsMyCourseSync)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyCourseSync);
        }
        _tmpMyCourseSync = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setMyCourseSync(_tmpMyCourseSync);
        final Boolean _tmpDashboardSync;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsDashboardSync)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsDashboardSync);
        }
        _tmpDashboardSync = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setDashboardSync(_tmpDashboardSync);
        final Boolean _tmpCatalogCourseSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCatalogCourseSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCatalogCourseSync);
        }
        _tmpCatalogCourseSync = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setCatalogCourseSync(_tmpCatalogCourseSync);
        final Boolean _tmpAnnouncementSync;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsAnnouncementSync)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsAnnouncementSync);
        }
        _tmpAnnouncementSync = _tmp_4 == null ? null : _tmp_4 != 0;
        _result.setAnnouncementSync(_tmpAnnouncementSync);
        final Boolean _tmpFaqSync;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsFaqSync)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFaqSync);
        }
        _tmpFaqSync = _tmp_5 == null ? null : _tmp_5 != 0;
        _result.setFaqSync(_tmpFaqSync);
        final Boolean _tmpAskQuestionSync;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsAskQuestionSync)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsAskQuestionSync);
        }
        _tmpAskQuestionSync = _tmp_6 == null ? null : _tmp_6 != 0;
        _result.setAskQuestionSync(_tmpAskQuestionSync);
        final Boolean _tmpVirtualClassSync;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsVirtualClassSync)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsVirtualClassSync);
        }
        _tmpVirtualClassSync = _tmp_7 == null ? null : _tmp_7 != 0;
        _result.setVirtualClassSync(_tmpVirtualClassSync);
        final String _tmpLastSync;
        // getString returns null for a NULL column, so a missing lastSync comes back as null on
        // the entity.
        _tmpLastSync = _cursor.getString(_cursorIndexOfLastSync);
        _result.setLastSync(_tmpLastSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are returned even
      // if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
