/*
 * Declares the Retrofit HTTP interface for the backend: each method maps one endpoint under
 * api/Bilyak to a typed Call, and Retrofit's converter parses the reply into the named model.
 * Every input except one travels as a URL query parameter, including on POST and DELETE calls;
 * only SyncCourseProgress sends a request body. Paths starting with "/" and paths without it are
 * mixed, which changes how Retrofit resolves them against the base URL. A returned Call sends
 * nothing until it is executed or enqueued.
 */
package com.quadenix.macademy.api.interfaces;

import com.quadenix.macademy.api.models.ForgotPasswordResponse;
import com.quadenix.macademy.api.models.NotificationRegistrationResponse;
import com.quadenix.macademy.api.models.SignUpResponse;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;
import com.quadenix.macademy.api.models.askquestion.PostQuestionOrQueryResponse;
import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;
import com.quadenix.macademy.api.models.catalog.AddToMyCourseResponse;
import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.course.DeleteCourseResponse;
import com.quadenix.macademy.api.models.dashboard.DashboardResponse;
import com.quadenix.macademy.api.models.faq.GetLearnerFaqResponse;
import com.quadenix.macademy.api.models.login.LoginResponse;
import com.quadenix.macademy.api.models.mycourse.CertificateDownload;
import com.quadenix.macademy.api.models.mycourse.CourseDownload;
import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;
import com.quadenix.macademy.api.models.payment.NetworkProvidersListResponse;
import com.quadenix.macademy.api.models.payment.UpdateSubscriptionDataResponse;
import com.quadenix.macademy.api.models.payment.smspayment.GetSubscriptionCharges;
import com.quadenix.macademy.api.models.payment.smspayment.PayByMobile;
import com.quadenix.macademy.api.models.payment.smspayment.VerifyMobileNumber;
import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseResponse;
import com.quadenix.macademy.api.models.settings.AreaOfExpertiseResponse;
import com.quadenix.macademy.api.models.settings.ChangePassword;
import com.quadenix.macademy.api.models.settings.SaveLanguageSetting;
import com.quadenix.macademy.api.models.settings.UpdateAreaOfExpertise;
import com.quadenix.macademy.api.models.virtualclass.AllTeacherWithContentResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.AddTeacherResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.AllContentDownload;
import com.quadenix.macademy.api.models.virtualclass.myteachers.GetActiveTeachersResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.PostReplyToQueryResponse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryRepliesResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.InitialiseChargeResponse;
import com.quadenix.macademy.prelogin.paymentmode.cardpayment.paystack.bankpayment.otp.OTPResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BilyakAppServices {

    @GET("api/Bilyak/GetLearnerFAQ")
    Call<GetLearnerFaqResponse> getLearnerFaqResponseCall(@Query("languageCode") String languageCode);

    /**
     * The fixed userType=Student stays in the URL, and Retrofit appends userName and password
     * after it, URL-encoding each value.
     */
    @GET("api/Bilyak/Login?userType=Student")
    Call<LoginResponse> getLoginResponseCall(@Query("userName") String userName, @Query("password") String password);

    /**
     * The query key is spelled "emaiId" and reaches the server exactly so; the password key
     * carries whatever string the caller passes, unchanged here.
     */
    @GET("api/Bilyak/SignUp?isTeacher=false")
    Call<SignUpResponse> getSignUpResponseCall(@Query("emaiId") String email, @Query("userName") String userName,
                                               @Query("password") String encryptedPassword);

    /**
     * isTeacher=false is fixed in the path, so this method covers only the learner account type.
     */
    @GET("api/Bilyak/ForgotPassword?isTeacher=false")
    Call<ForgotPasswordResponse> getForgotPasswordResponseCall(@Query("emailID") String email);

    @GET("api/Bilyak/GetCatalogCourses")
    Call<GetCatalogCoursesResponse> getCourseForCategory(@Query("learnerId") String learnerId);

    /**
     * searchStr is sent unchanged, and a null value drops the key from the URL.
     */
    @GET("api/Bilyak/GetMyCourses")
    Call<MyCourseResponse> getMyCourse(@Query("learnerId") String learnerId, @Query("searchStr") String searchStr);

    /**
     * With a leading "/", Retrofit resolves the path from the host root and drops any path segment
     * of the base URL, unlike the relative paths above.
     */
    @GET("/api/Bilyak/GetLearnerByIdOrEmail?isEmail=false")
    Call<GetLearnerByIdResponse> getLearnerDetails(@Query("parameter") String parameter);

    /**
     * POST without a body: every field goes in the query string, and the reply is parsed with the
     * ChangePassword model.
     */
    @POST("/api/Bilyak/UpdateProfile")
    Call<ChangePassword> postUpdateProfile(@Query("learnerId") String learnerId, @Query("firstName") String firstName, @Query("lastName") String lastName,
                                           @Query("emailId") String emailId);

    /**
     * searchStr is fixed to an empty value in the URL, and no method parameter can change it.
     */
    @GET("/api/Bilyak/GetAllQuestions?searchStr=")
    Call<AskQuestionResponse> getAskQuestionResponseCall();

    @GET("/api/Bilyak/GetAreaofExpertise")
    Call<AreaOfExpertiseResponse> getAreaOfExpertiseResponseCall(@Query("learnerId") String learnerId);

    @GET("/api/Bilyak/GetQuestionWithDetails")
    Call<SelectedTopicResponse> getSelectedTopicResponseCall(@Query("topicId") String topicId);

    @POST("/api/Bilyak/PostQuestion")
    Call<PostQuestionOrQueryResponse> postQuestionResponseCall(@Query("learnerId") String learnerId, @Query("topicId") String topicId,
                                                               @Query("replyText") String replyText);

    @POST("/api/Bilyak/PostReplyToQuestion")
    Call<PostQuestionOrQueryResponse> postQueryResponseCall(@Query("learnerId") String learnerId, @Query("queryId") String queryId,
                                                            @Query("replyText") String replyText);

    /**
     * The Integer ids let a caller pass null to leave queryId or teacherId out of the query.
     */
    @GET("/api/Bilyak/GetRepliesToQuery")
    Call<TeacherQueryRepliesResponse> getQueryRepliesResponseCall(@Query("queryId") Integer queryId, @Query("postedBy") String postedBy,
                                                                  @Query("teacherId") Integer teacherId);

    /**
     * Both passwords go as query parameters, and the reply uses the same ChangePassword model as
     * UpdateProfile.
     */
    @POST("api/Bilyak/ChangePassword?isTeacher=false")
    Call<ChangePassword> postChangePassword(@Query("learnerId") String learnerId, @Query("oldPassword") String oldPassword,
                                            @Query("newPassword") String newPassword);

    /**
     * DELETE with all three identifiers in the query string and no request body.
     */
    @DELETE("/api/Bilyak/DeleteCourse")
    Call<DeleteCourseResponse> deleteCourse(@Query("learnerId") String learnerId, @Query("learnerCourseId") String learnerCourseId,
                                            @Query("courseId") String courseId);

    @GET("/api/Bilyak/GetSampleCourses")
    Call<SampleCourseResponse> getSampleCourses();

    @POST("api/Bilyak/AddToMyCourses")
    Call<AddToMyCourseResponse> postAddToMyCourse(@Query("learnerId") String learnerId, @Query("courseId") String courseId);

    @POST("/api/Bilyak/SaveLanguageSetting")
    Call<SaveLanguageSetting> saveLanguage(@Query("learnerId") String learnerId, @Query("userLanguage") String userLanguage);

    @GET("api/Bilyak/GetDashboardDetails")
    Call<DashboardResponse> getDashboardDetails(@Query("learnerId") String learnerId);

    @GET("api/Bilyak/GetLaunchPath")
    Call<CourseLaunchPathResponse> getCourseLaunchPathFor(@Query("learnerId") String learnerId, @Query("learnerCourseId") String learnerCourseId);

    /**
     * The table is serialized into the request body by the converter configured on the Retrofit
     * instance.
     */
    @POST("/api/Bilyak/SyncCourseProgress")
    Call<CourseSyncRequestResponse> postCourseSyncApi(@Body CourseSyncRequestTable courseSyncRequestTable);

    @GET("api/Bilyak/GetAllTeachersWithContents")
    Call<AllTeacherWithContentResponse> getAllTeachersWithContent(@Query("learnerId") String learnerId);

    /**
     * networkProvider is an Integer here but a String in PayByMobileBalance and
     * VerifyMobileNumber, so callers pass it in different types per endpoint.
     */
    @GET("api/Bilyak/GetSubscriptionCharges")
    Call<GetSubscriptionCharges> getSubscriptionCharges(@Query("networkProvider") Integer networkProvider);

    @GET("api/Bilyak/PayByMobileBalance")
    Call<PayByMobile> payByMobileBalance(@Query("mobileNumber") String mobileNumber,
                                         @Query("networkProvider") String networkProvider,
                                         @Query("learnerId") String learnerId,
                                         @Query("countryCode") String countryCode);

    /**
     * The reply is parsed with LoginResponse, the same model the Login endpoint uses.
     */
    @GET("api/Bilyak/VerifySubscriptionTransaction")
    Call<LoginResponse> getVerifyTransactionDetails(@Query("learnerId") String learnerId,
                                                    @Query("emailId") String emailAddress,
                                                    @Query("mobileNumber") String phoneNumber,
                                                    @Query("transactionId") String transactionId);

    @GET("api/Bilyak/DownloadCourse")
    Call<CourseDownload> getCourseDownloadDetails(@Query("courseId") String courseId);

    @GET("api/Bilyak/GetListOfNetworkProvider")
    Call<NetworkProvidersListResponse> getListOfNetworkProvidersList();

    /**
     * As with GetAllQuestions, searchStr is fixed to empty in the URL and only learnerId varies.
     */
    @GET("api/Bilyak/GetActiveTeachers?searchStr=")
    Call<GetActiveTeachersResponse> getActiveTeachersResponseCall(@Query("learnerId") String learnerId);

    /**
     * Sent as GET; teacherId is an Integer and is left out of the query when null.
     */
    @GET("api/Bilyak/SendRequestToTeacher")
    Call<AddTeacherResponse> sendRequestToTeacher(@Query("learnerId") String learnerId, @Query("teacherId") Integer teacherId);

    @GET("api/Bilyak/DownloadCertificate")
    Call<CertificateDownload> getCertificateDetails(@Query("learnerId") String learnerId,@Query("courseId") String courseId);

    @POST("api/Bilyak/PostQueryToTeacher")
    Call<PostReplyToQueryResponse> postQueryToTeacher(@Query("learnerId") String learnerId, @Query("teacherId") Integer teacherId,
                                               @Query("queryTitle") String queryTitle, @Query("queryText") String queryText);

    @GET("api/Bilyak/GetAllAnnouncements")
    Call<GetAllAnnouncementResponse> getAllAnnouncements();

    @POST("api/Bilyak/ReplyToTeacherResponse")
    Call<PostReplyToQueryResponse> postReplyToQueryResponseCall(@Query("learnerId") String learnerId, @Query("queryId") Integer queryId,
                                                         @Query("replyText") String replyText);

    @GET("api/Bilyak/DownloadAllContent")
    Call<AllContentDownload> allContentDownload(@Query("learnerId") String learnerId, @Query("teacherId") Integer teacherId);

    /**
     * topicIds is a single string, so several ids must be joined by the caller into the one value
     * the server reads.
     */
    @POST("/api/Bilyak/SetAreaofExpertise")
    Call<UpdateAreaOfExpertise> updateAreasOfExpertise(@Query("topicIds") String topicIds, @Query("learnerId") String learnerId);

    /**
     * The Java parameter recurringToken is sent under the key emailToken; only the annotation's
     * key name reaches the server.
     */
    @POST("api/Bilyak/UpdateSubscriptionData")
    Call<UpdateSubscriptionDataResponse> postUpdateSubscriptionData(@Query("learnerId") String learnerId,
                                                                    @Query("subscriptionCode") String subscriptionCode,
                                                                    @Query("emailToken") String recurringToken);

    @GET("api/Bilyak/VerifyMobileNumber")
    Call<VerifyMobileNumber> verifyMobileNumber(@Query("mobileNumber") String mobileNumber,
                                                @Query("networkProvider") String networkProvider,
                                                @Query("learnerId") String learnerId);
    /**
     * deviceType=android is fixed in the path; deviceId, oldDeviceId and operation are passed
     * through as free strings.
     */
    @POST("/api/Bilyak/SaveDeviceDetails?deviceType=android")
    Call<NotificationRegistrationResponse> postSaveDeviceDetailsApi(@Query("learnerId") String learnerId,
                                                                    @Query("deviceId") String deviceId,
                                                                    @Query("oldDeviceId") String oldDeviceId,
                                                                    @Query("operation") String operation);

    /**
     * dateOfBirth is a plain string, so the caller's own date formatting reaches the server
     * unchanged.
     */
    @POST("/api/Bilyak/InitializeCharge")
    Call<InitialiseChargeResponse> postBankCharge(@Query("learnerId") String learnerId,@Query("bankCode") String bankCode,
                                                  @Query("accountNumber") String accountNumber,@Query("dateOfBirth") String dateOfBirth);

    /**
     * Both reference and oneTimePassword go in the query string of a POST that has no body.
     */
    @POST("/api/Bilyak/SubmitOTP")
    Call<OTPResponse> postSubmitOtp(@Query("reference") String reference,@Query("oneTimePassword") String oneTimePassword);
}
