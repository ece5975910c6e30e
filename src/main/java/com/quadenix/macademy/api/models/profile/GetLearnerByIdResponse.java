package com.quadenix.macademy.api.models.profile;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model for the learner-profile reply; the learner itself goes to learner_details_table.
 */
@Entity(tableName = "get_learner_by_id_response_table")
public class GetLearnerByIdResponse {
    /**
     * Local key only (not sent by the server): every response is stored as row 0 and replaces
     * the previous one.
     */
    @PrimaryKey
    private int id;
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("Learner")
    @Expose
    @Ignore
    private Learner learner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public Learner getLearner() {
        return learner;
    }

    public void setLearner(Learner learner) {
        this.learner = learner;
    }
}
