/*
 * Declares the reads and writes on my_active_teachers_table. The reads are a learner's teachers
 * sorted by name ignoring case, every row as observable data, a name search and a single lookup by
 * learner and teacher. The writes insert or replace rows, and delete rows by entity, by learner or
 * all at once. Every method shares the one table, so any write here also triggers a refresh of the
 * observable list.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;

import java.util.List;

@Dao
public interface ActiveTeachersDao {

    @Query("SELECT * FROM my_active_teachers_table WHERE learnerId =:learnerId ORDER BY teacherName COLLATE NOCASE ASC")
    List<ActiveTeacher> getAllActiveTeachers(String learnerId);

    @Query("SELECT * FROM my_active_teachers_table ORDER BY teacherName ASC")
    LiveData<List<ActiveTeacher>> getAllActListLiveData();

    @Query("SELECT * FROM my_active_teachers_table WHERE teacherName LIKE '%' || :searchQuery || '%' ORDER BY teacherName DESC ")
    List<ActiveTeacher> getFilteredActiveTeacher(String searchQuery);

    @Query("SELECT * FROM my_active_teachers_table WHERE learnerId=:learnerId AND teacherId=:teacherId")
    ActiveTeacher findActiveTeacher(String learnerId, int teacherId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ActiveTeacher> activeTeachers);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ActiveTeacher activeTeacher);

    @Delete
    void delete(ActiveTeacher... activeTeacher);

    @Query("DELETE FROM my_active_teachers_table")
    void deleteAll();

    @Query("DELETE FROM my_active_teachers_table WHERE learnerId=:learnerId")
    void deleteTeacher(String learnerId);

}
