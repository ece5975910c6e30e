/*
 * Stores and reads CategoriesWithCourse rows in the catalog_categories_with_course table through a
 * RoomDatabase, implementing CategoryResponseDao. The constructor builds one insert adapter, one
 * delete adapter and one update adapter, plus a shared delete-all statement, and each write method
 * wraps its adapter or statement in a transaction on the same database. Read methods bind their
 * arguments into a pooled RoomSQLiteQuery, run it through DBUtil.query and copy each cursor row
 * into a new CategoriesWithCourse by column name. The two LiveData readers run their query on the
 * database's query executor and register with the invalidation tracker, so any committed write to
 * the table, including the writes here, triggers a fresh query.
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

import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Silences unchecked warnings, which arise because the adapter fields below are declared with raw
 * types and then called with typed arguments.
 */
@SuppressWarnings("unchecked")
public final class CategoryResponseDao_Impl implements CategoryResponseDao {
  /**
   * The one database handle shared by every adapter, statement and query here; transactions, the
   * query executor and the invalidation tracker all come from it, so it must be the database that
   * owns catalog_categories_with_course.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed insertion adapter built once in the constructor and reused by insert and insertAll;
   * its statement is INSERT OR REPLACE, so a row that clashes on a unique key is removed and the
   * new one is stored.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategoriesWithCourse;

  /**
   * Deletes one row per entity, matching only on categoryId.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCategoriesWithCourse;

  /**
   * Rewrites every column of the row whose categoryId equals the entity's categoryId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCategoriesWithCourse;

  /**
   * Statement with no parameters that empties the whole table; it is acquired and released around
   * each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * All SQL is fixed here at construction, so a change to the table's columns needs the strings
   * below and the column-to-index bindings changed together.
   */
  public CategoryResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoriesWithCourse = new EntityInsertionAdapter<CategoriesWithCourse>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow the column list in order, and bind below must fill indexes
        // 1 to 7 in exactly that order; shifting one column silently writes values into the wrong
        // fields.
        return "INSERT OR REPLACE INTO `catalog_categories_with_course`(`categoryId`,`availableCourseCount`,`learnersCourseCount`,`coursesInBasketCount`,`categoryName`,`categoryImagePath`,`learnerId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithCourse value) {
        // Each boxed Integer getter is checked for null first, because unboxing null for bindLong
        // would throw a NullPointerException; a null field is stored as SQL NULL instead.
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
        // String fields use the same null check, since bindString does not accept null.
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
    this.__deletionAdapterOfCategoriesWithCourse = new EntityDeletionOrUpdateAdapter<CategoriesWithCourse>(__db) {
      @Override
      public String createQuery() {
        // Only the key matters for deletion; the other fields of the passed entity are not read.
        return "DELETE FROM `catalog_categories_with_course` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithCourse value) {
        // A null categoryId binds NULL, and since `categoryId = NULL` is never true in SQL, such
        // an entity deletes no row.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCategoryId());
        }
      }
    };
    this.__updateAdapterOfCategoriesWithCourse = new EntityDeletionOrUpdateAdapter<CategoriesWithCourse>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and undo its change
        // instead of replacing another row; the eighth placeholder is the WHERE key.
        return "UPDATE OR ABORT `catalog_categories_with_course` SET `categoryId` = ?,`availableCourseCount` = ?,`learnersCourseCount` = ?,`coursesInBasketCount` = ?,`categoryName` = ?,`categoryImagePath` = ?,`learnerId` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoriesWithCourse value) {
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
        // The key is bound a second time at index 8 for the WHERE clause, so the row is found by
        // the entity's own categoryId and index 1 sets it to the same value; an entity whose id
        // has no row updates nothing.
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
        // There is no WHERE clause, so every learner's rows are removed, not only those of one
        // learnerId.
        final String _query = "DELETE FROM catalog_categories_with_course";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CategoriesWithCourse responseForCategory) {
    // The adapter runs inside a transaction: setTransactionSuccessful marks it for commit, and
    // endTransaction in finally commits, or rolls back if insert threw before the mark.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoriesWithCourse.insert(responseForCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<CategoriesWithCourse> responseForCategory) {
    __db.beginTransaction();
    try {
      // Every element of the list is inserted in this one transaction, so a failure part way
      // through leaves none of them stored; an empty list commits with no change.
      __insertionAdapterOfCategoriesWithCourse.insert(responseForCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CategoriesWithCourse... responseForCategory) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element; elements with no matching row are skipped
      // without error, and the affected-row count it computes is not returned.
      __deletionAdapterOfCategoriesWithCourse.handleMultiple(responseForCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CategoriesWithCourse... responseForCategory) {
    __db.beginTransaction();
    try {
      // Runs one UPDATE per element inside one transaction; an abort on any element throws and
      // rolls back the earlier ones too.
      __updateAdapterOfCategoriesWithCourse.handleMultiple(responseForCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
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
  public LiveData<List<CategoriesWithCourse>> getCategoryResponseTableForCategory() {
    // ORDER BY without COLLATE NOCASE uses SQLite's default binary comparison, so names sort
    // case-sensitively, for example "Zoo" before "art"; the learner queries below use NOCASE and
    // return "art" first. There is no learnerId filter, so rows for all learners are returned.
    final String _sql = "SELECT * FROM catalog_categories_with_course ORDER BY categoryName ASC";
    // The query object is held for as long as this LiveData exists and is released only from
    // finalize, not after each run, because compute reruns it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor when the LiveData becomes active and again after each
    // invalidate, and its list is posted as the LiveData's new value.
    return new ComputableLiveData<List<CategoriesWithCourse>>(__db.getQueryExecutor()) {
      // Kept as a field because the tracker holds the observer only weakly; this reference keeps
      // it alive as long as this object, and the null check registers it on the first compute
      // only.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CategoriesWithCourse> compute() {
        // register once so the live data is recomputed when the table changes
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("catalog_categories_with_course") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to the table, such as an insert or deleteAll above, marks the
              // data stale, so compute runs again and observers receive the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, not position, so the column order returned by SELECT *
          // does not matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
          final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
          final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
          final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<CategoriesWithCourse> _result = new ArrayList<CategoriesWithCourse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoriesWithCourse _item;
            _item = new CategoriesWithCourse();
            final Integer _tmpCategoryId;
            // isNull is checked before getInt, so a NULL column becomes a null Integer rather than
            // being read as a number.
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
            // No null check is needed here, because getString returns null for a NULL column.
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
          // Closed in finally so the cursor is freed even if a column lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CategoriesWithCourse>> getAllLiveCategoryResponse() {
    // Uses the same query, ordering and mapping as getCategoryResponseTableForCategory; each call
    // builds its own LiveData, observer and pooled query.
    final String _sql = "SELECT * FROM catalog_categories_with_course ORDER BY categoryName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CategoriesWithCourse>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CategoriesWithCourse> compute() {
        // register once so the live data is recomputed when the table changes
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("catalog_categories_with_course") {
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
          final List<CategoriesWithCourse> _result = new ArrayList<CategoriesWithCourse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoriesWithCourse _item;
            _item = new CategoriesWithCourse();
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
  public List<CategoriesWithCourse> getAllCategoryResponse(final String learnerId) {
    // A null learnerId binds NULL to learnerId=?, which matches no row, so the result is an empty
    // list. COLLATE NOCASE sorts names without regard to ASCII case.
    final String _sql = "SELECT * FROM catalog_categories_with_course WHERE learnerId =? ORDER BY categoryName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    // Runs synchronously on the calling thread, unlike the LiveData readers, and does not register
    // for invalidation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final List<CategoriesWithCourse> _result = new ArrayList<CategoriesWithCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithCourse _item;
        _item = new CategoriesWithCourse();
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
      // Unlike in the LiveData readers, the query is released right after its single run, since it
      // is not reused.
      _statement.release();
    }
  }

  @Override
  public List<CategoriesWithCourse> getFilteredCatalogCategories(final String learnerId,
      final String searchString) {
    // A row of the learner is kept if its categoryName contains searchString, or if
    // catalog_course_table holds an active course (isActive=1) in that category whose courseName
    // contains it. For searchString "java", a category named "Programming" is returned when it has
    // an active course "Java Basics", since LIKE ignores ASCII case by default. An empty string
    // matches every non-null name, and a null one makes both LIKE tests NULL, so no row is
    // returned.
    final String _sql = "SELECT * FROM catalog_categories_with_course WHERE learnerId=? AND (categoryId in (SELECT categoryId FROM  catalog_course_table WHERE isActive=1 AND courseName LIKE '%' || ? || '%' GROUP BY categoryId) OR categoryName LIKE '%' || ? || '%') ORDER BY categoryName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (learnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learnerId);
    }
    // searchString is bound twice, at index 2 for the course-name test and at index 3 for the
    // category-name test, matching the two placeholders in order.
    _argIndex = 2;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 3;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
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
      final List<CategoriesWithCourse> _result = new ArrayList<CategoriesWithCourse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoriesWithCourse _item;
        _item = new CategoriesWithCourse();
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
  public CategoriesWithCourse findCategoryResponseForCategory(final int categoryId) {
    final String _sql = "SELECT * FROM catalog_categories_with_course WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // categoryId is a primitive int, so no null branch is needed.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAvailableCourseCount = _cursor.getColumnIndexOrThrow("availableCourseCount");
      final int _cursorIndexOfLearnersCourseCount = _cursor.getColumnIndexOrThrow("learnersCourseCount");
      final int _cursorIndexOfCoursesInBasketCount = _cursor.getColumnIndexOrThrow("coursesInBasketCount");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryImagePath = _cursor.getColumnIndexOrThrow("categoryImagePath");
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final CategoriesWithCourse _result;
      // Only the first row is read; when no row has this categoryId the method returns null, so
      // callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = new CategoriesWithCourse();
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
