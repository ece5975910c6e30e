/*
 * Shows a searchable grid of course categories under sticky headers, either for the whole catalog
 * or for the user's own courses, as chosen by the isCatalog extra. onResume asks CatalogViewModel
 * to load the matching list. The LiveData observer set up in onCreate then pushes each result into
 * CustomStickyHeaderGridAdapter, switches the empty-state views and writes a count heading. Search
 * text goes to the view model in catalog mode, or to the adapter's local filter otherwise, whose
 * callback updates the heading through setCourseCount. Tapping a category opens
 * CourseListActivity, and a notification launch forwards to CourseDetailsActivity once the first
 * list arrives.
 */
package com.quadenix.macademy.postlogin.catalogcategorylist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.StickyHeaderAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.CustomStickyHeaderGridAdapter;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseListActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class CatalogCategoryActivity extends PostLoginBaseActivity {

    @BindView(R.id.tvCatalogCategory)
    TextView tvCatalogCategory;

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

    @BindView(R.id.llNoMyCourseData)
    LinearLayout llNoMyCourseData;

    /**
     * Bound optionally, so these may be null; onCreate only touches them inside the isTabletDevice
     * branch.
     */
    @Nullable
    @BindView(R.id.tvCatalog)
    TextView tvCatalog;

    @Nullable
    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;


    /**
     * Created in onCreate after the observer is registered; the observer, the search callbacks and
     * the click handlers all read it.
     */
    protected CustomStickyHeaderGridAdapter stickyHeaderAdapter;
    protected CatalogViewModel catalogViewModel;
    /**
     * True for the full catalog, false for the user's courses; the intent overwrites it, and a
     * missing extra gives false rather than this default.
     */
    boolean isCatalog = true;
    Intent incomingIntent;
    /**
     * Used only when isCatalog is false: onResume loads started courses instead of my-course
     * categories, and item taps forward it to CourseListActivity.
     */
    private boolean isStartedCourse = false;
    /**
     * Set when the screen is launched from a notification; cleared on the first list delivery so
     * the redirect to course details happens once.
     */
    private boolean isNotification = false;
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_select_category));
        setAppPostContentView(R.layout.activity_catalog_category);
        incomingIntent = getIntent();
        if (incomingIntent != null) {
            isCatalog = incomingIntent.getBooleanExtra("isCatalog", false);
            // Both branches yield false when the extra is absent, the same result as
            // getBooleanExtra's default.
            if (incomingIntent.hasExtra("isStartedCourse")) {
                isStartedCourse = incomingIntent.getBooleanExtra("isStartedCourse", false);
            } else {
                isStartedCourse = false;
            }
            isNotification = incomingIntent.getBooleanExtra("isNotification", false);
        }
        else{
            onBackPressed();
        }

        // ViewModelProviders returns the same CatalogViewModel instance for this activity across
        // configuration changes.
        catalogViewModel = ViewModelProviders.of(this).get(CatalogViewModel.class);
        initViewModel(catalogViewModel);

        // The casts expect rvCatalogCategory to be an IndexFastScrollRecyclerView in the tablet
        // layout; phones skip this block entirely.
        if (isTabletDevice) {
            Typeface tfb = ResourcesCompat.getFont(CatalogCategoryActivity.this, R.font.opensanssemibold);
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setTypeface(tfb); //set typeface
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexbarMargin(10); //set margin of indexbar
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexBarTextColor("#FFCA45");
            ((IndexFastScrollRecyclerView) rvCatalogCategory).setIndexBarTransparentValue(0);
            if (isCatalog) {
                tvCatalog.setText(R.string.menu_catalog);
                ivHeaderBg.setImageResource(R.drawable.categories);
            } else {
                tvCatalog.setText(R.string.my_courses);
                ivHeaderBg.setImageResource(R.drawable.img_my_categories);
            }
        }

        // LiveData calls this only once the activity is started, so stickyHeaderAdapter, created
        // further down in onCreate, already exists when it runs.
        catalogViewModel.getCategoryList().observe(this, categoryList -> {

            if (categoryList != null) {
                String searchText = svCatalogCategory.getQuery().toString();
                // An empty list with no search text means there is nothing at all, so even the app
                // bar is hidden. An empty list during a search keeps the app bar and search box
                // and falls to the inner else below.
                if (categoryList.size() <= 0 && searchText.equalsIgnoreCase("")) {

                    abCatalogCategory.setVisibility(View.GONE);
                    llNoMyCourseData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    rvCatalogCategory.setVisibility(View.GONE);
                    stickyHeaderAdapter.setCategoryList(new ArrayList<>());
                    if (isTabletDevice) {
                        llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                        // The tablet heading puts the count before the label; the phone heading
                        // puts the label first with the count in parentheses.
                        tvCatalogCategory.setText("0" + " " + getString(R.string.label_categories));
                    } else {
                        llNoData.setGravity(Gravity.CENTER);
                        tvCatalogCategory.setText(CatalogCategoryActivity.this.getString(R.string.categories) + " " + "(0)");
                    }

                } else {
                    // When there is data, tablets keep the app bar hidden and phones show it.
                    if (isTabletDevice) {
                        abCatalogCategory.setVisibility(View.GONE);
                    } else {
                        abCatalogCategory.setVisibility(View.VISIBLE);
                    }
                    llNoData.setVisibility(View.GONE);
                    llNoMyCourseData.setVisibility(View.GONE);
                    rvCatalogCategory.setVisibility(View.VISIBLE);
                    if (categoryList.size() > 0) {
                        stickyHeaderAdapter.setCategoryList(categoryList);
                        // The heading counts the adapter's items rather than categoryList.size().
                        // For example, a total of 1 uses the singular label on tablets, and a
                        // total of 3 uses the plural.
                        int totalCategory = stickyHeaderAdapter.getTotalItems();
                        if (isTabletDevice) {
                            if (totalCategory == 1) {
                                tvCatalogCategory.setText(totalCategory + " " + CatalogCategoryActivity.this.getString(R.string.label_category));
                            } else {
                                tvCatalogCategory.setText(totalCategory + " " + CatalogCategoryActivity.this.getString(R.string.label_categories));
                            }
                        } else {
                            tvCatalogCategory.setText("\u202a" + CatalogCategoryActivity.this.getString(R.string.categories) + " " + "(" + totalCategory + ")");
                        }
                    } else {
                        // Reached only for an empty result while search text is present: the list
                        // is swapped for the no-data view and the search stays available.
                        llNoData.setVisibility(View.VISIBLE);
                        rvCatalogCategory.setVisibility(View.GONE);
                        if (isTabletDevice) {
                            llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                            tvCatalogCategory.setText("0" + " " + getString(R.string.label_categories));
                        } else {
                            llNoData.setGravity(Gravity.CENTER);
                            tvCatalogCategory.setText(CatalogCategoryActivity.this.getString(R.string.categories) + " " + "(0)");
                        }

                    }
                }
                // Runs for every non-null delivery, including both empty branches.
                stickyHeaderAdapter.notifyAllSectionsDataSetChanged();
                if (isNotification) {
                    // Cleared before posting so later deliveries, such as those caused by
                    // searches, don't open course details again.
                    isNotification=false;
                    showProgress(true);
                    // After 2000 ms with the progress indicator shown, course details opens for
                    // the launching intent's categoryId and selectedCourseId string extras, parsed
                    // to int.
                    new Handler().postDelayed(() -> {
                        Intent intent=new Intent(CatalogCategoryActivity.this,CourseDetailsActivity.class);
                        intent.putExtra("isNotification", true);
                        intent.putExtra("categoryId", Integer.parseInt(incomingIntent.getStringExtra("categoryId")));
                        intent.putExtra("selectedCourseId", Integer.parseInt(incomingIntent.getStringExtra("selectedCourseId")));
                        intent.putExtra("isCatalog", isCatalog);
                        showProgress(false);
                        startActivityForIntent(intent);
                    }, 2000);

                }
            }
        });



        // Landscape tablets get two columns and everything else gets one; onConfigurationChanged
        // repeats this choice on orientation change.
        if (isTabletDevice) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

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


        // Touching the list takes focus away from the search box; returning false leaves the touch
        // itself to the list.
        rvCatalogCategory.setOnTouchListener((v, event) -> {
            svCatalogCategory.clearFocus();
            return false;
        });

        // Tapping the search area expands the SearchView and opens its text field.
        rlSearch.setOnClickListener(v -> {
            svCatalogCategory.onActionViewExpanded();
            svCatalogCategory.setIconified(false);
        });

        // Collapses the app bar immediately, without animation, once the search box gains focus.
        svCatalogCategory.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                abCatalogCategory.setExpanded(false, false);
            }
        });


        // Submit and every keystroke take the same path. Catalog mode asks the view model to
        // search, and the result returns through the observer above. My-courses mode filters the
        // adapter locally and writes the match count to the heading.
        svCatalogCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchText) {
                if (isCatalog)
                    catalogViewModel.getCatalogCourseForSearch(searchText);
                else
                    stickyHeaderAdapter.getMyCourseCategoryFilter().filter(searchText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            setCourseCount(count);
                        }
                    });
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchText) {
                if (isCatalog)
                    catalogViewModel.getCatalogCourseForSearch(searchText);
                else
                    stickyHeaderAdapter.getMyCourseCategoryFilter().filter(searchText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            setCourseCount(count);
                        }
                    });
                return false;
            }
        });


        // Section header taps do nothing; only item taps navigate.
        stickyHeaderAdapter.setClickListener(new StickyHeaderAdapter.OnStickyListClickListener() {
            @Override
            public void onSectionTapped(int sectionIndex) {
            }

            @Override
            public void onItemTapped(int sectionIndex, int itemIndex) {
                // Catalog items come from sectionCategoriesList and carry the current query along;
                // my-course items come from sectionMyCourseCategories and carry isStartedCourse
                // instead.
                if (isCatalog) {
                    Intent intent = new Intent(CatalogCategoryActivity.this, CourseListActivity.class);
                    intent.putExtra("categoryId", ((CustomStickyHeaderGridAdapter.Section) stickyHeaderAdapter.getHeaderSections().get(sectionIndex)).sectionCategoriesList.get(itemIndex).getCategoryId());
                    intent.putExtra("categoryName", ((CustomStickyHeaderGridAdapter.Section) stickyHeaderAdapter.getHeaderSections().get(sectionIndex)).sectionCategoriesList.get(itemIndex).getCategoryName());
                    intent.putExtra("searchString", svCatalogCategory.getQuery().toString());
                    intent.putExtra("isCatalog", isCatalog);
                    startActivityForIntent(intent);
                } else {
                    rvCatalogCategory.getRecycledViewPool().clear();
                    Intent intent = new Intent(CatalogCategoryActivity.this, CourseListActivity.class);
                    intent.putExtra("categoryId", ((CustomStickyHeaderGridAdapter.Section) stickyHeaderAdapter.getHeaderSections().get(sectionIndex)).sectionMyCourseCategories.get(itemIndex).getCategoryId());
                    intent.putExtra("categoryName", ((CustomStickyHeaderGridAdapter.Section) stickyHeaderAdapter.getHeaderSections().get(sectionIndex)).sectionMyCourseCategories.get(itemIndex).getCategoryName());
                    intent.putExtra("isCatalog", isCatalog);
                    intent.putExtra("isStartedCourse", isStartedCourse);
                    startActivityForIntent(intent);
                }

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the query with submit set to true fires the query listener with an empty
        // string, which resets the search results for the next visit.
        svCatalogCategory.setQuery("", true);
        // Tablets keep the search field expanded with its hint showing, while phones collapse it
        // back to the icon.
        if (isTabletDevice) {
            svCatalogCategory.onActionViewExpanded();
            svCatalogCategory.setQueryHint(getString(R.string.label_search_here));
        } else {
            svCatalogCategory.clearFocus();
            svCatalogCategory.onActionViewCollapsed();

        }
        svCatalogCategory.postInvalidate();
    }
    /**
     * Writes the heading after a my-courses filter and sets the views to match. Tablets show the
     * count and then the singular or plural label, and phones show the my-course label with the
     * count in parentheses. Only a count of 0 on a tablet swaps the list for the top-aligned
     * no-data view; every other case shows the list.
     */
    public void setCourseCount(int totalCount) {
        if (isTabletDevice) {
            if (totalCount == 1) {
                tvCatalogCategory.setText(1 + " " + CatalogCategoryActivity.this.getString(R.string.label_category));
            } else {
                tvCatalogCategory.setText(totalCount + " " + CatalogCategoryActivity.this.getString(R.string.label_categories));
            }
        } else {
            if (totalCount == 1) {
                tvCatalogCategory.setText(this.getString(R.string.my_course) + " (" + 1 + ")");
            } else {
                tvCatalogCategory.setText(this.getString(R.string.my_courses) + " (" + totalCount + ")");
            }
        }

        if (isTabletDevice && totalCount == 0) {
            rvCatalogCategory.setVisibility(View.GONE);

            llNoData.setVisibility(View.VISIBLE);
            llNoData.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

            llNoMyCourseData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.GONE);
            llNoMyCourseData.setVisibility(View.GONE);

            llNoData.setGravity(Gravity.CENTER);
            rvCatalogCategory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloads the list each time the screen returns, after marking a drawer and bottom-bar
        // entry for the current mode.
        super.onResume();

        if (isCatalog) {
            DrawerUtils.currentSelectedPosition = 12L;
            setBottomViewSelected(12, 0);
            String searchText = svCatalogCategory.getQuery().toString();

            // In catalog mode, a non-empty query is resubmitted so the results refresh; with no
            // query, all categories are fetched.
            if (!searchText.equalsIgnoreCase("")) {
                svCatalogCategory.setQuery(svCatalogCategory.getQuery(),true);
            } else {
                catalogViewModel.callGetCategoriesApi();
            }

        } else {
            // My-courses mode loads either started courses or my-course categories, each with an
            // empty filter.
            if (isStartedCourse) {
                DrawerUtils.currentSelectedPosition = 132L;
                setBottomViewSelected(132, 4);
                catalogViewModel.getMyStartedCourse("");
            } else {
                DrawerUtils.currentSelectedPosition = 13L;
                setBottomViewSelected(13, 0);
                catalogViewModel.callGetMyCourseCategories("");
            }
        }
        if (isTabletDevice) {
            svCatalogCategory.onActionViewExpanded();
            svCatalogCategory.setQueryHint(getString(R.string.label_search_here));
        }
        // Runs last so the search box is not focused on return, even right after the tablet branch
        // expands it.
        svCatalogCategory.clearFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isTabletDevice) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(2));
                tvCatalogCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
                tvCatalogCategory.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            rvCatalogCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
        }
    }

}
