/*
 * Declares Room operations on learner_details_table: insert that replaces a conflicting row,
 * delete by entity, clear all rows, and look up one learner whose learnerId matches the bound
 * :learnerId parameter.
 */
package com.quadenix.macademy.database.dao.profile;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.profile.Learner;

@Dao
public interface LearnerDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Learner learner);

    @Delete
    void delete(Learner learner);

    @Query("DELETE FROM learner_details_table")
    void deleteAll();

    @Query("SELECT * FROM learner_details_table WHERE learnerId=:learnerId")
    Learner getLearnerDetails(Integer learnerId);
}
