/*
 * Loads two byte arrays; either load may throw ReadException.
 */
package app.video.source;

import data.ReadException;

public interface DataSource {
    byte[] loadPrimary() throws ReadException;

    byte[] loadSecondary() throws ReadException;
}
