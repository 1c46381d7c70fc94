/*
 * Lazily creates the one manager of the process, whose server field the callers fill in. Each
 * getInstance call sets context to app while context is still null, so app must be set before the
 * first call for context to be non-null.
 */
package localserver;

import android.app.Application;
import android.content.Context;

/**
 * Holds the one local server of the process.
 */
public final class LocalServerManager {
    /** Set by App. */
    public static Application app;
    public static Context context;
    private static LocalServerManager instance;

    public LocalServer server;

    public static synchronized LocalServerManager getInstance() {
        if (instance == null) {
            instance = new LocalServerManager();
        }
        if (context == null) {
            context = app;
        }
        return instance;
    }
}
