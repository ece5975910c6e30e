package com.quadenix.macademy.api.models.faq;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model for one FAQ entry, keyed by its sequence number. languageCode is not sent
 * by the server; the client sets it to the language it asked for.
 */
@Entity(tableName = "learner_faq_table")
public class LearnerFAQ {
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("Answer")
    @Expose
    private String answer;
    @SerializedName("Sequence")
    @Expose
    @PrimaryKey
    private Integer sequence;
    private String languageCode;
    @SerializedName("AnswerWebsite")
    @Expose
    private String answerWebsite;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getAnswerWebsite() {
        return answerWebsite;
    }

    public void setAnswerWebsite(String answerWebsite) {
        this.answerWebsite = answerWebsite;
    }
}
