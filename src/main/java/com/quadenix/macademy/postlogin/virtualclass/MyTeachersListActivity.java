/*
 * Shows the learner's active teachers. onResume asks MyTeachersViewModel to fetch them, and the
 * observer registered in onCreate feeds each delivered list to TeachersSHGridAdapter, switches
 * between the list, search and empty views, and updates the count. Typing in the SearchView runs
 * the adapter's filter, and the count is refreshed when filtering completes. A tapped teacher's
 * section and offset are mapped back through the adapter's sections to build the details intent.
 * The push flag read in onCreate is used up by the first list delivery, which looks the
 * announcement up among the stored announcements.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.TeachersSHGridAdapter;
import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.MyTeacherDetailsActivity;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.TeacherAnnouncementDetailsActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * The learner's active teachers (GetActiveTeachers) in sticky-header sections with a search view.
 * A teacher opens MyTeacherDetailsActivity; "add teacher" opens TeachersListActivity. Opened from
 * a teacher-announcement push, it opens that announcement once the teachers are loaded.
 */
public class MyTeachersListActivity extends PostLoginBaseActivity {

    private TextView tvTeachers;
    private RecyclerView rvTeachers;
    private SearchView svTeachers;
    private AppBarLayout abTeachers;
    private RelativeLayout rlSearch;
    private LinearLayout llNoData;

    private MyTeachersViewModel myTeachersViewModel;
    private TeachersSHGridAdapter teachersSHAdapter;
    /**
     * Set while a push's announcement still has to be opened; cleared once tried.
     */
    private boolean isNotification = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAppPostContentView(R.layout.activity_my_teachers_list);
        setToolbarTitle(getString(R.string.title_vcs));
        setBottomViewSelected(14, 0);

        tvTeachers = findViewById(R.id.tvTeachers);
        rvTeachers = findViewById(R.id.rvTeachers);
        svTeachers = findViewById(R.id.svTeachers);
        abTeachers = findViewById(R.id.abTeachers);
        rlSearch = findViewById(R.id.rlSearch);
        llNoData = findViewById(R.id.llNoData);
        findViewById(R.id.llAddTeacher).setOnClickListener(this::goToAllTeachers);
        findViewById(R.id.llNoDataAddTeacher).setOnClickListener(this::goToAllTeachers);

        // The flag is read only on a fresh start, not after recreation, so rotating the screen
        // does not open the announcement a second time.
        isNotification = savedInstanceState == null && getIntent().getBooleanExtra("isNotification", false);

        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        // The index bar is styled only when the layout supplies an IndexFastScrollRecyclerView; a
        // plain RecyclerView skips this.
        if (rvTeachers instanceof IndexFastScrollRecyclerView) {
            IndexFastScrollRecyclerView indexRecyclerView = (IndexFastScrollRecyclerView) rvTeachers;
            indexRecyclerView.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            indexRecyclerView.setIndexbarMargin(10);
            indexRecyclerView.setIndexBarTextColor("#FFCA45");
            indexRecyclerView.setIndexBarTransparentValue(0f);
        }
        // Two columns are used only on a tablet held in landscape; a tablet in portrait and any
        // phone get one column.
        boolean twoColumns = isTabletDevice && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        rvTeachers.setLayoutManager(new StickyHeaderGridLayoutManager(twoColumns ? 2 : 1));

        teachersSHAdapter = new TeachersSHGridAdapter(this, isTabletDevice);
        rvTeachers.setAdapter(teachersSHAdapter);

        // The observer fires on every fetch, and onResume triggers one. The app bar shows only on
        // phones that have teachers, and the empty view shows exactly when the list is hidden.
        myTeachersViewModel.getActiveTeachersList().observe(this, activeTeachers -> {
            teachersSHAdapter.setActiveTeachersList(activeTeachers);
            boolean hasTeachers = teachersSHAdapter.getTotalItems() > 0;
            abTeachers.setVisibility(hasTeachers && !isTabletDevice ? View.VISIBLE : View.GONE);
            rlSearch.setVisibility(hasTeachers ? View.VISIBLE : View.GONE);
            rvTeachers.setVisibility(hasTeachers ? View.VISIBLE : View.GONE);
            llNoData.setVisibility(hasTeachers ? View.GONE : View.VISIBLE);
            setTeachersCount(teachersSHAdapter.getTotalItems());
            // A query left in the box is submitted again, so freshly loaded data is shown filtered
            // by that query rather than in full.
            if (hasTeachers && svTeachers.getQuery().length() > 0) {
                svTeachers.setQuery(svTeachers.getQuery(), true);
            }
            // The flag is cleared before opening, so later deliveries, such as the fetch on the
            // next resume, never repeat the jump.
            if (isNotification) {
                isNotification = false;
                openNotifiedAnnouncement();
            }
        });

