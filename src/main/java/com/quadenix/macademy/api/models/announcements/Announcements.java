/*
 * Describes one announcement both as a JSON object read by Gson and as a row of
 * announcements_table kept by Room. The server's Id is also the primary key, so two announcements
 * with the same Id cannot both be stored; the other fields are kept exactly as the reply gives
 * them.
 */
package com.quadenix.macademy.api.models.announcements;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Room entity and Gson model for an administrator announcement. `from` is an SQL keyword, so every
 * statement on this table quotes it.
 */
@Entity(tableName = "announcements_table")
public class Announcements {
    /**
     * The same value serves as the JSON Id and the Room key, so a stored row can be matched back
     * to the announcement the server sent.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("From")
    @Expose
    private String from;
    /**
     * From, Till and CreatedOn stay the raw strings from the JSON, with no date parsing, so
     * ordering or comparing them in SQL compares text, not dates.
     */
    @SerializedName("Till")
    @Expose
    private String till;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTill() {
        return till;
    }

    public void setTill(String till) {
        this.till = till;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
