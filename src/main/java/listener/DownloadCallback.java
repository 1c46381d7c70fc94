/*
 * A single hook that is told each time a task changes.
 */
package listener;

import model.DownloadTask;

public interface DownloadCallback {
    void onTaskChanged(DownloadTask task);
}
