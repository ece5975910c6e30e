/*
 * Maps each teacher entry of the all-teachers reply to a Room row keyed by the server's TeacherId.
 * Gson fills every field, including the nested TeacherContents list, but Room stores only the flat
 * columns. The list is marked @Ignore, so a row read back from the table has it null, and the
 * contents have to be loaded from their own table. ContentCount is a separate server value and is
 * not derived from that list.
 */
package com.quadenix.macademy.api.models.virtualclass;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Room entity and Gson model for a teacher in the all-teachers list, one row per teacherId. The
 * teacher's contents are stored in my_teachers_content_table.
 */
@Entity(tableName = "all_teacher_with_content_table")
public class AllTeachersWithContent {
    /**
     * autoGenerate is off, so the key is always the server's TeacherId. Inserting the same
     * TeacherId twice collides on this key, and the outcome follows the DAO's conflict strategy.
     */
    @SerializedName("TeacherId")
    @Expose
    @PrimaryKey
    private Integer teacherId;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Faculty")
    @Expose
    private String faculty;
    @SerializedName("Institute")
    @Expose
    private String institute;
    /**
     * A wrapper Boolean that is null when the key is absent.
     */
    @SerializedName("IsPublished")
    @Expose
    private Boolean isPublished;
    /**
     * A count sent by the server, independent of teacherContents. After a Room read the list is
     * null while this count is still present, so the two can disagree.
     */
    @SerializedName("ContentCount")
    @Expose
    private Integer contentCount;
    /**
     * Free-text status as sent. No set of allowed values is checked here.
     */
    @SerializedName("RequestStatus")
    @Expose
    private String requestStatus;
    @SerializedName("TeacherContents")
    @Expose
    @Ignore
    private List<TeacherContent> teacherContents;

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public Integer getContentCount() {
        return contentCount;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public List<TeacherContent> getTeacherContents() {
        return teacherContents;
    }

    public void setTeacherContents(List<TeacherContent> teacherContents) {
        this.teacherContents = teacherContents;
    }
}
