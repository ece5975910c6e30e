/*
 * Shows question topics grouped under sticky headers with a search box, and opens the question
 * list for a tapped topic. onCreate gets the view model, chooses one or two grid columns from the
 * device type and orientation, and observes the topic LiveData. onResume requests topics each time
 * the screen returns, and the observer then refreshes the adapter, the empty state and the
 * category count. Every text change and submit in search runs the adapter's filter, and on tablets
 * its result count updates the header. onStop and phone item taps reset the search so the screen
 * comes back unfiltered.
 */
package com.quadenix.macademy.postlogin.askquestion;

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

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.SHGridQuestionAdapter;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

public class AskQuestionActivity extends PostLoginBaseActivity {


    //view
    @BindView(R.id.tvQuestionCategory)
    TextView tvQuestionCategory;
    @BindView(R.id.rvQuestionCategory)
    RecyclerView rvQuestionCategory;
    @BindView(R.id.svQuestionCategory)
    SearchView svQuestionCategory;
    @BindView(R.id.abQuestionCategory)
    AppBarLayout abQuestionCategory;
    @BindView(R.id.clQuestionCategory)
    CollapsingToolbarLayout clQuestionCategory;
    @BindView(R.id.rlSearchQuestionCategory)
    RelativeLayout rlSearchQuestionCategory;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    //view-model
    private AskQuestionViewModel askQuestionViewModel;

