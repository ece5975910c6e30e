/*
 * Carries the outcome of a sign-up call: the error trio IsError, ErrorMessage and ErrorCode, plus
 * EmailId and UserID. Gson maps each JSON key to its field through @SerializedName, and @Expose
 * keeps every field when Gson is set to use only exposed fields.
 */
package com.quadenix.macademy.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the sign-up reply; UserID is the new learner's id.
 */
public class SignUpResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * An Integer, so it stays null when the reply has no UserID key; unboxing it without a check
     * throws a NullPointerException.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userID;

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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
