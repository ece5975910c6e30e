package com.quadenix.macademy.api.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to saving the learner's areas of expertise.
 */
public class UpdateAreaOfExpertise {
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
