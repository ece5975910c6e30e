/*
 * Supplies the course-list screen with data for both the catalog and the learner's own courses,
 * and publishes each result through LiveData that the screen observes. Local lookups call
 * dbRepository, which returns values directly, and publish them at once with setValue, so these
 * methods must run on the main thread. Add, delete, certificate and download-info requests go
 * through allApi, and each registers its own ApiCallBack right after it is issued. Progress,
 * errors and lost connectivity are reported through showProgress, showErrMsg and showNoInternet,
 * which come from the base class. Downloads are handed to MyDownloadingService through intents,
 * and category course counts can be written back to the local tables.
 */
package com.quadenix.macademy.postlogin.catagorycourselist;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.catalog.AddToMyCourseResponse;
import com.quadenix.macademy.api.models.catalog.CatalogCourse;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.course.DeleteCourseResponse;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.quadenix.macademy.api.models.mycourse.CertificateDownload;
import com.quadenix.macademy.api.models.mycourse.CourseDownload;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.application.PostLoginBaseViewModel;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;
import com.mikepenz.iconics.IconicsDrawable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * This CourseListViewModel class handles the business logic for Course List screen
 */
public class CourseListViewModel extends PostLoginBaseViewModel {
    /**
     * Holds the Application passed to the constructor. Every string, resource, system service and
     * service start in this class goes through it.
     */
    private Context mContext;

    /**
     * MutableLiveData variable use to set the value of the associated type
     */
    private MutableLiveData<List<CatalogCourse>> courseListMutableLiveData =
            new MutableLiveData<List<CatalogCourse>>();
    /**
     * Category header for the catalog view. getCategoryAndCourseDetails sets it before the course
     * list.
     */
    private MutableLiveData<CategoriesWithCourse> categoriesWithCourse =
            new MutableLiveData<CategoriesWithCourse>();
    /**
     * Set only when the add-to-my-courses response reports no error.
     */
    private MutableLiveData<AddToMyCourseResponse> courseAddedSuccess =
            new MutableLiveData<AddToMyCourseResponse>();

    /**
     * Learner courses of one category, filled either by the online category lookup or by the
     * offline lookup.
     */
    private MutableLiveData<List<LearnerCourse>> myCoursesForCategoryList =
            new MutableLiveData<List<LearnerCourse>>();
    /**
     * Search results from getMyCourseList. They are kept apart from the category list so the two
     * can be observed separately.
     */
    private MutableLiveData<List<LearnerCourse>> myCoursesListWithSearch =
            new MutableLiveData<List<LearnerCourse>>();
    private MutableLiveData<LearnerCourse> myCourseDetails = new MutableLiveData<LearnerCourse>();
    private MutableLiveData<CertificateDownload> certificateDetails =
            new MutableLiveData<CertificateDownload>();
    private MutableLiveData<CourseDownload> courseDownloadDetails =
            new MutableLiveData<CourseDownload>();
    private MutableLiveData<CategoriesWithMyCourse> myCoursesForCategory =
            new MutableLiveData<CategoriesWithMyCourse>();
    /**
     * Becomes true only after the user confirms the success dialog that follows a course removal.
     */
    private MutableLiveData<Boolean> deleteCourse = new MutableLiveData<Boolean>();

    public CourseListViewModel(@NonNull Application application) {
        super(application);
        this.mContext = application;
    }

    /**
     * The getters return the mutable LiveData objects themselves, so the screen observes the same
     * instances that this class writes to.
     */
    MutableLiveData<AddToMyCourseResponse> getCourseAddedSuccess() {
        return courseAddedSuccess;
    }

    MutableLiveData<CategoriesWithCourse> getCategoriesWithCourse() {
        return categoriesWithCourse;
    }

    MutableLiveData<List<CatalogCourse>> getCourseListMutableLiveData() {
        return courseListMutableLiveData;
    }

    /**
     * Rating stars are 8 dp. Both star drawables use the same glyph and differ only in colour.
     */
    public Drawable getFullStar() {
        return new IconicsDrawable(mContext)
                .sizeDp(8).color(mContext.getResources().getColor(R.color.colorRatingFilled)).icon(BilyakIconfont.Icon._star_full);
    }

