/*
 * Maps TeacherAnnouncements to teacher_announcement_table and back. insertAll binds seven columns
 * per entity through one insertion adapter, and deleteAll binds a teacher id into a reusable
 * DELETE statement. getTeacherAnnouncements binds the same id into a pooled SELECT and builds one
 * entity per row. The static helpers bindInt and bindText send null values to bindNull and serve
 * both the adapter and deleteAll.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand in the style of the generated DAOs. Persists TeacherAnnouncements rows in
 * teacher_announcement_table; every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeacherAnnouncementsDao_Impl implements TeacherAnnouncementsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTeacherAnnouncements;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeacherAnnouncementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherAnnouncements = new EntityInsertionAdapter<TeacherAnnouncements>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any stored row that clashes with a unique key of the new row before
        // inserting, so a repeated download overwrites rows rather than failing.
        return "INSERT OR REPLACE INTO `teacher_announcement_table`(`id`,`teacherId`,`title`,`description`,`startDate`,`endDate`,`postedDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherAnnouncements value) {
        // Parameter indexes follow the column list above and are one-based: id is 1 and postedDate
        // is 7.
        bindInt(stmt, 1, value.getId());
        bindInt(stmt, 2, value.getTeacherId());
        bindText(stmt, 3, value.getTitle());
        bindText(stmt, 4, value.getDescription());
        bindText(stmt, 5, value.getStartDate());
        bindText(stmt, 6, value.getEndDate());
        bindText(stmt, 7, value.getPostedDate());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the deleteAll name, this removes only one teacher's announcements.
        final String _query = "DELETE FROM teacher_announcement_table WHERE teacherId=?";
        return _query;
      }
    };
  }

  // bindLong takes a primitive long, so a null Integer goes to bindNull instead of being unboxed,
  // which would throw.
  private static void bindInt(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertAll(List<TeacherAnnouncements> announcements) {
    __db.beginTransaction();
    try {
      // All rows of the list commit together; if any insert throws, none of them do.
      __insertionAdapterOfTeacherAnnouncements.insert(announcements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(Integer teacherId) {
    // The shared statement is taken before the transaction and returned in finally, including when
    // binding or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A null teacherId binds NULL, and teacherId=NULL is never true in SQL, so nothing is
      // deleted.
      bindInt(_stmt, 1, teacherId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TeacherAnnouncements> getTeacherAnnouncements(Integer teacherId) {
    final String _sql = "SELECT * FROM teacher_announcement_table WHERE teacherId=? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Same rule as in deleteAll: a null teacherId yields an empty list, since teacherId=NULL
    // matches no row.
    if (teacherId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, teacherId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTeacherId = _cursor.getColumnIndexOrThrow("teacherId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfPostedDate = _cursor.getColumnIndexOrThrow("postedDate");
      // Sized from the row count so the list does not have to grow while it fills.
      final List<TeacherAnnouncements> _result = new ArrayList<TeacherAnnouncements>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeacherAnnouncements _item = new TeacherAnnouncements();
        // Integer columns are tested for NULL first, because getInt cannot return null.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
        _item.setTeacherId(_cursor.isNull(_cursorIndexOfTeacherId) ? null : _cursor.getInt(_cursorIndexOfTeacherId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _item.setPostedDate(_cursor.getString(_cursorIndexOfPostedDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
