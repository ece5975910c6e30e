/*
 * Turns incoming Firebase push messages into system notifications and keeps the device push token
 * registered with the backend. A received message goes to sendNotification, which reads title,
 * body and type from the data payload when there is one, otherwise from the notification payload.
 * It then picks the screen to open from the login state and the type, can attach a picture
 * downloaded from a URL, ensures the notification channel exists and posts the notification. A new
 * token is stored in preferences and, if a learner is logged in, sent to the server, with a
 * preference flag recording whether that registration succeeded.
 */
package com.quadenix.macademy.utils.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;
import com.quadenix.macademy.api.AllApi;
import com.quadenix.macademy.api.interfaces.ApiCallBack;
import com.quadenix.macademy.api.models.NotificationRegistrationResponse;
import com.quadenix.macademy.postlogin.announcement.AnnouncementActivity;
import com.quadenix.macademy.postlogin.catalogcategorylist.CatalogCategoryActivity;
import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersListActivity;
import com.quadenix.macademy.utils.PreferencesManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class BilyakMessagingService extends FirebaseMessagingService {

    /**
     * Keys read from the data payload; FCM_PARAM names the entry holding an image URL.
     */
    public static final String FCM_TYPE        = "type";
    public static final String FCM_TITLE       = "title";
    public static final String FCM_BODY        = "body";
    public static final String FCM_PARAM     = "picture";
    private static final String CHANNEL_NAME   = "FCM";
    private static final String CHANNEL_DESC   = "Push Messaging";
    private String TAG = "BilyakPush";
    private int numMessages = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Both payloads are handed on; sendNotification decides which one to use.
        sendNotification(remoteMessage.getNotification(), data);
    }


    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> payload) {
        String notificationTitle = getString(R.string.app_name);
        String notificationContent;
        // Stays "default" only when the data payload is empty, which routes a logged-in user to
        // the dashboard.
        String notificationType = "default";

        Bundle extras = new Bundle();
        // The picture URL is forwarded to whichever activity is opened, whether or not the data
        // payload has other keys.
        extras.putString(FCM_PARAM, payload.get(FCM_PARAM));

        // Any data key makes the data payload win over the notification payload entirely, so a
        // missing "title" key leaves the title null rather than the app name.
        if(payload.size() > 0) {
            notificationTitle = payload.get(FCM_TITLE);
            notificationContent = payload.get(FCM_BODY);
            notificationType = payload.get(FCM_TYPE);
        } else {
            if (notification.getTitle() != null) {
                notificationTitle = notification.getTitle();
            }
            notificationContent = notification.getBody();
        }

        Intent resultIntent;
        // Type-specific screens open only for a logged-in user with a non-null type; e.g. type
        // "teacher announcement" in any case opens MyTeachersListActivity with the teacherId and
        // teacherAnnouncementId values from the payload.
        if (PreferencesManager.getInstance().getBooleanValue(getApplicationContext().getString(R.string.intent_is_login)) && notificationType != null) {
            Log.d("Type ",notificationType);
            if(notificationType.equalsIgnoreCase("Admin Announcement")) {
                resultIntent = new Intent(this, AnnouncementActivity.class);
                resultIntent.putExtra("announcementId", payload.get("adminAnnouncementId"));
            } else if(notificationType.equalsIgnoreCase("New Course Added by Admin")) {
                resultIntent = new Intent(this, CatalogCategoryActivity.class);
                resultIntent.putExtra("isCatalog", true);
                resultIntent.putExtra("categoryId", payload.get("categoryId"));
                resultIntent.putExtra("selectedCourseId", payload.get("courseId"));
            } else if(notificationType.equalsIgnoreCase("Teacher Announcement")) {
                resultIntent = new Intent(this, MyTeachersListActivity.class);
                resultIntent.putExtra("teacherId", payload.get("teacherId"));
                resultIntent.putExtra("announcementId", payload.get("teacherAnnouncementId"));
            } else {
                resultIntent = new Intent(this, DashboardActivity.class);
            }

        } else {
            // Logged-out users, or a data payload without a type, start at the splash screen
            // instead.
            resultIntent = new Intent(this, SplashScreenActivity.class);
        }
        // Every target intent gets this flag, so the opened screen can tell it was launched from a
        // notification.
        resultIntent.putExtra("isNotification", true);
        resultIntent.putExtras(extras);
        // A distinct request code per notification gives each one its own PendingIntent, so
        // tapping an older one delivers its own extras.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // build notification
        Bitmap bitmapImage = null;
        // The channel id is the app name string, the same id used when the channel is created
        // below, so notifications land in that channel on Android 8 and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationContent))
                .setContentText(notificationContent)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setWhen(System.currentTimeMillis()).setColor(getApplicationContext().getResources().getColor(R.color.colorNotification))
                .setLights(0xffff0000, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE);

        try {
            String image = payload.get(FCM_PARAM);

            // Without a picture URL the big-text style set above is kept.
            if(image != null && !"".equals(image)){
                URL url = new URL(image);
                // The image is downloaded on the calling thread before the notification is posted;
                // try-with-resources closes the stream even when decoding fails.
                try (InputStream in = url.openConnection().getInputStream()) {
                    bitmapImage = BitmapFactory.decodeStream(in);
                }
                // The summary prefers the notification payload body and falls back to the chosen
                // content text.
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmapImage)
                        .setSummaryText(notification != null ? notification.getBody() : notificationContent));
            }
        }catch(IOException e) {
            e.printStackTrace();
        }



        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Issue the notification
        mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * Stores a changed push token and, when a learner is logged in, registers it with the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {
        PreferencesManager preferencesManager =  PreferencesManager.getInstance();
        try {
            String pushToken = preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_push_token));
            // An unchanged, non-empty stored token needs no update, so nothing is written or sent.
            if (!pushToken.equalsIgnoreCase("") && pushToken.equalsIgnoreCase(token)) {
                return;
            }

            // The previous token is saved as the old one so the server request can name both the
            // old and the new device id.
            preferencesManager.setStringValue(getApplicationContext().getString(R.string.prefs_old_push_token), pushToken);
            preferencesManager.setStringValue(getApplicationContext().getString(R.string.prefs_push_token), token);
            // The flag is cleared before any request and becomes true only on a confirmed server
            // response; with no learner logged in it stays false.
            preferencesManager.setBooleanValue(getApplicationContext().getString(R.string.prefs_is_push_token_updated), false);

            // Registration is attempted only when a non-empty learner id is stored.
            if (preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_learner_id)) != null
                    && !preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_learner_id)).equalsIgnoreCase("")) {

                JSONObject jsonObject = new JSONObject();

                AllApi allApi = AllApi.getInstance();
                jsonObject.put("learnerId", preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_learner_id)));
                jsonObject.put("deviceId", preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_push_token)));
                jsonObject.put("oldDeviceId", preferencesManager.getStringValue(getApplicationContext().getString(R.string.prefs_old_push_token)));
                jsonObject.put("operation", "");

                // The request is asynchronous; the flag is set to true only when the response body
                // exists and reports no error.
                allApi.saveDeviceDetails(NotificationRegistrationResponse.class, jsonObject, new ApiCallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        NotificationRegistrationResponse response1 = (NotificationRegistrationResponse) response.body();
                        if (response1 == null || response1.getIsError()) {
                            preferencesManager.setBooleanValue(getApplicationContext().getString(R.string.prefs_is_push_token_updated), false);
                        } else {
                            preferencesManager.setBooleanValue(getApplicationContext().getString(R.string.prefs_is_push_token_updated), true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure leaves the token marked as not registered.
                        preferencesManager.setBooleanValue(getApplicationContext().getString(R.string.prefs_is_push_token_updated), false);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while reading preferences or building the JSON also leaves the token
            // marked as not registered.
            preferencesManager.setBooleanValue(getApplicationContext().getString(R.string.prefs_is_push_token_updated), false);
            e.printStackTrace();
        }
    }

}
