/*
 * Holds the server's reply for the learner's active teachers: an error code, an error flag and
 * message, and the list of ActiveTeacher objects, each tied to its JSON key for Gson.
 */
package com.quadenix.macademy.api.models.virtualclass.myteachers;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActiveTeachersResponse {
    /**
     * Boxed types keep a missing key as null rather than 0 or false.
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
    @SerializedName("ActiveTeachers")
    @Expose
    @Ignore
    private List<ActiveTeacher> activeTeachers = null;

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

    public List<ActiveTeacher> getActiveTeachers() {
        return activeTeachers;
    }

    public void setActiveTeachers(List<ActiveTeacher> activeTeachers) {
        this.activeTeachers = activeTeachers;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
