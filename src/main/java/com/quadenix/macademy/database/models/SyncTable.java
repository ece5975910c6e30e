/*
 * Room entity for table "sync_table" that keeps one row of sync status per learner, keyed by
 * learnerId. Eight Boolean flags each record whether one area of the app has synced, and lastSync
 * holds display text for the last sync. A new object starts with every flag false and lastSync set
 * to a prompt message.
 */
package com.quadenix.macademy.database.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sync_table")
public class SyncTable {
    /**
     * Room needs a non-null primary key, so learnerId must be set before the row is inserted.
     */
    @PrimaryKey
    @NonNull
    String learnerId;
    /**
     * The flags are boxed Booleans, so a setter can store null and its getter will return null
     * rather than false; callers that unbox must allow for that.
     */
    Boolean isCourseSync = false;
    Boolean isMyCourseSync = false;
    Boolean isDashboardSync = false;
    Boolean isCatalogCourseSync = false;
    Boolean isAnnouncementSync = false;
    Boolean isFaqSync = false;
    Boolean isAskQuestionSync = false;
    Boolean isVirtualClassSync = false;
    /**
     * Until setLastSync is called, a new row holds this human-readable prompt rather than a time
     * value, so code that parses lastSync has to handle it.
     */
    String lastSync = "Never synced. Sync now.";

    @NonNull
    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(@NonNull String learnerId) {
        this.learnerId = learnerId;
    }

    public Boolean getCourseSync() {
        return isCourseSync;
    }

    public void setCourseSync(Boolean courseSync) {
        isCourseSync = courseSync;
    }

    public Boolean getMyCourseSync() {
        return isMyCourseSync;
    }

    public void setMyCourseSync(Boolean myCourseSync) {
        isMyCourseSync = myCourseSync;
    }

    public Boolean getDashboardSync() {
        return isDashboardSync;
    }

    public void setDashboardSync(Boolean dashboardSync) {
        isDashboardSync = dashboardSync;
    }

    public Boolean getCatalogCourseSync() {
        return isCatalogCourseSync;
    }

    public void setCatalogCourseSync(Boolean catalogCourseSync) {
        isCatalogCourseSync = catalogCourseSync;
    }

    public Boolean getAnnouncementSync() {
        return isAnnouncementSync;
    }

    public void setAnnouncementSync(Boolean announcementSync) {
        isAnnouncementSync = announcementSync;
    }

    public Boolean getFaqSync() {
        return isFaqSync;
    }

    public void setFaqSync(Boolean faqSync) {
        isFaqSync = faqSync;
    }

    public Boolean getAskQuestionSync() {
        return isAskQuestionSync;
    }

    public void setAskQuestionSync(Boolean askQuestionSync) {
        isAskQuestionSync = askQuestionSync;
    }

    public Boolean getVirtualClassSync() {
        return isVirtualClassSync;
    }

    public void setVirtualClassSync(Boolean virtualClassSync) {
        isVirtualClassSync = virtualClassSync;
    }

    public String getLastSync() {
        return lastSync;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }
}
