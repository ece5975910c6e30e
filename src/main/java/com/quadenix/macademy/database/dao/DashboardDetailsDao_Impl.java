/*
 * Implements DashboardDetailsDao on the Room database passed to the constructor. The constructor
 * prepares one insert, one delete, one update and one delete-all statement, and each DAO method
 * runs its statement inside a transaction. Writes copy the eleven Dashboard fields into numbered
 * SQL parameters in a fixed column order, and null fields become SQL NULL. The single query reads
 * the columns back the same way into a new Dashboard. Delete, update and lookup all match rows on
 * learnerId.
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

import com.quadenix.macademy.api.models.dashboard.Dashboard;

public final class DashboardDetailsDao_Impl implements DashboardDetailsDao {
  /**
   * Database that every adapter and query below runs against. Each write is wrapped in its
   * beginTransaction/endTransaction pair.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. The adapter takes its SQL from
   * createQuery and calls bind once per entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboard;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDashboard;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDashboard;

  /**
   * Holds one compiled DELETE statement. deleteAll borrows it with acquire and must hand it back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DashboardDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboard = new EntityInsertionAdapter<Dashboard>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the parameter numbers used in bind: slot 1 is totalPercentage,
        // slot 10 is learnerId and slot 11 is lastSync. OR REPLACE means that inserting a
        // Dashboard whose key already has a row replaces that row instead of failing, so insert
        // also acts as an update.
        return "INSERT OR REPLACE INTO `dashboard_table`(`totalPercentage`,`totalCoursesCount`,`completedCoursesCount`,`courseStartedCount`,`teachersAddedCount`,`availableOfflineCount`,`daysRemaining`,`recentCourseId`,`recentCategoryId`,`learnerId`,`lastSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dashboard value) {
        // Each boxed field is tested before binding, because unboxing a null Double or Integer
        // would throw NullPointerException. A null field is stored as SQL NULL: a Dashboard with
        // no totalPercentage binds NULL to slot 1, and the other ten slots still get their values.
        if (value.getTotalPercentage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getTotalPercentage());
        }
        if (value.getTotalCoursesCount() == null) {
          stmt.bindNull(2);
        } else {
          // Integer counts and ids widen to long, the only whole-number type bindLong accepts.
          stmt.bindLong(2, value.getTotalCoursesCount());
        }
        if (value.getCompletedCoursesCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCompletedCoursesCount());
        }
        if (value.getCourseStartedCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseStartedCount());
        }
        if (value.getTeachersAddedCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTeachersAddedCount());
        }
        if (value.getAvailableOfflineCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAvailableOfflineCount());
        }
        if (value.getDaysRemaining() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDaysRemaining());
        }
        if (value.getRecentCourseId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRecentCourseId());
        }
        if (value.getRecentCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRecentCategoryId());
        }
        // learnerId and lastSync are Strings, so they bind as text. A null learnerId binds NULL
        // into the key column.
        if (value.getLearnerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLearnerId());
        }
        if (value.getLastSync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastSync());
        }
      }
    };
    this.__deletionAdapterOfDashboard = new EntityDeletionOrUpdateAdapter<Dashboard>(__db) {
      @Override
      public String createQuery() {
        // Matches the row on learnerId alone, so the other fields of the passed Dashboard play no
        // part. A learnerId with no row deletes nothing.
        return "DELETE FROM `dashboard_table` WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dashboard value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
      }
    };
    this.__updateAdapterOfDashboard = new EntityDeletionOrUpdateAdapter<Dashboard>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all eleven columns of the row matched by slot 12. Slots 10 and 12 both come
        // from the entity's learnerId, so update never changes a row's key. It also never creates
        // a row: a learnerId with no row updates nothing. OR ABORT makes a constraint violation
        // throw and undoes this statement.
        return "UPDATE OR ABORT `dashboard_table` SET `totalPercentage` = ?,`totalCoursesCount` = ?,`completedCoursesCount` = ?,`courseStartedCount` = ?,`teachersAddedCount` = ?,`availableOfflineCount` = ?,`daysRemaining` = ?,`recentCourseId` = ?,`recentCategoryId` = ?,`learnerId` = ?,`lastSync` = ? WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Dashboard value) {
        if (value.getTotalPercentage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.getTotalPercentage());
        }
        if (value.getTotalCoursesCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTotalCoursesCount());
        }
        if (value.getCompletedCoursesCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCompletedCoursesCount());
        }
        if (value.getCourseStartedCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseStartedCount());
        }
        if (value.getTeachersAddedCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTeachersAddedCount());
        }
        if (value.getAvailableOfflineCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getAvailableOfflineCount());
        }
        if (value.getDaysRemaining() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDaysRemaining());
        }
        if (value.getRecentCourseId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRecentCourseId());
        }
        if (value.getRecentCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRecentCategoryId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLearnerId());
        }
        if (value.getLastSync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastSync());
        }
        // Slot 12 is the WHERE key, bound from the same getter as slot 10.
        if (value.getLearnerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLearnerId());
        }
      }
    };
    // Deletes the rows of all learners. delete, by contrast, removes only the row matching one
    // learnerId.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboard_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Dashboard dashboardDetails) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back, so a failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboard.insert(dashboardDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Dashboard dashboardDetails) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDashboard.handle(dashboardDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Dashboard dashboardDetails) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity. Its row count is not returned, so a caller
      // cannot tell whether a row matched.
      __updateAdapterOfDashboard.handle(dashboardDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. It therefore returns to the shared slot for the next deleteAll even when
    // execution throws.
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
  public Dashboard getDashboardDetails(final String learnerId) {
    final String _sql = "SELECT * FROM dashboard_table WHERE learnerId=?";
    // Borrows a query object from Room's pool, sized for one argument. The release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null learnerId binds SQL NULL. In SQLite, learnerId=NULL is never true, so a null argument
    // always makes this method return null.
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a named column is absent from the result.
      final int _cursorIndexOfTotalPercentage = _cursor.getColumnIndexOrThrow("totalPercentage");
      final int _cursorIndexOfTotalCoursesCount = _cursor.getColumnIndexOrThrow("totalCoursesCount");
      final int _cursorIndexOfCompletedCoursesCount = _cursor.getColumnIndexOrThrow("completedCoursesCount");
      final int _cursorIndexOfCourseStartedCount = _cursor.getColumnIndexOrThrow("courseStartedCount");
      final int _cursorIndexOfTeachersAddedCount = _cursor.getColumnIndexOrThrow("teachersAddedCount");
      final int _cursorIndexOfAvailableOfflineCount = _cursor.getColumnIndexOrThrow("availableOfflineCount");
      final int _cursorIndexOfDaysRemaining = _cursor.getColumnIndexOrThrow("daysRemaining");
      final int _cursorIndexOfRecentCourseId = _cursor.getColumnIndexOrThrow("recentCourseId");
      final int _cursorIndexOfRecentCategoryId = _cursor.getColumnIndexOrThrow("recentCategoryId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfLastSync = _cursor.getColumnIndexOrThrow("lastSync");
      final Dashboard _result;
      // Only the first matching row is read. With no match the method returns null, not an empty
      // Dashboard, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Dashboard();
        final Double _tmpTotalPercentage;
        // isNull is tested first so that an SQL NULL becomes a null field on the Dashboard, not a
        // number read by getDouble or getInt.
        if (_cursor.isNull(_cursorIndexOfTotalPercentage)) {
          _tmpTotalPercentage = null;
        } else {
          _tmpTotalPercentage = _cursor.getDouble(_cursorIndexOfTotalPercentage);
        }
        _result.setTotalPercentage(_tmpTotalPercentage);
        final Integer _tmpTotalCoursesCount;
        if (_cursor.isNull(_cursorIndexOfTotalCoursesCount)) {
          _tmpTotalCoursesCount = null;
        } else {
          _tmpTotalCoursesCount = _cursor.getInt(_cursorIndexOfTotalCoursesCount);
        }
        _result.setTotalCoursesCount(_tmpTotalCoursesCount);
        final Integer _tmpCompletedCoursesCount;
        if (_cursor.isNull(_cursorIndexOfCompletedCoursesCount)) {
          _tmpCompletedCoursesCount = null;
        } else {
          _tmpCompletedCoursesCount = _cursor.getInt(_cursorIndexOfCompletedCoursesCount);
        }
        _result.setCompletedCoursesCount(_tmpCompletedCoursesCount);
        final Integer _tmpCourseStartedCount;
        if (_cursor.isNull(_cursorIndexOfCourseStartedCount)) {
          _tmpCourseStartedCount = null;
        } else {
          _tmpCourseStartedCount = _cursor.getInt(_cursorIndexOfCourseStartedCount);
        }
        _result.setCourseStartedCount(_tmpCourseStartedCount);
        final Integer _tmpTeachersAddedCount;
        if (_cursor.isNull(_cursorIndexOfTeachersAddedCount)) {
          _tmpTeachersAddedCount = null;
        } else {
          _tmpTeachersAddedCount = _cursor.getInt(_cursorIndexOfTeachersAddedCount);
        }
        _result.setTeachersAddedCount(_tmpTeachersAddedCount);
        final Integer _tmpAvailableOfflineCount;
        if (_cursor.isNull(_cursorIndexOfAvailableOfflineCount)) {
          _tmpAvailableOfflineCount = null;
        } else {
          _tmpAvailableOfflineCount = _cursor.getInt(_cursorIndexOfAvailableOfflineCount);
        }
        _result.setAvailableOfflineCount(_tmpAvailableOfflineCount);
        final Integer _tmpDaysRemaining;
        if (_cursor.isNull(_cursorIndexOfDaysRemaining)) {
          _tmpDaysRemaining = null;
        } else {
          _tmpDaysRemaining = _cursor.getInt(_cursorIndexOfDaysRemaining);
        }
        _result.setDaysRemaining(_tmpDaysRemaining);
        final Integer _tmpRecentCourseId;
        if (_cursor.isNull(_cursorIndexOfRecentCourseId)) {
          _tmpRecentCourseId = null;
        } else {
          _tmpRecentCourseId = _cursor.getInt(_cursorIndexOfRecentCourseId);
        }
        _result.setRecentCourseId(_tmpRecentCourseId);
        final Integer _tmpRecentCategoryId;
        if (_cursor.isNull(_cursorIndexOfRecentCategoryId)) {
          _tmpRecentCategoryId = null;
        } else {
          _tmpRecentCategoryId = _cursor.getInt(_cursorIndexOfRecentCategoryId);
        }
        _result.setRecentCategoryId(_tmpRecentCategoryId);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _result.setLearnerId(_tmpLearnerId);
        final String _tmpLastSync;
        _tmpLastSync = _cursor.getString(_cursorIndexOfLastSync);
        _result.setLastSync(_tmpLastSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
