/*
 * Two static fields shared across requests. debugMode is a boxed Boolean and starts null, where a
 * primitive would start false.
 */
package app.permission;

import app.widget.WidgetUtils;

/**
 * State kept between permission requests: the interceptor that shows the system request and
 * whether the app is debuggable (then wrong requests throw at once).
 */
public final class PermissionCache {

    public static WidgetUtils interceptor;
    public static Boolean debugMode;

    private PermissionCache() {
    }
}
