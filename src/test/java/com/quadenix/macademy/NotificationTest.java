/*
 * Exercises the app's notification paths under Robolectric, against a local server set up with
 * PaidLearner. It covers data messages handed to BilyakMessagingService and the screen each
 * message type opens, and the push token kept in preferences and sent to the server once a learner
 * signs in. It also covers the weekly reminder alarm set on pause and cleared on resume, and
 * MyDownloadingService's progress and finished notifications. All tests read notifications back
 * through one shadow NotificationManager; push() clears it before each message so that exactly one
 * notification is checked. The server is stopped and the process ended after each test.
 */
package com.quadenix.macademy;

import static com.quadenix.macademy.AppTestSupport.field;
import static com.quadenix.macademy.AppTestSupport.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadenix.macademy.postlogin.announcement.AnnouncementActivity;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity;
import com.quadenix.macademy.prelogin.login.LoginActivity;
import com.quadenix.macademy.utils.PreferencesManager;
import com.quadenix.macademy.utils.firebase.BilyakMessagingService;
import com.quadenix.macademy.utils.notifications.AlarmReceiver;
import com.quadenix.macademy.utils.notifications.MyDownloadingService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

/** Push messages, the device token, the weekly reminder and download notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's NotificationManager, used to read posted notifications back by
     * id or as a list.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Before
    public void setUp() {
        server = AppTestSupport.startServer(new PaidLearner());
    }

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void pushMessageOpensTheScreenItsTypeNames() {
        // Signs a learner in first; with no one signed in, the same kind of message opens
        // SplashScreenActivity instead, as the next test shows.
        PaidLearner.payAndSignIn();
        String picture = server.baseUrl() + "files/avatar/T1.png";
        // The picture URL points at the test server, and the notification must carry the title,
        // the body and a non-null EXTRA_PICTURE, then open AnnouncementActivity with the
        // announcement id and picture URL as extras.
        Notification admin = push(Map.of("type", "Admin Announcement", "title", "Exams", "body", "Exams start on Monday.",
                "adminAnnouncementId", "2", "picture", picture));
        assertEquals("Exams", admin.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Exams start on Monday.", admin.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(admin.extras.get(Notification.EXTRA_PICTURE));
        Intent announcement = target(admin, AnnouncementActivity.class);
        assertEquals("2", announcement.getStringExtra("announcementId"));
        assertEquals(picture, announcement.getStringExtra("picture"));

        // A new-course message passes categoryId through unchanged, moves courseId to the
        // selectedCourseId extra and sets isCatalog to true.
        Intent catalog = target(push(Map.of("type", "new course added by admin", "title", "New course", "body", "Try it.",
                "categoryId", "1", "courseId", "102")), CatalogCategoryActivity.class);
        assertTrue(catalog.getBooleanExtra("isCatalog", false));
        assertEquals("1", catalog.getStringExtra("categoryId"));
        assertEquals("102", catalog.getStringExtra("selectedCourseId"));

        // A teacher announcement keeps teacherId and moves teacherAnnouncementId to the
        // announcementId extra.
        Intent teachers = target(push(Map.of("type", "Teacher Announcement", "title", "Lab", "body", "Bring a coat.",
                "teacherId", "1", "teacherAnnouncementId", "3")), MyTeachersListActivity.class);
        assertEquals("1", teachers.getStringExtra("teacherId"));
        assertEquals("3", teachers.getStringExtra("announcementId"));

        // A type not handled above opens DashboardActivity, and its body is also set as the big
        // text of the expanded view.
        Notification other = push(Map.of("type", "Holiday", "title", "Holiday", "body", "The school is closed on Friday."));
        assertEquals("The school is closed on Friday.", other.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        target(other, DashboardActivity.class);
    }

    @Test
    public void pushMessageOpensTheSplashScreenWhenLoggedOut() {
        // This is the same admin message as before, but with no learner signed in, so the tap must
        // land on the splash screen.
        target(push(Map.of("type", "Admin Announcement", "title", "Exams", "body", "Soon.", "adminAnnouncementId", "2")),
                SplashScreenActivity.class);
    }

    @Test
    public void deviceTokenIsStoredAndReachesTheServerOnceALearnerIsKnown() {
        // Before sign-in the token is only saved to preferences, and the server holds no devices
        // yet.
        newToken("token-1");
        assertEquals("token-1", pref(R.string.prefs_push_token));
        assertTrue(devicesOnServer().isEmpty());

        PaidLearner.payAndSignIn();
        // Signing in sends the stored token, after which the list must hold exactly "token-1".
        AppTestSupport.waitFor(() -> devicesOnServer().contains("token-1"));
        assertEquals(Arrays.asList("token-1"), devicesOnServer());

        // The second token must replace the first on the server rather than sit beside it, and the
        // prefs_is_push_token_updated flag must be set; both are polled because the upload is
        // asynchronous.
        newToken("token-2");
        String updated = app.getString(R.string.prefs_is_push_token_updated);
        AppTestSupport.waitFor(() -> devicesOnServer().contains("token-2") && PreferencesManager.getInstance().getBooleanValue(updated));
        assertEquals(Arrays.asList("token-2"), devicesOnServer());
        assertTrue(PreferencesManager.getInstance().getBooleanValue(updated));
        assertEquals("token-2", FirebaseInstanceId.getInstance().getToken());
    }

    @Test
    public void reminderIsSetOnLeavingCancelledOnReturnAndOpensTheApp() {
        // setup() takes the login screen through resume, and at that point no alarm is scheduled
        // yet.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Pausing schedules a repeating RTC_WAKEUP alarm every seven days (7 × 86,400,000 =
        // 604,800,000 ms); its first trigger equals the stored prefs_to_date, which must fall
        // within a minute of now plus one week.
        screen.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        long weekAhead = PreferencesManager.getInstance().getLongValue(app.getString(R.string.prefs_to_date));
        assertEquals(weekAhead, alarm.getTriggerAtMs());
        assertTrue(Math.abs(weekAhead - System.currentTimeMillis() - AlarmManager.INTERVAL_DAY * 7) < 60_000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Firing the alarm and draining the main looper must post notification id 100 with the
        // reminder_message text; the last intent saved in its content PendingIntent must open the
        // splash screen.
        alarms.fireAlarm(alarm);
        AppTestSupport.idle(0);
        Notification reminder = notifications.getNotification(100);
        assertEquals(app.getString(R.string.reminder_message), reminder.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(reminder.contentIntent).getSavedIntents();
        assertEquals(SplashScreenActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());

        // Resuming must cancel the reminder and leave nothing scheduled.
        screen.resume();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void downloadShowsProgressThenOpensTheFileThroughTheFileProvider() throws Exception {
        // The body is 65,536 bytes: a PDF header followed by zeros, served by a JDK HttpServer
        // that binds port 0 so the system picks a free port.
        byte[] pdf = new byte[64 * 1024];
        byte[] head = "%PDF-1.4\n".getBytes();
        System.arraycopy(head, 0, pdf, 0, head.length);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // The full length is sent as the response length, so the client knows the total size
            // of the body.
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        files.start();
        try {
            // The service is created and the main looper drained before the setters run; the
            // notification is then read under id 101.
            MyDownloadingService service = Robolectric.buildService(MyDownloadingService.class).create().get();
            AppTestSupport.idle(0);
            service.setCourseId(101);
            service.setDocType("certificate");
            service.setFileName("Certificate_101.pdf");
            service.setDownloadLink("http://127.0.0.1:" + files.getAddress().getPort() + "/Certificate_101.pdf");
            service.downloadTask(101);

            // The download's answers queue on the main thread: the first is the progress after the first block.
            long end = System.currentTimeMillis() + 5000;
            // Polls in 20 ms steps, for up to 5 s, until the background download queues its first
            // task; running only that one task gives the first progress notification.
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            Notification progress = notifications.getNotification(101);
            assertEquals("certificate", progress.extras.getString(Notification.EXTRA_TITLE));
            int percent = progress.extras.getInt(Notification.EXTRA_PROGRESS);
            // After the first block of the 64 KiB file the percentage must be above 0 and below
            // 80, so that first update must arrive before the download ends.
            assertTrue(percent > 0 && percent < 80);

            AppTestSupport.waitFor(() -> app.getString(R.string.label_download_complete).equals(
                    notifications.getNotification(101).extras.getString(Notification.EXTRA_TEXT)));
            Notification done = notifications.getNotification(101);
            // Once finished, the title changes from the document type to the file name, and the
            // first action is labelled label_view.
            assertEquals("Certificate_101.pdf", done.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(app.getString(R.string.label_view), done.actions[0].title.toString());
            // The action's intent must open the file as application/pdf with read permission
            // granted, through a provider URI whose .101 and .certificate parts match the course
            // id and document type set above.
            Intent view = shadowOf(done.actions[0].actionIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri file = view.getData();
            assertEquals("content://com.quadenix.macademy.provider/files/.bilyak/.101/.certificate/Certificate_101.pdf",
                    file.toString());
            // Querying the provider must find the file with a SIZE equal to the 65,536 bytes
            // served, which shows the whole body was written.
            try (Cursor found = app.getContentResolver().query(file, null, null, null, null)) {
                assertTrue(found.moveToFirst());
                assertEquals(pdf.length, found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
            }
        } finally {
            // Stops the file server with no delay, whether or not an assertion failed.
            files.stop(0);
        }
    }

    /** Hands a data message to the messaging service as the device would, and returns the notification shown. */
    private Notification push(Map<String, String> data) {
        // Clearing first means the size check below counts only this message's notification.
        app.getSystemService(NotificationManager.class).cancelAll();
        BilyakMessagingService service = Robolectric.buildService(BilyakMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data, null));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Asserts that tapping the notification opens the given screen from a push, and returns the intent. */
    private static Intent target(Notification notification, Class<?> screen) {
        // Besides naming the right screen, every push tap must carry isNotification set to true.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isNotification", false));
        return intent;
    }

    /** A new push token, handed to the messaging service as the device does (off the main thread). */
    private void newToken(String token) {
        // The service is built with an ACTION_NEW_TOKEN intent and started through startCommand;
        // the token is written off the main thread, so the preference is polled.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token);
        Robolectric.buildService(BilyakMessagingService.class, intent).create().startCommand(0, 1);
        AppTestSupport.waitFor(() -> token.equals(pref(R.string.prefs_push_token)));
    }

    /** The push tokens the server holds for the seeded learner (read from the stand-in's state). */
    @SuppressWarnings("unchecked")
    private List<String> devicesOnServer() {
        // Reads learner 1's device tokens out of the server's private store by reflection, copying
        // them while holding the store's monitor.
        Object store = field(server, "store");
        Object learner = ((Map<Integer, Object>) field(store, "learners")).get(1);
        synchronized (store) {
            return new ArrayList<>((java.util.Collection<String>) field(learner, "devices"));
        }
    }
}