    //data
    private SHGridQuestionAdapter stickyHeaderAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_select_category));
        setAppPostContentView(R.layout.activity_ask_question);
        AskQuestionActivity activity = this;
        askQuestionViewModel = ViewModelProviders.of(activity).get(AskQuestionViewModel.class);
        initViewModel(askQuestionViewModel);


        // On tablets the recycler is cast to the fast-scroll type, so the tablet layout must use
        // that view class. Its index bar gets a font, a margin, a text colour and a fully
        // transparent background.
        if (isTabletDevice) {
            setBottomViewSelected(16, 0);
            Typeface font = ResourcesCompat.getFont(this, R.font.opensanssemibold);
            ((IndexFastScrollRecyclerView) rvQuestionCategory).setTypeface(font);
            ((IndexFastScrollRecyclerView) rvQuestionCategory).setIndexbarMargin(10);
            ((IndexFastScrollRecyclerView) rvQuestionCategory).setIndexBarTextColor("#FFCA45");
            ((IndexFastScrollRecyclerView) rvQuestionCategory).setIndexBarTransparentValue((float) 0.0);
        }

        //set display according to orientation ond device type for recyclerview
        if (isTabletDevice) {
            // Tablets in landscape get two columns and the semibold header font. Tablets in
            // portrait get one column and the regular font, and phones always get one column.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvQuestionCategory.setLayoutManager(new StickyHeaderGridLayoutManager(2));
                tvQuestionCategory.setTypeface(ResourcesCompat.getFont(activity, R.font.opensanssemibold));
            } else {
                rvQuestionCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
                tvQuestionCategory.setTypeface(ResourcesCompat.getFont(activity, R.font.opensansregular));
            }
        } else {
            rvQuestionCategory.setLayoutManager(new StickyHeaderGridLayoutManager(1));
        }
        stickyHeaderAdapter = new SHGridQuestionAdapter(activity, isTabletDevice);

        rvQuestionCategory.setAdapter(stickyHeaderAdapter);

        tvQuestionCategory.setText(R.string.ask_a_question);


        //display question list
        askQuestionViewModel.getTopicListLiveData().observe(activity, topicLists -> {
            activity.showProgress(false);
            try {
                if (topicLists.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    rvQuestionCategory.setVisibility(View.VISIBLE);
                    rlSearchQuestionCategory.setVisibility(View.VISIBLE);

                    if (isTabletDevice) {
                        abQuestionCategory.setVisibility(View.GONE);
                    } else {
                        abQuestionCategory.setVisibility(View.VISIBLE);
                    }

                    stickyHeaderAdapter.setTopicList(topicLists);
                    setCategoryCount(topicLists.size());

                    // Re-applies any query still in the box, so a freshly delivered list is shown
                    // filtered rather than whole.
                    if (!svQuestionCategory.getQuery().toString().equalsIgnoreCase("")) {
                        svQuestionCategory.onActionViewExpanded();
                        svQuestionCategory.setQuery(svQuestionCategory.getQuery(), true);
                    }
                    // Tablets keep the search box expanded but drop its focus, so it stays visible
                    // without taking input focus.
                    if (isTabletDevice) {
                        svQuestionCategory.onActionViewExpanded();
                        if (svQuestionCategory.hasFocus()) {
                            svQuestionCategory.clearFocus();
                        }
                    }

                } else {
                    // An empty list is passed so the adapter drops its old sections, and the whole
                    // search area is hidden along with the list.
                    stickyHeaderAdapter.setTopicList(new ArrayList<>());
                    llNoData.setVisibility(View.VISIBLE);
                    rvQuestionCategory.setVisibility(View.GONE);
                    rlSearchQuestionCategory.setVisibility(View.GONE);
                    abQuestionCategory.setVisibility(View.GONE);
                    setCategoryCount(0);
                }

                // On both the filled and the empty path, cached row views are discarded and every
                // section is redrawn.
                rvQuestionCategory.getRecycledViewPool().clear();
                stickyHeaderAdapter.notifyAllSectionsDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        //set touch touch listener
        rvQuestionCategory.setOnTouchListener((view, motionEvent) -> {
            svQuestionCategory.clearFocus();
            return false;
        });

        rlSearchQuestionCategory.setOnClickListener(view -> svQuestionCategory.setIconified(false));

        //set search view listener
        svQuestionCategory.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Collapses the app bar at once, with no animation, whenever the search box gains
                // focus.
                abQuestionCategory.setExpanded(false, false);
            }
        });

        svQuestionCategory.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering runs asynchronously, and the matched count arrives in
                // onFilterComplete. Returning false keeps the default SearchView handling.
                stickyHeaderAdapter.getTopicFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int i) {
                        setCategoryCount(i);
                    }
                });
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                stickyHeaderAdapter.getTopicFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int i) {
                        setCategoryCount(i);
                    }
                });

                return false;
            }
        });

        stickyHeaderAdapter.setClickListener(new SHGridQuestionAdapter.OnStickyListClickListener() {

            @Override
            public void onSectionTapped(int sectionIndex) {

            }

            @Override
            public void onItemTapped(int sectionIndex, int itemIndex) {
                // The topic id is sent as a string by concatenating it with an empty string. The
                // section and item indices are resolved against the adapter's current sections.
                Intent intent = new Intent(AskQuestionActivity.this, QuestionListActivity.class);
                intent.putExtra("topicId", "" + ((SHGridQuestionAdapter.Section) stickyHeaderAdapter.getQuestionSections().get(sectionIndex)).sectionTopicList.get(itemIndex).getTopicId());
                intent.putExtra("topicName", ((SHGridQuestionAdapter.Section) stickyHeaderAdapter.getQuestionSections().get(sectionIndex)).sectionTopicList.get(itemIndex).getTopicName());
                startActivityForIntent(intent);

                rvQuestionCategory.getRecycledViewPool().clear();
                // Phones clear and collapse search after opening a topic; tablets keep their query
                // until onStop.
                if (!isTabletDevice) {
                    svQuestionCategory.setQuery("", false);
                    svQuestionCategory.setIconified(true);
                    svQuestionCategory.onActionViewCollapsed();
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clears the query without submitting it, so no filter runs now and the next load starts
        // from an empty query.
        svQuestionCategory.setQuery("", false);
        if (isTabletDevice) {
            svQuestionCategory.onActionViewExpanded();
            svQuestionCategory.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svQuestionCategory.isFocused()) {
            svQuestionCategory.clearFocus();
        }
    }

    /**
     * Only tablets show the count. For example, 1 gives "1 " plus the singular label, while 0 or 5
     * use the plural label. A count of 0 hides the list and moves the no-data view to the top
     * centre instead of the middle.
     */
    private void setCategoryCount(int count) {
        if (isTabletDevice) {
            if (count == 1) {
                tvQuestionCategory.setText("1 " + getString(R.string.label_category));
            } else {
                tvQuestionCategory.setText(count + " " + getString(R.string.label_categories));
            }
            if (count == 0) {
                rvQuestionCategory.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                llNoData.setGravity(Gravity.TOP | Gravity.CENTER);
            } else {
                llNoData.setVisibility(View.GONE);
                llNoData.setGravity(Gravity.CENTER);
                rvQuestionCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen's drawer entry in a shared static field, so the screen resumed last
        // sets the value.
        DrawerUtils.currentSelectedPosition = 16;
        // Topics are reloaded on every resume, and the results come back through the observer
        // registered in onCreate.
        askQuestionViewModel.getAskQuestionList();
        if (isTabletDevice) {
            svQuestionCategory.onActionViewExpanded();
            svQuestionCategory.setQueryHint(getString(R.string.label_search_here));
        }
        if (!svQuestionCategory.isFocused()) {
            svQuestionCategory.clearFocus();
        }
    }

}
