/*
 * Application subclass that sets up app-wide libraries once at process start, keeps the locale
 * applied through a localization delegate, and requests a screen orientation for activities.
 * onCreate stores the static context, reads whether the device is a tablet and registers itself
 * for activity lifecycle callbacks. It then initializes icon fonts, payments, preferences,
 * database, drawer, time handling, networking and image loading. The tablet flag drives the
 * orientation rules in onActivityCreated and in a per-activity observer of the system auto-rotate
 * setting. That observer is added when an activity resumes and removed when it pauses, and the
 * rotationObservers map ties each observer to its activity between those two calls.
 */
package com.quadenix.macademy.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import co.paystack.android.PaystackSdk;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.quadenix.macademy.R;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class BilyakApp extends Application implements OnLocaleChangedListener, Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate; getAppContext returns null before the application has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    // Helps to update the language persisted in Shared preference
    LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate(this);

    /**
     * Read once in onCreate from a boolean resource; both orientation paths branch on it.
     */
    boolean tabletSize = false;

    // Auto-rotate observers of the resumed activities, unregistered when each activity pauses
    private final Map<Activity, ContentObserver> rotationObservers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        // Getting the current device type
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        // Registered only after tabletSize is read, so the first onActivityCreated already sees
        // the right device type.
        registerActivityLifecycleCallbacks(this);

        //Iconfont should register to work
        Iconics.init(getApplicationContext());
        // The font can only be registered once Iconics has been initialized on the line before.
        Iconics.registerFont(new BilyakIconfont());


        // Paystack SDK initialization
        PaystackSdk.initialize(getApplicationContext());


        //Preferences Manager
        PreferencesManager.initializeInstance(getApplicationContext());

        //Database Repository
        AppDbRepository.initialiseInstance(this);

        //On application start take an instance for DrawerUtils
        DrawerUtils.getInstance(getApplicationContext());
        PreferencesManager.initializeInstance(this);

        //Three-Ten Android instance
        AndroidThreeTen.init(this);

        // Android Networking for API Calling
        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.enableLogging();
        AndroidNetworking.enableLogging(HttpLoggingInterceptor.Level.BODY);

        //Universal Image Loader initialization
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared loader is initialized here with the default configuration, before the drawer
        // image loader below ever calls displayImage on it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        //Drawer images are loaded through Universal Image Loader
        DrawerImageLoader.init(new AbstractDrawerImageLoader() {
            // Called by the drawer for each image; the URI is logged and passed as a string to the
            // shared Universal Image Loader instance.
            @Override
            public void set(ImageView imageView, Uri uri, Drawable placeholder) {
                Log.d("imageUri ", uri.toString());
                // The stored picture link is already a full URI (file://...).
                imageLoader.displayImage(uri.toString(), imageView);

            }

            // Left empty, so a cancel request from the drawer does nothing here.
            @Override
            public void cancel(ImageView imageView) {
            }

            // Both placeholder overrides return the library's default drawables.
            @Override
            public Drawable placeholder(Context ctx) {
                return super.placeholder(ctx);
            }

            @Override
            public Drawable placeholder(Context ctx, String tag) {
                return super.placeholder(ctx, tag);
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The base context is first passed through the delegate, so resources resolved through
        // this application use the language it persists.
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the delegate update the application after the configuration has changed.
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public Context getApplicationContext() {
        // Every caller of getApplicationContext, including the library setup in onCreate, receives
        // the context as adjusted by the localization delegate instead of the plain one.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    /**
     * Both locale callbacks are required by OnLocaleChangedListener and do nothing here.
     */
    @Override
    public void onBeforeLocaleChanged() {

    }

    @Override
    public void onAfterLocaleChanged() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Below API 26, tablets follow the system auto-rotate switch (sensor when on, no sensor
        // when off) and phones are locked to portrait. On API 27 and 28, tablets get the user's
        // orientation preference and phones the user's portrait preference. API 26 and API 29 or
        // later get no requested orientation from here. Example: a phone on API 25 gets
        // SCREEN_ORIENTATION_PORTRAIT.
        if (Build.VERSION.SDK_INT < 26) {
            if (tabletSize) {
                // A missing setting is read as 0, i.e. auto-rotate off, which gives
                // SCREEN_ORIENTATION_NOSENSOR.
                if (Settings.System.getInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 27) {
            if (tabletSize) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Repeats the onActivityCreated rules whenever the auto-rotate setting changes, so a
        // tablet below API 26 switches between sensor and no-sensor while the activity stays open.
        ContentObserver observer =
                new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        if (Build.VERSION.SDK_INT < 26) {
                            if (tabletSize) {
                                if (Settings.System.getInt(getContentResolver(),
                                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                } else {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                                }
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else if (Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 27) {
                            if (tabletSize) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                            }
                        }
                    }
                };
        // true also delivers changes to URIs below the setting's URI.
        this.getContentResolver().registerContentObserver(Settings.System.getUriFor(
                Settings.System.ACCELEROMETER_ROTATION), true, observer);
        // Kept per activity so that onActivityPaused can unregister exactly this observer;
        // otherwise each resume would leave one more observer holding its activity.
        rotationObservers.put(activity, observer);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // remove returns null for an activity that has no stored observer, and then nothing is
        // unregistered.
        ContentObserver observer = rotationObservers.remove(activity);
        if (observer != null) {
            this.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
