/*
 * Shows the learner's home dashboard: a progress ring, stat tiles, recent courses and, on tablets,
 * up to two teacher cards, or an empty-state screen when the learner has no courses. onResume
 * either sends a pending language-change request or asks DashboardViewModel for dashboard data.
 * The LiveData observers registered in onCreate then do the work: the dashboard observer picks
 * which ViewStub to inflate and show, and starts the recent-course request. On tablets the
 * recent-course observer in turn starts the active-teacher request. A learner language that
 * differs from the app's leads to changeLocale, which restarts the app from the splash screen.
 */
package com.quadenix.macademy.postlogin.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseListViewModel;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogViewModel;
import com.quadenix.macademy.postlogin.courselaunch.CourseLaunchViewModel;
import com.quadenix.macademy.postlogin.mycourse.MyCourseActivity;
import com.quadenix.macademy.postlogin.mycourse.MyOfflineCourseCategoryListActivity;
import com.quadenix.macademy.postlogin.settings.SettingsViewModel;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.MyTeacherDetailsActivity;
import com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.Collections;
import java.util.Locale;

/**
 * Views are created lazily. Only one of the two top-level stubs is shown at a time, and every
 * child view field stays null until its stub has inflated, which is why so many null checks appear
 * below.
 */
public class DashboardActivity extends PostLoginBaseActivity {
    /**
     * Inflated only when the dashboard reports at least one course; its inflate listener stores
     * dataView and binds all child views through initialiseViews.
     */
    @BindView(R.id.vsDataDashboard)
    ViewStub vsDataDashboard;
    /**
     * Inflated only when the dashboard reports zero courses; it holds the get-first-course prompt.
     */
    @BindView(R.id.vsNoDataDashboard)
    ViewStub vsNoDataDashboard;
    /**
     * Stays null until vsDataDashboard inflates. The dashboard observer uses it to call inflate()
     * only once, because a ViewStub cannot be inflated a second time after it has replaced itself.
     */
    View dataView;
    /**
     * Stays null until vsNoDataDashboard inflates, and is used the same way as dataView to guard
     * the single inflate() call.
     */
    View noDataView;
    TextView tvGetFirstCourse;
    CircleProgressView mCircleView;
    TextView tvPercentage;
    TextView tvCompletedCount;
    TextView tvTotalCount;
    TextView tvLastSynced;
    RelativeLayout rlPercentage;
    /**
     * These three inner stubs live inside dataView and are inflated right away by initialiseViews,
     * so their tiles exist before setData fills them.
     */
    ViewStub vsCourseStarted;
    ViewStub vsTeachersAdded;
    ViewStub vsOfflineAvailable;
    /**
     * A LinearLayout card despite its stub-style prefix; it starts INVISIBLE and is shown once
     * recent-course data arrives.
     */
    LinearLayout vsRecentCourse;
    LinearLayout llRecentCourse;
    TextView tvCourseName;
    TextView tvCourseStatus;
    TextView tvCourseDesc;
    TextView tvLblRecentCourse;
    RatingBar srbCourse;
    ViewStub vsDaysRemaining;
    LinearLayout llRenewAccount;
    /**
     * Set by the inner stubs' inflate listeners and passed to setDataToView as the root of each
     * stat tile.
     */
    View viewCourseStarted;
    View viewTeachersAdded;
    View viewOfflineAvailable;
    View viewDaysRemaining;
    View viewRecentCourse;
    private DashboardViewModel dashboardViewModel;
    private CourseLaunchViewModel courseLaunchViewModel;
    private CourseListViewModel courseDetailsViewModel;
    private CatalogViewModel catalogViewModel;
    /**
     * Total progress rounded to a whole number in setData; it is shown in tvPercentage once the
     * ring animation goes idle.
     */
    private int percent = 0;
    /**
     * Course and category ids of the cards now shown; 0 means none yet. setDataToRecentCourse
     * skips rebinding when the id has not changed, and the card click listeners put these ids into
     * the CourseDetailsActivity intent.
     */
    private int recentCourseId = 0;
    private int recentCourseId2 = 0;
    private int recentCategoryId = 0;
    private int recentCategoryId2 = 0;

    //Recent Course Section for Tablet Screen
    LinearLayout vsRecentCourse2;
    TextView tvCourseName2;
    TextView tvCourseStatus2;
    TextView tvCourseDesc2;
    RatingBar srbCourse2;

