/*
 * Robolectric tests take a paying learner from the dashboard into the virtual classroom and check
 * what the stub server serves there. They cover the learner's teachers, all teachers with a join
 * request, a teacher's contents, announcements and queries, a failed list load, and an
 * announcement notification. Each test starts the server with a paid learner, signs in, waits for
 * the dashboard to finish loading and hands the app a bound download service; tearDown stops the
 * server and ends the process. Helpers open the classroom screens in order: my teachers, then
 * either all teachers or one teacher's workspace. get reads the server's current answer directly
 * over HTTP to confirm what the app sent.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.find;
import static com.quadenix.macademy.AppTestSupport.message;
import static com.quadenix.macademy.AppTestSupport.search;
import static com.quadenix.macademy.AppTestSupport.tap;
import static com.quadenix.macademy.AppTestSupport.texts;
import static com.quadenix.macademy.AppTestSupport.trimmed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity;
import com.quadenix.macademy.postlogin.virtualclass.TeacherDetailsActivity;
import com.quadenix.macademy.postlogin.virtualclass.TeachersListActivity;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.MyTeacherDetailsActivity;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.TeacherAnnouncementDetailsActivity;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.TeacherQueryDetailsActivity;
import com.quadenix.macademy.utils.firebase.BilyakMessagingService;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The virtual classroom (my teachers, all teachers, a teacher's workspace), behind the subscription check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TeachersTest {

    private StubServer server;
    /**
     * This is the signed-in screen that every navigation helper starts from; it is set once per
     * test in setUp.
     */
    private Activity dashboard;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(new PaidLearner());
        dashboard = PaidLearner.payAndSignIn();
        // As a person would, let the dashboard finish loading (its requests share the app's callbacks).
        String recent = dashboard.getString(R.string.label_recent_courses);
        AppTestSupport.waitFor(() -> texts(dashboard).contains(recent));
        // Robolectric binds no service by itself: the workspace binds the download service as on a device.
        MyDownloadingService service = Robolectric.buildService(MyDownloadingService.class).create().get();
        // Registers the binder of the service created here under the download service's component
        // name, so a bind call from the workspace connects to this instance.
        shadowOf(dashboard.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(dashboard, MyDownloadingService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void myTeachersListedSearchedAndOpened() {
        Activity mine = myTeachers();
        RecyclerView list = mine.findViewById(R.id.rvTeachers);
        // Only the teacher who accepted the learner; the pending one is not listed.
        assertTrue(texts(mine).containsAll(Arrays.asList("teacher (1)", "I", "Ibrahim Sani", "Science", "Kano Teachers College")));
        assertFalse(texts(mine).contains("Grace Adeyemi"));

        // A query that matches no one must empty the visible rows and bring the heading count to
        // zero; waitFor polls until the rows change, because filtering does not show at once.
        search(mine, R.id.svTeachers, "nobody");
        AppTestSupport.waitFor(() -> !AppTestSupport.visibleTexts(list).contains("Ibrahim Sani"));
        assertTrue(texts(mine).contains("Teachers (0)"));
        // An uppercase fragment of the teacher's college brings the teacher back, so the filter
        // ignores case and looks beyond the name.
        search(mine, R.id.svTeachers, "KANO");
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Ibrahim Sani"));

        tap(list, "Ibrahim Sani");
        // peek leaves the intent queued so that follow can still open it; the extra must be 1, and
        // the default 0 would mean the extra is missing.
        Intent opened = shadowOf(mine).peekNextStartedActivity();
        assertEquals(1, opened.getIntExtra("teacherId", 0));
        Activity workspace = AppTestSupport.follow(mine);
        assertTrue(workspace instanceof MyTeacherDetailsActivity);
        assertTrue(texts(workspace).containsAll(Arrays.asList("Ibrahim Sani", "Science", "Kano Teachers College", "Cells")));

        // The add-teacher row on the same screen must lead to the list of all teachers.
        click(mine.findViewById(R.id.llAddTeacher));
        assertTrue(AppTestSupport.follow(mine) instanceof TeachersListActivity);
    }

    @Test
    public void allTeachersSearchedAndRequestSent() throws Exception {
        Activity all = allTeachers();
        RecyclerView list = all.findViewById(R.id.rvTeachers);
        // After the list loads, the local database must hold the two teachers that have content.
        assertEquals(2, AppDbRepository.getInstance().getLocalTeachersWithContent().size());
        assertTrue(AppTestSupport.visibleTexts(list).containsAll(Arrays.asList("G", "Grace Adeyemi", "Y", "Yusuf Garba")));
        // Searching by subject leaves one teacher, and the heading then reads "teacher (1)".
        search(all, R.id.svTeachers, "languages");
        AppTestSupport.waitFor(() -> !AppTestSupport.visibleTexts(list).contains("Grace Adeyemi"));
        assertTrue(texts(all).contains("teacher (1)"));

        tap(list, "Yusuf Garba");
        Activity details = AppTestSupport.follow(all);
        assertTrue(details instanceof TeacherDetailsActivity);
        assertTrue(texts(details).containsAll(Arrays.asList("Yusuf Garba", "Languages", "Greetings", "1 content")));
        // Sending the request must replace the send button with the pending badge.
        click(details.findViewById(R.id.tvSendRequest));
        AppTestSupport.waitFor(() -> details.findViewById(R.id.tvRequestStatus).isShown());
        assertFalse(details.findViewById(R.id.tvSendRequest).isShown());
        // The server must now list teacher 3 with a pending status, which shows the request
        // reached it and was not only shown locally.
        assertTrue(get("api/Bilyak/GetAllTeachersWithContents?learnerId=1").contains("\"TeacherId\":3,"));
        assertTrue(get("api/Bilyak/GetAllTeachersWithContents?learnerId=1").matches("(?s).*Garba.*Request Pending.*"));

        // "My teachers", then "Add a teacher" again: the teacher now shows as requested.
        AlertDialog added = (AlertDialog) ShadowDialog.getLatestDialog();
        click(added.findViewById(R.id.llMyTeachers));
        Activity mine = AppTestSupport.follow(details);
        assertTrue(mine instanceof MyTeachersListActivity);
        click(mine.findViewById(R.id.llAddTeacher));
        Activity again = AppTestSupport.follow(mine);
        RecyclerView newList = again.findViewById(R.id.rvTeachers);
        // The rebuilt list must show two pending badges: the one pending from the start and the
        // one just requested. The test waits because the rows bind only after the fresh load.
        AppTestSupport.waitFor(() -> requestPending(newList) == 2);
        assertEquals(2, requestPending(newList));
    }

    @Test
    public void workspaceContentsDownloaded() {
        Activity workspace = workspace();
        RecyclerView contents = workspace.findViewById(R.id.rvContents);
        assertTrue(AppTestSupport.visibleTexts(contents).containsAll(Arrays.asList("Cells", "Photosynthesis")));

        tap(contents, "Cells");
        // A single tap downloads one file into a hidden folder under app files; each check waits
        // until the file exists and then requires it to be non-empty.
        File one = new File(workspace.getFilesDir(), ".bilyak/.pdf/cells.pdf");
        AppTestSupport.waitFor(one::exists);
        assertTrue(one.length() > 0);
        click(workspace.findViewById(R.id.llDownloadAll));
        // The download-all row writes one zip for the teacher with id 1, under that teacher's
        // content folder.
        File all = new File(workspace.getFilesDir(), ".bilyak/.1/.Teacher Contents/teacher_1_contents.zip");
        AppTestSupport.waitFor(all::exists);
        assertTrue(all.length() > 0);
    }

    @Test
    public void workspaceAnnouncementsRead() {
        Activity workspace = workspace();
        // Tab 1 holds the announcements; selectTab idles one second so the pager can switch and
        // the list can load.
        selectTab(workspace, 1);
        RecyclerView list = workspace.findViewById(R.id.rvAnnouncement);
        assertTrue(AppTestSupport.visibleTexts(list).containsAll(Arrays.asList("Test next week", "Lab visit")));

        tap(list, "Lab visit");
        Activity details = AppTestSupport.follow(workspace);
        assertTrue(details instanceof TeacherAnnouncementDetailsActivity);
        assertTrue(trimmed(texts(details)).containsAll(Arrays.asList("Lab visit", "We visit the school lab on Thursday.")));
        // Next moves from the opened announcement to the other one, and Previous moves back, so
        // the two are neighbours in the screen's order.
        click(details.findViewById(R.id.llNext));
        assertTrue(texts(details).contains("Test next week"));
        click(details.findViewById(R.id.llPrevious));
        assertTrue(texts(details).contains("Lab visit"));
    }

    @Test
    public void workspaceQueriesAskedAndAnswered() throws Exception {
        Activity workspace = workspace();
        // Tab 2 holds the queries, listed by title and text.
        selectTab(workspace, 2);
        RecyclerView list = workspace.findViewById(R.id.rvQueries);
        assertTrue(AppTestSupport.visibleTexts(list).containsAll(Arrays.asList("Homework 2", "Is the second exercise due on Friday?")));

        // Title and text are both required: without a title nothing is sent.
        click(workspace.findViewById(R.id.llAskQuery));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etQueryDesc)).setText("Which pages should we read?");
        click(ask.findViewById(R.id.tvAddQueryOrQuestion));
        // The missing title is reported on the title field's input layout, and the server's data
        // must not yet contain the query text.
        assertEquals(workspace.getString(R.string.error_for_query_title),
                String.valueOf(((TextInputLayout) ask.findViewById(R.id.ilQueryTitle)).getError()));
        assertFalse(get("api/Bilyak/GetActiveTeachers?learnerId=1").contains("Which pages"));

        ((EditText) ask.findViewById(R.id.etQueryTitle)).setText("Reading");
        click(ask.findViewById(R.id.tvAddQueryOrQuestion));
        // With both fields filled, a confirmation alert shows, the dialog closes, and the new
        // query appears both in the list and in the server's answer.
        assertEquals("Your query was sent to the teacher", message(PaidLearner.alert()));
        assertFalse(ask.isShowing());
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Reading"));
        assertTrue(get("api/Bilyak/GetActiveTeachers?learnerId=1").contains("Which pages should we read?"));

        tap(list, "Homework 2");
        Activity query = AppTestSupport.follow(workspace);
        assertTrue(query instanceof TeacherQueryDetailsActivity);
        String answer = "Yes, bring it to class on Friday.";
        // The teacher's answer loads after the screen opens, so the test waits for it before
        // checking the other texts.
        AppTestSupport.waitFor(() -> texts(query).contains(answer));
        assertTrue(texts(query).containsAll(Arrays.asList("Homework 2", "Is the second exercise due on Friday?", "Ibrahim Sani")));

        click(query.findViewById(R.id.llAddReply));
        AlertDialog reply = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etReplyText)).setText("Thank you, I will.");
        click(reply.findViewById(R.id.tvAddQueryOrQuestion));
        // The reply gets its own confirmation and must show beside the teacher's answer once
        // reloaded.
        assertEquals("Your reply was sent", message(PaidLearner.alert()));
        AppTestSupport.waitFor(() -> texts(query).contains("Thank you, I will."));
        assertTrue(texts(query).containsAll(Arrays.asList(answer, "Thank you, I will.")));
    }

    @Test
    public void teacherListFailsOnAServerError() {
        Activity mine = myTeachers();
        // The server no longer knows the stored learner, so it answers the list with an error.
        PreferencesManager.getInstance().setStringValue(mine.getString(R.string.prefs_learner_id), "999");
        click(mine.findViewById(R.id.llAddTeacher));
        Activity all = AppTestSupport.follow(mine);
        assertTrue(all instanceof TeachersListActivity);
        // The all-teachers screen must report the server error e2 in an alert and show the empty
        // label instead of any rows.
        assertEquals(all.getString(R.string.e2), message(PaidLearner.alert()));
        assertTrue(texts(all).contains(all.getString(R.string.label_no_teachers)));
        assertFalse(texts(all).contains("Yusuf Garba"));
        PaidLearner.clickPositive(PaidLearner.alert());
        // My teachers says so too, rather than showing an empty list.
        Activity mineAgain = AppTestSupport.open(new Intent(dashboard, MyTeachersListActivity.class));
        assertEquals(mineAgain.getString(R.string.something_went_wrong_desc), message(PaidLearner.alert()));
    }

    @Test
    public void teacherAnnouncementPushOpensIt() {
        // The data fields describe a teacher announcement push for teacher 1 and announcement 3;
        // passing it straight to onMessageReceived posts a notification without any real push
        // delivery.
        Map<String, String> data = new HashMap<>();
        data.put("type", "Teacher Announcement");
        data.put("title", "Lab visit");
        data.put("body", "We visit the school lab on Thursday.");
        data.put("teacherId", "1");
        data.put("teacherAnnouncementId", "3");
        Robolectric.buildService(BilyakMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("server", data, null));
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();

        // The first notification's content intent opens my teachers, which must itself go on to
        // the announcement; the wait covers the list load that comes first.
        Activity mine = AppTestSupport.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(mine instanceof MyTeachersListActivity);
        AppTestSupport.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Activity details = AppTestSupport.follow(mine);
        assertTrue(details instanceof TeacherAnnouncementDetailsActivity);
        assertTrue(texts(details).contains("Lab visit"));
    }

    /** Drawer "Virtual classroom": the learner's teachers once loaded. */
    private Activity myTeachers() {
        // Child 1 of the DrawerLayout is taken as the slide-out menu, since a drawer's first child
        // is its main content.
        View slider = find(dashboard.getWindow().getDecorView(), DrawerLayout.class).getChildAt(1);
        tap(slider, dashboard.getString(R.string.menu_vcs));
        Activity mine = AppTestSupport.follow(dashboard);
        assertTrue(mine instanceof MyTeachersListActivity);
        // Returns only once a teacher name shows, so callers always get a loaded list.
        AppTestSupport.waitFor(() -> texts(mine).contains("Ibrahim Sani"));
        return mine;
    }

    /** My teachers, then "Add a teacher": all other teachers once loaded. */
    private Activity allTeachers() {
        Activity mine = myTeachers();
        click(mine.findViewById(R.id.llAddTeacher));
        Activity all = AppTestSupport.follow(mine);
        // Waits for a teacher who is not yet the learner's, which shows the full list has loaded.
        AppTestSupport.waitFor(() -> texts(all).contains("Yusuf Garba"));
        return all;
    }

    /** My teachers, then the one teacher: the workspace. */
    private Activity workspace() {
        Activity mine = myTeachers();
        tap(mine.findViewById(R.id.rvTeachers), "Ibrahim Sani");
        Activity workspace = AppTestSupport.follow(mine);
        // Runs the work the workspace posted on opening before tests read its tabs and lists.
        AppTestSupport.idle(0);
        return workspace;
    }

    private static void selectTab(Activity workspace, int position) {
        ((TabLayout) workspace.findViewById(R.id.tabsMyTeacherDetails)).getTabAt(position).select();
        AppTestSupport.idle(1000);
    }

    /** How many teachers of the list show the "request pending" badge. */
    private static int requestPending(RecyclerView list) {
        int pending = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View badge = list.getChildAt(i).findViewById(R.id.tvRequestStatus);
            // A row counts only if its badge exists and is shown; only rows currently laid out are
            // seen, so the count depends on what fits on the screen, and the h800dp config gives
            // room for them.
            pending += badge != null && badge.isShown() ? 1 : 0;
        }
        return pending;
    }

    /** What the server answers now to a GET of path. */
    private String get(String path) throws Exception {
        // Opens a plain connection to the stub server, bypassing the app, and decodes the whole
        // body as UTF-8; try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
