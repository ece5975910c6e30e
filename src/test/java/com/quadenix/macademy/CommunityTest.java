/*
 * Drives the ask-a-question and announcement screens against a stub server that is started for
 * each test with a paid, signed-in learner. Tests reach each screen from the dashboard's drawer or
 * from a push notification, tap entries by their visible text and follow each started screen. They
 * poll with waitFor until the asynchronous loads show the expected rows. Results are checked three
 * ways: on screen, in the local AppDbRepository store, and on the server through direct HTTP
 * calls. setUp waits for the dashboard's recent-courses label before any test acts.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.click;
import static com.quadenix.macademy.AppTestSupport.find;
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
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.quadenix.macademy.database.AppDbRepository;
import com.quadenix.macademy.postlogin.announcement.AnnouncementActivity;
import com.quadenix.macademy.postlogin.announcement.AnnouncementDetailsActivity;
import com.quadenix.macademy.postlogin.askquestion.AskQuestionActivity;
import com.quadenix.macademy.postlogin.askquestion.QuestionDetailsActivity;
import com.quadenix.macademy.postlogin.askquestion.QuestionListActivity;
import com.quadenix.macademy.utils.firebase.BilyakMessagingService;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Ask a question (topics, questions, replies) and announcements, behind the subscription check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CommunityTest {

    /**
     * A fresh server for each test; call() builds its URLs on this server's baseUrl.
     */
    private StubServer server;
    /**
     * The signed-in dashboard that each test starts from through drawer().
     */
    private Activity dashboard;

    @Before
    public void setUp() {
        // The server has to be up before payAndSignIn sends its sign-in requests.
        server = AppTestSupport.startServer(new PaidLearner());
        dashboard = PaidLearner.payAndSignIn();
        // As a person would, let the dashboard finish loading (its requests share the app's callbacks).
        String recent = dashboard.getString(R.string.label_recent_courses);
        AppTestSupport.waitFor(() -> texts(dashboard).contains(recent));
    }

    @After
    public void tearDown() {
        // Each test created its own server in setUp, so that server is stopped here.
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void topicsStoredGroupedSearchedAndOpened() {
        // Opens the Ask a question entry from the drawer.
        Activity topics = drawer(dashboard, R.string.menu_ask_question);
        assertTrue(topics instanceof AskQuestionActivity);
        RecyclerView list = topics.findViewById(R.id.rvQuestionCategory);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Computers"));
        // All four topics the server sent are kept in the local store.
        assertEquals(4, AppDbRepository.getInstance().getTopicList().size());
        // Sticky A-Z headers over each topic and its question count.
        assertEquals(Arrays.asList("B", "Business", "1", "C", "Computers", "1", "F", "Farming", "0", "H", "Health", "0"),
                AppTestSupport.visibleTexts(list));

        // "zzz" matches no topic, so the test waits until Health has gone before checking for the
        // empty-state text.
        search(topics, R.id.svQuestionCategory, "zzz");
        AppTestSupport.waitFor(() -> !AppTestSupport.visibleTexts(list).contains("Health"));
        assertEquals(Arrays.asList("No data available"), AppTestSupport.visibleTexts(list));
        // "farm" finds Farming regardless of case, leaving only its header letter, its name and
        // its count of 0.
        search(topics, R.id.svQuestionCategory, "farm");
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Farming"));
        assertEquals(Arrays.asList("F", "Farming", "0"), AppTestSupport.visibleTexts(list));

        tap(list, "Farming");
        Activity questions = AppTestSupport.follow(topics);
        assertTrue(questions instanceof QuestionListActivity);
        // Farming has no questions, so the list screen shows its no-questions label.
        AppTestSupport.waitFor(() -> texts(questions).contains(questions.getString(R.string.label_no_questions)));
        assertTrue(texts(questions).contains("Farming"));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletTopicsCountedBesideIndexBar() {
        // Runs under the large qualifier, where the topic list is the fast-scroll list with an
        // index bar.
        Activity topics = drawer(dashboard, R.string.menu_ask_question);
        RecyclerView list = topics.findViewById(R.id.rvQuestionCategory);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Computers"));
        assertTrue(list instanceof IndexFastScrollRecyclerView);
        // The counts keep singular and plural apart: "4 categories", "1 question" but "0
        // questions".
        assertTrue(texts(topics).containsAll(Arrays.asList("4 " + topics.getString(R.string.label_categories),
                "1 " + topics.getString(R.string.label_question), "0 " + topics.getString(R.string.label_questions))));
    }

    @Test
    public void questionsListedSearchedAndAsked() throws Exception {
        String seeded = "How do I copy a file to a flash drive?";
        // openTopic returns only once the seeded question is listed.
        Activity questions = openTopic("Computers", seeded);
        RecyclerView list = questions.findViewById(R.id.rvQuestion);
        assertTrue(AppTestSupport.visibleTexts(list).contains(seeded));

        // A query that matches no question hides the seeded one.
        search(questions, R.id.svQuestionList, "nothing like this");
        AppTestSupport.waitFor(() -> !AppTestSupport.visibleTexts(list).contains(seeded));
        assertFalse(AppTestSupport.visibleTexts(list).contains(seeded));
        // "FLASH" in capitals still finds the question, so the search ignores case.
        search(questions, R.id.svQuestionList, "FLASH");
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains(seeded));
        // Clears the query so the newly asked question will show next to the seeded one.
        search(questions, R.id.svQuestionList, "");

        // An empty (blank) question is refused in the dialog and nothing is sent.
        click(questions.findViewById(R.id.llAskQuestion));
        // Tapping Ask opens a dialog, which is the latest dialog at this point.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etReplyText)).setText("   ");
        // A question made only of spaces is refused: the error goes on ilReplyText and the dialog
        // stays open.
        click(ask.findViewById(R.id.tvAddQueryOrQuestion));
        assertEquals(questions.getString(R.string.enter_valid_question),
                String.valueOf(((TextInputLayout) ask.findViewById(R.id.ilReplyText)).getError()));
        assertTrue(ask.isShowing());

        String asked = "Which keyboard shortcut copies text?";
        ((EditText) ask.findViewById(R.id.etReplyText)).setText(asked);
        click(ask.findViewById(R.id.tvAddQueryOrQuestion));
        // Posting a question closes the ask dialog and shows a success alert.
        AlertDialog done = PaidLearner.alert();
        assertEquals("Your question was posted", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        assertFalse(ask.isShowing());
        // The new question appears alongside the seeded one instead of replacing it.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains(asked));
        assertTrue(AppTestSupport.visibleTexts(list).contains(seeded));
        // The server, asked directly, now holds the question under topic 1.
        assertTrue(get("api/Bilyak/GetQuestionWithDetails?topicId=1").contains(asked));
    }

    @Test
    public void questionRepliesSteppedAndAnswered() throws Exception {
        // Another learner asked a second question in the topic.
        post("api/Bilyak/PostQuestion?learnerId=3&topicId=1&replyText=Where%20is%20the%20recycle%20bin%3F");
        // The question from learner 3 is posted on the server before the topic opens, so it
        // arrives with the first load.
        Activity questions = openTopic("Computers", "Where is the recycle bin?");
        RecyclerView list = questions.findViewById(R.id.rvQuestion);
        // Opens the seeded question, which already has a reply.
        tap(list, "How do I copy a file to a flash drive?");
        Activity details = AppTestSupport.follow(questions);
        assertTrue(details instanceof QuestionDetailsActivity);
        String reply = "Open the file manager, right-click the file, choose Copy, open the drive and choose Paste.";
        assertTrue(texts(details).containsAll(Arrays.asList("How do I copy a file to a flash drive?", reply)));

        // Next moves to the second question, which has no replies yet.
        click(details.findViewById(R.id.llNext));
        assertTrue(texts(details).containsAll(Arrays.asList("Where is the recycle bin?", details.getString(R.string.label_no_replies))));
        click(details.findViewById(R.id.llPrevious));
        assertTrue(texts(details).contains(reply));
        // Moves back to the second question so the new reply is added to it.
        click(details.findViewById(R.id.llNext));

        // The empty-state link opens the same reply dialog that the question form uses.
        click(details.findViewById(R.id.llNoDataAddReply));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String answer = "In the corner of the desktop.";
        ((EditText) dialog.findViewById(R.id.etReplyText)).setText(answer);
        click(dialog.findViewById(R.id.tvAddQueryOrQuestion));
        AlertDialog done = PaidLearner.alert();
        assertEquals("Your reply was posted", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The reply shows on the details screen right after the success alert.
        assertTrue(texts(details).containsAll(Arrays.asList("Where is the recycle bin?", answer)));
        // The server holds the reply for topic 1 as well.
        assertTrue(get("api/Bilyak/GetQuestionWithDetails?topicId=1").contains(answer));
    }

    @Test
    public void announcementsListedSearchedAndRead() {
        // Opens the Announcements entry from the drawer.
        Activity announcements = drawer(dashboard, R.string.menu_announcement);
        assertTrue(announcements instanceof AnnouncementActivity);
        RecyclerView list = announcements.findViewById(R.id.rvAnnouncement);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains("Welcome to mAcademy"));
        // The ended announcement is not sent; the running ones are stored.
        assertEquals(2, AppDbRepository.getInstance().getLocalAnnouncements().size());
        // Newest last, the description rendered from its HTML.
        assertTrue(texts(announcements).contains("2 Announcements"));
        // Each announcement shows a date, a title and a description, in date order; trimmed drops
        // the whitespace that the HTML rendering leaves behind.
        assertEquals(Arrays.asList("January 1, 2024", "Welcome to mAcademy", "New courses are added every month. Check the catalogue.",
                "March 1, 2024", "Maintenance on Sunday", "The service may be slow between 01:00 and 03:00."),
                trimmed(AppTestSupport.visibleTexts(list)));

        // Opens the first announcement, and Next and Previous then step between the two.
        tap(list, "Welcome to mAcademy");
        Activity details = AppTestSupport.follow(announcements);
        assertTrue(details instanceof AnnouncementDetailsActivity);
        assertTrue(texts(details).contains("Welcome to mAcademy"));
        click(details.findViewById(R.id.llNext));
        assertTrue(texts(details).contains("Maintenance on Sunday"));
        click(details.findViewById(R.id.llPrevious));
        assertTrue(texts(details).contains("Welcome to mAcademy"));

        // "nothing" matches neither announcement, so the count drops to 0.
        search(announcements, R.id.svAnnouncement, "nothing");
        AppTestSupport.waitFor(() -> texts(announcements).contains("0 Announcements"));
        assertFalse(AppTestSupport.visibleTexts(list).contains("Welcome to mAcademy"));
        // The list filters on the trimmed query, as the details screen does.
        search(announcements, R.id.svAnnouncement, " O");
        // The trimmed "O" is found in both titles only if case is ignored, so both entries stay
        // and the count returns to 2.
        AppTestSupport.waitFor(() -> texts(announcements).contains("2 Announcements"));
        // Reads the title of each row in order, which proves the order as well as the membership.
        assertEquals(Arrays.asList("Welcome to mAcademy", "Maintenance on Sunday"), titles(list));
        // The tapped item of the filtered list is the one shown.
        tap(list, "Maintenance on Sunday");
        Activity filtered = AppTestSupport.follow(announcements);
        // The details show the tapped entry of the filtered list.
        assertTrue(texts(filtered).contains("Maintenance on Sunday"));
    }

    @Test
    public void adminAnnouncementPushOpensIt() {
        // The push data carries the type, a title, a short body and announcement id 2.
        Map<String, String> data = new HashMap<>();
        data.put("type", "Admin Announcement");
        data.put("title", "Maintenance on Sunday");
        data.put("body", "The service may be slow.");
        data.put("adminAnnouncementId", "2");
        BilyakMessagingService service = Robolectric.buildService(BilyakMessagingService.class).create().get();
        // The service receives the message as if it came from the messaging platform.
        service.onMessageReceived(new RemoteMessage("server", data, null));
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted for the push.
        assertEquals(1, shown.size());

        // Starts what a tap on the notification would start, which is the announcements screen.
        Activity announcements = AppTestSupport.open(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        assertTrue(announcements instanceof AnnouncementActivity);
        // The announcements screen starts the details screen by itself, so the test waits for that
        // next intent.
        AppTestSupport.waitFor(() -> shadowOf(announcements).peekNextStartedActivity() != null);
        Activity details = AppTestSupport.follow(announcements);
        assertTrue(details instanceof AnnouncementDetailsActivity);
        // The details show the stored announcement's longer text, not the shorter body carried in
        // the push.
        assertTrue(trimmed(texts(details)).containsAll(Arrays.asList("Maintenance on Sunday",
                "The service may be slow between 01:00 and 03:00.")));
    }

    /** From the dashboard: Ask a question, then the named topic's questions once the given one is listed. */
    private Activity openTopic(String topic, String question) {
        // Opens the topics screen and waits for the topic's row before tapping it.
        Activity topics = drawer(dashboard, R.string.menu_ask_question);
        RecyclerView list = topics.findViewById(R.id.rvQuestionCategory);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(list).contains(topic));
        tap(list, topic);
        Activity questions = AppTestSupport.follow(topics);
        // Waits until the given question is listed, because the list loads asynchronously.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(questions.findViewById(R.id.rvQuestion)).contains(question));
        return questions;
    }

    private static List<String> titles(RecyclerView list) {
        // Only attached child rows are read, so rows scrolled out of view are not included.
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title sits in tvItemName; other texts in the row, such as dates, are
            // skipped.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvItemName)).getText().toString());
        }
        return titles;
    }

    /** Opens the drawer entry with the given label and follows to the screen it starts. */
    private static Activity drawer(Activity from, int label) {
        // Child 1 of the DrawerLayout is the sliding menu and child 0 is the screen content.
        View slider = find(from.getWindow().getDecorView(), DrawerLayout.class).getChildAt(1);
        // The label is resolved from resources so that it matches the menu text.
        tap(slider, from.getString(label));
        return AppTestSupport.follow(from);
    }

    /** What the server answers now to a GET of path. */
    private String get(String path) throws Exception {
        // The path is taken whole, relative to the server root, so callers include the api/Bilyak/
        // prefix.
        return call("GET", path);
    }

    private String post(String path) throws Exception {
        // Sends a bodyless POST; all of its parameters go in the query string.
        return call("POST", path);
    }

    private String call(String method, String path) throws Exception {
        // Opens a plain HTTP connection to the stub server, outside the app's own client.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // getInputStream throws for an HTTP error status, which fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
