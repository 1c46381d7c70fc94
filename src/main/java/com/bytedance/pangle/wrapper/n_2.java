/*
 * Posts a notification on behalf of another package, and turns on TLS session tickets for a
 * socket, each through one platform call.
 */
package com.bytedance.pangle.wrapper;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class n_2 {
    public static void d(NotificationManager notificationManager, String string, int n, Notification notification) {
        // With a null tag, the notification is identified by the target package and id n alone.
        notificationManager.notifyAsPackage(string, null, n, notification);
    }

    public static void f(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
