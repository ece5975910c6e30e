/*
 * Wraps a single Subscription object beside the shared IsError/ErrorMessage pair. Gson builds the
 * nested Subscription from the JSON object under the Subscription key.
 */
package com.quadenix.macademy.api.models.payment.smspayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the subscription price of one network provider.
 */
public class GetSubscriptionCharges {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when the reply has no Subscription key, so read isError and null-check this field
     * before reading any charge from it.
     */
    @SerializedName("Subscription")
    @Expose
    private Subscription subscription;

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

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
