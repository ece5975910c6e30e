/*
 * Shows one teacher's announcements as a list and opens a details screen when one is tapped. The
 * teacher id arrives in the argument bundle built by newInstance and is read in onCreate. It is
 * then used to fetch announcements on every resume and is passed on to the details screen. The
 * view model's announcement LiveData drives the UI: the observer set in onCreate switches between
 * the list and a no-data panel, using the views that onCreateView creates.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.announcement.AnnouncementListAdapter;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;

import java.util.Objects;

public class AnnouncementFragment extends Fragment {
    /**
     * Stays 0 when no arguments were given, because onCreate either falls back to 0 or keeps this
     * default after a caught exception.
     */
    private Integer teacherId = 0;
    private LinearLayout llNoData;
    private RecyclerView rvAnnouncement;
    private MyTeachersViewModel myTeachersViewModel;
    private AnnouncementListAdapter announcementListAdapter;
    private boolean isTabletDevice = false;

    /**
     * Stores the id under "teacherId", the key onCreate reads back; putInt takes an int, so a null
     * Integer fails here on unboxing.
     */
    public static AnnouncementFragment newInstance(Integer teacherId) {
        AnnouncementFragment announcementFragment = new AnnouncementFragment();
        Bundle args = new Bundle();
        args.putInt("teacherId", teacherId);
        announcementFragment.setArguments(args);
        return announcementFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).initViewModel(myTeachersViewModel);
        isTabletDevice = ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).getResources().getBoolean(R.bool.isTablet);
        // getArguments() is null when the fragment was not built through newInstance; the
        // resulting exception is caught and teacherId keeps 0.
        try {
            teacherId = getArguments().getInt("teacherId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Observe Announcement Data
        myTeachersViewModel.getTeacherAnnouncementList().observe(this, teacherAnnouncementList -> {
            // A null or empty list shows the no-data panel and leaves the adapter's earlier items
            // untouched.
            if (teacherAnnouncementList != null && teacherAnnouncementList.size() > 0) {
                llNoData.setVisibility(View.GONE);
                rvAnnouncement.setVisibility(View.VISIBLE);
                announcementListAdapter.setTeacherAnnouncementsList(teacherAnnouncementList);
            } else {
                llNoData.setVisibility(View.VISIBLE);
                rvAnnouncement.setVisibility(View.GONE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View announcementView = inflater.inflate(R.layout.fragment_announcement, container, false);
        llNoData = announcementView.findViewById(R.id.llNoData);
        rvAnnouncement = announcementView.findViewById(R.id.rvAnnouncement);

        //RecyclerView Layout
        if (isTabletDevice && getResources().getConfiguration().orientation == 2) {
            rvAnnouncement.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvAnnouncement.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }

        announcementListAdapter = new AnnouncementListAdapter();
        rvAnnouncement.setAdapter(announcementListAdapter);

        announcementListAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(View v, int position) {
                // The details screen receives the tapped position and the teacher id, and it is
                // started through the base activity rather than directly.
                Intent intent = new Intent(getActivity(), TeacherAnnouncementDetailsActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("teacherId", teacherId);
                ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).startActivityForIntent(intent);
            }
        });
        return announcementView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Fetch announcements
        myTeachersViewModel.getTeacherAnnouncement(teacherId);
    }
}
