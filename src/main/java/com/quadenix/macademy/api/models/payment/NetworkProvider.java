/*
 * Holds one network provider record that Gson reads from or writes to JSON, pairing a numeric id
 * with a full name and a short name under the keys NetworkProviderId, NetworkProvider and
 * NetworkProviderShortName. No field has an initial value, so any key absent from the JSON leaves
 * its field null.
 */
package com.quadenix.macademy.api.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkProvider {

    @SerializedName("NetworkProviderId")
    @Expose
    private Integer networkProviderId;
    @SerializedName("NetworkProvider")
    @Expose
    private String networkProvider;

    @SerializedName("NetworkProviderShortName")
    @Expose
    private String networkProviderShortName;

    public Integer getNetworkProviderId() {
        return networkProviderId;
    }

    public void setNetworkProviderId(Integer networkProviderId) {
        this.networkProviderId = networkProviderId;
    }

    public String getNetworkProvider() {
        return networkProvider;
    }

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
