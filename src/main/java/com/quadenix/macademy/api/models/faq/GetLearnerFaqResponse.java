/*
 * Holds only IsError and the FAQ list, with no ErrorMessage or ErrorCode, so a failed reply
 * carries no reason in this model.
 */
package com.quadenix.macademy.api.models.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the FAQ reply of one language.
 */
public class GetLearnerFaqResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    /**
     * Null when the LearnerFAQ key is absent and an empty list when the server sends an empty
     * array.
     */
    @SerializedName("LearnerFAQ")
    @Expose
    private List<LearnerFAQ> learnerFAQ;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public List<LearnerFAQ> getLearnerFAQ() {
        return learnerFAQ;
    }

    public void setLearnerFAQ(List<LearnerFAQ> learnerFAQ) {
        this.learnerFAQ = learnerFAQ;
    }
}
