/*
 * Serves in-memory resources over HTTP on the loopback address. start binds the port and starts a
 * daemon thread that accepts connections, and each connection is served on its own daemon thread.
 * serve asks each RouteEntry in handlers for the path, and a RouteEntry searches its server's
 * resources list; the first hit is sent with its mime type, otherwise the reply is 404. Every
 * reply closes the connection, and handlers must be set before the first request arrives. stop
 * clears running and closes the socket, which ends the accept loop.
 */
package localserver;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A small HTTP server on loopback: each GET or HEAD is answered by the first of its handlers
 * that has a resource for the path, else with 404.
 */
public class LocalServer {
    /** The port the next server binds; CupHomeActivity moves it up when binding fails. */
    public static int port = 9978;

    public boolean running;
    public ArrayList<WebResource> resources;
    public ArrayList handlers;
    public Context context;
    public Object widgetUtils;

    private final int listenPort;
    private ServerSocket serverSocket;

    public LocalServer(int port) {
        this.listenPort = port;
    }

    public void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        // Binding to loopback keeps the server unreachable from other hosts; a port already in use
        // throws here, before running is set.
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort));
        serverSocket = socket;
        running = true;
        Thread thread = new Thread(this::acceptLoop, "local_server");
        // Daemon threads don't keep the process alive after the app's other threads end.
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        // running is cleared before the close, so the exception that close causes in accept ends
        // the loop without being logged.
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "local_server_client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (running) {
                    Log.w("LocalServer", "accept failed", e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            // ISO-8859-1 maps each byte to one char, so the request line is read byte for byte.
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String line;
            // The header lines are read up to the blank line that ends them and then dropped.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // the headers are not needed
            }
            // Example: "GET /a.js?x=1 HTTP/1.1" gives method GET and path /a.js?x=1, which the
            // query cut below turns into /a.js.
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? parts[1] : "/";
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            WebResource resource = null;
            // Only the first RouteEntry that finds a resource answers; handlers of other types are
            // skipped.
            for (Object handler : handlers) {
                if (resource == null && handler instanceof RouteEntry) {
                    resource = ((RouteEntry) handler).route(path);
                }
            }
            // A resource that fails to read throws here, before any header is sent, and the
            // failure is only logged.
            byte[] body = resource == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : resource.read();
            String head = (resource == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\n"
                    + "Content-Type: " + (resource == null ? "text/plain" : resource.mimeType) + "\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = client.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            // HEAD gets the same headers, with the body's Content-Length, but no body.
            if (!"HEAD".equals(method)) {
                out.write(body);
            }
            out.flush();
        } catch (IOException e) {
            Log.w("LocalServer", "request failed", e);
        }
    }
}
