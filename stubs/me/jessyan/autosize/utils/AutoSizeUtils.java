/*
 * Small replacement of AutoSize (me.jessyan.autosize), written from this app's calls: only the
 * members the app uses.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

/**
 * Unit conversion. A unit that follows the design size (see UnitsManager) is the screen width
 * (or height) divided by the design size of the activity behind the context (CustomAdapt); any
 * other unit, or a context with no design size, converts as Android does.
 */
public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        return convert(context, value, TypedValue.COMPLEX_UNIT_DIP, units.isSupportDP());
    }

    public static int mm2px(Context context, float value) {
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        return convert(context, value, TypedValue.COMPLEX_UNIT_MM, units.getSupportSubunits() == Subunits.MM);
    }

    private static int convert(Context context, float value, int unit, boolean followsDesign) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        CustomAdapt adapt = findAdapt(context);
        // AutoSize itself converts with the density it has rewritten, taking the app-wide design
        // size when getSizeInDp() is not positive; this stub computes here and falls back to plain
        // Android units.
        if (followsDesign && adapt != null && adapt.getSizeInDp() > 0) {
            int screen = adapt.isBaseOnWidth() ? metrics.widthPixels : metrics.heightPixels;
            return (int) (value * screen / adapt.getSizeInDp() + 0.5f);
        }
        return (int) (TypedValue.applyDimension(unit, value, metrics) + 0.5f);
    }

    private static CustomAdapt findAdapt(Context context) {
        while (context != null) {
            if (context instanceof CustomAdapt) return (CustomAdapt) context;
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
