/*
 * Carries a subscription quote from JSON: a charge and a message string, plus the same three
 * network provider keys that NetworkProvider uses. Gson builds it through the implicit no-argument
 * constructor, so the field initializers run first. Any key missing from the JSON keeps its
 * default: an empty string for charges, message and provider name, and zero for the provider id.
 * The short name has no initializer and stays null when absent, so unlike the other fields it must
 * be checked for null before use.
 */
package com.quadenix.macademy.api.models.payment.smspayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {
    /**
     * Charges are kept as text, and nothing here parses them into a number, so whatever formatting
     * the server sends passes through unchanged.
     */
    @SerializedName("SubscriptionCharges")
    @Expose
    private String subscriptionCharges="";
    @SerializedName("SubscriptionMessage")
    @Expose
    private String subscriptionMessage="";
    @SerializedName("NetworkProviderId")
    @Expose
    private Integer networkProviderId=0;
    @SerializedName("NetworkProvider")
    @Expose
    private String networkProvider="";
    @SerializedName("NetworkProviderShortName")
    @Expose
    private String networkProviderShortName;

    /**
     *
     * @return
     * The subscriptionCharges
     */
    public String getSubscriptionCharges() {
        return subscriptionCharges;
    }

    /**
     *
     * @param subscriptionCharges
     * The SubscriptionCharges
     */
    public void setSubscriptionCharges(String subscriptionCharges) {
        this.subscriptionCharges = subscriptionCharges;
    }

    /**
     *
     * @return
     * The subscriptionMessage
     */
    public String getSubscriptionMessage() {
        return subscriptionMessage;
    }

    /**
     *
     * @param subscriptionMessage
     * The SubscriptionMessage
     */
    public void setSubscriptionMessage(String subscriptionMessage) {
        this.subscriptionMessage = subscriptionMessage;
    }

    /**
     *
     * @return
     * The networkProviderId
     */
    public Integer getNetworkProviderId() {
        return networkProviderId;
    }

    /**
     *
     * @param networkProviderId
     * The NetworkProviderId
     */
    public void setNetworkProviderId(Integer networkProviderId) {
        this.networkProviderId = networkProviderId;
    }

    /**
     *
     * @return
     * The networkProvider
     */
    public String getNetworkProvider() {
        return networkProvider;
    }

    /**
     *
     * @param networkProvider
     * The NetworkProvider
     */
    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }



    public String getNetworkProviderShortName() {
        return networkProviderShortName;
    }

    public void setNetworkProviderShortName(String networkProviderShortName) {
        this.networkProviderShortName = networkProviderShortName;
    }
}
