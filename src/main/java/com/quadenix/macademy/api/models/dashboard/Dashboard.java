/*
 * Room row in dashboard_table holding one learner's dashboard summary. Gson reads the overall
 * percentage and the course, teacher, offline and days-remaining counts from the server; the
 * recent course, recent category and last-sync values are set locally. Rows are keyed by the
 * string learnerId, so each learner has at most one row.
 */
package com.quadenix.macademy.api.models.dashboard;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "dashboard_table")
public class Dashboard {

    /**
     * Every numeric field starts at zero, so a new instance, or one whose JSON lacks a key,
     * reports 0 rather than null. Gson builds the object through the implicit no-argument
     * constructor, so these initializers run before it fills the fields.
     */
    @SerializedName("TotalPercentage")
    @Expose
    private Double totalPercentage = 0.0;
    @SerializedName("TotalCoursesCount")
    @Expose
    private Integer totalCoursesCount = 0;
    @SerializedName("CompletedCoursesCount")
    @Expose
    private Integer completedCoursesCount = 0;
    @SerializedName("CourseStartedCount")
    @Expose
    private Integer courseStartedCount = 0;
    @SerializedName("TeachersAddedCount")
    @Expose
    private Integer teachersAddedCount = 0;
    @SerializedName("AvailableOfflineCount")
    @Expose
    private Integer availableOfflineCount = 0;
    @SerializedName("DaysRemaining")
    @Expose
    private Integer daysRemaining = 0;

    /**
     * Not mapped from JSON by name; stays 0 until setRecentCourseId is called.
     */
    private Integer recentCourseId = 0;

    public Integer getRecentCourseId() {
        return recentCourseId;
    }

    public void setRecentCourseId(Integer recentCourseId) {
        this.recentCourseId = recentCourseId;
    }

    private Integer recentCategoryId = 0;

    public Integer getRecentCategoryId() {
        return recentCategoryId;
    }

    public void setRecentCategoryId(Integer recentCategoryId) {
        this.recentCategoryId = recentCategoryId;
    }


    /**
     * Kept as a string with no format enforced here; null until set.
     */
    private String lastSync;

    public String getLastSync() {
        return lastSync;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    @NonNull
    @PrimaryKey
    private String learnerId = "0";

    @NonNull
    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(@NonNull String learnerId) {
        this.learnerId = learnerId;
    }

    public Double getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(Double totalPercentage) {
        this.totalPercentage = totalPercentage;
    }

    public Integer getTotalCoursesCount() {
        return totalCoursesCount;
    }

    public void setTotalCoursesCount(Integer totalCoursesCount) {
        this.totalCoursesCount = totalCoursesCount;
    }

    public Integer getCompletedCoursesCount() {
        return completedCoursesCount;
    }

    public void setCompletedCoursesCount(Integer completedCoursesCount) {
        this.completedCoursesCount = completedCoursesCount;
    }

    public Integer getCourseStartedCount() {
        return courseStartedCount;
    }

    public void setCourseStartedCount(Integer courseStartedCount) {
        this.courseStartedCount = courseStartedCount;
    }

    public Integer getTeachersAddedCount() {
        return teachersAddedCount;
    }

    public void setTeachersAddedCount(Integer teachersAddedCount) {
        this.teachersAddedCount = teachersAddedCount;
    }

    public Integer getAvailableOfflineCount() {
        return availableOfflineCount;
    }

    public void setAvailableOfflineCount(Integer availableOfflineCount) {
        this.availableOfflineCount = availableOfflineCount;
    }

    public Integer getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(Integer daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

}
