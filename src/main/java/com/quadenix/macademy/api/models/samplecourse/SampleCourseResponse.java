/*
 * Top-level reply for the sample catalogue: the shared error triple plus a list of categories.
 * Each category is a SampleCourseList that in turn holds its courses, so the data is a two-level
 * category-then-course structure.
 */
package com.quadenix.macademy.api.models.samplecourse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the sample-course catalogue shown before login.
 */
public class SampleCourseResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when absent. Nothing in this class links it to isError.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    /**
     * Unlike SampleCourseList.courseList, this field has no empty default, so it is null when the
     * key is absent. Check it for null before iterating.
     */
    @SerializedName("SampleCourseList")
    @Expose
    private List<SampleCourseList> sampleCourseList;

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

    public List<SampleCourseList> getSampleCourseList() {
        return sampleCourseList;
    }

    public void setSampleCourseList(List<SampleCourseList> sampleCourseList) {
        this.sampleCourseList = sampleCourseList;
    }
}
