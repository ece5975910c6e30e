/*
 * Gson target for Paystack's customer look-up: the top-level status and message, and inside data
 * the customer's subscriptions with their code, email token and status.
 * callGetCustomerDetailsFromPayStack reads it only when status is true and data and its list are
 * present, and takes the code and token of an active subscription.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for Paystack's status/message reply (subscription enable/disable, customer fetch).
 */
public class FetchCustomerResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The customer record; only its subscriptions are read. */
    public static class Data {
        /**
         * Null when the customer record has no subscriptions field, which the caller treats like
         * having no active subscription.
         */
        @SerializedName("subscriptions")
        @Expose
        private java.util.List<Subscription> subscriptions;

        public java.util.List<Subscription> getSubscriptions() {
            return subscriptions;
        }
    }

    /** One of the customer's Paystack subscriptions. */
    public static class Subscription {
        @SerializedName("subscription_code")
        @Expose
        private String subscriptionCode;
        @SerializedName("email_token")
        @Expose
        private String emailToken;
        /**
         * Compared case-insensitively with "active"; any other value is skipped.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getSubscriptionCode() {
            return subscriptionCode;
        }

        public String getEmailToken() {
            return emailToken;
        }

        public String getStatus() {
            return status;
        }
    }
}
