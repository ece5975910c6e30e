/*
 * Runs the subscription payment flow of the pre-login payment screen and reports each step to it
 * through LiveData. getActiveBankList fills the bank choices and setCardPaymentView wires the pay
 * button. A card charge goes back to the screen as makePayment and returns through
 * callGetCustomerDetailsFromPayStack. A bank charge runs here through continueBankCharge and, for
 * each code requested, askForOtp and submitOtp. Both paths end by publishing
 * transactionForSubscription, and sendDetailsToServer then relies on the reference, subscription
 * code and email token left in fields by that path.
 */
package com.quadenix.macademy.prelogin.paymentmode.cardpayment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ephod.pentecost.library.paystack.PaymentView;

import co.paystack.android.Transaction;
import co.paystack.android.model.Card;
import co.paystack.android.model.Charge;
import co.paystack.android.ui.OtpActivity;
import co.paystack.android.ui.OtpSingleton;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.login.LoggingLearner;
import com.quadenix.macademy.api.models.login.LoginResponse;
import com.quadenix.macademy.api.models.payment.UpdateSubscriptionDataResponse;
import com.quadenix.macademy.application.PreLoginBaseViewModel;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.Datum;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.FetchBankListResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.FetchCustomerResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.PayStackApiServices;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.InitialiseChargeResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.otp.OTPResponse;
import com.quadenix.macademy.utils.custom.SingleLiveEvent;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Subscription payment with Paystack. A card is charged by the screen through the Paystack SDK
 * (getMakePayment); "pay with bank" goes through the app's server (InitializeCharge, then one
 * SubmitOTP per code the bank asks for). Either way the payment is then recorded on the server:
 * for a card the Paystack subscription (UpdateSubscriptionData), and always the transaction
 * (VerifySubscriptionTransaction, retried by AllApi while the server answers error 73). Only a
 * verified transaction logs the learner in and opens the dashboard (getIsSuccess).
 */
public class CardPaymentViewModel extends PreLoginBaseViewModel {

    /**
     * Values of transactionForSubscription and of the type argument of sendDetailsToServer; only
     * TYPE_CARD can lead to the subscription update.
     */
    static final String TYPE_CARD = "card";
    static final String TYPE_BANK = "bank";

    /**
     * The application context, used for resources, preference keys and for starting the code entry
     * screen, so the view model keeps no activity.
     */
    private Context cardContext;
    private SingleLiveEvent<Charge> makePayment = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> isSuccess = new SingleLiveEvent<>();
    private SingleLiveEvent<String> transactionForSubscription = new SingleLiveEvent<>();
    private MutableLiveData<List<Datum>> bankList = new MutableLiveData<>();

    /**
     * Set by the payment step (card transaction or finished bank charge) and sent to the server as
     * the transactionId during verification.
     */
    private String transactionReference;
    /**
     * Code and email token of the customer's active Paystack subscription; both are cleared at the
     * start of each payment step, and a non-null code is what makes sendDetailsToServer update the
     * subscription first.
     */
    private String subscriptionCode;
    private String emailToken;
    /**
     * Posts work to the main thread: Retrofit callbacks and the code read by the background
     * waiting thread both go through it, because LiveData setValue must run there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public CardPaymentViewModel(@NonNull Application application) {
        super(application);
        cardContext = application;
    }

    /**
     * The charge the screen hands to PaystackSdk.chargeCard.
     */
    MutableLiveData<Charge> getMakePayment() {
        return makePayment;
    }

    /**
     * Fires true once verifyTransaction has stored the logged-in learner; no error path sets it.
     */
    MutableLiveData<Boolean> getIsSuccess() {
        return isSuccess;
    }

    /**
     * The kind of payment (TYPE_CARD or TYPE_BANK) that is ready to be recorded on the server.
     */
    MutableLiveData<String> getTransactionForSubscription() {
        return transactionForSubscription;
    }

    /**
     * After getActiveBankList it holds the banks, or an empty list on any failure; it is null
     * until then.
     */
    MutableLiveData<List<Datum>> getBankList() {
        return bankList;
    }

