/*
 * Declares Room operations on the dashboard table, whose rows are keyed by learnerId:
 * insert-or-replace, keyed delete and update, a full wipe, and lookup by learnerId.
 */
package com.quadenix.macademy.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quadenix.macademy.api.models.dashboard.Dashboard;

@Dao
public interface DashboardDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dashboard dashboardDetails);

    @Delete
    void delete(Dashboard dashboardDetails);

    @Update
    void update(Dashboard dashboardDetails);

    @Query("DELETE FROM dashboard_table")
    void deleteAll();

    /**
     * Returns null when no row has this learnerId.
     */
    @Query("SELECT * FROM dashboard_table WHERE learnerId=:learnerId")
    Dashboard getDashboardDetails(String learnerId);
}
