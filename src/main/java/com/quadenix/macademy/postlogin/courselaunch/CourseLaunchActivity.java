/*
 * Plays a course inside a WebView and sends its progress back to CourseLaunchViewModel. onCreate
 * reads courseId and categoryId from the intent, configures the WebView and registers two
 * JavaScript bridges. It then observes the view model's launch response and requests the launch
 * path; each response is kept in currentScorm and its HTML is loaded against its launch URL. Page
 * scripts call UpdateScoData.updatedata to save progress and FinishCourse.finishApp to clear the
 * page and leave the screen.
 */
package com.quadenix.macademy.postlogin.courselaunch;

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
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.application.PostLoginBaseActivity;

import org.threeten.bp.OffsetDateTime;

public class CourseLaunchActivity extends PostLoginBaseActivity {

    @BindView(R.id.wbCourseLaunch)
    WebView wbCourseLaunch;

    private CourseLaunchViewModel courseLaunchViewModel;
    private Integer selectedCourseId;
    /**
     * Defaults to 0; Bundle.getInt also returns 0 when the intent has no categoryId extra.
     */
    private Integer selectedCategoryId = 0;
    /**
     * Assigned only in the launch-response observer; the error handlers and both bridges read it.
     */
    private CourseLaunchPathResponse currentScorm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAppContentView(R.layout.activity_course_launch);
        setToolbarTitle(getString(R.string.title_course));

        disableMenu();
        disableBottomMenu();
        courseLaunchViewModel = ViewModelProviders.of(this).get(CourseLaunchViewModel.class);
        initViewModel(courseLaunchViewModel);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("courseId")) {
            selectedCourseId = intent.getExtras().getInt("courseId");
            selectedCategoryId = intent.getExtras().getInt("categoryId");
        } else {
            onBackPressed();
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) wbCourseLaunch.getLayoutParams();
        params.setMargins(5, 5, 5, 5); //substitute parameters for left, top, right, bottom
        wbCourseLaunch.setLayoutParams(params);
        // JavaScript must be on for the page to reach the UpdateScoData and FinishCourse objects
        // registered below under those names.
        wbCourseLaunch.getSettings().setJavaScriptEnabled(true);
        wbCourseLaunch.getSettings().setSupportZoom(false);
        wbCourseLaunch.getSettings().setAllowFileAccess(true);
        wbCourseLaunch.getSettings().setLoadsImagesAutomatically(true);
        wbCourseLaunch.getSettings().setSavePassword(false);
        wbCourseLaunch.getSettings().setSaveFormData(false);
        wbCourseLaunch.getSettings().setDatabaseEnabled(true);
        wbCourseLaunch.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbCourseLaunch.getSettings().setDomStorageEnabled(true);
        wbCourseLaunch.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbCourseLaunch.addJavascriptInterface(new UpdateScoData(), "UpdateScoData"); // The JS object
        wbCourseLaunch.addJavascriptInterface(new FinishCourse(), "FinishCourse"); // The JS object
        wbCourseLaunch.getSettings().setAllowFileAccessFromFileURLs(true);
        wbCourseLaunch.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wbCourseLaunch.getSettings().setAllowContentAccess(true);

        wbCourseLaunch.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The no-internet screen appears only when the course is not downloaded, either
                // the saved connection flag is false or no network is found, and the activity is
                // not finishing; a downloaded course never triggers it.
                if (!currentScorm.getDownloaded() && (!courseLaunchViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))
                        || !isNetworkConnected(CourseLaunchActivity.this)) && !isFinishing()) {
                    showNoInternetConnection(CourseLaunchActivity.this, false);
                }
                super.onReceivedError(view, request, error);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (!currentScorm.getDownloaded() && (!courseLaunchViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))
                        || !isNetworkConnected(CourseLaunchActivity.this)) && !isFinishing()) {
                    showNoInternetConnection(CourseLaunchActivity.this, false);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets this WebView load every navigated URL itself instead of
                // passing it to another app.
                return false;
            }
          
        });


        wbCourseLaunch.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Log.d("ScormDataAlert ", url + " % " + message);
                result.cancel();
                return true;
            }
        });

        courseLaunchViewModel.getCourseLaunchPathResponse().observe(this, courseLaunchPathResponse -> {
            currentScorm = courseLaunchPathResponse;
            // The launch URL serves as the base, so relative links in the HTML resolve against it.
            wbCourseLaunch.loadDataWithBaseURL(currentScorm.getLaunchFrom(),
                    currentScorm.getHtmlData(), "text/html", "UTF-8", null);
        });
        
          // Requested after the observer is attached, so the response is handled by the observer
          // above.
          courseLaunchViewModel.getLaunchPathFor(this, selectedCourseId, selectedCategoryId, false);
    }

    @Override
    public void onBackPressed() {
      
        super.onBackPressed();
    }

    private void insertOrUpdateScormData(String data) {

    }

    public class UpdateScoData {

        @JavascriptInterface
        public void updatedata(String scormData) {

            Log.d("ScormData ", scormData.trim());
            currentScorm.setScormData(scormData.trim());
            String status = courseLaunchViewModel.getValueFor("lesson_status", currentScorm.getScormData());
            // Maps by lower-cased prefix: "failed" becomes "incomplete", "Passed" becomes
            // "completed", and anything else, such as "browsed", is stored unchanged.
            if (status.toLowerCase().startsWith("failed")) {
                status = "incomplete";
            } else if (status.toLowerCase().startsWith("passed")) {
                status = "completed";
            }


            currentScorm.setCourseStatus(status);
            currentScorm.setHasFinalCourseStatus(false);
            currentScorm.setLastAccessedDateTime(OffsetDateTime.now());
            courseLaunchViewModel.updateWithScormData(currentScorm);
        }

    }

    public class FinishCourse {

        @JavascriptInterface
        public void finishApp() {
            if (wbCourseLaunch != null) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (wbCourseLaunch != null) {
                            wbCourseLaunch.loadDataWithBaseURL("http://localhost", "", "text/html", "UTF-8", null);
                        }
                    }
                });
            }
            Log.d("ScormData ", "**************Finish*********");
            runOnUiThread(() -> onBackPressed());
        }

    }
}
