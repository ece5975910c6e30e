/*
 * Reports the outcome of a join-teacher request through the shared flag, message and numeric code
 * only. No teacher or request-status data comes back in it.
 */
package com.quadenix.macademy.api.models.virtualclass.myteachers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a request to join a teacher.
 */
public class AddTeacherResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when absent. A code that is present stands apart from isError in this class.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;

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
}
