/*
 * Drives the login screen: it supplies icon drawables for the password-visibility and remember-me
 * checkboxes and runs the login request. The activity observes passwordVisibility and loginSuccess
 * from this class, plus showProgress, showErrMsg and showNoInternet, which come from
 * PreLoginBaseViewModel. callLoginResponseApi sends the username and password through the
 * inherited allApi and reacts in a callback. A successful response writes the learner's session,
 * profile, language and subscription details to preferencesManager and then emits loginSuccess
 * true. Error codes 3 (not subscribed) and 46 (expired) store part of the learner's data and show
 * a dialog whose positive button opens SelectPaymentModeActivity. Failures show a no-internet
 * signal or a generic error.
 */
package com.quadenix.macademy.prelogin.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.encriptionalgorithms.EncryptData;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.login.LoggingLearner;
import com.quadenix.macademy.api.models.login.LoginResponse;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.application.PreLoginBaseViewModel;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.iconics.IconicsDrawable;

import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Response;

public class LoginViewModel extends PreLoginBaseViewModel {

    /**
     * Updated only by the checkbox listener in setCbPasswordProperties; true means the password
     * should be shown, and it stays unset until the first toggle.
     */
    private MutableLiveData<Boolean> passwordVisibility = new MutableLiveData<>();
    /**
     * Set to true after a login is accepted and to false on an error response; it is not set when
     * the body is null or the call fails.
     */
    private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    /**
     * Holds the application context, not an activity, so it can outlive screen rotations; it is
     * used for strings and dimensions.
     */
    private Context loginContext;


    public LoginViewModel(@NonNull Application application) {
        super(application);
        loginContext = application;
    }

    MutableLiveData<Boolean> getPasswordVisibility() {
        return passwordVisibility;
    }

    /* Method to get password visible icon. It return eye icon. */
    private Drawable getPasswordVisibleIcon() {
        // getIconDrawable is inherited; both password icons use the same hint-gray colour, so only
        // the glyph changes between states.
        return getIconDrawable(BilyakIconfont.Icon._eye, R.color.colorAppHintGray);
    }

    /* Method to get password hide icon. it return cross eye icon. */
    private Drawable getPasswordHideIcon() {
        return getIconDrawable(BilyakIconfont.Icon._eye_slash, R.color.colorAppHintGray);
    }

    /* Method to get checked state of Remember Me checkbox. */
    Drawable getRememberMeChecked() {
        // The checked icon is yellow and the unchecked one gray; both are sized to the _3sdp
        // dimension in pixels, so the two states line up.
        IconicsDrawable remember = getIconDrawable(BilyakIconfont.Icon._checkbox_selected, R.color.colorAppTextColorYellow);
        remember.sizePx(loginContext.getResources().getDimensionPixelSize(R.dimen._3sdp));
        return remember;
    }

    /* Method to get not checked state of Remember Me checkbox. */
    Drawable getRememberMeUnChecked() {
        IconicsDrawable remember = getIconDrawable(BilyakIconfont.Icon._checkbox, R.color.colorAppHintGray);
        remember.sizePx(loginContext.getResources().getDimensionPixelSize(R.dimen._3sdp));
        return remember;
    }

    /* Method to set state of Password. */
    void setCbPasswordProperties(CheckBox cbPasswordVisible) {
        // Starts with the eye-slash icon and GONE visibility; nothing in this class makes the
        // toggle visible again.
        cbPasswordVisible.setButtonDrawable(getPasswordHideIcon());
        cbPasswordVisible.setVisibility(View.GONE);
        cbPasswordVisible.setOnCheckedChangeListener((compoundButton, b) -> {
            // The checked state is published before the icon is swapped. For example, ticking the
            // box emits true and shows the open-eye icon, and unticking emits false and restores
            // the eye-slash icon.
            passwordVisibility.setValue(b);
            if (b) {
                cbPasswordVisible.setButtonDrawable(getPasswordVisibleIcon());
            } else {
                cbPasswordVisible.setButtonDrawable(getPasswordHideIcon());
            }
        });
    }

