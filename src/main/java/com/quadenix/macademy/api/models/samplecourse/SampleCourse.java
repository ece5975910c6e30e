/*
 * Represents a course record that Gson deserializes from JSON and that Android components pass to
 * each other as a Parcelable. Gson fills the annotated fields from their capitalized JSON keys,
 * while htmlData has no key annotation and the no-argument constructor sets it to an empty string.
 * writeToParcel and the Parcel constructor form a pair that must list the same fields in the same
 * order, and CREATOR is the entry point the framework uses to rebuild instances from a parcel.
 * Getters and setters only read and assign fields, with no validation.
 */
package com.quadenix.macademy.api.models.samplecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SampleCourse implements Parcelable {

    private String htmlData;
    @SerializedName("CourseId")
    @Expose
    private Integer courseId;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("LaunchPath")
    @Expose
    private String launchPath;

    @SerializedName("CourseLaunchPath")
    @Expose
    private String courseLaunchPath;
    /**
     * Price and cost arrive as text under separate keys and are stored independently; no
     * conversion to a number happens in this class.
     */
    @SerializedName("Price")
    @Expose
    private String price;

    @SerializedName("CertificateName")
    @Expose
    private String certificateName;
    @SerializedName("CourseKeyword")
    @Expose
    private String courseKeyword;

    /**
     * Timestamps are kept as the raw strings from JSON, with no date parsing here.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * A boxed Boolean, so a missing IsActive key yields null rather than false, and unboxing it
     * without a null check would throw.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    @SerializedName("Cost")
    @Expose
    private String cost;

    @SerializedName("CourseImageName")
    @Expose
    private String courseImageName;

    /**
     * Stays null when the key is absent, and the readValue and writeValue calls below carry that
     * null through a parcel round trip.
     */
    @SerializedName("RatingValue")
    @Expose
    private Double ratingValue;

    @SerializedName("LearningObjective")
    @Expose
    private String learningObjective;
    @SerializedName("WhoShouldEnroll")
    @Expose
    private String whoShouldEnroll;
    /**
     * Like isActive, a boxed Boolean that stays null when its key is missing and comes back as
     * null after parcelling.
     */
    @SerializedName("IsSampleCourse")
    @Expose
    private Boolean isSampleCourse;

    /**
     * Gson uses this public no-argument constructor when it creates instances, so the htmlData
     * default applies to deserialized objects as well as to ones built in code.
     */
    public SampleCourse() {
        htmlData="";
    }

    /**
     *
     * @return
     *     The htmlData
     */
    public String getHtmlData() {
        return htmlData;
    }

    /**
     *
     * @param htmlData
     *     The HtmlData
     */
    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    /**
     *
     * @return
     * The courseId
     */
    public Integer getCourseId() {
        return courseId;
    }

    /**
     *
     * @param courseId
     * The CourseId
     */
    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     *
     * @return
     * The categoryId
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     *
     * @param categoryId
     * The CategoryId
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     *
     * @return
     * The courseName
     */
    public String getCourseName() {
        return courseName;
    }

    /**
     *
     * @param courseName
     * The CourseName
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The launchPath
     */
    public String getLaunchPath() {
        return launchPath;
    }

    /**
     *
     * @param launchPath
     * The LaunchPath
     */
    public void setLaunchPath(String launchPath) {
        this.launchPath = launchPath;
    }

    /**
     *
     * @return
     * The courseLaunchPath
     */
    public String getCourseLaunchPath() {
        return courseLaunchPath;
    }

    /**
     *
     * @param courseLaunchPath
     * The CourseLaunchPath
     */
    public void setCourseLaunchPath(String courseLaunchPath) {
        this.courseLaunchPath = courseLaunchPath;
    }

    /**
     *
     * @return
     * The price
     */
    public String getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The Price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The certificateName
     */
    public String getCertificateName() {
        return certificateName;
    }

    /**
     *
     * @param certificateName
     * The CertificateName
     */
    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    /**
     *
     * @return
     * The courseKeyword
     */
    public String getCourseKeyword() {
        return courseKeyword;
    }

    /**
     *
     * @param courseKeyword
     * The CourseKeyword
     */
    public void setCourseKeyword(String courseKeyword) {
        this.courseKeyword = courseKeyword;
    }

    /**
     *
     * @return
     * The createdOn
     */
    public String getCreatedOn() {
        return createdOn;
    }

    /**
     *
     * @param createdOn
     * The CreatedOn
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     *
     * @return
     * The updatedOn
     */
    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     *
     * @param updatedOn
     * The UpdatedOn
     */
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     *
     * @return
     * The isActive
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     *
     * @param isActive
     * The IsActive
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     *
     * @return
     * The cost
     */
    public String getCost() {
        return cost;
    }

    /**
     *
     * @param cost
     * The Cost
     */
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     *
     * @return
     * The courseImageName
     */
    public String getCourseImageName() {
        return courseImageName;
    }

    /**
     *
     * @param courseImageName
     * The CourseImageName
     */
    public void setCourseImageName(String courseImageName) {
        this.courseImageName = courseImageName;
    }

    /**
     *
     * @return
     * The ratingValue
     */
    public Double getRatingValue() {
        return ratingValue;
    }

    /**
     *
     * @param ratingValue
     * The RatingValue
     */
    public void setRatingValue(Double ratingValue) {
        this.ratingValue = ratingValue;
    }

    /**
     *
     * @return
     * The learningObjective
     */
    public String getLearningObjective() {
        return learningObjective;
    }

    /**
     *
     * @param learningObjective
     * The LearningObjective
     */
    public void setLearningObjective(String learningObjective) {
        this.learningObjective = learningObjective;
    }

    /**
     *
     * @return
     * The whoShouldEnroll
     */
    public String getWhoShouldEnroll() {
        return whoShouldEnroll;
    }

    /**
     *
     * @param whoShouldEnroll
     * The WhoShouldEnroll
     */
    public void setWhoShouldEnroll(String whoShouldEnroll) {
        this.whoShouldEnroll = whoShouldEnroll;
    }

    /**
     *
     * @return
     * The isSampleCourse
     */
    public Boolean getIsSampleCourse() {
        return isSampleCourse;
    }

    /**
     *
     * @param isSampleCourse
     * The IsSampleCourse
     */
    public void setIsSampleCourse(Boolean isSampleCourse) {
        this.isSampleCourse = isSampleCourse;
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them;
     * adding, removing or reordering a field on only one side shifts every later read onto the
     * wrong data. Boxed numbers and booleans use readValue, which returns null when null was
     * written, so a null courseId written by writeValue comes back as null and the cast to Integer
     * succeeds. This constructor does not call the no-argument one, so htmlData takes whatever was
     * written, including null.
     */
    protected SampleCourse(Parcel in) {
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        courseName = in.readString();
        description = in.readString();
        launchPath = in.readString();
        courseLaunchPath = in.readString();
        price = in.readString();
        certificateName = in.readString();
        courseKeyword = in.readString();
        createdOn = in.readString();
        updatedOn = in.readString();
        isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cost = in.readString();
        courseImageName = in.readString();
        ratingValue = (Double) in.readValue(Double.class.getClassLoader());
        learningObjective = in.readString();
        whoShouldEnroll = in.readString();
        isSampleCourse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        htmlData = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case that needs a flag
     * here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors. writeValue is used
     * for the Integer, Boolean and Double fields so that a type tag and any null are recorded,
     * while writeString handles null strings itself; the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(courseId);
        dest.writeValue(categoryId);
        dest.writeString(courseName);
        dest.writeString(description);
        dest.writeString(launchPath);
        dest.writeString(courseLaunchPath);
        dest.writeString(price);
        dest.writeString(certificateName);
        dest.writeString(courseKeyword);
        dest.writeString(createdOn);
        dest.writeString(updatedOn);
        dest.writeValue(isActive);
        dest.writeString(cost);
        dest.writeString(courseImageName);
        dest.writeValue(ratingValue);
        dest.writeString(learningObjective);
        dest.writeString(whoShouldEnroll);
        dest.writeValue(isSampleCourse);
        dest.writeString(htmlData);
    }

    /**
     * The Android framework finds this field by name through reflection when it unparcels
     * instances, so it must be public, static, final and named CREATOR even though no code here
     * refers to it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SampleCourse> CREATOR = new Parcelable.Creator<SampleCourse>() {
        @Override
        public SampleCourse createFromParcel(Parcel in) {
            return new SampleCourse(in);
        }

        // Returns an array of the requested size with every element null; the framework fills it
        // when it unparcels arrays of this type.
        @Override
        public SampleCourse[] newArray(int size) {
            return new SampleCourse[size];
        }
    };
}
