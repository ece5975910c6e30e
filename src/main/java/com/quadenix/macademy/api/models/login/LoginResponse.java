package com.quadenix.macademy.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the login reply, also returned by the subscription-transaction check. LoggingLearner
 * is filled on success and on error codes 3 (not subscribed) and 46 (subscription expired).
 */
public class LoginResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("LoggingLearner")
    @Expose
    private LoggingLearner loggingLearner;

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

    public LoggingLearner getLoggingLearner() {
        return loggingLearner;
    }

    public void setLoggingLearner(LoggingLearner loggingLearner) {
        this.loggingLearner = loggingLearner;
    }
}
