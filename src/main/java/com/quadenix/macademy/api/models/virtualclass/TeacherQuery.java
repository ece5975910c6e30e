/*
 * Models one question posted to a teacher, filled by Gson from JSON, stored by Room in
 * my_teacher_query_table, and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel carries values
 * by position, not by name. CREATOR is how Android rebuilds the object from that stream.
 */
package com.quadenix.macademy.api.models.virtualclass;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "my_teacher_query_table")
public class TeacherQuery implements Parcelable {

    /**
     * The server's Id is also the Room primary key, so each query maps to at most one stored row.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("TeacherId")
    @Expose
    private Integer teacherId;
    @SerializedName("PostedBy")
    @Expose
    private Integer postedBy;
    @SerializedName("PostedDate")
    @Expose
    private String postedDate;
    @SerializedName("QueryTitle")
    @Expose
    private String queryTitle;
    @SerializedName("QueryText")
    @Expose
    private String queryText;
    /**
     * Two preformatted copies of the posting date arrive under their own keys, one without and one
     * with a time of day; postedDate is kept beside them and none of the three is parsed.
     */
    @SerializedName("PostedDate_MMddyyyy")
    @Expose
    private String postedDateMMddyyyy;
    @SerializedName("PostedDate_MMddyyyyHHmmsstt")
    @Expose
    private String postedDateMMddyyyyHHmmsstt;
    @SerializedName("PostedByName")
    @Expose
    private String postedByName;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(Integer postedBy) {
        this.postedBy = postedBy;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getQueryTitle() {
        return queryTitle;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getPostedDateMMddyyyy() {
        return postedDateMMddyyyy;
    }

    public void setPostedDateMMddyyyy(String postedDateMMddyyyy) {
        this.postedDateMMddyyyy = postedDateMMddyyyy;
    }

    public String getPostedDateMMddyyyyHHmmsstt() {
        return postedDateMMddyyyyHHmmsstt;
    }

    public void setPostedDateMMddyyyyHHmmsstt(String postedDateMMddyyyyHHmmsstt) {
        this.postedDateMMddyyyyHHmmsstt = postedDateMMddyyyyHHmmsstt;
    }

    public String getPostedByName() {
        return postedByName;
    }

    public void setPostedByName(String postedByName) {
        this.postedByName = postedByName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag ahead of each Integer, so a null id survives the round
        // trip; writeInt would throw on unboxing a null.
        dest.writeValue(this.id);
        dest.writeValue(this.teacherId);
        dest.writeValue(this.postedBy);
        // writeString also records null, so null strings come back as null.
        dest.writeString(this.postedDate);
        dest.writeString(this.queryTitle);
        dest.writeString(this.queryText);
        dest.writeString(this.postedDateMMddyyyy);
        dest.writeString(this.postedDateMMddyyyyHHmmsstt);
        dest.writeString(this.postedByName);
    }

    /**
     * Public no-argument constructor that Room uses to build rows before calling the setters.
     */
    public TeacherQuery() {
    }

    /**
     * Reads back in exactly the writeToParcel order: three Integers, then six Strings. Reordering
     * one side without the other shifts every later field; for example, swapping the first two
     * string writes would put the query title into postedDate.
     */
    protected TeacherQuery(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.teacherId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postedBy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postedDate = in.readString();
        this.queryTitle = in.readString();
        this.queryText = in.readString();
        this.postedDateMMddyyyy = in.readString();
        this.postedDateMMddyyyyHHmmsstt = in.readString();
        this.postedByName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a TeacherQuery and newArray to allocate typed
     * arrays, whose slots start null.
     */
    public static final Parcelable.Creator<TeacherQuery> CREATOR = new Parcelable.Creator<TeacherQuery>() {
        @Override
        public TeacherQuery createFromParcel(Parcel source) {
            return new TeacherQuery(source);
        }

        @Override
        public TeacherQuery[] newArray(int size) {
            return new TeacherQuery[size];
        }
    };
}
