/*
 * Tests the sample-course screens shown before login, against a stub server started with
 * UnpaidBilling before each test and stopped after it. openCategories reaches the category list
 * from the pre-login screen and waits until "Health" appears. tap clicks a visible row by its
 * text, and follow moves to the activity that tap started. search sets a SearchView query and then
 * waits for the count label to change, because the filter answers later. Checks read the screen
 * through unmarked text lists, and the 800dp height lets every category row be laid out.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.clickable;
import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.shows;
import static com.quadenix.macademy.AppTestSupport.unmarked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;
import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.prelogin.preloginscreen.PreLoginScreenActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseCategoryActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseDetailsActivity;
import com.quadenix.macademy.prelogin.samplecourse.SampleCourseViewModel;
import com.quadenix.macademy.prelogin.samplecourse.samplecourselaunch.SampleCourseLaunchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.UnpaidBilling;

/**
 * Sample courses before login: categories, a category's courses, details, share and launch. On a tall phone,
 * so that every category shows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SampleCourseTest {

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
    public void categoriesUnderLetterHeadersAndSearched() {
        Activity categories = openCategories();
        // Expected order after the header: each letter, then its category name, then that
        // category's course count. subList drops any text shown above the header.
        assertEquals(List.of("Sample courses (3)", "B", "Business", "1", "C", "Computer Skills", "2", "H", "Health", "1"),
                unmarked(categories).subList(unmarked(categories).indexOf("Sample courses (3)"), unmarked(categories).size()));

        search(categories, R.id.svSampleCategory, "health", "Sample course (1)");
        assertTrue(unmarked(categories).containsAll(List.of("Sample course (1)", "Health")));
        assertFalse(unmarked(categories).contains("Business"));

        // With no match the list is hidden and the no-data text is shown instead.
        search(categories, R.id.svSampleCategory, "zzz", "Sample courses (0)");
        assertFalse(categories.findViewById(R.id.rvSampleCategory).isShown());
        assertTrue(unmarked(categories).contains(categories.getString(R.string.no_data_found)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listErrorArrivingInTheBackgroundClosesTheRotatedScreen() {
        // A course the server cannot read makes it answer the list with an error.
        ((Map<Integer, Object>) AppTestSupport.field(AppTestSupport.field(server, "store"), "courses")).put(999, null);
        ActivityController<SampleCourseCategoryActivity> screen;
        // The server answers only once the screen has gone to the background.
        synchronized (AppTestSupport.field(server, "store")) {
            // The request starts during setup, but its answer is blocked by the held lock until
            // pause and stop have run.
            screen = Robolectric.buildActivity(SampleCourseCategoryActivity.class).setup().pause().stop();
        }
        // The view model keeps the error while the screen is stopped, which is what makes it
        // visible after the recreate.
        SampleCourseViewModel model = ViewModelProviders.of(screen.get()).get(SampleCourseViewModel.class);
        AppTestSupport.waitFor(() -> model.getShowErrMsg().getValue() != null);
        // Records how many dialogs were shown, so that get(shown) below is the first dialog shown
        // after the recreate.
        int shown = ShadowDialog.getShownDialogs().size();
        // Simulates a rotation. The view model survives it and the new screen shows the stored
        // error.
        screen.recreate();
        // Back after a rotation, the screen shows the error; its OK closes this screen.
        Dialog error = ShadowDialog.getShownDialogs().get(shown);
        assertEquals(screen.get().getString(R.string.something_went_wrong_desc), AppTestSupport.message(error));
        PaidLearner.clickPositive(error);
        assertTrue(screen.get().isFinishing());
    }

    /** On a tablet, where the details screen pages between the category's courses. */
    @Test
    @Config(qualifiers = "large")
    public void categoryCoursesSearchedThenDetailsPagedAndShared() {
        Activity categories = openCategories();
        tap(categories, "Computer Skills");
        Activity courses = AppTestSupport.follow(categories);
        assertEquals(SampleCourseActivity.class, courses.getClass());
        assertTrue(unmarked(courses).containsAll(List.of("Computer Skills", "2 courses", "Introduction to Computers", "Working with Spreadsheets")));

        search(courses, R.id.svSampleCourseList, "formulas", "1 course");
        assertTrue(unmarked(courses).containsAll(List.of("1 course", "Working with Spreadsheets")));
        assertFalse(unmarked(courses).contains("Introduction to Computers"));
        search(courses, R.id.svSampleCourseList, "zzz", "0 courses");
        assertTrue(unmarked(courses).contains("0 courses"));
        // The empty query restores both courses, so the tap below can find "Introduction to
        // Computers".
        search(courses, R.id.svSampleCourseList, "", "2 courses");

        tap(courses, "Introduction to Computers");
        Activity details = AppTestSupport.follow(courses);
        assertEquals(SampleCourseDetailsActivity.class, details.getClass());
        assertTrue(unmarked(details).containsAll(List.of("Introduction to Computers", "Computer Skills")));
        click(details, R.id.llNext);
        assertTrue(unmarked(details).contains("Working with Spreadsheets"));
        // Paging wraps: from the second of two courses, Previous goes to the first and Previous
        // again returns to the second.
        click(details, R.id.llPrevious);
        click(details, R.id.llPrevious);
        assertTrue(unmarked(details).contains("Working with Spreadsheets"));

        click(details, R.id.tvShare);
        // The share is started as a chooser; the actual send intent is inside EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Working with Spreadsheets", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Cells, formulas and simple charts.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchShowsTheCoursePageFromTheServer() {
        Activity categories = openCategories();
        tap(categories, "Health");
        Activity courses = AppTestSupport.follow(categories);
        tap(courses, "First Aid");
        Activity details = AppTestSupport.follow(courses);
        click(details, R.id.tvLaunchCourse);
        Activity launch = AppTestSupport.follow(details);
        assertEquals(SampleCourseLaunchActivity.class, launch.getClass());
        WebView web = launch.findViewById(R.id.wbCourseLaunch);
        AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The base URL points at the course's folder on the server, so relative links in the page
        // resolve there.
        assertEquals(server.baseUrl() + "courses/301/index.html", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<title>First Aid</title>"));
    }

    @Test
    public void launchWithoutLaunchPathSaysFileNotFound() {
        // Parsed from JSON that has no launch path; the extras below are the ones the details
        // screen reads.
        SampleCourse course = new Gson().fromJson(
                "{\"CourseId\": 9, \"CategoryId\": 1, \"CourseName\": \"No Page\", \"Description\": \"-\", \"RatingValue\": 3.0}", SampleCourse.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SampleCourseDetailsActivity.class)
                .putParcelableArrayListExtra("selectedCourseList", new ArrayList<>(List.of(course)))
                .putExtra("categoryName", "Computer Skills");
        Activity details = AppTestSupport.open(intent);
        click(details, R.id.tvLaunchCourse);
        // The refusal appears as an alert, and no course page is started.
        assertTrue(AppTestSupport.visibleTexts(PaidLearner.alert().getWindow().getDecorView())
                .contains(details.getString(R.string.file_not_found)));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** The pre-login screen's "access now" button, then the categories from the server. */
    private static Activity openCategories() {
        Activity start = Robolectric.buildActivity(PreLoginScreenActivity.class).setup().get();
        click(start, R.id.tvAccessNow);
        Activity categories = AppTestSupport.follow(start);
        assertEquals(SampleCourseCategoryActivity.class, categories.getClass());
        // The categories arrive from the server, so the test waits for the last one before
        // returning.
        AppTestSupport.waitFor(() -> unmarked(categories).contains("Health"));
        return categories;
    }

    /** Types a query and waits for the filter (which runs off the main thread) to show the given count. */
    private static void search(Activity activity, int id, String query, String count) {
        ((SearchView) activity.findViewById(id)).setQuery(query, false);
        AppTestSupport.waitFor(() -> unmarked(activity).contains(count));
    }

    /** Taps the list row that shows the given text. */
    private static void tap(Activity activity, String text) {
        // Only shown views are matched; the matched view is passed through clickable before it is
        // clicked.
        click(clickable(find(activity.getWindow().getDecorView(), v -> v.isShown() && shows(v, text))));
    }
}
