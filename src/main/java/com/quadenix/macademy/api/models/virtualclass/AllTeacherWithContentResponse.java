/*
 * Holds one parsed server reply: an error code, an error flag and message, and the list of
 * teachers with their content, each tied to a JSON key by @SerializedName so Gson can fill it.
 */
package com.quadenix.macademy.api.models.virtualclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTeacherWithContentResponse {
    /**
     * Boxed types let a key missing from the reply stay null rather than 0 or false, so callers
     * can tell absent from false.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Stays null when the reply has no such key, so check before iterating.
     */
    @SerializedName("AllTeachersWithContent")
    @Expose
    private List<AllTeachersWithContent> allTeachersWithContent = null;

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

    public List<AllTeachersWithContent> getAllTeachersWithContent() {
        return allTeachersWithContent;
    }

    public void setAllTeachersWithContent(List<AllTeachersWithContent> allTeachersWithContent) {
        this.allTeachersWithContent = allTeachersWithContent;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
