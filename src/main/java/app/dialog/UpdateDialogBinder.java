/*
 * Binds the app-update dialog: version text, optional HTML release notes, and a "later" button
 * that is hidden for forced updates. Tapping update first checks MANAGE_EXTERNAL_STORAGE. If it is
 * granted, the download starts at once through ShareHelper.downloadFile. Otherwise a
 * VodDownloadDao carrying the activity, URL and progress bar is built. The request then goes
 * through a pipeline: find the host activity, run debug-only checks against the manifest and
 * targetSdkVersion, add legacy permissions for older systems, then either deliver the result
 * directly or hand it to the shared interceptor. PermissionCache holds the lazily created
 * interceptor and debug flag across clicks.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevo.app.cn.R;

import popup.DialogBuilder;
import app.download.VodDownloadDao;
import app.permission.ManifestHelper;
import app.permission.ManifestPermissionHelper;
import app.permission.PermissionCache;
import app.permission.PermissionConstants;
import app.permission.PermissionUtils;
import app.permission.PermissionChecks;
import app.widget.WidgetUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class UpdateDialogBinder implements DialogBuilder.DialogViewListener {
    public final AppCompatActivity activity;
    public final String downloadUrl;
    /**
     * Only the value 1 marks the update as mandatory. Every other value, including 0, leaves the
     * "later" button visible.
     */
    public final int forceUpdate;
    public final String updateContent;
    public final String versionName;

    public UpdateDialogBinder(String versionName, String updateContent, int forceUpdate, AppCompatActivity activity, String downloadUrl) {
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.forceUpdate = forceUpdate;
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void bindView(DialogBuilder dialog, View view) {
        TextView tvVersionName = view.findViewById(R.id.tv_app_version);
        String versionNameText = "发现新版本：" + this.versionName;
        tvVersionName.setText(versionNameText);
        TextView tvUpdateContent = view.findViewById(R.id.tv_update_content);
        if (!TextUtils.isEmpty(this.updateContent)) {
            // The notes are parsed as HTML. An empty or null value leaves whatever text the layout
            // already has.
            tvUpdateContent.setText(Html.fromHtml(this.updateContent));
        }
        View tvUpdateLater = view.findViewById(R.id.tv_update_later);
        View tvUpdate = view.findViewById(R.id.tv_update);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        tvUpdateLater.setVisibility(this.forceUpdate == 1 ? View.GONE : View.VISIBLE);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                UpdateDialogBinder binder = UpdateDialogBinder.this;
                AppCompatActivity activity = binder.activity;
                // Only MANAGE_EXTERNAL_STORAGE is checked. Granting that one permission is enough
                // to skip the whole request pipeline.
                boolean granted = PermissionUtils.hasPermissions(activity,
                        ManifestHelper.toPermissionList(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}));
                String downloadUrl = binder.downloadUrl;
                if (!granted) {
                    ArrayList permissions = ManifestHelper.toPermissionList(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"});

                    // The permission list is copied here and copied again at the next stage. An
                    // empty list turns into null at this step.
                    ArrayList copiedPermissions = permissions.isEmpty() ? null : new ArrayList(permissions);

                    // This object carries the activity, download URL and progress bar through the
                    // request as the callback. Its database field is the one
                    // PermissionRequestAction casts back to an activity.
                    VodDownloadDao callback = new VodDownloadDao(0);
                    callback.database = activity;
                    callback.store = downloadUrl;
                    callback.handler = progressBar;

                    // Created on the first click and reused by every later request, because the
                    // field is static.
                    if (PermissionCache.interceptor == null) {
                        PermissionCache.interceptor = new WidgetUtils();
                    }
                    WidgetUtils interceptor = PermissionCache.interceptor;
                    ArrayList<String> requested = new ArrayList<String>(copiedPermissions);
                    if (PermissionCache.debugMode == null) {
                        // Worked out once from FLAG_DEBUGGABLE and cached. Every validation below
                        // throws only when this is true, so release builds skip those checks
                        // without error.
                        PermissionCache.debugMode = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                    }
                    Boolean debugMode = PermissionCache.debugMode;

                    // Unwrap the context until the hosting activity is found
                    Context context = activity;
                    Activity hostActivity;
                    // The loop unwraps ContextWrapper layers until it reaches an Activity. For
                    // example, a ContextThemeWrapper around an activity resolves to that activity
                    // on the second pass. It ends with null when a context is neither an Activity
                    // nor a wrapper, or when a base context is null. A direct AppCompatActivity
                    // stops on the first pass.
                    while (true) {
                        if (context instanceof Activity) {
                            hostActivity = (Activity) context;
                            break;
                        }
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                            if (context != null) {
                                continue;
                            }
                        }
                        hostActivity = null;
                        break;
                    }

                    // These checks run in order: no host, finishing, destroyed, then an empty
                    // request. In a release build a failing check only skips the request, and the
                    // click does nothing beyond showing the progress bar.
                    if (hostActivity == null) {
                        if (debugMode) {
                            throw new IllegalArgumentException("The instance of the context must be an activity object");
                        }
                    } else if (hostActivity.isFinishing()) {
                        if (debugMode) {
                            throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
                        }
                    } else if (hostActivity.isDestroyed()) {
                        if (debugMode) {
                            throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
                        }
                    } else if (!requested.isEmpty()) {
                        // Only permissions declared as constants may be requested dynamically
                        if (Build.VERSION.SDK_INT <= 32 && debugMode) {
                            ArrayList<String> knownPermissions = new ArrayList<>();
                            // Reflection collects the value of every String field of
                            // PermissionConstants. field.get(null) works only for static fields.
                            // If the class declares no fields, the whole membership check is
                            // skipped.
                            Field[] declaredFields = PermissionConstants.class.getDeclaredFields();
                            if (declaredFields.length != 0) {
                                for (Field field : declaredFields) {
                                    if (String.class.equals(field.getType())) {
                                        try {
                                            knownPermissions.add((String) field.get(null));
                                        } catch (IllegalAccessException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                                for (String permission : requested) {
                                    // Any requested name that is not one of those constants throws
                                    // at once. The first unknown name is reported.
                                    if (!knownPermissions.contains(permission)) {
                                        throw new IllegalArgumentException("The " + permission
                                                + " is not a dangerous permission or special permission, please do not apply dynamically");
                                    }
                                }
                            }
                        }
                        if (debugMode) {
                            // Storage requests are checked against two settings: the ScopedStorage
                            // meta-data flag and the requestLegacyExternalStorage attribute of the
                            // manifest's application tag.
                            if (requested.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                    || requested.contains("android.permission.READ_EXTERNAL_STORAGE")
                                    || requested.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                Handler handler = ManifestHelper.mainHandler;
                                boolean scopedStorage;
                                try {
                                    BaseBundle metaData = activity.getPackageManager()
                                            .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
                                    if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                        // The meta-data value is read through String.valueOf
                                        // before parsing, so both a boolean and the string "true"
                                        // count as true.
                                        scopedStorage = Boolean.parseBoolean(String.valueOf(metaData.get("ScopedStorage")));
                                    } else {
                                        scopedStorage = false;
                                    }
                                } catch (PackageManager.NameNotFoundException e1) {
                                    e1.printStackTrace();
                                    scopedStorage = false;
                                }
                                XmlResourceParser parser = ManifestHelper.parseAndroidManifest(activity);
                                if (parser != null) {
                                    try {
                                        // The scan stops at the first application start tag. Only
                                        // that tag's attribute is read.
                                        do {
                                            if (parser.getEventType() == XmlPullParser.START_TAG && "application".equals(parser.getName())) {
                                                int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
                                                Handler appHandler = ManifestHelper.mainHandler;
                                                boolean requestLegacyExternalStorage = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                                                        "requestLegacyExternalStorage", false);
                                                // Example: targetSdkVersion 30, no
                                                // requestLegacyExternalStorage, and
                                                // MANAGE_EXTERNAL_STORAGE requested throws here. A
                                                // READ-only request also throws here when
                                                // ScopedStorage is absent.
                                                if (targetSdkVersion >= 29 && !requestLegacyExternalStorage
                                                        && (requested.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        || !scopedStorage)) {
                                                    throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                                }
                                                // This check can fire only when the previous one
                                                // passed. Example: targetSdkVersion 30, legacy
                                                // storage declared, READ_EXTERNAL_STORAGE requested
                                                // and no ScopedStorage flag ends up here.
                                                if (targetSdkVersion >= 30
                                                        && !requested.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                                                        && !scopedStorage) {
                                                    throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use MANAGE_EXTERNAL_STORAGE to apply for permission");
                                                }
                                                break;
                                            }
                                        } while (parser.next() != XmlPullParser.END_DOCUMENT);
                                    } catch (IOException | XmlPullParserException e1) {
                                        e1.printStackTrace();
                                    } finally {
                                        parser.close();
                                    }
                                }
                            }
                            // This rule applies to any targetSdkVersion of 31 or higher: fine
                            // location has to be requested together with coarse location.
                            if (activity.getApplicationInfo().targetSdkVersion >= 31
                                    && requested.contains("android.permission.ACCESS_FINE_LOCATION")
                                    && !requested.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                                throw new IllegalArgumentException("If your app targets Android 12 or higher and requests the ACCESS_FINE_LOCATION runtime permission, you must also request the ACCESS_COARSE_LOCATION permission. You must include both permissions in a single runtime request.");
                            }
                            if (requested.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                // With background location, coarse location alone is rejected. The
                                // loop below then rejects any permission outside the three
                                // location names.
                                if (requested.contains("android.permission.ACCESS_COARSE_LOCATION")
                                        && !requested.contains("android.permission.ACCESS_FINE_LOCATION")) {
                                    throw new IllegalArgumentException("The application for background location permissions must include precise location permissions");
                                }
                                for (String permission : requested) {
                                    if (!"android.permission.ACCESS_FINE_LOCATION".equals(permission)
                                            && !"android.permission.ACCESS_COARSE_LOCATION".equals(permission)
                                            && !"android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                                        throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                                    }
                                }
                            }
                            // Lowest targetSdkVersion required by the requested permissions
                            int requiredTargetSdk;
                            // The branches are checked in priority order, and the strictest
                            // matching group wins. Bluetooth or exact-alarm permissions require
                            // 31. MANAGE_EXTERNAL_STORAGE requires 30. Background location,
                            // activity recognition or media location require 29. Handover requires
                            // 28. Install, answer-call or phone-number permissions require 26.
                            // Anything else requires 23. Example: [BLUETOOTH_SCAN,
                            // MANAGE_EXTERNAL_STORAGE] yields 31.
                            if (!requested.contains("android.permission.BLUETOOTH_SCAN")
                                    && !requested.contains("android.permission.BLUETOOTH_CONNECT")
                                    && !requested.contains("android.permission.BLUETOOTH_ADVERTISE")
                                    && !requested.contains("android.permission.SCHEDULE_EXACT_ALARM")) {
                                if (requested.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    requiredTargetSdk = 30;
                                } else if (!requested.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                                        && !requested.contains("android.permission.ACTIVITY_RECOGNITION")
                                        && !requested.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                                    if (requested.contains("android.permission.ACCEPT_HANDOVER")) {
                                        requiredTargetSdk = 28;
                                    } else if (!requested.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                            && !requested.contains("android.permission.ANSWER_PHONE_CALLS")
                                            && !requested.contains("android.permission.READ_PHONE_NUMBERS")) {
                                        requiredTargetSdk = 23;
                                    } else {
                                        requiredTargetSdk = 26;
                                    }
                                } else {
                                    requiredTargetSdk = 29;
                                }
                            } else {
                                requiredTargetSdk = 31;
                            }
                            // Unlike the other checks, this throws a plain RuntimeException. It is
                            // still only reachable in debug builds.
                            if (activity.getApplicationInfo().targetSdkVersion < requiredTargetSdk) {
                                throw new RuntimeException("The targetSdkVersion SDK must be " + requiredTargetSdk
                                        + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permissions");
                            }
                        }
                        if (debugMode) {
                            // Collect the permissions registered in the manifest with their maxSdkVersion
                            Handler handler = ManifestHelper.mainHandler;
                            // Maps each uses-permission name to its maxSdkVersion. When the
                            // attribute is missing, the entry defaults to Integer.MAX_VALUE,
                            // meaning no upper limit.
                            HashMap<String, Integer> registered = new HashMap<>();
                            XmlResourceParser parser = ManifestHelper.parseAndroidManifest(activity);
                            if (parser != null) {
                                try {
                                    int next;
                                    do {
                                        try {
                                            if (parser.getEventType() == XmlPullParser.START_TAG
                                                    && "uses-permission".equals(parser.getName())) {
                                                registered.put(parser.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                        "name"),
                                                        parser.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                                        "maxSdkVersion", Integer.MAX_VALUE));
                                            }
                                            next = parser.next();
                                        } catch (IOException | XmlPullParserException e1) {
                                            e1.printStackTrace();
                                            // A parse error ends the scan but keeps the entries
                                            // collected so far. The finally block still closes the
                                            // parser.
                                            break;
                                        }
                                    } while (next != XmlPullParser.END_DOCUMENT);
                                } finally {
                                    parser.close();
                                }
                            }
                            // Falls back to the package's requestedPermissions when the manifest
                            // scan found nothing, giving each entry no upper limit.
                            if (registered.isEmpty()) {
                                try {
                                    String[] requestedPermissions = activity.getPackageManager()
                                            .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                                    if (requestedPermissions != null) {
                                        for (String permission : requestedPermissions) {
                                            registered.put(permission, Integer.MAX_VALUE);
                                        }
                                    }
                                } catch (PackageManager.NameNotFoundException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // No registered permissions means the manifest could not be read by
                            // either route, so every request fails in debug.
                            if (registered.isEmpty()) {
                                throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                            }
                            int minSdkVersion;
                            if (Build.VERSION.SDK_INT >= 24) {
                                minSdkVersion = activity.getApplicationInfo().minSdkVersion;
                            } else {
                                // ApplicationInfo.minSdkVersion exists only from API 24. Older
                                // systems assume 23 instead.
                                minSdkVersion = 23;
                            }
                            for (String permission : requested) {
                                if ("android.permission.NOTIFICATION_SERVICE".equals(permission)
                                        || "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE".equals(permission)) {
                                    // These two names skip the registration checks entirely.
                                    continue;
                                }
                                // When the app can run below the version that introduced a
                                // permission, checkManifestPermission is also called for the older
                                // permission that stands in for it, each paired with a version
                                // number. For example, BLUETOOTH_SCAN with minSdkVersion 28 pairs
                                // BLUETOOTH_ADMIN and ACCESS_FINE_LOCATION with 30.
                                if (minSdkVersion < 31) {
                                    if ("android.permission.BLUETOOTH_SCAN".equals(permission)) {
                                        ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30);
                                        ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 30);
                                    }
                                    if ("android.permission.BLUETOOTH_CONNECT".equals(permission)) {
                                        ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.BLUETOOTH", 30);
                                    }
                                    if ("android.permission.BLUETOOTH_ADVERTISE".equals(permission)) {
                                        ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30);
                                    }
                                }
                                if (minSdkVersion < 30 && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                                    ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.READ_EXTERNAL_STORAGE", 29);
                                    ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                                }
                                if (minSdkVersion < 29 && "android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                                    ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.BODY_SENSORS", 26);
                                }
                                if (minSdkVersion < 26 && "android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                                    ManifestPermissionHelper.checkManifestPermission(registered, "android.permission.READ_PHONE_STATE", 25);
                                }
                                // Every requested permission is itself passed in with
                                // Integer.MAX_VALUE.
                                ManifestPermissionHelper.checkManifestPermission(registered, permission, Integer.MAX_VALUE);
                            }
                        }
                        // Add the legacy permissions needed on older system versions
                        if (!PermissionChecks.isAndroid12() && requested.contains("android.permission.BLUETOOTH_SCAN")
                                && !requested.contains("android.permission.ACCESS_FINE_LOCATION")) {
                            requested.add("android.permission.ACCESS_FINE_LOCATION");
                        }
                        if (requested.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            // This rule is enforced in every build. It runs before READ and WRITE
                            // are added below, so the added pair never trips it. Example: on a
                            // system where isAndroid11() is false, [MANAGE_EXTERNAL_STORAGE]
                            // becomes [MANAGE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
                            // WRITE_EXTERNAL_STORAGE].
                            if (requested.contains("android.permission.READ_EXTERNAL_STORAGE")
                                    || requested.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                            }
                            if (!PermissionChecks.isAndroid11()) {
                                requested.add("android.permission.READ_EXTERNAL_STORAGE");
                                requested.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }
                        if (!PermissionChecks.isAndroid8() && requested.contains("android.permission.READ_PHONE_NUMBERS")
                                && !requested.contains("android.permission.READ_PHONE_STATE")) {
                            // The partner permission is added only when it is missing, so the list
                            // never holds it twice.
                            requested.add("android.permission.READ_PHONE_STATE");
                        }
                        if (!PermissionChecks.isAndroid10() && requested.contains("android.permission.ACTIVITY_RECOGNITION")
                                && !requested.contains("android.permission.BODY_SENSORS")) {
                            requested.add("android.permission.BODY_SENSORS");
                        }
                        // When everything is already granted, the result is delivered straight to
                        // the callback with true and no system prompt. Otherwise the interceptor
                        // asks through the resolved host activity.
                        if (PermissionUtils.hasPermissions(activity, requested)) {
                            com.alibaba.sdk.android.httpdns.d.d_2.deliverPermissions(requested, true, callback);
                        } else {
                            interceptor.requestWithCallback(hostActivity, callback, requested);
                        }
                    } else {
                        if (debugMode) {
                            // An empty request throws only in debug. In a release build it does
                            // nothing.
                            throw new IllegalArgumentException("The requested permission cannot be empty");
                        }
                    }
                } else {
                    // The permission is already held, so the download starts directly with the
                    // same progress bar.
                    ShareHelper.downloadFile(progressBar, activity, downloadUrl);
                }
                // Runs after either branch unless one of the checks above threw, so the bar shows
                // even while a permission request is still pending.
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // A single listener instance is bound to the dialog given to this method.
        tvUpdateLater.setOnClickListener(new UpdateLaterClickListener(dialog));
    }
}
