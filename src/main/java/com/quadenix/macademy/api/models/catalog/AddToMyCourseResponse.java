/*
 * Carries the outcome of an add-course call: an error flag, error and success texts, an error code
 * and an id. Gson fills it from JSON, and it can be passed through a Parcel; writeToParcel and the
 * Parcel constructor must use the same field order.
 */
package com.quadenix.macademy.api.models.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToMyCourseResponse implements Parcelable {

    /**
     * Boxed, so it stays null when the JSON omits IsError; a null check is needed before treating
     * it as a boolean.
     */
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("SuccessMessage")
    @Expose
    private String successMessage;
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    /**
     * Id is the last field written to and read from the Parcel, after errorCode.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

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

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is isError, errorMessage, successMessage, errorCode, id. writeValue tags
        // each boxed value, so nulls survive.
        dest.writeValue(this.isError);
        dest.writeString(this.errorMessage);
        dest.writeString(this.successMessage);
        dest.writeValue(this.errorCode);
        dest.writeValue(this.id);
    }

    public AddToMyCourseResponse() {
    }

    /**
     * Reads in the same order as writeToParcel; changing either side alone shifts every later
     * field.
     */
    protected AddToMyCourseResponse(Parcel in) {
        this.isError = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.errorMessage = in.readString();
        this.successMessage = in.readString();
        this.errorCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AddToMyCourseResponse> CREATOR = new Parcelable.Creator<AddToMyCourseResponse>() {
        @Override
        public AddToMyCourseResponse createFromParcel(Parcel source) {
            return new AddToMyCourseResponse(source);
        }

        @Override
        public AddToMyCourseResponse[] newArray(int size) {
            return new AddToMyCourseResponse[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
