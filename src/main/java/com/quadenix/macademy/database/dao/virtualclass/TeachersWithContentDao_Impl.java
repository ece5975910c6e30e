/*
 * Stores and reads `AllTeachersWithContent` rows in `all_teacher_with_content_table` through a
 * `RoomDatabase`. The constructor builds three reusable statements: an upsert, a delete by
 * `teacherId` and a delete of every row. The write methods run these inside a transaction. The
 * read methods run SQL through `DBUtil.query` and map each cursor row to a new object, converting
 * each column the same way. `getAllData` wraps its query in a `ComputableLiveData` that reruns on
 * the query executor whenever the table is reported changed, while the other reads run once on the
 * calling thread and return a snapshot.
 */
package com.quadenix.macademy.database.dao.virtualclass;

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

import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared without a type argument, so calling `insert` and
 * `handleMultiple` on them would otherwise raise unchecked warnings.
 */
@SuppressWarnings("unchecked")
public final class TeachersWithContentDao_Impl implements TeachersWithContentDao {
  /**
   * Every statement, query and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds an `AllTeachersWithContent` into the upsert created in the constructor; it is used by
   * both single and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAllTeachersWithContent;

  /**
   * Deletes by `teacherId` alone, so the other fields of a passed object play no part in which row
   * is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAllTeachersWithContent;

  /**
   * Compiled once and reused, so every `acquire` must be matched by a `release`, as `deleteAll`
   * does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeachersWithContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllTeachersWithContent = new EntityInsertionAdapter<AllTeachersWithContent>(__db) {
      @Override
      public String createQuery() {
        // If the insert breaks a uniqueness constraint, INSERT OR REPLACE makes SQLite drop the
        // old row and write this one, so insert also serves as update. The order of the column
        // list fixes which placeholder, 1 to 8, each field is bound to in `bind`.
        return "INSERT OR REPLACE INTO `all_teacher_with_content_table`(`teacherId`,`firstName`,`lastName`,`faculty`,`institute`,`isPublished`,`contentCount`,`requestStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllTeachersWithContent value) {
        // Placeholder indexes start at 1 and follow the column list; each nullable field binds SQL
        // NULL instead of throwing on unboxing.
        if (value.getTeacherId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTeacherId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getFaculty() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFaculty());
        }
        if (value.getInstitute() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInstitute());
        }
        // Stores the Boolean as an integer: true becomes 1, false becomes 0 and null stays NULL;
        // the readers reverse this.
        final Integer _tmp = value.getIsPublished() == null ? null : (value.getIsPublished() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getContentCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getContentCount());
        }
        if (value.getRequestStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRequestStatus());
        }
      }
    };
    this.__deletionAdapterOfAllTeachersWithContent = new EntityDeletionOrUpdateAdapter<AllTeachersWithContent>(__db) {
      @Override
      public String createQuery() {
        // Only the key column is matched, so an object with stale names still deletes its row.
        return "DELETE FROM `all_teacher_with_content_table` WHERE `teacherId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllTeachersWithContent value) {
        // A null id binds NULL, and `teacherId = NULL` is never true in SQL, so such an object
        // deletes nothing.
        if (value.getTeacherId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTeacherId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Having no WHERE clause, this empties the whole table.
        final String _query = "DELETE FROM all_teacher_with_content_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(AllTeachersWithContent allTeachersWithContent) {
    // `endTransaction` in the finally block rolls the insert back unless
    // `setTransactionSuccessful` was reached, so a failure leaves no partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllTeachersWithContent.insert(allTeachersWithContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AllTeachersWithContent> allTeachersWithContent) {
    __db.beginTransaction();
    try {
      // The whole list commits or fails together: if the third of five rows fails, the first two
      // are rolled back as well. An empty list writes nothing and commits an empty transaction.
      __insertionAdapterOfAllTeachersWithContent.insert(allTeachersWithContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AllTeachersWithContent... allTeachersWithContent) {
    __db.beginTransaction();
    try {
      // `handleMultiple` binds and runs the delete once per element, all inside this one
      // transaction; empty varargs delete nothing.
      __deletionAdapterOfAllTeachersWithContent.handleMultiple(allTeachersWithContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released only after
    // `endTransaction`, in the finally block, so it goes back to the pool even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AllTeachersWithContent>> getAllData() {
    // The default BINARY collation sorts uppercase before lowercase, so "Zoe" comes before "adam";
    // `getAllTeachersWithContents` uses NOCASE instead.
    final String _sql = "SELECT * FROM all_teacher_with_content_table ORDER BY firstName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `compute` runs on the database query executor, not the caller's thread, and its result is
    // delivered through the returned LiveData.
    return new ComputableLiveData<List<AllTeachersWithContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AllTeachersWithContent> compute() {
        // The observer is created on the first `compute` only, so later reruns do not register
        // duplicates. It is held weakly by the tracker, and the `_observer` field keeps it alive
        // as long as this object.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("all_teacher_with_content_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale so `compute` runs again and a fresh list is published after
              // any change to the table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // This statement is reused by every rerun, which is why it is not released here but in
        // `finalize`.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once before the loop; a missing column throws
          // `IllegalArgumentException` instead of reading the wrong field.
          final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
          final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
          final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
          final int _cursorIndexOfContentCount = _cursor.getColumnIndexOrThrow("contentCount");
          final int _cursorIndexOfRequestStatus = _cursor.getColumnIndexOrThrow("requestStatus");
          // The list is presized to the row count, so adding the rows never grows it.
          final List<AllTeachersWithContent> _result = new ArrayList<AllTeachersWithContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllTeachersWithContent _item;
            _item = new AllTeachersWithContent();
            final Integer _tmpTeacherId;
            // `getInt` cannot return null, so the NULL check keeps a missing id as null instead of
            // turning it into a number.
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            }
            _item.setTeacherId(_tmpTeacherId);
            // Text columns need no check, since `getString` yields null for a NULL value.
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
            _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
            final Boolean _tmpIsPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPublished)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
            }
            // Any nonzero integer reads as true, for example 2 becomes true, 0 becomes false and
            // NULL stays null.
            _tmpIsPublished = _tmp == null ? null : _tmp != 0;
            _item.setIsPublished(_tmpIsPublished);
            final Integer _tmpContentCount;
            if (_cursor.isNull(_cursorIndexOfContentCount)) {
              _tmpContentCount = null;
            } else {
              _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
            }
            _item.setContentCount(_tmpContentCount);
            _item.setRequestStatus(_cursor.getString(_cursorIndexOfRequestStatus));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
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
  public List<AllTeachersWithContent> getAllTeachersWithContents() {
    // NOCASE ignores ASCII case, so "adam" sorts before "Zoe", unlike the order used by
    // `getAllData`.
    final String _sql = "SELECT * FROM all_teacher_with_content_table ORDER BY firstName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and returns a one-time list that does not update.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
      final int _cursorIndexOfContentCount = _cursor.getColumnIndexOrThrow("contentCount");
      final int _cursorIndexOfRequestStatus = _cursor.getColumnIndexOrThrow("requestStatus");
      final List<AllTeachersWithContent> _result = new ArrayList<AllTeachersWithContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllTeachersWithContent _item;
        _item = new AllTeachersWithContent();
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        _item.setIsPublished(_tmpIsPublished);
        final Integer _tmpContentCount;
        if (_cursor.isNull(_cursorIndexOfContentCount)) {
          _tmpContentCount = null;
        } else {
          _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
        }
        _item.setContentCount(_tmpContentCount);
        _item.setRequestStatus(_cursor.getString(_cursorIndexOfRequestStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, so the pooled query goes back only
      // when nothing still reads from it.
      _statement.release();
    }
  }

  @Override
  public List<AllTeachersWithContent> getFilteredTeachersWithContents(String userInput) {
    // Matches the input as a substring of either name, for example "an" finds "Jane" and "Morgan".
    // SQLite LIKE ignores ASCII case by default, and a % or _ in the input acts as a wildcard.
    // Results are sorted by `firstName` in descending order.
    final String _sql = "SELECT * FROM all_teacher_with_content_table WHERE firstName LIKE '%' || ? || '%' OR lastName LIKE '%' || ? || '%' ORDER BY firstName DESC ";
    // Two placeholders are declared because the same input fills both LIKE patterns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null input binds NULL, so `'%' || NULL || '%'` is NULL, the LIKE is never true and the
    // list comes back empty. An empty string instead gives '%%', which matches every non-null
    // name.
    if (userInput == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInput);
    }
    // The second placeholder gets the same value, so both name columns are searched with one
    // input.
    _argIndex = 2;
    if (userInput == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInput);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
      final int _cursorIndexOfContentCount = _cursor.getColumnIndexOrThrow("contentCount");
      final int _cursorIndexOfRequestStatus = _cursor.getColumnIndexOrThrow("requestStatus");
      final List<AllTeachersWithContent> _result = new ArrayList<AllTeachersWithContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AllTeachersWithContent _item;
        _item = new AllTeachersWithContent();
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _item.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        _item.setIsPublished(_tmpIsPublished);
        final Integer _tmpContentCount;
        if (_cursor.isNull(_cursorIndexOfContentCount)) {
          _tmpContentCount = null;
        } else {
          _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
        }
        _item.setContentCount(_tmpContentCount);
        _item.setRequestStatus(_cursor.getString(_cursorIndexOfRequestStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AllTeachersWithContent findTeachersWithContent(int teacherId) {
    // A lookup by key, so at most the first matching row is used.
    final String _sql = "SELECT * FROM all_teacher_with_content_table WHERE teacherId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, teacherId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
      final int _cursorIndexOfInstitute = _cursor.getColumnIndexOrThrow("institute");
      final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
      final int _cursorIndexOfContentCount = _cursor.getColumnIndexOrThrow("contentCount");
      final int _cursorIndexOfRequestStatus = _cursor.getColumnIndexOrThrow("requestStatus");
      final AllTeachersWithContent _result;
      // Only the first row is read; if no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new AllTeachersWithContent();
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _result.setTeacherId(_tmpTeacherId);
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.setFaculty(_cursor.getString(_cursorIndexOfFaculty));
        _result.setInstitute(_cursor.getString(_cursorIndexOfInstitute));
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        _result.setIsPublished(_tmpIsPublished);
        final Integer _tmpContentCount;
        if (_cursor.isNull(_cursorIndexOfContentCount)) {
          _tmpContentCount = null;
        } else {
          _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
        }
        _result.setContentCount(_tmpContentCount);
        _result.setRequestStatus(_cursor.getString(_cursorIndexOfRequestStatus));
      } else {
        // Callers must check for null, since an unknown id gives no object and no exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
