/*
 * Logs the message's builder id under tag "c" before letting the superclass build the notification
 * unchanged.
 */
package app.push;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class NotificationBuilderHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.d("c", "getNotification: builder_id:  " + uMessage.builder_id);
        return super.getNotification(context, uMessage);
    }
}
