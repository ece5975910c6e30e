/*
 * Drives the dashboard and the screens around it under Robolectric against a stub server: counts
 * and tiles, the drawer's entries, two API calls running at once, the offline dashboard, a server
 * error, a language chosen elsewhere, the gate for an expired subscription, and the sync screen's
 * success and failure. Each test starts its own server and mostly signs in a paying learner, then
 * waits in loaded until the dashboard shows its recent course and its pending work settles.
 * Screens are checked by finding a text view anywhere in the window, tapping its clickable view
 * and reading the intent of the next started activity. After a sync, the test reads the local
 * database and preferences back.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.clickable;
import static com.quadenix.macademy.AppTestSupport.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quadenix.macademy.api.AllApi;
import com.quadenix.macademy.api.interfaces.NetworkApiCallback;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.dashboard.DashboardResponse;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.sync.SyncActivity;
import com.quadenix.macademy.utils.PreferencesManager;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The dashboard, the post-login drawer, the subscription gate and the sync. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Set at the start of every test; tearDown calls stop on it, so a test that left it null would
     * fail there.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void dashboardShowsServerCountsAndTilesOpenTheirScreens() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        List<String> texts = loaded(dashboard);
        assertShowsLearnerCounts(dashboard, texts);
        // The learner's picture comes from the server and is shown in the drawer header.
        AppTestSupport.waitFor(() -> !pref(R.string.prefs_profile_link).isEmpty());
        assertTrue(new File(URI.create(pref(R.string.prefs_profile_link))).length() > 0);

        clickable(text(dashboard, dashboard.getString(R.string.cap_course_started))).performClick();
        // getNextStartedActivity consumes the intent, so each later check sees only the activity
        // its own click started.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.quadenix.macademy.postlogin.mycourse.MyCourseActivity", started.getComponent().getClassName());
        // The started tile opens MyCourseActivity with isStartedCourse set.
        assertTrue(started.getBooleanExtra("isStartedCourse", false));
        clickable(text(dashboard, dashboard.getString(R.string.cap_teachers_added))).performClick();
        assertEquals("com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity",
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        clickable(text(dashboard, "Starting a Small Business")).performClick();
        started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity", started.getComponent().getClassName());
        // The recent course tile opens the details of course 201 with isRecentCourse set.
        assertEquals(201, started.getIntExtra("selectedCourseId", 0));
        assertTrue(started.getBooleanExtra("isRecentCourse", false));
        // No course is downloaded: the offline tile opens nothing.
        clickable(text(dashboard, dashboard.getString(R.string.cap_offline_available))).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dashboardAndAnnouncementsLoadingTogetherEachGetTheirAnswer() throws Exception {
        server = AppTestSupport.startServer(new PaidLearner());
        loaded(PaidLearner.payAndSignIn());
        List<Class> dashboardAnswers = new ArrayList<>();
        List<Class> announcementAnswers = new ArrayList<>();
        // Both requests are sent back to back, so they are in flight together.
        AllApi.getInstance().getDashboardDetailsApi(DashboardResponse.class,
                new JSONObject().put("learnerId", pref(R.string.prefs_learner_id)), answers(dashboardAnswers));
        AllApi.getInstance().getAllAnnouncementApi(GetAllAnnouncementResponse.class, new JSONObject(), answers(announcementAnswers));
        // Waits until each callback has received its own model class.
        AppTestSupport.waitFor(() -> dashboardAnswers.contains(Dashboard.class) && announcementAnswers.contains(GetAllAnnouncementResponse.class));
        // The dashboard callback got exactly one answer, and it was not the announcements answer;
        // the announcements callback never saw Dashboard.class.
        assertEquals(List.of(Dashboard.class), dashboardAnswers);
        assertFalse(announcementAnswers.contains(Dashboard.class));
    }

    /** Records the classes a request reports as stored. */
    private static NetworkApiCallback answers(List<Class> stored) {
        return new NetworkApiCallback() {
            @Override
            public void onSuccess(Class source, Boolean showMessage) {
                // Each success reports the model class the answer was stored as.
                stored.add(source);
            }

            @Override
            public void onFailure(Throwable t) {
                // A failure becomes an AssertionError carrying its cause, not a recorded answer.
                throw new AssertionError(t);
            }
        };
    }

    @Test
    public void offlineDashboardShowsStoredValues() {
        server = AppTestSupport.startServer(new PaidLearner());
        loaded(PaidLearner.payAndSignIn());
        // The server is stopped only after a full load, so the new dashboard must show the stored
        // counts.
        server.stop();
        DashboardActivity offline = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertShowsLearnerCounts(offline, loaded(offline));
        // Passes when there is no dialog at all or the latest one is closed.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorShowsItsMessage() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        loaded(dashboard);
        // The server no longer knows the stored learner.
        PreferencesManager.getInstance().setStringValue(dashboard.getString(R.string.prefs_learner_id), "999");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        AlertDialog dialog = PaidLearner.alert();
        // The dialog shows the app's e2 string.
        assertEquals(dashboard.getString(R.string.e2), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void languageChosenElsewhereIsOfferedAndApplied() throws Exception {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        loaded(dashboard);
        // The learner chose French on another device.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "api/Bilyak/SaveLanguageSetting?learnerId=1&userLanguage=fr-FR").openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());
        // A new dashboard compares the server's language with the stored one and asks whether to
        // switch.
        DashboardActivity again = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AlertDialog prompt = PaidLearner.alert();
        assertEquals(again.getString(R.string.language_change_title), title(prompt));
        PaidLearner.clickPositive(prompt);
        assertEquals("fr-FR", pref(R.string.prefs_language));
        // Accepting stores fr-FR, changes the locale to fr and starts the splash screen again.
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        loaded(dashboard);
        // Each row pairs a drawer label with the activity class it opens, named relative to the
        // app's package; Home starts a new DashboardActivity.
        Object[][] items = {
                {R.string.menu_catalog, "postlogin.catalogcategorylist.CatalogCategoryActivity"},
                {R.string.menu_my_course, "postlogin.mycourse.MyCourseActivity"},
                {R.string.menu_vcs, "postlogin.virtualclass.MyTeachersListActivity"},
                {R.string.menu_announcement, "postlogin.announcement.AnnouncementActivity"},
                {R.string.menu_ask_question, "postlogin.askquestion.AskQuestionActivity"},
                {R.string.menu_faq, "common.faqs.FaqsActivity"},
                {R.string.menu_settings, "postlogin.settings.SettingsActivity"},
                {R.string.menu_how_to_use, "common.HowToUseActivity"},
                {R.string.menu_contact_us, "common.contactus.ContactUsActivity"},
                {R.string.menu_home, "postlogin.dashboard.DashboardActivity"}
        };
        for (Object[] item : items) {
            clickable(text(dashboard, dashboard.getString((Integer) item[0]))).performClick();
            assertEquals("com.quadenix.macademy." + item[1],
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        clickable(text(dashboard, dashboard.getString(R.string.menu_logout))).performClick();
        // Logout asks for confirmation before leaving for the pre-login screen.
        PaidLearner.clickPositive(PaidLearner.alert());
        assertEquals("com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity",
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredLearnerIsSentToRenewal() {
        server = AppTestSupport.startServer(new PaidLearner());
        // The virtual-classroom login lets a learner whose subscription expired in.
        Activity login = Robolectric.buildActivity(com.quadenix.macademy.prelogin.login.LoginActivity.class).setup().get();
        login.findViewById(R.id.rlVirtualClassroom).performClick();
        AppTestSupport.idle(0);
        ((TextView) login.findViewById(R.id.etSignInEmail)).setText("expired");
        ((TextView) login.findViewById(R.id.etSignInPassword)).setText("expired123");
        login.findViewById(R.id.tvGetStarted).performClick();
        // Waits for the login to start its next activity, then follows it.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity teachers = AppTestSupport.follow(login);
        // Each of these entries must show the expired-subscription dialog and start nothing; the
        // negative button only closes the dialog.
        int[] gated = {R.string.menu_catalog, R.string.menu_my_course, R.string.menu_announcement,
                R.string.menu_ask_question, R.string.menu_settings, R.string.cap_sync};
        for (int item : gated) {
            clickable(text(teachers, teachers.getString(item))).performClick();
            AlertDialog dialog = PaidLearner.alert();
            assertEquals(teachers.getString(R.string.title_subscription_expired), title(dialog));
            assertNull(shadowOf(teachers).getNextStartedActivity());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        clickable(text(teachers, teachers.getString(R.string.menu_catalog))).performClick();
        // The positive button leads to the payment screen in renewal mode.
        PaidLearner.clickPositive(PaidLearner.alert());
        Intent renewal = shadowOf(teachers).getNextStartedActivity();
        assertEquals("com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity", renewal.getComponent().getClassName());
        assertTrue(renewal.getBooleanExtra("isRenewMyAccount", false));
        // The dashboard offers the renewal too.
        clickable(text(teachers, teachers.getString(R.string.menu_home))).performClick();
        Activity dashboard = AppTestSupport.follow(teachers);
        // The dashboard shows "Renew my account" once it has loaded.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(dashboard).contains("Renew my account"));
        clickable(text(dashboard, "Renew my account")).performClick();
        renewal = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.quadenix.macademy.prelogin.paymentmode.SelectPaymentModeActivity", renewal.getComponent().getClassName());
        assertTrue(renewal.getBooleanExtra("isRenewMyAccount", false));
    }

    @Test
    public void syncUploadsProgressRefreshesAndStoresEverything() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        loaded(dashboard);
        AppDbRepository db = AppDbRepository.getInstance();
        // No announcements are stored before the sync, so the check after it shows the sync stored
        // them.
        assertTrue(db.getLocalAnnouncements().isEmpty());
        // Progress waiting for learner course 3, which holds course 301 in category 3.
        pendingProgress(3);

        SyncActivity sync = startSync(dashboard);
        AppTestSupport.waitFor(sync::isFinishing);
        assertTrue(sync.isFinishing());
        // The sync screen finishes with its bar at 100.
        assertEquals(100, ((ProgressBar) sync.findViewById(R.id.progressBar)).getProgress());

        // The pending row was uploaded, so learner "1" has none left to send.
        assertNull(db.getRecentCourseRequestForSync("1"));
        assertEquals("incomplete", db.getMyCourses(3, 301).getStatus()); // category 3, course 301
        // The refreshed dashboard counts 2 started courses: the seeded one plus course 301.
        assertEquals(2, (int) db.getLocalDashboardDetails("1").getCourseStartedCount());
        assertFalse(db.getCategoryResponseList("1").isEmpty());
        assertFalse(db.getLocalActiveTeachers("1").isEmpty());
        assertFalse(db.getLocalTeachersWithContent().isEmpty());
        assertFalse(db.getLocalAnnouncements().isEmpty());
        assertFalse(db.getAllFaq("en-US").isEmpty());
        assertFalse(db.getTopicList().isEmpty());
        String lastSync = pref(R.string.prefs_last_sync);
        // The last sync time in the preferences matches the one in the sync table row for learner
        // "1".
        assertEquals(lastSync, db.getSyncTableData("1").getLastSync());
        assertTrue(db.getSyncTableData("1").getAskQuestionSync());
        // The drawer header of the screen the learner comes back to shows the time of the sync.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        assertEquals(View.VISIBLE, text(dashboard, lastSync).getVisibility());
    }

    @Test
    public void failingSyncStepShowsItsDialogAndCloses() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        loaded(dashboard);
        // Progress of a course the server does not know: it answers with an error.
        pendingProgress(999);
        SyncActivity sync = startSync(dashboard);
        AlertDialog dialog = PaidLearner.alert();
        assertEquals(sync.getString(R.string.title_sync_failed), title(dialog));
        // The sync screen stays open until the dialog is confirmed.
        assertFalse(sync.isFinishing());
        PaidLearner.clickPositive(dialog);
        assertTrue(sync.isFinishing());
        // A failed sync records no sync time, so the preference stays an empty string.
        assertEquals("", pref(R.string.prefs_last_sync));
    }

    /** Waits for the dashboard's data, recent course and its other calls; returns the visible texts. */
    private static List<String> loaded(DashboardActivity dashboard) {
        // The recent course's title appearing marks the dashboard data as drawn; settle then lets
        // the other calls finish.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(dashboard).contains("Starting a Small Business"));
        AppTestSupport.settle();
        return AppTestSupport.texts(dashboard);
    }

    /** The seeded learner after paying: 1 of 3 courses completed, 1 started, 1 teacher, 30 days. */
    private static void assertShowsLearnerCounts(Activity a, List<String> texts) {
        // Each group must appear as consecutive texts in this order. For example, "33 %" is
        // followed by "1", "Completed", "3", "Total courses": 1 of 3 courses completed.
        for (List<String> shown : Arrays.asList(
                Arrays.asList("33 %", "1", "Completed", "3", "Total courses"),
                Arrays.asList("30", a.getString(R.string.cap_days_remaining)),
                Arrays.asList("0", a.getString(R.string.cap_offline_available)),
                Arrays.asList("1", a.getString(R.string.cap_teachers_added)),
                Arrays.asList("1", a.getString(R.string.cap_course_started)),
                Arrays.asList(a.getString(R.string.label_recent_courses), "Starting a Small Business"))) {
            // The failure message lists every text shown next to the group that was missing.
            assertTrue(texts + " shows " + shown, Collections.indexOfSubList(texts, shown) >= 0);
        }
    }

    /** A course played offline whose progress waits for the sync. */
    private static void pendingProgress(int learnerCourseId) {
        CourseSyncRequestTable row = new CourseSyncRequestTable();
        // An unsynced row for this learner course, as the player leaves it when progress cannot be
        // sent.
        row.setLearnerCourseId(learnerCourseId);
        row.setStatus("incomplete");
        row.setScoData("<cmi.core.lesson_status>incomplete</cmi.core.lesson_status>");
        row.setLastUpdatedOn("2024-03-01T08:30:00.000");
        row.setLastAccessedDate("2024-03-01T08:30:00.000");
        row.setSubscribed(true);
        row.setSyncStatus(false);
        boolean[] saved = {false};
        // The insert completes asynchronously; the callback sets the flag that the wait polls.
        AppDbRepository.getInstance().insertCourseSyncRequest(row, c -> saved[0] = true);
        AppTestSupport.waitFor(() -> saved[0]);
    }

    /** Taps the sync button of the drawer header and opens the sync screen. */
    private static SyncActivity startSync(Activity from) {
        clickable(text(from, from.getString(R.string.cap_sync))).performClick();
        return (SyncActivity) AppTestSupport.follow(from);
    }

    private static String title(AlertDialog dialog) {
        // The title lives in appcompat's alertTitle view, not in the platform's title view.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * The last text view (shown or not: the drawer may be closed) whose text is the given one;
     * the drawer comes after the screen, so its entries win over a screen title.
     */
    private static TextView text(Activity a, String wanted) {
        TextView found = find(a.getWindow().getDecorView(), wanted);
        if (found == null) {
            // Fails with the wanted text, so a missing label is named in the report.
            throw new AssertionError("No text " + wanted);
        }
        return found;
    }

    private static TextView find(View view, String wanted) {
        // Exact match with contentEquals, unlike CourseTest's contains.
        TextView found = view instanceof TextView && wanted.contentEquals(((TextView) view).getText()) ? (TextView) view : null;
        // Checks the node first and then each child in order; a match found deeper or later
        // replaces the earlier one, so the last match in depth-first order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView inChild = find(((ViewGroup) view).getChildAt(i), wanted);
            found = inChild != null ? inChild : found;
        }
        return found;
    }
}
