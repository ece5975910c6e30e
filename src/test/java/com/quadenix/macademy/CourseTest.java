/*
 * Drives the app's course screens under Robolectric against a stub server: download and unzip into
 * the app's files directory, playing a course from disk or from the server, storing SCO progress
 * locally and sending it once the device is back online, the offline course lists, removing a
 * download, and two failure paths. setUp signs in a paying learner before each test. details then
 * opens CourseDetailsActivity once that course is in the local database. The other helpers tap
 * views, follow the activities that get started, and read back files, database rows, notifications
 * and dashboard tiles. The server and the app's process state are shared by every helper and are
 * reset in tearDown.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity;
import com.quadenix.macademy.postlogin.courselaunch.CourseLaunchActivity;
import com.quadenix.macademy.postlogin.courselaunch.CourseLaunchViewModel;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.mycourse.MyOfflineCourseCategoryListActivity;
import com.quadenix.macademy.postlogin.mycourse.OfflineCourseListActivity;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** Course download and unzip, launch and progress, sync, offline courses, removing a download. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * A fresh stub server for each test, stopped in tearDown; some tests stop it earlier so the
     * app finds no server.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The server must be answering before payAndSignIn, which signs the learner in through it.
        server = AppTestSupport.startServer(new PaidLearner());
        PaidLearner.payAndSignIn();
        // The details screen binds the download service; Robolectric hands it this service.
        Intent bind = new Intent(app, MyDownloadingService.class);
        // Registers the binder of a newly created MyDownloadingService for this intent, so when
        // the details screen binds the service, Robolectric connects it to that instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, MyDownloadingService.class),
                Robolectric.buildService(MyDownloadingService.class).create().get().onBind(bind));
        // Granted up front, so a permission check before writing the course files passes without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stopping the server and then ending the process resets shared state, so one test's
        // server, database and preferences do not reach the next.
        server.stop();
        AppTestSupport.endProcess();
    }

    /** Waits like AppTestSupport.waitFor, up to 20 s: a loaded machine answers slowly. */
    private static void await(java.util.function.BooleanSupplier done) {
        // Each round is one AppTestSupport.waitFor. The loop stops as soon as done is true, or
        // after four rounds, and then returns silently even if done is still false; the caller's
        // next assertion reports that case.
        for (int i = 0; i < 4 && !done.getAsBoolean(); i++) {
            AppTestSupport.waitFor(done);
        }
    }

    /** The details screen of one of the learner's courses, opened as the course list opens it. */
    private ActivityController<CourseDetailsActivity> details(int categoryId, int courseId) {
        // The details screen reads the course from the local database, so it is opened only once
        // the row for this category and course is stored.
        await(() -> AppDbRepository.getInstance().getMyCourses(categoryId, courseId) != null);
        // These are the extras the course list passes when it opens a course from the learner's
        // own list.
        Intent intent = new Intent(app, CourseDetailsActivity.class)
                .putExtra("categoryId", categoryId).putExtra("selectedCourseId", courseId)
                .putExtra("selectedPosition", 0).putExtra("searchString", "").putExtra("isCatalog", false);
        // setup() takes the activity through create, start and resume; idle(0) then runs the tasks
        // those steps queued.
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        AppTestSupport.idle(0);
        return controller;
    }

    /**
     * Runs the main thread task by task until the app asks for the zip's link (DownloadCourse), waits for that answer
     * to reach the main thread's queue, then stops the server before the app handles it and fetches the zip.
     */
    private void stopServerBeforeZipIsFetched(CourseDetailsActivity details) {
        // ViewModelProviders.of(details) gives the view model the activity itself uses, so its
        // LiveData shows when the link answer has been delivered.
        CourseLaunchViewModel vm = ViewModelProviders.of(details).get(CourseLaunchViewModel.class);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Reaches the OkHttp dispatcher of the app's shared client to count calls in flight; the
        // cast holds only while the client's call factory is an OkHttpClient.
        okhttp3.Dispatcher http = ((okhttp3.OkHttpClient) BilyakAppApi.getClient().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 20000;
        // Loops until the link answer is set and no HTTP call is running, or until 20 s pass.
        while (System.currentTimeMillis() < end && (vm.getCourseLaunchPathResponse().getValue() == null || http.runningCallsCount() > 0)) {
            // Main-thread tasks run one at a time only until the answer appears. After that none
            // run, so whatever the app queued in reply stays on the main queue. The loop only
            // sleeps while the network thread finishes.
            if (vm.getCourseLaunchPathResponse().getValue() == null && !main.isIdle()) {
                main.runOneTask();
            } else {
                SystemClock.sleep(10);
            }
        }
        // The server is gone before those queued tasks run, so the zip request made when the
        // caller's await idles the looper finds no server.
        server.stop();
    }

    private static void download(CourseDetailsActivity details) {
        details.findViewById(R.id.llDownLoad).performClick();
        // The download counts as finished once the screen hides its download row.
        await(() -> details.findViewById(R.id.llDownLoad).getVisibility() == View.GONE);
    }

    /** Taps launch/resume on the details screen (which Android then pauses) and opens the player. */
    private static CourseLaunchActivity launch(ActivityController<CourseDetailsActivity> details) {
        details.get().findViewById(R.id.tvGetCourse).performClick();
        // Pausing mirrors Android pausing the screen the learner leaves; follow returns the
        // started activity, and the cast fails if it is not the player.
        details.pause();
        return (CourseLaunchActivity) AppTestSupport.follow(details.get());
    }

    /** The player page as the script reads it. */
    private static String html(ShadowWebView.LoadDataWithBaseURL page) {
        return page.data.replace("\\/", "/");
    }

    private static ShadowWebView.LoadDataWithBaseURL page(Activity launch) {
        ShadowWebView web = shadowOf((WebView) launch.findViewById(R.id.wbCourseLaunch));
        // Waits until the WebView has received a loadDataWithBaseURL call, then returns that last
        // load.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL();
    }

    /**
     * What the course page does through its bridges: report SCO data, then close the player. The player's writes
     * (the progress row) end before the learner is back on the details screen, which reads them when it resumes.
     */
    private static void reportAndClose(CourseLaunchActivity launch, String scoData, Runnable beforeClose) {
        // Calls the Java objects the player registered as JavaScript interfaces directly, in the
        // order a course page would.
        ShadowWebView web = shadowOf((WebView) launch.findViewById(R.id.wbCourseLaunch));
        ((CourseLaunchActivity.UpdateScoData) web.getJavascriptInterface("UpdateScoData")).updatedata(scoData);
        // Runs between the report and the close, so a test can check stored progress or cut the
        // network before the player finishes.
        beforeClose.run();
        ((CourseLaunchActivity.FinishCourse) web.getJavascriptInterface("FinishCourse")).finishApp();
        // settle lets finishApp and the writes it triggers complete before the caller resumes the
        // details screen.
        AppTestSupport.settle();
    }

    private static CourseLaunchPathResponse launchPath(int courseId) {
        return AppDbRepository.getInstance().getLaunchPathDetails(courseId);
    }

    private static CourseSyncRequestTable syncRow(int learnerCourseId) {
        return AppDbRepository.getInstance().getCourseRequestForSync(learnerCourseId);
    }

    private File courseDir(int courseId) {
        // Course files for course 201 sit under filesDir/.bilyak/.201/.Course: the zip as
        // course_201.zip, unzipped into course_201/.
        return new File(app.getFilesDir(), ".bilyak/." + courseId + "/.Course");
    }

    /** Turns the device's network (and the app's stored connection state) off or on. */
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Turning the network off sets no active network; turning it on sets a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The stored flag is set too, so app code reading either the connectivity manager or this
        // preference sees the same state.
        PreferencesManager.getInstance().setBooleanValue(app.getString(R.string.prefs_is_connected), on);
    }

    /** The status the server holds for the learner's course. */
    private String serverStatus(int courseId) throws IOException {
        // Asks the stub server directly, bypassing the app, for learner 1's courses; the reply
        // groups courses under oCategoriesWithCourses, each holding LearnerCourses.
        try (InputStream in = new URL(server.baseUrl() + "api/Bilyak/GetMyCourses?learnerId=1").openStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement category : reply.getAsJsonArray("oCategoriesWithCourses")) {
                for (JsonElement course : category.getAsJsonObject().getAsJsonArray("LearnerCourses")) {
                    if (course.getAsJsonObject().get("CourseId").getAsInt() == courseId) {
                        return course.getAsJsonObject().get("Status").getAsString();
                    }
                }
            }
        }
        // Null when no course in the reply has this CourseId.
        return null;
    }

    /** Taps the list entry or tile that shows text, as a person would. */
    private static void tap(Activity activity, String text) {
        clickable(find(activity.getWindow().getDecorView(), text)).performClick();
    }

    /** The first text view under view whose text contains text. */
    private static View find(View view, String text) {
        return AppTestSupport.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** Whether a notification's text starts with text. */
    private boolean notified(String text) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification without text yields the string "null" from String.valueOf instead of
        // throwing.
        return shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(text));
    }

    /** The number on the dashboard tile labelled label. */
    private static String tileCount(Activity dashboard, int label) {
        View name = find(dashboard.getWindow().getDecorView(), dashboard.getString(label));
        // The count is a sibling of the label: finds the label, steps up to its parent, and reads
        // tvDashboardCount from there.
        return ((TextView) ((View) name.getParent()).findViewById(R.id.tvDashboardCount)).getText().toString();
    }

    private static DashboardActivity dashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The offline tile's label appearing marks the dashboard as having drawn its tiles.
        await(() -> find(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.cap_offline_available)) != null);
        return dashboard;
    }

    @Test
    public void downloadUnzipsTheCourseAndMarksItOffline() {
        CourseDetailsActivity details = details(2, 201).get();
        // Course 201 starts out not downloaded, so the download row is shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llDownLoad).getVisibility());
        download(details);
        assertEquals(View.GONE, details.findViewById(R.id.llDownLoad).getVisibility());
        // The zip is kept next to the folder it was unzipped into.
        assertTrue(new File(courseDir(201), "course_201.zip").isFile());
        assertTrue(new File(courseDir(201), "course_201/index.html").isFile());
        CourseLaunchPathResponse stored = launchPath(201);
        assertTrue(stored.getDownloaded());
        // The stored offline launch path is the absolute path of imsmanifest.xml inside the
        // unzipped folder.
        assertEquals(new File(courseDir(201), "course_201/imsmanifest.xml").getAbsolutePath(), stored.getOfflineLaunchPath());
        assertTrue(notified(app.getString(R.string.label_download_complete)));
        // A dashboard opened now counts this one downloaded course.
        assertEquals("1", tileCount(dashboard(), R.string.cap_offline_available));
    }

    @Test
    public void launchFromDiskStoresProgressAndDetailsShowNewStatus() {
        ActivityController<CourseDetailsActivity> controller = details(3, 301);
        CourseDetailsActivity details = controller.get();
        // Course 301 shows no status before it has been played.
        assertEquals(View.GONE, details.findViewById(R.id.rlCourseStatus).getVisibility());
        download(details);
        CourseLaunchActivity launch = launch(controller);
        ShadowWebView.LoadDataWithBaseURL page = page(launch);
        // The SCO named by imsmanifest.xml, played from the unzipped files.
        assertEquals("file://" + new File(courseDir(301), "course_301").getAbsolutePath() + "/", page.baseUrl);
        assertTrue(html(page).contains("\"file://" + new File(courseDir(301), "course_301/index.html").getAbsolutePath() + "\""));
        // The page from the course's files may not read other origins.
        assertFalse(((WebView) launch.findViewById(R.id.wbCourseLaunch)).getSettings().getAllowUniversalAccessFromFileURLs());
        String sco = "<cmi.core.lesson_status>incomplete</cmi.core.lesson_status><cmi.core.lesson_location>item_301</cmi.core.lesson_location>";
        reportAndClose(launch, sco, () -> {
            // Checked before finishApp: the player has already written the SCO data and status to
            // the course's launch path row.
            assertEquals(sco, launchPath(301).getScormData());
            assertEquals("incomplete", launchPath(301).getCourseStatus());
        });
        assertTrue(launch.isFinishing());
        controller.resume();
        // The sync row is keyed by the learner course id, 3 here, not by course id 301; the
        // details screen shows the status only after it resumes.
        await(() -> syncRow(3) != null && details.findViewById(R.id.rlCourseStatus).isShown());
        // Stored as "incomplete" but shown capitalised.
        assertEquals("Incomplete", ((TextView) details.findViewById(R.id.tvCourseStatus)).getText().toString());
        assertEquals(sco, syncRow(3).getScoData());
        assertEquals("incomplete", syncRow(3).getStatus());
        // The SCO id comes from lesson_location, item_301.
        assertEquals("item_301", syncRow(3).getScoId());
        // Sent while online, the dashboard's count of started courses follows.
        await(() -> syncRow(3).getSyncStatus());
        // Two started courses: the seeded learner's one plus this one.
        assertEquals("2", tileCount(dashboard(), R.string.cap_course_started));
    }

    @Test
    public void progressWaitsOfflineAndIsSentOnceOnline() throws IOException {
        ActivityController<CourseDetailsActivity> controller = details(2, 201);
        CourseLaunchActivity launch = launch(controller);
        // Not downloaded: the player frames the server's course page.
        assertTrue(html(page(launch)).contains(server.baseUrl() + "courses/201/index.html"));
        // The network is cut before the player closes, so the progress cannot be sent.
        reportAndClose(launch, "<cmi.core.lesson_status>passed</cmi.core.lesson_status>", () -> network(false));
        controller.resume();
        await(() -> syncRow(2) != null);
        AppTestSupport.idle(500);
        // A reported lesson_status of "passed" is stored as "completed" in the sync row.
        assertEquals("completed", syncRow(2).getStatus());
        assertFalse(syncRow(2).getSyncStatus());
        // The server still holds the old status, which shows nothing was sent.
        assertEquals("incomplete", serverStatus(201));

        network(true);
        // With the network back, pausing and resuming the details screen sends the waiting row.
        controller.pause().resume();
        await(() -> syncRow(2).getSyncStatus());
        assertTrue(syncRow(2).getSyncStatus());
        assertEquals("completed", serverStatus(201));
        assertEquals("Completed", ((TextView) controller.get().findViewById(R.id.tvCourseStatus)).getText().toString());
    }

    @Test
    public void offlineCoursesListAndLaunchFromDiskWithServerStopped() {
        // The download and the dashboard's first load both happen while the server runs; after it
        // stops, every screen below must work from disk and the local database.
        download(details(2, 201).get());
        DashboardActivity dashboard = dashboard();
        server.stop();
        tap(dashboard, dashboard.getString(R.string.cap_offline_available));
        Activity categories = AppTestSupport.follow(dashboard);
        assertEquals(MyOfflineCourseCategoryListActivity.class, categories.getClass());
        assertTrue(AppTestSupport.texts(categories).contains("\u200EBusiness"));
        tap(categories, "Business");
        Activity courses = AppTestSupport.follow(categories);
        assertEquals(OfflineCourseListActivity.class, courses.getClass());
        assertTrue(AppTestSupport.texts(courses).contains("\u200EStarting a Small Business"));
        tap(courses, "Starting a Small Business");
        Activity details = AppTestSupport.follow(courses);
        details.findViewById(R.id.tvGetCourse).performClick();
        Activity launch = AppTestSupport.follow(details);
        assertEquals(CourseLaunchActivity.class, launch.getClass());
        // The player's base URL lies in the downloaded course folder, not on the server.
        assertTrue(page(launch).baseUrl.startsWith("file://" + courseDir(201).getAbsolutePath()));
    }

    @Test
    public void removingTheDownloadDeletesFilesAndOfflineEntry() {
        CourseDetailsActivity details = details(2, 201).get();
        download(details);
        // The erase action sits in the popup opened by the share icon, and it asks for
        // confirmation before deleting.
        details.findViewById(R.id.tvShareIcon).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llErase).performClick();
        PaidLearner.clickPositive(PaidLearner.alert());
        // The download row reappears once the files and the offline entry are gone.
        await(() -> details.findViewById(R.id.llDownLoad).isShown());
        assertFalse(courseDir(201).exists());
        assertFalse(launchPath(201).getDownloaded());
        assertNull(launchPath(201).getOfflineLaunchPath());
        assertEquals("0", tileCount(dashboard(), R.string.cap_offline_available));
    }

    @Test
    public void failedDownloadLeavesCourseOnlineAndSaysSo() {
        CourseDetailsActivity details = details(2, 201).get();
        // Clicked directly rather than through download, which would wait for a row that stays
        // visible when the download fails.
        details.findViewById(R.id.llDownLoad).performClick();
        stopServerBeforeZipIsFetched(details);
        String failed = app.getString(R.string.label_download_failed);
        await(() -> notified(failed));
        assertTrue(notified(failed));
        assertEquals(View.VISIBLE, details.findViewById(R.id.llDownLoad).getVisibility());
        // Boolean.TRUE.equals also accepts a null downloaded flag, although the launch path row
        // itself must exist.
        assertFalse(Boolean.TRUE.equals(launchPath(201).getDownloaded()));
        // No unzipped folder is left behind.
        assertFalse(new File(courseDir(201), "course_201").exists());
    }

    @Test
    public void launchWithoutDownloadWhileOfflineShowsNoInternetAndCloses() {
        ActivityController<CourseDetailsActivity> controller = details(3, 301);
        // Course 301 is not downloaded and the server is stopped, so the player has nothing to
        // load.
        server.stop();
        CourseLaunchActivity launch = launch(controller);
        androidx.appcompat.app.AlertDialog error = PaidLearner.alert();
        assertTrue(AppTestSupport.texts(error).contains(app.getString(R.string.no_internet_desc)));
        PaidLearner.clickPositive(error);
        // Confirming the no-internet alert closes the player.
        assertTrue(launch.isFinishing());
        // The WebView never received a page.
        assertNull(shadowOf((WebView) launch.findViewById(R.id.wbCourseLaunch)).getLastLoadDataWithBaseURL());
    }
}
