/*
 * Room data-access interface for my_course_table, the learner's courses per category. Most reads
 * keep only active courses (isCourseActive = 1). They narrow them by search text, by incomplete
 * status, by downloaded launch paths in course_launch_path_table, or to the two most recently
 * accessed.
 */
package com.quadenix.macademy.database.dao.mycourse;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.mycourse.LearnerCourse;

import java.util.List;

@Dao
public interface LearnerCourseResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LearnerCourse courseResponse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LearnerCourse> courseResponse);

    /**
     * Deletes only the given category's courses; deleteAllCourses clears every row.
     */
    @Query("DELETE FROM my_course_table WHERE categoryId=:categoryId")
    void deleteAll(int categoryId);

    @Query("DELETE FROM my_course_table")
    void deleteAllCourses();

    @Delete
    void delete(LearnerCourse... courseResponses);

    @Update
    void update(LearnerCourse... courseResponses);

    /**
     * Returns null when the course is not listed under this category.
     */
    @Query("SELECT * FROM my_course_table WHERE courseId=:courseId AND categoryId=:categoryId")
    LearnerCourse findCourseResponseForCourse(int courseId, int categoryId);

    /**
     * Matches when the course name or description contains searchString, for example 'java' as the
     * pattern '%java%'.
     */
    @Query("SELECT * FROM my_course_table WHERE categoryId=:categoryId AND isCourseActive= 1 AND (courseName LIKE '%' || :searchString || '%' OR description LIKE '%' || :searchString || '%') ORDER BY courseName COLLATE NOCASE ASC")
    List<LearnerCourse> getMyCourseList(int categoryId, String searchString);

    @Query("SELECT * FROM my_course_table WHERE categoryId=:categoryId AND status='incomplete' AND isCourseActive = 1 ORDER BY courseName COLLATE NOCASE ASC")
    List<LearnerCourse> getStartCoursesListForCategory(Integer categoryId);

    /**
     * The inner select adds a statusOrder column with four outcomes. It is 1 for completed or
     * complete; 2 for Not Started, an empty status or any status containing 'Not'; 3 for
     * incomplete, incompleted or failed; and null otherwise. Comparisons ignore case, so
     * 'Completed' gives 1. The outer query has no ORDER BY, so row order is not fixed.
     */
    @Query("SELECT * from (select (case when status = 'completed' COLLATE NOCASE or status = 'complete' COLLATE NOCASE then 1   when status = 'Not Started' COLLATE NOCASE or status = '' or status LIKE '%' || 'Not' || '%' COLLATE NOCASE  then 2   when status = 'incomplete' COLLATE NOCASE or status = 'incompleted' COLLATE NOCASE or status = 'failed' COLLATE NOCASE then 3 end )  statusOrder, learnerCourseId,learnerId,courseId,courseName,description,launchPath,isCourseActive,status,categoryId,rating,isSampleCourse,isActive,certificateName,lastAccessedDate from my_course_table ) a WHERE categoryId=:categoryId AND isCourseActive = 1")
    List<LearnerCourse> findCourseResponseListForCategory(int categoryId);

    /**
     * Uses the same statusOrder projection, but keeps only this learner's courses in the category
     * that have a downloaded launch path, with no isCourseActive filter.
     */
    @Query("SELECT *  FROM (select (case when status = 'completed' COLLATE NOCASE or status = 'complete' COLLATE NOCASE then 1   when status = 'Not Started' COLLATE NOCASE or status = '' or status LIKE '%' || 'Not' || '%' COLLATE NOCASE  then 2   when status = 'incomplete' COLLATE NOCASE or status = 'incompleted' COLLATE NOCASE or status = 'failed' COLLATE NOCASE then 3 end )  statusOrder, learnerCourseId,learnerId,courseId,courseName,description,launchPath,isCourseActive,status,categoryId,rating,isSampleCourse,isActive,certificateName,lastAccessedDate from my_course_table ) a    WHERE courseId in (SELECT courseId FROM course_launch_path_table "
            + " WHERE isDownloaded = 1 "
            + " AND categoryId =:categoryId "
            + " AND learnerId =:learnerId) AND categoryId=:categoryId AND learnerId =:learnerId")
    List<LearnerCourse> findMyOfflineCourse(String learnerId, int categoryId);

    /**
     * Returns at most the two most recently accessed incomplete active courses, newest first; the
     * status match is case-sensitive since COLLATE NOCASE applies to the isCourseActive
     * comparison.
     */
    @Query("SELECT *  FROM my_course_table "
            + " WHERE learnerId=:learnerId "
            + " AND status = 'incomplete' AND isCourseActive = 1 COLLATE NOCASE "
            + " ORDER BY lastAccessedDate DESC  LIMIT 2")
    List<LearnerCourse> getRecentCourseList(String learnerId);

}
