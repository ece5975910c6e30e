// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid 17.x), which no registry here serves with
// FirebaseInstanceIdService: the service told that the push token changed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain service: each start calls onTokenRefresh (read the token from {@link FirebaseInstanceId}), then stops.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
