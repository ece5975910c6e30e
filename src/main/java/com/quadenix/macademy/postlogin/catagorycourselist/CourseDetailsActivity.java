/*
 * Shows one course's details in one of two modes chosen by the launching intent: catalog mode,
 * where the course can be added to the learner's courses, and my-course mode, where an enrolled
 * course can be launched, downloaded for offline use, removed, or have its certificate fetched.
 * onCreate registers LiveData observers on two view models, and onResume and the click handlers
 * start loads whose results come back through those observers to fill the views through
 * setDataToViews or setMyCourseDataToViews. currentPosition, totalSize and the two course lists
 * are shared by the observers, the next and previous handlers and state restore. Downloads go
 * through a bound service whose callback hides the download row when the matching course finishes.
 */
package com.quadenix.macademy.postlogin.catagorycourselist;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
import com.quadenix.macademy.api.models.catalog.AddToMyCourseResponse;
import com.quadenix.macademy.api.models.catalog.CatalogCourse;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.mycourse.CertificateDownload;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.courselaunch.CourseLaunchActivity;
import com.quadenix.macademy.postlogin.courselaunch.CourseLaunchViewModel;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardViewModel;
import com.quadenix.macademy.postlogin.mycourse.MyCourseActivity;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;
import com.fuzzproductions.ratingbar.RatingBar;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * The activity is its own ServiceConnection, so the bindService call in onResume delivers the
 * download service to onServiceConnected, and onPause clears the callback and unbinds.
 */
public class CourseDetailsActivity extends PostLoginBaseActivity implements ServiceConnection {
    /**
     * Catalog course on screen; set only by setDataToViews and read when adding, launching from
     * the added pop-up and sharing in catalog mode.
     */
    private CatalogCourse currentCourse;
    private CourseListViewModel courseDetailsViewModel;
    /**
     * Category taken from the intent and passed to every list query and to updateWithStatus.
     */
    private int categoryId;
    private boolean isCatalog;
    /**
     * Course the screen is aimed at: read from the intent, overwritten by setDataToViews, and used
     * to find the course again in refreshed lists and to look up its local launch path.
     */
    private int selectedCourseId;
    /**
     * Mode flags read once from the intent; isOfflineCourse is also saved and restored with the
     * instance state.
     */
    private boolean isNotification, isOfflineCourse, isStartedCourse, isRecentCourse;
    /**
     * isCourseAddedPopUpShown stops showPopUp from building a second dialog; isProgressShown
     * mirrors the last showProgress call so it can be saved.
     */
    private boolean isCourseAddedPopUpShown = false, isProgressShown = false;
    private AlertDialog dialog;
    private CourseLaunchViewModel courseLaunchViewModel;
    /**
     * Last add-to-my-course response, kept so the saved state can rebuild the added pop-up after
     * recreation.
     */
    private AddToMyCourseResponse addToMyCourse;
    /**
     * Index into courseList or myCourseList; next and previous wrap it around both ends.
     */
    private int currentPosition;
    /**
     * Size of the current list; in catalog mode a value of 1 hides the navigation bar, in
     * my-course mode only a tablet with more than one course shows it.
     */
    private int totalSize;
    /**
     * Locally stored launch record of the shown course, or null when none exists; it drives the
     * download row, offline launch and file deletion.
     */
    private CourseLaunchPathResponse currentCourseLaunchPathResponse;
    private String searchString = "";
    /**
     * Set only when a non-empty catalog list arrives; whether it is null decides which branch
     * next, previous and state restore take.
     */
    private List<CatalogCourse> courseList = null;
    private List<LearnerCourse> myCourseList = null;
    /**
     * Enrolled course on screen; in catalog mode it is instead the record built from the add
     * response.
     */
    LearnerCourse learnerCourse;
    /**
     * Set when a course download starts and cleared by the service's completion callback and by
     * the remove-from-device option.
     */
    boolean isDownloading=false;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    @BindView(R.id.srbCourseDetails)
    RatingBar srbCourseDetails;
    @BindView(R.id.tvCertificate)
    TextView tvCertificate;
    @BindView(R.id.tvIconCertificate)
    TextView tvIconCertificate;
    @BindView(R.id.tvShareIcon)
    TextView tvShareIcon;
    @BindView(R.id.tvShare)
    TextView tvShare;
    /**
     * Only used on tablets, where it gets a header image that depends on the mode.
     */
    @Nullable
    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;

    @BindView(R.id.rlCourseStatus)
    RelativeLayout rlCourseStatus;

    @BindView(R.id.tvIconCourseStatus)
    TextView tvIconCourseStatus;

    @BindView(R.id.tvCourseStatus)
    TextView tvCourseStatus;

