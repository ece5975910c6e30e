/*
 * Returns the replies under one query as a list of TeacherQueryReply objects beside the error flag
 * and message. Unlike several sibling replies, it carries no ErrorCode key.
 */
package com.quadenix.macademy.api.models.virtualclass.myteachers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the replies to one teacher query.
 */
public class TeacherQueryRepliesResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when the key is absent, while an empty JSON array gives an empty list, so null and
     * empty mean different things here.
     */
    @SerializedName("TeacherQueryReplies")
    @Expose
    private List<TeacherQueryReply> teacherQueryReplies;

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

    public List<TeacherQueryReply> getTeacherQueryReplies() {
        return teacherQueryReplies;
    }

    public void setTeacherQueryReplies(List<TeacherQueryReply> teacherQueryReplies) {
        this.teacherQueryReplies = teacherQueryReplies;
    }
}
