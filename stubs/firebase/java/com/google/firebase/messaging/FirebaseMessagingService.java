// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging 17.x), which no registry here serves
// (the served versions dropped FirebaseInstanceIdService): the service that receives push messages and new tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain service with no Google services behind it. A message is delivered by starting the service with
 * {@link #ACTION_MESSAGE}: extra "from" is the sender, "gcm.notification.title"/"gcm.notification.body" the
 * notification part, every other string extra a data entry. {@link #ACTION_NEW_TOKEN} with extra "token" stores the
 * token in {@link FirebaseInstanceId} and calls onNewToken. Both run off the main thread, as on a device. Tests may
 * also call onMessageReceived / onNewToken directly.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        worker.execute(() -> {
            try {
                if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    String token = intent.getStringExtra("token");
                    FirebaseInstanceId.getInstance().setToken(token);
                    onNewToken(token);
                } else {
                    onMessageReceived(toMessage(intent.getExtras()));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private static RemoteMessage toMessage(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        String from = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.equals(TITLE) && !key.equals(BODY)) {
                    if (key.equals("from")) {
                        from = (String) value;
                    } else {
                        data.put(key, (String) value);
                    }
                }
            }
        }
        RemoteMessage.Notification notification = null;
        if (extras != null && (extras.getString(TITLE) != null || extras.getString(BODY) != null)) {
            notification = new RemoteMessage.Notification(extras.getString(TITLE), extras.getString(BODY));
        }
        return new RemoteMessage(from, data, notification);
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
