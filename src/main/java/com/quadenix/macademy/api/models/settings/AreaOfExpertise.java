/*
 * Holds one record that ties a topic id and a topic name to an expert id and a learner id, mapped
 * by Gson from the JSON keys ExpertId, LearnerId, TopicId and TopicName. Every field is a boxed
 * number or a string with no initial value, so a key missing from the JSON leaves its field null,
 * and unboxing such an id into an int would then throw a NullPointerException. Accessors only read
 * and assign, with no checks on the ids.
 */
package com.quadenix.macademy.api.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaOfExpertise {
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
     *
     * @return
     * The expertId
     */
    public Integer getExpertId() {
        return expertId;
    }

    /**
     *
     * @param expertId
     * The ExpertId
     */
    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }

    /**
     *
     * @return
     * The learnerId
     */
    public Integer getLearnerId() {
        return learnerId;
    }

    /**
     *
     * @param learnerId
     * The LearnerId
     */
    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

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
}
