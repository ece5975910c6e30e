/*
 * Stores and reads LearnerCourse rows in the SQLite table my_course_table through Room, with one
 * column for each LearnerCourse field. The constructor builds five reusable statement holders on
 * the shared RoomDatabase: an insert-or-replace, a delete and an update keyed on learnerCourseId,
 * and two bulk deletes. Each write method runs its statement inside a transaction. Each read
 * method binds its arguments into a pooled query, walks the cursor and copies every column into
 * new LearnerCourse objects. Nullable numbers and booleans travel as SQL NULL, booleans are stored
 * as 1 or 0, and statements and cursors are released in finally blocks so the pools stay usable
 * after a failure.
 */
package com.quadenix.macademy.database.dao.mycourse;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.mycourse.LearnerCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LearnerCourseResponseDao over a single RoomDatabase. Every field is final and set
 * once in the constructor, so an instance holds no state beyond the database and its statement
 * holders.
 */
public final class LearnerCourseResponseDao_Impl implements LearnerCourseResponseDao {
  /**
   * Owns the connection and the transactions. Every adapter and shared statement below is tied to
   * this same instance, so all of them take part in the transactions opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. A row that clashes with an existing one on a unique
   * or primary key replaces that row, so the insert does not fail.
   */
  private final EntityInsertionAdapter<LearnerCourse> __insertionAdapterOfLearnerCourse;

  /**
   * Deletes rows matched on learnerCourseId alone. The other fields of the object passed in play
   * no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<LearnerCourse> __deletionAdapterOfLearnerCourse;

  /**
   * Rewrites every column of the row whose learnerCourseId equals the object's. UPDATE OR ABORT
   * makes a constraint clash stop the statement with an error.
   */
  private final EntityDeletionOrUpdateAdapter<LearnerCourse> __updateAdapterOfLearnerCourse;

