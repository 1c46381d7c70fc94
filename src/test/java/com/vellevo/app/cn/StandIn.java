package com.vellevo.app.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Shared set-up of the start tests and the start command: the server stand-in on free loopback
 * ports with the app's address settings pointed at it, the launcher the manifest names, the
 * activity an activity starts, and the main looper run in step with the clock.
 */
public final class StandIn {

    public static ApiServer start() throws IOException {
        ApiServer server = ApiServer.start();
        System.setProperty("app.dns.system", "127.0.0.1");
        System.setProperty("app.dns.public", "127.0.0.1");
        System.setProperty("app.dns.114", "127.0.0.1");
        System.setProperty("app.dns.port", String.valueOf(server.dnsPort()));
        System.setProperty("app.doh.resolve", server.baseUrl() + "/resolve?name=dns.api-host.example&type=TXT");
        System.setProperty("app.doh.url", server.baseUrl() + "/dns-query");
        return server;
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = ApplicationProvider.getApplicationContext();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The activity that from started last, opened from its intent; null when it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Context context = ApplicationProvider.getApplicationContext();
        String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper, its clock kept in step with real time, until done holds or timeoutMs passes. */
    public static boolean loopUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
