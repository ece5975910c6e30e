/*
 * Declares the Room operations on selected_topics_response_table: a replace-on-conflict insert,
 * delete and update of one SelectedTopicResponse, clearing the whole table, and reading back a
 * single response even though that query selects every row.
 */
package com.quadenix.macademy.database.dao.askquestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;

@Dao
public interface SelectedTopicResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SelectedTopicResponse selectedTopicResponse);

    @Delete
    void delete(SelectedTopicResponse selectedTopicResponse);

    @Update
    void update(SelectedTopicResponse selectedTopicResponse);

    @Query("DELETE FROM selected_topics_response_table")
    void deleteAll();

    @Query("SELECT * FROM selected_topics_response_table")
    SelectedTopicResponse getSelectedTopicResponse();
}
