/*
 * Switches status bar icons between dark and light and makes the status bar transparent.
 * setDarkIconsForRom works out the ROM family while the cached code in k_2.romType is -1, using
 * Build.DISPLAY, RomUtils and the MIUI version in the system build.prop. It then takes a Flyme
 * reflection path, a MIUI reflection path or the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR path
 * shared with setLightStatusBarMode. setTransparentStatusBar overwrites the decor flags, so
 * calling it after the icon change clears the light-status-bar flag.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import ch.qos.logback.classic.spi.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 调整状态栏白字工具类
 */
public final class StatusBarUtils {

    // 修改 6.0 以上手机状态栏字体颜色(黑色字体)
    @RequiresApi(api = 23)
    public static void setLightStatusBarMode(Object host, boolean set) {
        // Only an Activity or a Window is accepted; any other host, including null, reaches the
        // return below and changes nothing.
        View decorView = null;
        if (host instanceof Activity) // Activity 获得状态栏 activity.getWindow().getDecorView()
            decorView = ((Activity) host).getWindow().getDecorView();
        else if (host instanceof Window) // Dialog 获得状态栏 dialog.getWindow().getDecorView()
            decorView = ((Window) host).getDecorView();
        if (decorView == null) return;

        // setSystemUiVisibility replaces all flags rather than merging them, so true drops
        // LAYOUT_STABLE and false drops LIGHT_STATUS_BAR; both keep the layout under the status
        // bar.
        if (set)
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        else
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    //按 ROM 类型修改状态栏的字体颜色(黑色)
    public static void setDarkIconsForRom(Activity activity, boolean set) {
        // Below API 23 nothing is detected or changed.
        if (Build.VERSION.SDK_INT < 23) return;

        // ROM 类型只检测一次：1 = MIUI，2 = Flyme，3 = 原生方式，4 = 其他
        if (k_2.romType == -1) {
            // 0 marks that no ROM type has been chosen yet.
            int result = 0;
            String display = Build.DISPLAY;

            // MEIZU
            if (!TextUtils.isEmpty(display) && display.contains("Flyme"))
                for (String s : display.split(" "))
                    if (s.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                        result = 2;
                        break;
                    }

            if (result == 0) {
                // The native check runs before the MIUI probe, so a ROM for which it returns true
                // is stored as 3 without reading build.prop.
                if (RomUtils.useNativeLightStatusBar()) result = 3;
                else {
                    // XIAOMI
                    result = 4;
                    // A missing file, a read error or a non-numeric value is swallowed and leaves
                    // the result unchanged.
                    try {
                        Properties prop = new Properties();
                        prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                        String value = prop.getProperty("ro.miui.ui.version.code", null);
                        // A MIUI version code of 4 or higher selects the MIUI path.
                        if (value != null && Integer.parseInt(value) >= 4)
                            result = 1;
                    } catch (Exception ignore) {
                    }
                    // Given the API 23 guard at the top, any device that is not MIUI ends here
                    // with 3, the standard path.
                    if (result != 1 && Build.VERSION.SDK_INT >= 23) result = 3;
                }
            }

            // Caching the code means later calls skip detection and go straight to the switch.
            k_2.romType = result;
        }

        // A code outside 1, 2 and 3 matches no case and changes nothing.
        switch (k_2.romType) {
            case 2: { // MEIZU
                // Above API 23 Flyme uses the standard flag; only API 23 itself reaches the
                // reflection below.
                if (Build.VERSION.SDK_INT > 23) {
                    setLightStatusBarMode(activity, set);
                    break;
                }

                // The instanceof test is false only for null, which ends this case.
                Window window = activity instanceof Activity ? activity.getWindow() : null;
                if (window == null) break;

                // Any reflection failure is swallowed and the window is left unchanged.
                try {
                    WindowManager.LayoutParams params = window.getAttributes();
                    Field field = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field field2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    field.setAccessible(true);
                    field2.setAccessible(true);
                    // oldFlags holds the static mask read from MEIZU_FLAG_DARK_STATUS_BAR_ICON,
                    // and newFlags holds this window's current meizuFlags.
                    int oldFlags = field.getInt(null);
                    int newFlags = field2.getInt(params);
                    // Example: with mask 0b100 and flags 0b001, set gives 0b101 and clear gives
                    // 0b001.
                    if (set) newFlags |= oldFlags;
                    else newFlags &= ~oldFlags;
                    field2.setInt(params, newFlags);
                    // The edited params only take effect once they are handed back to the window.
                    window.setAttributes(params);
                } catch (Exception ignored) {
                }

                break;
            }
            case 1: { // XIAOMI
                Window window = activity instanceof Activity ? activity.getWindow() : null;
                if (window == null) break;
                Class<? extends Window> clazz = window.getClass();
                try {
                    // Reads the MIUI dark-mode extra flag by reflection; any failure is swallowed.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                    // setExtraFlags takes a value and a mask: set passes the flag as both, while
                    // clearing passes 0 under the same mask.
                    if (set) method.invoke(window, darkModeFlag, darkModeFlag);
                    else method.invoke(window, 0, darkModeFlag);
                    // On top of the MIUI flag, the standard light-status-bar flags are applied
                    // when RomUtils reports native support.
                    if (Build.VERSION.SDK_INT >= 23 && RomUtils.useNativeLightStatusBar())
                        if (set)
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        else
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception ignored) {
                }
                break;
            }
            case 3: // 6.0 以上的原生系统
                setLightStatusBarMode(activity, set);
                break;
        }
    }

    //设置透明的状态栏
    public static void setTransparentStatusBar(Activity activity) {
        // Clears the translucent flag and enables bar-background drawing so that the transparent
        // colour set below is what shows.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View decorView = window.getDecorView();
        // Overwrites any light-status-bar flag set earlier, so dark icons must be applied after
        // this call.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
