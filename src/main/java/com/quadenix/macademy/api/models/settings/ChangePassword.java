/*
 * Models a status response read by Gson: an error flag, an error message, a success message, an
 * error code and three loosely typed payload fields. IsError defaults to false through the
 * implicit no-argument constructor, so a reply without that key counts as not an error, while
 * every other field stays null when its key is missing. Accessors only read and assign, so nothing
 * ties the flag to which of the messages is present.
 */
package com.quadenix.macademy.api.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassword {
    @SerializedName("IsError")
    @Expose
    private Boolean isError=false;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("SuccessMessage")
    @Expose
    private String successMessage;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes a
     * String, a number a Double, an object a map and an array a list. For example, a value of 12
     * comes back as 12.0, so callers must check the type before casting.
     */
    @SerializedName("ResponseString")
    @Expose
    private Object responseString;
    @SerializedName("CertificateUrl")
    @Expose
    private Object certificateUrl;
    @SerializedName("LaunchPath")
    @Expose
    private Object launchPath;

    /**
     * A boxed Integer that is null when the JSON has no ErrorCode, so unboxing it without a check
     * would throw.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;

    /**
     *
     * @return
     * The isError
     */
    public Boolean getIsError() {
        return isError;
    }

    /**
     *
     * @param isError
     * The IsError
     */
    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    /**
     *
     * @return
     * The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     *
     * @param errorMessage
     * The ErrorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     *
     * @return
     * The successMessage
     */
    public String getSuccessMessage() {
        return successMessage;
    }

    /**
     *
     * @param successMessage
     * The SuccessMessage
     */
    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    /**
     *
     * @return
     * The responseString
     */
    public Object getResponseString() {
        return responseString;
    }

    /**
     *
     * @param responseString
     * The ResponseString
     */
    public void setResponseString(Object responseString) {
        this.responseString = responseString;
    }

    /**
     *
     * @return
     * The certificateUrl
     */
    public Object getCertificateUrl() {
        return certificateUrl;
    }

    /**
     *
     * @param certificateUrl
     * The CertificateUrl
     */
    public void setCertificateUrl(Object certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    /**
     *
     * @return
     * The launchPath
     */
    public Object getLaunchPath() {
        return launchPath;
    }

    /**
     *
     * @param launchPath
     * The LaunchPath
     */
    public void setLaunchPath(Object launchPath) {
        this.launchPath = launchPath;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }
}
