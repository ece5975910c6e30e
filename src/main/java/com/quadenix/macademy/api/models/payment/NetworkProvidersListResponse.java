/*
 * Holds one reply from the provider-list call. Gson fills the error flag, the message and the
 * provider list from the JSON keys named in each @SerializedName, and callers read them back
 * through the getters.
 */
package com.quadenix.macademy.api.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the list of mobile network providers offered for SMS payment.
 */
public class NetworkProvidersListResponse {
    /**
     * This is a Boolean wrapper, so it stays null when the reply has no IsError key. Unboxing it
     * while it is null throws NullPointerException, so Boolean.TRUE.equals(getIsError()) is the
     * guarded test.
     */
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null when the key is missing or sent as null, because no empty default list is set here.
     */
    @SerializedName("NetworkProviders")
    @Expose
    private List<NetworkProvider> networkProviders;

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

    public List<NetworkProvider> getNetworkProviders() {
        return networkProviders;
    }

    public void setNetworkProviders(List<NetworkProvider> networkProviders) {
        this.networkProviders = networkProviders;
    }
}
