/*
 * Shows the splash layout, opens the app database for writing and logs its file path, then asks
 * for external-storage write permission through Dexter on every resume. When permission is
 * granted, a three-second delay is posted on a main-thread handler, and it opens either the
 * dashboard or the pre-login screen based on a stored login flag, then finishes. onPause cancels
 * the pending delay, so the next resume has to re-check permission and re-post it.
 * isHandlerStarted goes into the instance state, so a restore with permission already granted and
 * the flag false navigates at once. A permanent denial offers a dialog that opens this app's
 * system settings page.
 */
package com.quadenix.macademy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quadenix.macademy.database.BilyakAppDB;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.utils.PreferencesManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * True from when the delayed navigation is posted until it runs. It is saved into the instance
     * state so a restore can tell whether navigation already ran.
     */
    boolean isHandlerStarted = false;

    /**
     * Created during construction on the main thread, so the posted navigation runs on the UI
     * thread; onPause removes it from this same handler.
     */
    private final Handler splashHandler = new Handler();

    /**
     * The flag is cleared before navigating, so any state saved afterwards records that the delay
     * is no longer pending.
     */
    private final Runnable navigateAfterDelay = () -> {
        isHandlerStarted = false;
        startActivityForUserState();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Navigation bar colouring needs API 21 or later, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_splash_screen);
        BilyakAppDB dp = BilyakAppDB.getInstance(this);
        // Getting the writable database forces the database to be created or opened here, before
        // any later screen uses it.
        SupportSQLiteDatabase sp = dp.getOpenHelper().getWritableDatabase();
        Log.d("DB path", sp.getPath());
        // Built here but first used in onResume, which always runs after onCreate, so the field is
        // set before checkForStoragePermission reads it.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                isHandlerStarted = true;
                // Wait on the splash screen before moving on
                splashHandler.removeCallbacks(navigateAfterDelay);
                splashHandler.postDelayed(navigateAfterDelay, 3000L);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial shows the settings dialog; an ordinary denial leaves the
                // user on the splash screen until the next resume asks again.
                if (response.isPermanentlyDenied()) {
                    showSettingsDialog();
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues without a custom rationale, so the system permission prompt is shown
                // again straight away.
                token.continuePermissionRequest();
            }
        };
    }

    private void startActivityForUserState() {
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        Intent intent = new Intent();
        // The login flag's key comes from a string resource; true opens the dashboard, and false
        // or unset opens the pre-login screen.
        if (preferencesManager.getBooleanValue(getString(R.string.intent_is_login))) {
            intent.setClass(this, DashboardActivity.class);
        } else {
            intent.setClass(this, PreLoginScreenActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        finish();
    }

    boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout; large and xlarge give true, while normal or
        // small give false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private PermissionListener permissionListener;

    private void checkForStoragePermission(PermissionListener permissionListener) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(permissionListener)
                .check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume means that returning from the settings page with permission now
        // granted starts the delay.
        checkForStoragePermission(permissionListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the delayed navigation from firing while the screen is not in front; the flag is
        // left unchanged.
        splashHandler.removeCallbacks(navigateAfterDelay);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Navigates immediately only when the saved flag was false and permission is already
        // granted; otherwise the resume-time check handles it.
        if (!savedInstanceState.getBoolean("isHandlerStarted")
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)//This means the screen was left before the splash screen delay executed
            startActivityForUserState();
        //Else do nothing!
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stored under the same key that onRestoreInstanceState reads.
        outState.putBoolean("isHandlerStarted", isHandlerStarted);
        super.onSaveInstanceState(outState);
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.need_permission));
        builder.setMessage(getString(R.string.storage_permission_desc));
        // Closes the dialog before leaving for the system settings screen.
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(R.string.cap_cancel), (dialog, which) -> dialog.cancel());
        builder.show();

    }


    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name makes the settings intent open this app's
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
}
