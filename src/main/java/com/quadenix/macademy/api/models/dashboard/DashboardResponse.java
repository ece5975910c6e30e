/*
 * Wraps the dashboard reply: the error trio and a nested Dashboard object that Gson builds from
 * the Dashboard key. It is not a Room entity, so nothing here is cached between calls.
 */
package com.quadenix.macademy.api.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the dashboard reply; Dashboard is filled when IsError is false.
 */
public class DashboardResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    /**
     * Null whenever the reply has no Dashboard key, so a caller checks it before reading any of
     * its fields.
     */
    @SerializedName("Dashboard")
    @Expose
    private Dashboard dashboard;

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

    public Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
    }
}
