/*
 * Logs each push message's custom payload, id, title and text, joined without separators under tag
 * "c". It logs before a notification is built and after a message is handled; the superclass does
 * the actual work.
 */
package app.push;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public final class CustomMessageHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.d("c",  uMessage.custom + uMessage.msg_id + uMessage.title + uMessage.text);
        return super.getNotification(context, uMessage);
    }

    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        super.handleMessage(context, uMessage);
        Log.d("c",  uMessage.custom + uMessage.msg_id + uMessage.title + uMessage.text);
    }

}
