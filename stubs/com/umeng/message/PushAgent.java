// Stand-in for the Umeng push SDK (com.umeng.message), which is not rebuilt here: no push channel
// is reached. It keeps the handlers the app registers and calls them when a test or the example
// hands it a message (deliverMessage) or a tapped notification (deliverClick). Registration
// answers with a device token made from the package name and an id kept in the app's private prefs.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class PushAgent {
    static final String TAG = "PushAgent";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One agent for the application (Robolectric makes a new application for each test). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        // Only logs; Umeng uses this name to find the app's resources.
        Log.i(TAG, "setResourcePackageName " + packageName);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void register(UPushRegisterCallback callback) {
        // Always answers onSuccess on the main thread with a token made on the device, never
        // onFailure, while Umeng gets the token from its push service and can report failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            String token = deviceToken();
            Log.i(TAG, "register: device token " + token);
            callback.onSuccess(token);
        });
    }

    /** Hands a received message to the registered message handler. */
    public void deliverMessage(UMessage msg) {
        messageHandler.handleMessage(context, msg);
    }

    /** Hands the message of a tapped notification to the registered click handler. */
    public void deliverClick(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }

    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            prefs.edit().putString("install_id", installId).apply();
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((context.getPackageName() + "/" + installId).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder();
            for (byte b : digest) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
