/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from this app's calls. The real
 * player is native code that cannot load here: this stand-in keeps what it is told and plays
 * nothing.
 */
package tv.danmaku.ijk.media.player;

/**
 * Keeps the library loader it is given (no native library is loaded) and the DNS setting the app
 * hands it: whether the app resolves names itself, and the port of its local server.
 */
public final class IjkMediaPlayer {
    private static IjkLibLoader libLoader;
    private static boolean dotEnabled;
    private static int dotPort;

    public static void loadLibrariesOnce(IjkLibLoader loader) {
        synchronized (IjkMediaPlayer.class) {
            if (libLoader == null) libLoader = loader;
        }
    }

    public static void setDotPort(boolean enabled, int port) {
        dotEnabled = enabled;
        dotPort = port;
    }
}
