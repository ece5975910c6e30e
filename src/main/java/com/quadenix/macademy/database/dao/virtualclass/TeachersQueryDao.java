/*
 * Declares the Room operations on my_teacher_query_table for TeacherQuery rows: listing by
 * teacher, inserting with replace on conflict, deleting, and observing a teacher's rows as
 * LiveData.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;

import java.util.List;

@Dao
public interface TeachersQueryDao {

    /**
     * Newest ids come first; ids 3, 9 and 5 are returned as 9, 5, 3.
     */
    @Query("SELECT * FROM my_teacher_query_table WHERE teacherId =:teacherId ORDER BY id DESC")
    List<TeacherQuery> getTeacherQueryForTeacher(Integer teacherId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TeacherQuery teacherQuery);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TeacherQuery> teacherQuery);

    @Delete
    public void delete(TeacherQuery... queryItem);

    @Query("DELETE FROM my_teacher_query_table")
    public void deleteAll();

    /**
     * A null teacherId matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM my_teacher_query_table WHERE teacherId=:teacherId")
    void deleteQueries(Integer teacherId);

    @Query("SELECT * FROM my_teacher_query_table  WHERE teacherId=:teacherId1")
    public LiveData<List<TeacherQuery>> getAllTeacherQueryForTeacher(Integer teacherId1);

    /**
     * Matches on id alone, without checking teacherId, and returns null when no row has that id.
     */
    @Query("SELECT * FROM my_teacher_query_table WHERE id =:queryId")
    TeacherQuery findTeacherQueryForTeacherId(int queryId);

}
