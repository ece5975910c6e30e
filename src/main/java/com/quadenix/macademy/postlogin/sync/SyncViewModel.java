/*
 * Runs the learner's post-login data sync as separate steps, each started by its own
 * package-private method and each reporting through its own LiveData flag. Most steps build a JSON
 * body, often holding the learnerId read from preferences, and hand it to the inherited allApi
 * object with a callback. Course progress instead goes straight through Retrofit, in a loop that
 * uploads or marks one stored row at a time until none is left. Apart from the two teacher steps,
 * a failure is either an UnknownHostException, which goes to showNoInternet, or any other error,
 * which goes to showErrMsg as a dialog. getSyncTableDataForLearner loads the learner's SyncTable
 * row, and updateSyncTable writes a row back and posts isSyncSuccess.
 */
package com.quadenix.macademy.postlogin.sync;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.BilyakAppServices;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;
import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.dashboard.DashboardResponse;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;
import com.quadenix.macademy.api.models.virtualclass.AllTeacherWithContentResponse;
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.quadenix.macademy.api.models.virtualclass.myteachers.GetActiveTeachersResponse;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.database.models.SyncTable;

import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the post-login sync one step at a time. Each step has its own LiveData flag: false means
 * the step is finished (or skipped) and true means the sync stops and its screen closes. True is
 * only posted from the OK button of a sync-failed dialog. No other code here ever sets them to true.
 */
public class SyncViewModel extends PostLoginBaseViewModel {
    /**
     * Every step flag starts with no value, so an observer sees nothing until the step's callback,
     * its dialog button or its catch block posts to it.
     */
    private MutableLiveData<Boolean> announcementSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> faqSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> courseSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> myCourseListSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> catalogSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> askQuestionSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> allTeacherSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> myTeacherSync = new MutableLiveData<>();
    private MutableLiveData<Boolean> dashboardSync = new MutableLiveData<>();
    /**
     * Only ever set to false here, from each step's UnknownHostException branch; in that case the
     * step's own flag is not posted.
     */
    private MutableLiveData<Boolean> showNoInternet = new MutableLiveData<>();
    /**
     * Set only by updateSyncTable, and only to true, once the repository reports the SyncTable
     * write.
     */
    private MutableLiveData<Boolean> isSyncSuccess = new MutableLiveData<>();
    /**
     * Carries the sync-failed dialog contents; every failing step except the teacher steps posts
     * here, replacing any earlier value.
     */
    private MutableLiveData<ErrorMessage> showErrMsg = new MutableLiveData<>();
    /**
     * Holds the Application passed to the constructor and is used for string resources and
     * preference keys.
     */
    private Context syncContext;
    /**
     * Holds the learner's row loaded by getSyncTableDataForLearner; updateSyncTable does not
     * change it.
     */
    private MutableLiveData<SyncTable> syncTable = new MutableLiveData<>();
    //constructor
    public SyncViewModel(@NonNull Application application) {
        super(application);
        // The Application itself is kept as the context, so resource lookups don't depend on any
        // screen being alive.
        syncContext = application;
    }

    public MutableLiveData<Boolean> getIsSyncSuccess() {
        return isSyncSuccess;
    }

    public MutableLiveData<SyncTable> getSyncTable() {
        return syncTable;
    }

    public MutableLiveData<Boolean> getCatalogSync() {
        return catalogSync;
    }

    public MutableLiveData<Boolean> getDashboardSync() {
        return dashboardSync;
    }
    public MutableLiveData<Boolean> getMyCourseListSync() {
        return myCourseListSync;
    }

    public MutableLiveData<Boolean> getAskQuestionSync() {
        return askQuestionSync;
    }

    public MutableLiveData<Boolean> getAllTeacherSync() {
        return allTeacherSync;
    }

    public MutableLiveData<Boolean> getMyTeacherSync() {
        return myTeacherSync;
    }

    /**
     * Overriding the base getter means callers using the base type observe this class's
     * showErrMsg, the one the failure handlers post to.
     */
    @Override
    public MutableLiveData<ErrorMessage> getShowErrMsg() {
        return showErrMsg;
    }

    /**
     * Same as above for showNoInternet, so base-typed observers see the UnknownHostException posts
     * made here.
     */
    @Override
    public MutableLiveData<Boolean> getShowNoInternet() {
        return showNoInternet;
    }

    public MutableLiveData<Boolean> getCourseSync() {
        return courseSync;
    }

    public MutableLiveData<Boolean> getFaqSync() {
        return faqSync;
    }

    public MutableLiveData<Boolean> getAnnouncementSync() {
        return announcementSync;
    }

