/*
 * Shows one sample course from a list passed in the launching intent and lets the user step
 * through that list, share the current course as plain text, or open it for launch. onCreate reads
 * the list and start position, and getNextCourse and getPreviousCourse move currentPosition with
 * wrap-around. Each of these paths then stores the course in selectedCourse and redraws it through
 * setDataToViews. shareVia and launchCourse act on whatever selectedCourse holds at click time, so
 * they follow the latest navigation. The view fields and click handlers are wired up by the
 * companion binding class.
 */
package com.quadenix.macademy.prelogin.samplecourse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.prelogin.samplecourse.samplecourselaunch.SampleCourseLaunchActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.fuzzproductions.ratingbar.RatingBar;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

public class SampleCourseDetailsActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvCourseCategory)
    TextView tvCourseCategory;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.srbCourseDetails)
    RatingBar srbCourseDetails;
    @BindView(R.id.tvCourseDescription)
    TextView tvCourseDescription;
    /**
     * Bound as optional, so it stays null when the layout has no bottom bar; each use below checks
     * for null before touching it.
     */
    @Nullable
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Passed to initViewModel on create; launchCourse later reads the stored connection flag
     * through its preferencesManager.
     */
    private SampleCourseViewModel sampleCourseViewModel;

    private SampleCourse selectedCourse;
    /**
     * Index into selectedCourseList of the course on screen; the navigation methods keep it within
     * 0 to size minus 1.
     */
    private int currentPosition = 0;
    private ArrayList<SampleCourse> selectedCourseList;
    /**
     * Comes from the intent once, so every course in the list is shown under this same category
     * label.
     */
    private String categoryName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsPreLogin(R.layout.activity_sample_course_details);
        setToolbarTitle(getString(R.string.title_course_details));

        sampleCourseViewModel = ViewModelProviders.of(this).get(SampleCourseViewModel.class);
        initViewModel(sampleCourseViewModel);

        Intent intent = getIntent();
        // Presence of the list extra is the only check made; the position defaults to 0 and must
        // be a valid index into the passed list.
        if (intent != null && intent.hasExtra("selectedCourseList")) {
            currentPosition = intent.getIntExtra("selectedCoursePosition", 0);
            selectedCourseList = intent.getParcelableArrayListExtra("selectedCourseList");
            selectedCourse = selectedCourseList.get(currentPosition);
            categoryName = intent.getStringExtra("categoryName");
            setDataToViews(selectedCourse);
        } else {
            // With no list there is nothing to show, so the screen closes; the return keeps the
            // tablet check below from reading the null list.
            onBackPressed();
            return;
        }

        // The bottom bar shows only on a tablet with more than one course to step through: a
        // tablet given 3 courses shows it, while a phone, or a tablet given 1 course, hides it.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (selectedCourseList.size() > 1) {
                if (llBottom != null) {
                    llBottom.setVisibility(View.VISIBLE);
                }
            } else {
                if (llBottom != null) {
                    llBottom.setVisibility(View.GONE);
                }
            }
        } else {
            if (llBottom != null) {
                llBottom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Redraws the screen for one course and is called on create and after each navigation step;
     * the star drawables are rebuilt on every call.
     */
    private void setDataToViews(SampleCourse selectedCourse) {
        srbCourseDetails.setEmptyDrawable(getEmptyStar());
        srbCourseDetails.setFilledDrawable(getFullStar());

        // The name is trimmed of surrounding whitespace before display, so the course must have a
        // non-null name.
        tvCourseName.setText(selectedCourse.getCourseName().trim());
        tvCourseCategory.setText(categoryName);
        srbCourseDetails.setRating(selectedCourse.getRatingValue().floatValue());
        tvCourseDescription.setText("\u200e" + selectedCourse.getDescription());
        // Resets the description's scroll so a newly shown course starts at its top rather than at
        // the previous course's offset.
        tvCourseDescription.scrollTo(0, 0);
    }

    /**
     * Both the icon and its label trigger this; the course name goes in as the subject, the
     * description as the body, and the chooser asks the user to pick a target app.
     */
    @OnClick({R.id.tvShareIcon, R.id.tvShare})
    public void shareVia(View view) {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String title = selectedCourse.getCourseName();
        String body = selectedCourse.getDescription();

        sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_via)));
    }

    /**
     * Both star drawables use the same 8dp glyph and differ only in colour, so the rating bar
     * tells filled stars from empty ones by tint alone.
     */
    private Drawable getFullStar() {
        return new IconicsDrawable(this).sizeDp(8).
                color(getResources().getColor(R.color.colorRatingFilled)).
                icon(BilyakIconfont.Icon._star_full);
    }

    private Drawable getEmptyStar() {
        return new IconicsDrawable(this).sizeDp(8).
                color(getResources().getColor(R.color.colorRatingEmpty)).
                icon(BilyakIconfont.Icon._star_full);
    }

    /**
     * The no-internet prompt appears only when the stored connection flag is false and the device
     * also reports no network; if either is true the launch goes ahead. A course without a launch
     * path shows a file-not-found error instead of opening the launch screen.
     */
    @OnClick(R.id.tvLaunchCourse)
    public void launchCourse(View view) {
        if (!sampleCourseViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected)) && !isNetworkConnected(this)) {
            showNoInternetConnection(this, true);
        } else {
            if (selectedCourse.getCourseLaunchPath() != null) {
                Intent intent = new Intent(this, SampleCourseLaunchActivity.class);
                intent.putExtra("selectedCourse", selectedCourse);
                startActivityForIntent(intent);
            } else {
                errorMessage.setErrorMsg(getString(R.string.file_not_found));
                showErrMsg(errorMessage);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer selection is a shared static field, so it is set again each time this screen
        // resumes.
        DrawerUtils.currentSelectedPosition = 123L;
    }

    /**
     * Steps forward with wrap-around: with 3 courses the index goes 0, 1, 2, then back to 0. With
     * a single course it stays at 0 and the same course is redrawn.
     */
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (currentPosition != selectedCourseList.size() - 1) {
            ++currentPosition;
        } else {
            currentPosition = 0;
        }
        selectedCourse = selectedCourseList.get(currentPosition);
        setDataToViews(selectedCourse);
    }

    /**
     * Steps back with wrap-around: with 3 courses an index of 0 goes to 2, then to 1.
     */
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (currentPosition != 0) {
            --currentPosition;
        } else {
            currentPosition = selectedCourseList.size() - 1;
        }
        selectedCourse = selectedCourseList.get(currentPosition);
        setDataToViews(selectedCourse);
    }
}
