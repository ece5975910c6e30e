/*
 * Shows one FAQ question with its HTML answer and lets the user step through a list with
 * wrap-around previous and next buttons. onCreate reads the starting position and search string
 * from the launching intent and asks FaqViewModel to load matching FAQs. The LiveData observer
 * stores that list and renders the entry at the position through setDataToViews. The click
 * handlers and state restore change currentPosition and render again, and the index survives
 * recreation through the saved instance state.
 */
package com.quadenix.macademy.common.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;

import java.util.List;

public class FaqDetailsActivity extends PostLoginBaseActivity {


    @BindView(R.id.tvFaq)
    TextView tvFaq;
    @BindView(R.id.tvFaqDesc)
    TextView tvFaqDesc;
    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    @BindView(R.id.llNext)
    LinearLayout llNext;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;


    private FaqViewModel faqViewModel;

    /**
     * Filled only by the LiveData observer, and the navigation handlers and onRestoreInstanceState
     * index into it.
     */
    private List<LearnerFAQ> learnerFAQList = null;
    /**
     * Index into learnerFAQList of the entry on screen; it starts from the position tapped on the
     * list screen, with 0 as the default.
     */
    private int currentPosition = 0;
    private int totalSize = 0;
    private String searchString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login flag picks which base-layout setup wraps the same content layout.
        if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
            setAppPostContentView(R.layout.activity_faq_details);
        } else {
            contactUsPreLogin(R.layout.activity_faq_details);
        }

        if (isTabletDevice) {
            setBottomViewSelected(4, 4);
        }

        setToolbarTitle(getString(R.string.title_question));

        faqViewModel = ViewModelProviders.of(this).get(FaqViewModel.class);
        initViewModel(faqViewModel);


        Intent intent = getIntent();

        if (intent != null) {
            currentPosition = intent.getIntExtra("currentPosition", 0);
            searchString = intent.getStringExtra("searchString");
        } else {
            onBackPressed();
        }


        // Registered before the load call below so it receives the list that callGetFilteredFaq
        // publishes; an empty result closes the screen.
        faqViewModel.getFaqListMutableLiveData().observe(FaqDetailsActivity.this, learnerFAQList -> {
            FaqDetailsActivity.this.learnerFAQList = learnerFAQList;
            FaqDetailsActivity.this.totalSize = learnerFAQList.size();

            if (totalSize > 0) {
                setDataToViews(learnerFAQList.get(currentPosition));

            } else {
                onBackPressed();
            }
        });

        // An empty string loads every FAQ for the language, otherwise only the locally filtered
        // subset, so currentPosition indexes that subset.
        faqViewModel.callGetFilteredFaq(searchString);

        // Lets a long answer scroll inside its own TextView.
        tvFaqDesc.setMovementMethod(new ScrollingMovementMethod());


    }

    private void setDataToViews(LearnerFAQ learnerFAQ) {
        // The prepended U+200E LEFT-TO-RIGHT MARK makes both the question and the answer start
        // with a left-to-right character.
        tvFaq.setText("\u200e" + learnerFAQ.getQuestion());
        tvFaqDesc.setText("\u200e" + faqViewModel.fromHtmlText(learnerFAQ.getAnswerWebsite()));
        // Resets the scroll so a new answer starts at its top, not at the previous answer's
        // offset.
        tvFaqDesc.scrollTo(0, 0);

        // With a single entry the previous/next bar is hidden, because both buttons would only
        // show the same entry again.
        if (totalSize == 1) {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Advances with wrap-around: with 3 entries, position 2 goes to 0.
     */
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (currentPosition != (learnerFAQList.size() - 1))
            currentPosition += 1;
        else
            currentPosition = 0;

        setDataToViews(learnerFAQList.get(currentPosition));
    }

    /**
     * Steps back with wrap-around: with 3 entries, position 0 goes to 2.
     */
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (currentPosition != 0)
            currentPosition -= 1;
        else
            currentPosition = learnerFAQList.size() - 1;

        setDataToViews(learnerFAQList.get(currentPosition));
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved index, or 0 if none was saved, and renders that entry.
        currentPosition = savedInstanceState.getInt("currentPosition", 0);
        setDataToViews(learnerFAQList.get(currentPosition));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen in the navigation drawer's selection on every resume.
        DrawerUtils.currentSelectedPosition = 41L;
    }
}
