/*
 * Declares Room access to query_response_table grouped by queryId: single and bulk inserts that
 * replace on conflict, deletion of given rows, deletion of every row for one queryId, and a list
 * for one queryId with the highest id first.
 */
package com.quadenix.macademy.database.dao.askquestion;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.askquestion.QueryResponse;

import java.util.List;

@Dao
public interface QueryResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QueryResponse response);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<QueryResponse> responses);

    @Delete
    void delete(QueryResponse... responses);

    @Query("DELETE FROM query_response_table WHERE queryId=:queryId")
    void deleteAll(String queryId);

    @Query("SELECT * FROM query_response_table WHERE queryId=:queryId ORDER BY id DESC" )
    List<QueryResponse> getQueryResponseList(String queryId);


}
