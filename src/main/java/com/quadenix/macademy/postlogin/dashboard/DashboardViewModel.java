/*
 * Supplies the dashboard screen's data through LiveData. callForDashboardData and
 * getLearnerProfileDetails send the learner id kept in preferences to the API, then read the
 * result back from the local database and publish it, while failures go out through the inherited
 * progress and error fields. A learner load also caches the subscription flag and, when a network
 * is active, downloads the profile picture to external storage and publishes its file URI. Every
 * lookup keys on that stored learner id, so it must be set before these calls. The remaining
 * methods style the toolbar and progress ring, read the subscription flag and course count, and
 * write a dashboard back to the database.
 */
package com.quadenix.macademy.postlogin.dashboard;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.Direction;
import at.grabner.circleprogress.TextMode;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.dashboard.DashboardResponse;
import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;
import com.quadenix.macademy.api.models.profile.Learner;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.utils.custom.SingleLiveEvent;

import java.io.File;

import org.json.JSONObject;

public class DashboardViewModel extends PostLoginBaseViewModel {

    /**
     * Gets a Dashboard after each dashboard call, or an empty Dashboard when no stored one is
     * found or the result is not local.
     */
    private MutableLiveData<Dashboard> isDataAvailable = new MutableLiveData<>();

    private SingleLiveEvent<Learner> learnerDetails = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> isSubscribed = new MutableLiveData<>();

    /**
     * File URI string of the downloaded profile picture; set only after a download completes.
     */
    private MutableLiveData<String> profilePic = new MutableLiveData<>();

    /**
     * The Application given to the constructor, used for strings, resources, fonts and system
     * services, so the model holds no activity.
     */
    private Context dashboardContext;

    public DashboardViewModel(@NonNull Application application) {
        super(application);
        dashboardContext = application;
    }

    public MutableLiveData<String> getProfilePic() {
        return profilePic;
    }

    public SingleLiveEvent<Learner> getLearnerDetails() {
        return learnerDetails;
    }

    /**
     * Reads the stored dashboard for the learner id in preferences, with no network call.
     */
    public Dashboard getDashboardLocalData() {
        return dbRepository.getLocalDashboardDetails(
                preferencesManager.getStringValue(dashboardContext.getString(R.string.prefs_learner_id)));
    }

    public MutableLiveData<Boolean> getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * Package-private, so only classes in this package, such as the dashboard activity, can
     * observe it.
     */
    MutableLiveData<Dashboard> getIsDataAvailable() {
        return isDataAvailable;
    }

    /*
    Call for dashboard information
     */

