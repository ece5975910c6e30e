/*
 * A plain data holder with no logic of its own. Gson fills it from a response's JSON keys and Room
 * stores it as a row; the only field it omits from the row is the nested learner.
 */
package com.quadenix.macademy.api.models.askquestion;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.quadenix.macademy.api.models.profile.Learner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room entity and Gson model for one response to a query, Serializable so that a Question's Parcel
 * carries it. Serialized names are the server's JSON keys.
 */
@Entity(tableName = "query_response_table")
public class QueryResponse implements Serializable {

    /**
     * Primary key taken from the server's Id, not generated, so it must be set before the row is
     * stored.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    /**
     * Links this response to a Question through that class's id.
     */
    @SerializedName("QueryId")
    @Expose
    private Integer queryId;
    @SerializedName("ResponseText")
    @Expose
    private String responseText;
    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;
    @SerializedName("DateCreated")
    @Expose
    private String dateCreated;
    /**
     * Boxed, so it reads null when the JSON omits IsExpert; unboxing that null would throw.
     */
    @SerializedName("IsExpert")
    @Expose
    private Boolean isExpert;
    @SerializedName("LearnerName")
    @Expose
    private String learnerName;
    /**
     * The implicit no-arg constructor runs this initializer, so an absent ProfilePic key leaves ""
     * here; an explicit JSON null still sets the field to null.
     */
    @SerializedName("ProfilePic")
    @Expose
    private String profilePic = "";
    @SerializedName("Learner")
    @Expose
    @Ignore
    private Learner learner;
    /**
     * Stored as a plain text column exactly as received.
     */
    @SerializedName("Query")
    @Expose
    private String query;

    public String getLearnerName() {
        return learnerName;
    }

    public void setLearnerName(String learnerName) {
        this.learnerName = learnerName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getQueryId() {
        return queryId;
    }

    public void setQueryId(Integer queryId) {
        this.queryId = queryId;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Boolean getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(Boolean isExpert) {
        this.isExpert = isExpert;
    }

    public Learner getLearner() {
        return learner;
    }

    public void setLearner(Learner learner) {
        this.learner = learner;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