    @BindView(R.id.tvCourseCategory)
    TextView tvCourseCategory;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvCourseDescription)
    TextView tvCourseDescription;

    @BindView(R.id.tvGetCourse)
    TextView tvGetCourse;

    @BindView(R.id.llDownLoad)
    LinearLayout llDownLoad;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.viewBottom)
    View viewBottom;

    /**
     * Learner course id from the add response, stored when Launch Now is tapped and used after the
     * launched course reports its final status.
     */
    private int catalogLaunchedLearnerCourseId = 0;
    /**
     * Null until onServiceConnected runs; while null, downLoadDocuments does nothing.
     */
    private MyDownloadingService myDownloadingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any bound view field is touched below.
        setAppContentView(R.layout.activity_course_details);
        setToolbarTitle(getString(R.string.title_course_details));
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("categoryId", 0);
            currentPosition = intent.getIntExtra("selectedPosition", 0);
            selectedCourseId = intent.getIntExtra("selectedCourseId", 0);
            isCatalog = intent.getBooleanExtra("isCatalog", false);
            isNotification = intent.getBooleanExtra("isNotification", false);
            isOfflineCourse = intent.getBooleanExtra("isOfflineCourse", false);
            isStartedCourse = intent.getBooleanExtra("isStartedCourse", false);
            isRecentCourse = intent.getBooleanExtra("isRecentCourse", false);
            // A missing search extra becomes an empty string so later list queries never get null.
            if (intent.hasExtra("searchString")) {
                searchString = intent.getStringExtra("searchString");
            } else {
                searchString = "";
            }

            // A passed list lets the chosen course show at once, before any observer fires;
            // currentPosition must be a valid index in it or get throws.
            if(intent.hasExtra("currentCourseList")) {
                myCourseList = intent.getParcelableArrayListExtra("currentCourseList");
                totalSize = myCourseList.size();
                setMyCourseDataToViews(myCourseList.get(currentPosition));

            }
        } else {
            // Leaves the screen when there is no intent, though the rest of onCreate still runs.
            onBackPressed();
        }
        if (savedInstanceState != null) {
            showProgress(savedInstanceState.getBoolean("isProgressShown"));
        }
        // ViewModelProviders.of(this) hands back the same instances after a configuration change,
        // so the observers registered below get the latest values again.
        courseDetailsViewModel = ViewModelProviders.of(this).get(CourseListViewModel.class);
        initViewModel(courseDetailsViewModel);
        courseLaunchViewModel = ViewModelProviders.of(this).get(CourseLaunchViewModel.class);
        initViewModel(courseLaunchViewModel);
        if (isTabletDevice) {
            if (isCatalog) {
                ivHeaderBg.setImageResource(R.drawable.course);
            } else {
                ivHeaderBg.setImageResource(R.drawable.img_my_course);
            }
        }
        srbCourseDetails.setEmptyDrawable(courseDetailsViewModel.getEmptyStar());
        srbCourseDetails.setFilledDrawable(courseDetailsViewModel.getFullStar());
        if (isCatalog) {
            tvGetCourse.setText(R.string.cap_get_course);
            courseDetailsViewModel.getCategoriesWithCourse().observe(this, categoriesWithCourse -> tvCourseCategory.setText(categoriesWithCourse.getCategoryName().trim()));
            // An empty list is ignored. For a notification the position is found by course id, for
            // example id 42 at index 3 gives position 3; when the id is absent the position from
            // the intent stays. Any exception, such as a position past the list end, is only
            // printed.
            courseDetailsViewModel.getCourseListMutableLiveData().observe(this, courses -> {
                try {
                    if (courses.size() > 0) {
                        int indexForCourse = 0;
                        courseList = courses;
                        totalSize = courseList.size();
                        if (isNotification){
                            for (int i=0;i<courseList.size();i++){
                                if (selectedCourseId==courseList.get(i).getCourseId().intValue()){
                                    indexForCourse = i;
                                    currentPosition = indexForCourse;
                                    break;
                                }
                            }
                            Log.d("course position ",currentPosition+" "+selectedCourseId);
                            setDataToViews(courseList.get(currentPosition));
                        }else {
                            Log.d("course position ",currentPosition+" "+selectedCourseId);
                            setDataToViews(courses.get(currentPosition));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            // Requested after the observers are in place so the results reach them.
            courseDetailsViewModel.getCategoryAndCourseDetails(categoryId, searchString);
            // Builds a local learner course from the catalog course that was just added. The
            // learner id preference is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException inside the observer.
            courseDetailsViewModel.getCourseAddedSuccess().observe(this, addToMyCourseResponse -> {
                addToMyCourse = addToMyCourseResponse;
                learnerCourse = new LearnerCourse();
                learnerCourse.setLearnerCourseId(addToMyCourseResponse.getId());
                learnerCourse.setLearnerId(Integer.valueOf(courseDetailsViewModel.preferencesManager.getStringValue(getString(R.string.prefs_learner_id))));
                learnerCourse.setCourseId(currentCourse.getCourseId());
                learnerCourse.setCategoryId(currentCourse.getCategoryId());
                learnerCourse.setCertificateName(currentCourse.getCertificateName());
                learnerCourse.setIsCourseActive(true);
                learnerCourse.setIsSubscribed(true);
                learnerCourse.setCost(currentCourse.getCost());
                learnerCourse.setDescription(currentCourse.getDescription());
                learnerCourse.setCourseName(currentCourse.getCourseName());
                learnerCourse.setRating(currentCourse.getRatingValue());
                learnerCourse.setCreatedOn(currentCourse.getCreatedOn());
                learnerCourse.setLaunchPath(currentCourse.getLaunchPath());
                learnerCourse.setIsSampleCourse(currentCourse.getIsSampleCourse());
                learnerCourse.setPrice(currentCourse.getPrice());
                // Marking the catalog course inactive makes the launch-path observer close this
                // screen later when no launch record exists for it.
                currentCourse.setIsActive(false);
                // The pop-up opens only once the catalog row has been written, through the insert
                // callback.
                courseDetailsViewModel.dbRepository.insertCatalogCourse(currentCourse, new DatabaseDataInsertedCallBack() {
                    @Override
                    public void onDataInsertedCallBack(Class callingClass) {
                        showPopUp(addToMyCourseResponse);
                    }
                });
                courseDetailsViewModel.updateWithStatus(learnerCourse, currentCourse.getCategoryId());
            });
        } else {
            // Starts loading the category name and the course list for my-course mode.
            courseDetailsViewModel.getMyCourseDetailsForCategory(categoryId, isStartedCourse);
            courseDetailsViewModel.getMyCoursesForCategory().observe(this, categoriesWithMyCourse -> {
                if (categoriesWithMyCourse != null) {
                    tvCourseCategory.setText(categoriesWithMyCourse.getCategoryName().trim());
                }
            });
            courseDetailsViewModel.getMyCoursesListWithSearch().observe(this,courses -> {
                myCourseList = courses;
                totalSize = courses.size();
                // The shown course is found by id. If it is missing from the new list, the
                // previous position is kept; if that is out of range, the views stay as they are.
                for (int i=0;i<myCourseList.size();i++) {
                    if (myCourseList.get(i).getCourseId().intValue()==selectedCourseId){
                        currentPosition = i;
                        break;
                    }
                }
                if (currentPosition < courses.size()) {
                    setMyCourseDataToViews(courses.get(currentPosition));
                }
            });
            // Result of the single-course fetch used for recent courses in onResume.
            courseDetailsViewModel.getMyCourseDetails().observe(this, learnerCourse -> setMyCourseDataToViews(learnerCourse));
            courseDetailsViewModel.getCertificateDownloadDetails().observe(this, certificateDownload -> {
                //To open certificate pop up
                showCertificatePopup(certificateDownload);
            });
            // Last step of the offline download chain: download click, then launch path, then
            // download details, then the storage permission, then the service. learnerCourse must
            // already be set because its ids go to the service.
            courseDetailsViewModel.getCourseDownloadDetails().observe(this, downloadCourse -> {
                //To download all course files

                checkForStoragePermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Only a grant while no download is running starts one; a grant while the
                        // flag is set clears it without starting anything, so the next grant
                        // starts a download.
                        if (!isDownloading){
                            isDownloading = true;
                            downLoadDocuments(CourseDetailsActivity.this,downloadCourse.getFileDownloadLink(),downloadCourse.getFileName(),"Course",learnerCourse.getCourseId(),learnerCourse.getCategoryId());
                        }else {
                            isDownloading = false;
                        }

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial does nothing; only a permanent denial offers the app
                        // settings.
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes on with the system prompt without showing any rationale of its own.
                        token.continuePermissionRequest();
                    }
                });
            });
            // A launch path fetched for download triggers the download details query by its
            // category course id.
            courseLaunchViewModel.getCourseLaunchPathResponse().observe(this, courseLaunchPathResponse -> courseDetailsViewModel.getCourseDownloadDetails(courseLaunchPathResponse.getCategoryCourseId()));

            // After the files are deleted the offline list screen closes, since the course is no
            // longer offline; otherwise onResume is called directly to reload and show the
            // download row again.
            courseLaunchViewModel.getCourseFilesDeleted().observe(this, aBoolean -> {
                //Course files deleted
                if (aBoolean) {
                    if (isOfflineCourse) {
                        finish();
                    } else {
                        onResume();
                    }
                }
            });
            // On removal the local files (only if downloaded) and the launch record are deleted,
            // the learner course is marked inactive locally, and the screen closes.
            courseDetailsViewModel.getDeleteCourse().observe(this, deleted -> {
                if (deleted) {
                    if (currentCourseLaunchPathResponse != null) {
                        if (currentCourseLaunchPathResponse.getDownloaded()) {
                            courseLaunchViewModel.deleteCourseFiles(currentCourseLaunchPathResponse, false);
                        }
                        courseLaunchViewModel.deleteCourseLaunchPath(currentCourseLaunchPathResponse);
                    }
                    if (learnerCourse != null) {
                        learnerCourse.setIsCourseActive(false);
                        courseDetailsViewModel.updateWithStatus(learnerCourse, categoryId);
                    }
                    finish();
                }
            });
        }
        // Shared by both modes: fires after getCourseLaunchPathFromLocal, which onResume and the
        // tablet next and previous handlers call.
        courseLaunchViewModel.getCourseLocalLaunchPathResponse().observe(this, courseLaunchPathResponse -> {
                currentCourseLaunchPathResponse = courseLaunchPathResponse;
                if (courseLaunchPathResponse != null) {
                    // In my-course mode the download row shows only while the course files are not
                    // on the device.
                    if (!isCatalog) {
                        if (currentCourseLaunchPathResponse.getDownloaded()) {
                            llDownLoad.setVisibility(View.GONE);
                        } else {
                            llDownLoad.setVisibility(View.VISIBLE);
                        }
                    }
                    // A launched course reports its final status once; store it locally and queue it for sync
                    if (!courseLaunchPathResponse.getHasFinalCourseStatus() && learnerCourse!=null) {
                        try {

                            CourseSyncRequestTable courseSyncRequest = new CourseSyncRequestTable();
                            courseSyncRequest.setLearnerCourseId(learnerCourse.getLearnerCourseId());
                            String status = currentCourseLaunchPathResponse.getCourseStatus();
                            // A null status throws here; the catch below skips the rest of the
                            // block, but the record is still marked processed.
                            String localStatus = learnerCourse.getStatus().toLowerCase();
                            // A course already completed locally is never moved back; its record
                            // is only marked processed below.
                            if (!localStatus.equalsIgnoreCase("completed")) {
                                DashboardViewModel dashboardViewModel = ViewModelProviders.of(CourseDetailsActivity.this).get(DashboardViewModel.class);
                                Dashboard dashboard = dashboardViewModel.getDashboardLocalData();
                                // Counters change only when the reported status differs from the
                                // local one.
                                if (!localStatus.equalsIgnoreCase(status)) {
                                    int startCount = dashboard.getCourseStartedCount();
                                    int completeCount = dashboard.getCompletedCoursesCount();
                                    // Maps launch results onto two statuses: "failed" or "Not
                                    // Attempted" becomes "incomplete" and adds one started course;
                                    // "passed" becomes "completed". The first test uses the raw
                                    // text, the second its lowercase form.
                                    if (status.startsWith("incomplete") || status.startsWith("fail") || status.equalsIgnoreCase("Not Attempted")) {
                                        status = "incomplete";
                                        dashboard.setCourseStartedCount(startCount + 1);
                                    } else if (status.toLowerCase().startsWith("complete") || status.toLowerCase().startsWith("pass")) {
                                        status = "completed";
                                        // Moving from incomplete to completed takes one from the
                                        // started count, never below zero.
                                        if (localStatus.startsWith("incomplete") && startCount > 0) {
                                            dashboard.setCourseStartedCount(startCount - 1);
                                        }
                                        courseSyncRequest.setCourseCompletionDate(DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                        currentCourseLaunchPathResponse.setCourseCompletionDate(DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                        dashboard.setCompletedCoursesCount(completeCount + 1);
                                        // Integer division happens before the cast: 2 completed
                                        // before, now 3, out of 7 gives 300 / 7 = 42, stored as
                                        // 42.0. A total of zero throws ArithmeticException, which
                                        // the catch below prints, skipping the rest of the block.
                                        dashboard.setTotalPercentage((double) (((completeCount + 1) * 100) / dashboard.getTotalCoursesCount().intValue()));

                                    }
                                    learnerCourse.setStatus(status);
                                }
                                Log.d("Date In server ", DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                // The status and last-access time are written to the local learner
                                // course before the sync row is queued.
                                learnerCourse.setLastAccessedDate(DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                courseDetailsViewModel.updateWithStatus(learnerCourse, categoryId);
                                courseSyncRequest.setStatus(status);
                                courseSyncRequest.setLastUpdatedOn(DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                courseSyncRequest.setLastAccessedDate(DateConvertors.getStringInServerDateFormat(OffsetDateTime.now()));
                                courseSyncRequest.setScoId(currentCourseLaunchPathResponse.getScoId());
                                courseSyncRequest.setScoData(currentCourseLaunchPathResponse.getScormData());
                                courseSyncRequest.setSubscribed(true);
                                // Stored as unsynced; the course-request observer below sends it
                                // once fetched.
                                courseSyncRequest.setSyncStatus(false);
                                courseLaunchViewModel.addCourseSyncRequestToLocalDb(courseSyncRequest);
                                dashboardViewModel.updateLocalDashboard(dashboard);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Set whether or not the block above threw, so each launch result is
                        // processed once.
                        currentCourseLaunchPathResponse.setHasFinalCourseStatus(true);
                        courseLaunchViewModel.updateWithScormData(currentCourseLaunchPathResponse);
                        // Catalog mode fetches the pending sync row for the course launched from
                        // the pop-up, then closes; my-course mode reloads through onResume.
                        if (isCatalog) {
                            courseLaunchViewModel.getCourseSyncRequestForCourse(catalogLaunchedLearnerCourseId);
                            finish();
                        } else {
                            onResume();
                        }
                    }else{
                        // Changed only on the in-memory object; nothing is written back here.
                        currentCourseLaunchPathResponse.setHasFinalCourseStatus(false);
                    }
                } else {
                    // With no launch record, my-course mode offers the download, and catalog mode
                    // closes once the shown course has been added.
                    if (!isCatalog) {
                        llDownLoad.setVisibility(View.VISIBLE);
                    } else {
                        if (currentCourse != null && !currentCourse.getIsActive()) {
                            finish();
                        }
                    }
                }
        });
        courseLaunchViewModel.getCourseRequestForSync().observe(this, courseSyncRequestTable -> {
            // Only unsynced rows with non-empty SCO data are sent; a null getScoData would throw
            // here.
            if (courseSyncRequestTable != null && !courseSyncRequestTable.getSyncStatus() && !courseSyncRequestTable.getScoData().equalsIgnoreCase("")) {
                courseLaunchViewModel.makeSyncRequestForCourse(courseSyncRequestTable);
            }
        });
        // Lets long descriptions scroll inside the text view; both setters reset the scroll to the
        // top.
        tvCourseDescription.setMovementMethod(new ScrollingMovementMethod());
    }
    /**
     * Configures the bound service and starts the transfer for the course. A categoryId of 0, as
     * the certificate download passes, leaves the service's category unchanged.
     */
    void downLoadDocuments(Context context, String downLink, String fileName, String docType, Integer courseId, Integer categoryId) {
        if (myDownloadingService != null) {
            myDownloadingService.setCourseId(courseId);
            myDownloadingService.setDocType(docType);
            myDownloadingService.setDownloadLink(downLink);
            myDownloadingService.setFileName(fileName);
            if (categoryId != 0) {
                myDownloadingService.setCategoryId(categoryId);
            }

            myDownloadingService.downloadTask(courseId);
        }
    }
    /**
     * The binder is the service's own MyBinder. The callback compares the finished course id with
     * the enrolled course on screen; on a match it hides the download row, clears the flag, stops
     * the service and reloads through onResume.
     */
    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        MyDownloadingService.MyBinder myBinder = (MyDownloadingService.MyBinder) binder;
        myDownloadingService = myBinder.getService();
        myDownloadingService.setCallBack(new MyDownloadingService.CallBack() {
            @Override
            public void onOperationCompleted(int completed) {
                Log.d("LLdownload hide ",completed+"");
                  if (learnerCourse != null && learnerCourse.getCourseId().intValue() == completed){
                      llDownLoad.setVisibility(View.GONE);
                      isDownloading = false;
                      Intent stopIntent = new Intent(CourseDetailsActivity.this, MyDownloadingService.class);
                      stopService(stopIntent);
                      onResume();
                  }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
    /**
     * Fills the views for a catalog course and makes it the selected one. Catalog mode never shows
     * the download row or the status row, and the navigation bar is hidden when the list holds one
     * course, for example totalSize 1.
     */
    private void setDataToViews(CatalogCourse catalogCourse) {
        this.currentCourse = catalogCourse;
        this.selectedCourseId = currentCourse.getCourseId();
        tvCourseName.setText(currentCourse.getCourseName().trim());
        srbCourseDetails.setRating(currentCourse.getRatingValue().floatValue());
        tvCourseDescription.setText("\u200E" + currentCourse.getDescription());
        tvCourseDescription.scrollTo(0, 0);
        llDownLoad.setVisibility(View.GONE);
        rlCourseStatus.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
        // Catalog and my-course mode put different glyph letters in this icon view, and only
        // catalog mode shows the share label.
        tvShareIcon.setText("C");
        tvShare.setText(R.string.share);
        if (totalSize==1){
            llBottom.setVisibility(View.GONE);
        }
    }
    /**
     * Records the state before delegating so onSaveInstanceState can store it.
     */
    @Override
    public void showProgress(boolean show) {
        isProgressShown = show;
        super.showProgress(show);
    }

    /**
     * Each resume reloads the data; the numbers given to DrawerUtils and setBottomViewSelected
     * differ by mode and are used as they stand.
     */
    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 123L;
        if (isCatalog) {
            setBottomViewSelected(12, 4);
            // Catalog mode needs only the launch record, whose observer may close the screen after
            // a launch.
            courseLaunchViewModel.getCourseLaunchPathFromLocal(selectedCourseId);
        } else {
            try {
                // Bound on every resume because onPause unbinds; failures are only printed.
                Intent serviceIntent = new Intent(this, MyDownloadingService.class);
                bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (isOfflineCourse) {
                setBottomViewSelected(131, 4);
            } else if (isStartedCourse){
                setBottomViewSelected(132, 4);
            }
            else {
                setBottomViewSelected(13, 4);
                // A recent course is fetched alone when the login flag is set; otherwise the
                // splash screen starts with CLEAR_TOP and NEW_TASK and this screen closes.
                if (isRecentCourse){
                    if (courseDetailsViewModel.preferencesManager.getBooleanValue(getString(R.string.intent_is_login))){
                        courseDetailsViewModel.getMyCourse(categoryId,selectedCourseId);
                    }else{
                        Intent splashScreen = new Intent(this, SplashScreenActivity.class);
                        splashScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForIntent(splashScreen);
                        finish();
                    }
                }else {
                    courseDetailsViewModel.getMyCourseList(categoryId, searchString);
                }
            }
            // Reloads the launch record and, once an enrolled course is known, its pending sync
            // row.
            courseLaunchViewModel.getCourseLaunchPathFromLocal(selectedCourseId);
            if(learnerCourse!=null) {
                courseLaunchViewModel.getCourseSyncRequestForCourse(learnerCourse.getLearnerCourseId());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before unbinding so a finished download cannot touch this paused
        // screen.
        if (myDownloadingService != null) {
            myDownloadingService.setCallBack(null);
            unbindService(CourseDetailsActivity.this);
        }
        showProgress(false);
    }


    /**
     * Fills the views for an enrolled course and makes it the shown one. The button reads launch
     * for "not started" and resume for any other status, and the status row shows only for
     * completed or incomplete courses.
     */
    private void setMyCourseDataToViews(LearnerCourse learnerCourse) {
        this.learnerCourse = learnerCourse;
        if (learnerCourse.getStatus().equalsIgnoreCase("not started")) {
            tvGetCourse.setText(R.string.cap_launch_course);
        } else {
            tvGetCourse.setText(R.string.cap_resume_course);
        }
        tvCourseName.setText(learnerCourse.getCourseName().trim());
        srbCourseDetails.setRating(this.learnerCourse.getRating().floatValue());
        tvCourseDescription.setText("\u200E" + learnerCourse.getDescription());
        tvCourseDescription.scrollTo(0, 0);
        if(isTabletDevice && totalSize>1) {
            viewBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }else{
            llBottom.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        }
        rlCourseStatus.setVisibility(View.VISIBLE);
        tvShare.setText("");
        tvShareIcon.setText("O");
        // On phones the share icon gets a negative right margin from a dimension resource.
        if (!isTabletDevice){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvShareIcon.getLayoutParams();
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen._minus10sdp);
            tvShareIcon.setLayoutParams(layoutParams);
        }
        String status = learnerCourse.getStatus().toLowerCase();
        // Any status beginning with "complete", such as "Complete", counts as completed;
        // "incomplete" is matched exactly; every other status hides the status row.
        if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("incomplete") || status.startsWith("complete")) {
            rlCourseStatus.setVisibility(View.VISIBLE);
            if (status.startsWith("complete")) {
                status = "completed";
                tvCourseStatus.setText(capitalize(getString(R.string.completed)));
            } else {
                tvCourseStatus.setText(capitalize(getString(R.string.normal_incomplete)));
            }
            changeStatusAndColor(status);
            // This must come after changeStatusAndColor, which shows the certificate views for a
            // completed course; a null or empty certificate name passes "" so they are hidden
            // again.
            if (learnerCourse.getCertificateName() == null || learnerCourse.getCertificateName().equalsIgnoreCase("")) {
                status = "";
                changeCertificateVisibility(status);
            } else {
                changeCertificateVisibility(status);
            }
        } else {
            rlCourseStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the certificate entry only for a status beginning with "complete"; an empty status
     * hides it.
     */
    private void changeCertificateVisibility(String status) {
        if (status.startsWith("complete")) {
            tvIconCertificate.setVisibility(View.VISIBLE);
            tvCertificate.setVisibility(View.VISIBLE);
        } else {
            tvCertificate.setVisibility(View.GONE);
            tvIconCertificate.setVisibility(View.GONE);
        }
    }

    /**
     * Green text and visible certificate entry for completed, the normal status color and hidden
     * certificate entry otherwise.
     */
    private void changeStatusAndColor(String status) {
        if (status.startsWith("complete")) {
            tvIconCertificate.setVisibility(View.VISIBLE);
            tvCertificate.setVisibility(View.VISIBLE);
            tvCourseStatus.setTextColor(getResources().getColor(R.color.colorCourseStatusGreen));
            tvIconCourseStatus.setTextColor(getResources().getColor(R.color.colorCourseStatusGreen));
        } else {
            tvCertificate.setVisibility(View.GONE);
            tvIconCertificate.setVisibility(View.GONE);
            tvCourseStatus.setTextColor(getResources().getColor(R.color.colorCourseStatus));
            tvIconCourseStatus.setTextColor(getResources().getColor(R.color.colorCourseStatus));
        }
    }

    /**
     * Upper-cases only the first character, so "completed" gives "Completed"; null or empty gives
     * "".
     */
    private String capitalize(String itemName) {
        if (itemName != null && itemName.length() > 0) {
            return (itemName.substring(0, 1).toUpperCase() + itemName.substring(1));
        }
        return "";
    }

    /**
     * Requests the certificate for the shown course; the result reaches showCertificatePopup
     * through the observer registered in my-course mode.
     */
    @OnClick({R.id.llCertificate, R.id.tvCertificate})
    public void getCertificate(View view) {
        courseDetailsViewModel.getCertificateDetails(learnerCourse.getCourseId());
    }

    /**
     * Offers three actions on the certificate link: copy it, copy it and open the profile page for
     * the course, or download the file after the storage permission. Any failure building the
     * dialog is only printed.
     */
    private void showCertificatePopup(CertificateDownload download) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailsActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.certificate_options_pop_up, null);
            RelativeLayout rlCopyCertificate = view.findViewById(R.id.rlCopyCertificate);
            RelativeLayout rlLinkedInCertificates = view.findViewById(R.id.rlAddToLinkedIn);
            RelativeLayout rlDownLoadCertificate = view.findViewById(R.id.rlDownloadCertificate);
            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog certificateDialog = builder.create();
            certificateDialog.show();
            // On tablets the dialog width is narrowed to a dimension resource once it is showing;
            // a failure leaves the default width.
            if (isTabletDevice) {
                try {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = certificateDialog.getWindow();
                    layoutParams.copyFrom(Objects.requireNonNull(window).getAttributes());
                    int height = getResources().getDimensionPixelSize(R.dimen._150sdp);
                    layoutParams.width = height;
                    certificateDialog.getWindow().setAttributes(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A transparent window background lets the layout's own shape show.
            certificateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rlCopyCertificate.setOnClickListener(v -> {
                certificateDialog.dismiss();
                copyCertificateUrl(download.getFileDownloadLink());
            });
            rlLinkedInCertificates.setOnClickListener(v -> {
                certificateDialog.dismiss();
                copyCertificateUrl(download.getFileDownloadLink());
                addToLinkedIn(learnerCourse.getCourseName());
            });
            rlDownLoadCertificate.setOnClickListener(v -> {
                certificateDialog.dismiss();
                checkForStoragePermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Certificates go through the same service with category 0, which leaves
                        // the service's category unchanged.
                        downLoadDocuments(CourseDetailsActivity.this, download.getFileDownloadLink(), download.getFileName(), "Certificate",learnerCourse.getCourseId(),0);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the profile add page with the course name appended to the query, through whatever app
     * handles the view intent.
     */
    private void addToLinkedIn(String learnerCourseName) {
        String url = "https://www.linkedin.com/profile/add?startTask=" + learnerCourseName;
        Intent linkedInIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(linkedInIntent);
    }

    private void copyCertificateUrl(String fileDownloadLink) {
        try {
            // The clipboard gets the download link taken relative to the app's base URL (an
            // absolute link stays as it is). Any failure only prints, and no message is shown.
            String certificateUrl = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(courseDetailsViewModel.getUrlFromString(fileDownloadLink)));
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Certificate Url", certificateUrl);
            clipboard.setPrimaryClip(clip);
            showMsg(getString(R.string.lable_url_copied));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next course and wraps from the last to the first, for example from index 4 of 5
     * to 0. Catalog lists work on any device; the my-course list only on tablets, where the launch
     * record is fetched again so the download row matches the new course.
     */
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (courseList != null) {
            if (currentPosition != courseList.size() - 1) {
                currentPosition++;
            } else {
                currentPosition = 0;
            }
            setDataToViews(courseList.get(currentPosition));
        }else if (isTabletDevice && myCourseList!=null){
            if (currentPosition != myCourseList.size() - 1) {
                currentPosition++;
            } else {
                currentPosition = 0;
            }
            courseLaunchViewModel.getCourseLaunchPathFromLocal(myCourseList.get(currentPosition).getCourseId());
            setMyCourseDataToViews(myCourseList.get(currentPosition));
        }
    }

    /**
     * Mirror of getNextCourse: from index 0 it wraps to the last course.
     */
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (courseList != null) {
            if (currentPosition != 0) {
                currentPosition--;
            } else {
                currentPosition = courseList.size() - 1;
            }
            setDataToViews(courseList.get(currentPosition));
        }else if (isTabletDevice && myCourseList!=null){
            if (currentPosition != 0) {
                currentPosition--;
            } else {
                currentPosition = myCourseList.size() - 1;
            }
            courseLaunchViewModel.getCourseLaunchPathFromLocal(myCourseList.get(currentPosition).getCourseId());
            setMyCourseDataToViews(myCourseList.get(currentPosition));
        }
    }

    /**
     * Starts the offline download chain; the final true argument is passed through to the view
     * model as it stands.
     */
    @OnClick(R.id.llDownLoad)
    public void getCourseForOffline(View view) {
        courseLaunchViewModel.getLaunchPathFor(this, learnerCourse.getCourseId(), learnerCourse.getLearnerCourseId(), true);
    }

    /**
     * Catalog mode adds the course. My-course mode launches a downloaded course at once; otherwise
     * the launch is blocked only when both the stored connection flag and the live network check
     * report no connection.
     */
    @OnClick(R.id.tvGetCourse)
    public void getCourse(View view) {
        if (isCatalog) {
            courseDetailsViewModel.callAddToMyCourse(selectedCourseId);
        } else {
            if (currentCourseLaunchPathResponse != null && currentCourseLaunchPathResponse.getDownloaded()) {
                callCourseLaunchActivity(learnerCourse.getCourseId(), learnerCourse.getLearnerCourseId());
            } else {
                if (!courseDetailsViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
                    showNoInternetConnection(this, true);
                } else {
                    callCourseLaunchActivity(learnerCourse.getCourseId(), learnerCourse.getLearnerCourseId());
                }
            }
        }
    }

    /**
     * Shows the added-to-my-courses dialog once; the flag blocks repeats until an action clears
     * it. An earlier dialog is dismissed first, and the dialog cannot be cancelled, so one of its
     * four actions must be chosen.
     */
    final void showPopUp(AddToMyCourseResponse addToMyCourseResponse) {
        try {
            if (!isCourseAddedPopUpShown) {
                isCourseAddedPopUpShown = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.course_added_pop_up, null);
                TextView tvClose = view.findViewById(R.id.tvClose);
                TextView tvLaunchNow = view.findViewById(R.id.tvLaunchNow);
                LinearLayout llBrowseMore = view.findViewById(R.id.llBrowseMore);
                LinearLayout llMyCourses = view.findViewById(R.id.llMyCourse);
                builder.setView(view);
                builder.setCancelable(false);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
                dialog = builder.create();
                dialog.show();
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                tvClose.setOnClickListener(v -> {
                    dialog.dismiss();
                    goBackToListing();
                });

                tvLaunchNow.setOnClickListener(v -> {
                    // Offline, the dialog stays open and the no-connection message appears;
                    // online, the course opens with the new learner course id, which is kept for
                    // the sync step after launch.
                    if (!courseLaunchViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
                        showNoInternetConnection(this, true);
                    } else {
                        dialog.dismiss();
                        isCourseAddedPopUpShown = false;
                        catalogLaunchedLearnerCourseId = addToMyCourseResponse.getId();
                        callCourseLaunchActivity(currentCourse.getCourseId(), catalogLaunchedLearnerCourseId);
                    }
                });
                llBrowseMore.setOnClickListener(v -> {
                    dialog.dismiss();
                    isCourseAddedPopUpShown = false;
                    goBackToListing();
                });
                llMyCourses.setOnClickListener(v -> {
                    dialog.dismiss();
                    isCourseAddedPopUpShown = false;
                    goToMyCourses();
                });
            }
        } catch (Exception e) {
            // A failure clears the flag so a later call can try again.
            isCourseAddedPopUpShown = false;
            e.printStackTrace();
        }
    }

    /**
     * Opens the launch screen through the base class helper with the two ids as intent extras.
     */
    private void callCourseLaunchActivity(Integer courseId, Integer learnerCourseId) {
        Intent intent = new Intent(this, CourseLaunchActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("categoryId", learnerCourseId);
        startActivityForIntent(intent);
    }

    /**
     * Catalog mode shares directly. My-course mode opens a small menu with share, remove from my
     * courses, and remove from device, sized by device type and orientation.
     */
    @OnClick({R.id.tvShareIcon, R.id.tvShare})
    @SuppressLint("RestrictedApi")
    public void onShareClick(View view) {
        if (isCatalog) {
            shareVia();
        } else {
            View shareView = getLayoutInflater().inflate(R.layout.share_option_item, null, false);
            LinearLayout llShare = shareView.findViewById(R.id.llShare);
            LinearLayout llDelete = shareView.findViewById(R.id.llDelete);
            LinearLayout llDontShow = shareView.findViewById(R.id.llErase);
            View viewDivider = shareView.findViewById(R.id.viewErase);
            PopupWindow popUpWindow;
            if (isTabletDevice) {
               if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                   popUpWindow = new PopupWindow(shareView, getResources().getDimensionPixelSize(R.dimen._105sdp),
                           ViewGroup.LayoutParams.WRAP_CONTENT);
               }else{
                   popUpWindow = new PopupWindow(shareView, getResources().getDimensionPixelSize(R.dimen._135sdp),
                           ViewGroup.LayoutParams.WRAP_CONTENT);
               }

            } else {
                popUpWindow = new PopupWindow(shareView, getResources().getDimensionPixelSize(R.dimen._230sdp),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popUpWindow.setOutsideTouchable(true);
            // From API 24 the menu is placed at fixed pixel offsets from the anchor's position in
            // the window, just below it; older versions drop it down from the anchor.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] position = new int[2];
                view.getLocationInWindow(position);
                Log.d("X value", shareView.getWidth() + " " + popUpWindow.getWidth());
                if (isTabletDevice) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        popUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, position[0] + 130, position[1] + view.getHeight());
                    } else {
                        popUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, position[0] - 700, position[1] + view.getHeight());
                    }
                } else {
                    popUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, position[0] - 800, position[1] + view.getHeight());
                }
            } else {
                popUpWindow.showAsDropDown(view);
            }

            llShare.setOnClickListener(v -> {
                popUpWindow.dismiss();
                shareVia();
            });
            llDelete.setOnClickListener(v -> {
                popUpWindow.dismiss();
                // Removing a course needs a connection unless the stored flag reports one.
                if (!courseDetailsViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
                    showNoInternetConnection(this, true);
                } else {
                    showConfirmDialog(getString(R.string.sure_to_delete_course), true);
                }
            });
            // Remove from device shows only while the download row is hidden, meaning the
            // launch-path observer found the files on the device.
            if (llDownLoad.getVisibility() != View.VISIBLE) {
                viewDivider.setVisibility(View.VISIBLE);
                llDontShow.setVisibility(View.VISIBLE);
                llDontShow.setOnClickListener(v -> {
                    popUpWindow.dismiss();
                    isDownloading = false;
                    showConfirmDialog(getString(R.string.remove_course_from_device), false);
                });
            } else {
                llDontShow.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before removing the course or its files; the results come back through
     * the delete-course and files-deleted observers in onCreate.
     */
    private void showConfirmDialog(String message, boolean isDeleteCourse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle(getString(R.string.title_confirmation))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.label_ok), (dialog, which) -> {
                    dialog.dismiss();
                    if (isDeleteCourse) {
                        courseDetailsViewModel.removeCourseFromMyCourse(learnerCourse);
                    } else {
                        // Offline-course mode passes false to deleteCourseFiles and the normal
                        // mode passes true.
                        if (isOfflineCourse) {
                            courseLaunchViewModel.deleteCourseFiles(currentCourseLaunchPathResponse, false);
                        } else {
                            courseLaunchViewModel.deleteCourseFiles(currentCourseLaunchPathResponse, true);
                        }

                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        if (!builder.create().isShowing()) {
            AlertDialog alertDialog = builder.show();
            // The buttons exist only after show, so their all-caps styling is turned off here.
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setAllCaps(false);
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setAllCaps(false);
        }
    }

    /**
     * Shares plain text: the course name as subject and its description as body, taken from the
     * catalog or enrolled course by mode.
     */
    private void shareVia() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String desc;
        String courseName;
        sendIntent.setType("text/plain");
        if (isCatalog) {
            courseName = currentCourse.getCourseName();
            desc = currentCourse.getDescription();
        } else {
            courseName = learnerCourse.getCourseName();
            desc = learnerCourse.getDescription();
        }
        sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, desc);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, courseName);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

    /**
     * CLEAR_TOP brings back an existing course list screen instead of stacking a new one, and this
     * screen closes.
     */
    private void goToMyCourses() {
        Intent intent = new Intent(this, MyCourseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForIntent(intent);
        finish();
    }

    private void goBackToListing() {
        finish();
    }

    /**
     * Shown only after a permanent storage denial, since the system will no longer prompt.
     */
    final void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.need_permission));
        builder.setMessage(getString(R.string.storage_permission_desc));
        builder.setPositiveButton(getString(R.string.goto_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Opens this app's details page in system settings.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Reopens the added pop-up with the saved response; the flag is reset to false first because
     * showPopUp does nothing while it is true. If a list is already present, the saved position is
     * applied again, and an index past a shorter list throws.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isCourseAddedPopUpShown = savedInstanceState.getBoolean("isCourseAddedPopUpShown");
        isOfflineCourse = savedInstanceState.getBoolean("isOfflineCourse");
        if (savedInstanceState.getBoolean("isCourseAddedPopUpShown")) {
            AddToMyCourseResponse addToMyCourseResponse = savedInstanceState.getParcelable("addToMyCourse");
            isCourseAddedPopUpShown = false;
            showPopUp(addToMyCourseResponse);
        }
        showProgress(savedInstanceState.getBoolean("isProgressShown"));
        if (courseList != null){
            setDataToViews(courseList.get(savedInstanceState.getInt("currentPosition")));
        } else if (myCourseList!=null){
            setMyCourseDataToViews(myCourseList.get(savedInstanceState.getInt("currentPosition")));
        }
    }

    /**
     * An open pop-up is dismissed so its window does not outlive the activity, while its flag is
     * saved so restore can rebuild it.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (isCourseAddedPopUpShown && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isProgressShown) {
            showProgress(false);
        }
        savedInstanceState.putBoolean("isCourseAddedPopUpShown", isCourseAddedPopUpShown);
        savedInstanceState.putBoolean("isProgressShown", isProgressShown);
        savedInstanceState.putParcelable("addToMyCourse", addToMyCourse);
        savedInstanceState.putInt("currentPosition", currentPosition);
        savedInstanceState.putBoolean("isOfflineCourse", isOfflineCourse);
    }

    /**
     * When this screen is the only one in its task, back opens the dashboard instead of leaving
     * the app, and this screen stays.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(CourseDetailsActivity.this, DashboardActivity.class);
            startActivityForIntent(intent);
        } else {
            super.onBackPressed();
        }
    }
}