    //My Teacher Section
    LinearLayout tvLblRecentTeacher;
    LinearLayout vsRecentTeacher;
    LinearLayout vsRecentTeacher2;
    /**
     * The teachers last bound to the two cards; the click listeners read these fields at click
     * time, so they always open the teacher shown most recently.
     */
    ActiveTeacher activeTeacher;
    ActiveTeacher activeTeacher2;
    TextView tvLblMyTeacher;
    TextView tvTeacherName;
    TextView tvTeacherName2;
    TextView tvTeacherInstitute;
    TextView tvTeacherInstitute2;
    TextView tvTeacherFaculty;
    TextView tvTeacherFaculty2;
    TextView tvTeacherContent;
    TextView tvTeacherContent2;
    private MyTeachersViewModel myTeachersViewModel;
    /**
     * Replaced in onResume by the stored preference before a language-change request is sent.
     */
    private String selectedLanguage = "en-US";
    /**
     * The four language tags that changeLocale maps to fixed Locale objects; other tags take the
     * generic paths there.
     */
    private final String english = "en-US";
    private final String french = "fr-FR";
    private final String hausa = "ha-Latn-NG";
    private final String arabic = "ar-sa";
    SettingsViewModel settingsViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the activity layout into the base activity's content area, then sets the
        // toolbar for the dashboard screen.
        setAppPostContentView(R.layout.activity_dashboard);
        disableHomeButton();
        setToolbarTitle(getString(R.string.title_dashboard));
        setBottomViewSelected(11, 0);

