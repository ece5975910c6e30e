package com.quadenix.macademy.utils.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;

/**
 * Receives the reminder alarm set by NotificationScheduler while the app is in the background
 * and shows the reminder, which opens the app at its splash screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && NotificationScheduler.ACTION_NOTIFICATION.equals(intent.getAction())) {
            NotificationScheduler.showNotification(context, SplashScreenActivity.class,
                    context.getString(R.string.app_name), context.getString(R.string.reminder_message));
        }
    }
}
