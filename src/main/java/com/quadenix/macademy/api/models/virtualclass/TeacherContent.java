/*
 * Models one content item a teacher posts, filled by Gson from the server's JSON keys and stored
 * by Room as a row of my_teachers_content_table. The same object serves both sides: Gson writes
 * the fields under their JSON names, and Room reads and writes them through the getter and setter
 * pairs. Dates and paths stay as the server's raw strings and are not parsed here.
 */
package com.quadenix.macademy.api.models.virtualclass;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "my_teachers_content_table")
public class TeacherContent {

    /**
     * The server's Id doubles as the Room primary key, so two items with the same Id map to one
     * stored row.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    private Integer id;
    @SerializedName("ContentName")
    @Expose
    private String contentName;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Kept as the server's raw string; nothing here parses or checks the date format.
     */
    @SerializedName("PostedDate")
    @Expose
    private String postedDate;
    @SerializedName("UploadDate")
    @Expose
    private String uploadDate;
    /**
     * Boolean flags are boxed, so a key missing from the JSON leaves them null, and unboxing such
     * a value into a boolean throws a NullPointerException.
     */
    @SerializedName("IsPublished")
    @Expose
    private Boolean isPublished;
    /**
     * Stored as a plain column; this entity declares no foreign key, so nothing here keeps it in
     * step with a stored teacher.
     */
    @SerializedName("TeacherId")
    @Expose
    private Integer teacherId;
    @SerializedName("FileType")
    @Expose
    private String fileType;
    @SerializedName("DocumentPath")
    @Expose
    private String documentPath;
    /**
     * A second path beside documentPath, read from its own JSON key; neither is derived from the
     * other here.
     */
    @SerializedName("DocumentPathForMobile")
    @Expose
    private String documentPathForMobile;
    @SerializedName("NoOfDownloads")
    @Expose
    private Integer noOfDownloads;
    @SerializedName("PublishStatus")
    @Expose
    private String publishStatus;
    /**
     * Another copy of the upload date under a separate key, named for a month-day-year layout; it
     * is stored as-is and never compared with uploadDate.
     */
    @SerializedName("UploadDate_MMddyyyy")
    @Expose
    private String uploadDateMMddyyyy;
    @SerializedName("DocumentName")
    @Expose
    private String documentName;
    @SerializedName("IsFileUploaded")
    @Expose
    private Boolean isFileUploaded;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public Boolean getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(Boolean isPublished) {
        this.isPublished = isPublished;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public String getDocumentPathForMobile() {
        return documentPathForMobile;
    }

    public void setDocumentPathForMobile(String documentPathForMobile) {
        this.documentPathForMobile = documentPathForMobile;
    }

    public Integer getNoOfDownloads() {
        return noOfDownloads;
    }

    public void setNoOfDownloads(Integer noOfDownloads) {
        this.noOfDownloads = noOfDownloads;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getUploadDateMMddyyyy() {
        return uploadDateMMddyyyy;
    }

    public void setUploadDateMMddyyyy(String uploadDateMMddyyyy) {
        this.uploadDateMMddyyyy = uploadDateMMddyyyy;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Boolean getIsFileUploaded() {
        return isFileUploaded;
    }

    public void setIsFileUploaded(Boolean isFileUploaded) {
        this.isFileUploaded = isFileUploaded;
    }

}
