/*
 * Lists all teachers with their content in a sticky-header grid, with search, a count label and an
 * empty-state panel. Each onResume asks MyTeachersViewModel to reload. The observer on
 * getAllTeachersWithContent then switches between the empty panel and the list, refills
 * TeachersSHGridAdapter and re-applies any typed query. Search text changes and submits run the
 * adapter's filter, and its completion count goes through setTeachersCount. Tapping an item starts
 * TeacherDetailsActivity with the extras that screen reads. Tablets keep the search view expanded,
 * while phones collapse it in onStop.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.TeachersSHGridAdapter;
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class TeachersListActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvTeachers)
    TextView tvTeachers;

    @BindView(R.id.rvTeachers)
    RecyclerView rvTeachers;

    @BindView(R.id.svTeachers)
    SearchView svTeachers;

    @BindView(R.id.abTeachers)
    AppBarLayout abTeachers;

    @BindView(R.id.clTeachers)
    CollapsingToolbarLayout clTeachers;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.tvNoDataSub)
    @Nullable
    TextView tvNoDataSub;

    private MyTeachersViewModel myTeachersViewModel;

    /**
     * onItemTapped indexes getTeachersSections on this adapter with the tapped section and offset.
     */
    protected TeachersSHGridAdapter teachersSHAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAppPostContentView(R.layout.activity_teachers_list);
        setToolbarTitle(getString(R.string.title_vcs));
        setBottomViewSelected(14, 4);

        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        // On tablets the list view must be an IndexFastScrollRecyclerView, or these casts throw
        // ClassCastException. The index bar gets the semibold font, a margin of 10, a fixed text
        // colour and a transparency value of 0.
        if (isTabletDevice) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.opensanssemibold);
            ((IndexFastScrollRecyclerView) rvTeachers).setTypeface(typeface);
            ((IndexFastScrollRecyclerView) rvTeachers).setIndexbarMargin(10);
            ((IndexFastScrollRecyclerView) rvTeachers).setIndexBarTextColor("#FFCA45");
            ((IndexFastScrollRecyclerView) rvTeachers).setIndexBarTransparentValue((float) 0);
            // Landscape tablets get two columns and a semibold count font, and portrait tablets
            // one column with the regular font. Phones get one column and keep the layout's font.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvTeachers.setLayoutManager(new StickyHeaderGridLayoutManager(2));
                tvTeachers.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            }
            else {
                rvTeachers.setLayoutManager(new StickyHeaderGridLayoutManager(1));
                tvTeachers.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvTeachers.setLayoutManager(new StickyHeaderGridLayoutManager(1));
        }

        teachersSHAdapter = new TeachersSHGridAdapter(this, isTabletDevice);
        rvTeachers.setAdapter(teachersSHAdapter);

        myTeachersViewModel.getAllTeachersWithContent().observe(
                this, teachersWithContentList -> {
                    // Null and empty lists both take this branch, which hides the app bar, list
                    // and search and shows the no-data panel. Tablets label it "0 " plus the
                    // teachers string, phones the teachers string followed by " (0)". The adapter
                    // gets an empty list so no stale rows remain.
                    if (!(teachersWithContentList != null && teachersWithContentList.size() > 0)) {
                        abTeachers.setVisibility(View.GONE);
                        rvTeachers.setVisibility(View.GONE);
                        rlSearch.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        if (tvNoDataSub != null) {
                            tvNoDataSub.setText(R.string.you_have_already_added_all_available_teachers_we_will_have_updates_here_for_you_in_the_future_please_visit_again);
                        }
                        if (isTabletDevice) {
                            tvTeachers.setText("0 " + getString(R.string.teachers));
                        } else {
                            tvTeachers.setText(getString(R.string.teachers) + " (0)");
                        }
                        teachersSHAdapter.setAllTeachersWithContents(new ArrayList<>());
                    } else {
                        llNoData.setVisibility(View.GONE);
                        // On tablets the app bar stays hidden even with data. On phones it is
                        // shown again after an earlier empty result hid it.
                        if (isTabletDevice) {
                            abTeachers.setVisibility(View.GONE);
                        } else {
                            abTeachers.setVisibility(View.VISIBLE);
                        }
                        rvTeachers.setVisibility(View.VISIBLE);
                        rlSearch.setVisibility(View.VISIBLE);
                        teachersSHAdapter.setAllTeachersWithContents(teachersWithContentList);
                        // The count is taken from the adapter after it has taken the new list, not
                        // from the raw list size.
                        setTeachersCount(teachersSHAdapter.getTotalItems());

                        // A non-empty query is resubmitted so the filter runs again over the
                        // reloaded data. The count is then set from the filtered result through
                        // onQueryTextSubmit.
                        if (!svTeachers.getQuery().toString().equalsIgnoreCase("")) {
                            svTeachers.requestFocus();
                            svTeachers.setQuery(svTeachers.getQuery(), true);
                        }
                        // Tablets keep the search view expanded; clearing focus afterwards stops
                        // it from holding focus each time data arrives.
                        if (isTabletDevice) {
                            svTeachers.onActionViewExpanded();
                            if (svTeachers.hasFocus()) {
                                svTeachers.clearFocus();
                            }
                        }
                    }
                });

        // Clear the search focus when the list is touched
        rvTeachers.setOnTouchListener((v, event) -> {
            svTeachers.clearFocus();
            return false; // not consumed, so the list still handles the touch
        });

        // Search
        rlSearch.setOnClickListener(v -> svTeachers.setIconified(false));

        // Gaining focus collapses the app bar at once, without animation.
        svTeachers.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                abTeachers.setExpanded(false, false);
            }
        });

        // Both callbacks run the same filter. android.widget.Filter filters off the UI thread and
        // reports the match count to onFilterComplete, which rewrites the label. Returning false
        // leaves SearchView's default handling in place.
        svTeachers.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                teachersSHAdapter.getTeachersWithContentFilter().filter(query,
                        new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                setTeachersCount(count);
                            }
                        });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                teachersSHAdapter.getTeachersWithContentFilter().filter(query,
                        new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                setTeachersCount(count);
                            }
                        });
                return false;
            }

        });

        teachersSHAdapter.setClickListener(new TeachersSHGridAdapter.OnStickyListClickListener() {
            @Override
            public void onSectionTapped(int section) {

            }

            @Override
            public void onItemTapped(int section, int offset) {
                // The tapped entry's fields become the extras TeacherDetailsActivity reads. The
                // name is joined as first name, a space and last name.
                Intent intent = new Intent(TeachersListActivity.this, TeacherDetailsActivity.class);
                AllTeachersWithContent teacherWithContent = teachersSHAdapter.getTeachersSections().
                        get(section).sectionTeachersWithContent.get(offset);
                intent.putExtra("teacherId", teacherWithContent.getTeacherId());
                intent.putExtra("teacherName", teacherWithContent.getFirstName() + " "
                        + teacherWithContent.getLastName());
                intent.putExtra("teacherFaculty", teacherWithContent.getFaculty());
                intent.putExtra("teacherInstitute", teacherWithContent.getInstitute());
                intent.putExtra("requestStatus",
                        teacherWithContent.getRequestStatus());
                startActivityForIntent(intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen resets the search: the query is emptied without a submit. Tablets
        // then keep the search view expanded with its hint, and phones collapse it.
        svTeachers.setQuery("", false);
        if (isTabletDevice) {
            svTeachers.onActionViewExpanded();
            svTeachers.setQueryHint(getString(R.string.label_search_here));
        } else {
            svTeachers.onActionViewCollapsed();
        }
        if (!svTeachers.isFocused()) {
            svTeachers.clearFocus();
        }
    }

    /**
     * Count 1 gives "1 " plus the singular string on tablets, or the singular string plus " (1)"
     * on phones. Any other count, 0 included, uses the plural string in the same two formats.
     */
    private void setTeachersCount(int count) {
        if (count == 1) {
            if (isTabletDevice) {
                tvTeachers.setText(count + " " + getString(R.string.teacher));
            } else {
                tvTeachers.setText(getString(R.string.teacher) + " (" + count + ")");
            }

        } else {
            if (isTabletDevice) {
                tvTeachers.setText(count + " " + getString(R.string.teachers));
            } else {
                tvTeachers.setText(getString(R.string.teachers) + " (" + count + ")");
            }
        }

        // Only tablets show the no-data panel for zero matches, pinned to the top and with a
        // different sub-text from the empty-data case. On phones a zero count leaves an empty list
        // visible. Other results restore the list and centre the panel's gravity.
        if (isTabletDevice && count == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvTeachers.setVisibility(View.GONE);
            llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            if (tvNoDataSub != null) {
                tvNoDataSub.setText(R.string.get_help_from_industry_experts_to_satisfy_your_learning_needs);
            }
        } else {
            llNoData.setVisibility(View.GONE);
            rvTeachers.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this screen's value into the static selection held by DrawerUtils;
        // TeacherDetailsActivity writes 142L.
        DrawerUtils.currentSelectedPosition = 141L;
        // Reloads on every resume, so returning to this screen fetches the list again and the
        // observer in onCreate redraws it.
        myTeachersViewModel.callGetAllTeachersWithContent();

        if (isTabletDevice) {
            svTeachers.onActionViewExpanded();
            svTeachers.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svTeachers.isFocused()) {
            svTeachers.clearFocus();
        }
    }

}
