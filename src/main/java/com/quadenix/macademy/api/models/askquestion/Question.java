/*
 * Represents a question with its list of responses, filled from JSON by Gson, stored by Room and
 * passed between components as a Parcel. Room keeps only the scalar fields; responses are not
 * stored with the question row. The Parcel path does carry the responses, each written as a
 * Serializable QueryResponse. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.quadenix.macademy.api.models.askquestion;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "question_table")
public class Question implements Parcelable {

    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;
    @SerializedName("QueryText")
    @Expose
    private String queryText;
    @SerializedName("LearnerName")
    @Expose
    private String learnerName;
    /**
     * The JSON key HasExpertReply maps to this field, whose accessors are getReplyFromExpert and
     * setReplyFromExpert.
     */
    @SerializedName("HasExpertReply")
    @Expose
    private Boolean isReplyFromExpert;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("TopicId")
    @Expose
    private Integer topicId;
    /**
     * Ignored by Room, so questions read from question_table have null here; responses have their
     * own table and point back through queryId.
     */
    @SerializedName("QueryResponses")
    @Expose
    @Ignore
    private List<QueryResponse> queryResponses = null;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getReplyFromExpert() {
        return isReplyFromExpert;
    }

    public void setReplyFromExpert(Boolean replyFromExpert) {
        isReplyFromExpert = replyFromExpert;
    }

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getLearnerName() {
        return learnerName;
    }

    public void setLearnerName(String learnerName) {
        this.learnerName = learnerName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public List<QueryResponse> getQueryResponses() {
        return queryResponses;
    }

    public void setQueryResponses(List<QueryResponse> queryResponses) {
        this.queryResponses = queryResponses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue, which writes a type tag so nulls round-trip; the order must
        // match the reads in the Parcel constructor.
        dest.writeValue(this.id);
        dest.writeValue(this.learnerId);
        dest.writeString(this.queryText);
        dest.writeString(this.learnerName);
        dest.writeValue(this.isReplyFromExpert);
        dest.writeString(this.createdDate);
        dest.writeValue(this.topicId);
        // writeList writes each element with writeValue; QueryResponse is Serializable, not
        // Parcelable, so each response goes through Java serialization.
        dest.writeList(this.queryResponses);
    }

    public Question() {
    }

    /**
     * Mirrors writeToParcel field by field; casts match the boxed types written.
     */
    protected Question(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.learnerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.queryText = in.readString();
        this.learnerName = in.readString();
        this.isReplyFromExpert = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdDate = in.readString();
        this.topicId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is always created before readList. A null list is written with a count of
        // -1, which readList treats as no elements, so it comes back as an empty list rather than
        // null.
        this.queryResponses = new ArrayList<QueryResponse>();
        in.readList(this.queryResponses, QueryResponse.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a Question from a Parcel.
     */
    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
