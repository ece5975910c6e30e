/*
 * Holds one course's launch details in two roles: a Gson-mapped server response (learner, course,
 * category, launch path, SCO data and error fields) and a Room row in course_launch_path_table
 * keyed by course id. The fields without Gson name annotations hold device-side state: download
 * flag, completion date, SCORM status, last access time, launch origin, HTML content and an
 * offline launch path. Other code fills these through the setters. getCategoryCourseId and
 * setCategoryCourseId read and write the same courseId field as getCourseId and setCourseId, so
 * both pairs address one column.
 */
package com.quadenix.macademy.api.models.course;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quadenix.macademy.utils.DateConvertors;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.OffsetDateTime;

@Entity(tableName = "course_launch_path_table")
public class CourseLaunchPathResponse {

    @SerializedName("LearnerId")
    @Expose
    private Integer LearnerId;

    @NonNull
    @PrimaryKey
    @SerializedName("CourseId")
    @Expose
    private Integer courseId = 0;

    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;


    /**
     * Starts false so getDownloaded returns a value before anything marks the course as
     * downloaded.
     */
    private Boolean isDownloaded = false;

    private String courseCompletionDate;

    public String getCourseCompletionDate() {
        return courseCompletionDate;
    }

    public void setCourseCompletionDate(String courseCompletionDate) {
        this.courseCompletionDate = courseCompletionDate;
    }

    private String scoId;

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public Integer getLearnerId() {
        return LearnerId;
    }

    public void setLearnerId(Integer learnerId) {
        LearnerId = learnerId;
    }

    @NonNull
    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(@NonNull Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    //region "scorm status"

    private String courseStatus = "Not Started";

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    private Boolean hasFinalCourseStatus = false;

    public Boolean getHasFinalCourseStatus() {
        return hasFinalCourseStatus;
    }

    public void setHasFinalCourseStatus(Boolean hasFinalCourseStatus) {
        this.hasFinalCourseStatus = hasFinalCourseStatus;
    }

    /**
     * Stored through DateConvertors because Room cannot put an OffsetDateTime in a column by
     * itself; null until set.
     */
    @Nullable
    @TypeConverters(DateConvertors.class)
    private OffsetDateTime lastAccessedDateTime;

    public OffsetDateTime getLastAccessedDateTime() {
        return lastAccessedDateTime;
    }

    public void setLastAccessedDateTime(OffsetDateTime lastAccessedDateTime) {
        this.lastAccessedDateTime = lastAccessedDateTime;
    }
    //endregion






    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Reports a server-side failure together with ErrorCode and ErrorMessage; being a Boolean, it
     * stays null when the response omits it.
     */
    @SerializedName("IsError")
    @Expose
    private Boolean isError;

    @SerializedName("LaunchPath")
    @Expose
    private String launchPath;

    /**
     * Alias for getCourseId that returns the same courseId field, so there is no separate
     * category-course column.
     */
    @NonNull
    public Integer getCategoryCourseId() {
        return courseId;
    }

    private String launchFrom;
    //Local from Where launch...
    public String getLaunchFrom() {
        return launchFrom;
    }

    public void setLaunchFrom(String launchFrom) {
        this.launchFrom = launchFrom;
    }

    private String htmlData;

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    public Boolean getDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setCategoryCourseId(@NonNull Integer categoryCourseId) {
        this.courseId = categoryCourseId;
    }

    private String offlineLaunchPath;

    public String getOfflineLaunchPath() {
        return offlineLaunchPath;
    }

    public void setOfflineLaunchPath(String offlineLaunchPath) {
        this.offlineLaunchPath = offlineLaunchPath;
    }

    /**
     * Starts as an empty string and setScormData keeps it non-null. Gson writes the field directly
     * rather than through the setter, so an explicit JSON null is stored as null.
     */
    @SerializedName("SCOData")
    @Expose
    private String scormData = "";

    public String getScormData() {
        return scormData;
    }

    /**
     * Replaces null with "", e.g. setScormData(null) leaves scormData equal to "" and getScormData
     * returns a string.
     */
    public void setScormData(String scormData) {
        if (scormData != null) {
            this.scormData = scormData;
        } else {
            this.scormData = "";
        }
    }


    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getLaunchPath() {
        return launchPath;
    }

    public void setLaunchPath(String launchPath) {
        this.launchPath = launchPath;
    }

    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;


    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
