/*
 * Room data-access interface for course_launch_path_table, which records per course and learner a
 * launch path, whether the course is downloaded and when it was last accessed.
 */
package com.quadenix.macademy.database.dao.mycourse;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;

import java.util.List;

@Dao
public interface CourseLaunchPathDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CourseLaunchPathResponse courseResponse);

    /**
     * Removes only the rows of the given course; deleteAllLaunchPaths clears the whole table.
     */
    @Query("DELETE FROM course_launch_path_table WHERE courseId=:courseId")
    void deleteAll(int courseId);

    @Query("DELETE FROM course_launch_path_table")
    void deleteAllLaunchPaths();

    @Delete
    void delete(CourseLaunchPathResponse... courseResponses);

    @Update
    void update(CourseLaunchPathResponse... courseResponses);

    /**
     * Learner-scoped lookup; the overload below matches on courseId alone and returns the first
     * row found when several learners have one.
     */
    @Query("SELECT * FROM course_launch_path_table WHERE courseId=:courseId AND LearnerId=:learnerId")
    CourseLaunchPathResponse findCourseLaunchPathResponseForCourse(String learnerId, int courseId);

    @Query("SELECT * FROM course_launch_path_table WHERE courseId=:courseId")
    CourseLaunchPathResponse findCourseLaunchPathResponseForCourse(int courseId);

    @Query("SELECT * FROM course_launch_path_table WHERE courseId=:courseId")
    List<CourseLaunchPathResponse> findCourseResponseListForCategory(int courseId);

    /**
     * Picks the incomplete course with the greatest lastAccessedDateTime across all learners, or
     * null when none exists.
     */
    @Query("SELECT * FROM course_launch_path_table WHERE courseStatus='incomplete' ORDER BY lastAccessedDateTime DESC LIMIT 1")
    CourseLaunchPathResponse findRecentCourse();

    @Query("SELECT * FROM course_launch_path_table WHERE courseId=:courseId")
    LiveData<List<CourseLaunchPathResponse>> findLiveCourseResponseListForCategory(Integer courseId);

    /**
     * Counts this learner's my_course_table rows whose course has a downloaded launch path for the
     * same learner; duplicate rows for one course each count.
     */
    @Query("SELECT  COUNT(*)  FROM 'my_course_table' where courseId in "
            + "  (SELECT courseId FROM course_launch_path_table WHERE isDownloaded = 1 "
            + "        AND learnerId =:learnerId) "
            + "  AND learnerId =:learnerId")
    int getDownloadedCourseCount(String learnerId);

}
