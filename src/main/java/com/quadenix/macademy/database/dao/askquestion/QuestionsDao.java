/*
 * Declares Room access to question_table: replacing inserts, deletion of given questions or of all
 * questions for one topicId, a topic's questions sorted by queryText ignoring case, that list
 * filtered by substring, and one question looked up by id.
 */
package com.quadenix.macademy.database.dao.askquestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.askquestion.Question;

import java.util.List;

@Dao
public interface QuestionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Question question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Question> questions);

    @Delete
    void delete(Question... questions);
    
    @Query("DELETE FROM question_table WHERE topicId=:topicId")
    void deleteAll(String topicId);

    @Query("SELECT * FROM question_table WHERE topicId=:topicId ORDER BY queryText COLLATE NOCASE ASC" )
    List<Question> getQuestionList(String topicId);

    /**
     * The search text is wrapped in % on both sides, so it matches anywhere in queryText; an empty
     * string matches every question of the topic whose queryText is not NULL.
     */
    @Query("SELECT * FROM question_table WHERE topicId=:topicId AND queryText LIKE '%' || :searchString || '%' ORDER BY queryText COLLATE NOCASE ASC" )
    List<Question> getQuestionFilteredList(String topicId,String searchString);



    @Query("SELECT * FROM question_table WHERE id=:queryId" )
    Question getQuestionDetails(String queryId);
                          
}