    public Drawable getEmptyStar() {
        return new IconicsDrawable(mContext)
                .sizeDp(8).color(mContext.getResources().getColor(R.color.colorRatingEmpty)).icon(BilyakIconfont.Icon._star_full);

    }

    /**
     * Method to fetch the data from local database related to a particular categoryId,
     * sorted by course name with names starting with a letter first
     */
    void getCategoryAndCourseDetails(int pCategoryId, String pSearch) {
        try {

            // Progress stays on through both database reads and the sort, and is cleared just
            // before the list is published.
            showProgress.setValue(true);
            Log.d("" + "Selected Category ", String.valueOf(pCategoryId));
            // The header is published before the courses are loaded, so observers get the category
            // even if the course lookup or the sort fails afterwards.
            CategoriesWithCourse categories = dbRepository.getCategoryResponseTableForCategoryId(pCategoryId);
            categoriesWithCourse.setValue(categories);
            List<CatalogCourse> courses = dbRepository.getCourseResponseList(pCategoryId, pSearch);
            List<CatalogCourse> duplicateCourses = new ArrayList<>();
            // Names whose trimmed first character is a letter come first. Within each group, names
            // compare in lower case after trimming. For example, Biology, 3D Design and algebra
            // sort as algebra, Biology, 3D Design.
            Collections.sort(courses, (o1, o2) -> {
                boolean firstString = (Character.isLetter(o1.getCourseName().trim().charAt(0)));
                boolean secondString = (Character.isLetter(o2.getCourseName().trim().charAt(0)));
                if ((firstString && secondString) || (!firstString && !secondString)) {
                    return o1.getCourseName().toLowerCase().trim().
                            compareTo(o2.getCourseName().toLowerCase().trim());
                } else if (firstString) {
                    return -1;
                } else {
                    return 1;
                }
            });
            showProgress.setValue(false);
            courseListMutableLiveData.setValue(courses);
        } catch (Exception e) {
            // Any failure, including one thrown while sorting, clears progress and leaves the
            // previously published list unchanged.
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Method to add course to Learner Account
     */
    void callAddToMyCourse(Integer courseId) {
        try {
            // The request goes ahead if either the stored connected flag or the live network check
            // says online. Only when both say offline is showNoInternet raised, without contacting
            // the server.
            boolean isConnected = preferencesManager.getBooleanValue(mContext.getString(R.string.prefs_is_connected));
            if (isConnected || isNetworkConnected(mContext)) {
                showProgress.setValue(true);
                JSONObject headerParams = new JSONObject();
                // courseId is sent as a number here, while the certificate and download-info
                // requests send it as a string.
                headerParams.put("courseId", courseId);
                headerParams.put("learnerId", preferencesManager.getStringValue(mContext.getString(R.string.prefs_learner_id)));
                allApi.postApiCall(AddToMyCourseResponse.class, headerParams);
                allApi.setApiCallBack(new ApiCallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        showProgress.setValue(false);
                        // A null body ends the call with only the progress indicator cleared.
                        AddToMyCourseResponse appVersionCheckResponse = (AddToMyCourseResponse) response.body();
                        if (appVersionCheckResponse != null) {
                            if (!appVersionCheckResponse.getIsError()) {
                                courseAddedSuccess.setValue(appVersionCheckResponse);
                            } else {
                                // Only the message text of the shared errorMessage is replaced
                                // here. Its title stays as it was last set.
                                errorMessage.setErrorMsg(getAppErrorMessage(appVersionCheckResponse.getErrorCode(), appVersionCheckResponse.getErrorMessage()));
                                showErrMsg.setValue(errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showProgress.setValue(false);
                        // A failed host lookup is reported as no internet. Any other failure shows
                        // the generic something-went-wrong dialog.
                        if (t instanceof UnknownHostException) {
                            showNoInternet.setValue(true);
                        } else {
                            errorMessage = new ErrorMessage();
                            errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                            errorMessage.setErrorMsg(mContext.getString(R.string.something_went_wrong_desc));
                            showErrMsg.setValue(errorMessage);
                        }
                    }
                });
            } else {
                showNoInternet.setValue(true);
            }
        } catch (Exception e) {
            // A failure while building the request, such as a JSON error, clears progress and
            // shows the user nothing.
            e.printStackTrace();
            showProgress.setValue(false);
        }
    }

    /**
     * This getter shares its name with the request method getCourseDownloadDetails(Integer), and
     * the argument list picks which one runs.
     */
    MutableLiveData<CourseDownload> getCourseDownloadDetails() {
        return courseDownloadDetails;
    }
    /**
     * Getter for the certificate download details
     */
    MutableLiveData<CertificateDownload> getCertificateDownloadDetails() {
        return certificateDetails;
    }

    public MutableLiveData<Boolean> getDeleteCourse() {
        return deleteCourse;
    }

    MutableLiveData<LearnerCourse> getMyCourseDetails() {
        return myCourseDetails;
    }

    public MutableLiveData<List<LearnerCourse>> getMyCoursesForCategoryList() {
        return myCoursesForCategoryList;
    }

    /**
     * My Course With Search getter
     */
    public MutableLiveData<List<LearnerCourse>> getMyCoursesListWithSearch() {
        return myCoursesListWithSearch;
    }

    public MutableLiveData<CategoriesWithMyCourse> getMyCoursesForCategory() {
        return myCoursesForCategory;
    }

    /**
     * Publishes the learner's category header and then its courses from the local database. With
     * onlyInProgress true, the list comes from getStartCoursesListForCategory. Otherwise it comes
     * from getMyCoursesListForCategory.
     */
    public void getMyCourseDetailsForCategory(int pCategoryId, boolean onlyInProgress) {
        try {

            showProgress.setValue(true);

            showProgress.setValue(false);
            Log.d("" + "Selected Category ", String.valueOf(pCategoryId));
            CategoriesWithMyCourse categories = dbRepository.getCategoryForMyCourse(pCategoryId);
            myCoursesForCategory.setValue(categories);
            List<LearnerCourse> myMyCourses = new ArrayList<>();
            if (onlyInProgress) {
                myMyCourses = dbRepository.getStartCoursesListForCategory(pCategoryId);
            } else {
                myMyCourses = dbRepository.getMyCoursesListForCategory(pCategoryId);
            }
            myCoursesForCategoryList.setValue(myMyCourses);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Method to fetch the My Course data for Offline from local database
     */
    public void getMyOfflineCourseListForCategory(int mCategoryId) {
        try {

            showProgress.setValue(true);

            showProgress.setValue(false);
            Log.d("" + "Selected Category ", String.valueOf(mCategoryId));
            CategoriesWithMyCourse categories = dbRepository.getCategoryForMyCourse(mCategoryId);
            myCoursesForCategory.setValue(categories);
            // The offline list is also filtered by the learner ID stored in preferences, which the
            // online category lookups do not pass.
            List<LearnerCourse> myMyCourses = dbRepository.getMyOfflineCourse(mCategoryId, preferencesManager.getStringValue(mContext.getString(R.string.prefs_learner_id)));
            myCoursesForCategoryList.setValue(myMyCourses);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Reads one learner course by course ID and learner-course ID and publishes it to
     * myCourseDetails.
     */
    void getMyCourse(int pMyCourseId, int learnerCourseId) {
        try {

            showProgress.setValue(true);

            showProgress.setValue(false);
            myCourseDetails.setValue(dbRepository.getMyCourses(pMyCourseId, learnerCourseId));
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }



    /**
     * Searches the learner's courses in a category and publishes the result to
     * myCoursesListWithSearch, not to the category list, so the category view is left unchanged.
     */
    public void getMyCourseList(int mCategoryId, String search) {
        try {

            showProgress.setValue(true);
            showProgress.setValue(false);
            List<LearnerCourse> myMyCourses = dbRepository.getMyCoursesList(mCategoryId, search);
            myCoursesListWithSearch.setValue(myMyCourses);
        } catch (Exception e) {
            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    /**
     * Method to call the Api to get certificate
     */
    void getCertificateDetails(Integer courseId) {
        try {
            showProgress.setValue(true);
            JSONObject headerParams = new JSONObject();
            headerParams.put("learnerId", preferencesManager.getStringValue(mContext.getString(R.string.prefs_learner_id)));
            // String.valueOf turns the Integer into text, so a null courseId is sent as the text
            // "null" rather than failing here.
            headerParams.put("courseId", String.valueOf(courseId));
            allApi.getApiCall(CertificateDownload.class, headerParams);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    CertificateDownload certificateDetails = (CertificateDownload) response.body();
                    // A null body ends the call with only progress cleared, and nothing is
                    // published.
                    if (certificateDetails == null) {
                        return;
                    }
                    if (!certificateDetails.getIsError()) {
                        // CourseListViewModel.this is needed because the local variable hides the
                        // field of the same name.
                        CourseListViewModel.this.certificateDetails.setValue(certificateDetails);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        // Server errors get the generic title and a message mapped by
                        // getAppErrorMessage from the returned code and text.
                        errorMessage.setErrorMsg(getAppErrorMessage(certificateDetails.getErrorCode(), certificateDetails.getErrorMessage()));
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
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(mContext.getString(R.string.something_went_wrong_desc));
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
     * Method to get Course Downloading Details.
     */
    void getCourseDownloadDetails(Integer courseId) {
        try {
            showProgress.setValue(true);
            JSONObject headerParams = new JSONObject();
            // Only the course ID is sent, with no learner ID, unlike the certificate request.
            headerParams.put("courseId", String.valueOf(courseId));
            allApi.getApiCall(CourseDownload.class, headerParams);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    CourseDownload courseDownloadDetails = (CourseDownload) response.body();
                    if (courseDownloadDetails == null) {
                        return;
                    }
                    if (!courseDownloadDetails.getIsError()) {
                        CourseListViewModel.this.courseDownloadDetails.setValue(courseDownloadDetails);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        // For this request a server-reported error always shows the generic
                        // description, and the server's own error text is not used.
                        errorMessage.setErrorMsg(mContext.getString(R.string.something_went_wrong_desc));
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
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(mContext.getString(R.string.something_went_wrong_desc));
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
     * Method to download certificate; restarts the downloading service
     */
    void downLoadCertificate(CertificateDownload certificateDownload) {
        Intent intentDownloading = new Intent(mContext, MyDownloadingService.class);
        // A running instance is stopped first, so the start below begins the service afresh.
        if (isMyServiceRunning(MyDownloadingService.class)) {
            mContext.stopService(intentDownloading);
        }
        // On Android 8.0 (API 26) and later, the service is also started as a foreground service,
        // which obliges it to call startForeground soon after starting. Older releases reach only
        // the plain startService below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intentDownloading);
        }
        mContext.startService(intentDownloading);
    }

    /**
     * Removes a leading slash from the given path
     */
    String getUrlFromString(String fileNameWithPercentage) {
        // Only the first slash is removed. For example, "/docs/a.pdf" becomes "docs/a.pdf" and
        // "//docs" becomes "/docs". A null path throws NullPointerException.
        if (fileNameWithPercentage.startsWith("/")) {
            fileNameWithPercentage = fileNameWithPercentage.replaceFirst("/", "");
        }
        return fileNameWithPercentage;

    }

    /**
     * Method to Check Service Running Or Not
     *
     * @param serviceClass
     * @return Boolean is Service running or not
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against every service the system reports, and
        // Integer.MAX_VALUE asks for no limit on the count. On Android 8.0 and later,
        // getRunningServices reports only the calling app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handling the Downloading service with binding method
     *
     * @param service context that is also the ServiceConnection to bind with
     * @param fileDownloadLink
     * @param fileName
     * @param type
     * @param courseId
     */
    void downLoadDocuments(Context service, String fileDownloadLink, String fileName, String type, Integer courseId) {
        Intent intentDownloading = new Intent(mContext, MyDownloadingService.class);
        intentDownloading.putExtra("fileDownloadLink", fileDownloadLink);
        intentDownloading.putExtra("fileName", fileName);
        intentDownloading.putExtra("docType", type);
        intentDownloading.putExtra("courseId", courseId);
        // The service argument must implement ServiceConnection, or this cast throws
        // ClassCastException. Binding with BIND_AUTO_CREATE creates the service if needed, and the
        // following startService keeps it running after the caller unbinds.
        mContext.bindService(intentDownloading, (ServiceConnection) service, Context.BIND_AUTO_CREATE);
        mContext.startService(intentDownloading);
    }

    public void updateWithStatus(LearnerCourse learnerCourse, int updateStatus) {
        // Registers an empty insert callback and then updates the learner course with
        // updateStatus. The outcome is not reported to the screen.
        dbRepository.setDataInsertedCallBack(pDataClass -> {

        });
        dbRepository.updateLearnerCourse(learnerCourse, updateStatus);
    }

    public void removeCourseFromMyCourse(LearnerCourse course) {
        try {
            showProgress.setValue(true);
            JSONObject headerParams = new JSONObject();
            // The learner, course and learner-course IDs come from the passed course itself rather
            // than from preferences.
            headerParams.put("learnerId", course.getLearnerId());
            headerParams.put("courseId", course.getCourseId());
            headerParams.put("learnerCourseId", course.getLearnerCourseId());
            allApi.getApiCall(DeleteCourseResponse.class, headerParams);
            allApi.setApiCallBack(new ApiCallBack() {
                @Override
                public void onSuccess(Response response) {
                    showProgress.setValue(false);
                    DeleteCourseResponse certificateDetails = (DeleteCourseResponse) response.body();
                    if (certificateDetails == null) {
                        return;
                    }
                    // A new errorMessage carries either outcome. Success gets the success title,
                    // the server's success message and a positive-button listener. An error gets
                    // the generic title and the mapped error text. Both outcomes go through
                    // showErrMsg.
                    errorMessage = new ErrorMessage();
                    if (!certificateDetails.getIsError()) {
                        errorMessage.setErrorTitle(mContext.getString(R.string.success));
                        errorMessage.setErrorMsg(certificateDetails.getSuccessMessage());
                        errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // deleteCourse is raised only when the user taps the dialog's
                                // positive button, so the screen reacts after the message is
                                // acknowledged.
                                deleteCourse.setValue(true);
                            }
                        });
                    } else {
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(getAppErrorMessage(certificateDetails.getErrorCode(), certificateDetails.getErrorMessage()));
                    }
                    showErrMsg.setValue(errorMessage);
                }

                @Override
                public void onFailure(Throwable t) {
                    showProgress.setValue(false);
                    if (t instanceof UnknownHostException) {
                        showNoInternet.setValue(true);
                    } else {
                        errorMessage = new ErrorMessage();
                        errorMessage.setErrorTitle(mContext.getString(R.string.something_wrong));
                        errorMessage.setErrorMsg(mContext.getString(R.string.something_went_wrong_desc));
                        showErrMsg.setValue(errorMessage);
                    }
                }
            });
        } catch (Exception e) {

            showProgress.setValue(false);
            e.printStackTrace();
        }
    }

    public void updateCourseCountForCategory(int categoryId, int courseCount, boolean isCatalog) {
        // isCatalog chooses the catalog category row. Otherwise the learner's my-course category
        // row is updated. The stored count is replaced, not added to: passing 5 stores 5 whatever
        // the count was before.
        if(isCatalog) {
            CategoriesWithCourse categoriesWithCourse = dbRepository.getCategoryResponseTableForCategoryId(categoryId);
            categoriesWithCourse.setAvailableCourseCount(courseCount);
            // The update callback is an empty lambda, so completion is not reported to any
            // observer.
            dbRepository.updateCategoriesWithCourse(categoriesWithCourse, pDataClass -> {});
        }else {
            CategoriesWithMyCourse categoriesWithCourse = dbRepository.getCategoryForMyCourse(categoryId);
            categoriesWithCourse.setAvailableCourseCount(courseCount);
            dbRepository.updateCategoriesWithMyCourse(categoriesWithCourse, pDataClass -> {});
        }
    }
}
