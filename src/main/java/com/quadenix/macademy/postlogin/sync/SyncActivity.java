/*
 * Runs a chained data sync on a transparent, orientation-locked screen and closes itself when the
 * chain ends. Each sync step exposes LiveData in SyncViewModel that the activity observes. When a
 * step emits false, its observer raises the progress bar, sets that step's flag on the shared
 * SyncTable and calls the view model to start the next step. When a step emits true, the activity
 * finishes instead. The chain begins only after getSyncTableDataForLearner delivers the table, and
 * view-model errors and no-internet notices appear as dialogs.
 */
package com.quadenix.macademy.postlogin.sync;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.ErrorMessage;
import com.quadenix.macademy.database.models.SyncTable;
import com.quadenix.macademy.utils.DateConvertors;

import java.util.Calendar;
import java.util.Locale;

public class SyncActivity extends AppCompatActivity {

    private TextView tvSyncing;
    private ProgressBar progressBar;
    private AlertDialog noInternetConnectionDialog = null;
    /**
     * Null until the getSyncTable observer runs; every step observer mutates this same object.
     */
    private SyncTable syncTable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent status bar and transparent decor background let whatever lies beneath
        // show around the sync layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_sync);
        // Locking orientation stops rotation from recreating the activity, which would run
        // onCreate again and restart the sync.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        progressBar = findViewById(R.id.progressBar);
        tvSyncing = findViewById(R.id.tvSyncing);
        tvSyncing.setText(getStringByLocal());

        Locale current = getResources().getConfiguration().locale;
        Log.d("Locale ", current.getLanguage());
         final SyncActivity activity=this;
        final SyncViewModel mViewModel = ViewModelProviders.of(this).get(SyncViewModel.class);

        mViewModel.getShowErrMsg().observe(this, this::showErrMsg);
        mViewModel.getShowNoInternet().observe(this, this::showNoInternetConnection);

        //if sync is done then set progress 100 and close dialog
        mViewModel.getIsSyncSuccess().observe(this, isSyncDone -> {
            // Only a true value counts as done: progress jumps to 100% and the screen closes, with
            // the fade from finish().
            if (isSyncDone) { //if all sync process are done then close dialog
                activity.progressBar.setProgress(100);//set progress to 100%
                activity.finish();
            }
        });
        //Create a observer for askQuestion sync process (last sync one)
        mViewModel.getAskQuestionSync().observe(this, isAskQuestionSync -> {
           // Last step: on false its flag is set and the whole table is written through
           // updateSyncTable. No other observer here persists it, so earlier flags live only in
           // memory until this point.
           if (!isAskQuestionSync){
               activity.syncTable.setAskQuestionSync(true);
               mViewModel.updateSyncTable(activity.syncTable);
           }else {
               activity.finish();
           }
        });

        //create a observer for faq sync process
        mViewModel.getFaqSync().observe(this, isFaqSync -> {
            // On false, progress goes to 90% and the faq flag is set before ask-question sync is
            // requested, so the final table write includes it.
            if (!isFaqSync) {
               activity.progressBar.setProgress(90);
               activity.syncTable.setFaqSync(true);
               mViewModel.callAskQuestion();
            }else {
                activity.finish();
            }
        });
        //Create a observer for announcement sync process
        mViewModel.getAnnouncementSync().observe(this,isAnnouncementSync->{
            // Announcement step: 80% progress, then faq sync.
            if (!isAnnouncementSync){
                activity.progressBar.setProgress(80);
                activity.syncTable.setAnnouncementSync(true);
                mViewModel.callFaqSync();
            }else {
                activity.finish();
            }
        });
        // create a observer for all teachers sync, then start announcement sync
        mViewModel.getAllTeacherSync().observe(this,isVirtualClassSync->{
            // Both teacher observers set the virtual-class flag and show 70%. This one follows the
            // all-teachers call and moves on to announcements.
            if (!isVirtualClassSync){
                activity.progressBar.setProgress(70);
                activity.syncTable.setVirtualClassSync(true);
                mViewModel.callAnnouncementSync();
            }else {
                activity.finish();
            }
        });

