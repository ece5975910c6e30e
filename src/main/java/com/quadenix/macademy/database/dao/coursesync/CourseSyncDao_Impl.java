/*
 * Keeps course sync records in the SQLite table course_sync_table through Room and maps them to
 * and from CourseSyncRequestTable objects. The constructor builds one insert, one delete and one
 * update adapter plus a shared delete-all statement, all tied to the same RoomDatabase. Each write
 * method opens a transaction, runs its adapter or statement, marks the transaction successful and
 * ends it in a finally block. The three read methods run plain SELECTs and copy each cursor row
 * into a new CourseSyncRequestTable, column by column. Booleans are stored as 0/1 integers, and a
 * null field becomes SQL NULL in both directions.
 */
package com.quadenix.macademy.database.dao.coursesync;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls on them raise unchecked warnings; this
 * annotation silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public final class CourseSyncDao_Impl implements CourseSyncDao {
    /**
     * Database that every adapter, statement and query here runs against; it also owns the
     * transactions that each write method opens and ends.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement and its binder; both insert and insertAll go through
     * it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCourseSyncRequestTable;
    /**
     * Deletes rows matched only by learnerCourseId; used by delete.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCourseSyncRequestTable;
    /**
     * Rewrites every column of the row whose learnerCourseId matches; used by update.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourseSyncRequestTable;
    /**
     * Reusable statement for deleteAll; it must be acquired before use and released afterwards so
     * other callers can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only SQL text and binding rules are set up here; no statement runs until one of the DAO
     * methods is called.
     */
    public CourseSyncDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE makes SQLite drop an existing row that clashes with a uniqueness
        // constraint and then insert the new one, so inserting a record whose key is already
        // stored overwrites that row rather than failing.
        this.__insertionAdapterOfCourseSyncRequestTable = new EntityInsertionAdapter<CourseSyncRequestTable>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers that bind uses, so adding or
                // moving a column means renumbering every bind call below.
                return "INSERT OR REPLACE INTO `course_sync_table`(`learnerCourseId`,`syncStatus`,`scoId`,`status`,`lastUpdatedOn`,`lastAccessedDate`,`courseCompletionDate`,`isSubscribed`,`purchaseNumber`,`scoData`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseSyncRequestTable value) {
                if (value.getLearnerCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer id is unboxed and widened to long for bindLong; the null test
                    // above runs first, because unboxing a null would throw.
                    stmt.bindLong(1, value.getLearnerCourseId());
                }
                // Three-way mapping that keeps null apart from false: true binds 1, false binds 0,
                // and null binds SQL NULL, so a row with an unknown sync state is not stored as
                // unsynced.
                final Integer _tmp = value.getSyncStatus() == null ? null : (value.getSyncStatus() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.getScoId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScoId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStatus());
                }
                if (value.getLastUpdatedOn() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdatedOn());
                }
                if (value.getLastAccessedDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastAccessedDate());
                }
                if (value.getCourseCompletionDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCourseCompletionDate());
                }
                // Same three-way mapping for the subscription flag, written to the isSubscribed
                // column at placeholder 8.
                final Integer _tmp_1 = value.getSubscribed() == null ? null : (value.getSubscribed() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                if (value.getPurchaseNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPurchaseNumber());
                }
                if (value.getScoData() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getScoData());
                }
            }
        };
        // Only the key is bound, so the other fields of the passed objects have no effect on which
        // row is deleted.
        this.__deletionAdapterOfCourseSyncRequestTable = new EntityDeletionOrUpdateAdapter<CourseSyncRequestTable>(__db) {
            @Override
            public String createQuery() {
                // A null learnerCourseId binds NULL, and in SQL `= NULL` never matches, so such an
                // item deletes nothing and raises no error.
                return "DELETE FROM `course_sync_table` WHERE `learnerCourseId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseSyncRequestTable value) {
                if (value.getLearnerCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLearnerCourseId());
                }
            }
        };
        // The binder fills the ten SET values first and then the WHERE key, in the same order as
        // the query text.
        this.__updateAdapterOfCourseSyncRequestTable = new EntityDeletionOrUpdateAdapter<CourseSyncRequestTable>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT cancels the statement on a constraint violation; the key column
                // is set as well, but to the same value that the WHERE clause matches on.
                return "UPDATE OR ABORT `course_sync_table` SET `learnerCourseId` = ?,`syncStatus` = ?,`scoId` = ?,`status` = ?,`lastUpdatedOn` = ?,`lastAccessedDate` = ?,`courseCompletionDate` = ?,`isSubscribed` = ?,`purchaseNumber` = ?,`scoData` = ? WHERE `learnerCourseId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CourseSyncRequestTable value) {
                if (value.getLearnerCourseId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getLearnerCourseId());
                }
                final Integer _tmp = value.getSyncStatus() == null ? null : (value.getSyncStatus() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.getScoId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScoId());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStatus());
                }
                if (value.getLastUpdatedOn() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdatedOn());
                }
                if (value.getLastAccessedDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastAccessedDate());
                }
                if (value.getCourseCompletionDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCourseCompletionDate());
                }
                final Integer _tmp_1 = value.getSubscribed() == null ? null : (value.getSubscribed() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_1);
                }
                if (value.getPurchaseNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPurchaseNumber());
                }
                if (value.getScoData() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getScoData());
                }
                // Placeholder 11 is the WHERE key, bound from the same getter as placeholder 1;
                // with a null id, `= NULL` matches no row and the update does nothing.
                if (value.getLearnerCourseId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getLearnerCourseId());
                }
            }
        };
        // Unlike the adapters, this statement binds no values, so the same compiled query can be
        // handed out again after each release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed, whatever its syncStatus.
                String _query = "DELETE FROM course_sync_table";
                return _query;
            }
        };
    }

    /**
     * Wraps a single insert in a transaction; if the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    @Override
    public void insert(CourseSyncRequestTable request) {
        __db.beginTransaction();
        try {
            // The adapter binds the request through bind above and executes the INSERT OR REPLACE.
            __insertionAdapterOfCourseSyncRequestTable.insert(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All items in the list go into one transaction, so an exception part-way leaves none of them
     * written; an empty list commits an empty transaction.
     */
    @Override
    public void insertAll(List<CourseSyncRequestTable> requests) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes the same statement once per list element, in list
            // order; with REPLACE, a later element with the same key overwrites an earlier one.
            __insertionAdapterOfCourseSyncRequestTable.insert(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs lets callers pass one item, several, or none; handleMultiple runs the keyed DELETE
     * once per item, and the count of affected rows it returns is discarded.
     */
    @Override
    public void delete(CourseSyncRequestTable... itemsToDelete) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfCourseSyncRequestTable.handleMultiple(itemsToDelete);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each item is updated by its own learnerCourseId inside one transaction; items with no stored
     * row change nothing, and the affected-row count is discarded.
     */
    @Override
    public void update(CourseSyncRequestTable... itemsToUpdate) {
        __db.beginTransaction();
        try {
            __updateAdapterOfCourseSyncRequestTable.handleMultiple(itemsToUpdate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The statement is acquired before the transaction begins and released in the finally block
     * after endTransaction, so it goes back to the shared statement even when the delete throws.
     */
    @Override
    public void deleteAll() {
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

    /**
     * Returns the unsynced rows, those whose syncStatus is 0 (stored false). Rows with NULL
     * syncStatus are left out because NULL=0 is not true in SQL. lastUpdatedOn is compared as
     * text, so for example "10" sorts before "9", and NULL values sort first in SQLite's ascending
     * order.
     */
    @Override
    public List<CourseSyncRequestTable> getAllCourseSyncRequests() {
        final String _sql = "SELECT * FROM course_sync_table WHERE syncStatus=0 ORDER BY lastUpdatedOn ASC";
        // A pooled query object with zero bind arguments; it is returned to the pool by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop; if the table lacks any
            // of these columns, getColumnIndexOrThrow throws before any row is read.
            final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfLastUpdatedOn = _cursor.getColumnIndexOrThrow("lastUpdatedOn");
            final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
            final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
            final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
            final int _cursorIndexOfPurchaseNumber = _cursor.getColumnIndexOrThrow("purchaseNumber");
            final int _cursorIndexOfScoData = _cursor.getColumnIndexOrThrow("scoData");
            // The list is sized to the cursor's row count up front, so adding the rows never
            // forces it to grow.
            final List<CourseSyncRequestTable> _result = new ArrayList<CourseSyncRequestTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CourseSyncRequestTable _item;
                _item = new CourseSyncRequestTable();
                final Integer _tmpLearnerCourseId;
                // The isNull check is needed because getInt returns 0 for a NULL value, which
                // would turn a missing id into 0.
                if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
                    _tmpLearnerCourseId = null;
                } else {
                    _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
                }
                _item.setLearnerCourseId(_tmpLearnerCourseId);
                final Boolean _tmpSyncStatus;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                // Any nonzero integer maps to true and 0 maps to false, so a stored 2 reads back
                // as true; a NULL stays null rather than becoming false.
                _tmpSyncStatus = _tmp == null ? null : _tmp != 0;
                _item.setSyncStatus(_tmpSyncStatus);
                final String _tmpScoId;
                // Text columns need no isNull check here: a NULL column comes back from getString
                // as null and is passed straight to the setter.
                _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
                _item.setScoId(_tmpScoId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpLastUpdatedOn;
                _tmpLastUpdatedOn = _cursor.getString(_cursorIndexOfLastUpdatedOn);
                _item.setLastUpdatedOn(_tmpLastUpdatedOn);
                final String _tmpLastAccessedDate;
                _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
                _item.setLastAccessedDate(_tmpLastAccessedDate);
                final String _tmpCourseCompletionDate;
                _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
                _item.setCourseCompletionDate(_tmpCourseCompletionDate);
                final Boolean _tmpIsSubscribed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
                }
                // The same integer-to-Boolean mapping as for syncStatus, applied to isSubscribed.
                _tmpIsSubscribed = _tmp_1 == null ? null : _tmp_1 != 0;
                _item.setSubscribed(_tmpIsSubscribed);
                final String _tmpPurchaseNumber;
                _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                _item.setPurchaseNumber(_tmpPurchaseNumber);
                final String _tmpScoData;
                _tmpScoData = _cursor.getString(_cursorIndexOfScoData);
                _item.setScoData(_tmpScoData);
                _result.add(_item);
            }
            // When no row matches, the loop never runs and an empty list is returned, not null.
            return _result;
        } finally {
            // The cursor is closed and the query object released even if mapping throws, so
            // neither is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same filter and ascending order as getAllCourseSyncRequests, with LIMIT 1, so it
     * returns the first element of that list, or null when there are no unsynced rows.
     */
    @Override
    public CourseSyncRequestTable getRecentCourseSyncRequest() {
        final String _sql = "SELECT * FROM course_sync_table WHERE syncStatus=0 ORDER BY lastUpdatedOn ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfLastUpdatedOn = _cursor.getColumnIndexOrThrow("lastUpdatedOn");
            final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
            final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
            final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
            final int _cursorIndexOfPurchaseNumber = _cursor.getColumnIndexOrThrow("purchaseNumber");
            final int _cursorIndexOfScoData = _cursor.getColumnIndexOrThrow("scoData");
            final CourseSyncRequestTable _result;
            // moveToFirst returns false on an empty result, which selects the null branch below.
            if(_cursor.moveToFirst()) {
                _result = new CourseSyncRequestTable();
                final Integer _tmpLearnerCourseId;
                if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
                    _tmpLearnerCourseId = null;
                } else {
                    _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
                }
                _result.setLearnerCourseId(_tmpLearnerCourseId);
                final Boolean _tmpSyncStatus;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                // As in the list query, 0 reads as false, any other value as true, and NULL as
                // null.
                _tmpSyncStatus = _tmp == null ? null : _tmp != 0;
                _result.setSyncStatus(_tmpSyncStatus);
                final String _tmpScoId;
                _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
                _result.setScoId(_tmpScoId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpLastUpdatedOn;
                _tmpLastUpdatedOn = _cursor.getString(_cursorIndexOfLastUpdatedOn);
                _result.setLastUpdatedOn(_tmpLastUpdatedOn);
                final String _tmpLastAccessedDate;
                _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
                _result.setLastAccessedDate(_tmpLastAccessedDate);
                final String _tmpCourseCompletionDate;
                _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
                _result.setCourseCompletionDate(_tmpCourseCompletionDate);
                final Boolean _tmpIsSubscribed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
                }
                // Same conversion for isSubscribed; only the single row reached by moveToFirst is
                // mapped.
                _tmpIsSubscribed = _tmp_1 == null ? null : _tmp_1 != 0;
                _result.setSubscribed(_tmpIsSubscribed);
                final String _tmpPurchaseNumber;
                _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                _result.setPurchaseNumber(_tmpPurchaseNumber);
                final String _tmpScoData;
                _tmpScoData = _cursor.getString(_cursorIndexOfScoData);
                _result.setScoData(_tmpScoData);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by learnerCourseId whatever its syncStatus, so both synced and unsynced
     * records can be found.
     */
    @Override
    public CourseSyncRequestTable findCourseSyncRequestFor(int courseId) {
        final String _sql = "SELECT * FROM course_sync_table WHERE learnerCourseId=?";
        // The second argument reserves one bind slot, matching the single ? in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int courseId is widened to long for binding; for example courseId 42 binds as 42L
        // and matches a stored learnerCourseId of 42.
        _statement.bindLong(_argIndex, courseId);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfLearnerCourseId = _cursor.getColumnIndexOrThrow("learnerCourseId");
            final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
            final int _cursorIndexOfScoId = _cursor.getColumnIndexOrThrow("scoId");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfLastUpdatedOn = _cursor.getColumnIndexOrThrow("lastUpdatedOn");
            final int _cursorIndexOfLastAccessedDate = _cursor.getColumnIndexOrThrow("lastAccessedDate");
            final int _cursorIndexOfCourseCompletionDate = _cursor.getColumnIndexOrThrow("courseCompletionDate");
            final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
            final int _cursorIndexOfPurchaseNumber = _cursor.getColumnIndexOrThrow("purchaseNumber");
            final int _cursorIndexOfScoData = _cursor.getColumnIndexOrThrow("scoData");
            final CourseSyncRequestTable _result;
            // Only the first row the cursor yields is read; any further rows with the same id are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new CourseSyncRequestTable();
                final Integer _tmpLearnerCourseId;
                if (_cursor.isNull(_cursorIndexOfLearnerCourseId)) {
                    _tmpLearnerCourseId = null;
                } else {
                    _tmpLearnerCourseId = _cursor.getInt(_cursorIndexOfLearnerCourseId);
                }
                _result.setLearnerCourseId(_tmpLearnerCourseId);
                final Boolean _tmpSyncStatus;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
                }
                // The stored sync flag is returned as is, so callers can check whether the found
                // record is synced (true), unsynced (false) or unknown (null).
                _tmpSyncStatus = _tmp == null ? null : _tmp != 0;
                _result.setSyncStatus(_tmpSyncStatus);
                final String _tmpScoId;
                _tmpScoId = _cursor.getString(_cursorIndexOfScoId);
                _result.setScoId(_tmpScoId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpLastUpdatedOn;
                _tmpLastUpdatedOn = _cursor.getString(_cursorIndexOfLastUpdatedOn);
                _result.setLastUpdatedOn(_tmpLastUpdatedOn);
                final String _tmpLastAccessedDate;
                _tmpLastAccessedDate = _cursor.getString(_cursorIndexOfLastAccessedDate);
                _result.setLastAccessedDate(_tmpLastAccessedDate);
                final String _tmpCourseCompletionDate;
                _tmpCourseCompletionDate = _cursor.getString(_cursorIndexOfCourseCompletionDate);
                _result.setCourseCompletionDate(_tmpCourseCompletionDate);
                final Boolean _tmpIsSubscribed;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubscribed);
                }
                _tmpIsSubscribed = _tmp_1 == null ? null : _tmp_1 != 0;
                _result.setSubscribed(_tmpIsSubscribed);
                final String _tmpPurchaseNumber;
                _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                _result.setPurchaseNumber(_tmpPurchaseNumber);
                final String _tmpScoData;
                _tmpScoData = _cursor.getString(_cursorIndexOfScoData);
                _result.setScoData(_tmpScoData);
            } else {
                // No stored row for the id gives null, so callers must check the result before
                // using it.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query object happen on both the found and the
            // not-found path.
            _cursor.close();
            _statement.release();
        }
    }
}
