/*
 * Robolectric tests drive the app's entry screens against a stub server that serves an unpaid
 * learner. The server is started before each test, and after each test it is stopped and the app
 * process is ended. The splash tests grant or refuse the storage permission, advance the main
 * looper past the splash delay, and check which screen is started next. The pre-login tests click
 * the carousel, the buttons and the drawer rows, then read the started intents from the activity
 * shadows. Private helpers wrap the click-and-read steps, let the pager's slide animation finish,
 * and find a drawer row by its visible label.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.DexterActivity;
import com.quadenix.macademy.common.faqs.FaqsActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.ChangeLanguageActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.prelogin.register.RegisterActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseCategoryActivity;
import com.quadenix.macademy.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** The start from the launcher, logged out and logged in; the pre-login screen and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A new server is created in setUp for every test, so each test begins with the same billing
     * state, whatever earlier tests did.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(new UnpaidBilling());
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void loggedOutStartLandsOnPreLoginScreen() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The permission is granted only after setup, once the splash has started its storage
        // request; following the started screen then lets that request see the permission as
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.follow(splash);
        // Runs 3500 ms of looper time, past the splash delay, after which the splash must have
        // finished itself.
        AppTestSupport.idle(3500);
        assertTrue(splash.isFinishing());
        // The second follow picks up the screen the splash started once the delay ran out.
        Activity shown = AppTestSupport.follow(splash);
        assertEquals(PreLoginScreenActivity.class, shown.getClass());
        assertTrue(AppTestSupport.texts(shown).contains(shown.getString(R.string.app_name)));
    }

    @Test
    public void leavingAndComingBackDuringTheDelayOpensTheNextScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The pause and resume happen one second into the delay; the test then checks that this
        // does not queue a second start of the next screen.
        AppTestSupport.idle(1000);
        controller.pause().resume();
        AppTestSupport.idle(3500);
        int opened = 0;
        Intent next;
        // Drains every started intent from the shadow and counts only those for the pre-login
        // screen, so exactly one must be found.
        while ((next = shadowOf(controller.get()).getNextStartedActivity()) != null) {
            opened += next.getComponent().getClassName().equals(PreLoginScreenActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    @Test
    public void loggedInStartOpensDashboard() {
        // The preferences singleton is initialised before it is written; the login flag set here
        // is what sends the splash to the dashboard instead.
        PreferencesManager.initializeInstance(RuntimeEnvironment.getApplication());
        PreferencesManager.getInstance().setBooleanValue(RuntimeEnvironment.getApplication().getString(R.string.intent_is_login), true);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.follow(splash);
        AppTestSupport.idle(3500);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permanentRefusalOfStorageShowsSettingsDialog() {
        // No permission is granted in this test, so the first screen the splash starts is the
        // permission request activity.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Activity dexter = AppTestSupport.open(shadowOf(splash).getNextStartedActivity());
        assertEquals(DexterActivity.class, dexter.getClass());
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Feeds a denied result for the last requested permission back to that activity; the test
        // takes this as a permanent refusal.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AppTestSupport.idle(0);
        androidx.appcompat.app.AlertDialog dialog = PaidLearner.alert();
        assertTrue(AppTestSupport.texts(dialog).contains(splash.getString(R.string.storage_permission_desc)));
        // The positive button must open this app's details page in system settings, addressed by a
        // package: URI built from the package name.
        PaidLearner.clickPositive(dialog);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }

    @Test
    public void carouselWrapsAroundAndButtonsOpenTheirScreens() {
        PreLoginScreenActivity screen = Robolectric.buildActivity(PreLoginScreenActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vpPreLogin);
        com.rd.PageIndicatorView indicator = screen.findViewById(R.id.pageIndicatorView);
        // The indicator counts three pages while slides holds four entries, so the sequence wraps
        // from the third slide back to the first and then goes on to the second.
        assertEquals(3, indicator.getCount());
        int[] slides = {R.string.second_slider_text, R.string.third_slider_text, R.string.first_slider_text,
                R.string.second_slider_text};
        for (int i = 0; i < slides.length; i++) {
            AppTestSupport.idle(5000);
            settle(pager);
            // Each pass waits five seconds for the automatic advance; at i = 0 the selection is 1
            // and the second slide shows, and at i = 2 it is (2 + 1) % 3 = 0 with the first slide
            // shown again.
            assertEquals((i + 1) % 3, indicator.getSelection());
            assertEquals(screen.getString(slides[i]), shownSlideText(pager));
        }
        assertEquals(LoginActivity.class, clickOpens(screen, R.id.tvSignIn));
        assertEquals(RegisterActivity.class, clickOpens(screen, R.id.tvRegisterNow));
        assertEquals(SampleCourseCategoryActivity.class, clickOpens(screen, R.id.tvAccessNow));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        PreLoginScreenActivity screen = Robolectric.buildActivity(PreLoginScreenActivity.class).setup().get();
        // Opens the drawer; each row is then looked up from the decor view by its label, and each
        // started intent is read off the shadow before the next click.
        screen.findViewById(R.id.tvMenu).performClick();
        drawerRow(screen.getWindow().getDecorView(), screen.getString(R.string.menu_change_language)).performClick();
        assertEquals(ChangeLanguageActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        drawerRow(screen.getWindow().getDecorView(), screen.getString(R.string.menu_faq)).performClick();
        assertEquals(FaqsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarBackLeavesTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvBack).performClick();
        // Idling lets work posted by the click run before the finishing state is read.
        AppTestSupport.idle(0);
        assertTrue(login.isFinishing());
    }

    /** Taps a button and returns the class of the screen it opened. */
    private static Class<?> clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs posted work so the start is recorded; if nothing was started,
        // getNextStartedActivity gives null and the next line fails with a NullPointerException.
        AppTestSupport.idle(0);
        try {
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrows unchecked so callers can use the helper inside assertEquals without
            // declaring the exception.
            throw new IllegalStateException(e);
        }
    }

    /** Lets the page slide end, as the frames a device draws would: the scroll is advanced on drawing. */
    private static void settle(ViewPager pager) {
        // One second of looper time lets the scroller's animation time elapse; computeScroll then
        // moves the pager to the scroller's position, which a device does while drawing.
        AppTestSupport.idle(1000);
        pager.computeScroll();
        pager.computeScroll();
        // Runs work posted by the scroll before the indicator selection and the page text are
        // read.
        AppTestSupport.idle(0);
    }

    /** The slide text of the pager's current page. */
    private static String shownSlideText(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset; with
            // pages 720 px wide and scrollX 720, the child at left 720 is picked. If no child
            // lines up, the result is null.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.tvPreLoginPageItem)).getText().toString();
            }
        }
        return null;
    }

    /** The drawer row whose label is the given text. */
    private static View drawerRow(View view, String label) {
        // The parent of the matching label view is taken as the row, so the click reaches the
        // row's own listener.
        return (View) find(view, v -> shows(v, label)).getParent();
    }
}
