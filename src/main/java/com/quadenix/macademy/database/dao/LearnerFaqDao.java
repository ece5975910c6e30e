/*
 * Declares the Room operations on the FAQ table: single and bulk inserts that replace rows with a
 * conflicting key, update and delete, and reads filtered by language code and sorted by question
 * without regard to letter case.
 */
package com.quadenix.macademy.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.faq.LearnerFAQ;

import java.util.List;

@Dao
public interface LearnerFaqDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert (LearnerFAQ learnerFaq);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll (List<LearnerFAQ> learnerFaqList);

    @Update
    void update (LearnerFAQ... learnerFaqs);

    @Delete
    void delete(LearnerFAQ... learnerFaqs);

    @Query("DELETE FROM learner_faq_table")
    void deleteAll();

    @Query("SELECT * FROM learner_faq_table WHERE languageCode =:languageCode ORDER BY question COLLATE NOCASE ASC")
    List<LearnerFAQ> getLearnerFaqList(String languageCode);

    /**
     * Returns null when no row has this sequence.
     */
    @Query("SELECT * FROM learner_faq_table WHERE sequence=:sequence")
    LearnerFAQ findLearnerFaqFor(int sequence);

    /**
     * Matches rows in the language whose question or answer contains searchQuery anywhere. An
     * empty searchQuery becomes '%%' and matches every non-null text. A null searchQuery makes
     * both LIKE tests NULL, so the query returns nothing.
     */
    @Query("SELECT * FROM learner_faq_table WHERE languageCode =:languageCode AND ((question LIKE '%' || :searchQuery || '%' ) OR (answer LIKE '%' || :searchQuery || '%')) ORDER BY question COLLATE NOCASE ASC ")
    List<LearnerFAQ> getFilteredLearnerFaqs(String languageCode, String searchQuery);
}
