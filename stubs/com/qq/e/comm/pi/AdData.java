// Stand-in for the Tencent GDT ad SDK: what a loaded native ad holds.
package com.qq.e.comm.pi;

public interface AdData {

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    String getTitle();

    String getDesc();

    int getAdPatternType();

    /** A property of the ad by type, or null when it has none (placeholder ads have no video player). */
    <T> T getProperty(Class<T> type);

    String getECPMLevel();

    int getECPM();

    int getVideoDuration();
}
