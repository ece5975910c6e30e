/*
 * Shows the categories of courses stored for offline use in a sticky-header list, with a search
 * box that filters them and a label that shows the count. onCreate sets up the views, the
 * CatalogViewModel and the CustomStickyHeaderGridAdapter and registers a LiveData observer.
 * onResume asks the view model to reload the categories each time the screen comes back, and the
 * observer then fills the adapter and switches the list, search bar and no-data panel on or off.
 * setCourseCount is shared by the observer and the search filter callback, and it rewrites the
 * label and, on tablets, the empty state. Tapping a category opens OfflineCourseListActivity for
 * that category.
 */
package com.quadenix.macademy.postlogin.mycourse;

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
import com.quadenix.macademy.adapters.StickyHeaderAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.CustomStickyHeaderGridAdapter;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogViewModel;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class MyOfflineCourseCategoryListActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvCatalogCategory)
    TextView tvCatalogCategory;

    /**
     * Optional binding that stays null when the layout has no such view; it is read only in the
     * tablet branch of onCreate.
     */
    @Nullable
    @BindView(R.id.tvCatalog)
    TextView tvCatalog;

    @BindView(R.id.rvCatalogCategory)
    RecyclerView rvCatalogCategory;

    @BindView(R.id.svCatalogCategory)
    SearchView svCatalogCategory;

    @BindView(R.id.abCatalogCategory)
    AppBarLayout abCatalogCategory;

    @BindView(R.id.clCatalogCategory)
    CollapsingToolbarLayout clCatalogCategory;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Assigned later in onCreate than the observer that uses it. This works because LiveData
     * delivers to a lifecycle observer only once the activity is started, which is after onCreate
     * returns.
     */
    protected CustomStickyHeaderGridAdapter stickyHeaderAdapter;

    protected CatalogViewModel catalogViewModel;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_select_category));
        // The layout is set before any of the bound view fields below are read.
        setAppPostContentView(R.layout.activity_catalog_category);

        catalogViewModel = ViewModelProviders.of(this)
                .get(CatalogViewModel.class);
        initViewModel(catalogViewModel);

        // On tablets the recycler view is cast to IndexFastScrollRecyclerView, so the tablet
        // layout must use that class; the index bar gets the semibold font, a margin of 10, a
        // fixed text colour and a transparency value of 0.
        if (isTabletDevice) {
            tvCatalog.setText(getString(R.string.downloaded_courses));

            Typeface mFace = ResourcesCompat.getFont(this, R.font.opensanssemibold);
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setTypeface(mFace);
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexbarMargin(10);
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexBarTextColor("#FFCA45");
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexBarTransparentValue(0f);

        }

        // A null list is ignored with no UI change. A non-empty list shows the list and search bar
        // and feeds the adapter. An empty list hides them, shows the no-data panel and gives the
        // adapter an empty list.
        catalogViewModel.getMyCourseCategoryList().observe(this, myCourseList -> {
            if (myCourseList != null) {
                if (myCourseList.size() > 0) {

                    abCatalogCategory.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                    rvCatalogCategory.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.VISIBLE);
                    stickyHeaderAdapter.setMyCourseCategoryList(myCourseList);


                    // The device type decides the app bar's final visibility here, overriding the
                    // VISIBLE set above, so tablets never show it.
                    if(isTabletDevice){
                        abCatalogCategory.setVisibility(View.GONE);
                    }
                    else {
                        abCatalogCategory.setVisibility(View.VISIBLE);
                    }

                    // When the search box still holds text, the query is resubmitted (submit =
                    // true) so the reloaded list is filtered again through onQueryTextSubmit.
                    if (!svCatalogCategory.getQuery().toString().equalsIgnoreCase("")) {
                        svCatalogCategory.requestFocus();
                        svCatalogCategory.setQuery(svCatalogCategory.getQuery(), true);
                    }
                    else {
                        // With no query, tablets keep the search field expanded but unfocused, and
                        // phones collapse it back to its icon.
                        if(isTabletDevice) {
                            svCatalogCategory.onActionViewExpanded();
                            svCatalogCategory.clearFocus();
                        }
                        else {
                            svCatalogCategory.clearFocus();
                            svCatalogCategory.onActionViewCollapsed();
                        }
                    }

                    // The count comes from the adapter's total rather than myCourseList.size().
                    setCourseCount(stickyHeaderAdapter.getTotalItems());
                } else {
                    abCatalogCategory.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    rvCatalogCategory.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                    // A fresh empty list replaces the adapter's data so no stale sections remain,
                    // and a count of 0 updates the label.
                    stickyHeaderAdapter.setMyCourseCategoryList(new ArrayList<>());
                    setCourseCount(0);
                    // Runs after setCourseCount, which sets its own gravity, so the empty panel
                    // ends up centred.
                    llNoData.setGravity(Gravity.CENTER);
                }
                // Refreshes every section in both branches, after the adapter's list has been
                // replaced.
                stickyHeaderAdapter.notifyAllSectionsDataSetChanged();
            }
        });

        // A tablet in landscape gets a 2-column sticky grid with a semibold header font. A tablet
        // in portrait and every phone get 1 column, and tablet portrait uses the regular font.
        if (isTabletDevice) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(2));

                tvCatalogCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));

                tvCatalogCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
        }

        stickyHeaderAdapter = new CustomStickyHeaderGridAdapter(this, isTabletDevice);

        rvCatalogCategory.setAdapter(stickyHeaderAdapter);
        // Touching the list drops focus from the search box. Returning false leaves the touch
        // unconsumed, so scrolling and item taps still work.
        rvCatalogCategory.setOnTouchListener((view, motionEvent) -> {
            svCatalogCategory.clearFocus();
            return false;
        });

        // Tapping anywhere on the search row expands the field and opens it for typing.
        rlSearch.setOnClickListener(v -> {
            svCatalogCategory.onActionViewExpanded();
            svCatalogCategory.setIconified(false);
        });

        // As soon as the query field gains focus, the app bar collapses immediately without
        // animation.
        svCatalogCategory.setOnQueryTextFocusChangeListener((view, b) -> {
            if (b) {
                abCatalogCategory.setExpanded(false, false);
            }
        });
        // Submit only filters. A text change filters and also updates the label once filtering
        // finishes. Both return false, so SearchView's own handling still runs.
        svCatalogCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                stickyHeaderAdapter.getMyCourseCategoryFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                stickyHeaderAdapter.getMyCourseCategoryFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int totalItems) {
                       // totalItems is the number left after filtering. For example, text that
                       // matches 3 categories makes the phone label show the plural string with "
                       // (3)".
                       setCourseCount(totalItems);
                    }
                });
                return false;
            }
        });

        stickyHeaderAdapter.setClickListener(new StickyHeaderAdapter.OnStickyListClickListener() {
            @Override
            public void onItemTapped(int sectionPosition, int itemPosition) {

                // Clears the recycled item views before leaving this screen.
                rvCatalogCategory.getRecycledViewPool().clear();

                // On phones, the search text is cleared without submitting and the field is
                // collapsed before navigating. Tablets keep their search state.
                if (!MyOfflineCourseCategoryListActivity.this.isTabletDevice) {
                    svCatalogCategory.setQuery("" , false);
                    svCatalogCategory.setIconified(false);
                    if(svCatalogCategory.hasFocus()){
                        svCatalogCategory.clearFocus();
                    }
                    svCatalogCategory.onActionViewCollapsed();
                }
                Intent intent = new Intent(MyOfflineCourseCategoryListActivity.this, OfflineCourseListActivity.class);
                // sectionPosition and itemPosition are resolved against the adapter's current
                // header sections, so a tap on a filtered list maps to the category that was
                // actually shown.
                intent.putExtra("categoryId",
                        stickyHeaderAdapter.getHeaderSections().get(sectionPosition)
                                .sectionMyCourseCategories.get(itemPosition).getCategoryId());
                intent.putExtra("categoryName",
                        stickyHeaderAdapter.getHeaderSections().get(sectionPosition)
                                .sectionMyCourseCategories.get(itemPosition).getCategoryName());
                // OfflineCourseListActivity reads this flag and defaults it to false.
                intent.putExtra("isCatalog", false);
                startActivityForIntent(intent);
            }

            // Taps on section headers are ignored.
            @Override
            public void onSectionTapped(int sectionPosition) {

            }
        });
    }

    /**
     * Phones show "downloaded_course (1)" for exactly 1 and "downloaded_courses (n)" otherwise, so
     * a count of 4 gives "downloaded_courses (4)". Tablets show "1 category" or " n categories"
     * with a leading space. After that, only a tablet with 0 shows the no-data panel aligned to
     * the top; every other case hides it and shows the list.
     */
    private void setCourseCount(int count) {
        if (count == 1) {
            if(isTabletDevice) {
                tvCatalogCategory.setText(1 +" "+ getString(R.string.label_category));
            }
            else {
                tvCatalogCategory.setText(getString(R.string.downloaded_course) +" ("+ 1 +")");
            }
        } else {
            if(isTabletDevice) {
                tvCatalogCategory.setText(" "+ count +" "+ getString(R.string.label_categories));
            }
            else {
                tvCatalogCategory.setText(getString(R.string.downloaded_courses) +" ("+ count +")");
            }
        }

        if (isTabletDevice && count == 0) {
            rvCatalogCategory.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        } else {
            llNoData.setVisibility(View.GONE);
            llNoData.setGravity(Gravity.CENTER);
            rvCatalogCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the drawer's selected position and the bottom view selection each time the
        // screen resumes.
        DrawerUtils.currentSelectedPosition = 131;

        setBottomViewSelected(131, 4);

        // Reloads every offline category with an empty filter; the result arrives through the
        // observer registered in onCreate.
        catalogViewModel.getOfflineMyCourseCategories("");


        // Clears the search text without submitting, then puts the field in its device-specific
        // state: expanded with a hint on tablets, collapsed on phones.
        svCatalogCategory.setQuery("" , false);
        if(isTabletDevice) {
            svCatalogCategory.onActionViewExpanded();
            svCatalogCategory.setQueryHint(getString(R.string.label_search_here));
        }
        else {
            svCatalogCategory.clearFocus();
            svCatalogCategory.onActionViewCollapsed();
        }
        if(svCatalogCategory.hasFocus()){
            svCatalogCategory.clearFocus();
        }
    }
}
