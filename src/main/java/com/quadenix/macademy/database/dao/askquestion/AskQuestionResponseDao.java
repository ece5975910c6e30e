/*
 * Declares Room operations on ask_question_table: replacing insert, delete and update of one
 * response, clearing the table, and a synchronous read that returns a single response.
 */
package com.quadenix.macademy.database.dao.askquestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;

@Dao
public interface AskQuestionResponseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AskQuestionResponse response);

    @Delete
    void delete(AskQuestionResponse response);

    @Update
    void update(AskQuestionResponse response);

    @Query("DELETE FROM ask_question_table")
    void deleteAll();

    @Query("SELECT * FROM ask_question_table")
    AskQuestionResponse getAskQuestionResponse();

}
