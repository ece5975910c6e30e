/*
 * Declares Room access to `my_teachers_content_table`. It provides replacing inserts, deletes by
 * entity, by teacher or of every row, and three reads of one teacher's content: an id-ordered
 * list, a single row looked up by id and teacher, and an observable `LiveData` list.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.TeacherContent;

import java.util.List;

@Dao
public interface TeachersContentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TeacherContent> allContent);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TeacherContent content);

    @Delete
    void delete(TeacherContent... content);


    /**
     * Clears one teacher's rows only, unlike `deleteAll`, which empties the table.
     */
    @Query("DELETE FROM my_teachers_content_table WHERE teacherId=:teacherId")
    void deleteContent(Integer teacherId);

    @Query("DELETE FROM my_teachers_content_table")
    void deleteAll();

    @Query("SELECT * FROM my_teachers_content_table WHERE teacherId =:teacherId ORDER BY id ASC")
    List<TeacherContent> getAllTeacherContent(Integer teacherId);

    /**
     * Returns one row and needs both ids to match.
     */
    @Query("SELECT * FROM my_teachers_content_table WHERE id =:id2 AND teacherId=:teacherId1 ")
    TeacherContent findTeacherContentFor(int id2,int teacherId1);


    /**
     * Unlike `getAllTeacherContent`, this query has no `ORDER BY`, so row order is not fixed.
     */
    @Query("SELECT * FROM my_teachers_content_table  WHERE teacherId=:teacherId1")
    LiveData<List<TeacherContent>> getAllTeacherContentLive(Integer teacherId1);

}
