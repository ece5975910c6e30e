package com.quadenix.macademy.database.dao.coursesync;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;

import java.util.List;

/**
 * Queue of course-progress updates waiting to be sent; syncStatus 0 marks a pending row. The table
 * has no learner column, so the queue is shared by every learner on the device.
 */
@Dao
public interface CourseSyncDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CourseSyncRequestTable request);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CourseSyncRequestTable> requests);

    @Delete
    void delete(CourseSyncRequestTable... itemsToDelete);

    @Update
    void update(CourseSyncRequestTable... itemsToUpdate);

    @Query("DELETE FROM course_sync_table")
    void deleteAll();

    /**
     * Pending rows, oldest update first.
     */
    @Query("SELECT * FROM course_sync_table WHERE syncStatus=0 ORDER BY lastUpdatedOn ASC")
    List<CourseSyncRequestTable> getAllCourseSyncRequests();

    @Query("SELECT * FROM course_sync_table WHERE syncStatus=0 ORDER BY lastUpdatedOn ASC LIMIT 1")
    CourseSyncRequestTable getRecentCourseSyncRequest();

    /**
     * The argument is a learnerCourseId; null when no row matches.
     */
    @Query("SELECT * FROM course_sync_table WHERE learnerCourseId=:courseId")
    CourseSyncRequestTable findCourseSyncRequestFor(int courseId);
}
