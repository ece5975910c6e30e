package com.quadenix.macademy.database.dao.virtualclass;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;

import java.util.List;

/**
 * Announcements of the learner's teachers, replaced per teacher after each download.
 */
@Dao
public interface TeacherAnnouncementsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TeacherAnnouncements> announcements);

    /**
     * Removes one teacher's announcements only.
     */
    @Query("DELETE FROM teacher_announcement_table WHERE teacherId=:teacherId")
    void deleteAll(Integer teacherId);

    /**
     * Rows come in id order.
     */
    @Query("SELECT * FROM teacher_announcement_table WHERE teacherId=:teacherId ORDER BY id ASC")
    List<TeacherAnnouncements> getTeacherAnnouncements(Integer teacherId);
}
