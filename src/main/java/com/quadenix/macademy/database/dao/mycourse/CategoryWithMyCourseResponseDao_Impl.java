/*
 * Persists and reads rows of my_course_categories_table, one category summary per row, through
 * Room on top of SQLite. The constructor builds three reusable statement adapters
 * (insert-or-replace, delete by categoryId, update by categoryId) and one shared statement that
 * empties the table; each write method wraps its adapter call in its own transaction on the
 * RoomDatabase. Two reads return LiveData that re-runs its query on the database's query executor
 * whenever Room's invalidation tracker reports a change to the table. The other reads run once on
 * the calling thread, several of them narrowing categories through subqueries on categoryId into
 * catalog_course_table, course_launch_path_table or my_course_table. Every row-returning read maps
 * the seven columns into a new CategoriesWithMyCourse the same way, keeping SQL NULL integers as
 * null.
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

import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CategoryWithMyCourseResponseDao_Impl implements CategoryWithMyCourseResponseDao {
  /**
   * Database every adapter and query is bound to; it also supplies the transactions, the
   * background query executor and the invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement; with INSERT OR REPLACE a row that clashes with an existing one on a
   * unique constraint is deleted and the new row written, so inserting the same category twice
   * does not fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategoriesWithMyCourse;

  /**
   * Reusable delete statement that matches rows by categoryId alone; the other fields of the
   * passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCategoriesWithMyCourse;

  /**
   * Reusable update statement that rewrites every column of the row whose categoryId equals the
   * entity's categoryId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCategoriesWithMyCourse;

  /**
   * Statement with no parameters, acquired and released around each deleteAll call so a compiled
   * copy can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapters; no SQL runs until a method is called, so construction does no
   * database I/O.
   */
  public CategoryWithMyCourseResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoriesWithMyCourse = new EntityInsertionAdapter<CategoriesWithMyCourse>(__db) {
      @Override
      public String createQuery() {
        // The seven column names are listed in the same order as bind indexes 1 to 7 below;
        // reordering one side without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `my_course_categories_table`(`categoryId`,`availableCourseCount`,`learnersCourseCount`,`coursesInBasketCount`,`categoryName`,`categoryImagePath`,`learnerId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithMyCourse value) {
        // The getters return boxed values, so each is checked first: null binds SQL NULL, while
        // unboxing a null for bindLong would throw a NullPointerException. Integer values are
        // widened to long for binding.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCategoryId());
        }
        if (value.getAvailableCourseCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAvailableCourseCount());
        }
        if (value.getLearnersCourseCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLearnersCourseCount());
        }
        if (value.getCoursesInBasketCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCoursesInBasketCount());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryName());
        }
        if (value.getCategoryImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryImagePath());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLearnerId());
        }
      }
    };
    this.__deletionAdapterOfCategoriesWithMyCourse = new EntityDeletionOrUpdateAdapter<CategoriesWithMyCourse>(__db) {
      @Override
      public String createQuery() {
        // In SQL, categoryId = NULL is never true, so deleting an entity whose categoryId is null
        // removes no row.
        return "DELETE FROM `my_course_categories_table` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithMyCourse value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCategoryId());
        }
      }
    };
    this.__updateAdapterOfCategoriesWithMyCourse = new EntityDeletionOrUpdateAdapter<CategoriesWithMyCourse>(__db) {
      @Override
      public String createQuery() {
        // The SET list and the WHERE clause both use categoryId, so the key stays the same; OR
        // ABORT makes a constraint violation fail the statement and roll back the change it was
        // making.
        return "UPDATE OR ABORT `my_course_categories_table` SET `categoryId` = ?,`availableCourseCount` = ?,`learnersCourseCount` = ?,`coursesInBasketCount` = ?,`categoryName` = ?,`categoryImagePath` = ?,`learnerId` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithMyCourse value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCategoryId());
        }
        if (value.getAvailableCourseCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAvailableCourseCount());
        }
        if (value.getLearnersCourseCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLearnersCourseCount());
        }
        if (value.getCoursesInBasketCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCoursesInBasketCount());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryName());
        }
        if (value.getCategoryImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryImagePath());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLearnerId());
        }
        // Index 8 is the WHERE key and receives the same categoryId as index 1; a null categoryId
        // matches no row, so nothing is updated.
        if (value.getCategoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCategoryId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so rows of every learner are removed, not only the current one.
        final String _query = "DELETE FROM my_course_categories_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CategoriesWithMyCourse product) {
    // setTransactionSuccessful is reached only if the insert returns normally; if it throws,
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoriesWithMyCourse.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CategoriesWithMyCourse> categoriesWithMyCourses) {
    __db.beginTransaction();
    try {
      // The whole list goes in inside one transaction, so one failing element rolls back all
      // earlier ones; an empty list commits an empty transaction.
      __insertionAdapterOfCategoriesWithMyCourse.insert(categoriesWithMyCourses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CategoriesWithMyCourse... product) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this transaction; the count of
      // removed rows it reports is dropped because the method returns void.
      __deletionAdapterOfCategoriesWithMyCourse.handleMultiple(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CategoriesWithMyCourse... product) {
    __db.beginTransaction();
    try {
      // Each element is updated in turn; elements whose categoryId matches no row change nothing
      // and raise no error.
      __updateAdapterOfCategoriesWithMyCourse.handleMultiple(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block, so it
    // returns to the shared slot even when the delete throws.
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
  public LiveData<List<CategoriesWithMyCourse>> getCategoryResponseTableForCategory() {
    // Plain ASC uses SQLite's default BINARY collation, which is case-sensitive: "Zebra" sorts
    // before "apple" here, unlike the NOCASE ordering in the one-shot queries further down.
    final String _sql = "SELECT * FROM my_course_categories_table ORDER BY categoryName ASC";
    // The query object lives as long as the LiveData, because compute() may run many times; it is
    // released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CategoriesWithMyCourse>>(__db.getQueryExecutor()) {
      // Held in a field so the invalidation tracker, which keeps only a weak reference, does not
      // drop the observer while this LiveData is still in use.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CategoriesWithMyCourse> compute() {
        // The null check registers the observer once, on the first compute; later recomputes reuse
        // it instead of adding another listener.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("my_course_categories_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the LiveData stale, which schedules compute() again on the executor so
              // observers receive the new table contents.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing instead of reading a wrong
          // position.
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
          final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
          final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
          // Sized from the row count so the list does not regrow; an empty table yields an empty
          // list, never null.
          final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoriesWithMyCourse _item;
            _item = new CategoriesWithMyCourse();
            final Integer _tmpCategoryId;
            // The isNull check keeps a SQL NULL as a null Integer rather than relying on how
            // getInt treats NULL, which would not tell it apart from 0.
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final Integer _tmpAvailableCourseCount;
            if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
              _tmpAvailableCourseCount = null;
            } else {
              _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
            }
            _item.setAvailableCourseCount(_tmpAvailableCourseCount);
            final Integer _tmpLearnersCourseCount;
            if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
              _tmpLearnersCourseCount = null;
            } else {
              _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
            }
            _item.setLearnersCourseCount(_tmpLearnersCourseCount);
            final Integer _tmpCoursesInBasketCount;
            if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
              _tmpCoursesInBasketCount = null;
            } else {
              _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
            }
            _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
            final String _tmpCategoryName;
            // String columns need no check because getString returns null for a NULL value.
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryImagePath;
            _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
            _item.setCategoryImagePath(_tmpCategoryImagePath);
            final String _tmpLearnerId;
            _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
            _item.setLearnerId(_tmpLearnerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping error does not leak the cursor; the query object is
          // kept for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once this LiveData wrapper is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CategoriesWithMyCourse>> getAllLiveCategoryResponse() {
    final String _sql = "SELECT * FROM my_course_categories_table ORDER BY categoryName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CategoriesWithMyCourse>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CategoriesWithMyCourse> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("my_course_categories_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
          final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
          final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
          final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoriesWithMyCourse _item;
            _item = new CategoriesWithMyCourse();
            final Integer _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final Integer _tmpAvailableCourseCount;
            if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
              _tmpAvailableCourseCount = null;
            } else {
              _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
            }
            _item.setAvailableCourseCount(_tmpAvailableCourseCount);
            final Integer _tmpLearnersCourseCount;
            if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
              _tmpLearnersCourseCount = null;
            } else {
              _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
            }
            _item.setLearnersCourseCount(_tmpLearnersCourseCount);
            final Integer _tmpCoursesInBasketCount;
            if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
              _tmpCoursesInBasketCount = null;
            } else {
              _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
            }
            _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final String _tmpCategoryImagePath;
            _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
            _item.setCategoryImagePath(_tmpCategoryImagePath);
            final String _tmpLearnerId;
            _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
            _item.setLearnerId(_tmpLearnerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<CategoriesWithMyCourse> getAllCategoryResponse(String learnerId) {
    // NOCASE ordering ignores ASCII case, so "apple" sorts before "Banana". A null learnerId binds
    // NULL, and learnerId = NULL matches nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM my_course_categories_table WHERE learnerId=? ORDER BY categoryName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    // Runs synchronously on the calling thread; it is not wrapped in LiveData and does not
    // refresh.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithMyCourse _item;
        _item = new CategoriesWithMyCourse();
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpAvailableCourseCount;
        if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
          _tmpAvailableCourseCount = null;
        } else {
          _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
        }
        _item.setAvailableCourseCount(_tmpAvailableCourseCount);
        final Integer _tmpLearnersCourseCount;
        if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
          _tmpLearnersCourseCount = null;
        } else {
          _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
        }
        _item.setLearnersCourseCount(_tmpLearnersCourseCount);
        final Integer _tmpCoursesInBasketCount;
        if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
          _tmpCoursesInBasketCount = null;
        } else {
          _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
        }
        _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpCategoryImagePath;
        _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
        _item.setCategoryImagePath(_tmpCategoryImagePath);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the query object is per call and released as soon as the cursor
      // is closed.
      _statement.release();
    }
  }

  @Override
  public List<CategoriesWithMyCourse> getFilteredMyCategoryResponse(String learnerId,
      String searchConstraint) {
    // A category of this learner is kept if its own name contains the search text, or if any
    // catalog course in that category has the text in its name or description. SQLite's LIKE
    // ignores ASCII case, so "java" matches "Java Basics". An empty string turns each pattern into
    // '%%', which matches any non-null value; a null text makes every LIKE NULL, so only learnerId
    // can no longer select rows and the list is empty. A % or _ typed by the user acts as a
    // wildcard.
    final String _sql = "SELECT * FROM my_course_categories_table WHERE learnerId=? AND (categoryId in(SELECT categoryId FROM  catalog_course_table WHERE ((courseName LIKE '%' || ? || '%') OR (description LIKE '%' || ? || '%')) GROUP BY categoryId) OR (categoryName LIKE '%' || ? || '%')) ORDER BY categoryName COLLATE NOCASE ASC";
    // Four placeholders: the learner, then the same search text once for each LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    // Indexes 2, 3 and 4 all receive searchConstraint in the order of the LIKE clauses: course
    // name, description, category name.
    _argIndex = 2;
    if (searchConstraint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchConstraint);
    }
    _argIndex = 3;
    if (searchConstraint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchConstraint);
    }
    _argIndex = 4;
    if (searchConstraint == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchConstraint);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithMyCourse _item;
        _item = new CategoriesWithMyCourse();
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpAvailableCourseCount;
        if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
          _tmpAvailableCourseCount = null;
        } else {
          _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
        }
        _item.setAvailableCourseCount(_tmpAvailableCourseCount);
        final Integer _tmpLearnersCourseCount;
        if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
          _tmpLearnersCourseCount = null;
        } else {
          _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
        }
        _item.setLearnersCourseCount(_tmpLearnersCourseCount);
        final Integer _tmpCoursesInBasketCount;
        if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
          _tmpCoursesInBasketCount = null;
        } else {
          _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
        }
        _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpCategoryImagePath;
        _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
        _item.setCategoryImagePath(_tmpCategoryImagePath);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoriesWithMyCourse> getAllOfflineCategory(String learnerId) {
    // Keeps a learner's categories that have at least one row in course_launch_path_table with
    // isDownloaded = 1 for that same learner. The learnerId is bound twice, once for the subquery
    // and once for the outer filter; SQLite matches the column name LearnerId regardless of case,
    // and accepts the single-quoted table names as identifiers.
    final String _sql = "select *  FROM 'my_course_categories_table' where categoryId in (SELECT categoryId FROM 'course_launch_path_table'  WHERE isDownloaded = 1  AND LearnerId=? group by categoryId) AND learnerId=? ORDER BY categoryName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    _argIndex = 2;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithMyCourse _item;
        _item = new CategoriesWithMyCourse();
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpAvailableCourseCount;
        if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
          _tmpAvailableCourseCount = null;
        } else {
          _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
        }
        _item.setAvailableCourseCount(_tmpAvailableCourseCount);
        final Integer _tmpLearnersCourseCount;
        if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
          _tmpLearnersCourseCount = null;
        } else {
          _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
        }
        _item.setLearnersCourseCount(_tmpLearnersCourseCount);
        final Integer _tmpCoursesInBasketCount;
        if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
          _tmpCoursesInBasketCount = null;
        } else {
          _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
        }
        _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpCategoryImagePath;
        _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
        _item.setCategoryImagePath(_tmpCategoryImagePath);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllOfflineCourseCountForCategory(final Integer pCategoryId,
      final Integer pLearnerId) {
    // Counts downloaded entries for one learner and category. Because of GROUP BY, no matching
    // rows produces no result row at all, so the method returns null rather than 0; three matching
    // rows return 3. Here the learner id is bound as an integer, not as a string as in the queries
    // above.
    final String _sql = "SELECT Count(*) as quantity FROM 'course_launch_path_table'  WHERE isDownloaded = 1 AND LearnerId=? AND categoryId=? group by categoryId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pLearnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pLearnerId);
    }
    _argIndex = 2;
    if (pCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pCategoryId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      // moveToFirst is false when the query yields no row, which for this grouped count is the
      // "nothing downloaded" case.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoriesWithMyCourse> getAllStartedCourse() {
    // No learner filter: returns every category that has at least one course in my_course_table
    // with status 'incomplete' and isCourseActive = 1, in case-insensitive name order.
    final String _sql = "SELECT * FROM 'my_course_categories_table' where categoryId in (SELECT categoryId FROM 'my_course_table' where status = 'incomplete' and isCourseActive = 1 group by categoryId) ORDER BY categoryName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final List<CategoriesWithMyCourse> _result = new ArrayList<CategoriesWithMyCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithMyCourse _item;
        _item = new CategoriesWithMyCourse();
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final Integer _tmpAvailableCourseCount;
        if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
          _tmpAvailableCourseCount = null;
        } else {
          _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
        }
        _item.setAvailableCourseCount(_tmpAvailableCourseCount);
        final Integer _tmpLearnersCourseCount;
        if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
          _tmpLearnersCourseCount = null;
        } else {
          _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
        }
        _item.setLearnersCourseCount(_tmpLearnersCourseCount);
        final Integer _tmpCoursesInBasketCount;
        if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
          _tmpCoursesInBasketCount = null;
        } else {
          _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
        }
        _item.setCoursesInBasketCount(_tmpCoursesInBasketCount);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpCategoryImagePath;
        _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
        _item.setCategoryImagePath(_tmpCategoryImagePath);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllStartedCourseCountForCategory(final Integer pCategoryId) {
    // Without GROUP BY the aggregate always yields exactly one row, so no matching course gives 0,
    // not null; the null branch below is reached only if the cursor has no row.
    final String _sql = "SELECT Count(*) as startedCount FROM 'my_course_table' where categoryId =? AND status = 'incomplete' AND isCourseActive=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pCategoryId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CategoriesWithMyCourse findCategoryResponseForCategory(final int pCategoryId) {
    // Looks up by categoryId with no learner filter; a primitive int is bound, so the parameter is
    // never NULL.
    final String _sql = "SELECT * FROM my_course_categories_table WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pCategoryId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final CategoriesWithMyCourse _result;
      // Only the first row the cursor returns is mapped; when no row has this categoryId the
      // method returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new CategoriesWithMyCourse();
        final Integer _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final Integer _tmpAvailableCourseCount;
        if (_cursor.isNull(_cursorIndexOfAvailableCourseCount)) {
          _tmpAvailableCourseCount = null;
        } else {
          _tmpAvailableCourseCount = _cursor.getInt(_cursorIndexOfAvailableCourseCount);
        }
        _result.setAvailableCourseCount(_tmpAvailableCourseCount);
        final Integer _tmpLearnersCourseCount;
        if (_cursor.isNull(_cursorIndexOfLearnersCourseCount)) {
          _tmpLearnersCourseCount = null;
        } else {
          _tmpLearnersCourseCount = _cursor.getInt(_cursorIndexOfLearnersCourseCount);
        }
        _result.setLearnersCourseCount(_tmpLearnersCourseCount);
        final Integer _tmpCoursesInBasketCount;
        if (_cursor.isNull(_cursorIndexOfCoursesInBasketCount)) {
          _tmpCoursesInBasketCount = null;
        } else {
          _tmpCoursesInBasketCount = _cursor.getInt(_cursorIndexOfCoursesInBasketCount);
        }
        _result.setCoursesInBasketCount(_tmpCoursesInBasketCount);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpCategoryImagePath;
        _tmpCategoryImagePath = _cursor.getString(_cursorIndexOfCategoryImagePath);
        _result.setCategoryImagePath(_tmpCategoryImagePath);
        final String _tmpLearnerId;
        _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        _result.setLearnerId(_tmpLearnerId);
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
