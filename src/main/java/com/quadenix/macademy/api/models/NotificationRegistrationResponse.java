package com.quadenix.macademy.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to registering or removing the device's push token.
 */
public class NotificationRegistrationResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }
}
