/*
 * Reply to posting a question or a reply: the error trio, a SuccessMessage and the new entry's Id,
 * each filled by Gson and left null when its key is absent. It is not a Room entity, so it is
 * never stored in the database and lasts only while a caller keeps it.
 */
package com.quadenix.macademy.api.models.askquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to posting a question or a reply; Id is the new entry's id.
 */
public class PostQuestionOrQueryResponse {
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
     * Filled independently of ErrorMessage; nothing in this class ties either message to the value
     * of IsError.
     */
    @SerializedName("SuccessMessage")
    @Expose
    private String successMessage;
    /**
     * An Integer, so null whenever the JSON has no Id; code that keys the new entry on it must
     * check it first.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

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

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
