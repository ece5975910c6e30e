/*
 * Wraps the catalog reply for both Gson and Room. Gson fills the error trio and the category list;
 * Room persists only id and the trio, because the list is @Ignore and goes through its own tables.
 */
package com.quadenix.macademy.api.models.catalog;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Room entity and Gson model for the catalog reply. The categories and their courses are stored in
 * their own tables; this row keeps only the outcome.
 */
@Entity(tableName = "catalog_categories_table")
public class GetCatalogCoursesResponse {
    @PrimaryKey
    private Integer id;
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    /**
     * Gson reads the list from oCategoriesWithCourses or, when the reply capitalises it, from
     * OCategoriesWithCourses; the getter and setter use the capital O either way.
     */
    @SerializedName(value = "oCategoriesWithCourses", alternate = {"OCategoriesWithCourses"})
    @Expose
    @Ignore
    private List<CategoriesWithCourse> oCategoriesWithCourses;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public List<CategoriesWithCourse> getOCategoriesWithCourses() {
        return oCategoriesWithCourses;
    }

    public void setOCategoriesWithCourses(List<CategoriesWithCourse> oCategoriesWithCourses) {
        this.oCategoriesWithCourses = oCategoriesWithCourses;
    }
}
