/*
 * Carries the same four JSON keys as AreaOfExpertise plus an IsSelected flag, all mapped by Gson.
 * This class is separate from AreaOfExpertise and does not extend it, so converting one into the
 * other means copying each field by hand.
 */
package com.quadenix.macademy.api.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaOfExpertiseWithIsSelected {
    @SerializedName("ExpertId")
    @Expose
    private Integer expertId;
    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;
    @SerializedName("TopicId")
    @Expose
    private Integer topicId;
    @SerializedName("TopicName")
    @Expose
    private String topicName;
    /**
     * Defaults to false through the implicit no-argument constructor that Gson uses, so a response
     * without IsSelected reads as unselected rather than null. A call to setIsSelected(null) can
     * still make it null, so code that unboxes it should allow for that.
     */
    @SerializedName("IsSelected")
    @Expose
    private Boolean isSelected=false;

    /**
     *
     * @return
     * The topicId
     */
    public Integer getTopicId() {
        return topicId;
    }

    /**
     *
     * @param topicId
     * The TopicId
     */
    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    /**
     *
     * @return
     * The topicName
     */
    public String getTopicName() {
        return topicName;
    }

    /**
     *
     * @param topicName
     * The TopicName
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     *
     * @return
     * The isSelected
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     *
     * @param isSelected
     * The IsSelected
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getExpertId() {
        return expertId;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }
}
