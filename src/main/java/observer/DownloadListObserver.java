/*
 * A single callback that receives the batch of changed tasks as a raw list.
 */
package observer;

import java.util.ArrayList;

/**
 * Told about download tasks whose state changed, on the main thread.
 */
public interface DownloadListObserver {
    void onTasksChanged(ArrayList tasks);
}
