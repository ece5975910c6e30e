/*
 * Declares Room operations on login_reponse_table: insert replaces a conflicting row, deleteAll
 * empties the table, and getAllLiveLoginResponse exposes all rows ordered by learnerId as LiveData
 * that refreshes when the table changes.
 */
package com.quadenix.macademy.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.database.models.LoginResponseTable;

import java.util.List;

@Dao
public interface LoginResponseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoginResponseTable loginResponseTable);

    @Query("DELETE FROM login_reponse_table")
    void deleteAll();

    @Query("SELECT * from login_reponse_table ORDER BY learnerId ASC")
    LiveData<List<LoginResponseTable>> getAllLiveLoginResponse();
}
