/*
 * Room row in course_sync_table that records, per learner course, progress to be synced: status,
 * SCO data and id, completion, access and update dates (all strings), subscription state, a
 * purchase number and a sync flag. It has no Gson annotations, so it is filled through its
 * setters.
 */
package com.quadenix.macademy.api.models.course;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "course_sync_table")
public class CourseSyncRequestTable{

    /**
     * Room builds rows with this no-argument constructor and then sets each column through the
     * setters.
     */
    public CourseSyncRequestTable(){}

    @PrimaryKey
    private Integer learnerCourseId;

    /**
     * Boxed, so it is null until set, which is distinct from false.
     */
    private Boolean syncStatus;

    /**
     * Kept as a raw string; no parsing or format check happens here.
     */
    private String lastAccessedDate;

    public String getLastAccessedDate() {
        return lastAccessedDate;
    }

    public void setLastAccessedDate(String lastAccessedDate) {
        this.lastAccessedDate = lastAccessedDate;
    }

    public Integer getLearnerCourseId() {
        return learnerCourseId;
    }

    public void setLearnerCourseId(Integer learnerCourseId) {
        this.learnerCourseId = learnerCourseId;
    }

    public Boolean getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    private String status;

    private String scoData;

    private String scoId;

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    private String lastUpdatedOn;

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    private String courseCompletionDate;

    public String getCourseCompletionDate() {
        return courseCompletionDate;
    }

    public void setCourseCompletionDate(String courseCompletionDate) {
        this.courseCompletionDate = courseCompletionDate;
    }

    /**
     * Defaults to true, so a row whose subscription was never set reads as subscribed.
     */
    private Boolean isSubscribed = true;

    public Boolean getSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }

    private String purchaseNumber;

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public String getScoData() {
        return scoData;
    }

    public void setScoData(String scoData) {
        this.scoData = scoData;
    }
}
