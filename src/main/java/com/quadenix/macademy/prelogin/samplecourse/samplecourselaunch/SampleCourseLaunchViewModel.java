/*
 * Downloads a sample course's launch page with the app API client's HTTP stack and hands the
 * course, filled with that page, to the screen through a LiveData. The OkHttp callback runs off
 * the main thread, so everything it reports goes through postValue, while problems found before
 * the request is sent use setValue.
 */
package com.quadenix.macademy.prelogin.samplecourse.samplecourselaunch;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.application.PreLoginBaseViewModel;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Loads the start page of a sample course so the launch screen can show it.
 */
public class SampleCourseLaunchViewModel extends PreLoginBaseViewModel {

    /**
     * Set only after a successful download; the same SampleCourse instance that was passed in is
     * published, changed in place.
     */
    private MutableLiveData<SampleCourse> sampleCourseMutableLiveData = new MutableLiveData<>();
    private Context sampleLaunchContext;

    public SampleCourseLaunchViewModel(@NonNull Application application) {
        super(application);
        sampleLaunchContext = application;
    }

    MutableLiveData<SampleCourse> getSampleCourseMutableLiveData() {
        return sampleCourseMutableLiveData;
    }

    /**
     * Fetches the page at the course's launch path (relative paths are taken from the app's server)
     * and publishes the course with that page's HTML and the page's full address as its launch
     * path, so the page's own links resolve. Errors show a dialog whose OK closes the screen.
     */
    void getLaunchPathAndData(SampleCourse sampleCourse) {
        // Without a course the screen is already going back.
        if (sampleCourse == null) {
            return;
        }
        try {
            // The request goes through the call factory of the app's Retrofit client, so it gets
            // that client's configuration, and relative launch paths resolve against its base URL.
            Retrofit client = BilyakAppApi.getClient();
            // The path is trimmed and resolved like a link: a relative one is joined to the base
            // URL's directory, an absolute address replaces it, and anything HttpUrl cannot parse
            // gives null, as does a missing path.
            HttpUrl url = sampleCourse.getCourseLaunchPath() == null ? null : client.baseUrl().resolve(sampleCourse.getCourseLaunchPath().trim());
            if (url == null) {
                showError(sampleLaunchContext.getString(R.string.file_not_found));
                return;
            }
            showProgress.setValue(true);
            client.callFactory().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // The try closes the body in every case; a read error from body.string() is
                    // passed to onFailure, so it is handled like a failed call.
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            // Both values are set before the course is posted, so an observer
                            // never sees the HTML without its address.
                            sampleCourse.setCourseLaunchPath(url.toString());
                            sampleCourse.setHtmlData(body.string());
                            showProgress.postValue(false);
                            sampleCourseMutableLiveData.postValue(sampleCourse);
                        } else {
                            postError(sampleLaunchContext.getString(R.string.file_not_found));
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Only an unknown host counts as no connection; timeouts and other I/O errors
                    // show the generic error.
                    if (e instanceof UnknownHostException) {
                        showProgress.postValue(false);
                        // false: the dialog's OK closes the screen.
                        showNoInternet.postValue(false);
                    } else {
                        postError(sampleLaunchContext.getString(R.string.something_went_wrong_desc));
                    }
                }
            });
        } catch (Exception e) {
            // Here the code still runs on the caller's thread, so setValue is used.
            e.printStackTrace();
            showError(sampleLaunchContext.getString(R.string.something_went_wrong_desc));
        }
    }

    /**
     * For the OkHttp callback thread, where LiveData needs postValue.
     */
    private void postError(String message) {
        showProgress.postValue(false);
        showErrMsg.postValue(getErrorMessage(message));
    }

    private void showError(String message) {
        showProgress.setValue(false);
        showErrMsg.setValue(getErrorMessage(message));
    }

    /**
     * Used by both error paths, so every error dialog here has the same title and the same OK
     * action.
     */
    private ErrorMessage getErrorMessage(String message) {
        ErrorMessage launchError = new ErrorMessage();
        launchError.setErrorTitle(sampleLaunchContext.getString(R.string.something_wrong));
        launchError.setErrorMsg(message);
        launchError.setPositiveClickListener((dialog, which) -> {
            dialog.dismiss();
            finishDialogOwner(dialog);
        });
        return launchError;
    }
}
