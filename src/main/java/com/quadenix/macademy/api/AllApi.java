/*
 * Sends the app's REST requests through a Retrofit service and turns each answer either into a
 * callback or into writes to the local database. getApiCall and postApiCall choose one service
 * method from the requested response class and from which keys a JSONObject holds, then hand the
 * raw Response to an ApiCallBack. The remaining fetch methods each build one call, check the body,
 * stamp request ids onto child records and write them through the shared AppDbRepository, whose
 * data-inserted callback then tells the NetworkApiCallback which class was stored. Of the methods
 * that write to the database, all but getLaunchPathApiCall answer an UnknownHostException with
 * success and true; that one does so only when a downloaded copy of the course is stored.
 * Server-flagged errors become either failures or success with false, depending on the method.
 */
package com.quadenix.macademy.api;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.interfaces.BilyakAppServices;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.ForgotPasswordResponse;
import com.quadenix.macademy.api.models.NotificationRegistrationResponse;
import com.quadenix.macademy.api.models.SignUpResponse;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;
import com.quadenix.macademy.api.models.askquestion.PostQuestionOrQueryResponse;
import com.quadenix.macademy.api.models.askquestion.QueryResponse;
import com.quadenix.macademy.api.models.askquestion.Question;
import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;
import com.quadenix.macademy.api.models.askquestion.Topic;
import com.quadenix.macademy.api.models.catalog.AddToMyCourseResponse;
import com.quadenix.macademy.api.models.catalog.CatalogCourse;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.DeleteCourseResponse;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.dashboard.DashboardResponse;
import com.quadenix.macademy.api.models.faq.GetLearnerFaqResponse;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.api.models.login.LoginResponse;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.quadenix.macademy.api.models.mycourse.CertificateDownload;
import com.quadenix.macademy.api.models.mycourse.CourseDownload;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;
import com.quadenix.macademy.api.models.payment.NetworkProvidersListResponse;
import com.quadenix.macademy.api.models.payment.UpdateSubscriptionDataResponse;
import com.quadenix.macademy.api.models.payment.smspayment.GetSubscriptionCharges;
import com.quadenix.macademy.api.models.payment.smspayment.PayByMobile;
import com.quadenix.macademy.api.models.payment.smspayment.VerifyMobileNumber;
import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;
import com.quadenix.macademy.api.models.profile.Learner;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseResponse;
import com.quadenix.macademy.api.models.settings.AreaOfExpertiseResponse;
import com.quadenix.macademy.api.models.settings.ChangePassword;
import com.quadenix.macademy.api.models.settings.SaveLanguageSetting;
import com.quadenix.macademy.api.models.settings.UpdateAreaOfExpertise;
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
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.InitialiseChargeResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.otp.OTPResponse;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.threeten.bp.OffsetDateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One shared instance serves every caller. responseCall, apiCallBack and retryCount are fields of
 * that instance; the results of getApiCall and postApiCall go to the callback set with their
 * request. The other methods take their callback as a parameter and keep request state in locals.
 */
public class AllApi<T> {
    /**
     * Built once, when the instance is made. Because getInstance hands out a single instance,
     * every request in this class goes through this one service proxy, and each of its methods
     * returns a new Call that can be enqueued once.
     */
    private BilyakAppServices bilyakAppServices = BilyakAppApi.getClient().create(BilyakAppServices.class);
    /**
     * Written by getApiCall and postApiCall and never cleared, so it keeps the last call either of
     * them built. The methods that take a NetworkApiCallback use a local variable of the same name
     * instead and never touch this field.
     */
    Call<T> responseCall;
    ApiCallBack<T> apiCallBack;
    /**
     * Counts retries for the transaction-verification branch of getApiCall. It is reset to 0 only
     * when such a request is built, and it is read and incremented in onResponse. Two
     * verifications in flight at once therefore share and advance one count.
     */
    int retryCount = 0;//5 retry attempts max
    /**
     * The cap that onResponse compares against the post-incremented retryCount. A verification
     * that keeps failing is sent once and then retried up to five times before its last answer is
     * passed on.
     */
    int TOTAL_RETRIES = 5;
    /**
     * The repository is shared, and each network method below calls setDataInsertedCallBack on it
     * before enqueuing and again when its answer arrives, so that its inserts reach its own caller
     * even if another request set the callback meanwhile. In those methods a stored result is
     * reported to the caller only through that callback, never directly from onResponse.
     */
    private AppDbRepository appDbRepository = AppDbRepository.getInstance();

    /**
     * Returns the one instance held by SingletonHelper as a raw type, so the caller's assignment
     * fixes T without a check. Every caller therefore shares apiCallBack, responseCall, retryCount
     * and pendingCallBack with every other caller.
     */
    public static AllApi getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * The callback slot of the request sent last by getApiCall or postApiCall, while its caller's
     * setApiCallBack is still to come. Each answer then reaches the callback set with its own
     * request, not the one set last.
     */
    private ApiCallBack<T>[] pendingCallBack;

    /**
     * Sets the callback that the next getApiCall or postApiCall captures. If a request from either
     * method is still waiting for its callback, the value is also written into that request's
     * slot. For example, with A in the field, getApiCall(X) followed by setApiCallBack(B) delivers
     * X's answer to B, even though A was current when X was sent.
     */
    public void setApiCallBack(ApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
        // The slot is filled once and then forgotten. A second setApiCallBack only changes the
        // field, and through it the next request, and cannot redirect an answer already tied to a
        // callback.
        if (pendingCallBack != null) {
            pendingCallBack[0] = apiCallBack;
            pendingCallBack = null;
        }
    }

