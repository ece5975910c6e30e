package com.quadenix.macademy.api.models.mycourse;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Room entity and Gson model for the my-courses reply. Categories and learner courses are stored in
 * their own tables; this row keeps only the outcome.
 */
@Entity(tableName = "my_course_response_table")
public class MyCourseResponse {
    /**
     * Local key only (not sent by the server): every response is stored as row 0 and replaces
     * the previous one.
     */
    @PrimaryKey
    @NonNull
    private Integer id = 0;
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName(value = "oCategoriesWithCourses", alternate = {"OCategoriesWithCourses"})
    @Expose
    @Ignore
    private List<CategoriesWithMyCourse> oCategoriesWithCourses;

    @NonNull
    public Integer getId() {
        return id;
    }

    public void setId(@NonNull Integer id) {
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

    public List<CategoriesWithMyCourse> getOCategoriesWithCourses() {
        return oCategoriesWithCourses;
    }

    public void setOCategoriesWithCourses(List<CategoriesWithMyCourse> oCategoriesWithCourses) {
        this.oCategoriesWithCourses = oCategoriesWithCourses;
    }
}
