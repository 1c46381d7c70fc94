/*
 * Static helpers for view timing, pixel and screen measurement, avatar and shape selection, number
 * and ASCII string conversion, device type checks and sending message statistics to a separate
 * service package. Instances act as permission interceptor and params provider.
 * requestWithCallback starts a PermissionRequester request with this object as interceptor, and
 * the two permission callbacks forward their outcome to the caller's callback.
 */
package app.widget;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.heytap.msp.push.mode.MessageStat;
import com.vellevo.app.cn.R;

import app.lifecycle.ScreenPresenter;
import app.tool.AppUtils;
import app.threading.PackageChecker;
import v4.McsConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import shapeitem.ShapeItemG;
import shapeitem.ShapeItemI;
import shapeitem.ShapeItemJ;

public class WidgetUtils implements ScreenPresenter, permission.PermissionInterceptor, provider.ParamsProvider {
    public static boolean initialized;
    public static boolean supported;

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; the b_2 task, built with this view and 5, runs 500 ms later on that thread.
     */
    public static void disableClicksBriefly(View view) {
        view.setClickable(false);
        new Handler().postDelayed(new com.lxj.xpopup.widget.b_2(view, 5), 500);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10 dp at
     * density 2.75 gives 27.5 + 0.5, so 28. Negative input truncates toward zero instead.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    // ASCII letters compare case-insensitively; all other characters must match exactly
    public static boolean equalsIgnoreCaseChars(CharSequence s1,CharSequence s2){char lower;int l1=s1.length();if(s1==s2)return true;if(l1!=s2.length())return false;for(int i=0;i<l1;i++){char c1=s1.charAt(i);char c2=s2.charAt(i);if(c1!=c2&&((lower=(char)((c1|' ')-97))>=26||lower!=(char)((c2|' ')-97)))return false;}return true;}

    /**
     * Matches the path exactly and case-sensitively against nine woman and nine man avatar paths.
     * Null, or any other string such as a full URL ending in one of them, gets the default cup
     * drawable.
     */
    public static int avatarResIdFor(String relativePath) {
        int resId;
        if (relativePath == null) return R.drawable.icon_avatar_default_cup;

        switch (relativePath) {
            case "/static/avatar/woman/1.png": resId = R.drawable.icon_avatar_woman_1; break;
            case "/static/avatar/woman/2.png": resId = R.drawable.icon_avatar_woman_2; break;
            case "/static/avatar/woman/3.png": resId = R.drawable.icon_avatar_woman_3; break;
            case "/static/avatar/woman/4.png": resId = R.drawable.icon_avatar_woman_4; break;
            case "/static/avatar/woman/5.png": resId = R.drawable.icon_avatar_woman_5; break;
            case "/static/avatar/woman/6.png": resId = R.drawable.icon_avatar_woman_6; break;
            case "/static/avatar/woman/7.png": resId = R.drawable.icon_avatar_woman_7; break;
            case "/static/avatar/woman/8.png": resId = R.drawable.icon_avatar_woman_8; break;
            case "/static/avatar/woman/9.png": resId = R.drawable.icon_avatar_woman_9; break;
            case "/static/avatar/man/1.png": resId = R.drawable.icon_avatar_man_1; break;
            case "/static/avatar/man/2.png": resId = R.drawable.icon_avatar_man_2; break;
            case "/static/avatar/man/3.png": resId = R.drawable.icon_avatar_man_3; break;
            case "/static/avatar/man/4.png": resId = R.drawable.icon_avatar_man_4; break;
            case "/static/avatar/man/5.png": resId = R.drawable.icon_avatar_man_5; break;
            case "/static/avatar/man/6.png": resId = R.drawable.icon_avatar_man_6; break;
            case "/static/avatar/man/7.png": resId = R.drawable.icon_avatar_man_7; break;
            case "/static/avatar/man/8.png": resId = R.drawable.icon_avatar_man_8; break;
            case "/static/avatar/man/9.png": resId = R.drawable.icon_avatar_man_9; break;
            default: resId = R.drawable.icon_avatar_default_cup;
        }
        return resId;
    }

    /**
     * Group 0 picks from the three shapestyle classes and any other group from the nine shapeitem
     * classes; an unlisted style falls back to that group's style-1 class. In group 0, style 2 is
     * ShapeStyleC and style 3 is ShapeStyleB.
     */
    public static shape.ShapeDrawer createShape(int group, int style, int strokeWidth) {
        if (group == 0) {
            switch (style) {
                case 1: return new shapestyle.ShapeStyleA(strokeWidth);
                case 2: return new shapestyle.ShapeStyleC(strokeWidth);
                case 3: return new shapestyle.ShapeStyleB(strokeWidth);
                default: return new shapestyle.ShapeStyleA(strokeWidth);
            }
        }
        switch (style) {
            case 1: return new shapeitem.ShapeItemF(strokeWidth);
            case 2: return new ShapeItemJ(strokeWidth);
            case 3: return new ShapeItemI(strokeWidth);
            case 4: return new shapeitem.ShapeItemC(strokeWidth);
            case 5: return new shapeitem.ShapeItemB(strokeWidth);
            case 6: return new shapeitem.ShapeItemH(strokeWidth);
            case 7: return new ShapeItemG(strokeWidth);
            case 8: return new shapeitem.ShapeItemA(strokeWidth);
            case 9: return new shapeitem.ShapeItemD(strokeWidth);
            default: return new shapeitem.ShapeItemF(strokeWidth);
        }
    }

    /**
     * Divides each pixel dimension by its matching dpi to get inches, then takes the hypotenuse:
     * 1080 by 2400 pixels at 400 dpi each way gives 2.7 and 6.0 inches, so about 6.58.
     */
    public static double screenDiagonalInches(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaymetrics);
        return Math.sqrt(Math.pow((double) (((float) displaymetrics.widthPixels) / displaymetrics.xdpi), 2.0d) + Math.pow((double) (((float) displaymetrics.heightPixels) / displaymetrics.ydpi), 2.0d));
    }

