package com.quadenix.macademy.utils.connectivity;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadenix.macademy.R;
import com.quadenix.macademy.utils.PreferencesManager;

/**
 * Keeps the stored connection state (prefs_is_connected) up to date. It runs as a scheduled job
 * and as a started service while a screen is visible; while it exists it listens for connectivity
 * changes, and every start or job run records the current state.
 */
public class NetworkSchedulerService extends JobService {

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            saveConnectionState();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        saveConnectionState();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        saveConnectionState();
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        saveConnectionState();
        // Nothing is left running for the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    private void saveConnectionState() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            connected = activeInfo != null && activeInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferencesManager.getInstance().setBooleanValue(getString(R.string.prefs_is_connected), connected);
    }
}
