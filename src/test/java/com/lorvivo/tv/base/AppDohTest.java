/*
 * Starts the app under Robolectric and checks two things: the DNS that DnsManager holds is the
 * system resolver, and the shared OkHttp client reaches a loopback server by the name localhost.
 */
package com.lorvivo.tv.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import httpclient.HttpClientHolder;

import java.net.InetSocketAddress;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.DnsManager;

@RunWith(RobolectricTestRunner.class)
public class AppDohTest {

    /** With doh_url unset (0) App starts, and the shared client resolves host names by system DNS. */
    @Test
    public void defaultDohUrlResolvesBySystemDns() throws Exception {
        // assertSame requires the Dns.SYSTEM object itself and not a wrapper around it.
        assertSame(Dns.SYSTEM, DnsManager.dns);
        OkHttpClient client = HttpClientHolder.Singleton.INSTANCE.okHttpClient;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok.txt", exchange -> {
            // A length of -1 sends the headers with no body, and closing the exchange ends the
            // response.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try (Response response = client.newCall(new Request.Builder()
                .url("http://localhost:" + server.getAddress().getPort() + "/ok.txt").build()).execute()) {
            assertEquals(200, response.code());
        } finally {
            // The server is stopped in finally, so a failed call does not leave the port open.
            server.stop(0);
        }
    }
}
