/*
 * Reuses the catalog category screen to list the learner's own courses. onCreate runs the
 * superclass setup, empties the inherited sticky-header adapter, then observes the my-course list
 * and switches between the list with its search box and an empty my-courses panel. A button on
 * that panel sends the user to the catalog.
 */
package com.quadenix.macademy.postlogin.mycourse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class MyCourseActivity extends CatalogCategoryActivity {

    /**
     * Shown only when the learner has no courses; llNoData, by contrast, is hidden in both
     * branches below.
     */
    @BindView(R.id.llNoMyCourseData)
    LinearLayout llNoMyCourseData;

    @BindView(R.id.abCatalogCategory)
    AppBarLayout abCatalogCategory;

    @BindView(R.id.tvIconCatalogCategory)
    TextView tvIconCatalogCategory;

    @BindView(R.id.tvCatalogCategory)
    TextView tvCatalogCategory;

    @BindView(R.id.svCatalogCategory)
    SearchView svCatalogCategory;

    @BindView(R.id.rvCatalogCategory)
    RecyclerView rvCatalogCategory;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Called by MyCourseActivity_ViewBinding on debounced clicks of the add-course view and passes
     * 12L to the inherited navigateToActivity.
     */
    @OnClick(R.id.llNoDataAddCourse)
    public void goToCatalog(View v) {
        navigateToActivity(12L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvIconCatalogCategory.setText("u");
        // Starts with an empty category list, so nothing appears until the first my-course
        // emission.
        stickyHeaderAdapter.setCategoryList(new ArrayList<>());

        catalogViewModel.getMyCourseCategoryList().observe(this, myCourseCategoryList -> {
            // A null emission is ignored and leaves the screen as it was.
            if (myCourseCategoryList != null) {
                if (myCourseCategoryList.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    llNoMyCourseData.setVisibility(View.GONE);
                    rvCatalogCategory.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.VISIBLE);
                    if (catalogViewModel.isTablet(MyCourseActivity.this)) {
                        abCatalogCategory.setVisibility(View.GONE);
                    } else {
                        abCatalogCategory.setVisibility(View.VISIBLE);
                    }
                    stickyHeaderAdapter.setMyCourseCategoryList(myCourseCategoryList);
                    // Re-applies a non-empty query without submitting it, so any query-text
                    // listener runs again against the new list.
                    if (!svCatalogCategory.getQuery().toString().equalsIgnoreCase("")) {
                        svCatalogCategory.setQuery(svCatalogCategory.getQuery(), false);
                    }
                    // isTabletDevice is an inherited flag, separate from the view model's isTablet
                    // check above; tablets keep the search field expanded but unfocused, while
                    // phones collapse it.
                    if (isTabletDevice) {
                        svCatalogCategory.onActionViewExpanded();
                        if (svCatalogCategory.hasFocus()) {
                            svCatalogCategory.clearFocus();
                        }
                    } else {
                        svCatalogCategory.clearFocus();
                        svCatalogCategory.onActionViewCollapsed();
                    }
                    svCatalogCategory.clearFocus();
                    svCatalogCategory.postInvalidate();
                    // The count comes from the adapter after the new list is set, not from the
                    // size of the emitted list.
                    setCourseCount(stickyHeaderAdapter.getTotalItems());
                } else {
                    // First, as setCourseCount also sets the list and no-data views.
                    setCourseCount(0);
                    // These visibility settings override whatever setCourseCount(0) chose for the
                    // same views.
                    abCatalogCategory.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                    rvCatalogCategory.setVisibility(View.GONE);
                    llNoMyCourseData.setVisibility(View.VISIBLE);
                    stickyHeaderAdapter.setMyCourseCategoryList(new ArrayList<>());
                }
                svCatalogCategory.clearFocus();
                // Both branches end by refreshing every section of the adapter.
                stickyHeaderAdapter.notifyAllSectionsDataSetChanged();
            }

        });
    }
}
