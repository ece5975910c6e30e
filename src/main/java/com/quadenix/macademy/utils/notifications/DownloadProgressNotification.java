/*
 * Builds and updates one status-bar notification that tracks a single file download, keyed by the
 * id given to the constructor. The constructor prepares the builder and the notification manager,
 * and on Android 8 and later it also creates a low-importance channel. After that,
 * showProgressNotification, onProgressChanged and then onDownloadComplete or onDownloadFailed all
 * reuse that one builder and post under the same id, so each post replaces the last. On
 * completion, the value passed as contentDescription picks the tap action: a viewer for PDF, Word,
 * PowerPoint, audio or zip files, or a return to the splash screen for a course.
 */
package com.quadenix.macademy.utils.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.quadenix.macademy.R;
import com.quadenix.macademy.SplashScreenActivity;

import java.io.File;

public class DownloadProgressNotification {


    /**
     * Id that every post passes to NotificationManager.notify, and also the request code of the
     * PendingIntents built on completion. Two instances with the same id overwrite each other's
     * notification and, through FLAG_UPDATE_CURRENT, each other's tap intents.
     */
    private int notificationId = 0;
    private int notificationColor = 0;
    private Context downloadContext;
    /**
     * Shown as the title while downloading and matched, ignoring case, against kind names in
     * onDownloadComplete. MyDownloadingService passes the file name for PDFs and the document type
     * for everything else.
     */
    private String contentDescription = "Files";
    private NotificationCompat.Builder mBuilder;
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    /**
     * Shared by every instance, so all downloads land in the one channel that
     * getNotificationManager creates.
     */
    private String channelId = "Default";


    /**
     * getNotificationManager() replaces mBuilder, so the builder assigned first is discarded.
     */
    DownloadProgressNotification(Context context, String contentDescription, int notificationId) {
        this.downloadContext = context;
        this.notificationId = notificationId;
        this.contentDescription = contentDescription;
        this.notificationColor = downloadContext.getResources().getColor(R.color.colorNotification);
        this.mBuilder = getBuilder();
        this.notificationManager = getNotificationManager();
    }

