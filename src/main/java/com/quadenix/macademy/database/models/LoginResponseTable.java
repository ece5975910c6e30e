/*
 * Caches a login as one Room row keyed by learnerId. Room reads and writes each private field
 * through its getter and setter pair. The row keeps the server's error flag, message and code next
 * to the learner's profile and subscription fields. Every column except learnerId is a boxed type
 * or a String, so it may hold null.
 */
package com.quadenix.macademy.database.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for a cached login, one row per learnerId (the table name's spelling is the schema's).
 */
@Entity(tableName = "login_reponse_table")
public class LoginResponseTable {
    /**
     * The error fields are stored in the same row as the profile, so a saved login also keeps
     * whatever error state it carried.
     */
    private Boolean isError;
    private String errorMessage;
    private Integer errorCode;
    @PrimaryKey
    @NonNull
    private Integer learnerId;
    private Boolean isTeacher;
    private String firstName;
    private String lastName;
    private String userName;
    private String email;
    private String contactNo;
    private String languageId;
    private Boolean isActive;
    private Boolean isSubscribed;
    /**
     * The end date is kept as the text it was set with; nothing here parses or checks it.
     */
    private String subscriptionEndDate;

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

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @NonNull
    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(@NonNull Integer learnerId) {
        this.learnerId = learnerId;
    }

    public Boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public void setSubscriptionEndDate(String subscriptionEndDate) {
        this.subscriptionEndDate = subscriptionEndDate;
    }
}
