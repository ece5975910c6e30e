package com.quadenix.macademy.database.dao.virtualclass;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply;

import java.util.List;

/**
 * Replies of teacher queries, replaced per query after each download.
 */
@Dao
public interface TeacherQueryRepliesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TeacherQueryReply replies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TeacherQueryReply> replies);

    @Delete
    void delete(TeacherQueryReply... replies);

    /**
     * Removes the replies of one query only.
     */
    @Query("DELETE FROM teacher_query_replies_table WHERE queryId=:queryId")
    void deleteAll(Integer queryId);

    /**
     * Highest id first.
     */
    @Query("SELECT * FROM teacher_query_replies_table WHERE queryId=:queryId ORDER BY id DESC")
    List<TeacherQueryReply> getTeacherQueryReplies(Integer queryId);
}
