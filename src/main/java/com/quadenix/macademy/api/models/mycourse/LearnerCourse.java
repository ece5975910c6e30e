/*
 * Represents one course a learner holds, in three roles: Gson parses it from the server's learner
 * course JSON, Room stores part of it in my_course_table keyed by learnerCourseId, and Parcelable
 * lets Android pass it between components. Fields marked @Ignore come from JSON and travel in a
 * Parcel but are not columns, so they are null on an object read back from Room. These include
 * price, cost, image, keyword and the created, updated and expiry dates. The Parcel constructor
 * and writeToParcel must handle the same fields in the same order.
 */
package com.quadenix.macademy.api.models.mycourse;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "my_course_table")
public class LearnerCourse implements Parcelable {

    /**
     * learnerCourseId is the row key, so two JSON entries with the same id map to one row.
     */
    @PrimaryKey
    @SerializedName("LearnerCourseId")
    @Expose
    private Integer learnerCourseId;
    /**
     * Has no Gson annotations, so it is not taken from the server response by name. It is stored
     * in Room, travels in the Parcel and is set through setStatusOrder.
     */
    private Integer statusOrder;

    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;

    @SerializedName("CourseId")
    @Expose
    private Integer courseId;

    @SerializedName("CourseName")
    @Expose
    private String courseName;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("LaunchPath")
    @Expose
    private String launchPath;



    @SerializedName("Rating")
    @Expose
    private Double rating;

    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;

    @SerializedName("IsSampleCourse")
    @Expose
    private Boolean isSampleCourse;

    @SerializedName("CertificateName")
    @Expose
    private String certificateName;

    public String getLastAccessedDate() {
        return lastAccessedDate;
    }

    public void setLastAccessedDate(String lastAccessedDate) {
        this.lastAccessedDate = lastAccessedDate;
    }

    /**
     * Kept as the server's string, with no date parsing here.
     */
    @SerializedName("LastAccessedDate")
    @Expose
    private String lastAccessedDate;

    public Integer getStatusOrder() {
        return statusOrder;
    }

    public void setStatusOrder(Integer statusOrder) {
        this.statusOrder = statusOrder;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getLearnerCourseId() {
        return learnerCourseId;
    }

    public void setLearnerCourseId(Integer learnerCourseId) {
        this.learnerCourseId = learnerCourseId;
    }

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLaunchPath() {
        return launchPath;
    }

    public void setLaunchPath(String launchPath) {
        this.launchPath = launchPath;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Boolean getIsCourseActive() {
        return isCourseActive;
    }

    public void setIsCourseActive(Boolean isCourseActive) {
        this.isCourseActive = isCourseActive;
    }

    /**
     * Defaults to "Not started" on an object built by the no-argument constructor. A value from
     * JSON, Room or a Parcel replaces it, including null from a Parcel whose sender had a null
     * status.
     */
    @SerializedName("Status")
    @Expose
    private String status = "Not started";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    @Ignore
    @SerializedName("Price")
    @Expose
    private String price;

    @Ignore
    @SerializedName("IsSubscribed")
    @Expose
    private Boolean isSubscribed;

    @Ignore
    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("IsCourseActive")
    @Expose
    private Boolean isCourseActive;

    @Ignore
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    @Ignore
    @SerializedName("UpdateOn")
    @Expose
    private String updateOn;

    @Ignore
    @SerializedName("ExpiredOn")
    @Expose
    private String expiredOn;

    @Ignore
    @SerializedName("NewExpiredOn")
    @Expose
    private String newExpiredOn;

    @Ignore
    @SerializedName("CourseKeyword")
    @Expose
    private String courseKeyword;

    @Ignore
    @SerializedName("Cost")
    @Expose
    private String cost;

    @Ignore
    @SerializedName("CourseImage")
    @Expose
    private String courseImage;


    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }

    public String getExpiredOn() {
        return expiredOn;
    }

    public void setExpiredOn(String expiredOn) {
        this.expiredOn = expiredOn;
    }

    public String getNewExpiredOn() {
        return newExpiredOn;
    }

    public void setNewExpiredOn(String newExpiredOn) {
        this.newExpiredOn = newExpiredOn;
    }

    public String getCourseKeyword() {
        return courseKeyword;
    }

    public void setCourseKeyword(String courseKeyword) {
        this.courseKeyword = courseKeyword;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public Boolean getIsSampleCourse() {
        return isSampleCourse;
    }

    public void setIsSampleCourse(Boolean isSampleCourse) {
        this.isSampleCourse = isSampleCourse;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }





    /**
     * Rebuilds the object in exactly the order writeToParcel wrote it. Reads are positional, so a
     * field added to one method and not the other shifts every later read. For example, if
     * writeToParcel wrote an extra string after courseName that this constructor did not read,
     * description would get that string, launchPath would get description, and so on.
     */
    protected LearnerCourse(Parcel in) {
        // Boxed numbers and booleans use readValue, which reads the type tag that writeValue
        // stored, so a null survives the round trip; readValue's signature takes the class loader
        // argument.
        learnerCourseId = (Integer) in.readValue(Integer.class.getClassLoader());
        statusOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        learnerId = (Integer) in.readValue(Integer.class.getClassLoader());
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        courseName = in.readString();
        description = in.readString();
        launchPath = in.readString();
        status = in.readString();
        rating = (Double) in.readValue(Double.class.getClassLoader());
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        isSampleCourse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        certificateName = in.readString();
        lastAccessedDate = in.readString();
        isCourseActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        price = in.readString();
        isSubscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userName = in.readString();
        createdOn = in.readString();
        updateOn = in.readString();
        expiredOn = in.readString();
        newExpiredOn = in.readString();
        courseKeyword = in.readString();
        cost = in.readString();
        courseImage = in.readString();
    }

    /**
     * Leaves every field at its initializer, so status starts as "Not started" and every other
     * field is null.
     */
    public LearnerCourse() {

    }

    /**
     * Returns 0 because the parcel holds only values and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 25 fields in the fixed order the Parcel constructor reads them; flags is not
     * used. Integer, Double and Boolean fields go through writeValue, so a null is written as a
     * tagged null instead of failing on unboxing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(learnerCourseId);
        dest.writeValue(statusOrder);
        dest.writeValue(learnerId);
        dest.writeValue(courseId);
        dest.writeString(courseName);
        dest.writeString(description);
        dest.writeString(launchPath);
        dest.writeString(status);
        dest.writeValue(rating);
        dest.writeValue(categoryId);
        dest.writeValue(isSampleCourse);
        dest.writeString(certificateName);
        dest.writeString(lastAccessedDate);
        dest.writeValue(isCourseActive);
        dest.writeValue(isActive);
        dest.writeString(price);
        dest.writeValue(isSubscribed);
        dest.writeString(userName);
        dest.writeString(createdOn);
        dest.writeString(updateOn);
        dest.writeString(expiredOn);
        dest.writeString(newExpiredOn);
        dest.writeString(courseKeyword);
        dest.writeString(cost);
        dest.writeString(courseImage);

    }

    /**
     * Android calls createFromParcel to rebuild a LearnerCourse from a Parcel and newArray to size
     * arrays of them. The field must be public static and named CREATOR for the framework to find
     * it.
     */
    public static final Creator<LearnerCourse> CREATOR = new Creator<LearnerCourse>() {
        @Override
        public LearnerCourse createFromParcel(Parcel in) {
            return new LearnerCourse(in);
        }

        @Override
        public LearnerCourse[] newArray(int size) {
            return new LearnerCourse[size];
        }
    };

}