    /**
     * Returns a new builder on each call, preset with the title, the in-progress text and the
     * color. From Android 8 the builder is tied to channelId. The older branch uses the
     * channel-less constructor and also starts an empty 0-of-100 bar, which the newer branch
     * leaves to showProgressNotification.
     */
    private NotificationCompat.Builder getBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(downloadContext, channelId)
                    .setContentTitle(contentDescription)
                    .setContentText(downloadContext.getString(R.string.label_download_progress))
                    .setColorized(true)
                    .setColor(notificationColor)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{0})
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setAutoCancel(true);
        } else {
            return new NotificationCompat.Builder(downloadContext)
                    .setContentTitle(contentDescription)
                    .setContentText(downloadContext.getString(R.string.label_download_progress))
                    .setColor(notificationColor)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setColorized(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setVibrate(new long[]{0})
                    .setProgress(100, 0, false);
        }
    }

    /**
     * Fetches the system NotificationManager and, from Android 8, registers the channel the
     * builder posts into, since a notification sent to a channel that doesn't exist isn't shown.
     * The channel is low importance with its sound and vibration pattern cleared, so progress
     * updates arrive quietly; on those versions the channel's settings, not the builder's
     * defaults, decide the sound.
     */
    private NotificationManager getNotificationManager() {
        this.notificationManager = (NotificationManager) downloadContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = getBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(channelId);
            channel = new NotificationChannel(channelId, "DownloadProgress", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Show content download progress.");
            channel.setShowBadge(true);
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        return notificationManager;
    }

    /**
     * Posts an empty 0-of-100 bar under notificationId; a later progress or completion post with
     * the same id replaces it.
     */
    public void showProgressNotification(){
        mBuilder.setColor(notificationColor)
                .setProgress(100,0,false);
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Turns a byte count into a whole percentage and posts it. Multiplying by 100L widens the
     * value to long before dividing, so large byte counts don't overflow int: 512 of 1024 bytes
     * gives 51200 / 1024 = 50. max must be above zero, because a zero divisor makes the long
     * division throw ArithmeticException.
     */
    void onProgressChanged(int current, long max) {

        int progress = (int) ((current * 100L) / max);
        // Only percentages under 80 are posted. At 900 of 1000 bytes the value 90 is skipped, and
        // the bar keeps its last lower value until onDownloadComplete sets it to 100.
        if (progress < 80) {
            mBuilder.setColor(notificationColor)
                    .setProgress(100,progress,false);
            Notification n = mBuilder.build();
            // Sets the auto-cancel flag on the built notification as well, so tapping the posted
            // item dismisses it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
             notificationManager.notify(notificationId,n);
        }
    }

    /**
     * Switches the notification to its finished state and, depending on contentDescription,
     * attaches a tap action for the saved file at path. The title becomes the last path segment:
     * "/files/.bilyak/.pdf/notes.pdf" gives "notes.pdf". An empty path gives an empty title,
     * because lastIndexOf returns -1 and substring(0) returns the whole empty string.
     */
    void onDownloadComplete(String path) {
        String title = path.substring(path.lastIndexOf("/") + 1);
       // A certificate, or any description ending in ".pdf", takes the PDF branch at the end.
       // Every other description is matched against the kind names below, and one that matches
       // none gets no action, only the completed text and a full bar.
       if(!contentDescription.equalsIgnoreCase("certificate") && !contentDescription.endsWith(".pdf")) {
            if(contentDescription.equalsIgnoreCase("word") || contentDescription.equalsIgnoreCase("doc") || contentDescription.equalsIgnoreCase("docx")) {
                Intent intentViewCertificate = new Intent(Intent.ACTION_VIEW);
                intentViewCertificate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentViewCertificate.setType("application/msword");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentViewCertificate.setDataAndType(FileProvider.getUriForFile(downloadContext, "com.quadenix.macademy.provider", new File(path)), "application/msword");
                    intentViewCertificate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intentViewCertificate.setDataAndType(Uri.fromFile(new File(path)), "application/msword");
                }
                // Using notificationId as the request code gives each download its own
                // PendingIntent. FLAG_UPDATE_CURRENT refreshes the data of an existing one that
                // has the same code and intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(downloadContext, notificationId, intentViewCertificate, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_notification, downloadContext.getString(R.string.label_view), pendingIntent));
            }else if(contentDescription.equalsIgnoreCase("audio")) {
                Intent intentViewCertificate = new Intent(Intent.ACTION_VIEW);
                intentViewCertificate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentViewCertificate.setType("audio/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentViewCertificate.setDataAndType(FileProvider.getUriForFile(downloadContext, "com.quadenix.macademy.provider", new File(path)), "audio/*");
                    intentViewCertificate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intentViewCertificate.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(downloadContext, notificationId, intentViewCertificate, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_notification, downloadContext.getString(R.string.label_play), pendingIntent));

            }else if(contentDescription.toLowerCase().equalsIgnoreCase("teacher contents")) {
                // For teacher contents the title stays the description rather than the file name,
                // and the subtext says an extractor is needed to open the zip.
                title = contentDescription;
                mBuilder.setSubText("Requires zip extractor.");
                Intent intentViewCertificate = new Intent(Intent.ACTION_VIEW);
                intentViewCertificate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentViewCertificate.setType("application/zip");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentViewCertificate.setDataAndType(FileProvider.getUriForFile(downloadContext, "com.quadenix.macademy.provider", new File(path)), "application/zip");
                    intentViewCertificate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intentViewCertificate.setDataAndType(Uri.fromFile(new File(path)), "application/zip");
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(downloadContext, notificationId, intentViewCertificate, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_notification, downloadContext.getString(R.string.label_open), pendingIntent));

            } else if(contentDescription.equalsIgnoreCase("ppt") || contentDescription.equalsIgnoreCase("pptx")) {
                Intent intentViewCertificate = new Intent(Intent.ACTION_VIEW);
                intentViewCertificate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentViewCertificate.setType("application/vnd.ms-powerpoint");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentViewCertificate.setDataAndType(FileProvider.getUriForFile(downloadContext, "com.quadenix.macademy.provider", new File(path)), "application/vnd.ms-powerpoint");
                    intentViewCertificate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intentViewCertificate.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.ms-powerpoint");
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(downloadContext, notificationId, intentViewCertificate, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_notification, downloadContext.getString(R.string.label_view), pendingIntent));

            }else if(contentDescription.equalsIgnoreCase("course")) {
                Intent intent = new Intent(downloadContext, SplashScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent intent1 = PendingIntent.getActivity(downloadContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(intent1);

            }
        }else{
            Intent intentViewCertificate = new Intent(Intent.ACTION_VIEW);
            intentViewCertificate.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intentViewCertificate.setType("application/pdf");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intentViewCertificate.setDataAndType(FileProvider.getUriForFile(downloadContext, "com.quadenix.macademy.provider", new File(path)), "application/pdf");
                intentViewCertificate.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intentViewCertificate.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(downloadContext, notificationId, intentViewCertificate, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_notification, downloadContext.getString(R.string.label_view), pendingIntent));
        }


        // The bar is set full at 100 of 100 to show completion. mBuilder keeps any action added
        // above, and this post replaces the progress notification under the same id.
        mBuilder.setContentTitle(title)
                .setAutoCancel(true)
                 .setColor(notificationColor)
                .setProgress(100,100,false)
                .setContentText(downloadContext.getString(R.string.label_download_complete));
        Notification n = mBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId,n);
    }

    /**
     * Posts the failed state with the description as title and a full bar. errorMessage is
     * appended directly after the failure label with nothing between them.
     */
    void onDownloadFailed(String errorMessage) {

        mBuilder.setContentTitle(contentDescription)
                .setAutoCancel(true)
                 .setColor(notificationColor)
                .setProgress(100,100,false)
                .setContentText(downloadContext.getString(R.string.label_download_failed)+errorMessage);
        Notification n = mBuilder.build();
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId,n);
    }
}
