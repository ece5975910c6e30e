/*
 * Room data-access interface for my_course_response_table, which stores a response's id, error
 * flag, error message and error code.
 */
package com.quadenix.macademy.database.dao.mycourse;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;

@Dao
public interface GetMyCourseResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyCourseResponse categoryCourseResponse);

    @Query("DELETE FROM my_course_response_table")
    void deleteAll();

    /**
     * Emits the first row, or null for an empty table, and emits again after each write.
     */
    @Query("SELECT * from my_course_response_table")
    LiveData<MyCourseResponse> getAllLiveCatalogCategory();
}