    /**
     * Reads the learner id from preferences and puts the repository's SyncTable row for it into
     * syncTable.
     */
    void getSyncTableDataForLearner(){
        try{
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            // LiveData.setValue must run on the main thread. Any exception from the lookup or the
            // post is swallowed, and syncTable keeps its old value.
            syncTable.setValue(dbRepository.getSyncTableData(learnerId));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * @description this method retrieves all announcements for the app once
     **/
    void callAnnouncementSync() {
        try {
            // The request body is an empty JSON object, so this step sends no parameters.
            JSONObject requestBody = new JSONObject();
            allApi.getAllAnnouncementApi(GetAllAnnouncementResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    // Only a success reported for GetAllAnnouncementResponse ends the step; a
                    // success for any other class posts nothing and the step stays open.
                    if (className == com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse.class) {
                         announcementSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // An UnknownHostException, as raised when a host name can't be resolved, posts
                    // false to showNoInternet and leaves announcementSync unset, so this step
                    // neither finishes nor stops here.
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        // errorMessage is not local; each failing step replaces it before posting,
                        // and the dialog's OK listener is the only path that sets the step flag to
                        // true.
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    announcementSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // A throw while starting the request marks the step finished, so the sync can move on
            // rather than wait for a callback that will never come.
            announcementSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method retrieves all faq's for the app once
     **/
    void callFaqSync() {
        try {
            JSONObject requestBody = new JSONObject();
            String prefLanguage = "";
            prefLanguage = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_language));
            // If no language is stored and getStringValue returns null, trim throws, and the catch
            // below marks the FAQ step finished without any request.
            prefLanguage = prefLanguage.trim();
            // A blank value falls back to en-US and is saved back, so later reads get the same
            // code; for example "  " trims to empty and becomes en-US.
            if (prefLanguage.equalsIgnoreCase("")) {
                prefLanguage = "en-US";
                preferencesManager.setStringValue(syncContext.getString(R.string.prefs_language), prefLanguage);
            }
            requestBody.put("languageCode", prefLanguage);
            // The server is asked only for FAQs in the chosen language code.
            allApi.getLearnerFaq(LearnerFAQ.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    if (className == LearnerFAQ.class) {
                        faqSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                faqSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            faqSync.setValue(false);
        }

    }

    /**
     * The parameter shadows the syncTable LiveData field: only the given row is written, and the
     * LiveData keeps its value. isSyncSuccess becomes true only when the repository reports
     * SyncTable as the written class; a thrown exception posts nothing.
     */
    public void updateSyncTable(SyncTable syncTable) {
        try {
            dbRepository.updateSyncTableData(syncTable, new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(@NonNull Class className) {
                    if(className==SyncTable.class){
                        isSyncSuccess.setValue(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to sync course changed request to server
     */
    void callCourseSync() {
        // Works as a loop driven by database callbacks. Each round takes the repository's most
        // recent request row for the learner and either uploads it or saves it as synced without a
        // request. The save callback then calls this method again, until the repository returns
        // null. For example, given row A with scoData, then row B with empty scoData, then none: A
        // is posted and saved, B is saved without a request, and null posts false.
        try {
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            CourseSyncRequestTable update = dbRepository.getRecentCourseRequestForSync(learnerId);
            if(update!=null){
                // Only a row with non-empty scoData is uploaded; an empty one has nothing to
                // report and is marked synced so the next row comes up.
                if(update.getScoData()!=null && !update.getScoData().equalsIgnoreCase("")){
                    makeSyncRequestForCourse(update);
                } else {
                    update.setSyncStatus(true);
                    // The next round starts from the insert callback, so it reads the repository
                    // only after this row's synced status has been written.
                    dbRepository.insertCourseSyncRequest(update, className -> callCourseSync());
                }
            }else {
                // No row left is the loop's only normal exit, and the point where courseSync gets
                // false.
                courseSync.setValue(false);
            }

        } catch (Exception e) {
            // Any throw, whether from the preference read, the repository or the upload setup,
            // ends the course step with false.
            courseSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method makes the actual rest api call
     * @param userRequestBody-> CourseSyncRequestTable->request body
     **/
    private void makeSyncRequestForCourse(CourseSyncRequestTable userRequestBody) {
        try {
            // Builds a Retrofit service from BilyakAppApi's client instead of using allApi. On
            // Android, Retrofit runs enqueue callbacks on the main thread, which setValue needs.
            BilyakAppApi.getClient().create(BilyakAppServices.class).
                 postCourseSyncApi(userRequestBody).
                        enqueue(new Callback<CourseSyncRequestResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<CourseSyncRequestResponse> call, @NonNull Response<CourseSyncRequestResponse> response) {
                                CourseSyncRequestResponse courseSyncRequestResponse = response.body();
                                // A null body, or one with isError set, is handled as a failure.
                                if (courseSyncRequestResponse == null || !Boolean.FALSE.equals(courseSyncRequestResponse.getIsError())) {
                                    onFailure(call, new Exception());
                                } else {
                                    if (!courseSyncRequestResponse.getIsError()) {
                                        // The row is saved with syncStatus true before the loop
                                        // continues; if the save never reports back, no further
                                        // round starts and courseSync stays unposted.
                                        userRequestBody.setSyncStatus(true);
                                        dbRepository.insertCourseSyncRequest(userRequestBody, new DatabaseDataInsertedCallBack() {
                                            @Override
                                            public void onDataInsertedCallBack(@NonNull Class className) {
                                                callCourseSync();
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CourseSyncRequestResponse> call, @NonNull Throwable error) {
                                // Reached from Retrofit for transport errors and from onResponse
                                // above for rejected responses.
                                if (error instanceof UnknownHostException) {
                                    showNoInternet.setValue(false);
                                } else {
                                    errorMessage = new ErrorMessage();
                                    errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                                    errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                                    errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            courseSync.setValue(true);
                                        }
                                    });
                                    showErrMsg.setValue(errorMessage);
                                }
                            }
                        });
        } catch (Exception e) {
            // A throw while building or enqueueing the call ends the course step, even if earlier
            // rows were already uploaded in this loop.
            courseSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to sync myCourse's request to server
     */
    void callMyCourseList() {
        try {
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            JSONObject requestBody = new JSONObject();
            requestBody.put("searchStr", "");
            // If getStringValue returns null, org.json's put removes the key, so the request then
            // goes without a learnerId.
            requestBody.put("learnerId", learnerId);
            allApi.getMyCourseApiCall(MyCourseResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    // Only a success for MyCourseResponse ends this step; other reported classes
                    // leave it open.
                    if(className == MyCourseResponse.class){
                        myCourseListSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                myCourseListSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }catch (Exception e){
            myCourseListSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Fetches dashboard details for the stored learnerId. Unlike the other steps, onSuccess ends
     * the step for whatever class the callback reports.
     */
    void callForDashboardData(){
        try{
            JSONObject requestBody = new JSONObject();
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            requestBody.put("learnerId", learnerId);
            allApi.getDashboardDetailsApi(DashboardResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    // Stored data, or the kept data when the server cannot be reached, ends the
                    // step; a server-flagged error comes through onFailure.
                    dashboardSync.setValue(false);
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dashboardSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }catch (Exception e){
            // A throw while starting the request marks the dashboard step finished.
            dashboardSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to sync catalog's request to server
     */
    void callCatalogSync() {
        try {
            JSONObject requestBody = new JSONObject();
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            requestBody.put("learnerId", learnerId);
            // Follows the announcement pattern: a success for GetCatalogCoursesResponse ends the
            // step, and failures go to showNoInternet or the dialog.
            allApi.getApiGetCategoriesCall(GetCatalogCoursesResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    if(className == GetCatalogCoursesResponse.class){
                        catalogSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                catalogSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }catch (Exception e){
            catalogSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to get all teachers
     */
    void callGetAllTeachersWithContent() {
        try {
            JSONObject requestBody = new JSONObject();
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            requestBody.put("learnerId", learnerId);
            allApi.getAllActiveTeachersWithContent(AllTeacherWithContentResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    // Both checks must hold: the callback may name either the response or the item
                    // class, and a success with isOnline false posts nothing, so the step finishes
                    // only on a live server answer.
                    if((className == AllTeachersWithContent.class || className==AllTeacherWithContentResponse.class) && isOnline){
                        allTeacherSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        // Any other failure still finishes the step with false and shows no
                        // dialog, so a failed teacher list never stops the sync.
                        allTeacherSync.setValue(false);
                    }
                }
            });

        } catch (Exception e) {
            // A throw while starting the request also finishes the step with false.
            allTeacherSync.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to get all active teachers
     */
    void callGetActiveTeachers() {
        try {
            // The progress indicator is turned on before the request. It is hidden on success, on
            // failure and on a thrown exception.
            showProgress.setValue(true);
            JSONObject requestBody = new JSONObject();
            String learnerId = preferencesManager.getStringValue(syncContext.getString(R.string.prefs_learner_id));
            requestBody.put("learnerId", learnerId);
            allApi.getAllActiveTeachers(com.quadenix.macademy.api.models.virtualclass.myteachers.GetActiveTeachersResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    showProgress.setValue(false);
                    // As in the all-teachers step, only an online success for either class ends
                    // the step.
                    if((className == GetActiveTeachersResponse.class || className==ActiveTeacher.class) && isOnline){
                        myTeacherSync.setValue(false);

                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    showProgress.setValue(false);
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        // Non-network failures finish the step without a dialog, the same as the
                        // all-teachers step.
                        myTeacherSync.setValue(false);
                    }
                }
            });
        }catch (Exception e){
            // The catch only hides the progress indicator; myTeacherSync is left unposted in this
            // case.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * @description: this method calls to get all help topics for ask question
     */
    void callAskQuestion() {
        try {
            // The help-topic request also goes with an empty JSON body.
            JSONObject requestBody = new JSONObject();
            allApi.getAskQuestionApiCall(AskQuestionResponse.class, requestBody, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class className, Boolean isOnline) {
                    // Only a success for AskQuestionResponse ends this step.
                    if(className == AskQuestionResponse.class){
                        askQuestionSync.setValue(false);
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (error instanceof UnknownHostException) {
                        showNoInternet.setValue(false);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(syncContext.getString(R.string.title_sync_failed));
                        errorMessage.setErrorMsg(syncContext.getString(R.string.sync_failed_desc));
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Posting true tells the observer to close the screen.
                                askQuestionSync.setValue(true);
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        }catch (Exception e){
            // A throw while starting the request marks the ask-question step finished.
            askQuestionSync.setValue(false);
            e.printStackTrace();
        }
    }


}
