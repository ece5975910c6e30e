/*
 * Shows the courses of one category handed over in the launching Intent, lets the user narrow them
 * with a search box, and opens a details screen for the tapped course. onCreate reads the
 * "courseList" and "categoryName" extras, gives the list to the adapter and picks which of the
 * list, search row and empty-state view are visible from its size and the tablet flag. Query text
 * then runs the adapter's filter, and its count callback refreshes the count label and, on
 * tablets, the same visibility. The layout manager is chosen from the isTablet resource and
 * orientation in onCreate and again in onConfigurationChanged.
 */
package com.quadenix.macademy.prelogin.samplecourse;

import android.content.Intent;
import android.content.res.Configuration;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.prelogin.samplecourse.adapter.SampleCourseListAdapter;
import com.quadenix.macademy.utils.DrawerUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleCourseActivity extends PostLoginBaseActivity {

    @BindView(R.id.rvSampleCourse)
    RecyclerView rvSampleCourse;
    @BindView(R.id.tvSampleCourseCount)
    TextView tvSampleCourseCount;
    @BindView(R.id.tvSampleCourse)
    TextView tvSampleCourse;
    @BindView(R.id.rlSampleCourseSearch)
    RelativeLayout rlSampleCourseSearch;
    @BindView(R.id.svSampleCourseList)
    SearchView svSampleCourseList;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private SampleCourseListAdapter sampleCourseListAdapter;
    private SampleCourseViewModel sampleCourseViewModel;
    /**
     * Starts as an empty list so it is non-null when the Intent carries no course list; otherwise
     * replaced by the Intent's list.
     */
    private List<SampleCourse> sampleCourseList = new ArrayList<>();
    /**
     * Stays at its initial value when no course list arrives, and is forwarded unchanged to the
     * details screen.
     */
    private String categoryName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsPreLogin(R.layout.activity_sample_course);
        setToolbarTitle(getString(R.string.title_select_course));
        sampleCourseViewModel = ViewModelProviders.of(this).get(SampleCourseViewModel.class);
        initViewModel(sampleCourseViewModel);

        final SampleCourseActivity activity = this;

        sampleCourseListAdapter = new SampleCourseListAdapter(this);

        final Intent intent = getIntent();

        // Without the "courseList" extra the adapter keeps no courses and none of the visibility
        // below is set here.
        if (intent != null && intent.hasExtra("courseList")) {

            categoryName = intent.getStringExtra("categoryName");
            tvSampleCourse.setText(categoryName.trim());
            sampleCourseList = intent.getParcelableArrayListExtra("courseList");
            sampleCourseListAdapter.setSampleCourseList(sampleCourseList);
            // The size of the unfiltered list decides between the populated and the empty layout.
            int size = sampleCourseList.size();
            if (size > 0) {
                rlSampleCourseSearch.setVisibility(View.VISIBLE);
                if (isTabletDevice) {
                    llNoData.setVisibility(View.GONE);
                }
                rvSampleCourse.setVisibility(View.VISIBLE);
                setCourseCount(size);
                // When the search view already holds text, it is resubmitted so the filter runs
                // again over the list just loaded.
                if (!svSampleCourseList.getQuery().toString().equalsIgnoreCase("")) {
                    svSampleCourseList.requestFocus();
                    svSampleCourseList.setQuery(svSampleCourseList.getQuery(), true);
                }
                // On tablets the search view is shown expanded but without keyboard focus.
                if (isTabletDevice) {
                    svSampleCourseList.onActionViewExpanded();
                    if (svSampleCourseList.hasFocus()) {
                        svSampleCourseList.clearFocus();
                    }
                }
            } else {
                // The empty case writes the plural label directly; phones hide the search row,
                // while tablets show the no-data view pinned to the top.
                tvSampleCourseCount.setText("0 " + getString(R.string.courses));
                rvSampleCourse.setVisibility(View.GONE);
                if (!isTabletDevice) {
                    rlSampleCourseSearch.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                }
            }
        }

        // Tapping anywhere in the search row opens the SearchView's text field.
        rlSampleCourseSearch.setOnClickListener((v) -> activity.svSampleCourseList.setIconified(false));

        svSampleCourseList.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // The filter reports the number of matching courses to the callback; phones only
                // get the label updated, and tablets also swap between list and no-data view.
                sampleCourseListAdapter.getSampleCourseFilter().filter(s, count -> {

                    setCourseCount(count);
                    if (isTabletDevice) {
                        if (count <= 0) {
                            rvSampleCourse.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        } else {
                            rvSampleCourse.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                });
                // Returning false leaves SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Same handling as submit, run on every text change so the list narrows as the
                // user types.
                sampleCourseListAdapter.getSampleCourseFilter().filter(s, (count) -> {
                    setCourseCount(count);
                    if (isTabletDevice) {
                        if (count <= 0) {
                            rvSampleCourse.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            llNoData.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        } else {
                            rvSampleCourse.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }
                    }
                });
                return false;
            }
        });

        // Sends the adapter's current list together with the tapped position, so the position
        // indexes into that same list on the details screen.
        sampleCourseListAdapter.setOnCustomItemClickListener((v, position) -> {

            Intent intent1 = new Intent(SampleCourseActivity.this, SampleCourseDetailsActivity.class);
            intent1.putParcelableArrayListExtra("selectedCourseList", (ArrayList<? extends Parcelable>) sampleCourseListAdapter.getSampleCourseList());
            intent1.putExtra("selectedCoursePosition", position);
            intent1.putExtra("categoryName", categoryName);
            startActivityForIntent(intent1);
        });

        // Two-column grid only for a tablet in landscape; every other case gets a single vertical
        // list.
        if (getResources().getBoolean(R.bool.isTablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvSampleCourse.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rvSampleCourse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        rvSampleCourse.setAdapter(sampleCourseListAdapter);
    }

    /**
     * Exactly 1 takes the singular string and every other value, 0 included, the plural: 1 gives
     * "1 " plus R.string.course, 3 gives "3 " plus R.string.courses.
     */
    private void setCourseCount(int count) {
        if (count == 1) {
            tvSampleCourseCount.setText(count + " " + getString(R.string.course));
        } else {
            tvSampleCourseCount.setText(count + " " + getString(R.string.courses));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes this screen's entry into the static drawer selection each time it comes to the
        // foreground.
        DrawerUtils.currentSelectedPosition = 21L;
        if (isTabletDevice) {
            svSampleCourseList.onActionViewExpanded();
            svSampleCourseList.setQueryHint(getString(R.string.label_search_here));
            if (!svSampleCourseList.isFocused()) {
                svSampleCourseList.clearFocus();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeats the onCreate layout choice for the new orientation and also switches the title
        // font, semibold for tablet landscape and regular otherwise.
        if (getResources().getBoolean(R.bool.isTablet) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvSampleCourse.setLayoutManager(new GridLayoutManager(this, 2));
            tvSampleCourse.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
        } else {
            rvSampleCourse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            tvSampleCourse.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
        }
    }
}
