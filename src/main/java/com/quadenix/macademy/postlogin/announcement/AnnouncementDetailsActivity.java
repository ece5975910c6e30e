/*
 * Shows one announcement at a time, with previous and next buttons that cycle through a list.
 * onCreate reads the start position and search text from the intent, observes the view model's
 * list and asks it for announcements filtered by that text; each delivery stores the list and
 * renders the item at currentPosition. The button handlers move the index with wrap-around and
 * re-render, and the index is saved and restored across recreation.
 */
package com.quadenix.macademy.postlogin.announcement;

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
import com.quadenix.macademy.api.models.announcements.Announcements;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DateConvertors;

import java.util.List;

public class AnnouncementDetailsActivity extends PostLoginBaseActivity {

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvAnnouncementDate)
    TextView tvAnnouncementDate;
    @BindView(R.id.tvAnnouncement)
    TextView tvAnnouncement;
    @BindView(R.id.tvAnnouncementDesc)
    TextView tvAnnouncementDesc;

    @BindView(R.id.llPrevious)
    LinearLayout llPrevious;
    @BindView(R.id.llNext)
    LinearLayout llNext;

    private List<Announcements> announcementsList = null;
    private AnnouncementViewModel announcementViewModel;

    /**
     * Index into announcementsList; must stay within 0 to size minus 1 for get to succeed.
     */
    private int currentPosition = 0;
    private int totalSize = 0;
    private String searchString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.title_announcement));
        setAppContentView(R.layout.activity_announcement_details);

        if (isTabletDevice) {
            setBottomViewSelected(15, 4);
        }

        announcementViewModel = ViewModelProviders.of(this).get(AnnouncementViewModel.class);
        initViewModel(announcementViewModel);

        Intent i = getIntent();
        if (i != null) {
            currentPosition = i.getIntExtra("currentPosition", 0);
            searchString = i.getStringExtra("searchString");
        } else {
            onBackPressed();
        }

        // Each delivery replaces the stored list and renders the current index, so the filtered
        // list must still contain that position.
        announcementViewModel.getListMutableLiveData().observe(this, announcementsList -> {
            this.announcementsList = announcementsList;
            totalSize = this.announcementsList.size();
            //set data to views
            setDataToViews(this.announcementsList.get(currentPosition));
        });

        // Requests the same filter the list screen used, so the passed position refers to the same
        // item.
        announcementViewModel.callGetFilteredAnnouncement(searchString);

        //set Scrollable textview
        tvAnnouncementDesc.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Fills the date, title and description for one item; tab characters are stripped before the
     * description is parsed as HTML. Scrolling back to the top keeps a long previous description
     * from leaving the new one mid-scroll.
     */
    private void setDataToViews(Announcements announcementItemModel) {
        // Set views values
        tvAnnouncementDate.setText(DateConvertors.getStringInDateFormat(announcementItemModel.getCreatedOn()));
        tvAnnouncement.setText(announcementItemModel.getTitle());

        String announcementsText = announcementItemModel.getDescription();
        if (announcementsText != null && announcementsText.contains("\t"))
            announcementsText = announcementsText.replaceAll("\t", "");
        tvAnnouncementDesc.setText(announcementViewModel.fromHtmlText(announcementsText), TextView.BufferType.SPANNABLE);
        tvAnnouncementDesc.scrollTo(0, 0);

        // With a single item there is nothing to move to, so the previous and next bar is hidden;
        // it is never shown again here.
        if (totalSize == 1)
            llBottom.setVisibility(View.GONE);
    }

    /**
     * Advances with wrap-around: in a list of 3, index 2 goes back to 0.
     */
    @OnClick(R.id.llNext)
    public void getNextCourse(View view) {
        if (currentPosition != announcementsList.size() - 1)
            currentPosition++;
        else
            currentPosition = 0;
        setDataToViews(announcementsList.get(currentPosition));
    }

    /**
     * Steps back with wrap-around: in a list of 3, index 0 moves to 2.
     */
    @OnClick(R.id.llPrevious)
    public void getPreviousCourse(View view) {
        if (currentPosition != 0)
            currentPosition--;
        else
            currentPosition = announcementsList.size() - 1;
        setDataToViews(announcementsList.get(currentPosition));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring happens after onCreate, so the saved index overrides the intent position; if
        // the list already arrived it is re-rendered at once, otherwise the observer uses the
        // restored index.
        currentPosition = savedInstanceState.getInt("currentPosition", 0);
        if (announcementsList != null)
            setDataToViews(announcementsList.get(currentPosition));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPosition);
    }


}
