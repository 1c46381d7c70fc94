/*
 * Small replacement of AutoSize (me.jessyan.autosize), written from this app's calls: only the
 * members the app uses.
 */
package me.jessyan.autosize.unit;

/** The extra unit whose size follows the design size (besides dp and sp). */
public enum Subunits {
    NONE, MM
}
