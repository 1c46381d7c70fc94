// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which is not rebuilt here:
// calls are accepted and recorded to the log. The device id is kept in the app's private prefs.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TalkingDataSDK {
    static final String TAG = "TalkingDataSDK";
    private static final Map<String, Object> GLOBAL_KV = new HashMap<>();

    private TalkingDataSDK() {
    }

    private static void record(String call, Object... args) {
        Log.i(TAG, call + Arrays.deepToString(args) + (GLOBAL_KV.isEmpty() ? "" : " " + GLOBAL_KV));
    }

    public static void init(Context context, String appId, String channelId, String custom) {
        // Only logs the arguments and sends nothing, as every call in this stub does, whereas the
        // TalkingData SDK starts collecting and reporting here.
        record("init", appId, channelId, custom);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("talkingdata", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** No advertising id is to be had on this device. */
    public static String getOAID(Context context) {
        return "";
    }

    public static void onEvent(Context context, String eventId, double eventValue, Map<String, Object> parameters) {
        record("onEvent", eventId, eventValue, parameters);
    }

    public static void onPageBegin(Context context, String pageName) {
        record("onPageBegin", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }

    public static void onRegister(String accountId, TalkingDataProfile profile, String inviteCode) {
        record("onRegister", accountId, profile, inviteCode);
    }

    public static void onLogin(String accountId, TalkingDataProfile profile) {
        record("onLogin", accountId, profile);
    }

    public static void onProfileUpdate(TalkingDataProfile profile) {
        record("onProfileUpdate", profile);
    }

    public static void onCreateRole(String roleName) {
        record("onCreateRole", roleName);
    }

    public static void onCredit(String creditType, int amount, String reason) {
        record("onCredit", creditType, amount, reason);
    }

    public static void onLevelPass(String levelName, String pathName) {
        record("onLevelPass", levelName, pathName);
    }

    public static void onAchievementUnlock(String achievementName, String pathName) {
        record("onAchievementUnlock", achievementName, pathName);
    }

    public static void onFreeFinished(String id, String label) {
        record("onFreeFinished", id, label);
    }

    public static void onTrialFinished(String id, String label) {
        record("onTrialFinished", id, label);
    }

    public static void onPreviewFinished(String id, String label) {
        record("onPreviewFinished", id, label);
    }

    public static void onGuideFinished(String id, String label) {
        record("onGuideFinished", id, label);
    }

    public static void onReservation(String id, String action, String category, int amount, String duration) {
        record("onReservation", id, action, category, amount, duration);
    }

    public static void onBooking(String id, String action, String category, int amount, String label) {
        record("onBooking", id, action, category, amount, label);
    }

    public static void onBrowse(String id, String label, long amount, int count) {
        record("onBrowse", id, label, amount, count);
    }

    public static void onViewItem(String itemId, String category, String name, int unitPrice) {
        record("onViewItem", itemId, category, name, unitPrice);
    }

    public static void onAddItemToShoppingCart(String itemId, String category, String name, int unitPrice, int amount) {
        record("onAddItemToShoppingCart", itemId, category, name, unitPrice, amount);
    }

    public static void onViewShoppingCart(TalkingDataShoppingCart shoppingCart) {
        record("onViewShoppingCart", shoppingCart);
    }

    public static void onPlaceOrder(TalkingDataOrder order, String paymentType) {
        record("onPlaceOrder", order, paymentType);
    }

    public static void onOrderPaySucc(TalkingDataOrder order, String paymentType, String extra) {
        record("onOrderPaySucc", order, paymentType, extra);
    }

    public static void onCancelOrder(TalkingDataOrder order) {
        record("onCancelOrder", order);
    }

    public static void onPay(String orderId, String goodsId, int amount, String currencyType, String paymentType, String extra, int type) {
        record("onPay", orderId, goodsId, amount, currencyType, paymentType, extra, type);
    }

    public static void onChargeBack(String orderId, String reason, String paymentType, String extra) {
        record("onChargeBack", orderId, reason, paymentType, extra);
    }

    public static void onTransaction(String transactionId, TalkingDataTransaction transaction) {
        record("onTransaction", transactionId, transaction);
    }

    public static void onSearch(TalkingDataSearch search) {
        record("onSearch", search);
    }

    public static void onShare(String target, String reward) {
        record("onShare", target, reward);
    }

    public static void onFavorite(String itemId, String category) {
        record("onFavorite", itemId, category);
    }

    public static void onRead(String id, String category, long amount, int count) {
        record("onRead", id, category, amount, count);
    }

    public static void onLearn(String id, String category, long amount, int count) {
        record("onLearn", id, category, amount, count);
    }

    public static void onPunch(String id, String label) {
        record("onPunch", id, label);
    }

    public static void onContact(String id, String tipNum) {
        record("onContact", id, tipNum);
    }

    public static void onCreateCard(String channel, String id, String label) {
        record("onCreateCard", channel, id, label);
    }

    /** A key-value pair recorded with every later call, until removed. */
    public static void setGlobalKV(String key, Object value) {
        GLOBAL_KV.put(key, value);
    }

    public static void removeGlobalKV(String key) {
        GLOBAL_KV.remove(key);
    }

    public static void setVerboseLogDisable() {
        record("setVerboseLogDisable");
    }

    public static void onReceiveDeepLink(String link) {
        record("onReceiveDeepLink", link);
    }
}
