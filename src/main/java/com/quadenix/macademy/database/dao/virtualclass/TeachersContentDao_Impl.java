/*
 * Implements the TeachersContentDao operations on the Room table my_teachers_content_table,
 * mapping TeacherContent objects to and from its fifteen columns. The constructor builds reusable
 * statements once: an insert-or-replace adapter that binds every field, a delete-by-id adapter,
 * and two shared delete statements. Each write method runs one of these inside a transaction that
 * is begun, marked successful and ended on the same database. Reads build a query per call, run it
 * through DBUtil.query and copy each cursor row into a new TeacherContent, turning SQL NULL into
 * null and 0/1 integers into Booleans. The LiveData read runs its query again whenever the
 * invalidation tracker reports a change to the table.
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

import com.quadenix.macademy.api.models.virtualclass.TeacherContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class TeachersContentDao_Impl implements TeachersContentDao {
  /**
   * The database shared by every adapter and statement below; all transactions and queries in this
   * class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Its insert statement has 15 placeholders in the column order of the INSERT text, and its bind
   * method must fill them in exactly that order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTeacherContent;

  /**
   * Deletes by primary key value only; every other field of the object passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTeacherContent;

  /**
   * Shared statements are acquired before use and released after it, so one compiled statement is
   * reused across calls instead of being rebuilt each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContent;

  /**
   * All statements are created here, once per instance, so no SQL text is assembled on each write.
   */
  public TeachersContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherContent = new EntityInsertionAdapter<TeacherContent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key already exists is replaced rather than rejected,
        // so insert also serves as an update.
        return "INSERT OR REPLACE INTO `my_teachers_content_table`(`id`,`contentName`,`description`,`postedDate`,`uploadDate`,`isPublished`,`teacherId`,`fileType`,`documentPath`,`documentPathForMobile`,`noOfDownloads`,`publishStatus`,`uploadDateMMddyyyy`,`documentName`,`isFileUploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherContent value) {
        // Each nullable field is bound as SQL NULL when it is null, because passing a null Integer
        // to bindLong would throw while unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getContentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPostedDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostedDate());
        }
        if (value.getUploadDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUploadDate());
        }
        final Integer _tmp;
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL;
        // the reads below reverse this, with any non-zero value read back as true.
        _tmp = value.getIsPublished() == null ? null : (value.getIsPublished() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTeacherId());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileType());
        }
        if (value.getDocumentPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocumentPath());
        }
        if (value.getDocumentPathForMobile() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDocumentPathForMobile());
        }
        if (value.getNoOfDownloads() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNoOfDownloads());
        }
        if (value.getPublishStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPublishStatus());
        }
        if (value.getUploadDateMMddyyyy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadDateMMddyyyy());
        }
        if (value.getDocumentName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDocumentName());
        }
        final Integer _tmp_1;
        // Uses the same 1, 0 or NULL encoding as isPublished at placeholder 6.
        _tmp_1 = value.getIsFileUploaded() == null ? null : (value.getIsFileUploaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfTeacherContent = new EntityDeletionOrUpdateAdapter<TeacherContent>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. An object whose id is null binds NULL, and in SQL "id = NULL" is
        // never true, so that delete removes no row.
        return "DELETE FROM `my_teachers_content_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherContent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table, whatever the teacher.
        final String _query = "DELETE FROM my_teachers_content_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null teacherId bound, "teacherId = NULL" matches no row, so nothing is deleted.
        final String _query = "DELETE FROM my_teachers_content_table WHERE teacherId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(TeacherContent teacherContent) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherContent.insert(teacherContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TeacherContent> teacherWorkBookItem) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception part-way through keeps none
      // of the rows.
      __insertionAdapterOfTeacherContent.insert(teacherWorkBookItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TeacherContent... teacherContent) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element. An empty array deletes nothing but
      // still commits an empty transaction.
      __deletionAdapterOfTeacherContent.handleMultiple(teacherContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The acquired statement is released in finally after the transaction ends, so it goes back
    // for reuse even when execution throws.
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
  public void deleteContent(Integer teacherId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContent.acquire();
    __db.beginTransaction();
    try {
      // A null teacherId binds NULL, which matches no row, so the call deletes nothing.
      if (teacherId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, teacherId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContent.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TeacherContent>> getAllTeacherContentLive(final Integer teacherId) {
    // Unlike getAllTeacherContent, this query has no ORDER BY, so row order is left to SQLite.
    final String _sql = "SELECT * FROM my_teachers_content_table  WHERE teacherId=?";
    // This query object is acquired once and reused by every recomputation. It is released only in
    // finalize below, so it must not be released after the first compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, teacherId);
    }
    // ComputableLiveData runs compute on the database's query executor when the LiveData becomes
    // active or is invalidated, then posts the new list to observers.
    return new ComputableLiveData<List<TeacherContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TeacherContent> compute() {
        // The observer is registered on the first compute and only once; later computes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("my_teachers_content_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to my_teachers_content_table triggers invalidate(), which schedules
              // compute again. Observers therefore receive updated rows after an insert or delete.
              invalidate();
            }
          };
          // The weak registration lets the tracker drop this observer once the LiveData is no
          // longer referenced.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once, before the row loop. A missing column
          // throws instead of silently reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContentName = _cursor.getColumnIndexOrThrow("contentName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
          final int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("uploadDate");
          final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
          final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
          final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
          final int _cursorIndexOfDocumentPath = _cursor.getColumnIndexOrThrow("documentPath");
          final int _cursorIndexOfDocumentPathForMobile = _cursor.getColumnIndexOrThrow("documentPathForMobile");
          final int _cursorIndexOfNoOfDownloads = _cursor.getColumnIndexOrThrow("noOfDownloads");
          final int _cursorIndexOfPublishStatus = _cursor.getColumnIndexOrThrow("publishStatus");
          final int _cursorIndexOfUploadDateMMddyyyy = _cursor.getColumnIndexOrThrow("uploadDateMMddyyyy");
          final int _cursorIndexOfDocumentName = _cursor.getColumnIndexOrThrow("documentName");
          final int _cursorIndexOfIsFileUploaded = _cursor.getColumnIndexOrThrow("isFileUploaded");
          // The list is pre-sized to the row count. An empty result gives an empty list, never
          // null.
          final List<TeacherContent> _result = new ArrayList<TeacherContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherContent _item;
            _item = new TeacherContent();
            final Integer _tmpId;
            // Integer columns are checked with isNull first, because getInt returns 0 for NULL and
            // a stored null would otherwise come back as 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpContentName;
            _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
            _item.setContentName(_tmpContentName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpPostedDate;
            _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
            _item.setPostedDate(_tmpPostedDate);
            final String _tmpUploadDate;
            _tmpUploadDate = _cursor.getString(_cursorIndexOfUploadDate);
            _item.setUploadDate(_tmpUploadDate);
            final Boolean _tmpIsPublished;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPublished)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
            }
            // For example, a stored 1 gives true, 0 gives false, and NULL gives null.
            _tmpIsPublished = _tmp == null ? null : _tmp != 0;
            _item.setIsPublished(_tmpIsPublished);
            final Integer _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
            }
            _item.setTeacherId(_tmpTeacherId);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            _item.setFileType(_tmpFileType);
            final String _tmpDocumentPath;
            _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
            _item.setDocumentPath(_tmpDocumentPath);
            final String _tmpDocumentPathForMobile;
            _tmpDocumentPathForMobile = _cursor.getString(_cursorIndexOfDocumentPathForMobile);
            _item.setDocumentPathForMobile(_tmpDocumentPathForMobile);
            final Integer _tmpNoOfDownloads;
            if (_cursor.isNull(_cursorIndexOfNoOfDownloads)) {
              _tmpNoOfDownloads = null;
            } else {
              _tmpNoOfDownloads = _cursor.getInt(_cursorIndexOfNoOfDownloads);
            }
            _item.setNoOfDownloads(_tmpNoOfDownloads);
            final String _tmpPublishStatus;
            _tmpPublishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
            _item.setPublishStatus(_tmpPublishStatus);
            final String _tmpUploadDateMMddyyyy;
            _tmpUploadDateMMddyyyy = _cursor.getString(_cursorIndexOfUploadDateMMddyyyy);
            _item.setUploadDateMMddyyyy(_tmpUploadDateMMddyyyy);
            final String _tmpDocumentName;
            _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
            _item.setDocumentName(_tmpDocumentName);
            final Boolean _tmpIsFileUploaded;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFileUploaded)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFileUploaded);
            }
            _tmpIsFileUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setIsFileUploaded(_tmpIsFileUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here even if mapping throws. The statement is not released,
          // because later recomputes need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the reused query to Room's pool when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<TeacherContent> getAllTeacherContent(final Integer teacherId) {
    // Rows come back by ascending id; ids 7, 3 and 5 are returned as 3, 5, 7.
    final String _sql = "SELECT * FROM my_teachers_content_table WHERE teacherId =? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null teacherId binds NULL, which matches no row, so the result is an empty list.
    if (teacherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, teacherId);
    }
    // Runs synchronously on the calling thread. Room rejects such queries on the main thread
    // unless the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentName = _cursor.getColumnIndexOrThrow("contentName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      final int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("uploadDate");
      final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final int _cursorIndexOfDocumentPath = _cursor.getColumnIndexOrThrow("documentPath");
      final int _cursorIndexOfDocumentPathForMobile = _cursor.getColumnIndexOrThrow("documentPathForMobile");
      final int _cursorIndexOfNoOfDownloads = _cursor.getColumnIndexOrThrow("noOfDownloads");
      final int _cursorIndexOfPublishStatus = _cursor.getColumnIndexOrThrow("publishStatus");
      final int _cursorIndexOfUploadDateMMddyyyy = _cursor.getColumnIndexOrThrow("uploadDateMMddyyyy");
      final int _cursorIndexOfDocumentName = _cursor.getColumnIndexOrThrow("documentName");
      final int _cursorIndexOfIsFileUploaded = _cursor.getColumnIndexOrThrow("isFileUploaded");
      // Rows are mapped exactly as in getAllTeacherContentLive above, with the same null checks
      // and Boolean decoding.
      final List<TeacherContent> _result = new ArrayList<TeacherContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeacherContent _item;
        _item = new TeacherContent();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        _item.setContentName(_tmpContentName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpPostedDate;
        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
        _item.setPostedDate(_tmpPostedDate);
        final String _tmpUploadDate;
        _tmpUploadDate = _cursor.getString(_cursorIndexOfUploadDate);
        _item.setUploadDate(_tmpUploadDate);
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        _item.setIsPublished(_tmpIsPublished);
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpDocumentPath;
        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
        _item.setDocumentPath(_tmpDocumentPath);
        final String _tmpDocumentPathForMobile;
        _tmpDocumentPathForMobile = _cursor.getString(_cursorIndexOfDocumentPathForMobile);
        _item.setDocumentPathForMobile(_tmpDocumentPathForMobile);
        final Integer _tmpNoOfDownloads;
        if (_cursor.isNull(_cursorIndexOfNoOfDownloads)) {
          _tmpNoOfDownloads = null;
        } else {
          _tmpNoOfDownloads = _cursor.getInt(_cursorIndexOfNoOfDownloads);
        }
        _item.setNoOfDownloads(_tmpNoOfDownloads);
        final String _tmpPublishStatus;
        _tmpPublishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
        _item.setPublishStatus(_tmpPublishStatus);
        final String _tmpUploadDateMMddyyyy;
        _tmpUploadDateMMddyyyy = _cursor.getString(_cursorIndexOfUploadDateMMddyyyy);
        _item.setUploadDateMMddyyyy(_tmpUploadDateMMddyyyy);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final Boolean _tmpIsFileUploaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFileUploaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFileUploaded);
        }
        _tmpIsFileUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setIsFileUploaded(_tmpIsFileUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the statement are released here, since this query is used only once.
      _statement.release();
    }
  }

  @Override
  public TeacherContent findTeacherContentFor(int contentId, int teacherId) {
    // Both id and teacherId must match, so a content id belonging to another teacher gives null.
    final String _sql = "SELECT * FROM my_teachers_content_table WHERE id =? AND teacherId=? ";
    // The two arguments are primitive ints, so no null binding is needed; they fill the
    // placeholders in order, id first and then teacherId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, teacherId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentName = _cursor.getColumnIndexOrThrow("contentName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      final int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("uploadDate");
      final int _cursorIndexOfIsPublished = _cursor.getColumnIndexOrThrow("isPublished");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final int _cursorIndexOfDocumentPath = _cursor.getColumnIndexOrThrow("documentPath");
      final int _cursorIndexOfDocumentPathForMobile = _cursor.getColumnIndexOrThrow("documentPathForMobile");
      final int _cursorIndexOfNoOfDownloads = _cursor.getColumnIndexOrThrow("noOfDownloads");
      final int _cursorIndexOfPublishStatus = _cursor.getColumnIndexOrThrow("publishStatus");
      final int _cursorIndexOfUploadDateMMddyyyy = _cursor.getColumnIndexOrThrow("uploadDateMMddyyyy");
      final int _cursorIndexOfDocumentName = _cursor.getColumnIndexOrThrow("documentName");
      final int _cursorIndexOfIsFileUploaded = _cursor.getColumnIndexOrThrow("isFileUploaded");
      final TeacherContent _result;
      // Only the first matching row is mapped and any further rows are ignored. When no row
      // matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TeacherContent();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpContentName;
        _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        _result.setContentName(_tmpContentName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpPostedDate;
        _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
        _result.setPostedDate(_tmpPostedDate);
        final String _tmpUploadDate;
        _tmpUploadDate = _cursor.getString(_cursorIndexOfUploadDate);
        _result.setUploadDate(_tmpUploadDate);
        final Boolean _tmpIsPublished;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp == null ? null : _tmp != 0;
        _result.setIsPublished(_tmpIsPublished);
        final Integer _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
        }
        _result.setTeacherId(_tmpTeacherId);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpDocumentPath;
        _tmpDocumentPath = _cursor.getString(_cursorIndexOfDocumentPath);
        _result.setDocumentPath(_tmpDocumentPath);
        final String _tmpDocumentPathForMobile;
        _tmpDocumentPathForMobile = _cursor.getString(_cursorIndexOfDocumentPathForMobile);
        _result.setDocumentPathForMobile(_tmpDocumentPathForMobile);
        final Integer _tmpNoOfDownloads;
        if (_cursor.isNull(_cursorIndexOfNoOfDownloads)) {
          _tmpNoOfDownloads = null;
        } else {
          _tmpNoOfDownloads = _cursor.getInt(_cursorIndexOfNoOfDownloads);
        }
        _result.setNoOfDownloads(_tmpNoOfDownloads);
        final String _tmpPublishStatus;
        _tmpPublishStatus = _cursor.getString(_cursorIndexOfPublishStatus);
        _result.setPublishStatus(_tmpPublishStatus);
        final String _tmpUploadDateMMddyyyy;
        _tmpUploadDateMMddyyyy = _cursor.getString(_cursorIndexOfUploadDateMMddyyyy);
        _result.setUploadDateMMddyyyy(_tmpUploadDateMMddyyyy);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _result.setDocumentName(_tmpDocumentName);
        final Boolean _tmpIsFileUploaded;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFileUploaded)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFileUploaded);
        }
        _tmpIsFileUploaded = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setIsFileUploaded(_tmpIsFileUploaded);
      } else {
        // Callers must handle this null when no row matches both ids.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
