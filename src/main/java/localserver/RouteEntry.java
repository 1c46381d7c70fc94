/*
 * Looks up a path in its server's resources by exact string match; the first resource with that
 * path wins, so a later duplicate never answers.
 */
package localserver;

/**
 * A request handler of a LocalServer: answers a path with the server's resource for it.
 */
public class RouteEntry {
    public LocalServer server;

    /** Null when the server has no resource for the path. */
    public WebResource route(String path) {
        for (WebResource resource : server.resources) {
            if (resource.path.equals(path)) {
                return resource;
            }
        }
        return null;
    }
}
