/*
 * Backs the post-login settings screen: it loads the learner's profile, areas of expertise and
 * language, and sends profile, password, language and expertise changes through the shared allApi
 * helper. Subscription renewal is switched on or off through a Retrofit client built here. Results
 * reach the view only through the LiveData fields declared below. The progress, dialog and offline
 * signals it sets (showProgress, showErrMsg, showNoInternet, errorMessage), along with
 * preferencesManager, allApi and dbRepository, are not declared here and are inherited through
 * PostLoginBaseViewModel. Widget listeners wired here feed user input back into these fields or
 * straight into network calls, while preferences supply the learner id, the stored language and
 * cached profile values that requests and fallbacks read.
 */
package com.quadenix.macademy.postlogin.settings;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;
import com.quadenix.macademy.api.models.profile.Learner;
import com.quadenix.macademy.api.models.settings.AreaOfExpertiseResponse;
import com.quadenix.macademy.api.models.settings.AreaOfExpertiseWithIsSelected;
import com.quadenix.macademy.api.models.settings.ChangePassword;
import com.quadenix.macademy.api.models.settings.SaveLanguageSetting;
import com.quadenix.macademy.api.models.settings.UpdateAreaOfExpertise;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.FetchCustomerResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.PayStackApiServices;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.SubscriptionEnableDisable;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.custom.SingleLiveEvent;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsViewModel extends PostLoginBaseViewModel {

    //Data Models
    private MutableLiveData<Boolean> renewalStatus = new MutableLiveData<>();
    /**
     * Set false when the expertise list loads. Set true when the server flags an error or the host
     * cannot be resolved. Any other failure leaves it as it was.
     */
    private MutableLiveData<Boolean> noAreaOfExpertise = new MutableLiveData<>();
    private MutableLiveData<Boolean> oldPasswordVisibility = new MutableLiveData<>();
    private MutableLiveData<Boolean> newPasswordVisibility = new MutableLiveData<>();
    /**
     * Carries the server's isError flag from updateAreaOfExpertise, so true means the update
     * failed and false means it succeeded.
     */
    private MutableLiveData<Boolean> areaOfExpertiseUpdate = new MutableLiveData<>();
    private MutableLiveData<String> firstName = new MutableLiveData<>();
    private MutableLiveData<String> lastName = new MutableLiveData<>();
    private MutableLiveData<String> email = new MutableLiveData<>();
    /**
     * Current language code. It is set from a checked radio button's tag, from stored preferences
     * (defaulting to en-US), or back to the stored preference when the confirm dialog is
     * cancelled.
     */
    private SingleLiveEvent<String> language = new SingleLiveEvent<String>();
    /**
     * Receives a code only when a language should take effect. That happens after the server
     * accepts it in makeChangeLanguageRequest, or after the user presses Continue on the mismatch
     * dialog in getUserDetails.
     */
    private MutableLiveData<String> changeLanguage = new MutableLiveData<>();
    /**
     * Holds the learner's password update date, or the account creation date when no update date
     * exists.
     */
    private MutableLiveData<String> lastPasswordChange = new MutableLiveData<>();
    /**
     * Subscription end date as text, produced by DateConvertors from the learner's date.
     */
    private MutableLiveData<String> lastSubscriptionDate = new MutableLiveData<>();
    /**
     * Server-supplied topics, each carrying its own selected flag. The list is replaced with an
     * empty one when the server reports an error.
     */
    private MutableLiveData<List<AreaOfExpertiseWithIsSelected>> areaOfExpertiseList = new MutableLiveData<>();

    //Application Context
    private Context settingsContext;

    //Constructor
    public SettingsViewModel(@NonNull Application application) {
        super(application);
        // Stored as the Application context; every string, colour, dimension and preference key
        // lookup in this class goes through it.
        this.settingsContext = application;
    }

    //Getters for Data Models
    public MutableLiveData<String> getLastSubscriptionDate() {
        return lastSubscriptionDate;
    }
    MutableLiveData<Boolean> getNoAreaOfExpertise() {
        return noAreaOfExpertise;
    }
    public MutableLiveData<String> getChangeLanguage() {
        return changeLanguage;
    }
    MutableLiveData<String> getLastPasswordChange() {
        return lastPasswordChange;
    }
    MutableLiveData<Boolean> getRenewalStatus() {
        return renewalStatus;
    }
    MutableLiveData<Boolean> getAreaOfExpertiseUpdate() {
        return areaOfExpertiseUpdate;
    }
    MutableLiveData<List<AreaOfExpertiseWithIsSelected>> getAreaOfExpertiseList() {
        return areaOfExpertiseList;
    }
    public SingleLiveEvent<String> getLanguage() {
        return language;
    }
    MutableLiveData<String> getFirstName() {
        return firstName;
    }
    MutableLiveData<String> getLastName() {
        return lastName;
    }
    MutableLiveData<String> getEmail() {
        return email;
    }
    MutableLiveData<Boolean> getOldPasswordVisibility() {
        return oldPasswordVisibility;
    }
    MutableLiveData<Boolean> getNewPasswordVisibility() {
        return newPasswordVisibility;
    }


    //Icons
    private Drawable getPasswordVisibleIcon() {
        // Eye icon used while a password box is checked (text shown). The slashed eye below marks
        // the hidden state.
        return getIconDrawable(BilyakIconfont.Icon._eye, R.color.colorSettingScreenText);
    }
    private Drawable getPasswordHideIcon() {
        return getIconDrawable(BilyakIconfont.Icon._eye_slash, R.color.colorSettingScreenText);
    }
    private Drawable getRememberMeChecked() {
        IconicsDrawable iconicsDrawable = getIconDrawable
                (BilyakIconfont.Icon._checkbox_selected, R.color.colorProgressGreen);
        // The three checkbox icons are all sized to the _3sdp dimension, so checked and unchecked
        // states draw at the same size.
        iconicsDrawable.sizePx(settingsContext.getResources().getDimensionPixelSize(R.dimen._3sdp));
        return iconicsDrawable;
    }
    private Drawable getRememberMeCheckedYellow() {
        // Same checked icon tinted with the app's yellow; used only by
        // setRadioButtonPropertiesForChangLanguage.
        IconicsDrawable iconicsDrawable = getIconDrawable (BilyakIconfont.Icon._checkbox_selected, R.color.colorAppYellow);
        iconicsDrawable.sizePx(settingsContext.getResources().getDimensionPixelSize(R.dimen._3sdp));
        return iconicsDrawable;
    }
    private Drawable getRememberMeUnChecked() {
        IconicsDrawable iconicsDrawable = getIconDrawable(
                BilyakIconfont.Icon._checkbox, R.color.colorAppHintGray);
        iconicsDrawable.sizePx(settingsContext.getResources().getDimensionPixelSize(R.dimen._3sdp));
        return iconicsDrawable;
    }


    //Set Radio Buttons Properties for set language section
    void setRadioButtonProperties(RadioButton radioButton){
        // Starts with the unchecked icon, and the listener swaps the drawable on every state
        // change. When a button becomes checked, its tag text becomes the new language value, so
        // each button's tag must hold a code such as en-US; a null tag throws inside the listener.
        radioButton.setButtonDrawable(getRememberMeUnChecked());
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                Log.d("Checked ", buttonView.getText()+" "+buttonView.getTag());
                Drawable iconicsDrawable = getRememberMeChecked();
                radioButton.setButtonDrawable(iconicsDrawable);
                language.setValue(buttonView.getTag().toString());
            } else {
                radioButton.setButtonDrawable(getRememberMeUnChecked());
            }
        });
    }


    /**
     * Same behaviour as setRadioButtonProperties except that the checked icon is yellow rather
     * than green. Both write the same language field.
     */
    public void setRadioButtonPropertiesForChangLanguage(RadioButton radioButton){
        radioButton.setButtonDrawable(getRememberMeUnChecked());
        radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                Log.d("Checked ", buttonView.getText()+" "+buttonView.getTag());
                Drawable iconicsDrawable = getRememberMeCheckedYellow();
                radioButton.setButtonDrawable(iconicsDrawable);
                language.setValue(buttonView.getTag().toString());
            } else {
                radioButton.setButtonDrawable(getRememberMeUnChecked());
            }
        });
    }


    //Set Check Box properties for old and new password
    void setPasswordProperties(CheckBox passwordCheckBox){
        // Starts with the hidden-eye icon and the box itself gone, so it stays invisible until
        // something else changes its visibility.
        passwordCheckBox.setButtonDrawable(getPasswordHideIcon());
        passwordCheckBox.setVisibility(View.GONE);
        passwordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // One listener serves both boxes. The box whose id is cbNewPassVisible drives
            // newPasswordVisibility, and any other box drives oldPasswordVisibility.
            if(buttonView.getId() == R.id.cbNewPassVisible){
                newPasswordVisibility.setValue(isChecked);
            } else {
                oldPasswordVisibility.setValue(isChecked);
            }
            if(isChecked){
                buttonView.setButtonDrawable(getPasswordVisibleIcon());
            } else {
                buttonView.setButtonDrawable(getPasswordHideIcon());
            }
        });
    }

    //Get Profile Details
    void getLearnerProfileDetails() {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            // Read once and used both as the request body and as the key for the local lookup in
            // the callback.
            String learnerId = preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_learner_id));
            jsonObject.put("learnerId", learnerId);
            allApi.getLearnerDetails(GetLearnerByIdResponse.class, jsonObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class caller, Boolean isCallSuccess) {
                    showProgress.setValue(false);
                    // The callback carries only a caller class and a success flag, so the learner
                    // is read back from the local repository. Fields are filled only when the
                    // caller is GetLearnerByIdResponse, the call succeeded and a local record
                    // exists; in every other case they stay as they were.
                    Learner learner = dbRepository.getLocalLearnerDetails(learnerId);
                    if(caller == GetLearnerByIdResponse.class) {
                        if (isCallSuccess) {
                            if (learner != null) {
                                // The subscribed flag is cached in preferences before the screen
                                // fields are filled from the same learner.
                                preferencesManager.setBooleanValue(settingsContext.getString(R.string.prefs_is_subscribed), learner.getIsSubscribed());
                                getUserDetails(learner);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failed call only hides progress; no dialog or offline signal is raised
                    // here.
                    showProgress.setValue(false);
                }
            });
        }
        catch (Exception e){
            // Catches the JSONException that put can declare and anything thrown while starting
            // the request.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    //Method to set the values for all the settings tabs
    private void getUserDetails(Learner learner){
        // Used when no language is stored; getLocalLanguage applies the same en-US default.
        String currentLanguage = "en-US";
        if(!preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_language)).equalsIgnoreCase("")){
            currentLanguage = preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_language));
        }
        if (learner != null) {
            // Password date falls back to the creation date, so lastPasswordChange always gets a
            // value from the learner.
            if(learner.getPasswordUpdatedOn()!=null) {
                lastPasswordChange.setValue(learner.getPasswordUpdatedOn());
            }
            else {
                lastPasswordChange.setValue(learner.getCreatedOn());
            }
            // A missing subscription flag is treated as not subscribed.
            if(learner.getIsSubscribed()!=null) {
                renewalStatus.setValue(learner.getIsSubscribed());
            }
            else {
                renewalStatus.setValue(false);
            }
            firstName.setValue(learner.getFirstName());
            lastName.setValue(learner.getLastName());
            email.setValue(learner.getEmail());
            lastSubscriptionDate.setValue(DateConvertors.getStringFromDate(learner.getSubscriptionEndDate()));
            // The dialog appears only when the server's language id is non-empty and, once trimmed
            // and compared ignoring case, differs from the current code. For example, a server
            // value of "fr-FR " against stored "en-US" raises it, while "EN-us" matches and falls
            // through to setting language.
            if(learner.getLanguageId() != null && !learner.getLanguageId().equalsIgnoreCase("") && !learner.getLanguageId().trim().equalsIgnoreCase(currentLanguage))
            {
                errorMessage = new ErrorMessage();
                errorMessage.setErrorTitle(settingsContext.getString(R.string.language_change_title));
                errorMessage.setErrorMsg(settingsContext.getString(R.string.language_change_detected));
                errorMessage.setPositiveText(settingsContext.getString(R.string.label_continue));
                errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Continue only posts the server's trimmed code to changeLanguage. The
                        // language preference is not written on this path.
                        changeLanguage.setValue(learner.getLanguageId().trim());
                    }
                });
                showErrMsg.setValue(errorMessage);
            }
            else {
                // When the server and local language agree, or the server has none, the screen
                // shows the local choice.
                language.setValue(currentLanguage);
            }

        } else{
            firstName.setValue(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_first_name)));
            lastName.setValue(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_last_name)));
            email.setValue(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_email_id)));
            language.setValue(currentLanguage);
            lastPasswordChange.setValue(settingsContext.getString(R.string.no_data_available));
            renewalStatus.setValue(preferencesManager.getBooleanValue(settingsContext.getString(R.string.prefs_is_subscribed)));
        }
    }

    //Get Area of expertise
    void getAreaOfExpertise(){
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue
                    (settingsContext.getString(R.string.prefs_learner_id)));
            // allApi is shared by every request method in this class, and each method installs its
            // own callback through setApiCallBack.
            allApi.getApiCall(AreaOfExpertiseResponse.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    try{
                        // A body of any other type, or a null body, only hides progress.
                        if(response.body() instanceof AreaOfExpertiseResponse){
                            AreaOfExpertiseResponse areaOfExpertiseResponse = (AreaOfExpertiseResponse) response.body();
                            if(areaOfExpertiseResponse != null){
                                if(!areaOfExpertiseResponse.getIsError()){
                                    noAreaOfExpertise.setValue(false);
                                    areaOfExpertiseList.setValue(areaOfExpertiseResponse.getAreaOfExpertiseWithIsSelected());
                                } else {
                                    // An error response empties the list, marks the section empty
                                    // and shows the server's own message text.
                                    areaOfExpertiseList.setValue(new ArrayList<>());
                                    noAreaOfExpertise.setValue(true);
                                    errorMessage.setErrorMsg(areaOfExpertiseResponse.getErrorMessage());
                                    showErrMsg.setValue(errorMessage);
                                }
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // Only an unresolved host counts as offline and marks the section empty. Other
                    // failures show the generic dialog and leave noAreaOfExpertise unchanged.
                    if(t instanceof UnknownHostException){
                        noAreaOfExpertise.setValue(true);
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    //Save the changed profile details to the server
    void updateProfile(String firstName, String lastName, String emailId){
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue
                    (settingsContext.getString(R.string.prefs_learner_id)));
            jsonObject.put("firstName", firstName);
            jsonObject.put("lastName",lastName);
            jsonObject.put("emailId",emailId);
            // Profile edits use ChangePassword as the request class. The response is read as a
            // ChangePassword for its isError flag and message fields.
            allApi.getApiCall(ChangePassword.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    ChangePassword changePassword = (ChangePassword)response.body();
                    errorMessage = new ErrorMessage();
                    // Cached names change only after the server accepts the edit, so a rejected
                    // save leaves preferences untouched.
                    if (!changePassword.getIsError()) {
                        preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_first_name), firstName);
                        preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_last_name), lastName);
                        // An empty email is still sent but is not cached, keeping the stored login
                        // and registration emails. A non-empty one replaces both.
                        if(!emailId.equalsIgnoreCase("")) {
                            preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_email_id), emailId);
                            preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_register_email_id), emailId);
                        }
                        // Only the success dialog gets a title; the error dialog carries the
                        // server's message alone.
                        errorMessage.setErrorTitle("Success");
                        errorMessage.setErrorMsg(changePassword.getSuccessMessage());
                    } else {
                        errorMessage.setErrorMsg(changePassword.getErrorMessage());
                    }
                    showErrMsg.setValue(errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if(t instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }
        catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    //Update Password
    void updatePassword(String oldPass, String newPass){
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue
                    (settingsContext.getString(R.string.prefs_learner_id)));
            jsonObject.put("oldPassword", oldPass);
            jsonObject.put("newPassword",newPass);
            allApi.getApiCall(ChangePassword.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    ChangePassword changePassword = (ChangePassword)response.body();
                    errorMessage = new ErrorMessage();
                    if (!changePassword.getIsError()) {
                        // The remembered password is replaced only when remember-me is on, so
                        // stored credentials match the new password after a successful change.
                        if (preferencesManager.getBooleanValue(settingsContext.getString(R.string.prefs_is_remember))) {
                            preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_remember_password), newPass.trim());
                        }
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.success));
                        errorMessage.setErrorMsg(changePassword.getSuccessMessage());
                    } else {
                        errorMessage.setErrorMsg(changePassword.getErrorMessage());
                    }
                    showErrMsg.setValue(errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if(t instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }
        catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }


    //Update the selected language. Confirm if language changed
    public void updateLanguage(String selectedLanguage, boolean confirm){
        try {
            // With confirm, nothing is saved until OK is pressed, which sends the request. Cancel
            // resets language to the stored preference, which is an empty string if none was ever
            // saved.
            if(confirm){
                errorMessage = new ErrorMessage();
                errorMessage.setErrorTitle(settingsContext.getString(R.string.language_change_title));
                errorMessage.setErrorMsg(settingsContext.getString(R.string.language_change_confirm));
                errorMessage.setPositiveText(settingsContext.getString(R.string.label_ok));
                errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        makeChangeLanguageRequest(selectedLanguage);
                    }
                });
                errorMessage.setNegativeText(settingsContext.getString(R.string.cancel));
                errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        language.setValue(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_language)));
                    }
                });
                showErrMsg.setValue(errorMessage);
            } else {
                // Without confirm, the choice is saved only locally and the changed flag is set.
                // makeChangeLanguageRequest clears that flag once the server accepts a language,
                // so true means chosen here but not yet sent.
                preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_language), selectedLanguage);
                preferencesManager.setBooleanValue(settingsContext.getString(R.string.prefs_is_language_changed), true);
            }
        }
        catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }


    //Save the selected language on the server and apply it locally on success
    public void makeChangeLanguageRequest(String selectedLanguage){
        try{
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            // The request carries the chosen code under userLanguage together with the learner id
            // from preferences.
            jsonObject.put("userLanguage",selectedLanguage);
            jsonObject.put("learnerId", preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_learner_id)));
            allApi.getApiCall(SaveLanguageSetting.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    SaveLanguageSetting saveLanguageSetting = (SaveLanguageSetting)response.body();
                    // A null body is treated as a failure and shows the generic dialog.
                    if(saveLanguageSetting != null) {
                        if (!saveLanguageSetting.getIsError()) {
                            // The preference, the flag and changeLanguage change only after the
                            // server accepts. A rejected request shows the server's message and
                            // keeps the old language.
                            preferencesManager.setStringValue(settingsContext.getString(R.string.prefs_language), selectedLanguage);
                            preferencesManager.setBooleanValue(settingsContext.getString(R.string.prefs_is_language_changed), false);
                            changeLanguage.setValue(selectedLanguage);
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorMsg(saveLanguageSetting.getErrorMessage());
                            showErrMsg.setValue(errorMessage);
                        }
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if(t instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }
        catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    //Update Selected Area of Expertise
    void updateAreaOfExpertise(String topicIds){
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            // topicIds is sent exactly as the caller built the string; no splitting or validation
            // happens here.
            jsonObject.put("topicIds", topicIds);
            jsonObject.put("learnerId", preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_learner_id)));
            allApi.getApiCall(UpdateAreaOfExpertise.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    UpdateAreaOfExpertise updateAreaOfExpertise = (UpdateAreaOfExpertise) response.body();
                    // A null body only hides progress; nothing is posted to areaOfExpertiseUpdate
                    // and no dialog appears.
                    if(updateAreaOfExpertise != null)
                    {
                        // Posted before the dialog, for both outcomes, so observers see the result
                        // even if they ignore the message.
                        areaOfExpertiseUpdate.setValue(updateAreaOfExpertise.getIsError());
                        if(!updateAreaOfExpertise.getIsError()){
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(settingsContext.getString(R.string.success));
                            errorMessage.setErrorMsg(settingsContext.getString(R.string.area_updated_success));
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_area));
                        }
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if(t instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }
        catch (Exception e){
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }


    //Get the locally saved language preference
    public void getLocalLanguage()
    {
        // Stored code if any, otherwise en-US; this mirrors the default in getUserDetails.
        if(!preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_language)).equalsIgnoreCase(""))
            language.setValue(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_language)));
        else
            language.setValue("en-US");
    }


    //Enable/Disable subscription
    public void setCheckChangeListnerFor(SwitchView btnSwitchView)
    {
        try {
            // Every toggle, in either direction, immediately starts a request with the new state;
            // there is no confirmation step.
            btnSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchView view, boolean isChecked) {
                    enableDisableSubscription(isChecked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Enable/Disable subscription
    private void enableDisableSubscription(boolean isChecked)
    {
        try {
            showProgress.setValue(true);
            // The learner is read from local storage. If no record exists, the resulting exception
            // reaches the catch below, which reverts the switch and hides progress.
            Learner learner = dbRepository.getLocalLearnerDetails(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_learner_id)));
            String subscriptionCode = learner.getSubscriptionCode();
            String tokenForEmail = learner.getEmailToken();
            // Turning renewal on with no subscription code but a recorded transaction id is
            // refused locally. No request is made, renewalStatus goes back to off and an
            // explanatory message is shown.
            if(isChecked && subscriptionCode == null && learner.getTransactionId() != null){
                showProgress.setValue(false);
                renewalStatus.setValue(!isChecked);
                errorMessage = new ErrorMessage();
                errorMessage.setErrorMsg(settingsContext.getString(R.string.bank_subscription_message));
                showErrMsg.setValue(errorMessage);
            } else {
                SubscriptionEnableDisable subscriptionEnableDisable = new SubscriptionEnableDisable();
                subscriptionEnableDisable.setCode(subscriptionCode);
                subscriptionEnableDisable.setToken(tokenForEmail);

                // A fresh client is built for each toggle; see getRetrofitClient for headers and
                // base URL.
                PayStackApiServices retrofit = getRetrofitClient().create(PayStackApiServices.class);

                Call<FetchCustomerResponse> call;
                // The same payload of code and email token goes to the enable or the disable
                // endpoint, chosen by the new switch state.
                if (isChecked) {
                    call = retrofit.enableCustomerSubscription(subscriptionEnableDisable);
                } else {
                    call = retrofit.disableCustomerSubscription(subscriptionEnableDisable);
                }
                call.enqueue(new Callback<FetchCustomerResponse>() {
                    @Override
                    public void onResponse(Call<FetchCustomerResponse> call, Response<FetchCustomerResponse> response) {
                        showProgress.setValue(false);
                        // Only status 200 counts as a reply to read. Any other code, 201 included,
                        // goes to the error branch, which reverts the switch.
                        if (response.code() == 200) {
                            FetchCustomerResponse fetchCustomerResponse = response.body();
                            // A 200 with an empty body only hides progress and leaves the switch
                            // as the user set it.
                            if (fetchCustomerResponse != null) {
                                // On success renewalStatus is not touched, because the switch
                                // already shows the requested state. A false status reverts it to
                                // the previous state.
                                if (fetchCustomerResponse.getStatus()) {
                                    errorMessage = new ErrorMessage();
                                    errorMessage.setErrorTitle(settingsContext.getString(R.string.success));
                                    errorMessage.setErrorMsg(fetchCustomerResponse.getMessage());
                                    showErrMsg.setValue(errorMessage);
                                } else {
                                    renewalStatus.setValue(!isChecked);
                                    errorMessage = new ErrorMessage();
                                    errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                                    errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                                    showErrMsg.setValue(errorMessage);
                                }
                            }
                        } else {
                            renewalStatus.setValue(!isChecked);
                            errorMessage = new ErrorMessage();
                            try {
                                // The error body is parsed as JSON and its message field shown. A
                                // body that fails to read or is not JSON with a message falls back
                                // to the generic text.
                                String s = response.errorBody().string();
                                JSONObject jsonObjectMessage = new JSONObject(s);
                                errorMessage.setErrorMsg(jsonObjectMessage.getString("message"));
                            } catch (JSONException | IOException e) {
                                errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                                e.printStackTrace();
                            }
                            showErrMsg.setValue(errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<FetchCustomerResponse> call, Throwable t) {
                        // Any transport failure reverts the switch before the offline or generic
                        // message is shown.
                        renewalStatus.setValue(!isChecked);
                        showProgress.setValue(false);
                        if (t instanceof UnknownHostException) {
                            showNoInternet.setValue(true);
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                            errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                            showErrMsg.setValue(errorMessage);
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Reverts the switch and hides progress when anything above throws, for example a
            // missing local learner.
            renewalStatus.setValue(!isChecked);
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }
    private void disableSubscription(boolean isChecked)
    {
        try {
            showProgress.setValue(true);
            Learner learner = dbRepository.getLocalLearnerDetails(preferencesManager.getStringValue(settingsContext.getString(R.string.prefs_learner_id)));
            String subscriptionCode = learner.getSubscriptionCode();
            String tokenForEmail = learner.getEmailToken();

            SubscriptionEnableDisable subscriptionEnableDisable = new SubscriptionEnableDisable();
            subscriptionEnableDisable.setCode(subscriptionCode);
            subscriptionEnableDisable.setToken(tokenForEmail);

            PayStackApiServices retrofit = getRetrofitClient().create(PayStackApiServices.class);

            Call<FetchCustomerResponse> call = retrofit.disableCustomerSubscription(subscriptionEnableDisable);

            call.enqueue(new Callback<FetchCustomerResponse>() {
                @Override
                public void onResponse(Call<FetchCustomerResponse> call, Response<FetchCustomerResponse> response) {
                    showProgress.setValue(false);
                    if (response.code() == 200)
                    {
                        FetchCustomerResponse fetchCustomerResponse = response.body();
                        if(fetchCustomerResponse != null) {
                            if(fetchCustomerResponse.getStatus()) {
                                renewalStatus.setValue(isChecked);
                                errorMessage = new ErrorMessage();
                                errorMessage.setErrorTitle(settingsContext.getString(R.string.success));
                                errorMessage.setErrorMsg(settingsContext.getString(R.string.label_subscription_disabled));
                                showErrMsg.setValue(errorMessage);
                            } else {
                                renewalStatus.setValue(!isChecked);
                                errorMessage = new ErrorMessage();
                                errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                                errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                                showErrMsg.setValue(errorMessage);
                            }
                        }
                    }
                    else
                    {
                        renewalStatus.setValue(!isChecked);
                        errorMessage = new ErrorMessage();
                        try {
                            String s = response.errorBody().string();
                            JSONObject jsonObjectMessage = new JSONObject(s);
                            errorMessage.setErrorMsg(jsonObjectMessage.getString("message"));
                        } catch (JSONException | IOException e) {
                            errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                            e.printStackTrace();
                        }
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<FetchCustomerResponse> call, Throwable t) {
                    renewalStatus.setValue(!isChecked);
                    showProgress.setValue(false);
                    if(t instanceof UnknownHostException){
                        showNoInternet.setValue(true);
                    }
                    else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(settingsContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(settingsContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }
        catch (Exception e)
        {
            renewalStatus.setValue(!isChecked);
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    //Get Retrofit Client
    private Retrofit getRetrofitClient()
    {
        // Level BODY logs headers plus the full request and response bodies of every call made
        // through this client.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // A new client is built on each call. The base URL below comes from the
        // macademy.paystack_base_url system property when set, otherwise from a string resource.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The bearer value is read from a string resource. Method and body are copied
                    // unchanged, so the rebuilt request differs only in its added headers.
                    Request newRequest = request.newBuilder()
                            .addHeader("Authorization", "Bearer "+settingsContext.getString(R.string.secret_key))
                            .addHeader("Content-Type","application/json")
                            // Adding Authorization token (API Key)
                            .method(request.method(), request.body())
                            .build();

                    return chain.proceed(newRequest);
                }).build();

        // Answers are handed to the main thread, as the callbacks set LiveData values.
        return new Retrofit.Builder()
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("macademy.paystack_base_url", settingsContext.getString(R.string.paystack_base_url)))
                .build();
    }

}
