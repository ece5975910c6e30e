/*
 * Holds one reply as plain mutable fields. Gson fills them from the JSON keys named in each
 * SerializedName, and Room reads and writes them through the matching getters and setters. Every
 * field carries Expose, so a Gson set to skip fields without that annotation still maps all nine.
 */
package com.quadenix.macademy.api.models.virtualclass.myteachers;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model for one reply in a teacher query thread; isLearner tells the learner's
 * own replies from the teacher's.
 */
@Entity(tableName = "teacher_query_replies_table")
public class TeacherQueryReply {
    /**
     * The server's Id is also the Room primary key, so two replies with the same Id cannot both be
     * stored.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    /**
     * Ties the reply to its query thread. It is not declared as a Room foreign key, so nothing in
     * this entity checks that the query exists.
     */
    @SerializedName("QueryId")
    @Expose
    private Integer queryId;
    @SerializedName("ReplyText")
    @Expose
    private String replyText;
    /**
     * Kept as the exact string the server sends; nothing here parses or checks its format.
     */
    @SerializedName("PostedDate")
    @Expose
    private String postedDate;
    /**
     * Boxed, so a reply whose JSON lacks IsLearner keeps null here rather than false.
     */
    @SerializedName("IsLearner")
    @Expose
    private Boolean isLearner;
    @SerializedName("ReplyBy")
    @Expose
    private Integer replyBy;
    @SerializedName("ProfilePicture")
    @Expose
    private String profilePicture;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;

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

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    /**
     * Returns the boxed value. Using it directly in a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getIsLearner() {
        return isLearner;
    }

    public void setIsLearner(Boolean isLearner) {
        this.isLearner = isLearner;
    }

    public Integer getReplyBy() {
        return replyBy;
    }

    public void setReplyBy(Integer replyBy) {
        this.replyBy = replyBy;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
