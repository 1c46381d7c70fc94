/*
 * Small replacement of AutoSize (me.jessyan.autosize), written from this app's calls: only the
 * members the app uses.
 */
package me.jessyan.autosize.internal;

/** An activity that gives its own design size: its width (or height) in design units. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
