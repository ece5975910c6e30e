/*
 * Lists one teacher's study content and downloads either a single item on tap or all content at
 * once, handing the transfer to a bound MyDownloadingService. The fragment binds that service in
 * onResume and unbinds it in onPause, and both download paths need the reference set in
 * onServiceConnected. A single download configures the service straight from the tapped list item.
 * Download-all goes through the view model: the button calls downloadAllContent, and the
 * AllContentDownload that arrives on LiveData configures and starts the service. Both paths first
 * require either a connectivity flag from preferences or a live network check.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.adapters.TeacherContentListAdapter;
import com.quadenix.macademy.api.models.virtualclass.TeacherContent;
import com.quadenix.macademy.api.models.virtualclass.myteachers.AllContentDownload;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;

import java.util.ArrayList;
import java.util.Objects;

public class ContentsFragment extends Fragment implements ServiceConnection {
    private RecyclerView rvContents;
    private LinearLayout llDownloadAll;
    private Integer teacherId = 0;
    private MyTeachersViewModel myTeachersViewModel;
    private TeacherContentListAdapter teacherContentListAdapter;
    /**
     * Set only in onServiceConnected; while it is null, item taps and download-all results do
     * nothing.
     */
    private MyDownloadingService myDownloadingService;
    private boolean isTabletDevice = false;

    public static ContentsFragment newInstance(Integer teacherId) {
        ContentsFragment contentsFragment = new ContentsFragment();
        Bundle args = new Bundle();
        args.putInt("teacherId", teacherId);
        contentsFragment.setArguments(args);
        return contentsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        // A failure in the base activity's view-model setup is caught and printed, so the rest of
        // onCreate still runs.
        try {
            ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).initViewModel(myTeachersViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isTabletDevice = ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).getResources().getBoolean(R.bool.isTablet);
        try {
            // getArguments() is null when the fragment was not built through newInstance; the
            // exception is caught and teacherId stays 0.
            teacherId = getArguments().getInt("teacherId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created here rather than in onCreateView so the observer below can fill it before any
        // view exists; the tablet flag must be read first because it is a constructor argument.
        teacherContentListAdapter = new TeacherContentListAdapter(true, isTabletDevice);

        //Observe Content Data
        myTeachersViewModel.getTeacherContentData(teacherId).observe(this, teacherContents -> {
            if (teacherContents != null && teacherContents.size() > 0) {
                teacherContentListAdapter.setTeacherContentList(teacherContents);
            } else {
                ArrayList<TeacherContent> teacherContentArrayList = new ArrayList<>();
                teacherContentListAdapter.setTeacherContentList(teacherContentArrayList);
            }
        });

        teacherContentListAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(View v, int position) {
                // Either the stored connectivity flag or a live check is enough to continue;
                // otherwise the base activity shows its no-internet message.
                if (myTeachersViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))
                        || ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).isNetworkConnected(getActivity())) {
                    // Reads the item from the adapter's current list by position, so it matches
                    // the latest data the observer delivered.
                    TeacherContent teacherContent = teacherContentListAdapter.getTeacherContentList().get(position);
                    if (myDownloadingService != null) {
                        // All four setters run before downloadTask, and the item id is passed both
                        // as the course id and to downloadTask.
                        myDownloadingService.setCourseId(teacherContent.getId());
                        myDownloadingService.setDocType(teacherContent.getFileType());
                        myDownloadingService.setDownloadLink(teacherContent.getDocumentPathForMobile());
                        myDownloadingService.setFileName(teacherContent.getDocumentName());
                        myDownloadingService.downloadTask(teacherContent.getId());
                    }
                } else {
                    ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).showNoInternetConnection(getActivity(), true);
                }
            }
        });

        //Observe All Contents
        myTeachersViewModel.getAllContentDownload().observe(this, new Observer<AllContentDownload>() {
            @Override
            public void onChanged(AllContentDownload allContentDownload) {
                if (allContentDownload != null && myDownloadingService != null) {
                    // For download-all, the teacher id is passed as the course id and the doc type
                    // is the fixed label "Teacher Contents".
                    myDownloadingService.setCourseId(teacherId);
                    myDownloadingService.setDocType("Teacher Contents");
                    String downloadURL = allContentDownload.getFileDownloadLink();
                    // replaceFirst takes a regex, and ".." matches the two leading dots, so
                    // "../files/all.zip" becomes "/files/all.zip".
                    if (downloadURL.startsWith("../")) {
                        downloadURL = downloadURL.replaceFirst("..", "");
                    }
                    myDownloadingService.setDownloadLink(downloadURL);
                    myDownloadingService.setFileName(allContentDownload.getFileName());
                    myDownloadingService.downloadTask(teacherId);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentsView = inflater.inflate(R.layout.fragment_contents, container, false);
        rvContents = contentsView.findViewById(R.id.rvContents);
        llDownloadAll = contentsView.findViewById(R.id.llDownloadAll);

        //RecyclerView Layout
        if (isTabletDevice && getResources().getConfiguration().orientation == 2) {
            rvContents.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvContents.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }
        // Reuses the adapter from onCreate, so data delivered before the view existed shows at
        // once.
        rvContents.setAdapter(teacherContentListAdapter);

        llDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myTeachersViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))
                        || ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).isNetworkConnected(getActivity())) {
                    // Only requests the archive details; the download itself starts when the view
                    // model publishes the result to the getAllContentDownload observer.
                    myTeachersViewModel.downloadAllContent(teacherId);
                } else {
                    ((PreLoginBaseActivity) Objects.requireNonNull(getActivity())).showNoInternetConnection(getActivity(), true);
                }
            }
        });
        return contentsView;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast relies on the binder coming from MyDownloadingService, the only service this
        // fragment binds in onResume.
        MyDownloadingService.MyBinder binder = (MyDownloadingService.MyBinder) service;
        myDownloadingService = binder.getService();

        // The callback only logs the result value it receives.
        myDownloadingService.setCallBack(new MyDownloadingService.CallBack() {
            @Override
            public void onOperationCompleted(int result) {
                Log.d("LLdownload hide ", result + "");
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Binding again on each resume, with BIND_AUTO_CREATE, creates the service if needed;
            // the connection arrives asynchronously, so a tap just after resume can still find the
            // service null.
            Intent serviceIntent = new Intent(getActivity(), MyDownloadingService.class);
            getActivity().bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (myDownloadingService != null) {
                // The callback is cleared before unbinding so the service keeps no reference back
                // into the paused fragment; unbinding is skipped when no connection ever arrived.
                myDownloadingService.setCallBack(null);
                getActivity().unbindService(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
