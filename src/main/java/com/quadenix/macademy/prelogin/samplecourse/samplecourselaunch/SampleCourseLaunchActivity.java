/*
 * Opens a selected sample course in a WebView after passing the launch layout to
 * contactUsPreLogin. onCreate reads the course from the intent extra "selectedCourse", sets up the
 * WebView with JavaScript and two bridge objects, then observes the view model's LiveData and asks
 * the view model for that course's launch path and HTML. Each emitted course is loaded into the
 * WebView with its launch path as base URL. Page scripts can call updatedata to log data and
 * finishApp to blank the page and leave the screen. Load errors show a no-internet message,
 * depending on a stored connection flag and the current network state.
 */
package com.quadenix.macademy.prelogin.samplecourse.samplecourselaunch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.application.PostLoginBaseActivity;

public class SampleCourseLaunchActivity extends PostLoginBaseActivity {

    @BindView(R.id.wbCourseLaunch)
    WebView wbCourseLaunch;

    private SampleCourseLaunchViewModel sampleCourseLaunchViewModel;
    /**
     * Stays null when the intent lacks the extra.
     */
    private SampleCourse selectedSampleCourse = null;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contactUsPreLogin(R.layout.activity_sample_course_launch);
        setToolbarTitle(getString(R.string.course));
        disableMenu();

        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        sampleCourseLaunchViewModel = ViewModelProviders.of(this).get(SampleCourseLaunchViewModel.class);
        initViewModel(sampleCourseLaunchViewModel);

        Intent i = getIntent();
        // Without the extra, onBackPressed is requested, but onCreate still runs to its end.
        if (i != null && i.hasExtra("selectedCourse")) {
            selectedSampleCourse = i.getExtras().getParcelable("selectedCourse");
        } else {
            onBackPressed();
        }

        // setMargins takes pixels, so this sets 5 px on each side, not dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wbCourseLaunch.getLayoutParams();
        params.setMargins(5, 5, 5, 5);
        wbCourseLaunch.setLayoutParams(params);
        wbCourseLaunch.getSettings().setJavaScriptEnabled(true); // enable javascript
        wbCourseLaunch.getSettings().setSupportZoom(false);
        wbCourseLaunch.getSettings().setAllowFileAccess(true);
        wbCourseLaunch.getSettings().setLoadsImagesAutomatically(true);
        wbCourseLaunch.getSettings().setSavePassword(false);
        wbCourseLaunch.getSettings().setSaveFormData(false);
        wbCourseLaunch.getSettings().setDatabaseEnabled(true);
        // File URLs may read other file URLs, but universal access from file URLs stays off.
        wbCourseLaunch.getSettings().setAllowFileAccessFromFileURLs(true);
        wbCourseLaunch.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wbCourseLaunch.getSettings().setAllowContentAccess(true);
        wbCourseLaunch.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbCourseLaunch.getSettings().setDomStorageEnabled(true);
        wbCourseLaunch.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Each bridge object becomes a global in page script under the given name, such as
        // FinishCourse.finishApp(); only its @JavascriptInterface methods are reachable.
        wbCourseLaunch.addJavascriptInterface(new UpdateScoData(), "UpdateScoData");
        wbCourseLaunch.addJavascriptInterface(new FinishCourse(), "FinishCourse");

        wbCourseLaunch.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // With the stored connected flag set, the message shows only if the device is
                // offline now; with the flag clear, it shows on every error.
                if (sampleCourseLaunchViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))) {
                    if (!isNetworkConnected(SampleCourseLaunchActivity.this)) {
                        showNoInternetConnection(SampleCourseLaunchActivity.this, false);
                    }
                } else {
                    showNoInternetConnection(SampleCourseLaunchActivity.this, false);
                }
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Same connectivity check as onReceivedError, applied to HTTP error responses.
                if (sampleCourseLaunchViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))) {
                    if (!isNetworkConnected(SampleCourseLaunchActivity.this)) {
                        showNoInternetConnection(SampleCourseLaunchActivity.this, false);
                    }
                } else {
                    showNoInternetConnection(SampleCourseLaunchActivity.this, false);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each link itself instead of handing it to
                // another app.
                return false;
            }
        });
        wbCourseLaunch.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are only logged and cancelled, with no dialog shown; returning true tells
                // the WebView the alert is handled.
                Log.d("ScormDataAlert ", url + " % " + message);
                result.cancel();
                return true;
            }
        });

        sampleCourseLaunchViewModel.getSampleCourseMutableLiveData().observe(this, sampleCourse -> {
            // Each emitted course replaces the page; using the launch path as base URL lets
            // relative links in the HTML resolve against it.
            wbCourseLaunch.loadDataWithBaseURL(sampleCourse.getCourseLaunchPath(), sampleCourse.getHtmlData(), "text/html", "UTF-8", null);
        });

        // Starts the fetch whose result the observer above loads.
        sampleCourseLaunchViewModel.getLaunchPathAndData(selectedSampleCourse);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public class UpdateScoData {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void updatedata(String scoData) {
            // Called from page script; it only logs the trimmed data.
            Log.d("Sample ScoData ", scoData.trim());
        }
    }

    /**
     * To close activity on finish button click
     */
    public class FinishCourse {
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void finishApp() {
            // Bridge calls arrive off the main thread, so WebView work is posted with
            // runOnUiThread. The null check repeats inside because unbinding may clear the field
            // before the task runs.
            if (wbCourseLaunch != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wbCourseLaunch != null) {
                            // Loading empty HTML blanks the course page before the activity
                            // closes.
                            wbCourseLaunch.loadDataWithBaseURL("http://localhost", "", "text/html", "UTF-8", null);
                        }
                    }
                });
            }

            Log.d("ScormData ", "**************Finish*********");
            // Posted after the blanking task, so on the main thread the page clears before back
            // navigation.
            runOnUiThread(() -> onBackPressed());
        }
    }
}
