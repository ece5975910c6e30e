/*
 * Declares Room access to get_all_announcement_table: insert overwrites a row with the same key,
 * deleteAll empties the table, and the LiveData read is recomputed after writes to the table.
 */
package com.quadenix.macademy.database.dao.announcements;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;

/**
 * Stores the outcome of the last announcements request; the announcements themselves are in
 * AnnouncementsResponseDao.
 */
@Dao
public interface GetAllAnnouncementsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GetAllAnnouncementResponse response);

    @Query("DELETE FROM get_all_announcement_table")
    void deleteAll();

    /**
     * No filter, so when several rows exist only the first one returned is delivered.
     */
    @Query("SELECT * from get_all_announcement_table")
    LiveData<GetAllAnnouncementResponse> getAllAnnouncementResponseLiveData();
}
