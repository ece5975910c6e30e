/*
 * Serves both as the Gson target for a learner JSON object and as a Room row, so each field is at
 * once a JSON key mapping and a table column. Room reads and writes those columns through the
 * public getter/setter pairs, and Serializable lets a whole Learner be written out through Java
 * serialization. Every field is a wrapper type or a String, so any one of them is null when the
 * server leaves its key out. Dates are kept as raw text.
 */
package com.quadenix.macademy.api.models.profile;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Room entity and Gson model for a learner's profile, one row per learnerId. SubscriptionEndDate and
 * IsSubscribed decide whether the subscription counts as valid; SubscriptionCode and EmailToken are
 * the Paystack values used to switch auto-renewal.
 */
@Entity(tableName = "learner_details_table")
public class Learner implements Serializable {
    /**
     * This one value is both the table's primary key and the JSON LearnerId. autoGenerate is off,
     * so the key always comes from the server's LearnerId and never from Room.
     */
    @SerializedName("LearnerId")
    @Expose
    @PrimaryKey
    private Integer learnerId;
    /**
     * The name and account fields below are plain Strings exactly as sent, with no trimming or
     * length check in this class.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    /**
     * A wrapper Boolean that is null when the key is absent; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("IsTeacher")
    @Expose
    private Boolean isTeacher;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Holds the string sent under Pwd. Like every other field, it is written to the Room table and
     * included in Java serialization.
     */
    @SerializedName("Pwd")
    @Expose
    private String pwd;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * Stored as text, so any leading zeros or a leading plus sign in the number are kept.
     */
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("City")
    @Expose
    private String city;
    /**
     * Both picture fields hold strings as sent. Nothing here turns them into full addresses or
     * checks that they point to anything.
     */
    @SerializedName("ProfilePicture")
    @Expose
    private String profilePicture;
    @SerializedName("ProfileThumbPicture")
    @Expose
    private String profileThumbPicture;
    @SerializedName("PastCompany")
    @Expose
    private String pastCompany;
    @SerializedName("CurrentCompany")
    @Expose
    private String currentCompany;
    /**
     * The login and audit dates are plain Strings in whatever format the server uses. This class
     * has no parsing, so ordering or comparing them needs parsing by the caller first.
     */
    @SerializedName("LastLoginDate")
    @Expose
    private String lastLoginDate;
    @SerializedName("CurrentLoginDate")
    @Expose
    private String currentLoginDate;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Kept as a String even though it names an id, so Room stores it as a TEXT column rather than
     * INTEGER.
     */
    @SerializedName("LanguageId")
    @Expose
    private String languageId;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("PasswordUpdatedOn")
    @Expose
    private String passwordUpdatedOn;
    /**
     * The five Is...Email flags are separate wrappers with no defaults, so each can be null
     * independently of the others.
     */
    @SerializedName("IsPasswordUpdateEmail")
    @Expose
    private Boolean isPasswordUpdateEmail;
    @SerializedName("IsInvitationEmail")
    @Expose
    private Boolean isInvitationEmail;
    @SerializedName("IsInvitationAcceptEmail")
    @Expose
    private Boolean isInvitationAcceptEmail;
    @SerializedName("IsQueryToYouEmail")
    @Expose
    private Boolean isQueryToYouEmail;
    @SerializedName("IsResponseToYouEmail")
    @Expose
    private Boolean isResponseToYouEmail;
    /**
     * Null when absent, like the other flags. Nothing in this class treats a null as either true
     * or false.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * Nothing in this class combines this flag with subscriptionEndDate. A caller that needs the
     * valid-or-not answer must read both fields and handle either one being null.
     */
    @SerializedName("IsSubscribed")
    @Expose
    private Boolean isSubscribed;
    /**
     * Raw date text with no format enforced. A null here together with isSubscribed true is a
     * state this class allows.
     */
    @SerializedName("SubscriptionEndDate")
    @Expose
    private String subscriptionEndDate;
    /**
     * The transaction, provider and country-code fields are free text as sent. Each is null
     * whenever the server leaves its key out.
     */
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("NetworkProvider")
    @Expose
    private String networkProvider;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    /**
     * Pairs with emailToken, but each is stored and read on its own, so a row can hold one without
     * the other.
     */
    @SerializedName("SubscriptionCode")
    @Expose
    private String subscriptionCode;
    @SerializedName("EmailToken")
    @Expose
    private String emailToken;

    /**
     * The getters and setters below pass values through with no validation. Room maps each private
     * field to its column through these names, so renaming one side alone breaks the mapping.
     */
    public Integer getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(Integer learnerId) {
        this.learnerId = learnerId;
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

    public Boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(Boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getProfileThumbPicture() {
        return profileThumbPicture;
    }

    public void setProfileThumbPicture(String profileThumbPicture) {
        this.profileThumbPicture = profileThumbPicture;
    }

    public String getPastCompany() {
        return pastCompany;
    }

    public void setPastCompany(String pastCompany) {
        this.pastCompany = pastCompany;
    }

    public String getCurrentCompany() {
        return currentCompany;
    }

    public void setCurrentCompany(String currentCompany) {
        this.currentCompany = currentCompany;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getCurrentLoginDate() {
        return currentLoginDate;
    }

    public void setCurrentLoginDate(String currentLoginDate) {
        this.currentLoginDate = currentLoginDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getPasswordUpdatedOn() {
        return passwordUpdatedOn;
    }

    public void setPasswordUpdatedOn(String passwordUpdatedOn) {
        this.passwordUpdatedOn = passwordUpdatedOn;
    }

    public Boolean getIsPasswordUpdateEmail() {
        return isPasswordUpdateEmail;
    }

    public void setIsPasswordUpdateEmail(Boolean isPasswordUpdateEmail) {
        this.isPasswordUpdateEmail = isPasswordUpdateEmail;
    }

    public Boolean getIsInvitationEmail() {
        return isInvitationEmail;
    }

    public void setIsInvitationEmail(Boolean isInvitationEmail) {
        this.isInvitationEmail = isInvitationEmail;
    }

    public Boolean getIsInvitationAcceptEmail() {
        return isInvitationAcceptEmail;
    }

    public void setIsInvitationAcceptEmail(Boolean isInvitationAcceptEmail) {
        this.isInvitationAcceptEmail = isInvitationAcceptEmail;
    }

    public Boolean getIsQueryToYouEmail() {
        return isQueryToYouEmail;
    }

    public void setIsQueryToYouEmail(Boolean isQueryToYouEmail) {
        this.isQueryToYouEmail = isQueryToYouEmail;
    }

    public Boolean getIsResponseToYouEmail() {
        return isResponseToYouEmail;
    }

    public void setIsResponseToYouEmail(Boolean isResponseToYouEmail) {
        this.isResponseToYouEmail = isResponseToYouEmail;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Returns the wrapper as stored, so it can be null.
     */
    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public void setSubscriptionEndDate(String subscriptionEndDate) {
        this.subscriptionEndDate = subscriptionEndDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getNetworkProvider() {
        return networkProvider;
    }

    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public String getEmailToken() {
        return emailToken;
    }

    public void setEmailToken(String emailToken) {
        this.emailToken = emailToken;
    }
}
