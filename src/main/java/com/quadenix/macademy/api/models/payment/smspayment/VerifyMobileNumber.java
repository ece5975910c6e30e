/*
 * Maps the verification reply: the error pair plus the code string found under the OTP key.
 */
package com.quadenix.macademy.api.models.payment.smspayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a verification-code request; OTP is the code sent by SMS.
 */
public class VerifyMobileNumber {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * The code is held as a String, so any leading zeros survive. Its accessors are spelled getOTP
     * and setOTP even though the field itself is lowercase.
     */
    @SerializedName("OTP")
    @Expose
    private String otp;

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

    public String getOTP() {
        return otp;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }
}
