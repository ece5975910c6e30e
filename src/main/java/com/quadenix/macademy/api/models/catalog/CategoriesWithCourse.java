/*
 * Describes one catalog category: its counts, name and image, plus nested course lists, as
 * received in JSON. Room stores one row per category with the scalar fields only. All three lists
 * are marked @Ignore, so they exist only on objects that Gson built. The nested courses need their
 * own CatalogCourse rows to be kept.
 */
package com.quadenix.macademy.api.models.catalog;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "catalog_categories_with_course")
public class CategoriesWithCourse {
    private String learnerId;

    /**
     * The key is categoryId alone, so the table holds at most one row per category, and learnerId
     * is not part of the key.
     */
    @SerializedName("CategoryId")
    @Expose
    @PrimaryKey
    private Integer categoryId;
    /**
     * The three counts are boxed Integers copied from JSON, and nothing here checks them against
     * the sizes of the lists.
     */
    @SerializedName("AvailableCourseCount")
    @Expose
    private Integer availableCourseCount;
    @SerializedName("LearnersCourseCount")
    @Expose
    private Integer learnersCourseCount;
    @SerializedName("CoursesInBasketCount")
    @Expose
    private Integer coursesInBasketCount;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CategoryImagePath")
    @Expose
    private String categoryImagePath;
    /**
     * Starts as an empty list, so it is empty rather than null when the JSON lacks CourseList or
     * the row comes from Room. An explicit JSON null still sets it to null.
     */
    @SerializedName("CourseList")
    @Expose
    @Ignore
    private List<CatalogCourse> courseList = new ArrayList<>();
    /**
     * Starts null, so it is null on rows loaded from Room and when LearnerCourses is absent.
     */
    @SerializedName("LearnerCourses")
    @Expose
    @Ignore
    private List<CatalogCourse> learnerCourses = null;
    /**
     * Typed as Object, so Gson gives each element a generic form (a map for a JSON object) rather
     * than a CatalogCourse.
     */
    @SerializedName("BasketCourses")
    @Expose
    @Ignore
    private List<Object> basketCourses = null;

    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getAvailableCourseCount() {
        return availableCourseCount;
    }

    public void setAvailableCourseCount(Integer availableCourseCount) {
        this.availableCourseCount = availableCourseCount;
    }

    public Integer getLearnersCourseCount() {
        return learnersCourseCount;
    }

    public void setLearnersCourseCount(Integer learnersCourseCount) {
        this.learnersCourseCount = learnersCourseCount;
    }

    public Integer getCoursesInBasketCount() {
        return coursesInBasketCount;
    }

    public void setCoursesInBasketCount(Integer coursesInBasketCount) {
        this.coursesInBasketCount = coursesInBasketCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImagePath() {
        return categoryImagePath;
    }

    public void setCategoryImagePath(String categoryImagePath) {
        this.categoryImagePath = categoryImagePath;
    }

    public List<CatalogCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CatalogCourse> courseList) {
        this.courseList = courseList;
    }

    public List<CatalogCourse> getLearnerCourses() {
        return learnerCourses;
    }

    public void setLearnerCourses(List<CatalogCourse> learnerCourses) {
        this.learnerCourses = learnerCourses;
    }

    public List<Object> getBasketCourses() {
        return basketCourses;
    }

    public void setBasketCourses(List<Object> basketCourses) {
        this.basketCourses = basketCourses;
    }
}
