/*
 * Schedules, cancels and shows the app's reminder notification. setReminder enables the receiver
 * class and sets a repeating inexact alarm that broadcasts to it, while cancelReminder disables
 * that receiver and cancels the alarm. Both build the PendingIntent from the same class, action
 * and request code, so they refer to one alarm. showNotification posts under a fixed id, so a new
 * reminder replaces the previous one.
 */
package com.quadenix.macademy.utils.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.quadenix.macademy.R;

import java.util.Calendar;

public class NotificationScheduler {

    public static final String TAG = "NotificationScheduler";
    public static final String ACTION_NOTIFICATION = "Notification";
    /**
     * Repeat period of the alarm, seven days. It is read each time setReminder runs, so a change
     * affects only alarms set afterwards.
     */
    public static long reminderInterval = AlarmManager.INTERVAL_DAY * 7;
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    public static final int SNOOZE_REMINDER_REQUEST_CODE = 101;
    private static long snoozeInterval = AlarmManager.INTERVAL_HOUR;

    private static final String CHANNEL_NAME = "LocalNotification";
    private static final String CHANNEL_DESC = "LocalReminder";


    /**
     * Starts from the given epoch-millisecond time. A time that has already passed moves forward
     * one day, once: yesterday at 9:00 becomes today at 9:00, while a time two days back stays in
     * the past.
     */
    public static void setReminder(Context context, Class<?> cls, long jsonNotificationDate) {
        Calendar alarmTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        alarmTime.setTimeInMillis(jsonNotificationDate);
        //try to cancel any running notification
        cancelReminder(context, cls);

        if (alarmTime.before(currentTime)) {
            alarmTime.add(Calendar.DATE, 1);
        }


        // Enabling has to come after cancelReminder, which disables this same receiver; in the
        // other order the receiver would stay disabled.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);
        alarmIntent.setAction(ACTION_NOTIFICATION);
        // FLAG_UPDATE_CURRENT reuses any PendingIntent with this request code and an equal intent,
        // so setting a reminder again replaces the earlier alarm instead of adding another.
        PendingIntent pending = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(),
                reminderInterval, pending);
    }

    public static void cancelReminder(Context context, Class<?> cls) {
        // Disable a receiver
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, cls);
        alarmIntent.setAction(ACTION_NOTIFICATION);
        PendingIntent pending = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Works whether or not an alarm exists, because getBroadcast with FLAG_UPDATE_CURRENT
        // creates the PendingIntent when needed. Cancelling the PendingIntent as well makes it
        // unusable for any later send.
        alarm.cancel(pending);
        pending.cancel();
    }

    /**
     * Tapping opens cls on top of its declared parent activities, which TaskStackBuilder builds
     * from the manifest's parent metadata. The channel id is the app name string.
     */
    public static void showNotification(Context context, Class<?> cls, String title, String itemContent) {

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.setAction(ACTION_NOTIFICATION);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(notificationIntent);
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(DAILY_REMINDER_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(itemContent))
                .setContentText(itemContent)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_notification)
                .setWhen(System.currentTimeMillis())
                .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(DAILY_REMINDER_REQUEST_CODE, builder.build());


        // From Android 8 the channel named by the app name is created here with its own lights and
        // vibration pattern, which on those versions take the place of the builder's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = CHANNEL_NAME;// The user-visible name of the channel.
            String description = CHANNEL_DESC;// The user-visible description of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.app_name), name, importance);

            mChannel.setDescription(description);
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(mChannel);

        }
        // Posted again once the channel exists; the same id means this replaces the first post
        // instead of adding a second.
        notificationManager.notify(DAILY_REMINDER_REQUEST_CODE, builder.build());
    }


}
