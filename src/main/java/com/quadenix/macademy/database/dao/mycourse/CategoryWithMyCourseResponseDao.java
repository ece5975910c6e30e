/*
 * Room data-access interface for my_course_categories_table. Writes replace rows that share a
 * primary key. Reads filter categories by learner, by search text matched against
 * catalog_course_table, by downloaded launch paths in course_launch_path_table, or by incomplete
 * active courses in my_course_table.
 */
package com.quadenix.macademy.database.dao.mycourse;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;

import java.util.List;

@Dao
public interface CategoryWithMyCourseResponseDao {

    /**
     * REPLACE removes any existing row with the same primary key before inserting, so saving a
     * category again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CategoriesWithMyCourse categoryResponse);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CategoriesWithMyCourse> categoryResponse);

    @Query("DELETE FROM my_course_categories_table")
    void deleteAll();

    @Delete
    void delete(CategoriesWithMyCourse... categoriesResponses);

    @Update
    void update(CategoriesWithMyCourse... categoriesResponses);

    /**
     * Returns null when no category has this id.
     */
    @Query("SELECT * FROM my_course_categories_table WHERE categoryId=:categoryId")
    CategoriesWithMyCourse findCategoryResponseForCategory(int categoryId);

    /**
     * Binary ordering here, unlike the NOCASE queries below, puts uppercase names before lowercase
     * ones; the LiveData emits again after writes to the table.
     */
    @Query("SELECT * FROM my_course_categories_table ORDER BY categoryName ASC")
    LiveData<List<CategoriesWithMyCourse>> getCategoryResponseTableForCategory();

    /**
     * A category matches when its own name contains searchString, or when the name or description
     * of any catalog_course_table course with its categoryId does; for example 'java' becomes the
     * pattern '%java%'.
     */
    @Query("SELECT * FROM my_course_categories_table WHERE learnerId=:learnerId AND (categoryId in(SELECT categoryId FROM  catalog_course_table WHERE ((courseName LIKE '%' || :searchString || '%') OR (description LIKE '%' || :searchString || '%')) GROUP BY categoryId) OR (categoryName LIKE '%' || :searchString || '%')) ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithMyCourse> getFilteredMyCategoryResponse(String learnerId, String searchString);

    @Query("SELECT * FROM my_course_categories_table WHERE learnerId=:learnerId ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithMyCourse> getAllCategoryResponse(String learnerId);

    @Query("SELECT * FROM my_course_categories_table ORDER BY categoryName ASC")
    LiveData<List<CategoriesWithMyCourse>> getAllLiveCategoryResponse();

    @Query("SELECT * FROM 'my_course_categories_table' where categoryId in (SELECT categoryId FROM 'course_launch_path_table' "
            + " WHERE isDownloaded = 1 "
            + " AND LearnerId=:learnerId group by categoryId) AND learnerId=:learnerId ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithMyCourse> getAllOfflineCategory(String learnerId);

    /**
     * Grouping by the single requested categoryId yields at most one row, so when nothing is
     * downloaded there is no row and the Integer comes back null rather than 0.
     */
    @Query("SELECT Count(*) as quantity FROM 'course_launch_path_table' "
            + " WHERE isDownloaded = 1 "
            + " AND LearnerId=:learnerId "
            + " AND categoryId=:categoryId group by categoryId")
    Integer getAllOfflineCourseCountForCategory(Integer learnerId, Integer categoryId);

    @Query("SELECT * FROM 'my_course_categories_table' where categoryId in (SELECT categoryId FROM 'my_course_table' where status = 'incomplete' and isCourseActive = 1 group by categoryId) ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithMyCourse> getAllStartedCourse();

    /**
     * Without GROUP BY, COUNT(*) always returns one row, so this yields 0 rather than null when
     * nothing matches.
     */
    @Query("SELECT Count(*) as startedCount FROM 'my_course_table' where categoryId =:categoryId AND status = 'incomplete' AND isCourseActive=1")
    Integer getAllStartedCourseCountForCategory(Integer categoryId);


}
