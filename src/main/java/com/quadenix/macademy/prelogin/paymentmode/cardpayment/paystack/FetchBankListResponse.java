/*
 * Gson maps Paystack's bank list reply onto these fields; getActiveBankList reads only data and
 * treats a null body or null data as an empty list, so status and message are not checked there.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for Paystack's bank list reply.
 */
public class FetchBankListResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data field.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
