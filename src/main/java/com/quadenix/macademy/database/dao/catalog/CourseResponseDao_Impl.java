/*
 * Stores, updates, deletes and reads course catalog rows in the SQLite table catalog_course_table
 * through Room, mapping each row to and from a CatalogCourse. The constructor builds reusable
 * statement helpers for every write path, and each write method wraps its helper call in a
 * database transaction. The read methods bind their arguments into a RoomSQLiteQuery, walk the
 * cursor and copy all 18 columns into new CatalogCourse objects. Two list queries return their
 * result directly on the calling thread, while the two LiveData queries recompute on Room's query
 * executor whenever the table is reported as changed.
 */
package com.quadenix.macademy.database.dao.catalog;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.catalog.CatalogCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Concrete CourseResponseDao backed by a RoomDatabase; every public method either runs inside a
 * transaction it opens itself or reads through a cursor it closes before returning.
 */
@SuppressWarnings("unchecked")
public final class CourseResponseDao_Impl implements CourseResponseDao {
  /**
   * Database handle shared by every adapter, statement and query in this class; it supplies
   * transactions, the query executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole CatalogCourse with INSERT OR REPLACE, so a row that conflicts on a unique key
   * is removed and the new values take its place instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCatalogCourse;

  /**
   * Deletes one course row per entity, matching only on courseId; the other fields of the passed
   * object play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCatalogCourse;

  /**
   * Rewrites all 18 columns of the row whose courseId equals the entity's courseId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCatalogCourse;

  /**
   * Precompiled delete filtered by categoryId, acquired and released around each deleteAll call so
   * the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Precompiled unconditional delete that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourses;

  /**
   * Builds all write helpers up front; none of them touches the database until a DAO method uses
   * it, so constructing the DAO is cheap.
   */
  public CourseResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must fill placeholders in exactly the column order of the INSERT text,
    // otherwise values land in the wrong columns.
    this.__insertionAdapterOfCatalogCourse = new EntityInsertionAdapter<CatalogCourse>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns and eighteen placeholders; adding a field to CatalogCourse means
        // extending both this list and the bind indexes to keep them aligned.
        return "INSERT OR REPLACE INTO `catalog_course_table`(`courseId`,`categoryId`,`courseName`,`description`,`launchPath`,`courseLaunchPath`,`price`,`certificateName`,`courseKeyword`,`createdOn`,`updatedOn`,`isActive`,`cost`,`courseImageName`,`ratingValue`,`learningObjective`,`whoShouldEnroll`,`isSampleCourse`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogCourse value) {
        // Each nullable getter is checked first so a missing value is stored as SQL NULL instead
        // of failing on unboxing.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is widened to long because SQLite integer binding only takes long
          // values.
          stmt.bindLong(1, value.getCourseId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCategoryId());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLaunchPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLaunchPath());
        }
        if (value.getCourseLaunchPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseLaunchPath());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        if (value.getCertificateName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCertificateName());
        }
        if (value.getCourseKeyword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCourseKeyword());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedOn());
        }
        // isActive is a nullable Boolean stored as an integer: true becomes 1, false becomes 0 and
        // null stays NULL, keeping three distinct states in the column.
        final Integer _tmp;
        if (value.getIsActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getCost() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCost());
        }
        if (value.getCourseImageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCourseImageName());
        }
        // ratingValue is the only real-valued column, so it is bound as a double; for example 4.5
        // is stored as 4.5 rather than truncated.
        if (value.getRatingValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getRatingValue());
        }
        if (value.getLearningObjective() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLearningObjective());
        }
        if (value.getWhoShouldEnroll() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWhoShouldEnroll());
        }
        // isSampleCourse follows the same three-state mapping as isActive: true 1, false 0, null
        // NULL.
        final Integer _tmp_1;
        if (value.getIsSampleCourse() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsSampleCourse() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
      }
    };
    // Delete helper; handleMultiple binds and executes this statement once per entity passed in.
    this.__deletionAdapterOfCatalogCourse = new EntityDeletionOrUpdateAdapter<CatalogCourse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `catalog_course_table` WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogCourse value) {
        // A null courseId binds NULL, and since courseId = NULL is never true in SQL, such an
        // entity deletes nothing.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCourseId());
        }
      }
    };
    // Update helper; binds 19 values, the 18 SET columns followed by the courseId used in the
    // WHERE clause.
    this.__updateAdapterOfCatalogCourse = new EntityDeletionOrUpdateAdapter<CatalogCourse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and raise an error, which ends
        // the surrounding transaction in update() without committing it.
        return "UPDATE OR ABORT `catalog_course_table` SET `courseId` = ?,`categoryId` = ?,`courseName` = ?,`description` = ?,`launchPath` = ?,`courseLaunchPath` = ?,`price` = ?,`certificateName` = ?,`courseKeyword` = ?,`createdOn` = ?,`updatedOn` = ?,`isActive` = ?,`cost` = ?,`courseImageName` = ?,`ratingValue` = ?,`learningObjective` = ?,`whoShouldEnroll` = ?,`isSampleCourse` = ? WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogCourse value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCourseId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCategoryId());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourseName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getLaunchPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLaunchPath());
        }
        if (value.getCourseLaunchPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCourseLaunchPath());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrice());
        }
        if (value.getCertificateName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCertificateName());
        }
        if (value.getCourseKeyword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCourseKeyword());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedOn());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedOn());
        }
        final Integer _tmp;
        if (value.getIsActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getCost() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCost());
        }
        if (value.getCourseImageName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCourseImageName());
        }
        if (value.getRatingValue() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getRatingValue());
        }
        if (value.getLearningObjective() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLearningObjective());
        }
        if (value.getWhoShouldEnroll() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWhoShouldEnroll());
        }
        final Integer _tmp_1;
        if (value.getIsSampleCourse() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsSampleCourse() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // Placeholder 19 is the WHERE key; with courseId 42 the value 42 is bound both at index 1
        // and here, so the row keeps its key while the other columns change.
        if (value.getCourseId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getCourseId());
        }
      }
    };
    // Shared statement used by deleteAll; its SQL is compiled once and reused across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalog_course_table WHERE categoryId=?";
        return _query;
      }
    };
    // Shared statement used by deleteAllCourses; it has no placeholders, so nothing is bound
    // before executing.
    this.__preparedStmtOfDeleteAllCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalog_course_table";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces a single course inside its own transaction.
   */
  @Override
  public void insert(final CatalogCourse responseCourse) {
    // The transaction commits only if setTransactionSuccessful runs; an exception from the insert
    // skips it, and endTransaction in finally then rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCatalogCourse.insert(responseCourse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the entire list in one transaction, so either every course is stored or, if any insert
   * throws, none of them are.
   */
  @Override
  public void insertAll(final List<CatalogCourse> responseCourseList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCatalogCourse.insert(responseCourseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given course in one transaction; courses whose courseId is not in the table are
   * silently skipped, and an empty array commits an empty transaction.
   */
  @Override
  public void delete(final CatalogCourse... responseCourses) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCatalogCourse.handleMultiple(responseCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every given course in one transaction; a course whose courseId has no matching row
   * changes nothing and raises no error.
   */
  @Override
  public void update(final CatalogCourse... responseCourses) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCatalogCourse.handleMultiple(responseCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all courses of one category, whatever their isActive flag.
   */
  @Override
  public void deleteAll(final int categoryId) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the finally block returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // categoryId is bound freshly on every call, replacing the value left from any earlier use
      // of this shared statement.
      _stmt.bindLong(1, categoryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing hands the compiled statement back for the next call; skipping this would leave
      // it marked as in use.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Empties the table inside a transaction, removing courses of every category.
   */
  @Override
  public void deleteAllCourses() {
    // Acquired before the transaction and released after it, following the same order as
    // deleteAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourses.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCourses.release(_stmt);
    }
  }

  /**
   * Synchronous read of the active courses in one category, sorted by name; it blocks the calling
   * thread until the cursor is fully read.
   */
  @Override
  public List<CatalogCourse> findCourseResponseListForCategory(final int categoryId) {
    // Only rows with isActive = 1 pass; rows stored with isActive NULL or 0 are left out. COLLATE
    // NOCASE sorts names ignoring ASCII case, so "apple" comes before "Banana".
    final String _sql = "SELECT * FROM catalog_course_table WHERE categoryId=? AND isActive = 1 ORDER BY courseName COLLATE NOCASE ASC";
    // Acquires a query object with room for one bound argument, matching the single placeholder in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // Runs the query right away on the current thread and returns a cursor over the matching rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is absent from the result, rather than reading the wrong data.
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfCourseLaunchPath = _cursor.getColumnIndexOrThrow("courseLaunchPath");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfCourseKeyword = _cursor.getColumnIndexOrThrow("courseKeyword");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfCourseImageName = _cursor.getColumnIndexOrThrow("courseImageName");
      final int _cursorIndexOfRatingValue = _cursor.getColumnIndexOrThrow("ratingValue");
      final int _cursorIndexOfLearningObjective = _cursor.getColumnIndexOrThrow("learningObjective");
      final int _cursorIndexOfWhoShouldEnroll = _cursor.getColumnIndexOrThrow("whoShouldEnroll");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      // The list is presized to the row count, so an empty result gives an empty list, never null.
      final List<CatalogCourse> _result = new ArrayList<CatalogCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatalogCourse _item;
        _item = new CatalogCourse();
        final Integer _tmpCourseId;
        // Integer columns are checked with isNull first so a NULL id becomes null in the object
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCourseName;
        // getString yields null for a NULL column, so string fields need no separate null check.
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final String _tmpCourseLaunchPath;
        _tmpCourseLaunchPath = _cursor.getString(_cursorIndexOfCourseLaunchPath);
        _item.setCourseLaunchPath(_tmpCourseLaunchPath);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpCourseKeyword;
        _tmpCourseKeyword = _cursor.getString(_cursorIndexOfCourseKeyword);
        _item.setCourseKeyword(_tmpCourseKeyword);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _item.setUpdatedOn(_tmpUpdatedOn);
        final Boolean _tmpActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        // Any nonzero stored value reads back as true, for example 2 gives true, 0 gives false and
        // NULL gives null.
        _tmpActive = _tmp == null ? null : _tmp != 0;
        _item.setIsActive(_tmpActive);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpCourseImageName;
        _tmpCourseImageName = _cursor.getString(_cursorIndexOfCourseImageName);
        _item.setCourseImageName(_tmpCourseImageName);
        final Double _tmpRatingValue;
        // A NULL rating stays null instead of turning into 0.0, so an unrated course can be told
        // apart from one rated zero.
        if (_cursor.isNull(_cursorIndexOfRatingValue)) {
          _tmpRatingValue = null;
        } else {
          _tmpRatingValue = _cursor.getDouble(_cursorIndexOfRatingValue);
        }
        _item.setRatingValue(_tmpRatingValue);
        final String _tmpLearningObjective;
        _tmpLearningObjective = _cursor.getString(_cursorIndexOfLearningObjective);
        _item.setLearningObjective(_tmpLearningObjective);
        final String _tmpWhoShouldEnroll;
        _tmpWhoShouldEnroll = _cursor.getString(_cursorIndexOfWhoShouldEnroll);
        _item.setWhoShouldEnroll(_tmpWhoShouldEnroll);
        final Boolean _tmpIsSampleCourse;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        _tmpIsSampleCourse = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        // Rows are appended in cursor order, which keeps the ORDER BY sort from the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Synchronous search within one category, matching searchString as a substring of the course
   * name or the description, limited to active courses and sorted by name.
   */
  @Override
  public List<CatalogCourse> searchCourseResponseListForCategory(final int categoryId,
      final String searchString) {
    // Each pattern is built as '%' || ? || '%', so searchString "java" becomes '%java%'; SQLite
    // LIKE ignores ASCII case by default, so it also matches "Intro to Java". Characters % and _
    // inside searchString act as wildcards.
    final String _sql = "SELECT * FROM catalog_course_table WHERE categoryId=? AND isActive = 1 AND (courseName LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%')  ORDER BY courseName COLLATE NOCASE ASC";
    // Three arguments: categoryId, then the search text once for the name pattern and once for the
    // description pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // A null searchString binds NULL, which makes each pattern NULL; both LIKE tests are then
    // unknown, so no row matches and the list comes back empty.
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // The same text is bound a second time because the SQL uses two separate placeholders, one per
    // LIKE clause.
    _argIndex = 3;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // The search runs right away on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfCourseLaunchPath = _cursor.getColumnIndexOrThrow("courseLaunchPath");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
      final int _cursorIndexOfCourseKeyword = _cursor.getColumnIndexOrThrow("courseKeyword");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfCourseImageName = _cursor.getColumnIndexOrThrow("courseImageName");
      final int _cursorIndexOfRatingValue = _cursor.getColumnIndexOrThrow("ratingValue");
      final int _cursorIndexOfLearningObjective = _cursor.getColumnIndexOrThrow("learningObjective");
      final int _cursorIndexOfWhoShouldEnroll = _cursor.getColumnIndexOrThrow("whoShouldEnroll");
      final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
      // Presized to the number of matching rows; no matches give an empty list.
      final List<CatalogCourse> _result = new ArrayList<CatalogCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatalogCourse _item;
        _item = new CatalogCourse();
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCourseName;
        _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
        _item.setCourseName(_tmpCourseName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final String _tmpCourseLaunchPath;
        _tmpCourseLaunchPath = _cursor.getString(_cursorIndexOfCourseLaunchPath);
        _item.setCourseLaunchPath(_tmpCourseLaunchPath);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpCertificateName;
        _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
        _item.setCertificateName(_tmpCertificateName);
        final String _tmpCourseKeyword;
        _tmpCourseKeyword = _cursor.getString(_cursorIndexOfCourseKeyword);
        _item.setCourseKeyword(_tmpCourseKeyword);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        _item.setUpdatedOn(_tmpUpdatedOn);
        final Boolean _tmpActive;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        // The same mapping as for reads by category: nonzero means true, zero means false, NULL
        // means null.
        _tmpActive = _tmp == null ? null : _tmp != 0;
        _item.setIsActive(_tmpActive);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpCourseImageName;
        _tmpCourseImageName = _cursor.getString(_cursorIndexOfCourseImageName);
        _item.setCourseImageName(_tmpCourseImageName);
        final Double _tmpRatingValue;
        if (_cursor.isNull(_cursorIndexOfRatingValue)) {
          _tmpRatingValue = null;
        } else {
          _tmpRatingValue = _cursor.getDouble(_cursorIndexOfRatingValue);
        }
        _item.setRatingValue(_tmpRatingValue);
        final String _tmpLearningObjective;
        _tmpLearningObjective = _cursor.getString(_cursorIndexOfLearningObjective);
        _item.setLearningObjective(_tmpLearningObjective);
        final String _tmpWhoShouldEnroll;
        _tmpWhoShouldEnroll = _cursor.getString(_cursorIndexOfWhoShouldEnroll);
        _item.setWhoShouldEnroll(_tmpWhoShouldEnroll);
        final Boolean _tmpIsSampleCourse;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
        }
        // isSampleCourse is read back with the same rule, so a stored 1 gives true.
        _tmpIsSampleCourse = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsSampleCourse(_tmpIsSampleCourse);
        _result.add(_item);
      }
      // The returned list is a new list the caller can change freely without affecting the
      // database.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps them from staying open
      // when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable read of every course in one category, recomputed whenever catalog_course_table
   * changes.
   */
  @Override
  public LiveData<List<CatalogCourse>> findLiveCourseResponseListForCategory(final Integer id) {
    // Unlike the synchronous category read, this query does not filter on isActive and has no
    // ORDER BY, so inactive courses are included and row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM catalog_course_table WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is nullable; a null id binds NULL, and categoryId = NULL matches no row, so the
    // LiveData delivers an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The arguments are bound once here and the same statement is reused for every recompute, so
    // later results always use the id passed to this call.
    return new ComputableLiveData<List<CatalogCourse>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CatalogCourse> compute() {
        // The observer is created on the first compute only, so repeated recomputes do not
        // register duplicate listeners.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("catalog_course_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the watched table marks this LiveData invalid, which schedules a new
              // compute on the query executor.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the observer stays registered just while
          // this ComputableLiveData instance, which holds it in a field, is still reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor over the current table contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
          final int _cursorIndexOfCourseLaunchPath = _cursor.getColumnIndexOrThrow("courseLaunchPath");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
          final int _cursorIndexOfCourseKeyword = _cursor.getColumnIndexOrThrow("courseKeyword");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfCourseImageName = _cursor.getColumnIndexOrThrow("courseImageName");
          final int _cursorIndexOfRatingValue = _cursor.getColumnIndexOrThrow("ratingValue");
          final int _cursorIndexOfLearningObjective = _cursor.getColumnIndexOrThrow("learningObjective");
          final int _cursorIndexOfWhoShouldEnroll = _cursor.getColumnIndexOrThrow("whoShouldEnroll");
          final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
          // Every compute builds a new list, so observers receive a new list object after each
          // table change.
          final List<CatalogCourse> _result = new ArrayList<CatalogCourse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatalogCourse _item;
            _item = new CatalogCourse();
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            _item.setCourseId(_tmpCourseId);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCourseName;
            _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            _item.setCourseName(_tmpCourseName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpLaunchPath;
            _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
            _item.setLaunchPath(_tmpLaunchPath);
            final String _tmpCourseLaunchPath;
            _tmpCourseLaunchPath = _cursor.getString(_cursorIndexOfCourseLaunchPath);
            _item.setCourseLaunchPath(_tmpCourseLaunchPath);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final String _tmpCertificateName;
            _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
            _item.setCertificateName(_tmpCertificateName);
            final String _tmpCourseKeyword;
            _tmpCourseKeyword = _cursor.getString(_cursorIndexOfCourseKeyword);
            _item.setCourseKeyword(_tmpCourseKeyword);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            _item.setUpdatedOn(_tmpUpdatedOn);
            final Boolean _tmpActive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActive);
            }
            _tmpActive = _tmp == null ? null : _tmp != 0;
            _item.setIsActive(_tmpActive);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            final String _tmpCourseImageName;
            _tmpCourseImageName = _cursor.getString(_cursorIndexOfCourseImageName);
            _item.setCourseImageName(_tmpCourseImageName);
            final Double _tmpRatingValue;
            if (_cursor.isNull(_cursorIndexOfRatingValue)) {
              _tmpRatingValue = null;
            } else {
              _tmpRatingValue = _cursor.getDouble(_cursorIndexOfRatingValue);
            }
            _item.setRatingValue(_tmpRatingValue);
            final String _tmpLearningObjective;
            _tmpLearningObjective = _cursor.getString(_cursorIndexOfLearningObjective);
            _item.setLearningObjective(_tmpLearningObjective);
            final String _tmpWhoShouldEnroll;
            _tmpWhoShouldEnroll = _cursor.getString(_cursorIndexOfWhoShouldEnroll);
            _item.setWhoShouldEnroll(_tmpWhoShouldEnroll);
            final Boolean _tmpIsSampleCourse;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
            }
            _tmpIsSampleCourse = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setIsSampleCourse(_tmpIsSampleCourse);
            _result.add(_item);
          }
          // The list returned here is what the LiveData posts to its observers.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept because the next recompute needs
          // it.
          _cursor.close();
        }
      }

      // The shared statement is released only when this object is garbage-collected, since it has
      // to live as long as recomputes can happen.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Observable lookup of one course by courseId and categoryId; the value is null while no row
   * matches.
   */
  @Override
  public LiveData<CatalogCourse> findCourseResponseForCourse(final int courseId, final int categoryId) {
    final String _sql = "SELECT * FROM catalog_course_table WHERE courseId=? AND categoryId=?";
    // Two arguments, courseId first and categoryId second, in the order the SQL names them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, categoryId);
    // Like the list query, this statement is bound once and reused on every recompute.
    return new ComputableLiveData<CatalogCourse>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected CatalogCourse compute() {
        // The observer is registered lazily on first compute and only once per LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("catalog_course_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Inserts, updates or deletes anywhere in catalog_course_table trigger a recompute,
              // even when they touch other courses.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reruns the lookup against the current table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
          final int _cursorIndexOfCourseLaunchPath = _cursor.getColumnIndexOrThrow("courseLaunchPath");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfCertificateName = _cursor.getColumnIndexOrThrow("certificateName");
          final int _cursorIndexOfCourseKeyword = _cursor.getColumnIndexOrThrow("courseKeyword");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("isActive");
          final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
          final int _cursorIndexOfCourseImageName = _cursor.getColumnIndexOrThrow("courseImageName");
          final int _cursorIndexOfRatingValue = _cursor.getColumnIndexOrThrow("ratingValue");
          final int _cursorIndexOfLearningObjective = _cursor.getColumnIndexOrThrow("learningObjective");
          final int _cursorIndexOfWhoShouldEnroll = _cursor.getColumnIndexOrThrow("whoShouldEnroll");
          final int _cursorIndexOfIsSampleCourse = _cursor.getColumnIndexOrThrow("isSampleCourse");
          final CatalogCourse _result;
          // Only the first row is read; if several rows shared this courseId and categoryId, the
          // rest would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new CatalogCourse();
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            _result.setCourseId(_tmpCourseId);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpCourseName;
            _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
            _result.setCourseName(_tmpCourseName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpLaunchPath;
            _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
            _result.setLaunchPath(_tmpLaunchPath);
            final String _tmpCourseLaunchPath;
            _tmpCourseLaunchPath = _cursor.getString(_cursorIndexOfCourseLaunchPath);
            _result.setCourseLaunchPath(_tmpCourseLaunchPath);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _result.setPrice(_tmpPrice);
            final String _tmpCertificateName;
            _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
            _result.setCertificateName(_tmpCertificateName);
            final String _tmpCourseKeyword;
            _tmpCourseKeyword = _cursor.getString(_cursorIndexOfCourseKeyword);
            _result.setCourseKeyword(_tmpCourseKeyword);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
            _result.setUpdatedOn(_tmpUpdatedOn);
            final Boolean _tmpActive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActive);
            }
            // A stored isActive of 1 gives true, 0 gives false and NULL gives null, as in the list
            // reads.
            _tmpActive = _tmp == null ? null : _tmp != 0;
            _result.setIsActive(_tmpActive);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _result.setCost(_tmpCost);
            final String _tmpCourseImageName;
            _tmpCourseImageName = _cursor.getString(_cursorIndexOfCourseImageName);
            _result.setCourseImageName(_tmpCourseImageName);
            final Double _tmpRatingValue;
            if (_cursor.isNull(_cursorIndexOfRatingValue)) {
              _tmpRatingValue = null;
            } else {
              _tmpRatingValue = _cursor.getDouble(_cursorIndexOfRatingValue);
            }
            _result.setRatingValue(_tmpRatingValue);
            final String _tmpLearningObjective;
            _tmpLearningObjective = _cursor.getString(_cursorIndexOfLearningObjective);
            _result.setLearningObjective(_tmpLearningObjective);
            final String _tmpWhoShouldEnroll;
            _tmpWhoShouldEnroll = _cursor.getString(_cursorIndexOfWhoShouldEnroll);
            _result.setWhoShouldEnroll(_tmpWhoShouldEnroll);
            final Boolean _tmpIsSampleCourse;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSampleCourse)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSampleCourse);
            }
            _tmpIsSampleCourse = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.setIsSampleCourse(_tmpIsSampleCourse);
          } else {
            // No matching row makes the LiveData deliver null, so observers must handle a missing
            // course.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws; the statement stays open for later
          // recomputes.
          _cursor.close();
        }
      }

      // The statement is released here, at garbage collection, because recomputes keep reusing it
      // up to that point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