    /**
     * Zero is returned directly because the pattern has no required integer digit, which is also
     * why 0.5 formats as .50. This DecimalFormat uses the default locale's symbols, so the
     * separator can be a comma.
     */
    public static String formatDecimal(double value) {
        if (value == 0.0d) {
            return "0.00";
        }
        try {
            return new DecimalFormat("#.00").format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Mode type 4 is television, which counts as a tablet. Otherwise the low four bits of
     * screenLayout hold the size class, where above 3 means extra-large, and the phone type must
     * also be 0, meaning no telephony radio.
     */
    public static boolean isTabletDevice(Context context) {
        if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 4) {
            return true;
        }
        return (context.getResources().getConfiguration().screenLayout & 15) > 3 && ((TelephonyManager) context.getSystemService("phone")).getPhoneType() == 0;
    }

    /**
     * Copies the list first, so a null list throws here. Support means the package named by
     * McsConfig is installed at version 1017 or later; the check is logged and then repeated
     * before sending. An empty list or missing support returns false. Otherwise all MessageStat
     * objects go, as JSON strings, into one service intent with type 12291 and the count. Returns
     * true once startService returns, and false if that throws.
     */
    public static boolean reportMessageStatistics(Context context, List<MessageStat> list) {
        LinkedList linkedList = new LinkedList();
        linkedList.addAll(list);
        StringBuilder sb = new StringBuilder("isSupportStatisticByMcs:");
        boolean mcsSupported = false;
        McsConfig.McsConfigHolder.INSTANCE.getClass();
        String mcsPackage = McsConfig.getMcsPackageName(context);
        if (PackageChecker.isInstalled(context, mcsPackage) && PackageChecker.getVersionCode(context, mcsPackage) >= 1017) {
            mcsSupported = true;
        }
        sb.append(mcsSupported);
        sb.append(",list size:");
        sb.append(linkedList.size());
        AppUtils.logDebug(sb.toString());
        if (linkedList.size() > 0) {
            McsConfig.McsConfigHolder.INSTANCE.getClass();
            String targetPackage = McsConfig.getMcsPackageName(context);
            if (PackageChecker.isInstalled(context, targetPackage) && PackageChecker.getVersionCode(context, targetPackage) >= 1017) {
                try {
                    Intent intent = new Intent();
                    McsConfig.McsConfigHolder.INSTANCE.getClass();
                    intent.setAction(McsConfig.getMcsAction(context));
                    intent.setPackage(McsConfig.getMcsPackageName(context));
                    intent.putExtra("appPackage", context.getPackageName());
                    intent.putExtra("type", 12291);
                    intent.putExtra("count", linkedList.size());
                    ArrayList<String> arrayList = new ArrayList<>();
                    Iterator it = linkedList.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((MessageStat) it.next()).toJsonObject());
                    }
                    intent.putStringArrayListExtra("list", arrayList);
                    context.startService(intent);
                    return true;
                } catch (Exception e) {
                    AppUtils.logError("statisticMessage--Exception" + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * Parses as a double and truncates, so "3.9" gives 3 and "-2.7" gives -2. Null or unparsable
     * text gives 0, and Java narrowing turns "NaN" into 0 and clamps values past the int range to
     * its limits.
     */
    public static int parseIntSafe(String str) {
        double value;
        if (str == null) {
            return 0;
        }
        try {
            value = Double.valueOf(str).doubleValue();
        } catch (NumberFormatException e) {
            value = 0.0d;
        }
        return (int) value;
    }

    /**
     * Scans for the first ASCII capital; if there is none, the same instance is returned.
     * Otherwise it copies the chars and XORs 32 into each capital from there on, so "aBc" becomes
     * "abc" while non-ASCII letters stay as they are.
     */
    public static String toLowerCaseAscii(String s){int l=s.length();for(int i=0;i<l;i++){char c=s.charAt(i);if(c>='A'&&c<='Z'){char[]s2=s.toCharArray();for(;i<l;i++){char c2=s2[i];if(c2>='A'&&c2<='Z')s2[i]=(char)(c2^32);}return String.valueOf(s2);}}return s;}

    /**
     * Mirror of toLowerCaseAscii for a to z: "aBc" becomes "ABC", and input with no ASCII
     * lowercase comes back as the same instance.
     */
    public static String toUpperCaseAscii(String s){int l=s.length();for(int i=0;i<l;i++){char c=s.charAt(i);if(c>='a'&&c<='z'){char[]s2=s.toCharArray();for(;i<l;i++){char c2=s2[i];if(c2>='a'&&c2<='z')s2[i]=(char)(c2^32);}return String.valueOf(s2);}}return s;}

    @Override
    public void onPermissionResult(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean all, permission.PermissionCallback permissionCallback) {
        if (permissionCallback != null) {
            permissionCallback.onGranted(arrayList2);
        }
    }

    @Override
    public void onPermissionDenied(Activity activity, ArrayList arrayList, ArrayList arrayList2, boolean all, permission.PermissionCallback permissionCallback) {
        com.alibaba.sdk.android.httpdns.d.d_2.deliverPermissions(arrayList2, all, permissionCallback);
    }

    @Override
    public Map getRequestParams() {
        return null;
    }

    /**
     * The callback must be a PermissionRequestCallback and the list an ArrayList, or the casts
     * throw ClassCastException. The requester gets a fresh copy of the list.
     */
    public void requestWithCallback(Activity activity, permission.PermissionCallback permissionCallback, List list) {
        callback.PermissionRequestCallback requestCallback = (callback.PermissionRequestCallback) permissionCallback;
        ArrayList arrayList = (ArrayList) list;
        permission.PermissionRequester.request(activity, new ArrayList(arrayList), this, requestCallback);
    }
}
