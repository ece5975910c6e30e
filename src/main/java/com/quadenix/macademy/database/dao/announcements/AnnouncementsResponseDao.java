package com.quadenix.macademy.database.dao.announcements;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.announcements.Announcements;

import java.util.List;

/**
 * Local copy of the administrator announcements, replaced as a whole after each download.
 */
@Dao
public interface AnnouncementsResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Announcements> announcements);

    @Query("DELETE FROM announcements_table")
    void deleteAll();

    /**
     * Rows come in id order.
     */
    @Query("SELECT * FROM announcements_table ORDER BY id ASC")
    List<Announcements> getAllAnnouncements();

    /**
     * Case-insensitive (for ASCII) substring match on the title, like the list's own filter.
     */
    @Query("SELECT * FROM announcements_table WHERE title LIKE '%' || :filter || '%' ORDER BY id ASC")
    List<Announcements> getFilteredAnnouncements(String filter);
}
