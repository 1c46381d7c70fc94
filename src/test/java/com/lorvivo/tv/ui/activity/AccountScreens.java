package com.lorvivo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.tool.AppUtils;
import com.vellevo.app.cn.StandIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import util.ActivityStack;
import util.CryptoUtil;

/**
 * Shared set-up of the account screen tests: the API stand-in in this process with the app's API
 * domain pointed at it, screens opened from the intents the app starts, and a look at what the
 * server holds through its own API.
 */
abstract class AccountScreens {
    /**
     * The demo account that logIn enters; the password test later checks that a new password
     * replaced DEMO_PASSWORD.
     */
    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "123456";

    ApiServer server;

    /** The stand-in as the start command runs it, and the API domain the splash would pick from it. */
    @Before
    public void startServer() throws IOException {
        server = StandIn.start();
        AppUtils.cachedText = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper in step with the clock until the condition holds (at most 10 s). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        assertTrue("condition not reached", StandIn.loopUntil(condition, 10000));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClassName fixes the component, so an intent taken from another screen opens exactly
        // this class in the app's package.
        return Robolectric.buildActivity(screen, intent.setClassName("com.vellevo.app.cn", screen.getName())).setup().get();
    }

    /** Opens the screen the given one just started, with the intent it started it with. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Reads and removes the next recorded start; assertNotNull fails the test if nothing was
        // started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Logs the demo user in through the login screen, as the mine tab's 登录 opens it. */
    static void logIn() throws InterruptedException {
        CupPhoneLoginActivity login = open(CupPhoneLoginActivity.class, new Intent().putExtra("type", "1"));
        login.loginPhoneInput.setText(DEMO_PHONE);
        login.loginPasswordInput.setText(DEMO_PASSWORD);
        login.loginAgreeCheck.performClick();
        login.loginButton.performClick();
        // The login screen finishes itself on success, so its finishing state marks that the login
        // went through.
        runUntil(login::isFinishing);
    }

    /** A POST to the stand-in with the app's envelope and the stored token: its answer. */
    JsonObject api(String path, String... keyValues) throws IOException {
        Map<String, String> params = new HashMap<>();
        // The token that logIn stored authenticates the call; before any login it is the empty
        // default.
        params.put("user_token", (String) ActivityStack.get("", "token"));
        // Arguments alternate key and value, so ("phone", p, "password", w) gives two entries; an
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(new FormBody.Builder().add("data", CryptoUtil.encrypt(new Gson().toJson(params))).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The logged-in user as the server holds it. */
    JsonObject user() throws IOException {
        // The data field of the answer is itself encrypted; decrypting it gives JSON whose user
        // object is returned.
        String data = api("/api/user/info").get("data").getAsString();
        return JsonParser.parseString(CryptoUtil.decrypt(data)).getAsJsonObject().getAsJsonObject("user");
    }

    /** Whether the server takes this account and password. */
    boolean canLogIn(String account, String password) throws IOException {
        // Code "1" means the server accepted the account and password; any other code gives false.
        return api("/api/user/login", "phone", account, "password", password).get("code").getAsString().equals("1");
    }
}
