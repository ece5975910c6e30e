/*
 * Shows the list of announcements with a live search box, and opens a detail screen for a tapped
 * item. onCreate registers an observer on the view model's list LiveData, picks a layout manager,
 * creates the adapter and wires the search view so each query change re-filters the adapter and
 * updates the count label through setListCount. onResume asks the view model to reload every
 * announcement, and that result reaches the observer. The observer switches between the list and
 * the empty state and, when the screen was launched from a notification, simulates a tap on the
 * item whose id matches the intent extra.
 */
package com.quadenix.macademy.postlogin.announcement;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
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
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AnnouncementActivity extends PostLoginBaseActivity {
    @BindView(R.id.abAnnouncement)
    AppBarLayout abAnnouncement;
    @BindView(R.id.rvAnnouncement)
    RecyclerView rvAnnouncement;
    @BindView(R.id.svAnnouncement)
    SearchView svAnnouncement;
    @BindView(R.id.clAnnouncement)
    CollapsingToolbarLayout clAnnouncement;
    @BindView(R.id.rlAnnouncementSearch)
    RelativeLayout rlAnnouncementSearch;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvAnnouncement)
    TextView tvAnnouncement;
    @Nullable
    @BindView(R.id.tvLabelAnnouncement)
    TextView tvLabelAnnouncement;
    private AnnouncementViewModel announcementViewModel;
    private AnnouncementListAdapter announcementListAdapter;

    /**
     * Set only from the launching intent; while true, each list delivery looks for announcementId
     * and opens it.
     */
    private boolean isNotification = false;
    /**
     * Announcement to open when launched from a notification; 0 means none was requested.
     */
    private int announcementId = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_announcement));
        setAppContentView(R.layout.activity_announcement);

        Intent i = getIntent();
        // A notification launch must carry announcementId as a decimal string; a missing or
        // non-numeric value makes parseInt throw here.
        if (i.hasExtra("isNotification")) {
            isNotification = i.getBooleanExtra("isNotification", false);
            announcementId = Integer.parseInt(i.getStringExtra("announcementId"));
        }

        if (isTabletDevice) {
            setBottomViewSelected(15, 0);
        }

        announcementViewModel = ViewModelProviders.of(this).get(AnnouncementViewModel.class);
        initViewModel(announcementViewModel);


        // LiveData only dispatches once the activity is started, so this observer cannot run
        // before the adapter below is created, even though it is registered first.
        announcementViewModel.getListMutableLiveData().observe(this, announcementsList -> {
            if (announcementsList != null) {
                if (announcementsList.size() > 0) {
                    abAnnouncement.setVisibility(View.VISIBLE);
                    rvAnnouncement.setVisibility(View.VISIBLE);
                    rlAnnouncementSearch.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                    // Tablets keep the app bar hidden even when data exists, overriding the
                    // VISIBLE set just above.
                    if (isTabletDevice) {
                        abAnnouncement.setVisibility(View.GONE);
                    } else {
                        abAnnouncement.setVisibility(View.VISIBLE);
                    }

                    // The count shown first is the full list size; an active filter replaces it
                    // through onFilterComplete.
                    setListCount(announcementsList.size());

                    announcementListAdapter.setAnnouncementsList(announcementsList);
                    // When a search was already typed, resubmitting the same query re-runs the
                    // filter against the freshly delivered list, so the visible rows and the count
                    // stay in step with the query.
                    if (!svAnnouncement.getQuery().toString().equalsIgnoreCase("")) {
                        svAnnouncement.requestFocus();
                        svAnnouncement.setQuery(svAnnouncement.getQuery(), true);
                    }

                    // On tablets the search box is kept expanded but unfocused, so the keyboard
                    // does not open on each refresh.
                    if (isTabletDevice) {
                        svAnnouncement.onActionViewExpanded();
                        if (svAnnouncement.hasFocus())
                            svAnnouncement.clearFocus();
                    }

                } else {
                    // An empty but non-null list hides the list, search and app bar and shows the
                    // no-data layout; a null list changes nothing.
                    abAnnouncement.setVisibility(View.GONE);
                    rvAnnouncement.setVisibility(View.GONE);
                    rlAnnouncementSearch.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

                announcementListAdapter.notifyDataSetChanged();

                // Opened from a notification: open the matching announcement
                if (isNotification) {
                    // Linear scan for the first item whose id equals announcementId; with ids [7,
                    // 12, 30] and announcementId 12, position 1 is opened. If no id matches,
                    // nothing opens.
                    for (int cnt = 0; cnt < announcementsList.size(); cnt++) {
                        if (announcementId == announcementsList.get(cnt).getId()) {
                            Log.d("announcement position ", cnt + " " + announcementId);
                            // Goes through the same listener as a real tap, which also clears
                            // isNotification, so later reloads from onResume do not open the item
                            // again.
                            announcementListAdapter.onCustomItemClickListener.onCustomItemClick(rvAnnouncement, cnt);
                            break;
                        }
                    }
                }
            }
        });

        //RecyclerView configuration
        if (isTabletDevice) {
            // Tablet landscape uses two columns and the semibold label font; portrait falls back
            // to one vertical column.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvAnnouncement.setLayoutManager(new GridLayoutManager(this, 2));
                tvLabelAnnouncement.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvAnnouncement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                tvLabelAnnouncement.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else
            rvAnnouncement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        announcementListAdapter = new AnnouncementListAdapter();
        rvAnnouncement.setAdapter(announcementListAdapter);

        // Tapping anywhere in the search row expands the search view and gives it focus.
        rlAnnouncementSearch.setOnClickListener(v -> svAnnouncement.setIconified(false));

        // Touching the list drops search focus to hide the keyboard; returning false lets the
        // RecyclerView still handle scrolling and clicks.
        rvAnnouncement.setOnTouchListener((v, event) -> {
            svAnnouncement.clearFocus();
            return false;
        });

        // Collapsing the app bar without animation when search gains focus keeps the search box
        // and results in view.
        svAnnouncement.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    abAnnouncement.setExpanded(false, false);
            }
        });

        svAnnouncement.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering runs asynchronously; the listener updates the count label with the
                // number of matches once filtering completes.
                announcementListAdapter.getAnnouncementFilter().filter(query, new Filter.FilterListener() {
                    public void onFilterComplete(int count) {
                        setListCount(count);
                    }
                });
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                announcementListAdapter.getAnnouncementFilter().filter(newText, new Filter.FilterListener() {
                    public void onFilterComplete(int count) {
                        setListCount(count);
                    }
                });
                return false;
            }
        });

        announcementListAdapter.setOnCustomItemClickListener((view, position) -> {
            // Clearing the flag here stops the notification target from being reopened when the
            // list reloads on return.
            isNotification = false;
            Intent i1 = new Intent(AnnouncementActivity.this, AnnouncementDetailsActivity.class);
            // The position is an index into the adapter's current rows, which may be filtered; the
            // search string lets the detail screen rebuild the same filtered list so that index
            // lines up.
            i1.putExtra("currentPosition", position);
            i1.putExtra("searchString", svAnnouncement.getQuery().toString().trim());
            // Clearing cached row views makes rows be rebuilt when the list is shown again.
            rvAnnouncement.getRecycledViewPool().clear();

            // Phones reset and collapse the search after opening an item; tablets keep the query
            // and the open search box.
            if (!isTabletDevice) {
                svAnnouncement.setQuery("", false);
                svAnnouncement.setIconified(true);
                svAnnouncement.onActionViewCollapsed();
            }
            startActivityForIntent(i1);
        });
    }


    /**
     * Writes the count label with the singular string only for exactly 1, e.g. 1 gives "1 " plus
     * announcement, while 0 or 4 use the plural string. Only on tablets does a count of 0 swap the
     * list for the no-data layout; phones keep the list visible.
     */
    private void setListCount(int countValue) {
        if (countValue == 1) {
            tvAnnouncement.setText("1 " + getString(R.string.announcement));
        } else {
            tvAnnouncement.setText(countValue + " " + getString(R.string.announcements));
        }
        if (isTabletDevice && countValue == 0) {
            rvAnnouncement.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            rvAnnouncement.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen or a notification launch
        // refreshes the list and re-triggers the observer.
        announcementViewModel.callGetAllAnnouncement();
        if (isTabletDevice) {
            svAnnouncement.onActionViewExpanded();
            svAnnouncement.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svAnnouncement.isFocused())
            svAnnouncement.clearFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the query on stop means a resumed screen starts unfiltered, but the false flag
        // skips a submit here.
        svAnnouncement.setQuery("", false);
        if (isTabletDevice) {
            svAnnouncement.onActionViewExpanded();
            svAnnouncement.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svAnnouncement.isFocused())
            svAnnouncement.clearFocus();
    }
}
