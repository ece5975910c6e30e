/*
 * Base view model for screens that holds helper singletons and the LiveData fields screens observe
 * for progress, messages, errors, logout and remaining subscription days. Its methods read the
 * learner id and other values from PreferencesManager, query AppDbRepository and call the server.
 * They report back only by setting those LiveData fields, so they must run on the main thread,
 * where setValue is allowed. Logout builds an ErrorMessage with its button listeners and publishes
 * it through showErrMsg; confirming logout online also asks the server to remove the push token
 * and clears the flag that pushNotificationRegistration checks.
 */
package com.quadenix.macademy.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.AllApi;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.interfaces.BilyakAppServices;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.NotificationRegistrationResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.profile.Learner;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.utils.AppAnimationUtils;
import com.quadenix.macademy.utils.AppUtils;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.custom.SingleLiveEvent;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreLoginBaseViewModel extends AndroidViewModel {
    /**
     * Always the Application given to the constructor; used for string lookups, resources and
     * system services.
     */
    private Context preLoginContext;

    // Initiating Objects
    public AppUtils appUtils = new AppUtils();
    /**
     * Fetched at construction, so AppDbRepository and PreferencesManager must already be
     * initialized, as the application's onCreate does.
     */
    public AppDbRepository dbRepository = AppDbRepository.getInstance();
    protected AllApi allApi = AllApi.getInstance();
    protected AppAnimationUtils animationUtils = new AppAnimationUtils();
    public PreferencesManager preferencesManager = PreferencesManager.getInstance();
    /**
     * Replaced by each dialog that logoutUser builds; the latest one is the value published on
     * showErrMsg.
     */
    protected ErrorMessage errorMessage;


    /*
    |--------------------------------------------------------------------------
    | Pre-Login View Models
    |--------------------------------------------------------------------------
    */

    protected MutableLiveData<Integer> daysRemaining = new MutableLiveData<>();
    protected MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    protected MutableLiveData<Boolean> showNoInternet = new MutableLiveData<>();
    protected MutableLiveData<Boolean> isLogout = new MutableLiveData<>();
    protected MutableLiveData<String> showMsg = new MutableLiveData<>();
    protected SingleLiveEvent<ErrorMessage> showErrMsg = new SingleLiveEvent<>();
    /**
     * Filled by the package-private isNetworkConnected(); left unset when no ConnectivityManager
     * is available.
     */
    protected MutableLiveData<Boolean> isConnected = new MutableLiveData<>();


    /*
    |--------------------------------------------------------------------------
    | Pre-Login View Models Getters
    |--------------------------------------------------------------------------
    */


    public MutableLiveData<Boolean> getIsLogout() {
        return isLogout;
    }

    public MutableLiveData<Boolean> getShowNoInternet() {
        return showNoInternet;
    }

    public MutableLiveData<ErrorMessage> getShowErrMsg() { return showErrMsg; }

    public MutableLiveData<Boolean> getShowProgress() {
        return showProgress;
    }

    public MutableLiveData<String> getShowMsg() {
        return showMsg;
    }

    public MutableLiveData<Integer> getDaysRemaining() { return daysRemaining; }


    public PreLoginBaseViewModel(@NonNull Application application) {
        super(application);

        // Get the application context
        this.preLoginContext = application;
        errorMessage = new ErrorMessage();
    }


    // Checks whether the screen size is large or bigger
    public boolean isTablet(Context context) {
        // The mask keeps only the size bits of screenLayout; comparing with LARGE accepts large
        // and extra-large screens and rejects small and normal ones.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /*
    |--------------------------------------------------------------------------
    | Pre-Login View Model Methods
    |--------------------------------------------------------------------------
    */

    public void hideSoftKeyboard(View view) {
        // Any failure, such as a null view or a missing input service, is caught and printed, and
        // the keyboard stays as it is.
        try {
            ((InputMethodManager) preLoginContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity that shows the dialog: an error's OK closes the screen the user sees,
     * also when the answer came for an earlier instance of it (before a rotation).
     */
    protected static void finishDialogOwner(DialogInterface dialog) {
        // Anything that is not a Dialog gives no context, and nothing is finished.
        Context context = dialog instanceof Dialog ? ((Dialog) dialog).getContext() : null;
        // Unwraps ContextWrapper layers, e.g. a themed wrapper around the activity, until an
        // Activity or a non-wrapper context is reached; an application context ends the loop
        // without finishing anything.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    protected IconicsDrawable getIconDrawable(BilyakIconfont.Icon icon, int color) {
        // color is a color resource id resolved through the application's resources; the icon is
        // drawn at 18 dp.
        return new IconicsDrawable(preLoginContext)
                .icon(icon)
                .color(preLoginContext.getResources().getColor(color))
                .sizeDp(18);
    }


    void isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) preLoginContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Any active network counts here, whether it is connected yet or not.
            isConnected.setValue(cm.getActiveNetworkInfo() != null);
        }
    }


    protected boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Unlike the method above, the network must be connected or connecting; any exception,
            // including a missing service, reports no connection.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

    }

    void logoutUser() {
        try {
            // Course progress rows for the current learner id; the dialog chosen below depends on
            // whether any exist and whether the device is online.
            List<CourseSyncRequestTable> courseSyncRequestTables = dbRepository.getAllCourseRequestForSync(preferencesManager.getStringValue(preLoginContext.getString(R.string.prefs_learner_id)));

            // Check if internet connection is available
            if (isNetworkConnected(preLoginContext)) {

                // Online: each row with non-empty SCO data is posted to the server at once, before
                // the user has confirmed logout; rows with null or empty data are not sent.
                if (courseSyncRequestTables != null && courseSyncRequestTables.size() > 0) {
                    for (CourseSyncRequestTable courseSyncRequestTable : courseSyncRequestTables) {
                        if (courseSyncRequestTable.getScoData() != null && !courseSyncRequestTable.getScoData().equalsIgnoreCase("")) {
                            makeSyncRequestForCourse(courseSyncRequestTable);
                        }
                    }
                }


                errorMessage = new ErrorMessage();
                errorMessage.setErrorTitle(preLoginContext.getString(R.string.title_logout));
                errorMessage.setErrorMsg(preLoginContext.getString(R.string.sure_to_logout));
                errorMessage.setPositiveText(preLoginContext.getString(R.string.title_logout));
                errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Only in the online branch is the server asked to remove this device's
                        // push token before isLogout is raised.
                        sendPushNotificationToServer("remove");
                        isLogout.setValue(true);
                    }
                });
                errorMessage.setNegativeText(preLoginContext.getString(R.string.cancel));
                errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                showErrMsg.setValue(errorMessage);


            } else {

                // Offline with rows present: the dialog warns that progress is not synced, and
                // continuing logs out without any server call.
                if (courseSyncRequestTables != null && courseSyncRequestTables.size() > 0) {
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(preLoginContext.getString(R.string.title_logout));
                    errorMessage.setErrorMsg(preLoginContext.getString(R.string.progress_not_sync_logout));
                    errorMessage.setPositiveText(preLoginContext.getString(R.string.label_continue));
                    errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            isLogout.setValue(true);
                        }
                    });
                    errorMessage.setNegativeText(preLoginContext.getString(R.string.cancel));
                    errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    showErrMsg.setValue(errorMessage);

                } else {
                    // Offline with no rows: the plain confirmation, again without removing the
                    // push token on the server.
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(preLoginContext.getString(R.string.title_logout));
                    errorMessage.setErrorMsg(preLoginContext.getString(R.string.sure_to_logout));
                    errorMessage.setPositiveText(preLoginContext.getString(R.string.title_logout));
                    errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            isLogout.setValue(true);
                        }
                    });
                    errorMessage.setNegativeText(preLoginContext.getString(R.string.cancel));
                    errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    showErrMsg.setValue(errorMessage);


                }
            }

        } catch (Exception e) {
            // A failure, e.g. while reading preferences or the database, hides progress and
            // reports that logout did not happen.
            showProgress.setValue(false);
            e.printStackTrace();
            isLogout.setValue(false);
        }
    }


    // This method is for syncing courses
    private void makeSyncRequestForCourse(CourseSyncRequestTable courseSyncRequestTable) {
        try {
            // Get the Rest API adapter
            BilyakAppServices bilyakAppServices = BilyakAppApi.getClient().create(BilyakAppServices.class);


            PreferencesManager.getInstance();

            // Call the API
            Call<CourseSyncRequestResponse> call = bilyakAppServices.postCourseSyncApi(courseSyncRequestTable);

            call.enqueue(new Callback<CourseSyncRequestResponse>() {
                @Override
                public void onResponse(Call<CourseSyncRequestResponse> call, Response<CourseSyncRequestResponse> response) {
                    CourseSyncRequestResponse courseSyncRequestResponse = response.body();

                    // Only a body without the error flag marks the row as synced; a null body, an
                    // error body or a network failure leaves the row as it was.
                    if (courseSyncRequestResponse != null) {

                        if (!courseSyncRequestResponse.getIsError()) {

                            courseSyncRequestTable.setSyncStatus(true);
                            // The row is written back with its new sync status; the insert
                            // callback does nothing.
                            dbRepository.insertCourseSyncRequest(courseSyncRequestTable, new DatabaseDataInsertedCallBack() {
                                @Override
                                public void onDataInsertedCallBack(Class classs) {

                                }
                            });

                        }

                    }
                }

                @Override
                public void onFailure(Call<CourseSyncRequestResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Publishes the days left in the learner's subscription and stores whether the subscription
     * counts as valid. A difference of 0 days publishes 1, because the end day itself is counted;
     * e.g. 3 days gives 4. A negative difference publishes 0 and leaves validity to the learner's
     * isSubscribed flag, where null counts as not subscribed. If anything throws, for example when
     * no learner is stored for the id, trialLength is published instead.
     */
    public void getDaysRemainingCount(Integer trialLength) {
        try {
            // Get the current learner
            Learner learners = dbRepository.getLocalLearnerDetails(preferencesManager.getStringValue(preLoginContext.getString(R.string.prefs_learner_id)));
            // diffInDays is unboxed at the comparison below, so a null result throws and ends in
            // the fallback.
            Long diffInDays = DateConvertors.getDaysRemainingCount(learners.getSubscriptionEndDate());

            if (diffInDays >= 0) {
                preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_subscription_valid), true);
                daysRemaining.setValue(diffInDays.intValue() + 1);
            } else {
                if (learners.getIsSubscribed() != null && learners.getIsSubscribed()) {
                    preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_subscription_valid), true);
                } else {
                    preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_subscription_valid), false);
                }

                daysRemaining.setValue(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the given remaining days
            daysRemaining.setValue(trialLength);

        }
    }


    /**
     * Sends the token only while the stored flag says the server has not accepted it yet; the flag
     * is set by the callbacks in sendPushNotificationToServer.
     */
    public void pushNotificationRegistration() {
        try {
            if (!preferencesManager.getBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated))) {
                // Send the push token to the server
                sendPushNotificationToServer("");
            }  else {
                Log.d("BilyakToken", "alreadyupdated ");
            }
        } catch (Exception e) {
            Log.d("BilyakToken", "failed " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * operation "" registers the device's push token, and "remove" is what logoutUser sends; the
     * body carries the learner id and the current and old tokens from preferences.
     */
    private void sendPushNotificationToServer(final String operation) {


        try {

            // Set requested paramaters
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(preLoginContext.getString(R.string.prefs_learner_id)));
            jsonObject.put("deviceId", preferencesManager.getStringValue(preLoginContext.getString(R.string.prefs_push_token)));
            jsonObject.put("oldDeviceId", preferencesManager.getStringValue(preLoginContext.getString(R.string.prefs_old_push_token)));
            jsonObject.put("operation", operation);


            allApi.saveDeviceDetails(NotificationRegistrationResponse.class, jsonObject, new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    NotificationRegistrationResponse interpretationResponse = (NotificationRegistrationResponse) response.body();

                    // A null body, an error response, a failed call or an exception clears the
                    // flag, so pushNotificationRegistration will send again.
                    if (interpretationResponse == null || interpretationResponse.getIsError()) {
                        preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated), false);

                    } else {

                        // Only a successful registration sets the flag; a successful removal
                        // clears it, so after logout the next registration is sent again.
                        if (operation.equalsIgnoreCase("")) {
                            preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated), true);
                        } else {
                            preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated), false);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable anError) {
                    preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated), false);
                }
            });

        } catch (Exception e) {

            preferencesManager.setBooleanValue(preLoginContext.getString(R.string.prefs_is_push_token_updated), false);
            e.printStackTrace();
        }

    }



    /**
     * Looks up a string resource named "e" plus the code, e.g. code 404 gives "e404", and returns
     * its text. getIdentifier returns 0 when no such resource exists, and then defaultMessage is
     * returned. A null code looks up "enull".
     */
    protected String getAppErrorMessage(Integer errorCode, String defaultMessage) {
       Resources res=preLoginContext.getResources();
        int identifier = res.getIdentifier("e" + errorCode, "string", preLoginContext.getPackageName());

        boolean resourcePresent = identifier != 0;

        if (resourcePresent) {
            CharSequence text = res.getText(identifier);
            return (String) text;
        } else {
            return defaultMessage;
        }

    }



}