    /**
     * Prefers the email saved at registration and falls back to the login email when that is
     * empty, so the same address is used for the charge, the customer look-up and verification.
     */
    private String getEmail() {
        String email = preferencesManager.getStringValue(cardContext.getString(R.string.prefs_register_email_id));
        return email.isEmpty() ? preferencesManager.getStringValue(cardContext.getString(R.string.prefs_email_id)) : email;
    }

    /**
     * Paystack's API on the paystack_base_url setting (system property macademy.paystack_base_url
     * overrides it), authorised with the account's secret key. Answers come on the main thread, as
     * the callbacks set LiveData values.
     */
    private PayStackApiServices getPayStackApiServices() {
        String baseUrl = System.getProperty("macademy.paystack_base_url", cardContext.getString(R.string.paystack_base_url));
        // An interceptor adds the Bearer authorisation header to every request; a new client and
        // service are built on each call of this method.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer " + cardContext.getString(R.string.secret_key))
                        .build()))
                .build();
        return new Retrofit.Builder()
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(PayStackApiServices.class);
    }

    /**
     * Loads the banks that support "pay with bank". Any failure gives an empty list, so that card
     * payment stays possible.
     */
    void getActiveBankList() {
        showProgress.setValue(true);
        getPayStackApiServices().getPayStackBankList().enqueue(new Callback<FetchBankListResponse>() {
            @Override
            public void onResponse(Call<FetchBankListResponse> call, Response<FetchBankListResponse> response) {
                showProgress.setValue(false);
                FetchBankListResponse banks = response.body();
                // A non-2xx reply has no body, and a body may lack data, so both end as an empty
                // list rather than null; for example, a 401 reply still gives an empty bank
                // choice.
                bankList.setValue(banks != null && banks.getData() != null ? banks.getData() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<FetchBankListResponse> call, Throwable t) {
                showProgress.setValue(false);
                bankList.setValue(new ArrayList<>());
                // Only an unknown host counts as no internet; other failures just leave the empty
                // list.
                if (t instanceof UnknownHostException) {
                    showNoInternet.setValue(true);
                }
            }
        });
    }

    /**
     * Wires the pay button of the payment form: a card becomes a Charge for the subscription plan;
     * a bank account is charged through the server.
     */
    void setCardPaymentView(PaymentView paymentView, String networkCode, String mobileNumber, List<Datum> banks) {
        // Replaces any earlier listener; the bank list captured here is the one searched for the
        // chosen bank's code.
        paymentView.setChargeListener(new PaymentView.ChargeListener() {
            @Override
            public void onChargeCard() {
                chargeCard(paymentView);
            }

            @Override
            public void onChargeBank() {
                chargeBank(paymentView.getBankName(), paymentView.getAccountNumber(), paymentView.getAccountHolderBirthday(), banks);
            }
        });
    }

    private void chargeCard(PaymentView paymentView) {
        try {
            // The expiry date is typed as MM/YY.
            String[] expiry = paymentView.getCardExpDate().split("/");
            // Spaces in the number are removed, so "1234 5678 9012 3456" becomes 16 digits; an
            // expiry such as "08/27" gives month 8 and year 27, while a missing slash or
            // non-digits throw and end in the catch below with the invalid card message.
            Card card = new Card(paymentView.getCardNumber().replaceAll("\\s", ""),
                    Integer.valueOf(expiry[0].trim()), Integer.valueOf(expiry[1].trim()), paymentView.getCardCVV());
            // The SDK's own check of the card; an invalid card stops here before any loader or
            // charge.
            if (!card.isValid()) {
                showError(cardContext.getString(R.string.invalid_card_details));
                return;
            }
            // The charge subscribes the learner's email to the configured plan; the amount is the
            // integer resource, in the currency's smallest unit as Paystack expects.
            Charge charge = new Charge()
                    .setCard(card)
                    .setEmail(getEmail())
                    .setPlan(cardContext.getString(R.string.paystack_plan_code))
                    .setAmount(cardContext.getResources().getInteger(R.integer.paystack_amount));
            paymentView.showLoader();
            makePayment.setValue(charge);
        } catch (Exception e) {
            e.printStackTrace();
            showError(cardContext.getString(R.string.invalid_card_details));
        }
    }

    /**
     * Called after Paystack charged the card: keeps the transaction reference and looks up the
     * subscription Paystack opened for the customer. The payment is recorded on the server even
     * when the look-up fails; the server's verification decides.
     */
    void callGetCustomerDetailsFromPayStack(Transaction transaction) {
        // The fields are reset first, so a code or token from an earlier attempt is never sent
        // with this transaction.
        transactionReference = transaction.getReference();
        subscriptionCode = null;
        emailToken = null;
        showProgress.setValue(true);
        getPayStackApiServices().callGetCustomerDetails("customer/" + getEmail()).enqueue(new Callback<FetchCustomerResponse>() {
            @Override
            public void onResponse(Call<FetchCustomerResponse> call, Response<FetchCustomerResponse> response) {
                FetchCustomerResponse customer = response.body();
                if (customer != null && Boolean.TRUE.equals(customer.getStatus()) && customer.getData() != null
                        && customer.getData().getSubscriptions() != null) {
                    // Each active subscription overwrites the previous one, so with several active
                    // ones the last in the list is kept; if none is active, both fields stay null.
                    for (FetchCustomerResponse.Subscription subscription : customer.getData().getSubscriptions()) {
                        if ("active".equalsIgnoreCase(subscription.getStatus())) {
                            subscriptionCode = subscription.getSubscriptionCode();
                            emailToken = subscription.getEmailToken();
                        }
                    }
                }
                // Published whether or not a subscription was found; progress stays on for the
                // recording that follows.
                transactionForSubscription.setValue(TYPE_CARD);
            }

            @Override
            public void onFailure(Call<FetchCustomerResponse> call, Throwable t) {
                transactionForSubscription.setValue(TYPE_CARD);
            }
        });
    }

    private void chargeBank(String bankName, String accountNumber, String birthday, List<Datum> banks) {
        try {
            // If several banks share the chosen name, the last one's code is used; no match, as
            // with an empty list, shows the generic error.
            String bankCode = null;
            for (Datum bank : banks) {
                if (bank.getName() != null && bank.getName().equals(bankName)) {
                    bankCode = bank.getCode();
                }
            }
            if (bankCode == null) {
                showError(null);
                return;
            }
            showProgress.setValue(true);
            JSONObject chargeData = new JSONObject();
            chargeData.put("learnerId", preferencesManager.getStringValue(cardContext.getString(R.string.prefs_learner_id)));
            chargeData.put("bankCode", bankCode);
            chargeData.put("accountNumber", accountNumber);
            chargeData.put("dateOfBirth", birthday);
            allApi.getApiCall(InitialiseChargeResponse.class, chargeData);
            allApi.setApiCallBack(new ApiCallBack<InitialiseChargeResponse>() {
                @Override
                public void onSuccess(Response<InitialiseChargeResponse> response) {
                    InitialiseChargeResponse charge = response.body();
                    // Only a reply with status true and data moves on; otherwise Paystack's
                    // message is shown, or the generic text when it is absent or empty.
                    if (charge != null && Boolean.TRUE.equals(charge.getStatus()) && charge.getData() != null) {
                        continueBankCharge(charge.getData().getReference(), charge.getData().getStatus(),
                                charge.getData().getDisplayText(), charge.getMessage());
                    } else {
                        showError(charge == null ? null : charge.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showError(null);
        }
    }

    /**
     * Follows the state of a bank charge: a finished charge is recorded on the server, a charge
     * waiting for a one-time code or phone token asks the learner for it, anything else fails.
     */
    private void continueBankCharge(String reference, String status, String displayText, String message) {
        // A finished charge takes this reference as the transaction and clears the subscription
        // fields, so sendDetailsToServer goes straight to verification for a bank payment.
        if ("success".equalsIgnoreCase(status)) {
            transactionReference = reference;
            subscriptionCode = null;
            emailToken = null;
            transactionForSubscription.setValue(TYPE_BANK);
        } else if ("send_otp".equalsIgnoreCase(status) || "send_phone".equalsIgnoreCase(status)) {
            showProgress.setValue(false);
            askForOtp(reference, displayText != null ? displayText : message);
        } else {
            // Any other status, a null one included, ends the flow with the reply's message.
            showError(message);
        }
    }

    /**
     * Shows Paystack's code entry screen and waits for it off the main thread (the screen wakes
     * the singleton when a code is submitted or the screen closes).
     */
    private void askForOtp(String reference, String message) {
        OtpSingleton otpSingleton = OtpSingleton.getInstance();
        // The previous code is cleared first, so a screen closed without a code leaves an empty
        // code behind, and submitOtp ignores it.
        otpSingleton.setOtp("").setOtpMessage(message);
        // Blocking on the main thread would freeze the UI, so a new thread starts the screen and
        // waits on the singleton.
        new Thread(() -> {
            // Starting the screen while holding the monitor means a wake-up on the singleton
            // cannot come before wait() begins, since notifying needs that monitor and only wait()
            // releases it.
            synchronized (otpSingleton) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                cardContext.startActivity(new Intent(cardContext, OtpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                try {
                    otpSingleton.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the thread then goes on to read the code as it
                    // stands.
                    Thread.currentThread().interrupt();
                }
            }
            String otp = otpSingleton.getOtp();
            // Back on the main thread before touching LiveData or the API.
            mainHandler.post(() -> submitOtp(reference, otp));
        }).start();
    }

    private void submitOtp(String reference, String otp) {
        // An empty or blank code ends the bank flow silently; progress was already turned off
        // before the screen opened.
        if (otp == null || otp.trim().isEmpty()) {
            return;
        }
        try {
            showProgress.setValue(true);
            JSONObject otpData = new JSONObject();
            otpData.put("reference", reference);
            otpData.put("oneTimePassword", otp.trim());
            allApi.getApiCall(OTPResponse.class, otpData);
            allApi.setApiCallBack(new ApiCallBack<OTPResponse>() {
                @Override
                public void onSuccess(Response<OTPResponse> response) {
                    OTPResponse otpResponse = response.body();
                    if (otpResponse != null && Boolean.TRUE.equals(otpResponse.getStatus()) && otpResponse.getData() != null) {
                        String nextReference = otpResponse.getData().getReference();
                        // Each answer goes through continueBankCharge again, so a bank that asks
                        // for another code loops through askForOtp and submitOtp until it reports
                        // success or fails; a reply without a reference keeps the previous one.
                        continueBankCharge(nextReference != null ? nextReference : reference, otpResponse.getData().getStatus(),
                                otpResponse.getData().getDisplayText(), otpResponse.getMessage());
                    } else {
                        showError(otpResponse == null ? null : otpResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showError(null);
        }
    }

    /**
     * Records the payment on the server: first the card's Paystack subscription when there is
     * one, then the transaction itself (with the learner's full mobile number). A renewal is
     * recorded the same way as a first payment.
     */
    void sendDetailsToServer(String type, String networkCode, String mobileNumber, boolean isRenewAccount) {
        try {
            showProgress.setValue(true);
            String learnerId = preferencesManager.getStringValue(cardContext.getString(R.string.prefs_learner_id));
            // Only a card payment whose customer look-up found an active subscription updates it
            // first; every other case goes straight to verification.
            if (TYPE_CARD.equals(type) && subscriptionCode != null) {
                JSONObject subscriptionData = new JSONObject();
                subscriptionData.put("learnerId", learnerId);
                subscriptionData.put("subscriptionCode", subscriptionCode);
                subscriptionData.put("emailToken", emailToken == null ? "" : emailToken);
                allApi.getApiCall(UpdateSubscriptionDataResponse.class, subscriptionData);
                allApi.setApiCallBack(new ApiCallBack<UpdateSubscriptionDataResponse>() {
                    @Override
                    public void onSuccess(Response<UpdateSubscriptionDataResponse> response) {
                        UpdateSubscriptionDataResponse update = response.body();
                        // Success needs isError to be exactly false; a null flag or a missing body
                        // counts as an error, and verification is then not attempted.
                        if (update != null && Boolean.FALSE.equals(update.getIsError())) {
                            // The full number is the two parts joined as text, e.g. network code
                            // "44" and number "12345" give "4412345".
                            verifyTransaction(learnerId, networkCode + mobileNumber);
                        } else {
                            showError(update == null ? null : getAppErrorMessage(update.getErrorCode(), update.getErrorMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showFailure(t);
                    }
                });
            } else {
                verifyTransaction(learnerId, networkCode + mobileNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(null);
        }
    }

    /**
     * mobileNumber arrives already joined with its network code; transactionReference comes from
     * whichever payment step ran last.
     */
    private void verifyTransaction(String learnerId, String mobileNumber) {
        try {
            JSONObject transactionData = new JSONObject();
            transactionData.put("learnerId", learnerId);
            transactionData.put("emailId", getEmail());
            transactionData.put("mobileNumber", mobileNumber);
            transactionData.put("transactionId", transactionReference);
            allApi.getApiCall(LoginResponse.class, transactionData);
            allApi.setApiCallBack(new ApiCallBack<LoginResponse>() {
                @Override
                public void onSuccess(Response<LoginResponse> response) {
                    // Progress is hidden before the outcome is handled, as both branches end the
                    // flow.
                    showProgress.setValue(false);
                    LoginResponse verified = response.body();
                    if (verified != null && Boolean.FALSE.equals(verified.getIsError())) {
                        // The learner is saved before isSuccess fires, so anything opened in
                        // response already finds the login data.
                        saveLoggedInLearner(verified.getLoggingLearner());
                        isSuccess.setValue(true);
                    } else {
                        showError(verified == null ? null : getAppErrorMessage(verified.getErrorCode(), verified.getErrorMessage()));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showFailure(t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showError(null);
        }
    }

    /**
     * The server verified the payment: the learner is logged in with a valid subscription.
     */
    private void saveLoggedInLearner(LoggingLearner learner) {
        // Both flags are set even when the reply carries no learner record.
        preferencesManager.setBooleanValue(cardContext.getString(R.string.intent_is_login), true);
        preferencesManager.setBooleanValue(cardContext.getString(R.string.prefs_is_subscription_valid), true);
        if (learner != null) {
            // The id is written only when present, keeping the one saved at registration
            // otherwise; "" + turns it into the string the preferences hold.
            if (learner.getLearnerId() != null) {
                preferencesManager.setStringValue(cardContext.getString(R.string.prefs_learner_id), "" + learner.getLearnerId());
            }
            // The name fields are written as given, nulls included.
            preferencesManager.setStringValue(cardContext.getString(R.string.prefs_username), learner.getUserName());
            preferencesManager.setStringValue(cardContext.getString(R.string.prefs_first_name), learner.getFirstName());
            preferencesManager.setStringValue(cardContext.getString(R.string.prefs_last_name), learner.getLastName());
            preferencesManager.setBooleanValue(cardContext.getString(R.string.prefs_is_subscribed), learner.getIsSubscribed());
        }
    }

    private void showFailure(Throwable t) {
        // showError hides progress itself, so only this branch needs to do it.
        if (t instanceof UnknownHostException) {
            showProgress.setValue(false);
            showNoInternet.setValue(true);
        } else {
            showError(null);
        }
    }

    private void showError(String message) {
        showProgress.setValue(false);
        errorMessage = new ErrorMessage();
        errorMessage.setErrorTitle(cardContext.getString(R.string.something_wrong));
        // A null or empty message falls back to the generic description, so replies without text
        // still give a readable dialog.
        errorMessage.setErrorMsg(message != null && !message.isEmpty() ? message : cardContext.getString(R.string.something_went_wrong_desc));
        showErrMsg.setValue(errorMessage);
    }
}
