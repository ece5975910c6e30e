/*
 * Holds the learner record that login returns, with each field mapped one to one from a JSON key
 * by Gson. All fields are boxed or strings, so any key the reply omits stays null; it is not a
 * Room entity and is not stored by this class.
 */
package com.quadenix.macademy.api.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the learner returned by login.
 */
public class LoggingLearner {
    /**
     * An Integer, so null if LearnerId is absent; unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("LearnerId")
    @Expose
    private Integer learnerId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * ContactNo is a String rather than a number, so leading zeros and a leading plus sign survive
     * as sent.
     */
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    /**
     * LanguageId arrives as a String, not a number, so comparing it with a numeric id needs an
     * explicit conversion.
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    /**
     * A Boolean wrapper that is null when IsSubscribed is absent; a caller testing it directly in
     * a condition unboxes it and throws on null.
     */
    @SerializedName("IsSubscribed")
    @Expose
    private Boolean isSubscribed;

    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
