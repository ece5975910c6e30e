/*
 * Declares the Room queries for CatalogCourse rows in catalog_course_table: replacing inserts,
 * entity deletes and updates, whole-table or per-category deletion, and lookups by course and
 * category.
 */
package com.quadenix.macademy.database.dao.catalog;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.catalog.CatalogCourse;

import java.util.List;

/**
 * Simple DAO for CatalogCourse.
 */
@Dao
public interface CourseResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CatalogCourse courseResponse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogCourse> courseResponse);

    @Delete
    void delete(CatalogCourse... courseResponse);

    @Update
    void update(CatalogCourse... courseResponse);

    @Query("DELETE FROM catalog_course_table")
    void deleteAllCourses();

    /**
     * Removes only the courses of the given category; deleteAllCourses above empties the whole
     * table.
     */
    @Query("DELETE FROM catalog_course_table WHERE categoryId=:categoryId")
    void deleteAll(int categoryId);

    @Query("SELECT * FROM catalog_course_table WHERE courseId=:courseId AND categoryId=:categoryId")
    LiveData<CatalogCourse> findCourseResponseForCourse(int courseId, int categoryId);

    @Query("SELECT * FROM catalog_course_table WHERE categoryId=:categoryId")
    LiveData<List<CatalogCourse>> findLiveCourseResponseListForCategory(Integer categoryId);

    /**
     * Returns only active courses, sorted case-insensitively, unlike the LiveData list above,
     * which includes inactive courses in no set order.
     */
    @Query("SELECT * FROM catalog_course_table WHERE categoryId=:categoryId AND isActive = 1 ORDER BY courseName COLLATE NOCASE ASC")
    List<CatalogCourse> findCourseResponseListForCategory(int categoryId);

    /**
     * A course matches when its name or its description contains searchString; a null searchString
     * makes both LIKE tests NULL and yields an empty list.
     */
    @Query("SELECT * FROM catalog_course_table WHERE categoryId=:categoryId AND isActive = 1 AND (courseName LIKE '%' || :searchString || '%' OR description LIKE '%' || :searchString || '%') "
      + " ORDER BY courseName COLLATE NOCASE ASC")
    List<CatalogCourse> searchCourseResponseListForCategory(int categoryId, String searchString);

}
