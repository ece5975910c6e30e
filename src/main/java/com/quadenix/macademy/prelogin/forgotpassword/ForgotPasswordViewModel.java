/*
 * Sends a forgot-password request for one email address and turns the reply into dialog content
 * and flags that the screen observes. callForgotPassword raises showProgress, builds a JSON body
 * with the address, starts the call and registers a callback. Each callback lowers showProgress
 * and then sets exactly one of showErrMsg or showNoInternet. mailSentSuccess is set to true only
 * when the user confirms the success dialog.
 */
package com.quadenix.macademy.prelogin.forgotpassword;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.ForgotPasswordResponse;
import com.quadenix.macademy.application.PreLoginBaseViewModel;

import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ForgotPasswordViewModel extends PreLoginBaseViewModel {

    /**
     * Observed by ForgotPasswordActivity, which finishes on any value.
     */
    private MutableLiveData<Boolean> mailSentSuccess = new MutableLiveData<>();

    private Context forgotContext;
    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
        // Holds the Application rather than an Activity, so string lookups do not depend on a
        // screen that may be destroyed.
        forgotContext = application;
    }

    public MutableLiveData<Boolean> getMailSentSuccess() {
        return mailSentSuccess;
    }

    void callForgotPassword(String emailAddress){
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            // The request body carries the address under the key "emailID".
            jsonObject.put("emailID",emailAddress);
            allApi.getApiCall(ForgotPasswordResponse.class,jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) response.body();
                    // A null body, which Retrofit gives for a non-2xx status, falls through to the
                    // generic something-wrong message.
                    if (forgotPasswordResponse != null){
                        if (!forgotPasswordResponse.getIsError()){
                            errorMessage.setErrorTitle(forgotContext.getString(R.string.success));
                            errorMessage.setErrorMsg(forgotContext.getString(R.string.instruction_sent_successfully));
                            // Only the positive button leads on: it dismisses the dialog and sets
                            // mailSentSuccess, which makes the activity finish.
                            errorMessage.setPositiveClickListener((dialog, which) -> {
                                dialog.dismiss();
                                mailSentSuccess.setValue(true);
                            });
                        }else {
                            errorMessage = new ErrorMessage();
                            // The response's error code and message are passed to
                            // getAppErrorMessage, which chooses the text shown.
                            errorMessage.setErrorMsg(getAppErrorMessage(forgotPasswordResponse.getErrorCode(),forgotPasswordResponse.getErrorMessage()));
                        }
                        showErrMsg.setValue(errorMessage);
                    }else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(forgotContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(forgotContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    showProgress.setValue(false);
                    // UnknownHostException means the host name could not be resolved, as happens
                    // with no network, so the no-internet flag is raised in place of an error
                    // dialog.
                    if (failure instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(forgotContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(forgotContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
