/*
 * Lists the offline courses of one category chosen on the previous screen. onCreate reads the
 * category id, name and isCatalog flag from the intent and sets up the CommonCourseListAdapter,
 * the search box and a LiveData observer on CourseListViewModel. onResume requests the courses for
 * that category, and the observer fills the adapter and the count label, or closes the screen when
 * no courses come back. Search text filters the adapter and updates the count. Tapping a course
 * opens CourseDetailsActivity with the currently listed courses and the tapped position.
 */
package com.quadenix.macademy.postlogin.mycourse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseListViewModel;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.ArrayList;

public class OfflineCourseListActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvCourseCategoryName)
    TextView tvCourseCategoryName;

    @BindView(R.id.rvCatalogCourse)
    RecyclerView rvCatalogCourse;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.tvCategoryCourseCount)
    TextView tvCategoryCourseCount;

    @BindView(R.id.svCourseList)
    SearchView svCourseList;

    @BindView(R.id.rlCourseSearch)
    RelativeLayout rlCourseSearch;

    protected CommonCourseListAdapter commonCourseListAdapter;

    protected CourseListViewModel courseListViewModel;

    /**
     * 0 means no category was given, and onResume then skips loading.
     */
    private int selectedCategoryId = 0;

    private String selectedCategoryName = "";
    private String searchCourseName = "";

    private boolean isCatalog = true;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppPostContentView(R.layout.activity_offline_course_list);
        setToolbarTitle(getString(R.string.title_select_course));

        Intent intent = getIntent();
        if (intent != null) {
            selectedCategoryId = intent.getIntExtra("categoryId", 0);
            selectedCategoryName = intent.getStringExtra("categoryName");
            // A missing extra gives false, which overrides the field's initial true.
            isCatalog = intent.getBooleanExtra("isCatalog", false);
        } else {
            // With no intent, the screen leaves through the back action.
            selectedCategoryId = 0;
            onBackPressed();
        }

        courseListViewModel = ViewModelProviders.of(this)
                .get(CourseListViewModel.class);

        initViewModel(courseListViewModel);

        commonCourseListAdapter = new CommonCourseListAdapter(this);

        // A tablet in landscape gets a 2-column grid with a semibold category font. A tablet in
        // portrait and every phone get a single vertical list, and tablet portrait uses the
        // regular font.
        if (isTabletDevice) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvCatalogCourse.setLayoutManager(new GridLayoutManager(this, 2));

                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvCatalogCourse.setLayoutManager(new LinearLayoutManager(this,
                        RecyclerView.VERTICAL,
                        false));

                tvCourseCategoryName.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvCatalogCourse.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL,
                    false));
        }
        // Touching the list drops focus from the search box. Returning false leaves the touch
        // unconsumed, so scrolling and item clicks still work.
        rvCatalogCourse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                svCourseList.clearFocus();
                return false;
            }
        });

        // Tapping the search row opens the field and focuses it.
        rlCourseSearch.setOnClickListener(v -> {
            svCourseList.setIconified(false);
            svCourseList.requestFocus();
        });
        // Submit and text change both filter the adapter and refresh the count when filtering
        // completes. Returning false leaves the rest of the SearchView handling in place.
        svCourseList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                commonCourseListAdapter.getMyCourseFilter().filter(query, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int totalItems) {
                        setCourseCount(totalItems);
                    }
                });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                commonCourseListAdapter.getMyCourseFilter().filter(query, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int totalItems) {
                        setCourseCount(totalItems);
                    }
                });
                return false;
            }
        });

        // position indexes the adapter's current course list, and the same list is copied into a
        // new ArrayList because putParcelableArrayListExtra requires one. The current search text
        // and the offline flag travel along with it.
        commonCourseListAdapter.setOnCustomItemClickListener((view, position) -> {
            Intent categoryIntent = new Intent(this, CourseDetailsActivity.class);
            categoryIntent.putExtra("categoryId", selectedCategoryId);
            categoryIntent.putExtra("selectedPosition", position);
            categoryIntent.putExtra("selectedCourseId",
                    commonCourseListAdapter.getMyCourseList().get(position).getCourseId());
            categoryIntent.putParcelableArrayListExtra("currentCourseList", new ArrayList<>(commonCourseListAdapter.getMyCourseList()));
            categoryIntent.putExtra("searchString", svCourseList.getQuery().toString());
            categoryIntent.putExtra("isCatalog", isCatalog);
            categoryIntent.putExtra("isOfflineCourse", true);

            rvCatalogCourse.getRecycledViewPool().clear();

            // On phones, the search is cleared and collapsed before navigating; tablets keep it.
            if(!isTabletDevice) {
                svCourseList.setQuery("", false);
                svCourseList.setIconified(true);
                svCourseList.onActionViewCollapsed();
            }
            startActivityForIntent(categoryIntent);
        });

        // A null or empty list shows the no-data state and then finishes the activity. A non-empty
        // list feeds the adapter and sets the count from its size; for example, 5 courses give "5
        // courses".
        courseListViewModel.getMyCoursesForCategoryList().observe(this, courseList -> {
            if (courseList != null && courseList.size() > 0) {
                int totalCount = courseList.size();
                rlCourseSearch.setVisibility(View.VISIBLE);
                rvCatalogCourse.setVisibility(View.VISIBLE);

                setCourseCount(totalCount);
                llNoData.setVisibility(View.GONE);
                commonCourseListAdapter.setMyCourseList(courseList);

                // Re-applies any existing search text to the freshly loaded list without
                // submitting it.
                if(!svCourseList.getQuery().toString().equalsIgnoreCase("")) {
                    svCourseList.requestFocus();
                    svCourseList.setQuery(svCourseList.getQuery(), false);
                }
            } else {
                rvCatalogCourse.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                // The zero label is written directly instead of through setCourseCount, so the
                // visibility set just above is not changed afterwards.
                tvCategoryCourseCount.setText("0" + " " + getString(R.string.courses));
                if(!isTabletDevice) {
                    rlCourseSearch.setVisibility(View.GONE);
                    llNoData.setGravity(Gravity.CENTER);
                }
                else {
                    llNoData.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                }

                finish();
            }
            // The category name from the intent is shown in both branches.
            tvCourseCategoryName.setText(selectedCategoryName);
        });
        rvCatalogCourse.setAdapter(commonCourseListAdapter);
    }

    /**
     * Uses the singular string only for exactly 1, so 0 reads "0 courses". Only a tablet with a
     * count of 0 shows the no-data panel aligned to the top; otherwise the list is shown and the
     * panel is hidden.
     */
    private void setCourseCount(int count) {
        if (count == 1) {
            tvCategoryCourseCount.setText(count + " " + getString(R.string.course));
        } else {
            tvCategoryCourseCount.setText(count + " " + getString(R.string.courses));
        }

        if (isTabletDevice && count == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvCatalogCourse.setVisibility(View.GONE);
            llNoData.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        } else {
            llNoData.setVisibility(View.GONE);
            rvCatalogCourse.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the drawer's selected position and the bottom view selection on every resume.
        DrawerUtils.currentSelectedPosition = 121;

        setBottomViewSelected(131, 4);

        // The courses are reloaded on each resume, but only for a real category id; the result
        // reaches the observer registered in onCreate.
        if (selectedCategoryId != 0) {
            courseListViewModel.getMyOfflineCourseListForCategory(selectedCategoryId);
        }

        // Clears the search text without submitting. Tablets keep the field expanded with a hint,
        // and phones collapse it.
        svCourseList.setQuery("", false);
        if(isTabletDevice) {
            svCourseList.onActionViewExpanded();
            svCourseList.setQueryHint(getString(R.string.label_search_here));
        }
        else {
            svCourseList.clearFocus();
            svCourseList.onActionViewCollapsed();
        }
        if(!svCourseList.isFocused()){
            svCourseList.clearFocus();
        }
    }
}
