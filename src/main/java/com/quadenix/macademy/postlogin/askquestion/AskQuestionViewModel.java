/*
 * Loads and posts ask-a-question data for the UI through LiveData. The network methods switch on
 * showProgress and send a JSON body through allApi. Their callbacks then either read the freshly
 * stored rows back from dbRepository, publish an empty list, or publish an error dialog via
 * showErrMsg. Posting a question and posting a reply share postQuestionOrQuery, which adds the
 * learner id and text to a body already holding topicId or queryId, and branches on that key once
 * the server answers. getQuestionAndQueryDetails reads only from dbRepository, so it reflects
 * whatever earlier calls have stored.
 */
package com.quadenix.macademy.postlogin.askquestion;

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
import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;
import com.quadenix.macademy.api.models.askquestion.PostQuestionOrQueryResponse;
import com.quadenix.macademy.api.models.askquestion.QueryResponse;
import com.quadenix.macademy.api.models.askquestion.Question;
import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;
import com.quadenix.macademy.api.models.askquestion.Topic;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.utils.DateConvertors;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AskQuestionViewModel extends PostLoginBaseViewModel {
    /**
     * Topics for the topic list; set to an empty list when the topic call reports no update, so
     * observers still receive a value.
     */
    private MutableLiveData<List<Topic>> topicListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Question>> questionListLiveData = new MutableLiveData<>();
    /**
     * Replies for the question most recently loaded by getQuestionAndQueryDetails.
     */
    private MutableLiveData<List<QueryResponse>> queryResponseList = new MutableLiveData<>();
    private MutableLiveData<Question> questionLiveData = new MutableLiveData<>();
    /**
     * Set to true once a post is accepted (and, for replies, stored locally); set to false only
     * when the user acknowledges a server-reported error dialog.
     */
    private MutableLiveData<Boolean> postQuestionOrQuerySuccess = new MutableLiveData<>();

    MutableLiveData<Boolean> getPostQuestionOrQuerySuccess() {
        return postQuestionOrQuerySuccess;
    }

    MutableLiveData<Question> getQuestionLiveData() {
        return questionLiveData;
    }

    MutableLiveData<List<QueryResponse>> getQueryResponseList() {
        return queryResponseList;
    }

    MutableLiveData<List<Question>> getQuestionListLiveData() {
        return questionListLiveData;
    }

    MutableLiveData<List<Topic>> getTopicListLiveData() {
        return topicListLiveData;
    }

    /**
     * Holds the Application passed to the constructor, so string resources can be read inside
     * network and database callbacks without keeping an Activity.
     */
    private Context askQuestionContext;

    public AskQuestionViewModel(@NonNull Application application) {
        super(application);
        askQuestionContext = application;
    }

    /**
     * Requests the topic list with an empty JSON body. The callback only says whether data
     * changed: on true the topics are read back from dbRepository, on false an empty list is
     * published. A failure shows the generic error dialog with no extra click handling.
     */
    void getAskQuestionList() {
        try {
            showProgress.setValue(true);
            JSONObject joRequestObject = new JSONObject();

            allApi.getAskQuestionApiCall(AskQuestionResponse.class, joRequestObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class classReference, Boolean isDataUpdated) {
                    showProgress.setValue(false);
                    if (isDataUpdated) {
                        topicListLiveData.setValue(dbRepository.getTopicList());
                    } else {
                        topicListLiveData.setValue(new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    showProgress.setValue(false);
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(askQuestionContext.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(askQuestionContext.getString(R.string.something_went_wrong_desc));
                    showErrMsg.setValue(errorMessage);
                }
            });

        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Loads the questions of one topic; topicId goes into the body and is reused in the callback
     * to read that topic's rows back from dbRepository.
     */
    void getQuestionDetails(String topicId) {
        try {
            showProgress.setValue(true);
            JSONObject joRequestObject = new JSONObject();
            joRequestObject.put("topicId", topicId);

            allApi.getQuestionForTopic(SelectedTopicResponse.class, joRequestObject, new NetworkApiCallback() {
                @Override
                public void onSuccess(Class classReference, Boolean isDataUpdated) {
                    // Only callbacks tagged with SelectedTopicResponse are handled; for any other
                    // class nothing is published and showProgress is left as it was.
                    if (classReference == SelectedTopicResponse.class) {
                        showProgress.setValue(false);
                        if (isDataUpdated) {
                            // The list is read once for the emptiness test and again for
                            // publishing; both reads use the same topicId.
                            List<Question> topicEntityList = dbRepository.getQuestionList(topicId);
                            if (topicEntityList != null && topicEntityList.size() > 0) {
                                questionListLiveData.setValue(dbRepository.getQuestionList(topicId));
                            } else {
                                // An empty question list is shown when the stored connection
                                // flag or a live network check reports a connection.
                                if (preferencesManager.getBooleanValue(askQuestionContext.getString(R.string.prefs_is_connected)) || isNetworkConnected(askQuestionContext)) {
                                    questionListLiveData.setValue(new ArrayList<>());
                                } else {
                                    showNoInternet.setValue(false);
                                }
                            }
                        } else {
                            questionListLiveData.setValue(new ArrayList<>());
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    showProgress.setValue(false);
                    errorMessage = new ErrorMessage();
                    errorMessage.setErrorTitle(askQuestionContext.getString(R.string.something_wrong));
                    errorMessage.setErrorMsg(askQuestionContext.getString(R.string.something_went_wrong_desc));
                    // A failed question load closes the screen showing the dialog when the user
                    // dismisses it.
                    errorMessage.setPositiveClickListener((arg0, arg1) -> {
                        arg0.dismiss();
                        finishDialogOwner(arg0);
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
     * Wraps topicId in a new body; the topicId key is what later routes the response into the
     * question branch of postQuestionOrQuery.
     */
    void postQuestionToTopic(String topicId, String questionText) {
        try {
            showProgress.setValue(true);

            JSONObject joRequestObject = new JSONObject();
            joRequestObject.put("topicId", topicId);
            postQuestionOrQuery(joRequestObject, questionText);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Same as postQuestionToTopic but keyed by queryId, which makes postQuestionOrQuery store the
     * reply locally before reporting success.
     */
    void postQueryToQuestion(String queryId, String replyText) {
        try {
            showProgress.setValue(true);

            JSONObject joRequestObject = new JSONObject();
            joRequestObject.put("queryId", queryId);
            postQuestionOrQuery(joRequestObject, replyText);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Completes the body with the learner id from preferences and the text under replyText, then
     * sends it through allApi. The result arrives through the ApiCallBack registered on allApi
     * right after the call. The queryId check comes before the topicId check, so a body carrying
     * both is treated as a reply.
     */
    private void postQuestionOrQuery(JSONObject joRequestObject, String replyText) {
        try {
            joRequestObject.put("learnerId", preferencesManager.getStringValue(askQuestionContext.getString(R.string.prefs_learner_id)));
            joRequestObject.put("replyText", replyText);
            allApi.getApiCall(PostQuestionOrQueryResponse.class, joRequestObject);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    // A null body falls through to the generic error dialog in the outer else.
                    PostQuestionOrQueryResponse postQuestionOrQueryResponse = (PostQuestionOrQueryResponse) response.body();
                    if (postQuestionOrQueryResponse != null) {
                        if (!postQuestionOrQueryResponse.getIsError()) {
                            if (joRequestObject.has("queryId")) {
                                try {
                                    // Builds the reply locally from the request values rather than
                                    // reloading from the server, so it can be shown from
                                    // dbRepository straight away; queryId and learnerId are parsed
                                    // back from the strings put into the body.
                                    QueryResponse queryResponse = new QueryResponse();
                                    queryResponse.setId(postQuestionOrQueryResponse.getId());
                                    queryResponse.setLearnerId(Integer.parseInt(joRequestObject.getString("learnerId")));
                                    queryResponse.setResponseText(replyText);
                                    queryResponse.setProfilePic(preferencesManager.getStringValue(askQuestionContext.getString(R.string.prefs_profile_link)));
                                    queryResponse.setQueryId(Integer.parseInt(joRequestObject.getString("queryId")));
                                    Calendar calendarCurrent = Calendar.getInstance();
                                    TimeZone tz = calendarCurrent.getTimeZone();
                                    // This subtracts the default zone's offset in effect now, so
                                    // the stored time is UTC.
                                    int tzt = TimeZone.getDefault().getOffset(calendarCurrent.getTimeInMillis());
                                    // Example: with the default zone at UTC+05:30, getOffset
                                    // returns 19,800,000 ms, so a local 15:00 is stored as 09:30.
                                    calendarCurrent.setTimeInMillis(calendarCurrent.getTimeInMillis() - tzt);
                                    queryResponse.setDateCreated(DateConvertors.getStringInCurrentDateFormatFromDate(calendarCurrent.getTime()));
                                    // A reply posted here is always marked as not from an expert.
                                    queryResponse.setIsExpert(false);
                                    dbRepository.insertQueryResponse(queryResponse, Integer.parseInt(joRequestObject.getString("queryId")), new DatabaseDataInsertedCallBack() {
                                        @Override
                                        public void onDataInsertedCallBack(Class classReference) {
                                            // Success is published only inside the insert
                                            // callback, so an observer that reloads from
                                            // dbRepository sees the new reply.
                                            postQuestionOrQuerySuccess.setValue(true);
                                            errorMessage.setErrorTitle(askQuestionContext.getString(R.string.success));
                                            errorMessage.setErrorMsg(postQuestionOrQueryResponse.getSuccessMessage());
                                            errorMessage.setPositiveClickListener((dialog, which) -> dialog.dismiss());
                                            showErrMsg.setValue(errorMessage);
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (joRequestObject.has("topicId")) {
                                // Questions are not stored locally here; success is published as
                                // soon as the server accepts them.
                                postQuestionOrQuerySuccess.setValue(true);
                                errorMessage.setErrorTitle(askQuestionContext.getString(R.string.success));
                                errorMessage.setErrorMsg(postQuestionOrQueryResponse.getSuccessMessage());
                                errorMessage.setPositiveClickListener((dialog, which) -> dialog.dismiss());
                                showErrMsg.setValue(errorMessage);
                            }

                        } else {
                            errorMessage.setErrorTitle(askQuestionContext.getString(R.string.something_wrong));
                            // getAppErrorMessage receives the server's error code and message to
                            // build the text shown.
                            errorMessage.setErrorMsg(getAppErrorMessage(postQuestionOrQueryResponse.getErrorCode(), postQuestionOrQueryResponse.getErrorMessage()));
                            // Acknowledging the dialog publishes false, which the detail screen's
                            // observer ignores, so its reply dialog stays open for another try.
                            errorMessage.setPositiveClickListener((dialog, which) -> postQuestionOrQuerySuccess.setValue(false));
                            showErrMsg.setValue(errorMessage);
                        }
                    } else {
                        errorMessage.setErrorTitle(askQuestionContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(askQuestionContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    showProgress.setValue(false);
                    // An unresolvable host is treated as having no connectivity and is reported
                    // through showNoInternet instead of a dialog.
                    if (throwable instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(askQuestionContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(askQuestionContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (JSONException e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Reads the question and its replies synchronously from dbRepository by queryId, so no network
     * call happens here; progress is switched on and off around the two reads.
     */
    void getQuestionAndQueryDetails(String queryId) {
        try {
            showProgress.setValue(true);
            questionLiveData.setValue(dbRepository.getQuestionDetails(queryId));
            queryResponseList.setValue(dbRepository.getQueryResponseList(queryId));
            showProgress.setValue(false);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }
}
