/*
 * Checked exception for download failures that also keeps the given message in mMsg, returned by
 * getMsg.
 */
package app.video.download;

public final class DownloadException extends Exception {

    private String mMsg;

    public DownloadException(String msg) {
        super(msg);
        mMsg = msg;
    }

    public DownloadException(String msg, Throwable cause) {
        super(msg, cause);
        mMsg = msg;
    }

    /**
     * This constructor never sets mMsg, so getMsg returns null while getMessage is built from the
     * cause.
     */
    public DownloadException(Throwable cause) {
        super(cause);
    }

    public String getMsg() {
        return mMsg;
    }
}