    /* Method to check email address and password match with server's response */
    void callLoginResponseApi(final Activity activity, String emailId, String password, boolean isRemember, boolean isVirtual) {
        try {
            // The progress indicator turns on before the request; the callback's branches (other
            // than a null body) and the catch block turn it off again.
            showProgress.setValue(true);
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("username", emailId);
            jsonRequest.put("password", password);
            allApi.getApiCall(LoginResponse.class, jsonRequest);
            allApi.setApiCallBack(new ApiCallBack<LoginResponse>() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    // A null body goes to the generic something-wrong dialog at the end and leaves
                    // loginSuccess unchanged.
                    LoginResponse loginResponses = (LoginResponse) response.body();
                    if (loginResponses != null) {
                        // A login is accepted either when isError is false, or on the
                        // virtual-classroom path when the code is 3 or 46. For example, isVirtual
                        // true with code 46 logs in, while isVirtual false with code 46 falls to
                        // the expired dialog.
                        if (!loginResponses.getIsError() || (isVirtual && (loginResponses.getErrorCode() == 3 || loginResponses.getErrorCode() == 46))) {
                            LoggingLearner loggingLearner = loginResponses.getLoggingLearner();
                            preferencesManager.setBooleanValue(loginContext.getString(R.string.intent_is_login), true);
                            // The token is the result of EncryptData.encryptJava applied to the
                            // learner's username and password from the response.
                            preferencesManager.setStringValue("token", EncryptData.encryptJava(loggingLearner.getUserName(), loggingLearner.getPassword()));
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_learner_id), "" + loggingLearner.getLearnerId());
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_first_name), loggingLearner.getFirstName());
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_last_name), loggingLearner.getLastName());
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_email_id), loggingLearner.getEmail());
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_register_email_id), loggingLearner.getEmail());
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_contact_no), loggingLearner.getContactNo());
                            // Reconciles the stored language with the server's. Stored "en-US"
                            // with server "fr-FR" keeps "en-US" and sets language-changed to true.
                            // Matching values store the server value with the flag false. With no
                            // stored value the server value wins and the flag is false.
                            String language = preferencesManager.getStringValue(loginContext.getString(R.string.prefs_language));
                            if (loggingLearner.getLanguageId() != null) {
                                String strBeforeLanguage = loggingLearner.getLanguageId().toString().trim();
                                if (language != null) {
                                    if (!strBeforeLanguage.trim().equalsIgnoreCase(language.trim())) {
                                        preferencesManager.setStringValue(loginContext.getString(R.string.prefs_language), language);
                                        preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_language_changed), true);
                                    } else {
                                        preferencesManager.setStringValue(loginContext.getString(R.string.prefs_language), strBeforeLanguage);
                                        preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_language_changed), false);
                                    }
                                } else {
                                    preferencesManager.setStringValue(loginContext.getString(R.string.prefs_language), strBeforeLanguage);
                                    preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_language_changed), false);
                                }
                            } else {
                                // When the server sends no language, the stored value is kept, or
                                // "en-US" is used if there is none, and the changed flag is always
                                // set to true.
                                if (language != null) {
                                    preferencesManager.setStringValue(loginContext.getString(R.string.prefs_language), language);
                                } else {
                                    preferencesManager.setStringValue(loginContext.getString(R.string.prefs_language), "en-US");
                                }
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_language_changed), true);
                            }
                            preferencesManager.setStringValue(loginContext.getString(R.string.prefs_username), loggingLearner.getUserName());
                            // A null isSubscribed is stored as false instead of being unboxed.
                            if (loggingLearner.getIsSubscribed() != null) {
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_subscribed), loggingLearner.getIsSubscribed());
                            } else {
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_subscribed), false);
                            }
                            // The same 3 or 46 case that let a virtual-classroom login through is
                            // recorded as an invalid subscription; every other accepted login
                            // stores true.
                            if (isVirtual && (loginResponses.getErrorCode() == 3 || loginResponses.getErrorCode() == 46)) {
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_subscription_valid), false);
                            } else {
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_subscription_valid), true);
                            }
                            preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_is_remember), isRemember);
                            // When remember is off, the saved credentials are overwritten with
                            // empty strings instead of being left from an earlier login.
                            if (isRemember) {
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_remember_username), loggingLearner.getUserName());
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_remember_password), loggingLearner.getPassword());
                            } else {
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_remember_username), "");
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_remember_password), "");
                            }
                            // Emitted only after every preference above is written, so observers
                            // that read preferences see the new session.
                            loginSuccess.setValue(true);
                        } else {
                            // errorMessage is an inherited field and is replaced on each error
                            // response.
                            errorMessage = new ErrorMessage();
                            // For a not-subscribed account, the learner's email and id are stored,
                            // and the remember choice goes to prefs_temp_is_remember instead of
                            // prefs_is_remember.
                            if (loginResponses.getErrorCode() == 3) {
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_email_id), "" + loginResponses.getLoggingLearner().getEmail());
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_temp_is_remember), isRemember);
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_learner_id), "" + loginResponses.getLoggingLearner().getLearnerId());
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_register_email_id), "" + loginResponses.getLoggingLearner().getEmail());
                                errorMessage.setErrorTitle(loginContext.getString(R.string.title_not_subscribed));
                                errorMessage.setErrorMsg(loginContext.getString(R.string.not_subscribed_desc));
                                errorMessage.setPositiveText(loginContext.getString(R.string.label_continue));
                                errorMessage.setNegativeClickListener((dialog, which) -> dialog.dismiss());
                            } else if (loginResponses.getErrorCode() == 46) {
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_email_id), "" + loginResponses.getLoggingLearner().getEmail());
                                preferencesManager.setBooleanValue(loginContext.getString(R.string.prefs_temp_is_remember), isRemember);
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_learner_id), "" + loginResponses.getLoggingLearner().getLearnerId());
                                preferencesManager.setStringValue(loginContext.getString(R.string.prefs_register_email_id), "" + loginResponses.getLoggingLearner().getEmail());
                                errorMessage.setErrorTitle(loginContext.getString(R.string.title_your_subscription_expired));
                                errorMessage.setErrorMsg(loginContext.getString(R.string.your_subscription_expired_desc));
                                errorMessage.setPositiveText(loginContext.getString(R.string.label_continue));
                                errorMessage.setNegativeClickListener((dialog, which) -> dialog.dismiss());
                            } else {
                                // Other codes get only a message built by getAppErrorMessage; no
                                // title or positive text is set here.
                                errorMessage.setErrorMsg(getAppErrorMessage(loginResponses.getErrorCode(), loginResponses.getErrorMessage()));
                            }
                            // The positive button opens SelectPaymentModeActivity with
                            // isRenewMyAccount false for code 3 and true for code 46, and only
                            // dismisses the dialog for any other code.
                            errorMessage.setPositiveClickListener((dialog, which) -> {
                                dialog.dismiss();
                                if (loginResponses.getErrorCode().equals(3)) {
                                    Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                                    intent.putExtra("isRenewMyAccount", false);
                                    ((PreLoginBaseActivity) activity).startActivityForIntent(intent);
                                } else if (loginResponses.getErrorCode().equals(46)) {
                                    Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                                    intent.putExtra("isRenewMyAccount", true);
                                    ((PreLoginBaseActivity) activity).startActivityForIntent(intent);
                                } else {
                                    dialog.dismiss();
                                }
                            });
                            // loginSuccess false is emitted before the dialog, so an observer sees
                            // the failed state first.
                            loginSuccess.setValue(false);
                            showErrMsg.setValue(errorMessage);
                        }

                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(loginContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(loginContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // postValue can be called from any thread but is applied later on the main
                    // thread, unlike the setValue calls elsewhere in this method.
                    showProgress.postValue(false);
                    // An unknown host is reported as no internet; any other throwable shows the
                    // generic something-wrong dialog.
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(loginContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(loginContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // This catches failures while building or sending the request, such as a JSONException
            // from put; progress is hidden but no error message is emitted.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * The activity observes this to react to login results; it stays unset until a response with a
     * non-null body arrives.
     */
    MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }
}
