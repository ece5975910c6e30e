/*
 * Only a success flag and a message come back. The reply holds no transaction or amount fields, so
 * a caller learns pass or fail and its text, nothing more.
 */
package com.quadenix.macademy.api.models.payment.smspayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to paying the subscription from the mobile balance.
 */
public class PayByMobile {
    /**
     * Null when the key is absent, and unboxing it then throws NullPointerException.
     */
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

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
}
