package com.quadenix.macademy.database.dao.catalog;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;

import java.util.List;

/**
 * Room access to catalog_categories_with_course. Both inserts replace conflicting rows. The NOCASE
 * queries sort names ignoring ASCII case; the plain ASC ones sort case-sensitively, so "Zeta"
 * comes before "alpha".
 */
@Dao
public interface CategoryResponseDao {

    /**
     * Inserts the categories, replacing existing rows on conflict.
     * @param categoryResponsesForListing - list of category
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CategoriesWithCourse> categoryResponsesForListing);

    /**
     * Inserts a category, replacing an existing row on conflict.
     * @param categoryResponsesForListing - single category
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CategoriesWithCourse categoryResponsesForListing);

    /**
     * Observes all categories ordered by name.
     *
     * @return live list of all the categories
     */
    @Query("SELECT * FROM catalog_categories_with_course ORDER BY categoryName ASC")
    LiveData<List<CategoriesWithCourse>> getCategoryResponseTableForCategory();

    /**
     * Fetches all categories of the given learner, ordered by name ignoring case.
     * @return list of category responses
     */
    @Query("SELECT * FROM catalog_categories_with_course WHERE learnerId =:learnerId ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithCourse> getAllCategoryResponse(String learnerId);

    /**
     * Fetches the category with the given id.
     *
     * @param categoryId of the category to fetch
     * @return the matching category
     */
    @Query("SELECT * FROM catalog_categories_with_course WHERE categoryId=:categoryId")
    CategoriesWithCourse findCategoryResponseForCategory(int categoryId);

    /**
     * Runs the same query as getCategoryResponseTableForCategory. The LiveData emits again
     * whenever the table changes.
     */
    @Query("SELECT * FROM catalog_categories_with_course ORDER BY categoryName ASC")
    LiveData<List<CategoriesWithCourse>> getAllLiveCategoryResponse();

    /**
     * Deletes the given categories.
     * @param categoryResponse the categories to delete
     */
    @Delete
    void delete(CategoriesWithCourse... categoryResponse);

    /**
     * Rows are matched by primary key. Categories with no matching row change nothing.
     */
    @Update
    void update(CategoriesWithCourse... categoryResponse);

    /**
     * Fetches the learner's categories whose name, or the name of one of their active courses, contains the search string.
     * @return filtered CategoryResponse list
     */
    @Query("SELECT * FROM catalog_categories_with_course WHERE learnerId=:learnerId AND " +
            "(categoryId in (SELECT categoryId FROM  catalog_course_table WHERE isActive=1 AND courseName LIKE '%' || :searchString || '%' GROUP BY categoryId) " +
            "OR categoryName LIKE '%' || :searchString || '%') ORDER BY categoryName COLLATE NOCASE ASC")
    List<CategoriesWithCourse> getFilteredCatalogCategories(String learnerId , String searchString);

    /**
     * Deletes all the categories from the catalog_categories_with_course table.
     */
    @Query("DELETE FROM catalog_categories_with_course")
    void deleteAll();
}
