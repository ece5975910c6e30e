/*
 * A topic is read from JSON with its questions nested, but Room stores only its scalar columns:
 * Questions is @Ignore, so a Topic loaded from topics_table has a null question list unless one is
 * set through setQuestions. TopicId is the primary key, so a topic received again with the same id
 * maps to the same row.
 */
package com.quadenix.macademy.api.models.askquestion;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Room entity and Gson model for a question topic, one row per topicId. Questions are stored in
 * question_table.
 */
@Entity(tableName = "topics_table")
public class Topic {
    @SerializedName("TopicId")
    @Expose
    @PrimaryKey
    private Integer topicId;
    @SerializedName("TopicName")
    @Expose
    private String topicName;
    /**
     * HasExpertReply and IsActive are Boolean wrappers: a missing key gives null, and unboxing
     * that in a condition throws.
     */
    @SerializedName("HasExpertReply")
    @Expose
    private Boolean hasExpertReply;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * QuestionCount is the server's own figure, kept apart from the questions list, so nothing
     * here makes it equal the list's size.
     */
    @SerializedName("QuestionCount")
    @Expose
    private Integer questionCount;
    @SerializedName("Questions")
    @Expose
    @Ignore
    private List<Question> questions;

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public Boolean getHasExpertReply() {
        return hasExpertReply;
    }

    public void setHasExpertReply(Boolean hasExpertReply) {
        this.hasExpertReply = hasExpertReply;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
