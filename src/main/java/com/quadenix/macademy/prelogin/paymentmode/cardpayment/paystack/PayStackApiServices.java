/*
 * Declares the Retrofit endpoints for listing banks, enabling or disabling a customer
 * subscription, and fetching customer details. Each method returns a Call that the caller must
 * execute or enqueue.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PayStackApiServices {

    @GET("bank?gateway=emandate&pay_with_bank=true")
    Call<FetchBankListResponse> getPayStackBankList();

    @POST("subscription/disable")
    Call<FetchCustomerResponse> disableCustomerSubscription(@Body SubscriptionEnableDisable disableSubscription);

    @POST("subscription/enable")
    Call<FetchCustomerResponse> enableCustomerSubscription(@Body SubscriptionEnableDisable disableSubscription);

    /**
     * The caller supplies the request URL at call time. The fixed paths above are written into the
     * annotations instead.
     */
    @GET
    Call<FetchCustomerResponse> callGetCustomerDetails(@Url String customerDetailBaseUrl);
}
