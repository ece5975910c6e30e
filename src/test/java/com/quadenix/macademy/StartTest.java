package com.quadenix.macademy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/** Job 1: the start from the launcher, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.follow(splash);
        AppTestSupport.idle(3500);
        assertTrue(splash.isFinishing());
        Activity shown = AppTestSupport.follow(splash);
        assertEquals(PreLoginScreenActivity.class, shown.getClass());
        assertTrue(AppTestSupport.visibleTexts(shown.getWindow().getDecorView())
                .contains(shown.getString(R.string.app_name)));
    }

    @Test
    public void loggedInStartOpensDashboard() {
        PreferencesManager.initializeInstance(RuntimeEnvironment.getApplication());
        PreferencesManager.getInstance().setBooleanValue(RuntimeEnvironment.getApplication().getString(R.string.intent_is_login), true);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.follow(splash);
        AppTestSupport.idle(3500);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
