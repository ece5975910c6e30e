package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for Paystack's subscription enable/disable: the subscription code and
 * the customer's email token.
 */
public class SubscriptionEnableDisable {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("token")
    @Expose
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
