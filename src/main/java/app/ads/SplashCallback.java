/*
 * One class serves as the interstitial download listener, an effect factory, an error listener and
 * two helpers, and each role reads the single owner field as a different type. Download callbacks
 * only log, except that the first active download marks a FullScreenAdHolder owner. An ad error
 * sends a CupSplashActivity owner home, and create lazily stores a DefaultEffect in owner.
 * queryDeviceId reads from a Context owner, and putEntry writes into a HashMap owner. An instance
 * must therefore get an owner matching the methods it serves, or the casts throw.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lorvivo.tv.ui.activity.CupSplashActivity;

import app.ads2.AdErrorListener;
import app.effect.DefaultEffect;
import app.effect.Effect;
import app.effect.EffectFactory;
import app.effect.NoEffect;
import app.registry.ClassNameKey;
import app.source.LoadSource;

import java.util.HashMap;

public final class SplashCallback implements TTAppDownloadListener, EffectFactory, AdErrorListener {
    public SplashCallback() {
    }

    public SplashCallback(Object owner) {
        this.owner = owner;
    }

    /**
     * The int argument is ignored, and owner stays null until it is assigned.
     */
    public SplashCallback(int i) {
    }

    @Override
    public void onIdle() {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-点击开始下载");
    }

    @Override
    public void onDownloadActive(long j, long j2, String str, String str2) {
        final FullScreenAdHolder fullScreenAdHolder = (FullScreenAdHolder) owner;
        // The hint is logged only once per holder, because nothing in this class clears the flag.
        if (!fullScreenAdHolder.downloadHintShown) {
            fullScreenAdHolder.downloadHintShown = true;
            Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-下载中，点击暂停");
        }
    }

    @Override
    public void onDownloadPaused(long j, long j2, String str, String str2) {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-下载暂停，点击继续");

    }

    @Override
    public void onDownloadFailed(long j, long j2, String str, String str2) {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-下载失败，点击重新下载");

    }

    @Override
    public void onDownloadFinished(long j, String str, String str2) {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-点击安装");

    }

    @Override
    public void onInstalled(String str, String str2) {
        Log.e("CsjAdInteractionFullVid", "穿山甲-插屏广告-安装完成，点击图片打开");

    }


    @Override
    public void onAdError() {
        // owner must be the CupSplashActivity here; any ad error ends the splash by going to the
        // home screen.
        int i = CupSplashActivity.ZERO;
        ((CupSplashActivity) this.owner).goToHome();
    }

    @Override
    public Effect create(LoadSource source) {
        // Memory-cache hits get no effect; every other source shares one DefaultEffect, created on
        // first use and kept in owner.
        if (source == LoadSource.MEMORY_CACHE) {
            return NoEffect.INSTANCE;
        }
        // The cast runs before the null test, so a non-null owner of another type throws
        // ClassCastException instead of being replaced.
        if (((DefaultEffect) owner) == null) {
            owner = new DefaultEffect();
        }
        return (DefaultEffect) owner;
    }


    // 按用途保存不同类型的对象
    public Object owner;

    @Override
    public void onNegative() {

    }

    @Override
    public void onPositive() {

    }


    // 从 vivo 标识提供者查询对应类型的设备标识
    public String queryDeviceId(int i, String str) {
        Uri uri;
        Cursor cursor = null;
        String value = null;
        // The type from 0 to 5 selects the URI, and types 1, 2 and 4 append str; for example, i=1
        // with str "abc" queries a URI ending in VAID_abc. Any other type returns null without a
        // query.
        if (i == 0) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        } else if (i == 1) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + str);
        } else if (i == 2) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + str);
        } else if (i == 3) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
        } else if (i == 4) {
            uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + str);
        } else if (i == 5) {
            uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
        } else {
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        try {
            // owner must be a Context; a null cursor, an empty result or any exception all leave
            // value null.
            cursor = ((Context) owner).getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Only the value column of the first row is read.
                    value = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception e) {
            Log.e("VMS_SDK_DB", "return cursor is error");
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public void putEntry(Class cls, String str, Class cls2) {
        // The name is lowercased before building the key, so registering "Foo" and "foo" gives
        // keys with the same name; a null str throws here.
        ClassNameKey key = new ClassNameKey(cls, str.toLowerCase());
        ((HashMap) owner).put(key, cls2);
    }
}
