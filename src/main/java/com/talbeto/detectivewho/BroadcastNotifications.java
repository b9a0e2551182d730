/*
 * Posts the Notification carried in the alarm intent's "notification" extra, under the id in
 * "notification-id". The sender must use these public key constants.
 */
package com.talbeto.detectivewho;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms set by GMessaging.scheduleNotification and posts the prebuilt notification
 * they carry under its id.
 */
public class BroadcastNotifications extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        // A missing id extra gives 0, so notifications without an id share it, and each one
        // replaces the last.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }
}
