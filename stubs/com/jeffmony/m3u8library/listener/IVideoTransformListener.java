/*
 * Small replacement of m3u8library (com.jeffmony.m3u8library), written from this app's calls:
 * only the members the app uses.
 */
package com.jeffmony.m3u8library.listener;

/** Told how the merge of a downloaded m3u8 stream into one file goes. */
public interface IVideoTransformListener {
    void onTransformProgress(float progress);

    void onTransformFinished();

    void onTransformFailed(int err);
}
