package keys;

import app.video.source.DataSource;

/**
 * Where a cipher's IV (loadPrimary) and key (loadSecondary) come from.
 */
public interface KeyIvSource extends DataSource {
}
