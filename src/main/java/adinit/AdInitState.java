/*
 * A static flag that starts false and keeps its value for the life of the process.
 */
package adinit;

/**
 * Whether the ad SDK was started in this process, so it is started once.
 */
public final class AdInitState {

    public static boolean initialized;

    private AdInitState() {
    }
}
