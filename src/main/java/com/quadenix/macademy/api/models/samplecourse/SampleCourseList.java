/*
 * Groups courses under one category. Gson maps the category id and name, then builds one
 * SampleCourse for each element of the CourseList array.
 */
package com.quadenix.macademy.api.models.samplecourse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one sample-course category with its courses.
 */
public class SampleCourseList {
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * Starts as an empty ArrayList, so a reply with no CourseList key gives an empty list. An
     * explicit JSON null, or a call to setCourseList(null), still leaves this field null.
     */
    @SerializedName("CourseList")
    @Expose
    private List<SampleCourse> courseList = new ArrayList<>();

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<SampleCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<SampleCourse> courseList) {
        this.courseList = courseList;
    }
}
