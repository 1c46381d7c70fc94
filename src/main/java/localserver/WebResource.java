/*
 * Base of the local server's answers: a path matched exactly against the request path, a mime type
 * sent as Content-Type, and the body bytes.
 */
package localserver;

import java.io.IOException;

/**
 * What the local server answers one path with.
 */
public abstract class WebResource {
    public final String path;
    public final String mimeType;

    protected WebResource(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public abstract byte[] read() throws IOException;
}
