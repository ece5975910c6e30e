/*
 * Declares the Room reads and writes for all_teacher_with_content_table, which holds
 * AllTeachersWithContent rows. The full list sorts by first name without regard to case, and
 * search results sort by first name in descending order. Both insert methods replace existing rows
 * on conflict.
 */
package com.quadenix.macademy.database.dao.virtualclass;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;

import java.util.List;

@Dao
public interface TeachersWithContentDao {
    @Query("SELECT * FROM all_teacher_with_content_table ORDER BY firstName COLLATE NOCASE ASC")
    List<AllTeachersWithContent> getAllTeachersWithContents();

    /**
     * The search term is wrapped in % wildcards, so an empty term matches every row whose first or
     * last name is non-null. Any % or _ inside the term also acts as a wildcard.
     */
    @Query("SELECT * FROM all_teacher_with_content_table WHERE firstName LIKE '%' || :searchQuery || '%' OR lastName LIKE '%' || :searchQuery || '%' ORDER BY firstName DESC ")
    List<AllTeachersWithContent> getFilteredTeachersWithContents(String searchQuery);

    /**
     * This ordering has no COLLATE NOCASE, so it is case-sensitive, unlike
     * getAllTeachersWithContents above.
     */
    @Query("SELECT * FROM all_teacher_with_content_table ORDER BY firstName ASC")
    LiveData<List<AllTeachersWithContent>> getAllData();

    /**
     * Returns a single row and reads it by teacherId.
     */
    @Query("SELECT * FROM all_teacher_with_content_table WHERE teacherId=:teacherId")
    AllTeachersWithContent findTeachersWithContent(int teacherId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AllTeachersWithContent teacherAndContent);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AllTeachersWithContent> allTeachersWithContents);

    @Delete
    void delete(AllTeachersWithContent... allTeachersWithContents);

    @Query("DELETE FROM all_teacher_with_content_table")
    void deleteAll();
}
