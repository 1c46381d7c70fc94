package com.vellevo.app.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Shared set-up of the start tests and the start command: the server stand-in on free loopback
 * ports with the app's address settings pointed at it, the launcher the manifest names, the
 * activity an activity starts, the main looper run in step with the clock, and what a user does
 * with the ads the server configures: the splash ad skipped, a reward ad watched or skipped.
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

    /**
     * Runs the splash until it starts the next screen (60 s at most), tapping the skip control of
     * its splash ad once the ad shows, as a user does.
     */
    public static boolean leaveSplash(Activity splash) throws InterruptedException {
        return loopUntil(() -> {
            View skip = findText(splash.getWindow().getDecorView(), "跳过");
            if (skip != null && skip.isShown()) {
                skip.performClick();
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        }, 60000);
    }

    /**
     * Waits for the reward ad that opens over activity (the overlay it adds last), then skips it, or
     * lets it play to its end (its clock run on), and closes it, as a user does.
     */
    public static void watchRewardAd(Activity activity, boolean toTheEnd) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertTrue("no reward ad", loopUntil(() -> content.getChildCount() > before, 10000));
        View ad = content.getChildAt(content.getChildCount() - 1);
        if (toTheEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue("the ad never ended", loopUntil(() -> findText(ad, "关闭") != null, 10000));
            findText(ad, "关闭").performClick();
        } else {
            findText(ad, "跳过").performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under view (or view itself) that shows exactly text; null when none does. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** A finger dragged down a refresh layout and let go. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 50, ys[i], 0));
        }
    }
}
