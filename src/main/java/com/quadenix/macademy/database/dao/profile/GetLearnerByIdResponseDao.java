/*
 * Declares Room operations on get_learner_by_id_response_table: insert that replaces a row with
 * the same primary key, delete by entity, clear the table, and read it back without a filter.
 */
package com.quadenix.macademy.database.dao.profile;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;

@Dao
public interface GetLearnerByIdResponseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GetLearnerByIdResponse getLearnerByIdResponse);

    @Delete
    void delete(GetLearnerByIdResponse getLearnerByIdResponse);

    @Query("DELETE FROM get_learner_by_id_response_table")
    void deleteAll();

    /**
     * There is no WHERE clause, so if the table holds several rows only the first one returned is
     * used.
     */
    @Query("SELECT * FROM get_learner_by_id_response_table")
    GetLearnerByIdResponse getLearnerByIdResponse();
}