        // Touching the list drops search focus. Returning false leaves the touch unconsumed, so
        // scrolling and taps still reach the list.
        rvTeachers.setOnTouchListener((v, event) -> {
            svTeachers.clearFocus();
            return false;
        });
        rlSearch.setOnClickListener(v -> svTeachers.setIconified(false));
        svTeachers.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The app bar collapses without animation when the search field gains focus,
                // giving the list the room.
                abTeachers.setExpanded(false, false);
            }
        });
        svTeachers.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and text change filter alike. Returning false keeps the SearchView's
                // default handling.
                filterTeachers(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filterTeachers(query);
                return false;
            }
        });

        teachersSHAdapter.setClickListener(new TeachersSHGridAdapter.OnStickyListClickListener() {
            @Override
            public void onItemTapped(int section, int offset) {
                // section and offset index the adapter's current, possibly filtered, sections, so
                // the tapped teacher is the one shown.
                ActiveTeacher teacher = teachersSHAdapter.getTeachersSections().get(section).sectionTeacherList.get(offset);
                Intent intent = new Intent(MyTeachersListActivity.this, MyTeacherDetailsActivity.class);
                intent.putExtra("teacherId", teacher.getTeacherId().intValue());
                intent.putExtra("teacherName", teacher.getTeacherName());
                intent.putExtra("teacherFaculty", teacher.getFaculty());
                intent.putExtra("institute", teacher.getInstitute());
                startActivityForIntent(intent);
            }

            @Override
            public void onSectionTapped(int section) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 14L;
        // The list is fetched again on every resume, so a teacher added in TeachersListActivity
        // appears on return.
        myTeachersViewModel.getActiveTeachers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The query is cleared without submitting, so the screen comes back unfiltered and with
        // the keyboard hidden.
        svTeachers.setQuery("", false);
        svTeachers.clearFocus();
    }

    private void filterTeachers(String query) {
        // Filtering is skipped until a list has arrived. The count is set in the completion
        // callback because the filter finishes after this call returns.
        if (teachersSHAdapter.getActiveTeachersList() != null) {
            teachersSHAdapter.getTeachersFilter().filter(query, count -> setTeachersCount(teachersSHAdapter.getTotalItems()));
        }
    }

    private void goToAllTeachers(View view) {
        startActivityForIntent(new Intent(this, TeachersListActivity.class));
    }

    /**
     * The push sends its ids as strings while TeacherAnnouncementDetailsActivity reads ints, so
     * they are converted here; the announcement must be among the stored ones.
     */
    private void openNotifiedAnnouncement() {
        try {
            // Extras are read as Object and converted through String.valueOf, so a value like "
            // 12" becomes 12. A missing extra becomes "null" and fails parsing; that exception,
            // like missing extras, ends in the catch and nothing opens.
            int teacherId = Integer.parseInt(String.valueOf(getIntent().getExtras().get("teacherId")).trim());
            int announcementId = Integer.parseInt(String.valueOf(getIntent().getExtras().get("announcementId")).trim());
            // If no stored announcement has the id, the loop ends and nothing opens.
            for (TeacherAnnouncements announcement : myTeachersViewModel.dbRepository.getTeacherAnnouncement(teacherId)) {
                if (announcement.getId() == announcementId) {
                    Intent intent = new Intent(this, TeacherAnnouncementDetailsActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("announcementId", announcementId);
                    intent.putExtra("isNotification", true);
                    startActivityForIntent(intent);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same formats as TeachersListActivity: number first on tablets, "(n)" after the label on
     * phones.
     */
    private void setTeachersCount(int count) {
        String label = getString(count == 1 ? R.string.teacher : R.string.teachers);
        // With count 3 and the plural label, a tablet shows "3 " plus the label and a phone shows
        // the label plus " (3)". A count of 0 also takes the plural label.
        tvTeachers.setText(isTabletDevice ? count + " " + label : label + " (" + count + ")");
    }
}
