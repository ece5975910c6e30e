package com.quadenix.macademy.api.models.virtualclass;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model for an announcement of one teacher.
 */
@Entity(tableName = "teacher_announcement_table")
public class TeacherAnnouncements {
    /**
     * Stores one announcement per row, keyed by the server's announcement Id. autoGenerate is off,
     * so the Id always comes from the reply.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    /**
     * A plain column linking the announcement to its teacher. No Room foreign key or index is
     * declared, so removing a teacher row leaves its announcements in place.
     */
    @SerializedName("TeacherId")
    @Expose
    private Integer teacherId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The start, end and posted dates are Strings as sent. This class does no parsing, so a text
     * comparison orders them correctly only if the server's format sorts character by character.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("PostedDate")
    @Expose
    private String postedDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }
}
