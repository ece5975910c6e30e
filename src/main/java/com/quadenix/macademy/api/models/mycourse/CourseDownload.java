/*
 * Same shape as CertificateDownload, for a course package: Gson fills the error trio plus
 * FileDownloadLink and FileName, each left null when its key is missing from the reply.
 */
package com.quadenix.macademy.api.models.mycourse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a course package download: a link relative to the server and the file name.
 */
public class CourseDownload {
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
     * A plain String; the class neither parses it into a URL nor checks it, so a missing or
     * malformed link surfaces only where it is used.
     */
    @SerializedName("FileDownloadLink")
    @Expose
    private String fileDownloadLink;
    /**
     * A separate key from the link, so code that stores the package does not have to derive its
     * name from the link's path.
     */
    @SerializedName("FileName")
    @Expose
    private String fileName;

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

    public String getFileDownloadLink() {
        return fileDownloadLink;
    }

    public void setFileDownloadLink(String fileDownloadLink) {
        this.fileDownloadLink = fileDownloadLink;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
