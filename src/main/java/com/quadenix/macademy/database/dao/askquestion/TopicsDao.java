/*
 * Declares the Room operations on topics_table: replace-on-conflict inserts of one topic or a
 * list, deleting given topics or every row, fetching one topic by topicId, and listing all topics
 * sorted by name regardless of letter case.
 */
package com.quadenix.macademy.database.dao.askquestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.askquestion.Topic;

import java.util.List;

@Dao
public interface TopicsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Topic topic);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Topic> topics);

    @Delete
    void delete(Topic... topic);

    @Query("DELETE FROM topics_table")
    void deleteAll();

    @Query("SELECT * FROM topics_table WHERE topicId=:topicId")
    Topic getTopic(String topicId);

    @Query("SELECT * FROM topics_table ORDER BY topicName COLLATE NOCASE ASC")
    List<Topic> getTopicList();
}
