/*
 * Drives the catalog and my-course screens under Robolectric against a stub HTTP server that holds
 * a paid, signed-in learner. setUp starts a fresh server for each test and tearDown stops it. Each
 * test starts from the dashboard. It moves between screens by tapping visible text or bottom-menu
 * tags and following each started screen, then checks the visible texts with the direction marks
 * stripped. Some tests also call the server directly, as another device would, to change or read
 * the learner's courses around what the screens do. Waits poll until an expected text appears, so
 * assertions only run once the app's asynchronous requests have answered.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.clickable;
import static com.quadenix.macademy.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.quadenix.macademy.postlogin.catagorycourselist.CourseDetailsActivity;
import com.quadenix.macademy.postlogin.catagorycourselist.CourseListActivity;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity;
import com.quadenix.macademy.postlogin.mycourse.MyCourseActivity;
import com.quadenix.macademy.utils.firebase.BilyakMessagingService;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Catalog and my-course categories, course lists, course details (paging, share, add,
 * remove, certificate) and the catalog on a server error. The screen is tall enough to show every
 * category without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CatalogTest {

    /**
     * A new server is created for each test; call() and the certificate link check both build on
     * its baseUrl.
     */
    private StubServer server;
    /**
     * The signed-in dashboard; every test starts from it, either directly or through openCatalog.
     */
    private Activity dashboard;

    @Before
    public void setUp() {
        // The server has to be listening before payAndSignIn, because the sign-in requests go to
        // it.
        server = AppTestSupport.startServer(new PaidLearner());
        dashboard = PaidLearner.payAndSignIn();
        // The dashboard's own requests end with the recent course card.
        waitText(dashboard, "Starting a Small Business");
    }

    @After
    public void tearDown() {
        // Each test gets its own server in setUp, so the server is stopped here before the process
        // ends.
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void catalogCategoriesListedUnderLettersSearchedAndOpened() {
        // The bottom-menu item tagged 12 leads to the catalog categories.
        Activity catalog = tab(dashboard, 12);
        // The header counts only the categories that still have courses to offer the learner.
        waitText(catalog, "Categories (3)");
        // Health's only course is the learner's own, so it has none to offer.
        assertTrue(texts(catalog).containsAll(List.of("A", "Agriculture", "B", "Business", "C", "Computer Skills")));
        assertFalse(texts(catalog).contains("Health"));

        // No category is named "spreadsheets", yet Computer Skills is found through its course
        // "Working with Spreadsheets". The search therefore also looks at course titles, while
        // "busi" shows that part of a category name matches too.
        search(catalog, R.id.svCatalogCategory, "spreadsheets");
        assertTrue(texts(catalog).containsAll(List.of("Categories (1)", "C", "Computer Skills")));
        search(catalog, R.id.svCatalogCategory, "busi");
        assertTrue(texts(catalog).containsAll(List.of("Categories (1)", "B", "Business")));
        // A query that matches nothing gives a zero count and the empty-state text.
        search(catalog, R.id.svCatalogCategory, "chemistry");
        assertTrue(texts(catalog).containsAll(List.of("Categories (0)", "No data available")));

        // Clearing the query brings back the full list, so the Agriculture row can be tapped
        // again.
        search(catalog, R.id.svCatalogCategory, "");
        Activity list = tapAndFollow(catalog, "Agriculture");
        assertTrue(list instanceof CourseListActivity);
        // The course list shows the category as its heading and uses the singular "1 course".
        assertTrue(texts(list).containsAll(List.of("Agriculture", "1 course", "Growing Vegetables")));
    }

    @Test
    public void newCoursePushOpensTheCourse() {
        // Builds the messaging service as Android would and feeds it a push carrying the type,
        // category id 1 and course id 102.
        BilyakMessagingService push = Robolectric.buildService(BilyakMessagingService.class).create().get();
        push.onMessageReceived(new RemoteMessage("admin", Map.of("type", "New Course Added by Admin",
                "title", "New course", "body", "Working with Spreadsheets", "categoryId", "1", "courseId", "102"), null));
        NotificationManager notifications = (NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back the intent inside the first posted notification, which is what a tap on that
        // notification would start.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The notification opens the catalog, which then moves on to the pushed course by itself
        // once its list has loaded.
        Activity catalog = AppTestSupport.open(tap);
        waitText(catalog, "Categories (3)");
        // Gives the catalog 2000 ms of idle time to start the details screen of the pushed course.
        AppTestSupport.idle(2000);
        Activity details = AppTestSupport.follow(catalog);
        assertTrue(details instanceof CourseDetailsActivity);
        // Course 102 is Working with Spreadsheets in Computer Skills, which matches the push body.
        assertTrue(texts(details).containsAll(List.of("Computer Skills", "Working with Spreadsheets")));
    }

    @Test
    public void myCourseCategoriesListedAndStartedOnes() {
        // Tag 13 opens my courses, which lists Health even though the catalog leaves it out.
        Activity mine = tab(dashboard, 13);
        waitText(mine, "My courses (3)");
        assertTrue(texts(mine).containsAll(List.of("B", "Business", "C", "Computer Skills", "H", "Health")));

        // "Courses started" is found and tapped on the dashboard, not on the my-courses screen.
        tap(dashboard, "Courses started");
        Activity started = AppTestSupport.follow(dashboard);
        AppTestSupport.idle(0);
        // Only a Business course has been started, so the list holds one entry and Health is
        // absent.
        assertTrue(texts(started).contains("My course (1)"));
        assertTrue(texts(started).contains("Business"));
        assertFalse(texts(started).contains("Health"));
    }

    @Test
    public void noMyCoursesOffersTheCatalog() throws Exception {
        // Removes the learner's three courses (ids 101, 201 and 301) on the server directly, which
        // leaves my courses empty.
        for (int courseId : new int[] {101, 201, 301}) {
            call("DELETE", "DeleteCourse?learnerId=1&learnerCourseId=0&courseId=" + courseId);
        }
        Activity mine = tab(dashboard, 13);
        // With no courses left, the screen shows its empty state and a link to add one.
        waitText(mine, "You have not added any course yet.");
        mine.findViewById(R.id.llNoDataAddCourse).performClick();
        Activity catalog = AppTestSupport.follow(mine);
        assertTrue(catalog instanceof CatalogCategoryActivity);
        // The count is now 4 instead of 3, because Health's course is no longer the learner's own
        // and Health has something to offer.
        waitText(catalog, "Categories (4)");
    }

    @Test
    public void catalogCourseListSearchedOpensDetails() {
        // openCatalog waits for the loaded list before returning, so the tap finds the Computer
        // Skills row.
        Activity list = tapAndFollow(openCatalog(), "Computer Skills");
        assertTrue(texts(list).containsAll(List.of("2 courses", "Staying Safe Online", "Working with Spreadsheets")));
        // "safe" matches only Staying Safe Online, so the count drops from 2 courses to 1.
        search(list, R.id.svCourseList, "safe");
        assertTrue(texts(list).contains("1 course"));
        assertFalse(texts(list).contains("Working with Spreadsheets"));

        Activity details = tapAndFollow(list, "Staying Safe Online");
        assertTrue(details instanceof CourseDetailsActivity);
        // The details screen shows the category, the course title and the course description.
        assertTrue(texts(details).containsAll(List.of("Computer Skills", "Staying Safe Online", "Passwords, scams and safe browsing.")));
    }

    @Test
    public void myCourseListSearchedOpensDetails() {
        // Must run before any my-course details screen opens, because those screens bind the
        // download service.
        bindDownloadService();
        Activity mine = tab(dashboard, 13);
        waitText(mine, "My courses (3)");
        Activity list = tapAndFollow(mine, "Computer Skills");
        // The learner owns a single Computer Skills course.
        assertTrue(texts(list).containsAll(List.of("1 course", "Introduction to Computers")));
        search(list, R.id.svCourseList, "typing");
        // A query with no match shows the plural form for zero, "0 courses".
        assertTrue(texts(list).contains("0 courses"));
        // Restores a matching query so the row can be tapped.
        search(list, R.id.svCourseList, "intro");

        Activity details = tapAndFollow(list, "Introduction to Computers");
        // "Completed" marks this course as finished, and the certificate test depends on that.
        assertTrue(texts(details).containsAll(List.of("Introduction to Computers", "Completed")));
    }

    @Test
    public void catalogDetailsPageAndShare() {
        Activity details = tapAndFollow(tapAndFollow(openCatalog(), "Computer Skills"), "Staying Safe Online");
        // Next steps through the category's two courses: it goes from Staying Safe Online to
        // Working with Spreadsheets, and a second Next wraps back to the first.
        click(details, R.id.llNext);
        assertTrue(texts(details).contains("Working with Spreadsheets"));
        click(details, R.id.llNext);
        assertTrue(texts(details).contains("Staying Safe Online"));
        click(details, R.id.llPrevious);
        assertTrue(texts(details).contains("Working with Spreadsheets"));

        // Share starts a chooser, and the actual send intent is carried in the chooser's
        // EXTRA_INTENT.
        click(details, R.id.tvShare);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the title of the course on screen and the text is its description.
        assertEquals("Working with Spreadsheets", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Cells, formulas and simple charts.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addToMyCoursesThenRemove() throws Exception {
        bindDownloadService();
        Activity details = tapAndFollow(tapAndFollow(openCatalog(), "Agriculture"), "Growing Vegetables");
        // Get course opens a pop-up once the server answers, and its my-course option adds the
        // course and goes on to my courses.
        click(details, R.id.tvGetCourse);
        dialogOption(R.id.llMyCourse);
        Activity mine = AppTestSupport.follow(details);
        assertTrue(mine instanceof MyCourseActivity);
        // The count rises from 3 to 4 with the added course.
        waitText(mine, "My courses (4)");
        // The server, asked directly, now lists the course too.
        assertTrue(call("GET", "GetMyCourses?learnerId=1&searchStr=").contains("Growing Vegetables"));

        // The course is reopened through my courses, because those details offer the delete menu.
        details = tapAndFollow(tapAndFollow(mine, "Agriculture"), "Growing Vegetables");
        click(details, R.id.tvShareIcon);
        // The delete entry sits in the popup window that the share icon opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llDelete).performClick();
        // The first alert asks for confirmation, and its positive button removes the course.
        PaidLearner.clickPositive(PaidLearner.alert());
        Dialog removed = PaidLearner.alert();
        assertTrue(texts(removed).containsAll(List.of("Success", "The course was removed from my courses")));
        PaidLearner.clickPositive(removed);
        // Dismissing the success alert also closes the details screen.
        assertTrue(details.isFinishing());
        // The server no longer lists the course after the removal.
        assertFalse(call("GET", "GetMyCourses?learnerId=1&searchStr=").contains("Growing Vegetables"));
    }

    @Test
    public void certificateOfCompletedCourseCopiedAndDownloaded() throws Exception {
        bindDownloadService();
        Activity mine = tab(dashboard, 13);
        waitText(mine, "My courses (3)");
        Activity details = tapAndFollow(tapAndFollow(mine, "Computer Skills"), "Introduction to Computers");
        // The certificate button offers copy and download options in a dialog that opens after a
        // server answer.
        click(details, R.id.tvCertificate);
        dialogOption(R.id.rlCopyCertificate);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server root plus files/certificate/1/101.pdf, where 1 is the
        // learner and 101 is the course.
        assertEquals(server.baseUrl() + "files/certificate/1/101.pdf",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(details, R.id.tvCertificate);
        dialogOption(R.id.rlDownloadCertificate);
        // The download writes a file, so storage permission is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.follow(details);
        // The certificate is expected under the app's files directory, in hidden folders named for
        // course 101.
        File pdf = new File(details.getFilesDir(), ".bilyak/.101/.Certificate/certificate_101.pdf");
        // The download runs asynchronously, so the test polls until the file has bytes.
        AppTestSupport.waitFor(() -> pdf.length() > 0);
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void catalogOnServerErrorStopsSpinnerAndShowsNoData() throws Exception {
        // The server no longer knows the learner (its in-memory store loses the record), so
        // GetCatalogCourses answers with an error.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        // Reaches the learners map inside the server's private store; key 1 is the signed-in
        // learner, the learnerId used in the direct calls.
        Field learners = store.get(server).getClass().getDeclaredField("learners");
        learners.setAccessible(true);
        ((Map<?, ?>) learners.get(store.get(server))).remove(1);
        Activity catalog = tab(dashboard, 12);
        // The spinner must go away on the error path as well; waiting first keeps the assertion
        // from racing the request.
        AppTestSupport.waitFor(() -> !spinning());
        assertFalse(spinning());
        assertTrue(texts(catalog).contains("No data available"));
        // No categories from an earlier load may remain on screen.
        assertFalse(texts(catalog).contains("Agriculture"));
    }

    // ---- helpers ----

    /** Whether the progress spinner (a plain dialog) is on screen. */
    private static boolean spinning() {
        // The exact class is compared, so AlertDialogs and other Dialog subclasses are not counted
        // as the spinner.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing());
    }

    /** Waits for the pop-up holding the option (a server answer opens it) and taps the option. */
    private static void dialogOption(int id) {
        // The latest dialog is re-read on every poll, so a dialog without the option, such as the
        // spinner, keeps the wait going.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static List<String> texts(Dialog dialog) {
        // Applies the same stripping of direction marks to a dialog's texts as to a screen's.
        return strip(AppTestSupport.texts(dialog));
    }

    private Activity openCatalog() {
        Activity catalog = tab(dashboard, 12);
        // Waits for the loaded categories so that callers can tap a row straight away.
        waitText(catalog, "Categories (3)");
        return catalog;
    }

    /** Taps the bottom-menu item of a section and returns the screen it opens. */
    private static Activity tab(Activity from, int section) {
        // The section number is boxed and compared by equals against each descendant's tag, so the
        // tag must be that Integer value.
        from.findViewById(R.id.llBottomMenu).findViewWithTag(section).performClick();
        return AppTestSupport.follow(from);
    }

    /** The visible texts of the screen, without the direction marks the app puts in front. */
    private static List<String> texts(Activity activity) {
        return strip(AppTestSupport.texts(activity));
    }

    private static List<String> strip(List<String> texts) {
        // Edits the given list in place, removing U+200E and U+202A from each entry, and returns
        // the same list, so it needs a mutable list.
        texts.replaceAll(t -> t.replaceAll("[\u200E\u202A]", ""));
        return texts;
    }

    private static void waitText(Activity activity, String text) {
        // Polls first, then asserts, so a timeout fails with a message listing every text that was
        // shown.
        AppTestSupport.waitFor(() -> texts(activity).contains(text));
        assertTrue(text + " in " + texts(activity), texts(activity).contains(text));
    }

    private static void search(Activity activity, int searchView, String query) {
        ((SearchView) activity.findViewById(searchView)).setQuery(query, false);
        // Idles for 100 ms so the list's filter can run before its texts are read.
        AppTestSupport.idle(100);
    }

    /** Taps the row or tile showing the text, as a finger would. */
    private static void tap(Activity activity, String text) {
        // Matches only shown TextViews whose stripped text equals the whole string, so partial
        // matches and hidden rows are skipped.
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().replaceAll("[\u200E\u202A]", "").equals(text));
        // Fails with the screen's texts when nothing matches, instead of with a null click.
        assertTrue(text + " in " + texts(activity), view != null);
        // The row, not the label, takes the tap, so the text view is passed through clickable
        // before clicking.
        click(clickable(view));
    }

    private static Activity tapAndFollow(Activity activity, String text) {
        tap(activity, text);
        Activity next = AppTestSupport.follow(activity);
        // Gives the new screen 100 ms to fill its lists before the caller reads them.
        AppTestSupport.idle(100);
        return next;
    }

    /**
     * Lets my-course details screens bind the download service, as Android would create it
     * (Robolectric hands a bound connection a null binder otherwise).
     */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the service as Android would and registers the binder from its onBind under its
        // component name, so bindService hands that binder to the app.
        MyDownloadingService service = Robolectric.buildService(MyDownloadingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyDownloadingService.class), service.onBind(null));
    }

    /** Calls the server directly, as another device of the learner would; returns the body. */
    private String call(String method, String path) throws Exception {
        // Every path is relative to api/Bilyak/ on the stub server.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/Bilyak/" + path).openConnection();
        c.setRequestMethod(method);
        // getInputStream throws for an HTTP error status, so a failed call fails the test instead
        // of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
