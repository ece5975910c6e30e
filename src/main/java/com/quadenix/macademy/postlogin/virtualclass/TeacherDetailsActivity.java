/*
 * Shows one teacher's details and content list and lets the user send a request to that teacher.
 * onCreate reads the teacher from the launching intent and picks the list layout and fonts by
 * device type and orientation. It then observes two LiveData values from MyTeachersViewModel. The
 * content list fills the adapter and the count label. The added flag swaps the request button for
 * the status label and may open the confirmation pop-up. Whether that pop-up is open is kept in
 * isTeacherAddedPopUpShown, saved in onSaveInstanceState and replayed in onRestoreInstanceState,
 * so the dialog comes back after recreation.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.adapters.TeacherContentListAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public class TeacherDetailsActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvTeacherName)
    TextView tvTeacherName;

    @BindView(R.id.tvFaculty)
    TextView tvFaculty;

    @BindView(R.id.tvInstitute)
    @Nullable
    TextView tvInstitute;

    @BindView(R.id.tvContentCount)
    TextView tvContentCount;

    @BindView(R.id.tvCollapseTeacherName)
    TextView tvCollapseTeacherName;

    @BindView(R.id.tvSendRequest)
    TextView tvSendRequest;

    @BindView(R.id.tvRequestStatus)
    TextView tvRequestStatus;

    @BindView(R.id.abTeacherDetails)
    AppBarLayout abTeacherDetails;

    @BindView(R.id.rvTeacherContent)
    RecyclerView rvTeacherContent;

    private MyTeachersViewModel myTeachersViewModel;
    private TeacherContentListAdapter teacherContentListAdapter;

    /**
     * Filled only when the intent has a "teacherId" extra. The four strings come from extras that
     * may be absent, in which case getStringExtra returns null.
     */
    private int teacherId = 0;
    private String teacherName, faculty, requestStatus, teacherInstitute;

    /**
     * Set to true before the dialog is built, and back to false by each dialog button or by a
     * failed show, so it is true only while the pop-up is meant to be open. This is the value
     * saved across recreation.
     */
    private boolean isTeacherAddedPopUpShown = false;

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private AlertDialog teacherAddedDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppPostContentView(R.layout.activity_teacher_details);
        setBottomViewSelected(14, 4);
        setToolbarTitle(getString(R.string.title_teacher));

        Intent intent = getIntent();
        // Only the id extra is checked. Without it the screen finishes, and the return skips the
        // ViewModel, view setup and observers below.
        if (intent.hasExtra("teacherId")) {
            teacherId = intent.getIntExtra("teacherId", 0);
            teacherName = intent.getStringExtra("teacherName");
            faculty = intent.getStringExtra("teacherFaculty");
            requestStatus = intent.getStringExtra("requestStatus");
            teacherInstitute = intent.getStringExtra("teacherInstitute");
        } else {
            finish();
            return;
        }

        // ViewModelProviders.of(this) returns the same ViewModel instance across configuration
        // changes, which is why the added LiveData can already hold a value when this runs after
        // recreation.
        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        tvTeacherName.setText(teacherName);
        tvCollapseTeacherName.setText(teacherName);
        tvFaculty.setText(faculty);

        // A status containing "pending" in any letter case, such as "Pending", hides the send
        // button and shows the status label; any other status shows the send button.
        if (requestStatus.toLowerCase().contains("pending")) {
            tvSendRequest.setVisibility(View.GONE);
            tvRequestStatus.setVisibility(View.VISIBLE);
        } else {
            tvRequestStatus.setVisibility(View.GONE);
            tvSendRequest.setVisibility(View.VISIBLE);
        }

        // Only a landscape tablet gets a two-column grid and the semibold name font. Portrait
        // tablets and phones get a single vertical list with the regular font. tvInstitute is
        // filled only on tablets.
        if (isTabletDevice) {
            tvInstitute.setText(teacherInstitute);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvTeacherContent.setLayoutManager(new GridLayoutManager(this, 2));
                tvTeacherName.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            }
            else {
                rvTeacherContent.setLayoutManager(new LinearLayoutManager(this,
                        RecyclerView.VERTICAL, false));
                tvTeacherName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvTeacherContent.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            tvTeacherName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
        }

        teacherContentListAdapter = new TeacherContentListAdapter(false, isTabletDevice);
        rvTeacherContent.setAdapter(teacherContentListAdapter);

        // Each delivery replaces the adapter's list and rewrites the label. Size 1 gives "1 " plus
        // the singular string, while 0 or 3 use the plural string. A null list writes "0 " plus
        // the plural and leaves the adapter untouched.
        myTeachersViewModel.getTeacherContentData(teacherId).observe(this, teacherContentList -> {
            if (teacherContentList != null) {
                int size = teacherContentList.size();
                teacherContentListAdapter.setTeacherContentList(teacherContentList);
                if (size == 1) {
                    tvContentCount.setText(size + " " + getString(R.string.content));
                } else {
                    tvContentCount.setText(size + " " + getString(R.string.contents));
                }
            } else {
                tvContentCount.setText("0" + " " + getString(R.string.contents));
            }
        });

        teacherContentListAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(View view, int pos) {

            }
        });

        // A confirmed add gives the same view state as a pending request. The pop-up opens here
        // only for a new value: after recreation LiveData hands the last value to the new
        // observer again, and the saved flag handles the pop-up instead.
        final boolean[] isRedelivery = {myTeachersViewModel.getTeacherAdded().getValue() != null};
        // The one-element array lets the lambda clear the flag, since captured locals must be
        // effectively final; it starts true whenever the LiveData already held a value at
        // registration. Example after recreation: the stored true arrives first, the label swap
        // happens, the pop-up is skipped and the flag drops to false, so a later true from a new
        // request opens it.
        myTeachersViewModel.getTeacherAdded().observe(this, isAdded-> {
            if (isAdded) {
                tvSendRequest.setVisibility(View.GONE);
                tvRequestStatus.setVisibility(View.VISIBLE);

                if (!isRedelivery[0]) {
                    showTeachersAddedPopUp();
                }
            }
            isRedelivery[0] = false;
        });

        // The offset is 0 when expanded and grows negative as the bar collapses. With a scroll
        // range of 300, an offset of -300 gives 0 and shows the collapsed name, while -299 hides
        // it. INVISIBLE keeps the title's space in the layout.
        abTeacherDetails.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Show the collapsed title only when the app bar is fully collapsed
                if (Math.abs(offset) - appBarLayout.getTotalScrollRange() == 0) {
                    tvCollapseTeacherName.setVisibility(View.VISIBLE);
                } else {
                    tvCollapseTeacherName.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog from teacher_added_pop_up, so back presses and outside taps
     * cannot close it; only its three buttons do. Each button clears isTeacherAddedPopUpShown
     * before dismissing, so a later save does not restore a dialog that was already closed.
     */
    private void showTeachersAddedPopUp() {
        try {
            isTeacherAddedPopUpShown = true;

            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View alertLayout = getLayoutInflater().inflate(R.layout.teacher_added_pop_up, null);

            TextView tvClose = alertLayout.findViewById(R.id.tvClose);
            LinearLayout llBrowseMore = alertLayout.findViewById(R.id.llBrowseMore);
            LinearLayout llMyTeachers = alertLayout.findViewById(R.id.llMyTeachers);

            dialogBuilder.setView(alertLayout);
            dialogBuilder.setCancelable(false);

            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            teacherAddedDialog = dialog;
            dialog.show();
            // The window exists only once the dialog is created, and the transparent background
            // lets the inflated layout's own shape show. requireNonNull throws if the window is
            // missing, and the catch below then resets the flag.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));

            tvClose.setOnClickListener(v -> {
                isTeacherAddedPopUpShown = false;
                dialog.dismiss();
            });

            // Closes the dialog and also finishes this screen.
            llBrowseMore.setOnClickListener(v -> {
                isTeacherAddedPopUpShown = false;
                dialog.dismiss();
                finish();
            });

            llMyTeachers.setOnClickListener(v -> {
                isTeacherAddedPopUpShown = false;
                dialog.dismiss();
                goToMyTeachers();
            });

        } catch (Exception e) {
            isTeacherAddedPopUpShown = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this screen's value into the static selection held by DrawerUtils;
        // TeachersListActivity writes 141L in its own onResume.
        DrawerUtils.currentSelectedPosition = 142L;
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before super.onDestroy keeps its window from outliving the
        // activity. The flag is left as it is, so state saved earlier still reopens the pop-up
        // after recreation.
        if (teacherAddedDialog != null && teacherAddedDialog.isShowing()) {
            teacherAddedDialog.dismiss();
        }
        super.onDestroy();
    }

    private void goToMyTeachers() {
        Intent intent = new Intent(this, MyTeachersListActivity.class);
        // With CLEAR_TOP, if MyTeachersListActivity is already in the task, the activities above
        // it, this one included, are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForIntent(intent);
    }

    @OnClick(R.id.tvSendRequest)
    public void sendTeacherRequest(View view) {
        // Reached through the binding's click listener on tvSendRequest. The result comes back
        // through the getTeacherAdded observer in onCreate, which updates the views and opens the
        // pop-up.
        myTeachersViewModel.sendRequestToTeacher(teacherId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the same key that onSaveInstanceState writes; getBoolean returns false when the
        // key is absent.
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which skipped the pop-up for the redelivered value.
        if (savedInstanceState.getBoolean("isTeacherAddedPopUpShown")) {
            showTeachersAddedPopUp();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether the pop-up is open so that a recreated activity can show it again.
        outState.putBoolean("isTeacherAddedPopUpShown", isTeacherAddedPopUpShown);
    }
}
