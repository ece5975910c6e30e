/*
 * Models one teacher connected to the learner, as returned by the server and as stored by Room in
 * my_active_teachers_table, keyed by ConnectionID. Only the flat fields become columns. The nested
 * lists of content, announcements and queries, the two M string fields and the assessments object
 * are marked @Ignore, so a teacher read back from Room has them at their defaults.
 * availableContentCount is the one column that is never tied to a JSON key.
 */
package com.quadenix.macademy.api.models.virtualclass.myteachers;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.api.models.virtualclass.TeacherContent;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity(tableName = "my_active_teachers_table")
public class ActiveTeacher {
    /**
     * Keyed by connection id rather than teacherId, so Room enforces no uniqueness on teacherId.
     */
    @SerializedName("ConnectionID")
    @Expose
    @PrimaryKey
    private Integer connectionID;
    @SerializedName("TeacherName")
    @Expose
    private String teacherName;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Faculty")
    @Expose
    private String faculty;
    @SerializedName("Institute")
    @Expose
    private String institute;
    @SerializedName("TeacherId")
    @Expose
    private Integer teacherId;
    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;
    /**
     * Status and validity are raw integers from the server; no code here gives meaning to their
     * values.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Validity")
    @Expose
    private Integer validity;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("ActionDate")
    @Expose
    private String actionDate;
    /**
     * Left out of the table; TeacherContent is a separate entity, and this list is filled only by
     * Gson from the nested JSON.
     */
    @SerializedName("TeacherContents")
    @Expose
    @Ignore
    private List<TeacherContent> teacherContents = null;
    @SerializedName("Announcements")
    @Expose
    @Ignore
    private List<TeacherAnnouncements> announcements = null;
    /**
     * Also left out of the table; TeacherQuery has its own table, and this list comes only from
     * the JSON reply.
     */
    @SerializedName("TeacherQueries")
    @Expose
    @Ignore
    private List<TeacherQuery> teacherQueries = null;
    @Ignore
    private String learnerM;
    @Ignore
    private String teacherM;
    /**
     * Typed Object, so Gson fills it with a generic map, list or primitive that mirrors the JSON
     * instead of a dedicated class.
     */
    @SerializedName("TeacherAssessments")
    @Expose
    @Ignore
    private Object teacherAssessments;

    private Integer availableContentCount=0;  //local variable..not from server...

    public Integer getAvailableContentCount() {
        return availableContentCount;
    }

    public void setAvailableContentCount(Integer availableContentCount) {
        this.availableContentCount = availableContentCount;
    }

    public Integer getConnectionID() {
        return connectionID;
    }

    public void setConnectionID(Integer connectionID) {
        this.connectionID = connectionID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getLearnerM() {
        return learnerM;
    }

    /**
     * Stores the argument's toString form, so the getter returns a String whatever type was
     * passed; a null argument throws a NullPointerException.
     */
    public void setLearnerM(Object learnerM) {
        this.learnerM = learnerM.toString();
    }

    public String getTeacherM() {
        return teacherM;
    }

    /**
     * Same conversion as setLearnerM: toString is called on the argument, which must be non-null.
     */
    public void setTeacherM(Object teacherM) {
        this.teacherM = teacherM.toString();
    }


    public List<TeacherContent> getTeacherContents() {
        return teacherContents;
    }

    public void setTeacherContents(List<TeacherContent> teacherContents) {
        this.teacherContents = teacherContents;
    }

    public List<TeacherAnnouncements> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<TeacherAnnouncements> announcements) {
        this.announcements = announcements;
    }

    public List<TeacherQuery> getTeacherQueries() {
        return teacherQueries;
    }

    public void setTeacherQueries(List<TeacherQuery> teacherQueries) {
        this.teacherQueries = teacherQueries;
    }

    public Object getTeacherAssessments() {
        return teacherAssessments;
    }

    public void setTeacherAssessments(Object teacherAssessments) {
        this.teacherAssessments = teacherAssessments;
    }
}
