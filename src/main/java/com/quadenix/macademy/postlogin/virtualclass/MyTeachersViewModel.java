/*
 * Connects the teacher screens to the server and the local database. Each network method builds a
 * JSON body keyed by the learner id from preferencesManager, sends it through allApi, and
 * publishes results through MutableLiveData fields that screens observe. Two callback styles are
 * used: NetworkApiCallback methods learn only which class was saved and then re-read the rows from
 * dbRepository, while ApiCallBack methods check the response body's isError flag themselves. The
 * showProgress, showErrMsg, showNoInternet and errorMessage members come from
 * PostLoginBaseViewModel and are shared by every call. The remaining methods read local data
 * synchronously, with no network step.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.virtualclass.AllTeacherWithContentResponse;
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.api.models.virtualclass.TeacherContent;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.quadenix.macademy.api.models.virtualclass.myteachers.AddTeacherResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.AllContentDownload;
import com.quadenix.macademy.api.models.virtualclass.myteachers.GetActiveTeachersResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.PostReplyToQueryResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryRepliesResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.utils.DateConvertors;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Response;

public class MyTeachersViewModel extends PostLoginBaseViewModel {


    /**
     * Holds a single teacher record, filled only by getTeacherDetails from local storage.
     */
    private MutableLiveData<ActiveTeacher> activeTeachersDetails = new MutableLiveData<>();


    /**
     * Filled from the database after a successful active-teachers sync, or set to an empty list on
     * failure so observers still receive a value when the request fails.
     */
    private MutableLiveData<List<ActiveTeacher>> activeTeachersList = new MutableLiveData<>();

    /**
     * Written by both callGetAllTeachersWithContent and callGetTeacherQueryReplies; either call
     * replaces the whole list.
     */
    private MutableLiveData<List<AllTeachersWithContent>> allTeachersWithContent = new MutableLiveData<>();

    private MutableLiveData<List<TeacherContent>> teacherContentData = new MutableLiveData<>();

    /**
     * Refreshed from local storage each time getTeacherQueryList is called; no network request in
     * this class writes to it.
     */
    private MutableLiveData<List<TeacherQuery>> teacherQueryList = new MutableLiveData<>();
    private MutableLiveData<TeacherQuery> teacherQuery = new MutableLiveData<>();
    /**
     * Set to true only after the server accepts a reply and never reset to false here, so an
     * observer attaching later is handed the last true value, as LiveData replays its latest
     * value.
     */
    private MutableLiveData<Boolean> replyToQuerySuccess = new MutableLiveData<>();

    private MutableLiveData<Boolean> queryToTeacherSuccess = new MutableLiveData<>();

    private MutableLiveData<List<TeacherQueryReply>> teacherQueryRepliesList = new MutableLiveData<>();

    private MutableLiveData<List<TeacherAnnouncements>> teacherAnnouncementList = new MutableLiveData<>();

    /**
     * Set to true only once the local teacher row has been saved as pending after a successful add
     * request.
     */
    private MutableLiveData<Boolean> teacherAdded = new MutableLiveData<>();

    /**
     * Holds the whole response body of a successful download request rather than a flag.
     */
    private MutableLiveData<AllContentDownload> allContentDownloadSuccess = new MutableLiveData<>();

    /**
     * Holds the Application passed to the constructor and is used only to resolve string
     * resources.
     */
    private Context context;


    public MutableLiveData<ActiveTeacher> getActiveTeachersDetails() {
        return activeTeachersDetails;
    }

    public MutableLiveData<Boolean> getQueryToTeacherSuccess() {
        return queryToTeacherSuccess;
    }

    public MutableLiveData<List<TeacherAnnouncements>> getTeacherAnnouncementList() {
        return teacherAnnouncementList;
    }

    public MutableLiveData<Boolean> getReplyToQuerySuccess() {
        return replyToQuerySuccess;
    }

    public MutableLiveData<List<TeacherQueryReply>> getTeacherQueryRepliesList() {
        return teacherQueryRepliesList;
    }

    public MutableLiveData<AllContentDownload> getAllContentDownload() {
        return allContentDownloadSuccess;
    }

    public MutableLiveData<TeacherQuery> getTeacherQuery() {
        return teacherQuery;
    }

    public MutableLiveData<Boolean> getTeacherAdded() {
        return teacherAdded;
    }

    /**
     * Reads the queries for teacherId from the database synchronously and stores them before
     * returning the same LiveData, so every call replaces the previous value; because setValue is
     * used, this must run on the main thread.
     */
    public MutableLiveData<List<TeacherQuery>> getTeacherQueryList(Integer teacherId) {
        this.teacherQueryList.setValue(dbRepository.getTeacherQueryList(teacherId));
        return teacherQueryList;
    }

    /**
     * Follows the same pattern as getTeacherQueryList: a synchronous local read stored into the
     * LiveData before it is returned.
     */
    public MutableLiveData<List<TeacherContent>> getTeacherContentData(Integer teacherId) {
        this.teacherContentData.setValue(dbRepository.getTeacherContent(teacherId));
        return teacherContentData;
    }

    MutableLiveData<List<AllTeachersWithContent>> getAllTeachersWithContent() {
        return allTeachersWithContent;
    }

    public MyTeachersViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<List<ActiveTeacher>> getActiveTeachersList() {
        return activeTeachersList;
    }


    /**
     * Fetches active teachers for the stored learner id. The list is republished only when the
     * callback reports that a GetActiveTeachersResponse or ActiveTeacher payload was saved, and
     * the rows are then read back from the database by the same learner id, so the screen shows
     * stored data rather than the raw response.
     */
    public void getActiveTeachers() {
        try {
            // Progress is turned on before the request; each callback path below turns it off
            // again.
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            // Declared final so the anonymous callback can reuse it to query the database after
            // the response arrives.
            final String learnerId = preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id));
            jsonObject.put("learnerId", learnerId);
            allApi.getAllActiveTeachers(GetActiveTeachersResponse.class, jsonObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class dataClass, Boolean dataSaved) {
                    showProgress.setValue(false);
                    // If dataSaved is false or another class is reported, progress is hidden but
                    // the list keeps its previous value.
                    if ((dataClass == GetActiveTeachersResponse.class || dataClass == ActiveTeacher.class) && dataSaved) {
                        activeTeachersList.setValue(dbRepository.getLocalActiveTeachers(learnerId));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // A fresh ErrorMessage is built here so a click listener set by an earlier
                    // dialog is not carried into this one.
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                    activeTeachersList.setValue(new ArrayList<>());
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON or starting the call throws; progress is hidden but no
            // message is shown to the user.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Syncs every teacher with content for the learner, then loads them from the local store; the
     * read-back call is given no learner id.
     */
    void callGetAllTeachersWithContent() {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            allApi.getAllActiveTeachersWithContent(AllTeacherWithContentResponse.class, jsonObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class dataClass, Boolean dataSaved) {
                    showProgress.setValue(false);
                    if ((dataClass == AllTeachersWithContent.class || dataClass == AllTeacherWithContentResponse.class) && dataSaved) {
                        allTeachersWithContent.setValue(dbRepository.getLocalTeachersWithContent());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // the failure message is "<errorCode>_<errorText>"
                    errorMessage.setErrorMsg(getAppErrorMessage(Integer.parseInt(t.getMessage().split("_")[0]), t.getMessage().split("_")[1]));
                    allTeachersWithContent.setValue(new ArrayList<AllTeachersWithContent>());
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Sends the same learner-id request to the teachers-with-content endpoint as
     * callGetAllTeachersWithContent, and on success refreshes the same allTeachersWithContent
     * list.
     */
    void callGetTeacherQueryReplies() {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            allApi.getAllActiveTeachersWithContent(AllTeacherWithContentResponse.class, jsonObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class dataClass, Boolean dataSaved) {
                    showProgress.setValue(false);
                    if ((dataClass == AllTeachersWithContent.class || dataClass == AllTeacherWithContentResponse.class) && dataSaved) {
                        allTeachersWithContent.setValue(dbRepository.getLocalTeachersWithContent());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // Unlike callGetAllTeachersWithContent, the throwable's message is shown as it
                    // stands, without being split into a code and a text.
                    errorMessage.setErrorMsg(t.getMessage());
                    allTeachersWithContent.setValue(new ArrayList<AllTeachersWithContent>());
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to link the learner with teacherId. On success the locally stored teacher
     * row is marked "Request Pending" and saved. teacherAdded fires only after the database
     * confirms an update for AllTeachersWithContent. A server-reported error is mapped through
     * getAppErrorMessage instead.
     */
    void sendRequestToTeacher(final Integer teacherId) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            jsonObject.put("teacherId", teacherId);
            allApi.getApiCall(AddTeacherResponse.class, jsonObject);
            // The response handler is attached to allApi with setApiCallBack, not passed into the
            // call, unlike the NetworkApiCallback methods above.
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    AddTeacherResponse addTeacherResponse = (AddTeacherResponse) response.body();
                    if (!addTeacherResponse.getIsError()) {
                        // The teacher row must already exist in the local store, since it is
                        // loaded and edited here rather than created.
                        final AllTeachersWithContent allTeachersWithContent = dbRepository.getLocalTeacherWithContent(teacherId);
                        allTeachersWithContent.setRequestStatus("Request Pending");
                        dbRepository.updateTeacherWithContent(allTeachersWithContent, new DatabaseDataInsertedCallBack() {
                            @Override
                            public void onDataInsertedCallBack(Class dataClass) {
                                if (dataClass == AllTeachersWithContent.class) {
                                    teacherAdded.setValue(true);
                                }
                            }
                        });
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorMsg(getAppErrorMessage(addTeacherResponse.getErrorCode(), addTeacherResponse.getErrorMessage()));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // UnknownHostException, raised when the host name cannot be resolved, sets the
                    // no-internet flag instead of showing an error dialog.
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Requests all content for one teacher. On success the full response object is published so
     * the observer can read what was returned, and server-reported errors become an app error
     * message; nothing is written to the local store here.
     */
    public void downloadAllContent(Integer teacherId) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            jsonObject.put("teacherId", teacherId);
            allApi.getApiCall(AllContentDownload.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    AllContentDownload allContentDownload = (AllContentDownload) response.body();
                    if (!allContentDownload.getIsError()) {
                        allContentDownloadSuccess.setValue(allContentDownload);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorMsg(getAppErrorMessage(allContentDownload.getErrorCode(), allContentDownload.getErrorMessage()));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }

    /**
     * Loads replies for one query from the server and then from local storage. The failure
     * dialog closes the screen that shows it.
     */
    public void getQueryReplies(final Integer queryId, Integer teacherId) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("queryId", queryId);
            jsonObject.put("teacherId", teacherId);
            // For this endpoint the learner id is sent under the key postedBy rather than
            // learnerId.
            jsonObject.put("postedBy", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            allApi.getQueryRepliesForQuery(TeacherQueryRepliesResponse.class, jsonObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class dataClass, Boolean dataSaved) {
                    showProgress.setValue(false);
                    // Unlike the other sync callbacks, dataSaved is not checked; replies are
                    // re-read from local storage by queryId whenever either reply class is
                    // reported.
                    if (dataClass == TeacherQueryReply.class || dataClass == TeacherQueryRepliesResponse.class) {
                        teacherQueryRepliesList.setValue(dbRepository.getTeacherQueryResponseList(queryId));
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    // A new ErrorMessage is needed because this one carries its own
                    // positive-button listener, which must not leak into later dialogs.
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                    // If replies cannot be loaded, confirming the dialog closes the screen that
                    // shows it.
                    errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishDialogOwner(dialog);
                        }
                    });
                    showErrMsg.setValue(errorMessage);
                }
            });
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }


    /**
     * Reads one query from the local store by id, with no network request.
     */
    public void getTeacherQueryForQueryId(Integer queryId) {
        teacherQuery.setValue(dbRepository.getTeacherQuery(queryId));
    }

    /**
     * Posts the learner's reply text for queryId. On success replyToQuerySuccess is set before the
     * success dialog is built, so observers react even if the dialog is never confirmed; the
     * dialog's button only dismisses it.
     */
    public void postReplyToQuery(final Integer queryId, String replyText) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("learnerId", preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)));
            jsonObject.put("queryId", queryId);
            jsonObject.put("replyText", replyText);
            allApi.getApiCall(PostReplyToQueryResponse.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    PostReplyToQueryResponse postReplyToQueryResponse = (PostReplyToQueryResponse) response.body();
                    if (!postReplyToQueryResponse.getIsError()) {
                        replyToQuerySuccess.setValue(true);
                        errorMessage = new ErrorMessage();
                        // The title here is a literal string, while postQueryToTeacher takes its
                        // title from the R.string.success resource.
                        errorMessage.setErrorTitle("Success");
                        errorMessage.setErrorMsg(postReplyToQueryResponse.getSuccessMessage());
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        showErrMsg.setValue(errorMessage);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorMsg(getAppErrorMessage(postReplyToQueryResponse.getErrorCode(), postReplyToQueryResponse.getErrorMessage()));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }

    /**
     * Reads the announcements for teacherId from local storage and publishes them at once.
     */
    public void getTeacherAnnouncement(Integer teacherId) {
        teacherAnnouncementList.setValue(dbRepository.getTeacherAnnouncement(teacherId));
    }

    /**
     * Posts a new query to a teacher. On success a TeacherQuery is built from the server-issued id
     * and the values that were sent, then stored locally. Only after the insert callback runs are
     * queryToTeacherSuccess and the success dialog emitted. The response class passed is the same
     * one postReplyToQuery uses.
     */
    public void postQueryToTeacher(final Integer teacherId, final String queryTitle, final String queryDesc) {
        try {
            showProgress.setValue(true);
            JSONObject jsonObject = new JSONObject();
            final String leanerId = preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id));
            jsonObject.put("learnerId", leanerId);
            jsonObject.put("teacherId", teacherId);
            jsonObject.put("queryTitle", queryTitle);
            jsonObject.put("queryText", queryDesc);
            allApi.getApiCall(PostReplyToQueryResponse.class, jsonObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    final PostReplyToQueryResponse postReplyToQueryResponse = (PostReplyToQueryResponse) response.body();
                    // Retrofit returns a null body for an unsuccessful HTTP status, and that case
                    // falls through to the generic error below.
                    if(postReplyToQueryResponse!= null) {
                        if (!postReplyToQueryResponse.getIsError()) {
                            TeacherQuery teacherQuery = new TeacherQuery();
                            teacherQuery.setId(postReplyToQueryResponse.getId());
                            teacherQuery.setTeacherId(teacherId);
                            // The learner id is stored as a string and must parse as an integer
                            // here; a non-numeric value throws NumberFormatException.
                            teacherQuery.setPostedBy(Integer.parseInt(leanerId));
                            teacherQuery.setQueryTitle(queryTitle);
                            teacherQuery.setQueryText(queryDesc);
                            // posted date is stored shifted from local time by the default zone offset
                            Calendar c = Calendar.getInstance();
                            c.getTimeZone();
                            // The zone's offset in effect now is subtracted, so the stored time
                            // is UTC.
                            int offset = TimeZone.getDefault().getOffset(c.getTimeInMillis());
                            // Example: in a zone at UTC+05:30 the offset is 19,800,000 ms, so a
                            // local 10:00 moves back to 04:30, which reads as the UTC time when
                            // formatted in the default zone.
                            c.setTimeInMillis(c.getTimeInMillis() - (long) offset);
                            teacherQuery.setPostedDate(DateConvertors.getStringInCurrentDateFormatFromDate(c.getTime()));
                            dbRepository.insertTeacherQuery(teacherQuery, new DatabaseDataInsertedCallBack() {
                                @Override
                                public void onDataInsertedCallBack(Class dataClass) {
                                    // The inserted class is not checked here, unlike in
                                    // sendRequestToTeacher's update callback.
                                    queryToTeacherSuccess.setValue(true);
                                    errorMessage = new ErrorMessage();
                                    errorMessage.setErrorTitle(context.getString(R.string.success));
                                    // postReplyToQueryResponse was declared final so this nested
                                    // callback can read the server's success message.
                                    errorMessage.setErrorMsg(postReplyToQueryResponse.getSuccessMessage());
                                    errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    showErrMsg.setValue(errorMessage);
                                }
                            });

                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorMsg(getAppErrorMessage(postReplyToQueryResponse.getErrorCode(), postReplyToQueryResponse.getErrorMessage()));
                            showErrMsg.setValue(errorMessage);
                        }
                    }else{
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(context.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(context.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }

    /**
     * Looks up one teacher locally by both the stored learner id and teacherId, and publishes it
     * to activeTeachersDetails.
     */
    public void getTeacherDetails(Integer teacherId) {
        activeTeachersDetails.setValue(dbRepository.getTeacherDetails(preferencesManager.getStringValue(context.getString(R.string.prefs_learner_id)),teacherId));

    }
}
