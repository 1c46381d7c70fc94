/*
 * Keeps one static timestamp: refresh writes the current wall-clock milliseconds, and volatile
 * makes the latest write visible to any thread that reads it.
 */
package app.status;

/**
 * When the ad SDK last answered a request; each load result refreshes it.
 */
public final class AdStatus {

    private static final AdStatus INSTANCE = new AdStatus();
    public static volatile long lastAnswerTime;

    private AdStatus() {
    }

    public static AdStatus getInstance() {
        return INSTANCE;
    }

    public static void refresh() {
        lastAnswerTime = System.currentTimeMillis();
    }
}
