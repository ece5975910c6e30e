/*
 * Room row in my_course_categories_table for one course category from the server, keyed by
 * categoryId. The counts, name and image path are parsed by Gson and stored. The CatalogCourse,
 * LearnerCourses and BasketCourses lists are parsed but marked @Ignore, so they exist only on the
 * in-memory object and are null after a row is loaded from Room.
 */
package com.quadenix.macademy.api.models.mycourse;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = "my_course_categories_table")
public class CategoriesWithMyCourse {


    @PrimaryKey
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;

    @SerializedName("AvailableCourseCount")
    @Expose
    private Integer availableCourseCount;

    /**
     * Not mapped from JSON by name; it is a String here, while the learner id in LearnerCourse is
     * an Integer.
     */
    private String learnerId;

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

    /**
     * Returns the raw Gson result for CatalogCourse. Because the field is typed Object, Gson
     * builds generic maps, lists and primitives rather than model objects, so callers must cast or
     * convert.
     */
    public Object getCourseList() {
        return courseList;
    }

    public void setCourseList(Object courseList) {
        this.courseList = courseList;
    }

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

    @Expose
    @SerializedName("CatalogCourse")
    @Ignore
    private Object courseList;

    /**
     * Typed as LearnerCourse, itself a Room entity with its own table, so these nested courses can
     * be stored separately even though this table ignores them.
     */
    @Expose
    @SerializedName("LearnerCourses")
    @Ignore
    private List<LearnerCourse> learnerCourses = null;

    public List<LearnerCourse> getLearnerCourses() {
        return learnerCourses;
    }

    public void setLearnerCourses(List<LearnerCourse> learnerCourses) {
        this.learnerCourses = learnerCourses;
    }

    /**
     * Typed Object like courseList, so it also holds Gson's generic structures.
     */
    @SerializedName("BasketCourses")
    @Expose
    @Ignore
    private Object basketCourses;

    public Object getBasketCourses() {
        return basketCourses;
    }

    public void setBasketCourses(Object basketCourses) {
        this.basketCourses = basketCourses;
    }
}
