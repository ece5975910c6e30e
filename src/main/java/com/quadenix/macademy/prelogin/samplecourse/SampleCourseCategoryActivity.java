/*
 * Lists sample-course categories in sticky-header sections, filters them by search text and opens
 * SampleCourseActivity for the chosen category. onResume asks the view model to fetch the data,
 * and the LiveData observer registered in onCreate pushes each result into the adapter, sets
 * visibility and updates the count. Search text runs the adapter's category filter, whose count
 * callback goes through setCourseCount. That method sets list visibility and the label, whose
 * format and app-bar visibility follow the view model's isTablet check. The grid's column count,
 * two on a tablet in landscape and one otherwise, is set in onCreate and again on configuration
 * change.
 */
package com.quadenix.macademy.prelogin.samplecourse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseList;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.prelogin.samplecourse.adapter.CustomSampleCatalogSHAdapter;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class SampleCourseCategoryActivity extends PostLoginBaseActivity {

    @BindView(R.id.rvSampleCategory)
    RecyclerView rvSampleCategory;
    @BindView(R.id.tvSampleCategory)
    TextView tvSampleCategory;
    @BindView(R.id.svSampleCategory)
    SearchView svSampleCategory;
    @BindView(R.id.abSampleCategory)
    AppBarLayout abSampleCategory;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    protected CustomSampleCatalogSHAdapter sampleCatalogSHAdapter;
    protected SampleCourseViewModel sampleCourseViewModel;
    /**
     * Read once from the isTablet resource in onCreate; later checks use isTabletDevice or the
     * view model instead.
     */
    private boolean isTablet = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsPreLogin(R.layout.activity_sample_course_category);
        setToolbarTitle(getString(R.string.title_select_category));
        sampleCourseViewModel = ViewModelProviders.of(this).get(SampleCourseViewModel.class);
        initViewModel(sampleCourseViewModel);

        final SampleCourseCategoryActivity activity = this;

        isTablet = getResources().getBoolean(R.bool.isTablet);

        // On tablets the list view is cast to IndexFastScrollRecyclerView so its alphabet index
        // bar can be styled; the layout must supply that type there.
        if (isTablet) {
            Typeface typeface = ResourcesCompat.getFont(this, R.font.opensanssemibold);
            ((IndexFastScrollRecyclerView) rvSampleCategory).setTypeface(typeface);
            ((IndexFastScrollRecyclerView) rvSampleCategory).setIndexbarMargin(10);
            ((IndexFastScrollRecyclerView) rvSampleCategory).setIndexBarTextColor("#FFCA45");
            ((IndexFastScrollRecyclerView) rvSampleCategory).setIndexBarTransparentValue((float) 0.0);
        }

        // Sticky-header grid with two spans for a tablet in landscape, one span otherwise.
        if (isTablet && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvSampleCategory.setLayoutManager(new StickyHeaderGridLayoutManager(2));
        } else {
            rvSampleCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
        }

        sampleCatalogSHAdapter = new CustomSampleCatalogSHAdapter(this, isTablet);
        rvSampleCategory.setAdapter(sampleCatalogSHAdapter);

        // size counts the categories that hold at least one course, not the courses: sections with
        // 2, 0 and 5 courses give size 2.
        sampleCourseViewModel.getSampleCourseList().observe(this, sampleSectionList -> {
            sampleCatalogSHAdapter.setSampleCourseList(sampleSectionList);
            int size = 0;
            for (SampleCourseList category : sampleSectionList) {
                size += category.getCourseList().size() > 0 ? 1 : 0;
            }
            if (size > 0) {
                rlSearch.setVisibility(View.VISIBLE);
                abSampleCategory.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                rvSampleCategory.setVisibility(View.VISIBLE);
                // A query already in the search view is resubmitted so the fresh data is filtered
                // straight away.
                if (!svSampleCategory.getQuery().toString().equalsIgnoreCase("")) {
                    svSampleCategory.requestFocus();
                    svSampleCategory.setQuery(svSampleCategory.getQuery(), true);
                }
                if (isTabletDevice) {
                    svSampleCategory.onActionViewExpanded();
                    if (svSampleCategory.hasFocus()) {
                        svSampleCategory.clearFocus();
                    }
                }
            } else {
                // With no non-empty category the app bar, search row and list are hidden and only
                // the no-data view shows.
                abSampleCategory.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                rvSampleCategory.setVisibility(View.GONE);
                rlSearch.setVisibility(View.GONE);
            }
            // Runs after both branches, so its list, no-data and app-bar visibility override what
            // was set above.
            setCourseCount(size);
        });

        // Touching the list drops the search focus; returning false lets the touch still scroll
        // and select.
        rvSampleCategory.setOnTouchListener((v, event) -> {
            activity.svSampleCategory.clearFocus();
            return false;
        });

        rlSearch.setOnClickListener((v) -> activity.svSampleCategory.setIconified(false));

        // Gaining focus collapses the app bar at once, without animation.
        svSampleCategory.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                abSampleCategory.setExpanded(false, false);
            }
        });

        svSampleCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // The count first goes through setCourseCount; the extra tablet branch repeats its
                // visibility, while phones only recentre the no-data view.
                sampleCatalogSHAdapter.getCategoryFilter().filter(s, count -> {

                    setCourseCount(count);

                    if (isTabletDevice) {
                        if (count <= 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            rvSampleCategory.setVisibility(View.GONE);
                            llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            rvSampleCategory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llNoData.setGravity(Gravity.CENTER);
                    }
                });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Runs on every keystroke; unlike submit, phones also switch between list and
                // no-data view here.
                sampleCatalogSHAdapter.getCategoryFilter().filter(s, (count) -> {
                    setCourseCount(count);
                    if (isTabletDevice) {
                        if (count <= 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            rvSampleCategory.setVisibility(View.GONE);
                            llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            rvSampleCategory.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (count <= 0) {
                            llNoData.setGravity(Gravity.CENTER);
                            llNoData.setVisibility(View.VISIBLE);
                            rvSampleCategory.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            rvSampleCategory.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return false;
            }
        });

        // Section header taps do nothing; only item taps navigate.
        sampleCatalogSHAdapter.setClickListener(new CustomSampleCatalogSHAdapter.OnStickyListClickListener() {
            @Override
            public void onSectionTapped(int sectionPosition) {}

            @Override
            public void onItemTapped(int sectionPosition, int itemPosition) {
                // Both positions index into the sections the adapter currently holds;
                // SampleCourseActivity reads the name and the course list, and the presence of
                // "courseList" is what makes it show courses.
                Intent intent = new Intent(SampleCourseCategoryActivity.this, SampleCourseActivity.class);
                intent.putExtra("categoryId", sampleCatalogSHAdapter.getSampleSections().get(sectionPosition).sectionCategoriesList.get(itemPosition).getCategoryId());
                intent.putExtra("categoryName", sampleCatalogSHAdapter.getSampleSections().get(sectionPosition).sectionCategoriesList.get(itemPosition).getCategoryName());
                intent.putParcelableArrayListExtra("courseList", (ArrayList<? extends Parcelable>) sampleCatalogSHAdapter.getSampleSections().get(sectionPosition).sectionCategoriesList.get(itemPosition).getCourseList());
                startActivityForIntent(intent);
            }
        });
    }

    /**
     * A count of 0 or less hides the list and shows the no-data view at the top. On tablets the
     * app bar is hidden and the label reads "1 " plus R.string.label_category or, e.g., "4 " plus
     * R.string.label_categories. On phones the app bar is shown and the label becomes
     * R.string.sample_courses followed by " (4)", or R.string.sample_course with " (1)".
     */
    private void setCourseCount(int count) {

        if (count <= 0) {
            rvSampleCategory.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            rvSampleCategory.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }

        if (sampleCourseViewModel.isTablet(this)) {
            abSampleCategory.setVisibility(View.GONE);
            if (count == 1) {
                tvSampleCategory.setText("1 " + getString(R.string.label_category));
            } else {
                tvSampleCategory.setText(count + " " + getString(R.string.label_categories));
            }
        } else {
            abSampleCategory.setVisibility(View.VISIBLE);
            if (count == 1) {
                tvSampleCategory.setText(getString(R.string.sample_course) + " (" + 1 + ")");
            } else {
                tvSampleCategory.setText(getString(R.string.sample_courses) + " (" + count + ")");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets this screen's drawer entry and requests the data again on every resume, so the
        // observer refreshes the list when the user returns.
        DrawerUtils.currentSelectedPosition = 2L;
        sampleCourseViewModel.getSampleCourseListResponse();
        if (isTabletDevice) {
            svSampleCategory.onActionViewExpanded();
            svSampleCategory.setQueryHint(getString(R.string.label_search_here));
            if (!svSampleCategory.isFocused()) {
                svSampleCategory.clearFocus();
            }
        }
    }

    /**
     * Reapplies the span count for the new orientation and switches the title font, semibold for
     * tablet landscape and regular otherwise.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getBoolean(R.bool.isTablet) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvSampleCategory.setLayoutManager(new StickyHeaderGridLayoutManager(2));
            tvSampleCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
        } else {
            rvSampleCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
            tvSampleCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
        }
    }
}