        // Every view model is scoped to this activity, so each survives configuration changes and
        // is shared by all observers registered below.
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        courseLaunchViewModel = ViewModelProviders.of(this).get(CourseLaunchViewModel.class);
        courseDetailsViewModel = ViewModelProviders.of(this).get(CourseListViewModel.class);
        catalogViewModel = ViewModelProviders.of(this).get(CatalogViewModel.class);
        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);

        initViewModel(dashboardViewModel);

        // The listener must be registered before inflate() runs, because initialiseViews depends
        // on dataView being set; ViewStub calls the listener inside inflate(), so dataView is
        // already assigned when the dashboard observer checks it.
        vsDataDashboard.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                dataView = inflated;
                initialiseViews();
            }
        });

        // Wires the prompt by hand to getMyFirstCourse, because tvGetFirstCourse exists only after
        // this stub inflates.
        vsNoDataDashboard.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                noDataView = inflated;
                tvGetFirstCourse = noDataView.findViewById(R.id.tvGetFirstCourse);
                tvGetFirstCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMyFirstCourse(v);
                    }
                });
            }
        });

        // A local alias of this activity, used by the lambdas and anonymous listeners below.
        DashboardActivity activity = this;
        // The learner's language tag is compared with both the stored language preference and the
        // current locale's language code, and the dialog is shown only when it differs from both.
        // For example, with a stored "en-US", a locale language of "en" and a learner tag of
        // "fr-FR", the dialog appears; choosing continue saves the tag through SettingsViewModel
        // and restarts the app through changeLocale.
        dashboardViewModel.getLearnerDetails().observe(this, learner -> {
            String curLang = activity.dashboardViewModel.preferencesManager.getStringValue(getString(R.string.prefs_language));
            if (learner.getLanguageId() != null && !curLang.equalsIgnoreCase(learner.getLanguageId().trim()) && !activity.localizationDelegate.getLanguage(activity).getLanguage().equalsIgnoreCase(learner.getLanguageId().trim())) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setErrorTitle(activity.getString(R.string.language_change_title));
                errorMessage.setErrorMsg(activity.getString(R.string.language_change_detected));
                errorMessage.setPositiveText(activity.getString(R.string.label_continue));
                errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.settingsViewModel.updateLanguage(learner.getLanguageId().trim(), false);
                        activity.changeLocale(learner.getLanguageId().trim());
                    }
                });
                activity.showErrMsg(errorMessage);
            }
        });

        // Runs on each dashboard emission. Courses above zero show the data stub and yellow
        // toolbar styling; zero courses show the no-data stub and restore the default toolbar
        // background and title colour.
        dashboardViewModel.getIsDataAvailable().observe(this, dashboard -> {
                    try {
                        // Passes the days-remaining value to the profile request before the layout
                        // branch is chosen, so it runs in both cases.
                        activity.dashboardViewModel.getLearnerProfileDetails(dashboard.getDaysRemaining());

                        if (dashboard.getTotalCoursesCount() > 0) {
                            if (noDataView != null) {
                                if (vsNoDataDashboard.getVisibility() == View.VISIBLE || noDataView.getVisibility() == View.VISIBLE) {
                                    vsNoDataDashboard.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.GONE);
                                }
                            }
                            // The first emission with courses inflates the stub; the listener sets
                            // dataView synchronously, so the visibility block right after can
                            // already run.
                            if (dataView == null)
                                vsDataDashboard.inflate();
                            if (dataView != null) {
                                if (vsDataDashboard.getVisibility() != View.VISIBLE || dataView.getVisibility() != View.VISIBLE) {
                                    vsDataDashboard.setVisibility(View.VISIBLE);
                                    dataView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The result arrives in the recent-course observer registered further
                            // down; that observer also hides the progress indicator.
                            activity.catalogViewModel.callRecentCourseList("");

                            // Replaces the offline count from the dashboard with the count of
                            // courses downloaded on this device before the tiles are filled.
                            dashboard.setAvailableOfflineCount(activity.dashboardViewModel.getDownloadedCourseCount());
                            setData(dashboard);
                            toolbar.setBackgroundColor(getResources().getColor(R.color.colorAppYellow));
                            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
                            tvTitle.setTextColor(getResources().getColor(R.color.colorAppBlack));
                            tvTitle.setAlpha(0.5f);
                        } else {
                            toolbar.setBackground(getResources().getDrawable(R.drawable.actionbar_background));
                            TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
                            tvTitle.setTextColor(getResources().getColor(R.color.actionbar_icon));
                            tvTitle.setAlpha(1f);

                            if (dataView != null)
                                if (vsDataDashboard.getVisibility() == View.VISIBLE || dataView.getVisibility() == View.VISIBLE) {
                                    vsDataDashboard.setVisibility(View.GONE);
                                    dataView.setVisibility(View.GONE);
                                }
                            // Mirrors the data branch: inflate once, then make sure both the stub
                            // and the inflated view are visible.
                            if (noDataView == null)
                                vsNoDataDashboard.inflate();
                            if (noDataView != null)
                                if (vsNoDataDashboard.getVisibility() != View.VISIBLE || noDataView.getVisibility() != View.VISIBLE) {
                                    vsNoDataDashboard.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        );

        dashboardViewModel.getProfilePic().observe(DashboardActivity.this, s -> {
            activity.setProfilePic(s);
        });

        // The list is shuffled in place, so each emission can show a different pair of teachers.
        // The first goes to the main card, and the second card is shown only when at least two
        // teachers exist; with none, the whole section is hidden.
        myTeachersViewModel.getActiveTeachersList().observe(this, activeTeachers -> {
            if (activeTeachers.size() > 0) {
                Collections.shuffle(activeTeachers);
                tvLblRecentTeacher.setVisibility(View.VISIBLE);
                setDataRecentTeacher(activeTeachers.get(0));
                tvLblMyTeacher.setText(getString(R.string.my_teachers));
                if (vsRecentTeacher != null) {
                    vsRecentTeacher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, MyTeacherDetailsActivity.class);
                            intent.putExtra("teacherId", activity.activeTeacher.getTeacherId());
                            intent.putExtra("teacherName", activity.activeTeacher.getTeacherName());
                            intent.putExtra("teacherFaculty", activity.activeTeacher.getFaculty());
                            intent.putExtra("institute", activity.activeTeacher.getInstitute());
                            activity.startActivityForIntent(intent);
                        }
                    });
                }
                if (activeTeachers.size() > 1) {
                    vsRecentTeacher2.setVisibility(View.VISIBLE);
                    setDataRecentTeacher2(activeTeachers.get(1));
                    tvLblMyTeacher.setText(getString(R.string.my_teachers));
                    if (vsRecentTeacher2 != null) {
                        vsRecentTeacher2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, MyTeacherDetailsActivity.class);
                                intent.putExtra("teacherId", activity.activeTeacher2.getTeacherId());
                                intent.putExtra("teacherName", activity.activeTeacher2.getTeacherName());
                                intent.putExtra("teacherFaculty", activity.activeTeacher2.getFaculty());
                                intent.putExtra("institute", activity.activeTeacher2.getInstitute());
                                activity.startActivityForIntent(intent);
                            }
                        });
                    }
                } else {
                    vsRecentTeacher2.setVisibility(View.GONE);
                }
            } else {
                tvLblRecentTeacher.setVisibility(View.GONE);
                vsRecentTeacher2.setVisibility(View.GONE);
            }
        });

        // Fills the recent-course cards. On tablets the second card is filled only when the list
        // has exactly two entries; otherwise it is INVISIBLE in landscape, keeping its space in
        // the row, and GONE in portrait. For example, one course on a landscape tablet leaves an
        // empty but space-holding slot.
        catalogViewModel.getRecentCourseList().observe(DashboardActivity.this, learnerCourses -> {
            activity.showProgress(false);
            if (learnerCourses.size() > 0) {
                if (tvLblRecentCourse != null) {
                    tvLblRecentCourse.setVisibility(View.VISIBLE);
                    tvLblRecentCourse.setText(R.string.label_recent_courses);
                }
                if (llRecentCourse != null) {
                    llRecentCourse.setVisibility(View.VISIBLE);
                }
                if (vsRecentCourse != null) {
                    vsRecentCourse.setVisibility(View.VISIBLE);
                }
                activity.setDataToRecentCourse(learnerCourses.get(0));
                if (isTabletDevice) {
                    if (learnerCourses.size() == 2) {
                        if (vsRecentCourse2 != null) {
                            vsRecentCourse2.setVisibility(View.VISIBLE);
                        }
                        tvLblRecentCourse.setText(R.string.label_recent_courses);
                        activity.setDataToRecentCourse2(learnerCourses.get(1));
                    } else {
                        if (vsRecentCourse2 != null) {
                            if (isTabletDevice && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                vsRecentCourse2.setVisibility(View.INVISIBLE);
                            } else {
                                vsRecentCourse2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                if (tvLblRecentCourse != null) {
                    tvLblRecentCourse.setVisibility(View.GONE);
                }
                if (llRecentCourse != null) {
                    llRecentCourse.setVisibility(View.GONE);
                }
                if (vsRecentCourse != null) {
                    vsRecentCourse.setVisibility(View.GONE);
                }
                if (vsRecentCourse2 != null) {
                    vsRecentCourse2.setVisibility(View.GONE);
                }

            }
            // On tablets the teacher request is chained after the recent-course result, so the
            // teacher section fills after the course section has been bound.
            if (isTabletDevice) {
                activity.myTeachersViewModel.getActiveTeachers();
            }
        });

        // A finished language change re-runs onResume, which reads the preferences again and
        // either sends another request or loads dashboard data.
        settingsViewModel.getChangeLanguage().observe(DashboardActivity.this, s -> {
            onResume();
        });

    }

    /**
     * Maps a language tag to a locale and applies it through localizationDelegate. The four known
     * tags get fixed locales, a null or empty tag uses the device default, and any other tag
     * without a hyphen becomes new Locale(tag). It then clears the language-changed flag, starts
     * the splash screen and calls finishAffinity, which closes this activity and the ones below it
     * in the task so the app restarts in the new language.
     */
    public void changeLocale(String language) {

        Locale locale = null;

        if (language != null && language.length() != 0) {

            if (language.equalsIgnoreCase(hausa))
                locale = new Locale("ha_NG");
            else if (language.equalsIgnoreCase(english))
                locale = new Locale("en_001");
            else if (language.equalsIgnoreCase(arabic))
                locale = new Locale("ar_SA");
            else if (language.equalsIgnoreCase(french))
                locale = new Locale("fr_FR");
            else if (language.indexOf('-') != -1) {
                // Other tagged languages are applied by their lower-cased language part
                String[] parts = language.split("-");
                // Tags that are not among the four known ones and contain a hyphen are applied by
                // their lower-cased first part, so "pt-BR" becomes "pt". Locale stays null here,
                // which skips the setLanguage call below.
                localizationDelegate.setLanguage(this, parts[0].toLowerCase());
            } else
                locale = new Locale(language);

            // Locale is null only after the hyphenated branch, which has already applied its
            // language.
            if (locale != null)
                localizationDelegate.setLanguage(this, locale);
        } else {
            locale = Locale.getDefault();
            localizationDelegate.setLanguage(this, locale);
        }

        // Cleared before the restart, so the next onResume does not send the language request
        // again.
        dashboardViewModel.preferencesManager.setBooleanValue(getString(R.string.prefs_is_language_changed), false);
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivityForIntent(intent);
        finishAffinity();
    }

    /**
     * Keeps the teacher for the card's click listener and trims each text field. A count of
     * exactly 1 uses the singular label and any other value, including 0, uses the plural, so 1
     * gives "1 content" text and 3 gives "3 contents" text from the string resources.
     */
    private void setDataRecentTeacher(ActiveTeacher activeTeacher) {
        this.activeTeacher = activeTeacher;
        tvTeacherName.setText(activeTeacher.getTeacherName().trim());
        tvTeacherFaculty.setText(activeTeacher.getFaculty().trim());
        tvTeacherInstitute.setText(activeTeacher.getInstitute().trim());
        int count = activeTeacher.getAvailableContentCount();
        if (count == 1) {
            tvTeacherContent.setText(count + " " + getString(R.string.content));
        } else {
            tvTeacherContent.setText(count + " " + getString(R.string.contents));
        }
    }

    /**
     * Same binding as setDataRecentTeacher for the second tablet card, stored in activeTeacher2
     * for its own click listener.
     */
    private void setDataRecentTeacher2(ActiveTeacher activeTeacher) {
        this.activeTeacher2 = activeTeacher;
        tvTeacherName2.setText(activeTeacher2.getTeacherName().trim());
        tvTeacherFaculty2.setText(activeTeacher2.getFaculty().trim());
        tvTeacherInstitute2.setText(activeTeacher2.getInstitute().trim());
        int count = activeTeacher2.getAvailableContentCount();
        if (count == 1) {
            tvTeacherContent2.setText(count + " " + getString(R.string.content));
        } else {
            tvTeacherContent2.setText(count + " " + getString(R.string.contents));
        }
    }

    /**
     * Called only from vsDataDashboard's inflate listener, so dataView is non-null here. It binds
     * child views, adds the tablet-only views when isTabletDevice is true, inflates the four
     * stat-tile stubs and wires the card clicks and the ring animation states.
     */
    private void initialiseViews() {
        mCircleView = dataView.findViewById(R.id.cpDashboard);
        tvPercentage = dataView.findViewById(R.id.tvPercentage);
        tvCompletedCount = dataView.findViewById(R.id.tvCompletedCount);
        tvTotalCount = dataView.findViewById(R.id.tvTotalCount);
        tvLastSynced = dataView.findViewById(R.id.tvLastSynced);
        rlPercentage = dataView.findViewById(R.id.rlPercentage);
        llRenewAccount = dataView.findViewById(R.id.llRenewAccount);

        dashboardViewModel.setDashboard(toolbar, mCircleView);


        vsCourseStarted = dataView.findViewById(R.id.vsCourseStarted);
        vsTeachersAdded = dataView.findViewById(R.id.vsTeachersAdded);
        vsOfflineAvailable = dataView.findViewById(R.id.vsOfflineAvailable);
        vsDaysRemaining = dataView.findViewById(R.id.vsDaysRemaining);

        //Recent Course Section for mobile
        vsRecentCourse = dataView.findViewById(R.id.vsRecentCourse);
        // INVISIBLE rather than GONE keeps the card's space in the layout until recent courses
        // arrive.
        if (vsRecentCourse != null) {
            vsRecentCourse.setVisibility(View.INVISIBLE);
        }
        if (isTabletDevice) {

            //My Teacher Section for tablet
            tvLblRecentTeacher = dataView.findViewById(R.id.tvLblRecentTeacher);
            vsRecentTeacher = dataView.findViewById(R.id.vsRecentTeacher);
            vsRecentTeacher2 = dataView.findViewById(R.id.vsRecentTeacher2);
            tvTeacherName = dataView.findViewById(R.id.tvTeacherName);
            tvTeacherName2 = dataView.findViewById(R.id.tvTeacherName2);
            tvTeacherInstitute = dataView.findViewById(R.id.tvTeacherInstitute);
            tvTeacherInstitute2 = dataView.findViewById(R.id.tvTeacherInstitute2);
            tvTeacherFaculty = dataView.findViewById(R.id.tvTeacherFaculty);
            tvTeacherFaculty2 = dataView.findViewById(R.id.tvTeacherFaculty2);
            tvTeacherContent = dataView.findViewById(R.id.tvTeacherContent);
            tvTeacherContent2 = dataView.findViewById(R.id.tvTeacherContent2);
            tvLblMyTeacher = dataView.findViewById(R.id.tvLblMyTeacher);

            //Recent Course Section for tablet
            vsRecentCourse2 = dataView.findViewById(R.id.vsRecentCourse2);
            if (vsRecentCourse2 != null) {
                vsRecentCourse2.setVisibility(View.INVISIBLE);
            }
            tvCourseName2 = dataView.findViewById(R.id.tvCourseName2);
            tvCourseStatus2 = dataView.findViewById(R.id.tvCourseStatus2);
            tvCourseDesc2 = dataView.findViewById(R.id.tvCourseDesc2);
            srbCourse2 = dataView.findViewById(R.id.srbCourse2);
            // Both rating bars take their empty and full star drawables from the course-list view
            // model so they match the course list screens.
            srbCourse2.setEmptyDrawable(courseDetailsViewModel.getEmptyStar());
            srbCourse2.setFilledDrawable(courseDetailsViewModel.getFullStar());
        }

        llRecentCourse = dataView.findViewById(R.id.llRecentCourse);
        tvLblRecentCourse = dataView.findViewById(R.id.tvLblRecentCourse);
        tvCourseName = dataView.findViewById(R.id.tvCourseName);
        tvCourseStatus = dataView.findViewById(R.id.tvCourseStatus);
        tvCourseDesc = dataView.findViewById(R.id.tvCourseDesc);
        srbCourse = dataView.findViewById(R.id.srbCourse);
        srbCourse.setEmptyDrawable(courseDetailsViewModel.getEmptyStar());
        srbCourse.setFilledDrawable(courseDetailsViewModel.getFullStar());


        // All four listeners are registered before the inflate() calls below, so the tile view
        // fields are set before setData uses them.
        vsDaysRemaining.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                viewDaysRemaining = inflated;
            }
        });
        vsOfflineAvailable.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                viewOfflineAvailable = inflated;
            }
        });
        vsTeachersAdded.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                viewTeachersAdded = inflated;
            }
        });
        vsCourseStarted.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                viewCourseStarted = inflated;
            }
        });
        if (vsDaysRemaining != null)
            vsDaysRemaining.inflate();
        if (vsOfflineAvailable != null)
            vsOfflineAvailable.inflate();
        if (vsTeachersAdded != null)
            vsTeachersAdded.inflate();
        if (vsCourseStarted != null)
            vsCourseStarted.inflate();
        DashboardActivity activity = this;
        // With a valid subscription flag the card opens CourseDetailsActivity for the recent
        // course, and the course id is sent as both selectedPosition and selectedCourseId.
        // Otherwise a subscription-expired dialog offers renewal through SelectPaymentModeActivity
        // or cancel.
        vsRecentCourse.setOnClickListener(v -> {
            if (activity.dashboardViewModel.preferencesManager.getBooleanValue(activity.getString(R.string.prefs_is_subscription_valid))) {
                Intent intent = new Intent(activity, CourseDetailsActivity.class);
                intent.putExtra("categoryId", activity.recentCategoryId);
                intent.putExtra("selectedPosition", activity.recentCourseId);
                intent.putExtra("selectedCourseId", activity.recentCourseId);
                intent.putExtra("searchString", "");
                intent.putExtra("isCatalog", false);
                intent.putExtra("isRecentCourse", true);
                activity.startActivityForIntent(intent);
            } else {
                activity.errorMessage = new ErrorMessage();
                activity.errorMessage.setErrorTitle(activity.getString(R.string.title_subscription_expired));
                activity.errorMessage.setErrorMsg(activity.getString(R.string.restriction_menu_desc));
                activity.errorMessage.setPositiveText(activity.getString(R.string.cap_proceed));
                activity.errorMessage.setNegativeText(activity.getString(R.string.cap_cancel));
                activity.errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                        intent.putExtra("isRenewMyAccount", true);
                        activity.startActivityForIntent(intent);
                    }
                });
                activity.errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                activity.showErrMsg(activity.errorMessage);
            }
        });
        // Same behaviour for the tablet's second card, using the second stored course and category
        // ids.
        if (isTabletDevice && vsRecentCourse2 != null) {
            vsRecentCourse2.setOnClickListener(v -> {
                if (activity.dashboardViewModel.preferencesManager.getBooleanValue(activity.getString(R.string.prefs_is_subscription_valid))) {
                    Intent intent = new Intent(activity, CourseDetailsActivity.class);
                    intent.putExtra("categoryId", activity.recentCategoryId2);
                    intent.putExtra("selectedPosition", activity.recentCourseId2);
                    intent.putExtra("selectedCourseId", activity.recentCourseId2);
                    intent.putExtra("searchString", "");
                    intent.putExtra("isCatalog", false);
                    intent.putExtra("isRecentCourse", true);
                    activity.startActivityForIntent(intent);
                } else {
                    activity.errorMessage = new ErrorMessage();
                    activity.errorMessage.setErrorTitle(activity.getString(R.string.title_subscription_expired));
                    activity.errorMessage.setErrorMsg(activity.getString(R.string.restriction_menu_desc));
                    activity.errorMessage.setPositiveText(activity.getString(R.string.cap_proceed));
                    activity.errorMessage.setNegativeText(activity.getString(R.string.cap_cancel));
                    activity.errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                            intent.putExtra("isRenewMyAccount", true);
                            activity.startActivityForIntent(intent);
                        }
                    });
                    activity.errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    activity.showErrMsg(activity.errorMessage);
                }
            });
        }
        // While the ring animates, the library draws the percent inside the ring and rlPercentage
        // is hidden. When the animation goes idle the ring text is cleared and the value shows in
        // tvPercentage, so a percent of 73 is shown as "73 %".
        mCircleView.setOnAnimationStateChangedListener(state -> {
            switch (state) {
                case IDLE:
                    mCircleView.setTextMode(TextMode.TEXT);
                    mCircleView.setText("");
                    tvPercentage.setText(percent + " %");
                    rlPercentage.setVisibility(View.VISIBLE);
                    break;
                case SPINNING:
                    mCircleView.setTextMode(TextMode.TEXT);//show text while spinning
                    break;
                case START_ANIMATING_AFTER_SPINNING:
                case ANIMATING:
                    rlPercentage.setVisibility(View.GONE);
                    mCircleView.setTextMode(TextMode.PERCENT);//show percent if not spinning
                    break;
                default:
                    break;
            }
        });

    }


    /**
     * Fills the stat tiles, their click actions, the days-remaining tile, renewal visibility, the
     * progress ring, the last-sync line and the completed/total counts. It runs on every dashboard
     * emission that has courses, after initialiseViews has bound the views.
     */
    private void setData(Dashboard dashboard) {

        /** Started courses */
        setDataToView(viewCourseStarted, "g", dashboard.getCourseStartedCount(), getString(R.string.cap_course_started));
        setDataToView(viewTeachersAdded, "H", dashboard.getTeachersAddedCount(), getString(R.string.cap_teachers_added));
        setDataToView(viewOfflineAvailable, "o", dashboard.getAvailableOfflineCount(), getString(R.string.cap_offline_available));

        // The offline tile opens the offline category list only when its count is above zero. With
        // a zero count an empty listener replaces any listener set by an earlier emission, which
        // leaves the tile inert.
        if (viewOfflineAvailable != null) {
            if (dashboard.getAvailableOfflineCount() > 0) {
                DashboardActivity activity = this;
                viewOfflineAvailable.setOnClickListener(v -> {
                    if (activity.dashboardViewModel.preferencesManager.getBooleanValue(activity.getString(R.string.prefs_is_subscription_valid))) {
                        activity.startActivityForIntent(new Intent(activity, MyOfflineCourseCategoryListActivity.class));
                    } else {
                        activity.errorMessage = new ErrorMessage();
                        activity.errorMessage.setErrorTitle(activity.getString(R.string.title_subscription_expired));
                        activity.errorMessage.setErrorMsg(activity.getString(R.string.restriction_menu_desc));
                        activity.errorMessage.setPositiveText(activity.getString(R.string.cap_proceed));
                        activity.errorMessage.setNegativeText(activity.getString(R.string.cap_cancel));
                        activity.errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                activity.startActivityForIntent(intent);
                            }
                        });
                        activity.errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        activity.showErrMsg(activity.errorMessage);
                    }
                });
            } else {
                viewOfflineAvailable.setOnClickListener(v -> {
                });
            }
        }
        // Same pattern for started courses: clickable only with at least one started course, and
        // the subscription check leads either to MyCourseActivity filtered to started courses or
        // to the renewal dialog.
        if (viewCourseStarted != null) {
            if (dashboard.getCourseStartedCount() > 0) {
                DashboardActivity activity = this;
                viewCourseStarted.setOnClickListener(v -> {
                    if (activity.dashboardViewModel.preferencesManager.getBooleanValue(activity.getString(R.string.prefs_is_subscription_valid))) {
                        Intent intent = new Intent(activity, MyCourseActivity.class);
                        intent.putExtra("isStartedCourse", true);
                        activity.startActivityForIntent(intent);
                    } else {
                        activity.errorMessage = new ErrorMessage();
                        activity.errorMessage.setErrorTitle(activity.getString(R.string.title_subscription_expired));
                        activity.errorMessage.setErrorMsg(activity.getString(R.string.restriction_menu_desc));
                        activity.errorMessage.setPositiveText(activity.getString(R.string.cap_proceed));
                        activity.errorMessage.setNegativeText(activity.getString(R.string.cap_cancel));
                        activity.errorMessage.setPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                                intent.putExtra("isRenewMyAccount", true);
                                activity.startActivityForIntent(intent);
                            }
                        });
                        activity.errorMessage.setNegativeClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        activity.showErrMsg(activity.errorMessage);
                    }
                });
            } else {
                viewCourseStarted.setOnClickListener(v -> {
                });
            }
        }

        // Unlike the other two tiles, this one is clickable regardless of its count and has no
        // subscription check.
        if (viewTeachersAdded != null) {
            viewTeachersAdded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToActivity(14);
                }
            });
        }
        DashboardActivity activity = this;
        // The days tile uses the singular label for exactly 1 and the plural otherwise; zero or
        // negative values show 0. Without a subscription, the renew bar appears at 2 days or
        // fewer, so 2 shows it and 3 hides it; with a subscription it stays INVISIBLE.
        dashboardViewModel.getDaysRemaining().observe(this, days -> {
            if (days > 0) {
                if (days == 1)
                    setDataToView(activity.viewDaysRemaining, "b", days, getString(R.string.cap_day_remaining));
                else
                    setDataToView(activity.viewDaysRemaining, "b", days, getString(R.string.cap_days_remaining));
            } else {
                setDataToView(activity.viewDaysRemaining, "b", 0, getString(R.string.cap_days_remaining));
            }

            dashboardViewModel.getIsSubscribed().observe(DashboardActivity.this, isSubscribed -> {
                if (!isSubscribed) {
                    if (days > 2) {
                        llRenewAccount.setVisibility(View.INVISIBLE);
                    } else {
                        llRenewAccount.setVisibility(View.VISIBLE);
                    }
                } else {
                    llRenewAccount.setVisibility(View.INVISIBLE);
                }
            });

            // Requested after the inner observer is attached; its result drives the
            // getIsSubscribed observer above.
            dashboardViewModel.checkForSubscription();
        });
        dashboardViewModel.getDaysRemainingCount(dashboard.getDaysRemaining());
        // Rounds to the nearest whole percent, so 72.6 becomes 73. The ring is then animated from
        // 0 to that value over 1000 ms, and the idle state writes the same value into
        // tvPercentage.
        percent = Math.round(dashboard.getTotalPercentage().floatValue());
        mCircleView.setValue(percent);
        mCircleView.setValueAnimated(0, percent, 1000);


        // The stored sync time is converted to the current language and then back to Western
        // digits. An empty result hides the line but keeps its space; the leading U+200E
        // left-to-right mark keeps the label and time in order in right-to-left layouts such as
        // Arabic.
        String lastSyncRaw = dashboardViewModel.preferencesManager.getStringValue(getString(R.string.prefs_last_sync));
        String lastSync = DateConvertors.getStringInCurrentLanguage(lastSyncRaw);
        lastSync = convertToEnglishDigits(lastSync);
        if (!lastSync.equalsIgnoreCase("")) {
            tvLastSynced.setVisibility(View.VISIBLE);
            tvLastSynced.setText("\u200E" + getString(R.string.last_sync) + " : " + lastSync);
        } else
            tvLastSynced.setVisibility(View.INVISIBLE);

        // The concatenation with "" matters: TextView.setText(int) would treat the number as a
        // string resource id.
        tvCompletedCount.setText("" + dashboard.getCompletedCoursesCount());
        tvTotalCount.setText("" + dashboard.getTotalCoursesCount());

        // Renewal proceeds if the stored connected flag is true or a live network check passes;
        // otherwise the no-internet message is shown.
        llRenewAccount.setOnClickListener(v -> {
            if (activity.dashboardViewModel.preferencesManager.getBooleanValue(activity.getString(R.string.prefs_is_connected)) || activity.isNetworkConnected(activity)) {
                Intent intent = new Intent(activity, SelectPaymentModeActivity.class);
                intent.putExtra("isRenewMyAccount", true);
                activity.startActivityForIntent(intent);
            } else
                activity.showNoInternetConnection(activity, true);
        });
    }


    /**
     * Writes the icon string, count and label into the three TextViews that every stat tile layout
     * holds; the view must be an inflated tile root.
     */
    void setDataToView(View view, String icon, int count, String name) {
        ((TextView) view.findViewById(R.id.tvDashboardIcon)).setText(icon);
        ((TextView) view.findViewById(R.id.tvDashboardCount)).setText(count + "");
        ((TextView) view.findViewById(R.id.tvDashboardItemName)).setText(name);
    }

    /**
     * Runs on every resume, so the dashboard reloads each time the screen returns. A pending
     * language change takes priority: an empty stored language falls back to "en-US", which is
     * also saved, and the change request is sent instead of loading dashboard data.
     */
    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 11;

        if (dashboardViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_language_changed))) {
            String prefLanguage = dashboardViewModel.preferencesManager.getStringValue(getString(R.string.prefs_language));
            if (prefLanguage.equalsIgnoreCase("")) {
                prefLanguage = "en-US";
                dashboardViewModel.preferencesManager.setStringValue(getString(R.string.prefs_language), "en-US");
            }
            selectedLanguage = prefLanguage;
            settingsViewModel.makeChangeLanguageRequest(selectedLanguage);
        } else
            dashboardViewModel.callForDashboardData();
    }

    @Optional
    @OnClick(R.id.tvGetFirstCourse)
    public void getMyFirstCourse(View view) {
        navigateToActivity(12);
    }


    /**
     * Rebinds the card only when the course id differs from the one shown, so repeated emissions
     * of the same first course do not redraw it. On tablets it also asks for the course's local
     * launch path and shows the offline label when the response reports it downloaded.
     */
    private void setDataToRecentCourse(LearnerCourse course) {
        if (recentCourseId != course.getCourseId()) {
            this.recentCategoryId = course.getCategoryId();
            this.recentCourseId = course.getCourseId();
            if (course != null && vsRecentCourse != null) {
                vsRecentCourse.setVisibility(View.VISIBLE);
                tvCourseName.setText(course.getCourseName().trim());
                Log.d("desc", course.getDescription().trim());
                tvCourseDesc.setText(course.getDescription().trim());
                srbCourse.setRating(course.getRating().floatValue());
                srbCourse.setVisibility(View.VISIBLE);
            } else {
                if (vsRecentCourse != null) {
                    vsRecentCourse.setVisibility(View.GONE);
                }
            }
        }

        if (isTabletDevice && recentCourseId != 0) {
            DashboardActivity activity = this;
            courseLaunchViewModel.getCourseLocalLaunchPathResponse().observe(DashboardActivity.this, courseLaunchPathResponse -> {
                if (courseLaunchPathResponse != null) {
                    // Both cards observe the same launch-path LiveData, so each filters by its own
                    // course id before updating its status label.
                    if (courseLaunchPathResponse.getCourseId() == activity.recentCourseId) {
                        if (courseLaunchPathResponse.getDownloaded()) {
                            activity.tvCourseStatus.setVisibility(View.VISIBLE);
                            activity.tvCourseStatus.setText(getString(R.string.label_offline));
                        } else {
                            activity.tvCourseStatus.setVisibility(View.GONE);
                        }
                    }
                }
            });
            courseLaunchViewModel.getCourseLaunchPathForLearner(recentCourseId);

        }
    }

    /**
     * Same as setDataToRecentCourse, but for the second tablet card, its own stored ids and
     * tvCourseStatus2.
     */
    private void setDataToRecentCourse2(LearnerCourse course) {
        if (recentCourseId2 != course.getCourseId()) {
            this.recentCategoryId2 = course.getCategoryId();
            this.recentCourseId2 = course.getCourseId();
            if (course != null && vsRecentCourse2 != null) {
                vsRecentCourse2.setVisibility(View.VISIBLE);
                tvCourseName2.setText(course.getCourseName().trim());
                Log.d("desc", course.getDescription().trim());
                tvCourseDesc2.setText(course.getDescription().trim());
                srbCourse2.setRating(course.getRating().floatValue());
                srbCourse2.setVisibility(View.VISIBLE);
            } else {
                if (vsRecentCourse2 != null) {
                    vsRecentCourse2.setVisibility(View.GONE);
                }
            }
        }

        // The request runs only once a non-zero id is stored, and the answer reaches both
        // launch-path observers, each checking the id before acting.
        if (isTabletDevice && recentCourseId2 != 0) {
            DashboardActivity activity = this;
            courseLaunchViewModel.getCourseLocalLaunchPathResponse().observe(DashboardActivity.this, courseLaunchPathResponse -> {
                if (courseLaunchPathResponse != null) {
                    if (courseLaunchPathResponse.getCourseId() == activity.recentCourseId2) {
                        if (courseLaunchPathResponse.getDownloaded()) {
                            activity.tvCourseStatus2.setVisibility(View.VISIBLE);
                            activity.tvCourseStatus2.setText(getString(R.string.label_offline));
                        } else {
                            activity.tvCourseStatus2.setVisibility(View.GONE);
                        }
                    }
                }
            });
            courseLaunchViewModel.getCourseLaunchPathForLearner(recentCourseId2);

        }
    }
}
