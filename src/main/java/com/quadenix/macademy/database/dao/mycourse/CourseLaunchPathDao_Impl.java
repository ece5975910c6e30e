/*
 * Stores and reads course launch records in the SQLite table course_launch_path_table through
 * Room. Each CourseLaunchPathResponse field maps to one of 17 columns. The constructor builds
 * insert, delete-by-entity and update adapters plus two shared delete statements, and the write
 * methods reuse them inside transactions on the one RoomDatabase, so a thrown error rolls the
 * write back. The read methods bind arguments into a pooled query, walk the cursor and rebuild
 * objects, turning 0/1 integers back into Booleans and stored time text back into OffsetDateTime
 * through DateConvertors, the reverse of the bind methods. One read returns LiveData that reruns
 * its query after any change to the table, and another counts my_course_table rows whose course is
 * marked downloaded here.
 */
package com.quadenix.macademy.database.dao.mycourse;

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

import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.utils.DateConvertors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below use raw types, so handing entities to them would raise unchecked
 * warnings; this annotation silences those for the whole class.
 */
@SuppressWarnings("unchecked")
public final class CourseLaunchPathDao_Impl implements CourseLaunchPathDao {
  /**
   * Every statement and query in this class runs against this database, which also owns the
   * transactions and the invalidation tracker that the live query relies on.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per entity with INSERT OR REPLACE, so a row that conflicts on a unique or
   * primary key is deleted and the new row written, instead of the insert aborting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourseLaunchPathResponse;

  /**
   * Removes rows matched only by the entity's courseId; every other field of the passed object is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourseLaunchPathResponse;

  /**
   * Rewrites all 17 columns of the row whose courseId equals the entity's courseId; with OR ABORT
   * a constraint clash stops the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourseLaunchPathResponse;

  /**
   * One compiled statement, reused across calls, that deletes the rows for a courseId given as a
   * plain int, for callers that hold no entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One compiled statement, reused across calls, that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLaunchPaths;

  /**
   * Each adapter compiles its SQL from createQuery when first used; the order of the placeholders
   * in each query must match the indexes its bind method fills, or values land in the wrong
   * columns.
   */
  public CourseLaunchPathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseLaunchPathResponse = new EntityInsertionAdapter<CourseLaunchPathResponse>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder numbering, courseId being 1 and LearnerId 17; adding a
        // column means changing this list, the count of ? marks and bind together.
        return "INSERT OR REPLACE INTO `course_launch_path_table`(`courseId`,`isError`,`errorMessage`,`launchPath`,`isDownloaded`,`offlineLaunchPath`,`launchFrom`,`htmlData`,`scoId`,`courseCompletionDate`,`scormData`,`categoryId`,`courseStatus`,`hasFinalCourseStatus`,`lastAccessedDateTime`,`errorCode`,`LearnerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLaunchPathResponse value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          // bindLong widens the Integer id, so an id of 42 is stored as 42.
          stmt.bindLong(1, value.getCourseId());
        }

        final Integer _tmp;
        // Booleans are stored as integers: true becomes 1, false 0 and null stays NULL; the read
        // paths undo this with a != 0 test.
        _tmp = value.getIsError() == null ? null : (value.getIsError() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorMessage());
        }

        if (value.getLaunchPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLaunchPath());
        }

        final Integer _tmp_1;
        _tmp_1 = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }

        if (value.getOfflineLaunchPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineLaunchPath());
        }

        if (value.getLaunchFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaunchFrom());
        }

        if (value.getHtmlData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlData());
        }

        if (value.getScoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScoId());
        }

        if (value.getCourseCompletionDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseCompletionDate());
        }

        if (value.getScormData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScormData());
        }

        if (value.getCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          // categoryId is bound as a number, like courseId, and read back with getInt.
          stmt.bindLong(12, value.getCategoryId());
        }

        if (value.getCourseStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCourseStatus());
        }

        final Integer _tmp_2;
        // Same true/1, false/0, null/NULL mapping as isError, kept so the read side can restore
        // all three states.
        _tmp_2 = value.getHasFinalCourseStatus() == null ? null : (value.getHasFinalCourseStatus() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }

        final String _tmp_3;
        // The timestamp is turned into text by DateConvertors; whenever that returns null the
        // column is stored as NULL instead.
        _tmp_3 = DateConvertors.fromOffsetDateTime(value.getLastAccessedDateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }

        if (value.getErrorCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getErrorCode());
        }

        if (value.getLearnerId() == null) {
          stmt.bindNull(17);
        } else {
          // LearnerId is stored as a number here, the last of the 17 placeholders.
          stmt.bindLong(17, value.getLearnerId());
        }
      }
    };
    this.__deletionAdapterOfCourseLaunchPathResponse = new EntityDeletionOrUpdateAdapter<CourseLaunchPathResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_launch_path_table` WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLaunchPathResponse value) {
        // A null courseId binds NULL, and because NULL never equals anything in SQL, such a delete
        // removes no rows.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCourseId());
        }
      }
    };
    this.__updateAdapterOfCourseLaunchPathResponse = new EntityDeletionOrUpdateAdapter<CourseLaunchPathResponse>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 18 in the WHERE clause picks the row; because it and placeholder 1 both come
        // from getCourseId, the update keeps the row's courseId and rewrites the other columns in
        // place.
        return "UPDATE OR ABORT `course_launch_path_table` SET `courseId` = ?,`isError` = ?,`errorMessage` = ?,`launchPath` = ?,`isDownloaded` = ?,`offlineLaunchPath` = ?,`launchFrom` = ?,`htmlData` = ?,`scoId` = ?,`courseCompletionDate` = ?,`scormData` = ?,`categoryId` = ?,`courseStatus` = ?,`hasFinalCourseStatus` = ?,`lastAccessedDateTime` = ?,`errorCode` = ?,`LearnerId` = ? WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLaunchPathResponse value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCourseId());
        }

        final Integer _tmp;
        // Same Boolean-to-integer mapping as in the insert, so an updated row reads back exactly
        // like an inserted one.
        _tmp = value.getIsError() == null ? null : (value.getIsError() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getErrorMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorMessage());
        }

        if (value.getLaunchPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLaunchPath());
        }

        final Integer _tmp_1;
        _tmp_1 = value.getDownloaded() == null ? null : (value.getDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }

        if (value.getOfflineLaunchPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineLaunchPath());
        }

        if (value.getLaunchFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLaunchFrom());
        }

        if (value.getHtmlData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHtmlData());
        }

        if (value.getScoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getScoId());
        }

        if (value.getCourseCompletionDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCourseCompletionDate());
        }

        if (value.getScormData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScormData());
        }

        if (value.getCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCategoryId());
        }

        if (value.getCourseStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCourseStatus());
        }

        final Integer _tmp_2;
        _tmp_2 = value.getHasFinalCourseStatus() == null ? null : (value.getHasFinalCourseStatus() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }

        final String _tmp_3;
        // Uses the same converter as the insert, so updated and inserted times are stored in one
        // text form.
        _tmp_3 = DateConvertors.fromOffsetDateTime(value.getLastAccessedDateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }

        if (value.getErrorCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getErrorCode());
        }

        if (value.getLearnerId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLearnerId());
        }

        // Placeholder 18 repeats courseId for the WHERE clause; a null courseId matches no row, so
        // the update changes nothing.
        if (value.getCourseId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCourseId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the deletion adapter, but the id arrives as a plain int, so there is no
        // NULL case.
        final String _query = "DELETE FROM course_launch_path_table WHERE courseId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLaunchPaths = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause every row of the table is removed.
        final String _query = "DELETE FROM course_launch_path_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CourseLaunchPathResponse courseLaunchPathresponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseLaunchPathResponse.insert(courseLaunchPathresponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CourseLaunchPathResponse... courseLaunchPathResponses) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourseLaunchPathResponse.handleMultiple(courseLaunchPathResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CourseLaunchPathResponse... courseLaunchPathResponses) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseLaunchPathResponse.handleMultiple(courseLaunchPathResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final int courseId) {
    // acquire hands out the shared compiled statement; it is taken before the transaction and
    // given back in finally, so the next caller can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example deleteAll(42) binds 42 to the single placeholder and removes every row whose
      // courseId is 42.
      _stmt.bindLong(_argIndex, courseId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is no longer in use when it returns to
      // the shared slot.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllLaunchPaths() {
    // Same acquire, transaction and release order as deleteAll, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLaunchPaths.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLaunchPaths.release(_stmt);
    }
  }

  @Override
  public List<CourseLaunchPathResponse> findCourseResponseListForCategory(final int c) {
    final String _sql = "SELECT * FROM course_launch_path_table WHERE courseId=?";
    // RoomSQLiteQuery.acquire takes a pooled query sized for one argument; it goes back to the
    // pool by release in finally, once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, c);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the table lacks a named column, so a renamed or dropped column fails here rather than
      // reading the wrong data.
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfOfflineLaunchPath = _cursor.getColumnIndexOrThrow("offlineLaunchPath");
      final int _cursorIndexOfLaunchFrom = _cursor.getColumnIndexOrThrow("launchFrom");
      final int _cursorIndexOfHtmlData = _cursor.getColumnIndexOrThrow("htmlData");
      final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
      final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
      final int _cursorIndexOfScormData = _cursor.getColumnIndexOrThrow("scormData");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseStatus = _cursor.getColumnIndexOrThrow("courseStatus");
      final int _cursorIndexOfHasFinalCourseStatus = _cursor.getColumnIndexOrThrow("hasFinalCourseStatus");
      final int _cursorIndexOfLastAccessedDateTime = _cursor.getColumnIndexOrThrow("lastAccessedDateTime");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("LearnerId");
      // The list is sized to the row count up front so adding rows never makes it regrow.
      final List<CourseLaunchPathResponse> _result = new ArrayList<CourseLaunchPathResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // body never runs for an empty result.
      while(_cursor.moveToNext()) {
        final CourseLaunchPathResponse _item;
        _item = new CourseLaunchPathResponse();
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          // isNull is checked first because getInt has no null return; without the check a NULL id
          // would surface as a number instead of null.
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
        }
        final Boolean _tmpIsError;
        // Stored 1 gives true, 0 gives false, any other non-zero value such as 2 also gives true,
        // and NULL gives null.
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _item.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        // getString returns null for a NULL column, so the string fields need no isNull check.
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _item.setErrorMessage(_tmpErrorMessage);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _item.setLaunchPath(_tmpLaunchPath);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        final Boolean _tmpDownloaded;
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setDownloaded(_tmpDownloaded);
        final String _tmpOfflineLaunchPath;
        _tmpOfflineLaunchPath = _cursor.getString(_cursorIndexOfOfflineLaunchPath);
        _item.setOfflineLaunchPath(_tmpOfflineLaunchPath);
        final String _tmpLaunchFrom;
        _tmpLaunchFrom = _cursor.getString(_cursorIndexOfLaunchFrom);
        _item.setLaunchFrom(_tmpLaunchFrom);
        final String _tmpHtmlData;
        _tmpHtmlData = _cursor.getString(_cursorIndexOfHtmlData);
        _item.setHtmlData(_tmpHtmlData);
        final String _tmpScoId;
        _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
        _item.setScoId(_tmpScoId);
        final String _tmpCourseCompletionDate;
        _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
        _item.setCourseCompletionDate(_tmpCourseCompletionDate);
        final String _tmpScormData;
        _tmpScormData = _cursor.getString(_cursorIndexOfScormData);
        _item.setScormData(_tmpScormData);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCourseStatus;
        _tmpCourseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        _item.setCourseStatus(_tmpCourseStatus);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasFinalCourseStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasFinalCourseStatus);
        }
        final Boolean _tmpHasFinalCourseStatus;
        _tmpHasFinalCourseStatus = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setHasFinalCourseStatus(_tmpHasFinalCourseStatus);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastAccessedDateTime);
        // The stored text is turned back into a time with DateConvertors.toOffsetDateTime, the
        // counterpart of the converter used when binding.
        _item.setLastAccessedDateTime(DateConvertors.toOffsetDateTime(_tmp_3));
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _item.setLearnerId(_tmpLearnerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CourseLaunchPathResponse>> findLiveCourseResponseListForCategory(
      final Integer c) {
    final String _sql = "SELECT * FROM course_launch_path_table WHERE courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (c == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, c);
    }
    // The statement is bound once, outside compute, and reused by every recompute, so it cannot be
    // released after each query; finalize releases it instead.
    return new ComputableLiveData<List<CourseLaunchPathResponse>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CourseLaunchPathResponse> compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("course_launch_path_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the watched table marks the data stale, and invalidate makes the
              // LiveData run compute again and publish the new list.
              invalidate();
            }
          };
          // The weak registration lets the tracker drop the observer once nothing else holds it,
          // so registering with the tracker does not by itself keep it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute opens a fresh cursor on the same bound statement, giving a snapshot of
        // the table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up again on every recompute, since each run has its own
          // cursor.
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
          final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
          final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
          final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
          final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
          final int _cursorIndexOfOfflineLaunchPath = _cursor.getColumnIndexOrThrow("offlineLaunchPath");
          final int _cursorIndexOfLaunchFrom = _cursor.getColumnIndexOrThrow("launchFrom");
          final int _cursorIndexOfHtmlData = _cursor.getColumnIndexOrThrow("htmlData");
          final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
          final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
          final int _cursorIndexOfScormData = _cursor.getColumnIndexOrThrow("scormData");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfCourseStatus = _cursor.getColumnIndexOrThrow("courseStatus");
          final int _cursorIndexOfHasFinalCourseStatus = _cursor.getColumnIndexOrThrow("hasFinalCourseStatus");
          final int _cursorIndexOfLastAccessedDateTime = _cursor.getColumnIndexOrThrow("lastAccessedDateTime");
          final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("LearnerId");
          final List<CourseLaunchPathResponse> _result = new ArrayList<CourseLaunchPathResponse>(_cursor.getCount());
          // Same row-by-row mapping as the one-shot list query; an empty table simply yields an
          // empty list.
          while(_cursor.moveToNext()) {
            final CourseLaunchPathResponse _item;
            _item = new CourseLaunchPathResponse();
            final Integer _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
            }
            _item.setCourseId(_tmpCourseId);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsError);
            }
            final Boolean _tmpIsError;
            _tmpIsError = _tmp == null ? null : _tmp != 0;
            _item.setIsError(_tmpIsError);
            final String _tmpErrorMessage;
            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            _item.setErrorMessage(_tmpErrorMessage);
            final String _tmpLaunchPath;
            _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
            _item.setLaunchPath(_tmpLaunchPath);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            final Boolean _tmpDownloaded;
            _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setDownloaded(_tmpDownloaded);
            final String _tmpOfflineLaunchPath;
            _tmpOfflineLaunchPath = _cursor.getString(_cursorIndexOfOfflineLaunchPath);
            _item.setOfflineLaunchPath(_tmpOfflineLaunchPath);
            final String _tmpLaunchFrom;
            _tmpLaunchFrom = _cursor.getString(_cursorIndexOfLaunchFrom);
            _item.setLaunchFrom(_tmpLaunchFrom);
            final String _tmpHtmlData;
            _tmpHtmlData = _cursor.getString(_cursorIndexOfHtmlData);
            _item.setHtmlData(_tmpHtmlData);
            final String _tmpScoId;
            _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
            _item.setScoId(_tmpScoId);
            final String _tmpCourseCompletionDate;
            _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
            _item.setCourseCompletionDate(_tmpCourseCompletionDate);
            final String _tmpScormData;
            _tmpScormData = _cursor.getString(_cursorIndexOfScormData);
            _item.setScormData(_tmpScormData);
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCourseStatus;
            _tmpCourseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
            _item.setCourseStatus(_tmpCourseStatus);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFinalCourseStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFinalCourseStatus);
            }
            final Boolean _tmpHasFinalCourseStatus;
            _tmpHasFinalCourseStatus = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setHasFinalCourseStatus(_tmpHasFinalCourseStatus);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastAccessedDateTime);
            // Same text-to-time conversion as the other reads, so live and one-shot results agree
            // field for field.
            _item.setLastAccessedDateTime(DateConvertors.toOffsetDateTime(_tmp_3));
            final Integer _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            }
            _item.setErrorCode(_tmpErrorCode);
            final Integer _tmpLearnerId;
            if (_cursor.isNull(_cursorIndexOfLearnerId)) {
              _tmpLearnerId = null;
            } else {
              _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
            }
            _item.setLearnerId(_tmpLearnerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay bound and usable for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned when this object is finalized by the garbage collector,
        // as no call marks the end of the LiveData's use.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public CourseLaunchPathResponse findCourseLaunchPathResponseForCourse(final int c) {
    final String _sql = "SELECT * FROM course_launch_path_table WHERE courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, c);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The column lookups run even when the query matched nothing, so a missing column throws
      // before the empty case is reached.
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfOfflineLaunchPath = _cursor.getColumnIndexOrThrow("offlineLaunchPath");
      final int _cursorIndexOfLaunchFrom = _cursor.getColumnIndexOrThrow("launchFrom");
      final int _cursorIndexOfHtmlData = _cursor.getColumnIndexOrThrow("htmlData");
      final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
      final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
      final int _cursorIndexOfScormData = _cursor.getColumnIndexOrThrow("scormData");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseStatus = _cursor.getColumnIndexOrThrow("courseStatus");
      final int _cursorIndexOfHasFinalCourseStatus = _cursor.getColumnIndexOrThrow("hasFinalCourseStatus");
      final int _cursorIndexOfLastAccessedDateTime = _cursor.getColumnIndexOrThrow("lastAccessedDateTime");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("LearnerId");
      final CourseLaunchPathResponse _result;
      // moveToFirst is false on an empty result; when several rows match, only the first one
      // SQLite returns is read and the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new CourseLaunchPathResponse();
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
        }
        final Boolean _tmpIsError;
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _result.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _result.setErrorMessage(_tmpErrorMessage);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _result.setLaunchPath(_tmpLaunchPath);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        final Boolean _tmpDownloaded;
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpOfflineLaunchPath;
        _tmpOfflineLaunchPath = _cursor.getString(_cursorIndexOfOfflineLaunchPath);
        _result.setOfflineLaunchPath(_tmpOfflineLaunchPath);
        final String _tmpLaunchFrom;
        _tmpLaunchFrom = _cursor.getString(_cursorIndexOfLaunchFrom);
        _result.setLaunchFrom(_tmpLaunchFrom);
        final String _tmpHtmlData;
        _tmpHtmlData = _cursor.getString(_cursorIndexOfHtmlData);
        _result.setHtmlData(_tmpHtmlData);
        final String _tmpScoId;
        _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
        _result.setScoId(_tmpScoId);
        final String _tmpCourseCompletionDate;
        _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
        _result.setCourseCompletionDate(_tmpCourseCompletionDate);
        final String _tmpScormData;
        _tmpScormData = _cursor.getString(_cursorIndexOfScormData);
        _result.setScormData(_tmpScormData);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCourseStatus;
        _tmpCourseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        _result.setCourseStatus(_tmpCourseStatus);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasFinalCourseStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasFinalCourseStatus);
        }
        final Boolean _tmpHasFinalCourseStatus;
        _tmpHasFinalCourseStatus = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setHasFinalCourseStatus(_tmpHasFinalCourseStatus);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastAccessedDateTime);
        _result.setLastAccessedDateTime(DateConvertors.toOffsetDateTime(_tmp_3));
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
      } else {
        // No match yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseLaunchPathResponse findCourseLaunchPathResponseForCourse(final String LearnerId,
      final int courseId) {
    final String _sql = "SELECT * FROM course_launch_path_table WHERE courseId=? AND LearnerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    // A null LearnerId binds NULL; LearnerId=NULL is never true in SQL, so the method then returns
    // null.
    if (LearnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, LearnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfOfflineLaunchPath = _cursor.getColumnIndexOrThrow("offlineLaunchPath");
      final int _cursorIndexOfLaunchFrom = _cursor.getColumnIndexOrThrow("launchFrom");
      final int _cursorIndexOfHtmlData = _cursor.getColumnIndexOrThrow("htmlData");
      final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
      final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
      final int _cursorIndexOfScormData = _cursor.getColumnIndexOrThrow("scormData");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseStatus = _cursor.getColumnIndexOrThrow("courseStatus");
      final int _cursorIndexOfHasFinalCourseStatus = _cursor.getColumnIndexOrThrow("hasFinalCourseStatus");
      final int _cursorIndexOfLastAccessedDateTime = _cursor.getColumnIndexOrThrow("lastAccessedDateTime");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("LearnerId");
      final CourseLaunchPathResponse _result;
      // As in the one-argument lookup, only the first matching row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new CourseLaunchPathResponse();
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
        }
        final Boolean _tmpIsError;
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _result.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _result.setErrorMessage(_tmpErrorMessage);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _result.setLaunchPath(_tmpLaunchPath);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        final Boolean _tmpDownloaded;
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpOfflineLaunchPath;
        _tmpOfflineLaunchPath = _cursor.getString(_cursorIndexOfOfflineLaunchPath);
        _result.setOfflineLaunchPath(_tmpOfflineLaunchPath);
        final String _tmpLaunchFrom;
        _tmpLaunchFrom = _cursor.getString(_cursorIndexOfLaunchFrom);
        _result.setLaunchFrom(_tmpLaunchFrom);
        final String _tmpHtmlData;
        _tmpHtmlData = _cursor.getString(_cursorIndexOfHtmlData);
        _result.setHtmlData(_tmpHtmlData);
        final String _tmpScoId;
        _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
        _result.setScoId(_tmpScoId);
        final String _tmpCourseCompletionDate;
        _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
        _result.setCourseCompletionDate(_tmpCourseCompletionDate);
        final String _tmpScormData;
        _tmpScormData = _cursor.getString(_cursorIndexOfScormData);
        _result.setScormData(_tmpScormData);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCourseStatus;
        _tmpCourseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        _result.setCourseStatus(_tmpCourseStatus);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasFinalCourseStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasFinalCourseStatus);
        }
        final Boolean _tmpHasFinalCourseStatus;
        _tmpHasFinalCourseStatus = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setHasFinalCourseStatus(_tmpHasFinalCourseStatus);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastAccessedDateTime);
        _result.setLastAccessedDateTime(DateConvertors.toOffsetDateTime(_tmp_3));
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
      } else {
        // Null here means no row matched both the course and the learner.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseLaunchPathResponse findRecentCourse() {
    final String _sql = "SELECT * FROM course_launch_path_table WHERE courseStatus='incomplete' ORDER BY lastAccessedDateTime DESC LIMIT 1";
    // The query has no placeholders, so the pooled statement is acquired for zero arguments and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // SQLite treats NULL as lower than any other value, so with DESC a row with no access time
      // is chosen only when no incomplete row has one.
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfIsError = _cursor.getColumnIndexOrThrow("isError");
      final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("errorMessage");
      final int _cursorIndexOfLaunchPath = _cursor.getColumnIndexOrThrow("launchPath");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfOfflineLaunchPath = _cursor.getColumnIndexOrThrow("offlineLaunchPath");
      final int _cursorIndexOfLaunchFrom = _cursor.getColumnIndexOrThrow("launchFrom");
      final int _cursorIndexOfHtmlData = _cursor.getColumnIndexOrThrow("htmlData");
      final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
      final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
      final int _cursorIndexOfScormData = _cursor.getColumnIndexOrThrow("scormData");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCourseStatus = _cursor.getColumnIndexOrThrow("courseStatus");
      final int _cursorIndexOfHasFinalCourseStatus = _cursor.getColumnIndexOrThrow("hasFinalCourseStatus");
      final int _cursorIndexOfLastAccessedDateTime = _cursor.getColumnIndexOrThrow("lastAccessedDateTime");
      final int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("LearnerId");
      final CourseLaunchPathResponse _result;
      // LIMIT 1 means the cursor holds at most one row, so moveToFirst decides between a result
      // and null.
      if (_cursor.moveToFirst()) {
        _result = new CourseLaunchPathResponse();
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsError);
        }
        final Boolean _tmpIsError;
        _tmpIsError = _tmp == null ? null : _tmp != 0;
        _result.setIsError(_tmpIsError);
        final String _tmpErrorMessage;
        _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        _result.setErrorMessage(_tmpErrorMessage);
        final String _tmpLaunchPath;
        _tmpLaunchPath = _cursor.getString(_cursorIndexOfLaunchPath);
        _result.setLaunchPath(_tmpLaunchPath);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        }
        final Boolean _tmpDownloaded;
        _tmpDownloaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setDownloaded(_tmpDownloaded);
        final String _tmpOfflineLaunchPath;
        _tmpOfflineLaunchPath = _cursor.getString(_cursorIndexOfOfflineLaunchPath);
        _result.setOfflineLaunchPath(_tmpOfflineLaunchPath);
        final String _tmpLaunchFrom;
        _tmpLaunchFrom = _cursor.getString(_cursorIndexOfLaunchFrom);
        _result.setLaunchFrom(_tmpLaunchFrom);
        final String _tmpHtmlData;
        _tmpHtmlData = _cursor.getString(_cursorIndexOfHtmlData);
        _result.setHtmlData(_tmpHtmlData);
        final String _tmpScoId;
        _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
        _result.setScoId(_tmpScoId);
        final String _tmpCourseCompletionDate;
        _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
        _result.setCourseCompletionDate(_tmpCourseCompletionDate);
        final String _tmpScormData;
        _tmpScormData = _cursor.getString(_cursorIndexOfScormData);
        _result.setScormData(_tmpScormData);
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCourseStatus;
        _tmpCourseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        _result.setCourseStatus(_tmpCourseStatus);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasFinalCourseStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasFinalCourseStatus);
        }
        final Boolean _tmpHasFinalCourseStatus;
        _tmpHasFinalCourseStatus = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setHasFinalCourseStatus(_tmpHasFinalCourseStatus);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastAccessedDateTime);
        // A NULL time column reaches toOffsetDateTime as null text, and the result of that call
        // decides what the object holds.
        _result.setLastAccessedDateTime(DateConvertors.toOffsetDateTime(_tmp_3));
        final Integer _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        }
        _result.setErrorCode(_tmpErrorCode);
        final Integer _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
      } else {
        // Null when no row has courseStatus 'incomplete'; status comparison is exact, so other
        // spellings or cases are not matched.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadedCourseCount(final String LearnerId) {
    // For example, if learner 7 has courses 1, 2 and 3 in my_course_table and only 2 and 3 are
    // marked downloaded here, the count is 2; duplicate ids in the subquery do not inflate it,
    // because IN only tests membership.
    final String _sql = "SELECT  COUNT(*)  FROM 'my_course_table' where courseId in (SELECT courseId FROM course_launch_path_table WHERE isDownloaded = 1 AND learnerId =?) AND learnerId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same LearnerId fills both placeholders, one in the subquery and one in the outer filter;
    // a null value makes both comparisons unknown and the count 0.
    if (LearnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, LearnerId);
    }
    _argIndex = 2;
    if (LearnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, LearnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback only covers a cursor that unexpectedly
      // has none.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
