/*
 * Static helpers that look up, delete or adjust notification channels and give notification
 * builders a channel id. Most of them use a fixed channel name; only l takes the id from its
 * caller.
 */
package com.bytedance.pangle.wrapper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class g_2 {
    public static NotificationChannel c(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists.
        return notificationManager.getNotificationChannel("upush_default");
    }

    public static void k(Notification.Builder builder) {
        builder.setChannelId("HwPushChannelID");
    }

    public static void l(Notification.Builder builder, String string) {
        builder.setChannelId(string);
    }

    /**
     * The color is passed as one packed ARGB int.
     */
    public static void m(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16711936);
    }

    public static void o(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("default");
    }

    public static void q(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }
}
