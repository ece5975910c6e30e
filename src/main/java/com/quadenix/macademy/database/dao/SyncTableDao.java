/*
 * Declares Room operations on sync_table: insert replaces a conflicting row, delete and update
 * match an entity by its primary key, deleteAll empties the table, and getSyncTableDataForLearner
 * returns the row for a learnerId, or null when none matches.
 */
package com.quadenix.macademy.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.database.models.SyncTable;

@Dao
public interface SyncTableDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SyncTable syncTable);

    @Delete
    void delete(SyncTable sync);

    @Update
    void update(SyncTable sync);

    @Query("DELETE FROM sync_table")
    void deleteAll();

    @Query("SELECT * FROM sync_table WHERE learnerId=:learnerId")
    SyncTable getSyncTableDataForLearner(String learnerId);
}
