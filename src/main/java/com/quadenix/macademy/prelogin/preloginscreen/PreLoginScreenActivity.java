/*
 * Landing screen shown before login. It fills a looping, auto-scrolling slider from the list the
 * view model publishes, keeps a page indicator in step with it, and offers sign in, register and
 * access-now buttons. Sign in and register go to the base class; access now opens the sample
 * course categories unless both connection checks say offline. Auto-scroll is paused in onPause
 * and resumed in onResume. The class also builds notifications on one channel and caches the
 * NotificationManager.
 */
package com.quadenix.macademy.prelogin.preloginscreen;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PreLoginBaseActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseCategoryActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.animation.ZoomOutTransformation;
import com.rd.PageIndicatorView;

public class PreLoginScreenActivity extends PreLoginBaseActivity {

    @BindView(R.id.vpPreLogin)
    LoopingViewPager vpPreLogin;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.tvRegisterNow)
    TextView tvRegisterNow;

    @BindView(R.id.tvSignIn)
    TextView tvSignIn;

    @BindView(R.id.tvAccessNow)
    TextView tvAccessNow;

    private LoopViewPagerAdapter loopViewPagerAdapter;

    private PreLoginScreenViewModel preLoginScreenViewModel;
    /**
     * Channel id for both builders; on Android 8 and later a notification shows only if a channel
     * with this id is registered.
     */
    private final String MY_CHANNEL                  = "my_channel";
    /**
     * Vibration pattern: wait 200 ms, then vibrate for 400 ms.
     */
    private final long[] vibrationScheme             = new long[]{200, 400};
    private       NotificationManager mNotificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppContentView(R.layout.activity_pre_login_screen);

        preLoginScreenViewModel = ViewModelProviders.of(this).get(PreLoginScreenViewModel.class);

        // Empty title, with the app logo shown instead and the home button disabled.
        setToolbarTitle("");
        disableHomeButton();
        showAppLogo();
        initialiseViews();
    }

    private void initialiseViews() {

        //================== Pre Login Page Slider ================================
        preLoginScreenViewModel.getLiveListData().observe(this, feedsItemList -> {
            loopViewPagerAdapter = new LoopViewPagerAdapter(PreLoginScreenActivity.this, feedsItemList, true);
            vpPreLogin.setAdapter(loopViewPagerAdapter);
            vpPreLogin.setIndicatorSmart(true);
            pageIndicatorView.setCount(feedsItemList.size());
        });

        // true reverses the pages' drawing order while the zoom-out transformation runs.
        vpPreLogin.setPageTransformer(true, new ZoomOutTransformation());
        vpPreLogin.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {

            }

            // Only completed page changes move the indicator; swipe progress above is ignored.
            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {
                pageIndicatorView.setSelection(newIndicatorPosition);
            }
        });
        //================ End of pre login pager ==========================

    }

    @OnClick(R.id.tvSignIn)
    public void signInClicked(View view) {
        super.signInClicked();
    }

    @OnClick(R.id.tvRegisterNow)
    public void registerNowClicked(View view) {
        super.registerNowClicked();
    }

    @OnClick(R.id.tvAccessNow)
    public void accessNowClicked(View view) {
        // Blocks only when the stored connected flag is false and no network is found; if the flag
        // is true, the screen opens even while offline.
        if (!preLoginScreenViewModel.preferencesManager.getBooleanValue(getString(R.string.prefs_is_connected))
                && !isNetworkConnected(PreLoginScreenActivity.this)) {
            showNoInternetConnection(PreLoginScreenActivity.this, true);
            return;
        }
        startActivityFor(PreLoginScreenActivity.this, SampleCourseCategoryActivity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Static shared state: this screen marks drawer position 1 as selected each time it comes
        // to the front.
        DrawerUtils.currentSelectedPosition = 1L;
        // Paired with pauseAutoScroll in onPause, so the slider does not scroll while the screen
        // is hidden.
        vpPreLogin.resumeAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        vpPreLogin.pauseAutoScroll();
    }

    public NotificationCompat.Builder getNotificationBuilder(String title, String message) {
        // The launcher icon bitmap is decoded again on each call.
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), com.quadenix.macademy.R.mipmap.ic_launcher);
        // Tapping the notification dismisses it, and BigTextStyle shows the full message when
        // expanded.
        return new NotificationCompat.Builder(getApplicationContext(), MY_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(vibrationScheme)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setAutoCancel(true);
    }

    /**
     * Same settings as getNotificationBuilder, with no title.
     */
    public NotificationCompat.Builder getNotificationBuilderWithoutTitle(String message) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), com.quadenix.macademy.R.mipmap.ic_launcher);
        return new NotificationCompat.Builder(getApplicationContext(), MY_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(largeIcon)
                .setContentText(message)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(vibrationScheme)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setAutoCancel(true);
    }

    // lazily obtains the notification manager
    public NotificationManager getNotificationManager() {
        // Fetched on the first call and reused on later calls.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
