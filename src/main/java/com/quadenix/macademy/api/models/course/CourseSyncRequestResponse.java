package com.quadenix.macademy.api.models.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a course-progress sync.
 */
public class CourseSyncRequestResponse {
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