    /**
     * Picks a service call from responseClass and, for four classes, from which keys jsonObject
     * holds, then enqueues it and passes the raw Response to the callback tied to this request.
     * Every key a branch reads must be present, or getString or getInt throws a JSONException that
     * is reported before anything is sent. jsonObject must be non-null even for the branches that
     * send no parameters, because onResponse reads it.
     */
    public void getApiCall(final Class<T> responseClass, JSONObject jsonObject) {
        try {
            // A one-element array, so that the anonymous callback below and setApiCallBack can
            // both see and change the same slot. It starts with whatever apiCallBack holds at the
            // moment of the call.
            final ApiCallBack<T>[] ownCallBack = new ApiCallBack[]{apiCallBack};
            // Marks this request as the one the next setApiCallBack fills. Any slot left by an
            // earlier request that never received a callback is dropped here, and that request
            // keeps the callback it captured.
            pendingCallBack = ownCallBack;
            if (responseClass == LoginResponse.class) {
                // The presence of transactionId, not the response class, selects verification over
                // login. The same key later switches on the retry logic in onResponse, so a
                // verification must carry learnerId, emailId, mobileNumber and transactionId.
                if(jsonObject.has("transactionId")) {
                    // Resetting here gives each new verification its own budget of retries. Plain
                    // logins, and requests of every other class, leave the count as it is.
                    retryCount = 0;
                    responseCall = (Call<T>) bilyakAppServices.getVerifyTransactionDetails(jsonObject.getString("learnerId"), jsonObject.getString("emailId"), jsonObject.getString("mobileNumber"), jsonObject.getString("transactionId"));
                } else {
                    // A login without transactionId needs only username and password; the answer
                    // is still typed as LoginResponse.
                    responseCall = (Call<T>) bilyakAppServices.getLoginResponseCall(jsonObject.getString("username"), jsonObject.getString("password"));
                }
            } else if (responseClass == ForgotPasswordResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getForgotPasswordResponseCall(jsonObject.getString("emailID"));
            } else if (responseClass == SignUpResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getSignUpResponseCall(jsonObject.getString("emailId"), jsonObject.getString("userName"), jsonObject.getString("password"));
            } else if(responseClass == NetworkProvidersListResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getListOfNetworkProvidersList();
            } else if(responseClass == GetSubscriptionCharges.class) {
                // networkProvider is read as an int in this branch but as a string in the next
                // two, so the key must hold a value that each read accepts.
                responseCall = (Call<T>) bilyakAppServices.getSubscriptionCharges(jsonObject.getInt("networkProvider"));
            } else if(responseClass == VerifyMobileNumber.class) {
                responseCall = (Call<T>) bilyakAppServices.verifyMobileNumber(jsonObject.getString("mobileNumber"), jsonObject.getString("networkProvider"), jsonObject.getString("learnerId"));
            } else if(responseClass == PayByMobile.class) {
                responseCall = (Call<T>) bilyakAppServices.payByMobileBalance(jsonObject.getString("mobileNumber"), jsonObject.getString("networkProvider"), jsonObject.getString("learnerId"), jsonObject.getString("countryCode"));
            } else if (responseClass == DashboardResponse.class){
                responseCall = (Call<T>) bilyakAppServices.getDashboardDetails(jsonObject.getString("learnerId"));
            } else if (responseClass == GetAllAnnouncementResponse.class){
                responseCall = (Call<T>) bilyakAppServices.getAllAnnouncements();
            } else if (responseClass == ChangePassword.class){
                // With emailId present, the request updates first name, last name and email under
                // the ChangePassword class. Without it, learnerId, oldPassword and newPassword are
                // sent to the password-change call instead.
                if(jsonObject.has("emailId")) {
                    responseCall = (Call<T>) bilyakAppServices.postUpdateProfile(jsonObject.getString("learnerId"), jsonObject.getString("firstName"), jsonObject.getString("lastName"), jsonObject.getString("emailId"));
                } else {
                    responseCall = (Call<T>) bilyakAppServices.postChangePassword(jsonObject.getString("learnerId"), jsonObject.getString("oldPassword"), jsonObject.getString("newPassword"));
                }
            } else if (responseClass == CourseLaunchPathResponse.class){
                responseCall = (Call<T>) bilyakAppServices.getCourseLaunchPathFor(jsonObject.getString("learnerId"), jsonObject.getString("courseId"));
            } else if (responseClass == CertificateDownload.class){
                responseCall = (Call<T>) bilyakAppServices.getCertificateDetails(jsonObject.getString("learnerId"), jsonObject.getString("courseId"));
            } else if (responseClass == CourseDownload.class){
                responseCall = (Call<T>) bilyakAppServices.getCourseDownloadDetails(jsonObject.getString("courseId"));
            } else if (responseClass == DeleteCourseResponse.class){
                // Deleting needs learnerId, learnerCourseId and courseId all present, even though
                // only the class chooses this branch.
                responseCall = (Call<T>) bilyakAppServices.deleteCourse(jsonObject.getString("learnerId"), jsonObject.getString("learnerCourseId"), jsonObject.getString("courseId"));
            } else if (responseClass == AreaOfExpertiseResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getAreaOfExpertiseResponseCall(jsonObject.getString("learnerId"));
            } else if (responseClass == UpdateAreaOfExpertise.class) {
                responseCall = (Call<T>) bilyakAppServices.updateAreasOfExpertise(jsonObject.getString("topicIds"), jsonObject.getString("learnerId"));
            } else if (responseClass == AskQuestionResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getAskQuestionResponseCall();
            } else if (responseClass == PostQuestionOrQueryResponse.class) {
                // With topicId present, the text is posted as a new question under that topic.
                // Otherwise queryId is required and the same replyText is posted against that
                // query.
                if(jsonObject.has("topicId")) {
                    responseCall = (Call<T>) bilyakAppServices.postQuestionResponseCall(jsonObject.getString("learnerId"), jsonObject.getString("topicId"), jsonObject.getString("replyText"));
                } else {
                    responseCall = (Call<T>) bilyakAppServices.postQueryResponseCall(jsonObject.getString("learnerId"), jsonObject.getString("queryId"), jsonObject.getString("replyText"));
                }
            } else if (responseClass == SampleCourseResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.getSampleCourses();
            } else if (responseClass == AddTeacherResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.sendRequestToTeacher(jsonObject.getString("learnerId"), jsonObject.getInt("teacherId"));
            } else if (responseClass == AllContentDownload.class) {
                responseCall = (Call<T>) bilyakAppServices.allContentDownload(jsonObject.getString("learnerId"), jsonObject.getInt("teacherId"));
            } else if (responseClass == PostReplyToQueryResponse.class) {
                // With queryTitle present, a new query with title and text goes to the integer
                // teacherId. Otherwise an integer queryId is required and replyText is posted as a
                // reply to it.
                if(jsonObject.has("queryTitle")) {
                    responseCall = (Call<T>) bilyakAppServices.postQueryToTeacher(jsonObject.getString("learnerId"), jsonObject.getInt("teacherId"), jsonObject.getString("queryTitle"), jsonObject.getString("queryText"));
                } else {
                    responseCall = (Call<T>) bilyakAppServices.postReplyToQueryResponseCall(jsonObject.getString("learnerId"), jsonObject.getInt("queryId"), jsonObject.getString("replyText"));
                }
            } else if (responseClass == UpdateSubscriptionDataResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.postUpdateSubscriptionData(jsonObject.getString("learnerId"), jsonObject.getString("subscriptionCode"), jsonObject.getString("emailToken"));
            } else if (responseClass == InitialiseChargeResponse.class) {
                // The bank charge reads learnerId, bankCode, accountNumber and dateOfBirth, all as
                // strings, and passes them on unchanged.
                responseCall = (Call<T>) bilyakAppServices.postBankCharge(jsonObject.getString("learnerId"), jsonObject.getString("bankCode"), jsonObject.getString("accountNumber"), jsonObject.getString("dateOfBirth"));
            } else if (responseClass == OTPResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.postSubmitOtp(jsonObject.getString("reference"), jsonObject.getString("oneTimePassword"));
            } else if (responseClass == SaveLanguageSetting.class) {
                responseCall = (Call<T>) bilyakAppServices.saveLanguage(jsonObject.getString("learnerId"), jsonObject.getString("userLanguage"));
            }
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                        // This test is keyed on the request's own JSON, not on the class. Only
                        // requests sent with a transactionId go through the retry path, and every
                        // other answer is passed straight to the request's callback.
                        if (jsonObject.has("transactionId")) {
                            // Transaction verification is retried while the server reports error 73 or any error
                            LoginResponse loginResponse = (LoginResponse) response.body();
                            if (loginResponse.getErrorCode() == 73 || loginResponse.getIsError()) {
                                // With retryCount at 0, the first error answer compares 0 < 5 and
                                // schedules retry 1. The answer to retry 5 compares 5 < 5, which
                                // fails, so it is delivered and the count is left at 6 until the
                                // next verification resets it.
                                if (retryCount++ < TOTAL_RETRIES) {
                                    // new Handler() binds to the looper of the thread running
                                    // onResponse, and the resend is posted there 1500 ms later.
                                    // The logged count is already incremented, so the first retry
                                    // logs "(1 out of 5)".
                                    new Handler().postDelayed(() -> {
                                        Log.d("Retrying...", "(" + retryCount + " out of " + TOTAL_RETRIES + ")");
                                        retry(call);
                                    }, 1500);
                                } else {
                                    // Once the retries run out, the last error answer reaches the
                                    // caller through onSuccess like any other answer. The caller
                                    // has to inspect the body to see that verification did not
                                    // succeed.
                                    ownCallBack[0].onSuccess(response);
                                }
                            } else {
                                ownCallBack[0].onSuccess(response);
                            }
                        } else {
                            ownCallBack[0].onSuccess(response);
                        }
                    }
                    // A Retrofit Call can run only once, so the clone resends the same request.
                    // Passing this keeps the same handler, slot and request JSON for the next
                    // answer, so retries loop through this same onResponse.
                    private void retry(Call<T> call) {
                        call.clone().enqueue(this);
                    }
                    @Override
                    public void onFailure(@NonNull Call<T> call, Throwable t) {
                        // Transport failures, such as no network or a body that cannot be
                        // converted, skip the retry path entirely and go straight to the request's
                        // own callback.
                        ownCallBack[0].onFailure(t);
                    }
                });
            } else {
                // This path and the catch below report through the apiCallBack field, not the
                // request's slot, and they do so synchronously, before getApiCall returns.
                apiCallBack.onFailure(new NullPointerException());
            }
        } catch (Exception e) {
            // Reached for a missing or mistyped key, or for anything thrown while building or
            // enqueuing the call. The trace is printed after the caller has been told.
            apiCallBack.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends learnerId, deviceId, oldDeviceId and operation, all required string keys, to
     * postSaveDeviceDetailsApi. The answer is not stored and goes only to the callback passed in,
     * so the shared fields are untouched.
     */
    public void saveDeviceDetails(Class<T> className, JSONObject jsonObject, ApiCallBack apiCallback) {
        try {
            Call<NotificationRegistrationResponse> call = bilyakAppServices.postSaveDeviceDetailsApi(jsonObject.getString("learnerId"), jsonObject.getString("deviceId"), jsonObject.getString("oldDeviceId"), jsonObject.getString("operation"));

            if (call != null) {
                call.enqueue(new Callback<NotificationRegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<NotificationRegistrationResponse> call, @NonNull Response<NotificationRegistrationResponse> response) {
                        // A success is reported only when the caller asked for
                        // NotificationRegistrationResponse. For any other className the answer is
                        // dropped and the callback never hears back, while a transport failure is
                        // passed on whatever the class.
                        if (className == NotificationRegistrationResponse.class) {
                            apiCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NotificationRegistrationResponse> call, Throwable t) {
                        apiCallback.onFailure(t);
                    }
                });
            }
        } catch(Exception e){
            // An exception while building the call, such as a missing key, ends here and is
            // passed to onFailure.
            apiCallback.onFailure(e);
            // A null call from the service is not reported at all, unlike in the other methods;
            // only exceptions reach the callback here.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one course's launch path, adds status and timing fields and stores it. The caller
     * hears of success only through the repository's data-inserted callback. Offline, it reports
     * success only for a course whose launch path is stored with the downloaded flag set.
     */
    public void getLaunchPathApiCall(final Class<T> className, JSONObject jsonObject, boolean isDownloading, NetworkApiCallback networkApiCallback) {
        try {
            // courseId is parsed here only for the offline lookup in onFailure. A courseId that is
            // not an integer throws NumberFormatException into the catch, and nothing is sent.
            int courseId = Integer.parseInt(jsonObject.getString("courseId"));
            // The parsed value is discarded. The call makes a learnerId that is not an integer end
            // in onFailure before any request is made.
            Integer.parseInt(jsonObject.getString("learnerId"));

            // The request itself sends learnerId and learnerCourseId, so the JSON must carry
            // learnerCourseId as well as courseId.
            Call<CourseLaunchPathResponse> responseCall = bilyakAppServices.getCourseLaunchPathFor(jsonObject.getString("learnerId"), jsonObject.getString("learnerCourseId"));

            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);

            if(responseCall!=null) {
                responseCall.enqueue(new Callback<CourseLaunchPathResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CourseLaunchPathResponse> call, final @NonNull Response<CourseLaunchPathResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        // For any className other than CourseLaunchPathResponse the answer is
                        // ignored, and neither callback runs.
                        if (className == CourseLaunchPathResponse.class) {
                            CourseLaunchPathResponse courseLaunchPathResponse = response.body();
                            if(courseLaunchPathResponse!=null) {
                                if(!courseLaunchPathResponse.getIsError()) {
                                    // Copies the course id into categoryCourseId. That is the
                                    // field the offline check in onFailure requires to be
                                    // non-zero, so every stored launch path passes that part of
                                    // the check.
                                    courseLaunchPathResponse.setCategoryCourseId(courseLaunchPathResponse.getCourseId());
                                    courseLaunchPathResponse.setCategoryId(courseLaunchPathResponse.getCategoryId());
                                    String scormData = courseLaunchPathResponse.getScormData();
                                    // Only a non-empty SCORM string is parsed. Otherwise
                                    // courseStatus keeps whatever value the converted body already
                                    // held.
                                    if (scormData != null && !scormData.equals("")) {
                                        // getValueFor returns an empty string when its lookup
                                        // throws, so a malformed SCORM string yields an empty
                                        // status rather than a failure.
                                        courseLaunchPathResponse.setCourseStatus(getValueFor("lesson_status", scormData));
                                    }
                                    // Set on every stored launch path, whether or not the SCORM
                                    // data supplied a status.
                                    courseLaunchPathResponse.setHasFinalCourseStatus(true);
                                    // Only a fetch with isDownloading false stamps
                                    // lastAccessedDateTime, using the current local time and
                                    // offset. A download leaves whatever value came with the body.
                                    if(!isDownloading) {
                                        courseLaunchPathResponse.setLastAccessedDateTime(OffsetDateTime.now());
                                    }
                                    // No direct success follows this insert. The caller hears back
                                    // only when the repository reports the insert through the
                                    // callback set above.
                                    appDbRepository.insertCourseLaunchPathResponse(courseLaunchPathResponse);
                                } else {
                                    // The server's error message becomes the exception text, and
                                    // nothing is stored for this answer.
                                    networkApiCallback.onFailure(new Exception(courseLaunchPathResponse.getErrorMessage()));
                                }
                            } else {
                                // An empty body, for example from a non-2xx reply that Retrofit
                                // still delivers to onResponse, is reported as a
                                // NullPointerException.
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CourseLaunchPathResponse> call, Throwable t) {
                        // An UnknownHostException, thrown when the host name cannot be resolved,
                        // as with no network, triggers a lookup of the stored launch path by the
                        // parsed courseId. Other failures go straight to the caller.
                        if(t instanceof UnknownHostException) {
                            CourseLaunchPathResponse courseLaunchPathResponse = appDbRepository.getLaunchPathDetails(courseId);
                            // All three conditions must hold: a stored entry, a non-zero
                            // categoryCourseId and the downloaded flag. Only then is success
                            // reported, with the caller's className and true, even though no new
                            // data was stored.
                            if(courseLaunchPathResponse != null && courseLaunchPathResponse.getCategoryCourseId() != 0 && courseLaunchPathResponse.getDownloaded()) {
                                networkApiCallback.onSuccess(className, true);
                            } else {
                                networkApiCallback.onFailure(t);
                            }
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    // Returns the text after the first '>' following the value, up to the next '<'; "" if an exception occurs
    private String getValueFor(String value , String detailElement) {
        // Both null checks throw into the catch below, so a null argument also yields an empty
        // string rather than an exception.
        try {
            if (detailElement == null)
                throw new IllegalArgumentException("Input string cannot be null");
            if (value == null)
                throw new IllegalArgumentException("Desired string cannot be null");
            String retValue = new String();
            // Finds the first occurrence of value. If value is absent this gives -1, and indexOf
            // with a negative start searches from the beginning, so the first '>' and '<' in the
            // whole string are used.
            int indexOfValue = detailElement.indexOf(value, 0);
            int startValue = detailElement.indexOf(">", indexOfValue);
            // Both delimiters are searched from the value's position, not from each other.
            // Example: "a lesson_status>passed<b" gives the value at 2, '>' at 15 and '<' at 22,
            // so the result is "passed". If the '<' found comes before the '>', substring's start
            // passes its end and the exception returns an empty string.
            int endValue = detailElement.indexOf("<", indexOfValue);
            // With no '<' after the value, the text runs to the end of the string.
            endValue = (endValue == -1) ? detailElement.length() : endValue;
            // Steps past the '>' itself. When no '>' was found, -1 becomes 0 and the text starts
            // at the beginning of the string.
            startValue++;
            retValue = detailElement.substring(startValue, endValue).trim();
            return retValue;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends a POST chosen by responseClass. AddToMyCourseResponse is the only class mapped, and it
     * needs learnerId and courseId. The callback slot works as in getApiCall, and the raw Response
     * goes to onSuccess without any retry.
     */
    public void postApiCall(final Class<T> responseClass, JSONObject jsonObject) {
        try {
            final ApiCallBack<T>[] ownCallBack = new ApiCallBack[]{apiCallBack};
            pendingCallBack = ownCallBack;
            if (responseClass == AddToMyCourseResponse.class) {
                responseCall = (Call<T>) bilyakAppServices.postAddToMyCourse(jsonObject.getString("learnerId"), jsonObject.getString("courseId"));
            }
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                        // Any answer, including one with an error body or a non-2xx status, counts
                        // as success here; the caller reads the Response to tell them apart.
                        ownCallBack[0].onSuccess(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<T> call, Throwable t) {
                        ownCallBack[0].onFailure(t);
                    }
                });
            } else {
                // As in getApiCall, a null call and build errors go synchronously to the
                // apiCallBack field, not to the request's slot.
                apiCallBack.onFailure(new NullPointerException());
            }
        } catch (Exception e) {
            apiCallBack.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the course catalog for learnerId and stores it in three layers: each category's
     * courses by categoryId, then the categories tagged with the learner, then the whole response.
     * The caller learns of completion only through the repository's data-inserted callback.
     */
    public void getApiGetCategoriesCall(final Class responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<GetCatalogCoursesResponse> responseCall = bilyakAppServices.getCourseForCategory(learnerId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<GetCatalogCoursesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetCatalogCoursesResponse> call, @NonNull Response<GetCatalogCoursesResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        // Any responseClass other than GetCatalogCoursesResponse makes the answer
                        // a no-op, and no callback runs.
                        if (responseClass == GetCatalogCoursesResponse.class) {
                            GetCatalogCoursesResponse getCatalogCoursesResponse = response.body();
                            if(getCatalogCoursesResponse!=null){
                                if (!getCatalogCoursesResponse.getIsError()) {
                                    List<CategoriesWithCourse> oCategoriesWithCourses = getCatalogCoursesResponse.getOCategoriesWithCourses();
                                    List<CatalogCourse> availableCourses;
                                    // A missing or empty category list still writes an empty
                                    // category list and then the response, rather than skipping
                                    // the categories step.
                                    if (oCategoriesWithCourses != null && oCategoriesWithCourses.size() > 0) {
                                        List<CategoriesWithCourse> categoriesWithCoursesList = new ArrayList<>();
                                        for (int j = 0; j < oCategoriesWithCourses.size(); j++) {
                                            CategoriesWithCourse categoriesWithCourse = oCategoriesWithCourses.get(j);
                                            availableCourses = categoriesWithCourse.getCourseList();
                                            int categoryId = categoriesWithCourse.getCategoryId();
                                            // Each category is tagged with the learnerId from the
                                            // request before it is collected.
                                            categoriesWithCourse.setLearnerId(learnerId);
                                            categoriesWithCoursesList.add(categoriesWithCourse);
                                            // Courses are written one category at a time under
                                            // that category's id, and the category list is written
                                            // once after the loop. With 3 categories that makes 3
                                            // course inserts, then 1 category insert, then the
                                            // response insert.
                                            appDbRepository.insertCourseListResponse(CatalogCourse.class, availableCourses, categoryId);
                                        }
                                        appDbRepository.insertCategoriesListResponse(CategoriesWithCourse.class, categoriesWithCoursesList);
                                    } else {
                                        appDbRepository.insertCategoriesListResponse(CategoriesWithCourse.class, new ArrayList<>());
                                    }
                                    appDbRepository.insertGetCategoriesResponse(GetCatalogCoursesResponse.class, getCatalogCoursesResponse);
                                } else {
                                    // A server-flagged error is not a failure here. The caller
                                    // gets success with false, and nothing is written.
                                    networkApiCallback.onSuccess(responseClass, false);
                                }
                            } else {
                                // An empty body, which Retrofit also gives for non-2xx replies, is
                                // reported as a NullPointerException.
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetCatalogCoursesResponse> call, Throwable t) {
                        if(t instanceof UnknownHostException) {
                            // Offline, the caller is told success with true, the same pair a
                            // finished insert reports, and nothing is read or written here.
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the learner's dashboard and stores it under learnerId. The caller hears of success
     * only through the repository's data-inserted callback.
     */
    public void getDashboardDetailsApi(final Class<DashboardResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<DashboardResponse> responseCall = bilyakAppServices.getDashboardDetails(learnerId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<DashboardResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DashboardResponse> call, final @NonNull Response<DashboardResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == DashboardResponse.class) {
                            DashboardResponse dashboardResponse = response.body();
                            if(dashboardResponse != null) {
                                Calendar currentDateTime = Calendar.getInstance();
                                if (!dashboardResponse.getIsError()) {
                                    Dashboard dashboard = dashboardResponse.getDashboard();
                                    // The dashboard taken from the body gets the requesting
                                    // learnerId before it is stored under that same id.
                                    dashboard.setLearnerId(learnerId);
                                    appDbRepository.insertDashboardDetails(learnerId, dashboard);
                                } else {
                                    // A server-flagged error is reported as "<errorCode>_<errorText>",
                                    // and nothing is stored.
                                    networkApiCallback.onFailure(new Exception(dashboardResponse.getErrorCode() + "_" + dashboardResponse.getErrorMessage()));
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                        else {
                            // Unlike the catalog fetch, a responseClass mismatch here is reported
                            // as a failure with a NullPointerException.
                            networkApiCallback.onFailure(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DashboardResponse> call, Throwable t) {
                        if(t instanceof UnknownHostException) {
                            // Offline success names Learner.class rather than responseClass, so a
                            // caller that branches on the class sees Learner here.
                            networkApiCallback.onSuccess(Learner.class, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches all announcements; the request takes no parameters and jsonObject is never read. The
     * announcement list and the whole response are stored, in that order.
     */
    public void getAllAnnouncementApi(final Class<GetAllAnnouncementResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            Call<GetAllAnnouncementResponse> responseCall = bilyakAppServices.getAllAnnouncements();
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<GetAllAnnouncementResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetAllAnnouncementResponse> call, final @NonNull Response<GetAllAnnouncementResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == GetAllAnnouncementResponse.class) {
                            GetAllAnnouncementResponse getAllAnnouncementResponse = response.body();
                            if(getAllAnnouncementResponse != null) {
                                // A server error stores an empty announcement list in place of the
                                // body's list. In both cases the whole response is stored right
                                // after it.
                                if (!getAllAnnouncementResponse.getIsError()) {
                                    appDbRepository.insertAnnouncementsResponse(getAllAnnouncementResponse.getAnnouncements());
                                } else {
                                    appDbRepository.insertAnnouncementsResponse(new ArrayList<>());
                                }
                                appDbRepository.insertGetAllAnnouncementResponse(getAllAnnouncementResponse);
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                        else {
                            // A class mismatch is reported as a failure, as in the dashboard
                            // fetch, rather than being ignored.
                            networkApiCallback.onFailure(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetAllAnnouncementResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Offline, success with true is reported under the requested class,
                            // with nothing written.
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the FAQ in the language given by languageCode and stores each entry tagged with that
     * code. Unlike the other fetches, it never calls setDataInsertedCallBack on the repository.
     */
    public void getLearnerFaq(final Class<LearnerFAQ> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String languageCode = jsonObject.getString("languageCode");
            Call<GetLearnerFaqResponse> responseCall = bilyakAppServices.getLearnerFaqResponseCall(languageCode);
            // Handed to the insert itself, so no other request's callback answers it.
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<GetLearnerFaqResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetLearnerFaqResponse> call, final @NonNull Response<GetLearnerFaqResponse> response) {
                        if (responseClass == LearnerFAQ.class) {
                            GetLearnerFaqResponse getLearnerFaqResponse = response.body();
                            if(getLearnerFaqResponse != null) {
                                // Storing needs a non-error answer with at least one FAQ. An
                                // error, or a missing or empty list, ends with success and false,
                                // and nothing is written.
                                if (!getLearnerFaqResponse.getIsError() && getLearnerFaqResponse.getLearnerFAQ() != null && getLearnerFaqResponse.getLearnerFAQ().size() > 0) {
                                    List<LearnerFAQ> learnerFAQS = new ArrayList<>();
                                    for (LearnerFAQ learnerFAQ : getLearnerFaqResponse.getLearnerFAQ()) {
                                        // Each entry carries the requested language code when
                                        // stored, so FAQs fetched in different languages keep
                                        // their own code.
                                        learnerFAQ.setLanguageCode(languageCode);
                                        learnerFAQS.add(learnerFAQ);
                                    }
                                    appDbRepository.insertLearnerFaqListResponse(LearnerFAQ.class, learnerFAQS, databaseDataInsertedCallBack);
                                } else {
                                    // This path never touches the database, so this direct call is
                                    // the only answer the caller gets.
                                    networkApiCallback.onSuccess(responseClass, false);
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetLearnerFaqResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Offline, success with true is reported under LearnerFAQ.class, the
                            // class the caller passed.
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the learner's courses, sending learnerId and searchStr, both of which must be
     * present. It stores the courses per category, then the categories, then the whole response.
     */
    public void getMyCourseApiCall(final Class<MyCourseResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<MyCourseResponse> responseCall = bilyakAppServices.getMyCourse(jsonObject.getString("learnerId"), jsonObject.getString("searchStr"));
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<MyCourseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MyCourseResponse> call, final @NonNull Response<MyCourseResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == MyCourseResponse.class) {
                            MyCourseResponse myCourseResponse = response.body();
                            if(myCourseResponse != null) {
                                if (!myCourseResponse.getIsError()) {
                                    List<CategoriesWithMyCourse> oCategoriesWithCourses = myCourseResponse.getOCategoriesWithCourses();
                                    List<LearnerCourse> learnerCourses;
                                    if (oCategoriesWithCourses != null && oCategoriesWithCourses.size() > 0) {
                                        List<CategoriesWithMyCourse> categoriesWithCoursesList = new ArrayList<>();
                                        for (int j = 0; j < oCategoriesWithCourses.size(); j++) {
                                            CategoriesWithMyCourse categoriesWithCourse = oCategoriesWithCourses.get(j);
                                            // Each category is tagged with the requesting
                                            // learnerId. getLearnerCourses must not be null for
                                            // any category, because the loop and the count below
                                            // read it directly.
                                            categoriesWithCourse.setLearnerId(learnerId);
                                            learnerCourses = categoriesWithCourse.getLearnerCourses();
                                            List<LearnerCourse> learnerCourseList = new ArrayList<>();
                                            int categoryId = categoriesWithCourse.getCategoryId();
                                            for (LearnerCourse learnerCourse : learnerCourses) {
                                                // Each course is stamped with its category's id. A
                                                // category with id 7 holding 3 courses passes 3
                                                // courses carrying categoryId 7 to the insert, and
                                                // its availableCourseCount becomes 3.
                                                learnerCourse.setCategoryId(categoryId);
                                                learnerCourseList.add(learnerCourse);
                                            }
                                            categoriesWithCourse.setAvailableCourseCount(learnerCourses.size());
                                            categoriesWithCoursesList.add(categoriesWithCourse);
                                            // Courses are written per category, inside the loop,
                                            // before the category list is built up completely.
                                            appDbRepository.insertLearnerCourseListResponse(LearnerCourse.class, learnerCourseList, categoryId);
                                        }
                                        appDbRepository.insertCategoriesWithMyCourseList(CategoriesWithMyCourse.class, categoriesWithCoursesList);
                                    } else {
                                        // No categories still writes an empty category list, so
                                        // the response insert below always follows a category
                                        // insert.
                                        appDbRepository.insertCategoriesWithMyCourseList(CategoriesWithMyCourse.class, new ArrayList<>());
                                    }

                                    // The whole response is written last, after every category's
                                    // courses and the category list.
                                    appDbRepository.insertGetMyCourseResponse(MyCourseResponse.class, myCourseResponse);
                                } else {
                                    // A server error ends with success and false, and nothing is
                                    // written.
                                    networkApiCallback.onSuccess(responseClass, false);
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MyCourseResponse> call, Throwable t) {
                        if(t instanceof UnknownHostException) {
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the list of topics; the request takes no parameters and jsonObject is never read.
     * The topics, or an empty list, are stored before the response itself.
     */
    public void getAskQuestionApiCall(final Class<AskQuestionResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            Call<AskQuestionResponse> responseCall = bilyakAppServices.getAskQuestionResponseCall();
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);

            if(responseCall!=null) {
                responseCall.enqueue(new Callback<AskQuestionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AskQuestionResponse> call, final @NonNull Response<AskQuestionResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == AskQuestionResponse.class) {
                            AskQuestionResponse askQuestionResponse = response.body();
                            if(askQuestionResponse != null) {
                                if (!askQuestionResponse.getIsError()) {
                                    List<Topic> topics = askQuestionResponse.getTopics();
                                    if(topics != null && topics.size() > 0) {
                                        // A missing or empty topic list is replaced by an empty
                                        // list, so a topics insert always happens before the
                                        // response insert.
                                        appDbRepository.insertTopicsList(topics);
                                    } else {
                                        appDbRepository.insertTopicsList(new ArrayList<>());
                                    }
                                    appDbRepository.insertAskQuestionResponse(askQuestionResponse);
                                } else {
                                    // A server error ends with success and false, and nothing is
                                    // written.
                                    networkApiCallback.onSuccess(responseClass, false);
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AskQuestionResponse> call, Throwable t) {
                        if(t instanceof UnknownHostException) {
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches one topic, with its questions and each question's replies, for topicId. It stores
     * the topic, then the replies per question, then the questions per topic, then the whole
     * response.
     */
    public void getQuestionForTopic(final Class<SelectedTopicResponse> className, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String topicId = jsonObject.getString("topicId");
            Call<SelectedTopicResponse> responseCall = bilyakAppServices.getSelectedTopicResponseCall(topicId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<SelectedTopicResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SelectedTopicResponse> call, final @NonNull Response<SelectedTopicResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (className == SelectedTopicResponse.class) {
                            SelectedTopicResponse selectedTopicResponse = response.body();
                            if(selectedTopicResponse != null) {
                                if (!selectedTopicResponse.getIsError()) {
                                    Topic topic = selectedTopicResponse.getTopics();
                                    // A missing topic skips every child write, but the response is
                                    // still stored below.
                                    if(topic != null) {
                                        List<Question> questionList;
                                        appDbRepository.insertTopic(topic);
                                        questionList = new ArrayList<>();
                                        // The count field, not the list length, decides. A topic
                                        // with questionCount 0 stores an empty question list even
                                        // if questions were sent, and a count above 0 requires
                                        // getQuestions to be non-null.
                                        if(topic.getQuestionCount() > 0) {
                                            List<Question> questions = new ArrayList<>();
                                            List<QueryResponse> queryResponseList;
                                            for (Question question : topic.getQuestions()) {
                                                queryResponseList = question.getQueryResponses();
                                                // Replies are written per question, under the
                                                // question's id, before the question list they
                                                // belong to.
                                                appDbRepository.insertQueryResponseList(queryResponseList, question.getId());
                                                questions.add(question);
                                            }
                                            // The question list is written under the topic's own
                                            // id, after all of its replies.
                                            appDbRepository.insertQuestionList(questions, topic.getTopicId());
                                        } else {
                                            appDbRepository.insertQuestionList(questionList, topic.getTopicId());
                                        }
                                    }
                                    appDbRepository.insertSelectedTopicResponsee(selectedTopicResponse);
                                } else {
                                    // Unlike the catalog and course fetches, a server error here
                                    // is a failure that carries the server's message.
                                    networkApiCallback.onFailure(new Exception(selectedTopicResponse.getErrorMessage()));
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SelectedTopicResponse> call, Throwable t) {
                        if(t instanceof UnknownHostException) {
                            networkApiCallback.onSuccess(className, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }

    }

    /**
     * Fetches the learner's profile for learnerId. Both the learner and the whole response are
     * stored, whether or not the server flagged an error.
     */
    public void getLearnerDetails(final  Class<GetLearnerByIdResponse> className, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<GetLearnerByIdResponse> responseCall = bilyakAppServices.getLearnerDetails(learnerId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<GetLearnerByIdResponse>()
                {
                    @Override
                    public void onResponse(@NonNull Call<GetLearnerByIdResponse> call, final @NonNull Response<GetLearnerByIdResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (className == GetLearnerByIdResponse.class) {
                            GetLearnerByIdResponse getLearnerByIdResponse = response.body();
                            if(getLearnerByIdResponse != null) {
                                // On a server error, a new Learner with default field values
                                // replaces the profile, so the stored learner is overwritten with
                                // defaults rather than left as it was.
                                Learner learner = !getLearnerByIdResponse.getIsError() ? getLearnerByIdResponse.getLearner() : new Learner();
                                appDbRepository.insertLearnerDetails(learner);
                                // This insert also receives the callback directly, besides the one
                                // set on the repository above.
                                appDbRepository.insertLearnerDetailsResponse(getLearnerByIdResponse, databaseDataInsertedCallBack);
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetLearnerByIdResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            networkApiCallback.onSuccess(className, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch (Exception e) {
            // Here the trace is printed before the failure is reported, the reverse of the order
            // in the other catch blocks.
            e.printStackTrace();
            networkApiCallback.onFailure(e);
        }
    }

    /**
     * Fetches every teacher with content for the learner, and stores each teacher's contents under
     * its teacherId before the teacher list.
     */
    public void getAllActiveTeachersWithContent(final Class<AllTeacherWithContentResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<AllTeacherWithContentResponse> responseCall = bilyakAppServices.getAllTeachersWithContent(learnerId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<AllTeacherWithContentResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AllTeacherWithContentResponse> call, final @NonNull Response<AllTeacherWithContentResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == AllTeacherWithContentResponse.class) {
                            AllTeacherWithContentResponse allTeacherWithContentResponse = response.body();
                            if(allTeacherWithContentResponse != null) {
                                // The normal path needs a non-error answer with a non-null list. A
                                // null list takes the error branch even when the server reported
                                // no error.
                                if (!allTeacherWithContentResponse.getIsError() && allTeacherWithContentResponse.getAllTeachersWithContent() != null) {
                                    List<AllTeachersWithContent> allTeachersWithContents = allTeacherWithContentResponse.getAllTeachersWithContent();
                                    if (allTeachersWithContents != null && allTeachersWithContents.size() > 0) {
                                        List<TeacherContent> teacherContentList = new ArrayList<>();
                                        for (AllTeachersWithContent allTeachersWithContent : allTeachersWithContents) {
                                            int teacherId = allTeachersWithContent.getTeacherId();
                                            teacherContentList = new ArrayList<>();
                                            // A teacher whose contents are missing or empty gets
                                            // an empty list written, so each teacher in the answer
                                            // leads to exactly one contents insert.
                                            teacherContentList = allTeachersWithContent.getTeacherContents() != null && allTeachersWithContent.getTeacherContents().size() > 0 ? allTeachersWithContent.getTeacherContents() : new ArrayList<>();
                                            appDbRepository.insertTeacherContents(teacherId, teacherContentList);
                                        }
                                    } else {
                                        // An empty answer still stores a teacher list, an empty
                                        // one.
                                        allTeachersWithContents = new ArrayList<>();
                                    }
                                    appDbRepository.insertTeacherWithContentList(allTeachersWithContents);
                                } else {
                                    // On the error branch an empty teacher list is written first,
                                    // then a failure with "<errorCode>_<errorText>" is reported.
                                    appDbRepository.insertTeacherWithContentList(new ArrayList<>());
                                    networkApiCallback.onFailure(new Exception(allTeacherWithContentResponse.getErrorCode() + "_" + allTeacherWithContentResponse.getErrorMessage()));
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }

                        } else {
                            networkApiCallback.onFailure(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AllTeacherWithContentResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Offline, success with true is reported under the requested class,
                            // with nothing written.
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the learner's active teachers, with their contents, queries and announcements. Each
     * kind of data is stored per teacherId, and the teacher list is stored last.
     */
    public void getAllActiveTeachers(final Class<GetActiveTeachersResponse> responseClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            String learnerId = jsonObject.getString("learnerId");
            Call<GetActiveTeachersResponse> responseCall = bilyakAppServices.getActiveTeachersResponseCall(learnerId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<GetActiveTeachersResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetActiveTeachersResponse> call, final @NonNull Response<GetActiveTeachersResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (responseClass == GetActiveTeachersResponse.class) {
                            GetActiveTeachersResponse getActiveTeachersResponse = response.body();
                            if (getActiveTeachersResponse != null) {
                                // As in the teachers-with-content fetch, a null teacher list takes
                                // the error branch.
                                if (!getActiveTeachersResponse.getIsError() && getActiveTeachersResponse.getActiveTeachers() != null) {
                                    List<ActiveTeacher> teacherList = getActiveTeachersResponse.getActiveTeachers();
                                    if (teacherList != null && teacherList.size() > 0) {


                                        List<TeacherQueryReply> teacherQueryReplies = new ArrayList<>();
                                        List<TeacherQuery> teacherQueries = new ArrayList<>();
                                        List<TeacherContent> teacherContents = new ArrayList<>();
                                        for (ActiveTeacher activeTeacher : teacherList) {
                                            teacherQueryReplies = new ArrayList<>();
                                            int teacherId = activeTeacher.getTeacherId();

                                            if (activeTeacher.getTeacherContents() != null && activeTeacher.getTeacherContents().size() > 0) {
                                                // availableContentCount is the length of the
                                                // teacher's content list, or 0 when the list is
                                                // missing or empty. A teacher with 4 content items
                                                // gets 4.
                                                activeTeacher.setAvailableContentCount(activeTeacher.getTeacherContents().size());
                                                teacherContents = new ArrayList<>();
                                                teacherContents = activeTeacher.getTeacherContents();
                                            } else {
                                                teacherContents = new ArrayList<>();
                                                activeTeacher.setAvailableContentCount(0);
                                            }

                                            // Written for every teacher, with an empty list when
                                            // there is no content, and the same holds for queries
                                            // and announcements below. With 2 teachers this makes
                                            // six inserts before the teacher list.
                                            appDbRepository.insertTeacherContents(teacherId, teacherContents);

                                            teacherQueries = new ArrayList<>();
                                            teacherQueries = activeTeacher.getTeacherQueries() != null && activeTeacher.getTeacherQueries().size() > 0 ? activeTeacher.getTeacherQueries() : new ArrayList<>();

                                            // Queries are stored under the teacher's id, and
                                            // missing or empty queries become an empty list.
                                            appDbRepository.insertTeacherQueries(teacherId, teacherQueries);

                                            List<TeacherAnnouncements> teacherAnnouncements = new ArrayList<>();
                                            teacherAnnouncements = activeTeacher.getAnnouncements() != null && activeTeacher.getAnnouncements().size() > 0 ? activeTeacher.getAnnouncements() : new ArrayList<>();
                                            // Announcements follow the same rule: an empty list is
                                            // stored when the teacher has none.
                                            appDbRepository.insertTeacherAnnouncements(teacherId, teacherAnnouncements);
                                        }

                                    } else {
                                        teacherList = new ArrayList<>();
                                    }
                                    // The teacher list is written after all per-teacher data, and
                                    // it carries the content counts set in the loop.
                                    appDbRepository.insertActiveTeachersList(teacherList);
                                } else {
                                    // On the error branch an empty teacher list is written, then a
                                    // failure carrying only the server's message, with no error
                                    // code as in the teachers-with-content fetch.
                                    appDbRepository.insertActiveTeachersList(new ArrayList<>());
                                    networkApiCallback.onFailure(new Exception(getActiveTeachersResponse.getErrorMessage()));
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        } else {
                            networkApiCallback.onFailure(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetActiveTeachersResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Offline, success with true is reported under the requested class,
                            // with nothing written.
                            networkApiCallback.onSuccess(responseClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches the replies to one query. queryId and teacherId must be integers in the JSON and
     * postedBy a string. The replies are stored under queryId.
     */
    public void getQueryRepliesForQuery(final  Class<TeacherQueryRepliesResponse> classClass, JSONObject jsonObject, NetworkApiCallback networkApiCallback) {
        try {
            Integer queryId = jsonObject.getInt("queryId");
            String postedBy = jsonObject.getString("postedBy");
            Integer teacherId = jsonObject.getInt("teacherId");
            Call<TeacherQueryRepliesResponse> responseCall = bilyakAppServices.getQueryRepliesResponseCall(queryId, postedBy, teacherId);
            DatabaseDataInsertedCallBack databaseDataInsertedCallBack = new DatabaseDataInsertedCallBack() {
                @Override
                public void onDataInsertedCallBack(Class dataInsertedClass) {
                    networkApiCallback.onSuccess(dataInsertedClass, true);
                }
            };
            appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
            if(responseCall!=null) {
                responseCall.enqueue(new Callback<TeacherQueryRepliesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TeacherQueryRepliesResponse> call, final @NonNull Response<TeacherQueryRepliesResponse> response) {
                        appDbRepository.setDataInsertedCallBack(databaseDataInsertedCallBack);
                        if (classClass == TeacherQueryRepliesResponse.class) {
                            TeacherQueryRepliesResponse teacherQueryRepliesResponse = response.body();
                            if(teacherQueryRepliesResponse != null) {
                                if (!teacherQueryRepliesResponse.getIsError()) {
                                    List<TeacherQueryReply> teacherQueryReplies = teacherQueryRepliesResponse.getTeacherQueryReplies();
                                    // Missing or empty replies are written as an empty list under
                                    // the same queryId, so the stored replies for that query are
                                    // always written.
                                    if (teacherQueryReplies != null && teacherQueryReplies.size() > 0) {
                                        appDbRepository.insertTeacherQueryRepliesList(teacherQueryReplies, queryId);
                                    } else {
                                        teacherQueryReplies = new ArrayList<>();
                                        appDbRepository.insertTeacherQueryRepliesList(teacherQueryReplies, queryId);
                                    }
                                } else {
                                    // A server error is a failure carrying the server's message,
                                    // and nothing is written.
                                    networkApiCallback.onFailure(new Exception(teacherQueryRepliesResponse.getErrorMessage()));
                                }
                            } else {
                                networkApiCallback.onFailure(new NullPointerException());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TeacherQueryRepliesResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Offline, success with true is reported under the requested class,
                            // with nothing written.
                            networkApiCallback.onSuccess(classClass, true);
                        } else {
                            networkApiCallback.onFailure(t);
                        }
                    }
                });
            } else {
                networkApiCallback.onFailure(new NullPointerException());
            }
        } catch(Exception e){
            networkApiCallback.onFailure(e);
            e.printStackTrace();
        }
    }

    /**
     * A holder class: the JVM creates INSTANCE the first time getInstance touches this class, and
     * class initialisation runs only once even when several threads call at the same moment.
     */
    private static class SingletonHelper {
        private static final AllApi INSTANCE = new AllApi();
    }

}
