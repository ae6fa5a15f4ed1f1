/*
 * The notification that brings the user back to the lock-screen feed after leaving it while
 * charging; it is taken away once a news is opened.
 */
package com.elbebex.feed.module.lock.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elbebex.feed.R;
import com.elbebex.feed.pseudo.lock.app.PseudoLockFeedActivity;

public class PseudoLockNotifier {
    private static final int NOTIFICATION_ID = 1280950;
    private static final String CHANNEL = "pseudo_lock";

    public static void showNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.pseudo_lock_notify_title), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, PseudoLockFeedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.psudo_one_news_lockscreen_default)
                .setContentTitle(context.getString(R.string.pseudo_lock_notify_title))
                .setContentIntent(pi)
                .setAutoCancel(true);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    public static void onNewsClick(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }
}
