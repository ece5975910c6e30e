/*
 * Lists FAQ questions with a search box, filters them as the user types, and opens
 * FaqDetailsActivity for a tapped question. onResume asks FaqViewModel for a fresh list. The
 * LiveData observer switches between the list, search and no-data views, hands the list to
 * FaqListAdapter, and reapplies any typed query. Search text changes run the adapter's Filter,
 * whose completion updates the tablet question count. Tablets also get a count label, a search
 * view kept expanded and, in landscape, a two-column grid.
 */
package com.quadenix.macademy.common.faqs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public class FaqsActivity extends PostLoginBaseActivity {


    @BindView(R.id.tvFaq)
    TextView tvFaq;
    @BindView(R.id.rvFaq)
    RecyclerView rvFaq;
    @BindView(R.id.svFaq)
    SearchView svFaq;
    @BindView(R.id.abFaq)
    AppBarLayout abFaq;
    @BindView(R.id.rlSearchFaq)
    RelativeLayout rlSearchFaq;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @Nullable
    @BindView(R.id.tvFaqCount)
    TextView tvFaqCount;


    private FaqViewModel faqViewModel;
    private FaqListAdapter faqListAdapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login flag picks the base setup around the same content layout.
        if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
            setAppPostContentView(R.layout.activity_faqs);
        } else {
            contactUsPreLogin(R.layout.activity_faqs);
        }

        if (isTabletDevice) {
            setBottomViewSelected(4, 0);
        }

        setToolbarTitle(getString(R.string.title_select_question));

        faqViewModel = ViewModelProviders.of(this).get(FaqViewModel.class);
        initViewModel(faqViewModel);

        // Touching the list drops search focus; returning false still lets the RecyclerView handle
        // the touch for scrolling.
        rvFaq.setOnTouchListener((view, motionEvent) -> {
            svFaq.clearFocus();
            return false;
        });

        svFaq.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Collapses the app bar without animation when the search box gains focus.
                if (b)
                    abFaq.setExpanded(false, false);
            }
        });


        // Registered before faqListAdapter is created further down; LiveData delivers only to
        // started observers, so this runs after onCreate has assigned the adapter.
        faqViewModel.getFaqListMutableLiveData().observe(FaqsActivity.this, learnerFAQS -> {


            if (learnerFAQS != null) {
                if (learnerFAQS.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    rvFaq.setVisibility(View.VISIBLE);
                    rlSearchFaq.setVisibility(View.VISIBLE);
                    if (isTabletDevice) {
                        abFaq.setVisibility(View.GONE);
                        setFaqCount(learnerFAQS.size());
                    } else {
                        abFaq.setVisibility(View.VISIBLE);
                    }


                    // Resets the adapter's filtered list to the whole new list, dropping the
                    // previous filter result.
                    faqListAdapter.setAnnouncementsList(learnerFAQS);

                    // A non-empty query is submitted again so the fresh list is filtered too;
                    // submitting runs onQueryTextSubmit, which filters and updates the count.
                    if (!svFaq.getQuery().toString().equalsIgnoreCase("")) {
                        svFaq.requestFocus();
                        svFaq.setQuery(svFaq.getQuery(), true);
                    }


                    if (isTabletDevice) {
                        // Keeps the search view expanded on tablets but releases its focus.
                        svFaq.onActionViewExpanded();
                        if (svFaq.hasFocus()) {
                            svFaq.clearFocus();
                        }

                    }
                } else {
                    abFaq.setVisibility(View.GONE);
                    rvFaq.setVisibility(View.GONE);
                    rlSearchFaq.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    setFaqCount(0);
                    // Empties the adapter so no earlier questions remain bound.
                    faqListAdapter.setAnnouncementsList(new ArrayList<>());
                }

                faqListAdapter.notifyDataSetChanged();

            }
        });

        if (isTabletDevice) {
            // Landscape tablets show two columns, and the header font also depends on orientation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rvFaq.setLayoutManager(new GridLayoutManager(this, 2));
                tvFaq.setTypeface(ResourcesCompat.getFont(this, R.font.opensanssemibold));
            } else {
                rvFaq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                tvFaq.setTypeface(ResourcesCompat.getFont(this, R.font.opensansregular));
            }
        } else {
            tvFaq.setText(R.string.title_faqs);
            rvFaq.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }


        faqListAdapter = new FaqListAdapter();
        rvFaq.setAdapter(faqListAdapter);

        // Tapping anywhere in the search area opens the search view.
        rlSearchFaq.setOnClickListener(view -> svFaq.setIconified(false));

        svFaq.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String text) {
                // Filtering runs asynchronously, and the count updates when it completes.
                faqListAdapter.getFaqFilter().filter(text, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        setFaqCount(count);
                    }
                });
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters again on every keystroke, so the rows follow the typed text.
                faqListAdapter.getFaqFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        setFaqCount(count);
                    }
                });
                return false;
            }

        });


        faqListAdapter.setOnCustomItemClickListener((view, position) -> {
            Intent intent = new Intent(FaqsActivity.this, FaqDetailsActivity.class);

            // The position refers to the filtered list; the details screen rebuilds its list from
            // the trimmed query and indexes it with this position.
            intent.putExtra("currentPosition", position);
            intent.putExtra("searchString", svFaq.getQuery().toString().trim());

            rvFaq.getRecycledViewPool().clear();

            // Clears and collapses the search so the list is unfiltered on return, when onResume
            // reloads it.
            svFaq.setQuery("", false);
            svFaq.setIconified(true);

            startActivityForIntent(intent);
        });

    }

    /**
     * Acts only on tablets, and tvFaqCount, optional in the binding, is used only in this branch.
     * It uses the singular label for exactly 1 and the plural for any other count, including 0,
     * and switches between the list and no-data views.
     */
    private void setFaqCount(int count) {
        if (isTabletDevice) {
            if (count == 1) {
                tvFaqCount.setText(count + " " + getString(R.string.label_question));
            } else {
                tvFaqCount.setText(count + " " + getString(R.string.label_questions));
            }

            if (count == 0) {
                rvFaq.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                rvFaq.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerUtils.currentSelectedPosition = 4L;
        // Reloads from the server on every resume, so coming back from the details screen
        // refreshes the list.
        faqViewModel.getFaqList();

        if (isTabletDevice) {
            // Tablets keep the search field open with a hint.
            svFaq.onActionViewExpanded();
            svFaq.setQueryHint(getString(R.string.label_search_here));

            if (!svFaq.isFocused()) {
                svFaq.clearFocus();
            }
        }
    }

}
