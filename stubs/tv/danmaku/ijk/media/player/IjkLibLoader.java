/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from this app's calls. The real
 * player is native code that cannot load here: this stand-in keeps what it is told and plays
 * nothing.
 */
package tv.danmaku.ijk.media.player;

/** Loads a native library by name (the app hands one to IjkMediaPlayer.loadLibrariesOnce). */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
