/*
 * Holds the sign-up logic for the register screen. callRegisterUserApi sends email, user name and
 * password as a JSON body and maps the callback onto LiveData the activity observes:
 * registerSuccess on success, and showErrMsg or showNoInternet on failure. showProgress is
 * switched on before the call and off in every outcome. On success it stores the returned email
 * under two preference keys, together with the user id. It also owns the password eye toggle,
 * whose checked state is posted to passwordVisibility and whose icon follows that state.
 */
package com.quadenix.macademy.prelogin.register;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.SignUpResponse;
import com.quadenix.macademy.application.PreLoginBaseViewModel;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;

import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Response;

public class RegisterViewModel extends PreLoginBaseViewModel {

    private MutableLiveData<Boolean> registerSuccess = new MutableLiveData<>();

    private MutableLiveData<Boolean> passwordVisibility = new MutableLiveData<>();

    /**
     * Holds the Application context rather than an activity, so keeping it here does not keep a
     * screen alive. It is used only for string lookups.
     */
    private Context registerContext;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
        registerContext = application;
    }

    public MutableLiveData<Boolean> getRegisterSuccess() {
        return registerSuccess;
    }

    public MutableLiveData<Boolean> getPasswordVisibility() {
        return passwordVisibility;
    }

    void callRegisterUserApi(String email, String userName, String password) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emailId", email);
            jsonObject.put("userName", userName);
            jsonObject.put("password", password);
            allApi.getApiCall(SignUpResponse.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack<SignUpResponse>() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    SignUpResponse resp = (SignUpResponse) response.body();
                    // A null body is treated like any generic failure and gets the "something
                    // wrong" title and text.
                    if (resp != null) {
                        // Server-side errors arrive as a successful response with isError set. The
                        // message is resolved from the error code, with the server text passed as
                        // a string, which becomes "null" when absent.
                        if (!resp.getIsError()) {
                            preferencesManager.setStringValue(registerContext.getString(R.string.prefs_register_email_id), resp.getEmailId());
                            preferencesManager.setStringValue(registerContext.getString(R.string.prefs_email_id), resp.getEmailId());
                            // The numeric user id is stored in its decimal string form.
                            preferencesManager.setStringValue(registerContext.getString(R.string.prefs_learner_id), "" + resp.getUserID());
                            registerSuccess.setValue(true);
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorMsg(getAppErrorMessage(resp.getErrorCode(), "" + resp.getErrorMessage()));
                            showErrMsg.setValue(errorMessage);
                        }
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(registerContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(registerContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // UnknownHostException, raised when the host name cannot be resolved, for
                    // example with no network, shows the no-internet state. Every other failure
                    // shows the generic error.
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(registerContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(registerContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception ex) {
            // An exception while building the body or starting the call turns progress off but
            // shows no message to the user.
            showProgress.setValue(false);
            ex.printStackTrace();
        }
    }

    private Drawable getPasswordVisibleIcon() {
        return getIconDrawable(BilyakIconfont.Icon._eye, R.color.colorAppHintGray);
    }

    private Drawable getPasswordHideIcon() {
        return getIconDrawable(BilyakIconfont.Icon._eye_slash, R.color.colorAppHintGray);
    }

    /**
     * The toggle starts hidden with the eye-slash icon, and the activity's text watcher shows it
     * once text is entered. Each check change posts the new state and swaps the icon: eye for
     * visible, eye-slash for hidden.
     */
    void setCbPasswordProperties(CheckBox cbPasswordVisible) {
        cbPasswordVisible.setButtonDrawable(getPasswordHideIcon());
        cbPasswordVisible.setVisibility(View.GONE);
        cbPasswordVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                passwordVisibility.setValue(b);
                if (b) cbPasswordVisible.setButtonDrawable(getPasswordVisibleIcon());
                else cbPasswordVisible.setButtonDrawable(getPasswordHideIcon());
            }
        });
    }
}