    void callForDashboardData() {
        // Progress is shown first; success, failure and an exception while building the request
        // each turn it off again.
        try {
            showProgress.setValue(true);
            final JSONObject mainObject = new JSONObject();
            final String learnerId = preferencesManager.getStringValue(dashboardContext.getString(R.string.prefs_learner_id));
            // The request body is {"learnerId": id}; the same id is captured to read the stored
            // copy afterwards.
            mainObject.put("learnerId", learnerId);
            allApi.getDashboardDetailsApi(DashboardResponse.class, mainObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class successRespClass, Boolean isLocalData) {
                    showProgress.setValue(false);
                    // The callback carries only a class and a flag, so the dashboard itself is
                    // read from the database.
                    if (isLocalData) {
                        Dashboard dashboard = dbRepository.getLocalDashboardDetails(learnerId);
                        // With no stored row an empty Dashboard is still published and
                        // showNoInternet is raised, so observers always get a value.
                        if (dashboard == null) {
                            dashboard = new Dashboard();
                            showNoInternet.setValue(true);
                        }

                        isDataAvailable.setValue(dashboard);

                    } else {
                        // When the flag is false an empty Dashboard is published without reading
                        // the database.
                        isDataAvailable.setValue(new Dashboard());
                    }

                }

                @Override
                public void onFailure(Throwable anError) {
                    showProgress.setValue(false);
                    // A server error's message is "<errorCode>_<errorText>"; other failures get
                    // the generic text.
                    String[] codeAndText = String.valueOf(anError.getMessage()).split("_", 2);
                    // For the message "400_bad_request" the split gives ["400", "bad_request"], so
                    // getAppErrorMessage(400, "bad_request") supplies the text; "timeout", or a
                    // null message that String.valueOf turns into "null", has no numeric prefix
                    // and gets the generic description.
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(dashboardContext.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(codeAndText.length == 2 && codeAndText[0].matches("\\d+")
                            ? getAppErrorMessage(Integer.parseInt(codeAndText[0]), codeAndText[1]) : dashboardContext.getString(R.string.something_went_wrong_desc));
                    showErrMsg.setValue(errorMessage);
                }
            });

        } catch (Exception ex) {
            // Reached if building the JSON or starting the call throws; the user sees the generic
            // error.
            showProgress.setValue(false);
            errorMessage = new ErrorMessage();
            errorMessage.setErrorTitle(dashboardContext.getString(R.string.something_wrong));
            errorMessage.setErrorMsg(dashboardContext.getString(R.string.something_went_wrong_desc));
            showErrMsg.setValue(errorMessage);
            ex.printStackTrace();
        }
    }

    /*
    Update progress details in toolbar
     */

    void setDashboard(Toolbar toolbar, CircleProgressView mProgress) {
        // tvMenu and tvTitle are looked up inside the toolbar, so a toolbar layout without them
        // makes the calls below throw a NullPointerException.
        toolbar.setBackgroundColor(dashboardContext.getResources().getColor(R.color.colorAppYellow));
        toolbar.setElevation(0f);
        int blackColor = dashboardContext.getResources().getColor(R.color.colorAppBlack);
        TextView tvMenu = toolbar.findViewById(R.id.tvMenu);
        tvMenu.setTextColor(blackColor);
        tvMenu.setAlpha(0.5f);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setTextColor(blackColor);
        tvTitle.setAlpha(0.5f);
        // The ring uses a 0 to 100 scale and animates from 0 up to 100; the "%" unit is set but
        // hidden.
        mProgress.setMaxValue(100f);
        mProgress.setValue(0f);
        mProgress.setValueAnimated(100f);
        mProgress.setDirection(Direction.CW);
        mProgress.setUnit("%");
        mProgress.setUnitVisible(false);
        Typeface typeface = ResourcesCompat.getFont(dashboardContext, R.font.opensanslight);
        mProgress.setTextTypeface(typeface);
        mProgress.setUnitTextTypeface(typeface);
        mProgress.setTextMode(TextMode.TEXT);
        // spin() followed at once by stopSpinning() leaves the ring still;
        // setShowTextWhileSpinning only matters if spin is called again later.
        mProgress.spin();
        mProgress.stopSpinning();
        mProgress.setShowTextWhileSpinning(true);
    }

    void checkForSubscription() {
        // Reads the flag cached by getLearnerProfileDetails, so it reflects the last learner load,
        // not a fresh server check.
        boolean isSubscribedData = preferencesManager.getBooleanValue(dashboardContext.getString(R.string.prefs_is_subscribed));
        if (isSubscribedData) {
            isSubscribed.setValue(true);
        } else {
            isSubscribed.setValue(false);
        }
    }

    /*
    Update local database
     */

    public void updateLocalDashboard(Dashboard dashboard) {
        try {
            // The insert reports through the callback set just before it; this one ignores
            // completion, so callers get no notice when the write finishes.
            dbRepository.setDataInsertedCallBack(new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class successResponseClass) {

                }
            });
            dbRepository.insertDashboardDetails(preferencesManager.getStringValue(dashboardContext.getString(R.string.prefs_learner_id)), dashboard);
        } catch (Exception ex) {
            // Failures are only logged; the caller gets no signal that the write failed.
            ex.printStackTrace();
        }
    }

    /*
    Call for learner profile details
     */

    void getLearnerProfileDetails(final Integer daysRemaining) {
        // Unlike callForDashboardData this never shows progress, though both callbacks and the
        // catch hide it.
        try {

            final JSONObject mainObject = new JSONObject();
            final String learnerId = preferencesManager.getStringValue(dashboardContext.getString(R.string.prefs_learner_id));
            mainObject.put("learnerId", learnerId);
            allApi.getLearnerDetails(GetLearnerByIdResponse.class, mainObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class successRespClass, Boolean isLocalData) {
                    showProgress.setValue(false);

                    Learner learner = dbRepository.getLocalLearnerDetails(learnerId);

                    // Learner data is used only when the response type matches, the result is
                    // local and a stored row exists; any other case publishes an empty Learner.
                    if (successRespClass == GetLearnerByIdResponse.class && isLocalData && learner != null) {
                        // The flag is cached and getDaysRemainingCount runs with the passed days
                        // before observers get the learner, so they see the updated subscription
                        // state.
                        preferencesManager.setBooleanValue(dashboardContext.getString(R.string.prefs_is_subscribed), learner.getIsSubscribed());
                        getDaysRemainingCount(daysRemaining);
                        learnerDetails.setValue(learner);
                        // The picture is fetched only when a network is active.
                        if (isNetworkConnected()) {
                            downloadProfilePicture(learner);
                        }

                    } else {
                        learnerDetails.setValue(new Learner());
                    }
                }

                @Override
                public void onFailure(Throwable anError) {
                    showProgress.setValue(false);
                }
            });
        } catch (Exception ex) {
            showProgress.setValue(false);
            ex.printStackTrace();
        }
    }

    /*
    Check for internet connectivity
     */
    private boolean isNetworkConnected() {
        // Any active network counts as connected, without checking that it can reach the internet.
        ConnectivityManager cm = (ConnectivityManager) dashboardContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /*
    Profile Pic Downloader Task
     */

    private void downloadProfilePicture(Learner learner) {
        // A null picture path leaves both preferences and profilePic unchanged.
        String profilePicture = learner.getProfilePicture();
        if (profilePicture != null) {
            // replaceFirst takes a regex in which ".." matches any two characters, but the
            // startsWith check makes the first match the leading dots, so "../img/a.jpg" becomes
            // "/img/a.jpg".
            if (profilePicture.startsWith("..")) {
                profilePicture = profilePicture.replaceFirst("..", "");
            }
            if (!profilePicture.equalsIgnoreCase("")) {
                // With that example the URL is the client's base URL followed by
                // "learner/img/a.jpg", and the file name below is the text after the last slash,
                // "a.jpg".
                String url = BilyakAppApi.getClient().baseUrl() + "learner" + profilePicture;

                final String fileName = url.substring(url.lastIndexOf('/') + 1);
                // Pictures go to one fixed folder on external storage, created if missing, so any
                // two pictures with the same file name map to the same path.
                final String fileLoc = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bilyak/ProfilePics/";
                final String imagePath = fileLoc + fileName;
                File myDir = new File(fileLoc);
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                final File profileImage = new File(imagePath);
                AndroidNetworking.download(url, fileLoc, fileName)
                        .setTag("Profile")
                        .build()
                        .startDownload(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Log.d("ProfileUri ", imagePath);
                                preferencesManager.setStringValue(dashboardContext.getString(R.string.prefs_profile_link), Uri.fromFile(profileImage).toString());
                                profilePic.setValue(Uri.fromFile(profileImage).toString());
                            }

                            @Override
                            public void onError(ANError anError) {
                                Log.d("ProfileUri ", anError.toString());
                            }
                        });
            } else {
                // An empty path is stored as the link, replacing any earlier picture link with the
                // empty string.
                preferencesManager.setStringValue(dashboardContext.getString(R.string.prefs_profile_link), profilePicture);
            }
        }
    }

    /**
     * Counts downloaded courses in the database for the learner id kept in preferences.
     */
    public Integer getDownloadedCourseCount() {
        String learnerId = preferencesManager.getStringValue(dashboardContext.getString(R.string.prefs_learner_id));

        return dbRepository.getDownloadedCourseCount(learnerId);
    }

}
