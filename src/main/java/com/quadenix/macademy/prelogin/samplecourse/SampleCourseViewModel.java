/*
 * Loads the list of sample courses over the API and publishes the outcome through LiveData.
 * getSampleCourseListResponse turns on the progress flag, issues the call and registers a
 * callback. The callback clears progress and then either posts a list to sampleCourseList or fills
 * an ErrorMessage and posts it through showErrMsg. Observers get the list holder from
 * getSampleCourseList; it is created once in the constructor and reused for every load.
 */
package com.quadenix.macademy.prelogin.samplecourse;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseList;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseResponse;
import com.quadenix.macademy.application.PreLoginBaseViewModel;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class SampleCourseViewModel extends PreLoginBaseViewModel {

    private MutableLiveData<List<SampleCourseList>> sampleCourseList;
    /**
     * The Application context is kept so the callbacks can read resource strings without holding
     * any activity.
     */
    private Context sampleContext;

    public SampleCourseViewModel(@NonNull Application application) {
        super(application);
        sampleCourseList = new MutableLiveData<>();
        sampleContext = application;
    }

    /**
     * Returns the same instance on every call, so a single observer sees the results of all later
     * loads.
     */
    MutableLiveData<List<SampleCourseList>> getSampleCourseList() {
        return sampleCourseList;
    }

    //Loads the sample course list; error dialogs close the screen that shows them
    void getSampleCourseListResponse() {

        try {
            // Progress is switched on before the request; each callback path and the catch below
            // switch it off again.
            showProgress.setValue(true);
            allApi.getApiCall(SampleCourseResponse.class, new JSONObject());
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    SampleCourseResponse sampleCourseResponse = (SampleCourseResponse) response.body();

                    if (sampleCourseResponse != null) {
                        if (!sampleCourseResponse.getIsError()) {
                            List<SampleCourseList> sampleCourseLists = sampleCourseResponse.getSampleCourseList();
                            // Null and empty lists are both published, the latter as a fresh empty
                            // ArrayList, so a successful response always gives observers a
                            // non-null list.
                            if (sampleCourseLists != null && sampleCourseLists.size() > 0) {
                                sampleCourseList.setValue(sampleCourseLists);
                            } else {
                                sampleCourseList.setValue(new ArrayList<>());
                            }
                        } else {
                            // A server-flagged error reuses the shared errorMessage. Confirming
                            // the dialog closes the screen that shows it.
                            errorMessage.setErrorMsg(getAppErrorMessage(sampleCourseResponse.getErrorCode(), sampleCourseResponse.getErrorMessage()));
                            errorMessage.setPositiveClickListener((dialog, which) -> {
                                dialog.dismiss();
                                finishDialogOwner(dialog);
                            });
                            showErrMsg.setValue(errorMessage);
                        }
                    } else {
                        // With no response body, both a generic title and a generic message are
                        // set, whereas the server-error branch above sets only the message.
                        errorMessage.setErrorTitle(sampleContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(sampleContext.getString(R.string.something_went_wrong_desc));
                        errorMessage.setPositiveClickListener((dialog, which) -> {
                            dialog.dismiss();
                            finishDialogOwner(dialog);
                        });
                        showErrMsg.setValue(errorMessage);
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // A failed call still posts an empty list so list observers update, then
                    // chooses between the no-internet signal and the generic dialog.
                    sampleCourseList.setValue(new ArrayList<>());
                    // An unresolvable host is treated as missing connectivity and reported through
                    // showNoInternet rather than through a dialog.
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        // Unlike the success branches, this path replaces the shared errorMessage
                        // with a fresh instance before filling it.
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(sampleContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(sampleContext.getString(R.string.something_went_wrong_desc));
                        errorMessage.setPositiveClickListener((dialog, which) -> {
                            dialog.dismiss();
                            finishDialogOwner(dialog);
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while starting the call only clears progress and prints the stack
            // trace; no error is posted and the list keeps its previous value.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }
}