        // This one moves on to fetching all teachers with content, which feeds the observer above.
        mViewModel.getMyTeacherSync().observe(this,isVirtualClassSync->{
            if (!isVirtualClassSync){
                activity.progressBar.setProgress(70);
                activity.syncTable.setVirtualClassSync(true);
                mViewModel.callGetAllTeachersWithContent();
            }else {
                activity.finish();
            }
        });
        //create a observer for catalog sync, then start active teachers sync
        mViewModel.getCatalogSync().observe(this, isCatalogSync -> {
            // Catalog step: 60% progress, then active teachers are requested.
            if (!isCatalogSync) {
                activity.progressBar.setProgress(60);
                activity.syncTable.setCatalogCourseSync(true);
                mViewModel.callGetActiveTeachers();
            }else {
                activity.finish();
            }
        });
        //crate a observer for dashboard sync, then start catalog sync
        mViewModel.getDashboardSync().observe(this, isDashboardSync -> {
            // Dashboard step: 50%, then catalog sync.
            if (!isDashboardSync) {
                activity.progressBar.setProgress(50);
                activity.syncTable.setDashboardSync(true);
                mViewModel.callCatalogSync();
            }else {
                activity.finish();
            }
        });
        //create a observer for my course list sync, then start dashboard sync
        mViewModel.getMyCourseListSync().observe(this, isMyCourseSync -> {
            // My-course step: 40%, then dashboard data.
            if (!isMyCourseSync) {
                activity.progressBar.setProgress(40);
                activity.syncTable.setMyCourseSync(true);
                mViewModel.callForDashboardData();
            }else {
                activity.finish();
            }
        });
        //create a observer for course content sync, store last sync time, then start my course list sync
        mViewModel.getCourseSync().observe(this, isCourseSync -> {
            if (!isCourseSync) {
                activity.progressBar.setProgress(20);
                // One timestamp string is taken here and saved both on the table and in
                // preferences, so the two copies match.
                String lastSync = DateConvertors.getStringInCurrentDateFormat(Calendar.getInstance().getTime());
                activity.syncTable.setCourseSync(true);
                activity.syncTable.setLastSync(lastSync);
                mViewModel.preferencesManager.setStringValue(getString(R.string.prefs_last_sync), lastSync);
                mViewModel.callMyCourseList();
            }else {
                activity.finish();
            }
        });
        //create a observer for initital syncTable data and every sync will  start from this 
        mViewModel.getSyncTable().observe(this, syncTable -> {
            // Each emission of the table replaces the shared reference and restarts the chain from
            // course sync.
            activity.syncTable = syncTable;
            mViewModel.callCourseSync();
        });

        // Loads the learner's sync table; its arrival drives every later step through the
        // observers above.
        mViewModel.getSyncTableDataForLearner();



    }


    private String getStringByLocal() {
        Locale locale;
        // From API 24 the configuration holds a locale list and the first entry is used. Older
        // versions read the single locale field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getApplicationContext().getResources().getConfiguration().locale;
        }
        // A copy of the configuration is edited, so the application's own configuration is left
        // unchanged. The derived context resolves the syncing text in that locale.
        Configuration config = new Configuration(getApplicationContext().getResources().getConfiguration());
        config.setLocale(locale);
        Context context= createConfigurationContext(config);
        return context.getResources().getString(R.string.syncing);

    }


    /**
     * A null message is ignored. The dialog cannot be dismissed by back or an outside touch, and
     * only buttons whose listener is set get added. Any exception while building or showing it is
     * printed and swallowed.
     */
    public void showErrMsg(final ErrorMessage errorMsg) {
        if (errorMsg != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                builder.setCancelable(false);
                builder.setTitle(errorMsg.getErrorTitle()).setMessage(errorMsg.getErrorMsg());
                if (errorMsg.getPositiveClickListener() != null) {
                    builder.setPositiveButton(errorMsg.getPositiveText(), errorMsg.getPositiveClickListener());
                }
                if (errorMsg.getNegativeClickListener() != null) {
                    builder.setNegativeButton(errorMsg.getNegativeText(), errorMsg.getNegativeClickListener());
                }
                builder.setCancelable(false);
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showNoInternetConnection(final Boolean keepActivity) {
        // The dialog is built on first use and kept in the field. Later calls reuse it and show it
        // only if it is not already visible, so repeated notices do not stack.
        if (noInternetConnectionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
            builder.setTitle(getString(R.string.title_no_internet_connection))
                    .setMessage(getString(R.string.no_internet_desc))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // With keepActivity false, confirming also closes the activity, and
                            // the dialog is made non-cancelable so confirming is the only way out.
                            if (!keepActivity) {
                                finish();
                            }
                        }
                    });
            if (!keepActivity) {
                builder.setCancelable(false);
            }
            noInternetConnectionDialog = builder.create();
        }

        if (!noInternetConnectionDialog.isShowing()) {
            noInternetConnectionDialog.show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including those triggered by the sync observers, so the screen
        // always fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
