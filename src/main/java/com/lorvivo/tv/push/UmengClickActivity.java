/*
 * Handles a tap on a push notification. After the parent class processes the intent, a non-empty
 * body extra is forwarded to the splash screen with tag 1, and this activity closes.
 */
package com.lorvivo.tv.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class UmengClickActivity extends UmengNotifyClickActivity {
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null)
            Log.d("UmengClickActivity", "bundle: " + bundle);

        String body = intent.getStringExtra("body");
        Log.d("UmengClickActivity", "body: " + body);
        // A null or empty body returns before finish, so the activity is left open.
        if (TextUtils.isEmpty(body))
            return;


        Intent intent2 = new Intent(UmengClickActivity.this, CupSplashActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent2.putExtra("message", body);
        intent2.putExtra("tag", 1);
        startActivity(intent2);

        finish();

    }
}
