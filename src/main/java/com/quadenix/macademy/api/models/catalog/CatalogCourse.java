/*
 * Holds one catalog course as it arrives in JSON and as a row in catalog_course_table. It is a
 * bare holder with a no-arg constructor, getters and setters, which is how both Gson and Room fill
 * it. No value is parsed or checked, so prices, costs and dates stay as the strings the server
 * sent.
 */
package com.quadenix.macademy.api.models.catalog;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "catalog_course_table")
public class CatalogCourse {

    /**
     * The server's CourseId is the key and is not generated, so two courses with the same id map
     * to one row.
     */
    @SerializedName("CourseId")
    @Expose
    @PrimaryKey
    private Integer courseId;
    /**
     * Matches CategoriesWithCourse.categoryId, which ties a course to its category row.
     */
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * LaunchPath and CourseLaunchPath are separate keys, and both are stored as given, with
     * neither derived from the other.
     */
    @SerializedName("LaunchPath")
    @Expose
    private String launchPath;
    @SerializedName("CourseLaunchPath")
    @Expose
    private String courseLaunchPath;
    /**
     * Kept as text, so a value such as "0.00" is not a number here; any arithmetic or formatting
     * must parse it first.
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
     * Creation and update times are stored as raw strings with no parsing or time-zone handling.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * Boxed, so an absent IsActive reads null; unboxing it in a condition would throw.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * Cost is also text and is independent of price; nothing here keeps the two in step.
     */
    @SerializedName("Cost")
    @Expose
    private String cost;
    @SerializedName("CourseImageName")
    @Expose
    private String courseImageName;
    /**
     * Boxed Double; it is null when RatingValue is missing, so display code must handle null
     * before showing a rating.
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
     * Boxed; null when the JSON omits IsSampleCourse.
     */
    @SerializedName("IsSampleCourse")
    @Expose
    private Boolean isSampleCourse;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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

    public String getCourseLaunchPath() {
        return courseLaunchPath;
    }

    public void setCourseLaunchPath(String courseLaunchPath) {
        this.courseLaunchPath = courseLaunchPath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCourseKeyword() {
        return courseKeyword;
    }

    public void setCourseKeyword(String courseKeyword) {
        this.courseKeyword = courseKeyword;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCourseImageName() {
        return courseImageName;
    }

    public void setCourseImageName(String courseImageName) {
        this.courseImageName = courseImageName;
    }

    public Double getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(Double ratingValue) {
        this.ratingValue = ratingValue;
    }

    public String getLearningObjective() {
        return learningObjective;
    }

    public void setLearningObjective(String learningObjective) {
        this.learningObjective = learningObjective;
    }

    public String getWhoShouldEnroll() {
        return whoShouldEnroll;
    }

    public void setWhoShouldEnroll(String whoShouldEnroll) {
        this.whoShouldEnroll = whoShouldEnroll;
    }

    public Boolean getIsSampleCourse() {
        return isSampleCourse;
    }

    /**
     * The parameter name drops the is prefix, but it still assigns isSampleCourse.
     */
    public void setIsSampleCourse(Boolean sampleCourse) {
        isSampleCourse = sampleCourse;
    }
}
