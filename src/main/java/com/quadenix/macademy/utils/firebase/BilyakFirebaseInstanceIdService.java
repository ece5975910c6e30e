/*
 * Logs the new Firebase Instance ID token each time it is refreshed, and does nothing else with
 * it.
 */
package com.quadenix.macademy.utils.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class BilyakFirebaseInstanceIdService extends FirebaseInstanceIdService
{
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("BilyakToken", "Refreshed token: " + refreshedToken);
    }
}
