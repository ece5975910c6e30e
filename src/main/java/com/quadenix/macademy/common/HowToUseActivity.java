/*
 * Plays a local HTML video page inside a VideoEnabledWebView, with a full-screen mode, for both
 * logged-in and logged-out users. onCreate picks the content view from the saved login flag. It
 * then builds a VideoEnabledWebChromeClient from the normal and video layouts, a ProgressBar as
 * the loading view and the web view, and installs a callback that switches orientation, menus and
 * window flags each time full screen is toggled. onResume marks the drawer position and loads the
 * page, after onCreate has attached the chrome client.
 */
package com.quadenix.macademy.common;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.utils.DrawerUtils;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.custom.VideoEnabledWebChromeClient;
import com.quadenix.macademy.utils.custom.VideoEnabledWebView;

/*
 * Activity class to show the video for how to use this application
 */

public class HowToUseActivity extends PostLoginBaseActivity {

    /**
     * Assigned by HowToUseActivity_ViewBinding, not in this class; onCreate dereferences it right
     * after setting the content view, so the binding has to have run by then.
     */
    @BindView(R.id.wvHowToUse)
    VideoEnabledWebView wvHowToUse;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * If the user is logged in, then show the app content
         * Else show contact us view
         */
        if (PreferencesManager.getInstance().getBooleanValue(getString(R.string.intent_is_login))) {
            setAppPostContentView(R.layout.activity_how_to_use);
        } else {
            contactUsPreLogin(R.layout.activity_how_to_use);
        }

        // Only tablets set the bottom view selection here; phones skip the call.
        if (isTabletDevice)
            setBottomViewSelected(6, 4);
        setToolbarTitle(getString(R.string.title_how_to_use));


        // Both containers come from whichever layout was set above and are handed to the chrome
        // client as its normal and video layouts.
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);

        //noinspection all
        View loadingView = new ProgressBar(this);

        // Overriding onProgressChanged with an empty body means the superclass's progress handling
        // never runs for this web view.
        VideoEnabledWebChromeClient bookWebChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, wvHowToUse) {

            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        bookWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Adjust orientation, menus and window flags to the full-screen state
                if (fullscreen) {
                    // Orientation is requested on only some API levels: below O it is forced to
                    // landscape, and on O_MR1 and P it becomes user landscape (either landscape
                    // side). On O itself or above P no request is made, so the current orientation
                    // stays.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }

                    // Phones lose the bottom menu in full screen, while tablets keep it; both lose
                    // the main menu.
                    if (!isTabletDevice)
                        disableBottomMenu();
                    disableMenu();
                    // Flags are OR-ed into the current attributes so other window flags survive,
                    // and the attributes must be set back on the window for the change to apply.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // setSystemUiVisibility replaces the whole visibility mask, so entry sets only
                    // low profile and exit resets it to visible.
                    if (Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    // Exit mirrors entry with portrait on the same API cases, so on O and above P
                    // the orientation is left as it was.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                    }
                    // The menus hidden on entry come back.
                    if (!isTabletDevice)
                        enableBottomMenu();
                    enableMenu();
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // ANDing with the complement clears just these two flags and undoes the entry
                    // step.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        //noinspection all
        wvHowToUse.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36 Edge/12.0");
        // Attached after the fullscreen callback is set, so the first toggle already has its
        // handler; the page itself is loaded in onResume.
        wvHowToUse.setWebChromeClient(bookWebChromeClient);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means every return to the foreground reloads the
        // page from the start.
        DrawerUtils.currentSelectedPosition = 5L;
        wvHowToUse.loadUrl("file:///android_asset/video.html");
    }


}
