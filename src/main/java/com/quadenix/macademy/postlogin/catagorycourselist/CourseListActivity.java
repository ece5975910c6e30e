/*
 * Shows the courses of one category in a RecyclerView with a search box above it, in either
 * catalogue mode or my-courses mode. onCreate reads the category and mode from the launching
 * intent, picks the list layout, wires search and item clicks, and observes the view model's
 * LiveData. onResume asks the view model to load data, and each emission refreshes the adapter,
 * the course count and the empty-state panel. Search either filters the adapter locally or, for
 * the catalogue on tablets, asks the view model to reload with the query. Tapping a course opens
 * CourseDetailsActivity, and onStop clears the search.
 */
package com.quadenix.macademy.postlogin.catagorycourselist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.CommonCourseListAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.ArrayList;

public class CourseListActivity extends PostLoginBaseActivity {
    @BindView(R.id.rvCatalogCourse)
    RecyclerView rvCatalogCourse;
    @BindView(R.id.tvCategoryCourseCount)
    TextView tvCategoryCourseCount;
    @BindView(R.id.rlCourseSearch)
    RelativeLayout rlCourseSearch;
    @BindView(R.id.tvCourseCategoryName)
    TextView tvCourseCategoryName;
    @BindView(R.id.svCourseList)
    SearchView svCourseList;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivHeaderBg)
    @Nullable
    ImageView ivHeaderBg;
    /**
     * The adapter holds both the catalogue list and the my-course list; isCatalog decides which
     * list the filters and the click handler read.
     */
    protected CommonCourseListAdapter commonCourseListAdapter;
    protected CourseListViewModel courseListViewModel;
    /**
     * Filled from the launching intent in onCreate; with an intent present, a missing isCatalog
     * extra means my-courses mode, because the extra defaults to false.
     */
    private int selectedCategoryId = 0;
    private String selectedCategoryName = "";
    /**
     * The search text passed in by the caller. onResume re-applies it when it is non-empty, and
     * onStop resets it to "".
     */
    private String searchCourseName = "";
    private boolean isCatalog = true;
    private boolean isStartedCourse = false;
    /**
     * Read from the R.bool.isTablet resource. It decides whether catalogue search filters locally
     * or re-queries, where the empty panel sits, and whether an empty result closes the screen.
     */
    private boolean isTablet = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppPostContentView(R.layout.activity_course_list);
        setToolbarTitle(getString(R.string.title_select_course));
        isTablet = getResources().getBoolean(R.bool.isTablet);
        Intent intent = getIntent();
        if (intent != null) {
            selectedCategoryId = intent.getIntExtra("categoryId", 0);
            selectedCategoryName = intent.getStringExtra("categoryName");
            searchCourseName = intent.getStringExtra("searchString");
            // A missing searchString extra becomes "" so the equalsIgnoreCase checks in onResume
            // and onStop can run on it.
            if (searchCourseName == null) {
                searchCourseName = "";
            }
            isCatalog = intent.getBooleanExtra("isCatalog", false);
            if (intent.hasExtra("isStartedCourse")) {
                isStartedCourse = intent.getBooleanExtra("isStartedCourse", false);
            } else {
                isStartedCourse = false;
            }
        } else {
            selectedCategoryId = 0;
            onBackPressed();
        }
        // The view model is scoped to this activity, so it outlives a configuration change and
        // keeps its LiveData.
        courseListViewModel = ViewModelProviders.of(this).get(CourseListViewModel.class);
        initViewModel(courseListViewModel);
        commonCourseListAdapter = new CommonCourseListAdapter(this);
        // A tablet in landscape gets a two-column grid with the semibold category font. In
        // portrait it gets a single vertical list with the regular font. onConfigurationChanged
        // repeats this choice when rotation reaches the running activity.
        if (isTabletDevice) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvCatalogCourse.setLayoutManager(new GridLayoutManager(this, 2));
                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvCatalogCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
            // The header image depends only on the mode: a catalogue picture or a my-category
            // picture.
            if (isCatalog) {
                ivHeaderBg.setImageResource(R.drawable.category);
            } else {
                ivHeaderBg.setImageResource(R.drawable.img_my_category);
            }
        } else {
            rvCatalogCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        // Touching the list takes focus away from the search box. Returning false leaves the touch
        // unconsumed, so the RecyclerView still scrolls and handles item taps.
        rvCatalogCourse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                svCourseList.clearFocus();
                return false;
            }
        });
        // Tapping anywhere on the search row expands the SearchView and gives it focus.
        rlCourseSearch.setOnClickListener(v -> {
            svCourseList.requestFocus();
            svCourseList.onActionViewExpanded();
        });
        // Submitting and every text change run the same branch. In catalogue mode on a phone, and
        // in my-courses mode on any device, the adapter filters locally and the count is updated
        // once the filter finishes. In catalogue mode on a tablet, the view model reloads the
        // category with the query, and the LiveData observer below then sets the list and the
        // count. Both callbacks return false, which leaves the SearchView's default handling in
        // place.
        svCourseList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (isCatalog) {
                    if (!isTablet) {
                        commonCourseListAdapter.getCatalogCourseFilter().filter(s, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                setCourseCount(count);
                            }
                        });
                    } else {
                        courseListViewModel.getCategoryAndCourseDetails(selectedCategoryId, s);
                    }
                } else {
                    commonCourseListAdapter.getMyCourseFilter().filter(s, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            setCourseCount(count);
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (isCatalog) {
                    if (!isTablet) {
                        commonCourseListAdapter.getCatalogCourseFilter().filter(s, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                setCourseCount(count);
                            }
                        });
                    } else {
                        courseListViewModel.getCategoryAndCourseDetails(selectedCategoryId, s);
                    }
                } else {
                    commonCourseListAdapter.getMyCourseFilter().filter(s, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            setCourseCount(count);
                        }
                    });
                }
                return false;
            }
        });
        // The course is taken from the list that matches the mode, so position must index that
        // list. The current search text goes along in the intent. In my-courses mode the whole
        // current list is also copied into a new ArrayList and attached as parcelables.
        commonCourseListAdapter.setOnCustomItemClickListener((view, position) -> {
            if (isCatalog) {
                Log.d("Clicked Course ", commonCourseListAdapter.getCourseResponseTableList().get(position).getCourseName());
                Intent detailsIntent = new Intent(this, CourseDetailsActivity.class);
                detailsIntent.putExtra("categoryId", selectedCategoryId);
                detailsIntent.putExtra("selectedCourseId", commonCourseListAdapter.getCourseResponseTableList().get(position).getCourseId());
                detailsIntent.putExtra("selectedPosition", position);
                detailsIntent.putExtra("searchString", svCourseList.getQuery().toString());
                detailsIntent.putExtra("isCatalog", isCatalog);
                detailsIntent.putExtra("isStartedCourse", isStartedCourse);
                startActivityForIntent(detailsIntent);
            } else {
                Intent detailsIntent = new Intent(this, CourseDetailsActivity.class);
                detailsIntent.putExtra("categoryId", selectedCategoryId);
                detailsIntent.putExtra("selectedPosition", position);
                detailsIntent.putExtra("selectedCourseId", commonCourseListAdapter.getMyCourseList().get(position).getCourseId());
                detailsIntent.putExtra("searchString", svCourseList.getQuery().toString());
                detailsIntent.putExtra("isCatalog", isCatalog);
                detailsIntent.putExtra("isStartedCourse", isStartedCourse);
                detailsIntent.putParcelableArrayListExtra("currentCourseList", new ArrayList<>(commonCourseListAdapter.getMyCourseList()));
                // Clearing the recycled view pool drops cached row views before leaving, so rows
                // are created fresh when the list is shown again.
                rvCatalogCourse.getRecycledViewPool().clear();
                startActivityForIntent(detailsIntent);
            }
        });
        rvCatalogCourse.setAdapter(commonCourseListAdapter);
        // A left-to-right mark starts the name, as in the comment above, and the name is trimmed
        // before display.
        if (isCatalog) {
            // Prefixed with a left-to-right mark
            tvCourseCategoryName.setText("\u200e" + selectedCategoryName.trim());
            // The catalogue observer runs on each load. A non-empty list shows the search row and
            // the list, sets the count, and hands the rows to the adapter.
            courseListViewModel.getCourseListMutableLiveData().observe(this, catalogCourseList -> {
                if (catalogCourseList != null && catalogCourseList.size() > 0) {
                    int courseCount = catalogCourseList.size();
                    rlCourseSearch.setVisibility(View.VISIBLE);
                    rvCatalogCourse.setVisibility(View.VISIBLE);
                    setCourseCount(catalogCourseList.size());
                    llNoData.setVisibility(View.GONE);
                    commonCourseListAdapter.setCourseResponseTableList(catalogCourseList);
                    // A tablet search re-queries, so only an unfiltered list gives the count.
                    if (svCourseList.getQuery().length() == 0) {
                        courseListViewModel.updateCourseCountForCategory(selectedCategoryId, courseCount, isCatalog);
                    }
                    // A non-empty query is set again without submitting. With no query, tablets
                    // keep the search box expanded with its hint, and any focus is dropped.
                    if (!svCourseList.getQuery().toString().equalsIgnoreCase("")) {
                        svCourseList.setQuery(svCourseList.getQuery(),false);
                    } else {
                        if (isTabletDevice) {
                            svCourseList.onActionViewExpanded();
                            svCourseList.setQueryHint(getString(R.string.label_search_here));
                        }
                        if (svCourseList.hasFocus()) {
                            svCourseList.clearFocus();
                        }
                    }
                    svCourseList.postInvalidate();
                } else {
                    tvCourseCategoryName.setText("\u200e" + selectedCategoryName.trim());
                    rvCatalogCourse.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    tvCategoryCourseCount.setText("0 " + getString(R.string.courses));
                    if (!isTablet) {
                        llNoData.setGravity(Gravity.CENTER);
                        rlCourseSearch.setVisibility(View.GONE);
                        finish();
                    } else {
                        llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        if (svCourseList.getQuery().toString().equalsIgnoreCase("")) {
                            finish();
                        }
                    }
                }
            });
        } else {
            // The my-courses observer: every emission makes the list visible, then shows it or
            // handles the empty case below.
            courseListViewModel.getMyCoursesForCategoryList().observe(this, myCoursesForCategoryList -> {
                courseListViewModel.getMyCoursesForCategory().observe(this, categoriesWithMyCourse ->
                        tvCourseCategoryName.setText("\u200e" + categoriesWithMyCourse.getCategoryName().trim()));

                rvCatalogCourse.setVisibility(View.VISIBLE);

                // A non-empty list is stored in the adapter's started-course list or its my-course
                // list, depending on isStartedCourse. Its size is always passed to the view model,
                // since this path has no tablet re-query to skew the count.
                if (myCoursesForCategoryList != null && myCoursesForCategoryList.size() > 0) {
                    int courseCount = myCoursesForCategoryList.size();
                    rlCourseSearch.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    setCourseCount(myCoursesForCategoryList.size());
                    if (!svCourseList.getQuery().toString().equalsIgnoreCase("")) {
                        svCourseList.requestFocus();
                        svCourseList.setQuery(svCourseList.getQuery(),false);
                    }
                    svCourseList.clearFocus();
                    if (isStartedCourse) {
                        commonCourseListAdapter.setMyStartedCourseList(myCoursesForCategoryList);
                    } else {
                        commonCourseListAdapter.setMyCourseList(myCoursesForCategoryList);
                    }
                    courseListViewModel.updateCourseCountForCategory(selectedCategoryId, courseCount, isCatalog);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    rvCatalogCourse.setVisibility(View.GONE);
                    if (!isTablet) {
                        llNoData.setGravity(Gravity.CENTER);
                        rlCourseSearch.setVisibility(View.GONE);
                        tvCategoryCourseCount.setText("0 " + getString(R.string.courses));
                        finish();
                    } else {
                        llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Chooses the singular label only for exactly one. For example, 1 gives "1 " plus the course
     * string, while 0 and 5 use the plural string. On a tablet, 0 shows the no-data panel pinned
     * to the top centre and hides the list. Every other case, including 0 on a phone, shows the
     * list and hides the panel.
     */
    private void setCourseCount(int courseCount) {
        if (courseCount == 1) {
            tvCategoryCourseCount.setText(courseCount + " " + getString(R.string.course));
        } else {
            tvCategoryCourseCount.setText(courseCount + " " + getString(R.string.courses));
        }
        if (isTablet && courseCount == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvCatalogCourse.setVisibility(View.GONE);
            llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        } else {
            llNoData.setVisibility(View.GONE);
            rvCatalogCourse.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.CENTER);
        }

    }

    /**
     * Clears both the stored search text and the text in the box, so when the screen returns
     * onResume loads the full, unfiltered list. Phones collapse the search view, while tablets
     * keep it expanded with its hint.
     */
    @Override
    protected void onStop() {
        super.onStop();
        searchCourseName = "";
        svCourseList.setQuery(searchCourseName, true);
        if (isTabletDevice) {
            svCourseList.onActionViewExpanded();
            svCourseList.setQueryHint(getString(R.string.label_search_here));
        } else {
            svCourseList.onActionViewCollapsed();
            svCourseList.clearFocus();
        }
        svCourseList.postInvalidate();
    }

    /**
     * Runs on every return to the screen, so the data is reloaded each time. A category id of 0
     * requests nothing. In catalogue mode the reload is skipped while a query is entered, so the
     * search results are not replaced. The numbers passed to setBottomViewSelected are chosen by
     * mode, and in my-courses mode also by isStartedCourse.
     */
    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 121L;
        if (isCatalog) {
            setBottomViewSelected(12, 4);
            if (selectedCategoryId != 0 && svCourseList.getQuery().toString().equalsIgnoreCase("")) {
                courseListViewModel.getCategoryAndCourseDetails(selectedCategoryId, "");
            }
            // Applies the caller's search text, which is non-empty only from onCreate until the
            // first onStop.
            if (!searchCourseName.equalsIgnoreCase("")) {
                svCourseList.setQuery(searchCourseName, true);
            }
        } else {
            if (isStartedCourse) {
                setBottomViewSelected(132, 4);
            } else {
                setBottomViewSelected(13, 4);
            }
            if (selectedCategoryId != 0) {
                courseListViewModel.getMyCourseDetailsForCategory(selectedCategoryId, isStartedCourse);
            }
        }
        // Tablets always show the search box expanded. Phones expand it only when there is stored
        // search text to show.
        if (isTabletDevice) {
            svCourseList.onActionViewExpanded();
            svCourseList.setQueryHint(getString(R.string.label_search_here));
        } else {
            if (searchCourseName.equalsIgnoreCase("")) {
                svCourseList.onActionViewCollapsed();
            } else {
                svCourseList.onActionViewExpanded();
                svCourseList.setQuery(searchCourseName, true);
            }
        }
        // Focus is dropped last, after every setQuery and expand call above, so the screen does
        // not return with the search box focused.
        svCourseList.clearFocus();
    }

    /**
     * Repeats the tablet layout and font choice from onCreate for the new orientation. Phones keep
     * their single vertical list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTabletDevice) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvCatalogCourse.setLayoutManager(new GridLayoutManager(this, 2));
                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvCatalogCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        }
    }

}
