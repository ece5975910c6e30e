/*
 * Gson target for the server's reply to starting a bank charge and, through OTPResponse, to each
 * submitted code. chargeBank moves on only when status is true and data is present, and
 * continueBankCharge then branches on data's status.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to starting a bank-account charge (Paystack's status/message).
 */
public class InitialiseChargeResponse {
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

    /** The charge's state: its reference, status and the text to show for the next step. */
    public static class Data {
        @SerializedName("reference")
        @Expose
        private String reference;
        /**
         * Paystack's charge state, such as success, send_otp or send_phone; any other value, or
         * null, fails the payment.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Text to show on the code screen; when it is null, the reply's message is shown instead.
         */
        @SerializedName("display_text")
        @Expose
        private String displayText;

        public String getReference() {
            return reference;
        }

        public String getStatus() {
            return status;
        }

        public String getDisplayText() {
            return displayText;
        }
    }
}
