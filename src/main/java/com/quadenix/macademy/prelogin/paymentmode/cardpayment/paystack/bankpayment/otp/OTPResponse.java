/*
 * Gson target for the reply to a submitted code; its data has the same shape as a bank charge's,
 * so submitOtp feeds it straight back into continueBankCharge.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to submitting a bank charge's one-time password (Paystack's
 * status/message).
 */
public class OTPResponse {
    /**
     * Must be exactly true for submitOtp to go on; null counts as failure.
     */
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

    /**
     * A null reference inside data makes submitOtp keep the reference it sent.
     */
    @SerializedName("data")
    @Expose
    private com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.InitialiseChargeResponse.Data data;

    public com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.InitialiseChargeResponse.Data getData() {
        return data;
    }
}
