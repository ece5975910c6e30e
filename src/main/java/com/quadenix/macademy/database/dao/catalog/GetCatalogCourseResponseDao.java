/*
 * Declares the Room access to catalog_categories_table: a replacing insert, a delete of every row,
 * and a LiveData that reads the table as one GetCatalogCoursesResponse.
 */
package com.quadenix.macademy.database.dao.catalog;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;

@Dao
public interface GetCatalogCourseResponseDao {

    // an existing row is replaced on conflict
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GetCatalogCoursesResponse catalogCourses);

    @Query("DELETE FROM catalog_categories_table")
    void deleteAll();

    /**
     * Each committed change to the table makes the LiveData query again.
     */
    @Query("SELECT * from catalog_categories_table")
    LiveData<GetCatalogCoursesResponse> getAllLiveCatalogCategory();

}
