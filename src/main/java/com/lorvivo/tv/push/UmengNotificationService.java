/*
 * Receives pushed message intents through the push service callback and reads each one's body
 * extra.
 */
package com.lorvivo.tv.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
    }
}
