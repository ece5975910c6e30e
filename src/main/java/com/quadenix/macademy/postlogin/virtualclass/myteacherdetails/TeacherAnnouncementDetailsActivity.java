package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.List;

/**
 * Shows one announcement of a teacher at a time and cycles through that teacher's list with the
 * previous and next buttons.
 */
public class TeacherAnnouncementDetailsActivity
        extends PostLoginBaseActivity {

    @BindView(R.id.tvAnnouncementDate)
    TextView tvAnnouncementDate;
    @BindView(R.id.tvAnnouncement)
    TextView tvAnnouncement;
    @BindView(R.id.tvAnnouncementDesc)
    TextView tvAnnouncementDesc;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvTeacherName)
    @Nullable
    TextView tvTeacherName;
    @BindView(R.id.tvFaculty)
    @Nullable
    TextView tvFaculty;
    @BindView(R.id.tvInstitute)
    @Nullable
    TextView tvInstitute;

    private MyTeachersViewModel myTeachersViewModel;

    //Create local variables for Teacher announcement details browse
    private List<TeacherAnnouncements> announcementsList = null;
    /**
     * currentPosition indexes announcementsList. totalSize is the size of the last delivered list.
     */
    private int currentPosition = 0, totalSize = 0;
    private Integer teacherId = 0, announcementId = 0;
    private boolean isNotification = false;

    //onCreate method
    //Return type: void
    //set toolbar title and selected bottom view
    //set activity view
    //initViewModel
    //get current position, Teacher Id, Announcement Id and notification flag from intent
    //observe teacher details on tablet
    //observe teacher announcement list from viewModel
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.announcement));
        setBottomViewSelected(14, 4);
        setAppContentView(R.layout.activity_teacher_announcement_details);

        myTeachersViewModel = ViewModelProviders.of(this)
                .get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        Intent intent = getIntent();
        if (intent != null) {
            currentPosition = intent.getIntExtra("currentPosition", 0);
            teacherId = intent.getIntExtra("teacherId", 0);
            announcementId = intent.getIntExtra("announcementId", 0);
            isNotification = intent.getBooleanExtra("isNotification", false);
        } else {
            // Without an intent, the activity leaves instead of showing anything.
            onBackPressed();
        }
        if (savedInstanceState != null) {
            isNotification = false;
        }

        //show the teacher details if device is Tablet
        if (isTabletDevice) {
            // The teacher-name fields are @Nullable bindings and are touched only here, on
            // tablets.
            myTeachersViewModel.getActiveTeachersDetails().observe(this, activeTeacher -> {
                tvTeacherName.setText(
                        activeTeacher.getFirstName().trim() + " " + activeTeacher.getLastName().trim());

                tvFaculty.setText(activeTeacher.getFaculty().trim());
                tvInstitute.setText(activeTeacher.getInstitute().trim());
            });
            myTeachersViewModel.getTeacherDetails(teacherId);
        }

        // Filled after onResume requests the list. Each delivery re-renders the entry at
        // currentPosition.
        myTeachersViewModel.getTeacherAnnouncementList().observe(this, teacherAnnouncementsList -> {
            if (teacherAnnouncementsList != null) {
                announcementsList = teacherAnnouncementsList;
                totalSize = teacherAnnouncementsList.size();
                if (currentPosition >= totalSize) {
                    currentPosition = 0;
                }
                if (totalSize == 0) {
                    return;
                }

                // From a notification, the position is looked up by announcement id. If no id
                // matches, the position from the intent is kept.
                if (isNotification) {
                    //Find the current position of the notified announcementId
                    for (int i = 0; i < teacherAnnouncementsList.size(); i++) {
                        if (announcementId.equals(teacherAnnouncementsList.get(i).getId())) {
                            currentPosition = i;
                            break;
                        }
                    }

                    Log.d("announcement position ", currentPosition + " " + announcementId);
                    isNotification = false;
                    // currentPosition is kept within the delivered list; an empty list renders
                    // nothing.
                    setDataToViews(announcementsList.get(currentPosition));
                } else {
                    Log.d("announcement position ", currentPosition + " " + announcementId);
                    setDataToViews(announcementsList.get(currentPosition));
                }

            }
        });

        // The description scrolls inside its own view. setDataToViews scrolls it back to the top
        // on every switch.
        tvAnnouncementDesc.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 142L;
        //call teacher announcement list to get updated data
        myTeachersViewModel.getTeacherAnnouncement(teacherId);
    }

    private void setDataToViews(TeacherAnnouncements announcements) {
        tvAnnouncementDate.setText(DateConvertors.getStringInDateFormat(announcements.getPostedDate()));
        tvAnnouncement.setText(announcements.getTitle());
        tvAnnouncementDesc.setText(fromHtmlText(announcements.getDescription()));
        tvAnnouncementDesc.scrollTo(0, 0);
        // With one announcement, the previous/next bar is hidden; otherwise it is shown.
        if (totalSize == 1) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    //Click event on llNext arrow
    //Show the next announcement from the announcement list
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (announcementsList == null || announcementsList.isEmpty()) {
            return;
        }
        // Wraps around: with 3 items, positions go 0→1→2→0.
        if (currentPosition != announcementsList.size() - 1) {
            currentPosition++;
        } else {
            currentPosition = 0;
        }

        setDataToViews(announcementsList.get(currentPosition));
    }

    //Click event on llPrevious
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (announcementsList == null || announcementsList.isEmpty()) {
            return;
        }
        // Wraps backwards: from 0 it goes to size − 1.
        if (currentPosition != 0) {
            currentPosition--;
        } else {
            currentPosition = announcementsList.size() - 1;
        }

        setDataToViews(announcementsList.get(currentPosition));
    }

    //Method fromHtmlText
    //Return type: Spanned
    //check for SDK version
    //?- N -> Html.fromHtml method with FROM_HTML_MODE_LEGACY mode
    //-:Html.fromHtml method
    Spanned fromHtmlText(String string) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(string);
        }
        return result;
    }

    //Method onRestoreInstanceState
    //Return type: void
    //get currentPosition from savedInstanceState
    //call setDataToViews method pass data from announcementsList list based on currentPosition
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the position saved in onSaveInstanceState and renders that entry.
        currentPosition = savedInstanceState.getInt("currentPosition", 0);
        if (announcementsList != null && currentPosition < announcementsList.size()) {
            setDataToViews(announcementsList.get(currentPosition));
        }
    }

    //Method onSaveInstanceState
    //Return type: void
    //Save current position of the announcement to currentPosition variable
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so recreation shows the same announcement.
        outState.putInt("currentPosition", currentPosition);
    }
}
