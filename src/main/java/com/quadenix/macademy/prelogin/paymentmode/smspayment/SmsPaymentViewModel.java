/*
 * Supports the SMS payment screen. It loads network providers, fetches the charge text for the
 * chosen provider, requests a verification code for a mobile number, and can activate the account
 * by mobile payment. Each request shows progress, sends a JSON body through allApi, and reports
 * back through LiveData. Results go to this class's fields, and errors go to the inherited showMsg
 * and showNoInternet. It also wires each text-field and spinner pair and keeps the provider
 * objects beside their names, so a spinner position leads back to a provider id.
 */
package com.quadenix.macademy.prelogin.paymentmode.smspayment;

import android.app.Application;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.payment.NetworkProvider;
import com.quadenix.macademy.api.models.payment.NetworkProvidersListResponse;
import com.quadenix.macademy.api.models.payment.smspayment.GetSubscriptionCharges;
import com.quadenix.macademy.api.models.payment.smspayment.PayByMobile;
import com.quadenix.macademy.api.models.payment.smspayment.Subscription;
import com.quadenix.macademy.api.models.payment.smspayment.VerifyMobileNumber;
import com.quadenix.macademy.application.PreLoginBaseViewModel;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.iconics.IconicsDrawable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class SmsPaymentViewModel extends PreLoginBaseViewModel {

    /**
     * The code spinner's position indexes this array directly, so the adapter must list the codes
     * in this same order.
     */
    private String[] networkCodes = new String[]{"237", "238", "239"};
    private MutableLiveData<Boolean> codeSentSuccess = new MutableLiveData<>(),
            accountActivateSuccess = new MutableLiveData<>();

    /**
     * Empty until providers load. After that it is filled in the same order as
     * networkProviderList, so one position serves both.
     */
    private String[] networkProviders = new String[0];
    /**
     * Holds the application context, so keeping it does not keep an activity alive.
     */
    private Context smsContext;
    private MutableLiveData<String> verificationCode = new MutableLiveData<>(), subscriptionCharges = new MutableLiveData<>();
    /**
     * Each successful load replaces this list with the one in the response.
     */
    private List<NetworkProvider> networkProviderList = new ArrayList<>();
    private MutableLiveData<String[]> networkProvidersLive = new MutableLiveData<>();
    private MutableLiveData<String[]> networkCodesLive = new MutableLiveData<>();

    public SmsPaymentViewModel(@NonNull Application application) {
        super(application);
        smsContext = application;
    }

    MutableLiveData<String> getSubscriptionCharges() {
        return subscriptionCharges;
    }

    MutableLiveData<Boolean> getAccountActivateSuccess() {
        return accountActivateSuccess;
    }

    MutableLiveData<String> getVerificationCode() {
        return verificationCode;
    }

    MutableLiveData<Boolean> getCodeSentSuccess() {
        return codeSentSuccess;
    }

    /*Returns the Dropdown arrow icon*/
    Drawable getDownArrowDrawable() {
        // Each call builds a new 12dp drawable. Each field therefore tints its own arrow without
        // affecting the other.
        return new IconicsDrawable(smsContext)
                .icon(BilyakIconfont.Icon._down)
                .color(smsContext.getResources().getColor(R.color.colorAppHintGray))
                .sizeDp(12);
    }

    /**********************************************/
    /***********    Network Codes    ********/
    /**********************************************/
    void setetNetworkCodeAndSpinnerProperties(EditText editText, Spinner spinner) {
        // The arrow goes in slot 2, the end position, which is where the focus listener reads it
        // back.
        Drawable down = getDownArrowDrawable();
        editText.setCompoundDrawables(null, null, down, null);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides the keyboard and tints the arrow yellow. Losing focus
                // removes the tint.
                if (hasFocus) {
                    hideSoftKeyboard(v);
                    editText.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(v.getContext(), R.color.colorAppTextColorYellow), PorterDuff.Mode.SRC_IN));
                    // Clicking the field runs its click listener, which in the activity opens the
                    // code spinner.
                    editText.performClick();
                } else
                    editText.getCompoundDrawables()[2].clearColorFilter();
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 writes "+238".
                editText.setText("+" + networkCodes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**********************************************/
    /***********    Network Provider    ********/
    /**********************************************/
    void setetNetworkProviderAndSpinnerProperties(EditText etNetworkProvider, Spinner spNetworkProvider) {
        Drawable down = getDownArrowDrawable();
        etNetworkProvider.setCompoundDrawables(null, null, down, null);
        etNetworkProvider.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftKeyboard(v);
                    etNetworkProvider.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(v.getContext(), R.color.colorAppTextColorYellow), PorterDuff.Mode.SRC_IN));
                    // Unlike the code field, this field opens the provider spinner straight from
                    // the focus listener.
                    spNetworkProvider.performClick();

                } else
                    etNetworkProvider.getCompoundDrawables()[2].clearColorFilter();
            }
        });

        spNetworkProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both networkProviders and networkProviderList, which were
                // filled together. The name shown and the id sent therefore refer to the same
                // provider.
                etNetworkProvider.setText(networkProviders[position]);
                callForSubScriptionCharges(networkProviderList.get(position).getNetworkProviderId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void callForSubScriptionCharges(Integer networkProviderId) {
        try {
            showProgress.setValue(true);

            JSONObject submitData = new JSONObject();
            // The request body is {"networkProvider": id}.
            submitData.put("networkProvider", networkProviderId);

            allApi.getApiCall(GetSubscriptionCharges.class, submitData);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    GetSubscriptionCharges getSubscriptionCharges = (GetSubscriptionCharges) response
                            .body();
                    // On success, the subscription message becomes the charge text. On an error
                    // flag, the field shows "No data found" and the server's message is raised.
                    if (!getSubscriptionCharges.getIsError()) {
                        Subscription subscription = getSubscriptionCharges.getSubscription();
                        subscriptionCharges.setValue(subscription.getSubscriptionMessage());

                    } else {
                        subscriptionCharges.setValue("No data found");
                        showMsg.setValue(getSubscriptionCharges.getErrorMessage());
                    }

                }

                @Override
                public void onFailure(Throwable t)
                {
                    showProgress.setValue(false);
                    // UnknownHostException means the host name could not be resolved. It raises
                    // the no-internet flag instead of a text message.
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else
                        showMsg.setValue(t.getMessage());
                }
            });

        } catch (Exception e) {
            // Hides the progress indicator even when building the request throws, for example from
            // JSONObject.put.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    MutableLiveData<String[]> getNetworkProvidersLive() {
        return networkProvidersLive;
    }

    MutableLiveData<String[]> getNetworkCodesLive() {
        // Pushes the fixed array on every call, so each new observer receives it immediately.
        networkCodesLive.setValue(networkCodes);
        return networkCodesLive;
    }

    void callForVerificationCodeApi(String networkProvider, String countryCode,String mobileNumber,String subscriptionCharge) {
        try {
            showProgress.setValue(true);
            JSONObject submitData = new JSONObject();
            submitData.put("mobileNumber", mobileNumber);
            // The provider's display name is sent here, not its id.
            submitData.put("networkProvider", networkProvider);
            // The learner id is read from preferences under prefs_learner_id, so an earlier step
            // must have stored it.
            submitData.put("learnerId",
                    preferencesManager.getStringValue(smsContext.getString(R.string.prefs_learner_id)));

            allApi.getApiCall(VerifyMobileNumber.class, submitData);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);

                    VerifyMobileNumber verifyMobileNumber = (VerifyMobileNumber) response.body();
                    if (!verifyMobileNumber.getIsError()) {
                        // The OTP is converted to a string by concatenation. It is set before
                        // codeSentSuccess so that the activity has the code cached before it
                        // navigates.
                        verificationCode.setValue(verifyMobileNumber.getOTP()+"");
                        codeSentSuccess.setValue(true);

                    } else
						showMsg.setValue(verifyMobileNumber.getErrorMessage());
                }

                @Override
                public void onFailure(Throwable t)
                {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else
                        showMsg.setValue(t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }


    /**
     * Sends the mobile number, provider, code and learner id. On success it stores true under the
     * intent_is_login key before signalling accountActivateSuccess, so the flag is already saved
     * when observers react.
     */
    void callForActivateMyAccount(String networkProvider, String networkCode, String mobileNumber, String subscriptionCharge) {
        try {
            showProgress.setValue(true);
            JSONObject submitData = new JSONObject();
            submitData.put("mobileNumber", mobileNumber);
            submitData.put("networkProvider", networkProvider);
            submitData.put("countryCode", networkCode);
            submitData.put("learnerId",
                    preferencesManager.getStringValue(smsContext.getString(R.string.prefs_learner_id)));

            allApi.getApiCall(PayByMobile.class, submitData);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);

                    PayByMobile payByMobile = (PayByMobile) response.body();
                    if (!payByMobile.getIsError()) {
                        preferencesManager.setBooleanValue(smsContext.getString(R.string.intent_is_login), true);
                        accountActivateSuccess.setValue(true);

                    } else
						showMsg.setValue(payByMobile.getErrorMessage());
                }

                @Override
                public void onFailure(Throwable t)
                {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else
                        showMsg.setValue(t.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }

    void callForNetworkProviders() {
        try {
            showProgress.setValue(true);

            // The body is empty because the provider-list request takes no parameters.
            JSONObject submitData = new JSONObject();

            allApi.getApiCall(NetworkProvidersListResponse.class, submitData);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);

                    NetworkProvidersListResponse npResponse = (NetworkProvidersListResponse) response.body();
                    // A null body only hides progress; nothing else is reported.
                    if (npResponse != null && !npResponse.getIsError()) {
                        // Clears the old list object, then replaces the reference with the list
                        // from the response.
                        networkProviderList.clear();
                        networkProviderList = npResponse.getNetworkProviders();
                        int providerListSize = networkProviderList.size();
                        // An empty list raises "No data found" and leaves networkProvidersLive
                        // unchanged.
                        if (providerListSize > 0) {

                            // For example, three providers give a three-element name array in
                            // response order, which is then published to the spinner.
                            networkProviders = new String[providerListSize];
                            for (int i = 0; i < networkProviderList.size(); i++) {
                                networkProviders[i] = networkProviderList.get(i).getNetworkProvider();
                            }
                            networkProvidersLive.setValue(networkProviders);

                        } else
                            showMsg.setValue("No data found");

                    } else if (npResponse != null)
						showMsg.setValue(npResponse.getErrorMessage());

                }

                @Override
                public void onFailure(Throwable t)
                {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else
                        showMsg.setValue(t.getMessage());
                }
            });

        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

}