  /**
   * Reusable delete that takes a category id at call time. It removes only the rows of that one
   * category.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete with no filter, so it empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  /**
   * Only prepares SQL text and binders here. Nothing touches the database until one of the DAO
   * methods below runs.
   */
  public LearnerCourseResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used by both insert and insertAll, which hand one object or a whole list to the same
    // statement.
    this.__insertionAdapterOfLearnerCourse = new EntityInsertionAdapter<LearnerCourse>(__db) {
      @Override
      public String createQuery() {
        // The column order in this string fixes the placeholder positions 1 to 15 that bind uses
        // below. Adding or moving a column needs the same change in both places, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `my_course_table`(`learnerCourseId`,`statusOrder`,`learnerId`,`courseId`,`courseName`,`description`,`launchPath`,`status`,`rating`,`categoryId`,`isSampleCourse`,`certificateName`,`lastAccessedDate`,`isCourseActive`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerCourse value) {
        // Each nullable getter is checked before binding. Passing a null boxed Integer to bindLong
        // would unbox it and throw NullPointerException, so a null becomes SQL NULL instead.
        if (value.getLearnerCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLearnerCourseId());
        }
        // statusOrder is stored exactly as the caller set it. Only the two subquery reads further
        // down replace it with a value computed from status.
        if (value.getStatusOrder() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStatusOrder());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLearnerId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseId());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCourseName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLaunchPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaunchPath());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          // Rating is bound as a double, so a fractional value such as 4.5 keeps its fraction in
          // the table.
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCategoryId());
        }
        // Booleans are stored as 1 for true and 0 for false, and null stays SQL NULL. The read
        // methods reverse this by treating any non-zero number as true.
        final Integer _tmp;
        if (value.getIsSampleCourse() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsSampleCourse() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getCertificateName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCertificateName());
        }
        // lastAccessedDate is written as a string. Any ordering on it later, as in
        // getRecentCourseList, is therefore by text.
        if (value.getLastAccessedDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastAccessedDate());
        }
        // Same three-way mapping for isCourseActive. The read filters test isCourseActive = 1, so
        // a true value written here is what makes a row visible to them.
        final Integer _tmp_1;
        if (value.getIsCourseActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsCourseActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // isActive uses the same 1, 0 or NULL encoding. No query in this class filters on it.
        final Integer _tmp_2;
        if (value.getIsActive() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsActive() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
      }
    };
    // Used by delete, which may pass several objects in one call.
    this.__deletionAdapterOfLearnerCourse = new EntityDeletionOrUpdateAdapter<LearnerCourse>(__db) {
      @Override
      public String createQuery() {
        // A null learnerCourseId binds NULL. Since = NULL is never true in SQL, such an object
        // deletes nothing.
        return "DELETE FROM `my_course_table` WHERE `learnerCourseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerCourse value) {
        if (value.getLearnerCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLearnerCourseId());
        }
      }
    };
    // Used by update, which may pass several objects in one call.
    this.__updateAdapterOfLearnerCourse = new EntityDeletionOrUpdateAdapter<LearnerCourse>(__db) {
      @Override
      public String createQuery() {
        // There are sixteen placeholders. Positions 1 to 15 set the columns in the insert's order,
        // and 16 is the learnerCourseId for the WHERE clause, so the key is also rewritten to its
        // own value.
        return "UPDATE OR ABORT `my_course_table` SET `learnerCourseId` = ?,`statusOrder` = ?,`learnerId` = ?,`courseId` = ?,`courseName` = ?,`description` = ?,`launchPath` = ?,`status` = ?,`rating` = ?,`categoryId` = ?,`isSampleCourse` = ?,`certificateName` = ?,`lastAccessedDate` = ?,`isCourseActive` = ?,`isActive` = ? WHERE `learnerCourseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerCourse value) {
        // Positions 1 to 15 are bound exactly as in the insert binder. Both binders must change
        // together with their SQL strings.
        if (value.getLearnerCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLearnerCourseId());
        }
        if (value.getStatusOrder() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getStatusOrder());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLearnerId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseId());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCourseName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLaunchPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaunchPath());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCategoryId());
        }
        final Integer _tmp;
        if (value.getIsSampleCourse() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsSampleCourse() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getCertificateName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCertificateName());
        }
        if (value.getLastAccessedDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastAccessedDate());
        }
        final Integer _tmp_1;
        if (value.getIsCourseActive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsCourseActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsActive() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsActive() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        // Position 16 feeds the WHERE clause. It repeats the key bound at position 1, so the row
        // is found by the id the object holds now, and a null id matches no row.
        if (value.getLearnerCourseId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLearnerCourseId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only placeholder is the category. Rows whose categoryId is NULL never match it.
        final String _query = "DELETE FROM my_course_table WHERE categoryId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_course_table";
        return _query;
      }
    };
  }

  /**
   * Takes one object and writes it in its own transaction.
   */
  @Override
  public void insert(final LearnerCourse learnerCourseResponse) {
    // setTransactionSuccessful has to follow the insert. Without that mark, endTransaction rolls
    // the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLearnerCourse.insert(learnerCourseResponse);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. It commits when the transaction was marked successful and
      // rolls back if the insert threw.
      __db.endTransaction();
    }
  }

  /**
   * Writes the list element by element through the same insert statement.
   */
  @Override
  public void insertAll(final List<LearnerCourse> learnerCourseResponse) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any element rolls back the whole batch. An
      // empty list commits nothing.
      __insertionAdapterOfLearnerCourse.insert(learnerCourseResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts any number of objects, including none, as varargs.
   */
  @Override
  public void delete(final LearnerCourse... learnerCourseResponse) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once for each element. Passing no objects leaves
      // the table unchanged.
      __deletionAdapterOfLearnerCourse.handleMultiple(learnerCourseResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LearnerCourse... learnerCourseResponse) {
    __db.beginTransaction();
    try {
      // Each object updates the row with its own learnerCourseId. Objects with no matching row
      // change nothing and raise no error.
      __updateAdapterOfLearnerCourse.handleMultiple(learnerCourseResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * categoryId is a primitive int here, so the bound filter is never NULL. Rows stored with a NULL
   * categoryId are never removed by this call.
   */
  @Override
  public void deleteAll(final int categoryId) {
    // The statement is taken from the shared holder before the transaction and handed back in
    // finally. Later calls can then reuse it, even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the single categoryId=? placeholder at position 1.
      _stmt.bindLong(_argIndex, categoryId);
      // executeUpdateDelete returns how many rows were removed; this method discards that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourses() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one statement. Nothing is bound because the query has no
      // placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The holder gets its statement back whether the delete succeeded or threw.
      __preparedStmtOfDeleteAllCourses.release(_stmt);
    }
  }

  /**
   * Returns the active courses of one category with a statusOrder freshly computed from status.
   * The query has no ORDER BY, so the list comes in whatever order SQLite yields.
   */
  @Override
  public List<LearnerCourse> findCourseResponseListForCategory(final int categoryId) {
    // The inner select recomputes statusOrder instead of reading the stored column. completed or
    // complete gives 1. Not Started, an empty string or any status containing Not gives 2.
    // incomplete, incompleted or failed gives 3, and anything else gives NULL. The branches are
    // tested in order, so Not Completed yields 2. The outer WHERE keeps only the given category
    // with isCourseActive = 1.
    final String _sql = "select * from (select (case when status = 'completed' COLLATE NOCASE or status = 'complete' COLLATE NOCASE then 1 when status = 'Not Started' COLLATE NOCASE or status = '' or status LIKE '%' || 'Not' || '%' COLLATE NOCASE then 2 when status = 'incomplete' COLLATE NOCASE or status = 'incompleted' COLLATE NOCASE or status = 'failed' COLLATE NOCASE then 3 end) statusOrder, learnerCourseId,learnerId,courseId,courseName,description,launchPath,isCourseActive,status,categoryId,rating,isSampleCourse,isActive,certificateName,lastAccessedDate from my_course_table ) a WHERE categoryId=? AND isCourseActive = 1";
    // Takes a pooled query sized for one argument. The release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Runs the query and returns a cursor that must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a name is absent, so every column read below must stay in the inner select list.
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<LearnerCourse> _result = new ArrayList<LearnerCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerCourse _item = new LearnerCourse();
        final Integer _tmpStatusOrder;
        // statusOrder is NULL for statuses outside the three CASE groups, and such rows come back
        // with a null statusOrder.
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _item.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _item.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        // Text columns involve no unboxing, so they are read with getString without the isNull
        // check the number columns use.
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        // isCourseActive is read in two steps. The raw number comes first so that a NULL stays
        // null instead of turning into false.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp == null) {
          _tmpIsCourseActive = null;
        } else {
          // Any non-zero stored value maps to true, so both 1 and 2 read as true and only 0 reads
          // as false.
          _tmpIsCourseActive = _tmp != 0;
        }
        _item.setIsCourseActive(_tmpIsCourseActive);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          // Rating is read back as a double, matching the bindDouble used when writing.
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp_1 == null) {
          _tmpIsSampleCourse = null;
        } else {
          _tmpIsSampleCourse = _tmp_1 != 0;
        }
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _item.setIsActive(_tmpIsActive);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        _result.add(_item);
      }
      // Each row yields a new LearnerCourse in cursor order.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both steps run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one learner's courses in one category that also appear as downloaded in
   * course_launch_path_table, with statusOrder computed as in the category list.
   */
  @Override
  public List<LearnerCourse> findMyOfflineCourse(final String learnerId, final int categoryId) {
    // Uses the same status-to-statusOrder CASE. It keeps rows whose courseId appears in
    // course_launch_path_table with isDownloaded = 1 for the same category and learner, and whose
    // own category and learner match as well. The subquery and the outer filter each have their
    // own placeholders, so both values are bound twice.
    final String _sql = "select * from (select (case when status = 'completed' COLLATE NOCASE or status = 'complete' COLLATE NOCASE then 1 when status = 'Not Started' COLLATE NOCASE or status = '' or status LIKE '%' || 'Not' || '%' COLLATE NOCASE then 2 when status = 'incomplete' COLLATE NOCASE or status = 'incompleted' COLLATE NOCASE or status = 'failed' COLLATE NOCASE then 3 end) statusOrder, learnerCourseId,learnerId,courseId,courseName,description,launchPath,isCourseActive,status,categoryId,rating,isSampleCourse,isActive,certificateName,lastAccessedDate from my_course_table ) a where courseId in (SELECT courseId FROM course_launch_path_table  WHERE isDownloaded = 1 AND categoryId =? AND learnerId =?) AND categoryId=? AND learnerId =?";
    // Four placeholders: category and learner for the subquery at positions 1 and 2, then the same
    // pair again for the outer filter at 3 and 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // A null learnerId binds SQL NULL. learnerId = NULL is never true, so a null learner returns
    // an empty list.
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    _argIndex = 3;
    // Position 3 repeats the category for the outer filter. Leaving it out would leave that
    // comparison without a value.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 4;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Names are resolved against the inner select list, the same way as in
      // findCourseResponseListForCategory.
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      // An empty list means no downloaded course matched, or the learner or category has no rows.
      final List<LearnerCourse> _result = new ArrayList<LearnerCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerCourse _item = new LearnerCourse();
        final Integer _tmpStatusOrder;
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          // Holds the computed CASE value, so it can be null even when the stored column is not.
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _item.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _item.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp == null) {
          _tmpIsCourseActive = null;
        } else {
          // Non-zero reads as true, zero as false, and NULL as null.
          _tmpIsCourseActive = _tmp != 0;
        }
        _item.setIsCourseActive(_tmpIsCourseActive);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp_1 == null) {
          _tmpIsSampleCourse = null;
        } else {
          _tmpIsSampleCourse = _tmp_1 != 0;
        }
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _item.setIsActive(_tmpIsActive);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        _result.add(_item);
      }
      // Rows come back unsorted, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one category's active courses whose status is incomplete, sorted by name.
   */
  @Override
  public List<LearnerCourse> getStartCoursesListForCategory(final Integer categoryId) {
    // Reads straight from the table, so statusOrder here is the stored value, not the CASE result.
    // Only rows with status 'incomplete' and isCourseActive = 1 are kept. Names sort ignoring
    // case, so apple comes before Banana; a plain binary sort would put Banana first.
    final String _sql = "SELECT * FROM my_course_table WHERE categoryId=? AND status='incomplete' AND isCourseActive = 1 ORDER BY courseName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId is a boxed Integer here. A null binds SQL NULL, and the query then returns an
    // empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, categoryId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // SELECT * returns the table's own columns. Each lookup is by name, so the order of these
      // lookups does not matter.
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      // Presized to the row count. The list keeps the courseName order set by the query.
      final List<LearnerCourse> _result = new ArrayList<LearnerCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerCourse _item = new LearnerCourse();
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _item.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpStatusOrder;
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          // The stored statusOrder is returned as written by insert or update.
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _item.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp == null) {
          _tmpIsSampleCourse = null;
        } else {
          // Same 1 or 0 decoding, with NULL kept as null.
          _tmpIsSampleCourse = _tmp != 0;
        }
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp_1 == null) {
          _tmpIsCourseActive = null;
        } else {
          _tmpIsCourseActive = _tmp_1 != 0;
        }
        _item.setIsCourseActive(_tmpIsCourseActive);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _item.setIsActive(_tmpIsActive);
        _result.add(_item);
      }
      // An empty list means the category has no active incomplete course.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row for one course in one category, or null when there is none.
   */
  @Override
  public LearnerCourse findCourseResponseForCourse(final int courseId, final int categoryId) {
    // If several rows share this courseId and categoryId, only the first one the cursor returns is
    // used.
    final String _sql = "SELECT * FROM my_course_table WHERE courseId=? AND categoryId=?";
    // Pooled query with two arguments: courseId at 1 and categoryId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      // Stays null when no row matches, so callers must handle a null result.
      final LearnerCourse _result;
      // moveToFirst is false on an empty cursor, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new LearnerCourse();
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _result.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpStatusOrder;
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          // Stored statusOrder, not a computed one, because this query selects straight from the
          // table.
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _result.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _result.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _result.setLaunchPath(_tmpLaunchPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _result.setRating(_tmpRating);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp == null) {
          _tmpIsSampleCourse = null;
        } else {
          _tmpIsSampleCourse = _tmp != 0;
        }
        _result.setIsSampleCourse(_tmpIsSampleCourse);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _result.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _result.setLastAccessedDate(_tmpLastAccessedDate);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp_1 == null) {
          _tmpIsCourseActive = null;
        } else {
          _tmpIsCourseActive = _tmp_1 != 0;
        }
        _result.setIsCourseActive(_tmpIsCourseActive);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _result.setIsActive(_tmpIsActive);
      } else {
        _result = null;
      }
      // Either the first matching row mapped into a new object, or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches one category's active courses by a keyword in name or description.
   */
  @Override
  public List<LearnerCourse> getMyCourseList(final int categoryId, final String keyword) {
    // Keeps one category's rows with isCourseActive = 1 whose courseName or description contains
    // the keyword, sorted by name ignoring case. The keyword goes into '%' || ? || '%', so py
    // matches Python under SQLite's default LIKE, which ignores ASCII case. An empty keyword gives
    // '%%' and matches every non-null name, and any % or _ inside the keyword acts as a wildcard.
    final String _sql = "SELECT * FROM my_course_table WHERE categoryId=? AND isCourseActive= 1 AND (courseName LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%') ORDER BY courseName COLLATE NOCASE ASC";
    // Three placeholders: the category, then the keyword twice, once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // A null keyword makes both LIKE patterns NULL. Neither test is then true, so the list comes
    // back empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    // The description test has its own placeholder, so the keyword is bound a second time at
    // position 3.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      // Presized to the row count. A keyword that matches nothing gives an empty list.
      final List<LearnerCourse> _result = new ArrayList<LearnerCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerCourse _item = new LearnerCourse();
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _item.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpStatusOrder;
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _item.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp == null) {
          _tmpIsSampleCourse = null;
        } else {
          _tmpIsSampleCourse = _tmp != 0;
        }
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp_1 == null) {
          _tmpIsCourseActive = null;
        } else {
          _tmpIsCourseActive = _tmp_1 != 0;
        }
        _item.setIsCourseActive(_tmpIsCourseActive);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _item.setIsActive(_tmpIsActive);
        _result.add(_item);
      }
      // Rows are in case-insensitive courseName order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to two of a learner's active, incomplete courses, most recently accessed first.
   */
  @Override
  public List<LearnerCourse> getRecentCourseList(final String learnerId) {
    // Keeps a learner's rows with status 'incomplete' and isCourseActive = 1, newest
    // lastAccessedDate first, capped at two. lastAccessedDate is written as a string, so DESC
    // compares text character by character. That follows time order only when every stored string
    // sorts that way.
    final String _sql = "SELECT * FROM my_course_table WHERE learnerId=? AND status = 'incomplete' AND isCourseActive = 1 COLLATE NOCASE ORDER BY lastAccessedDate DESC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null learnerId binds SQL NULL, which matches no row, so the list is empty.
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
      final int _cursorIndexOfStatusOrder = _cursor.getColumnIndexOrThrow("statusOrder");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
      final int _cursorIndexOfIsCourseActive = _cursor.getColumnIndexOrThrow("isCourseActive");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      // LIMIT 2 means the list holds zero, one or two items.
      final List<LearnerCourse> _result = new ArrayList<LearnerCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearnerCourse _item = new LearnerCourse();
        final Integer _tmpLearnerCourseId;
        if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
          _tmpLearnerCourseId = null;
        } else {
          _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
        }
        _item.setLearnerCourseId(_tmpLearnerCourseId);
        final Integer _tmpStatusOrder;
        if (_cursor.isNull(_cursorIndexOfStatusOrder)) {
          _tmpStatusOrder = null;
        } else {
          // Stored statusOrder, read as written by insert or update.
          _tmpStatusOrder = _cursor.getInt(_cursorIndexOfStatusOrder);
        }
        _item.setStatusOrder(_tmpStatusOrder);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Double _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        final Boolean _tmpIsSampleCourse;
        if (_tmp == null) {
          _tmpIsSampleCourse = null;
        } else {
          _tmpIsSampleCourse = _tmp != 0;
        }
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpLastAccessedDate;
        _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
        _item.setLastAccessedDate(_tmpLastAccessedDate);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsCourseActive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsCourseActive);
        }
        final Boolean _tmpIsCourseActive;
        if (_tmp_1 == null) {
          _tmpIsCourseActive = null;
        } else {
          _tmpIsCourseActive = _tmp_1 != 0;
        }
        _item.setIsCourseActive(_tmpIsCourseActive);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if (_tmp_2 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_2 != 0;
        }
        _item.setIsActive(_tmpIsActive);
        _result.add(_item);
      }
      // The first element is the row with the greatest lastAccessedDate text.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
