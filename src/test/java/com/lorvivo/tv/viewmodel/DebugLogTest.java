/*
 * Runs a local JDK HttpServer on /api/log/debug and points the app.log.debug system property at
 * it. It checks that SourceViewModel.logDebug posts nothing until ActivityStack holds "1" under
 * "is_debug_status". The handler reads the form's data field, decrypts it with CryptoUtil and
 * queues the JSON "log" string, which the test then polls.
 */
package com.lorvivo.tv.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ActivityStack;
import util.CryptoUtil;

/** The remote debug log goes out only while the init answer has switched debugging on. */
@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {
    private HttpServer server;

    @After
    public void stop() {
        // The property is cleared so it cannot reach other tests in the same JVM.
        server.stop(0);
        System.clearProperty("app.log.debug");
    }

    @Test
    public void debugLinesArePostedOnlyWhenDebugIsOn() throws Exception {
        // Holds at most 4 lines; add throws once it is full.
        BlockingQueue<String> logs = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/log/debug", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Takes everything after "data=" and URL-decodes it, e.g. "data=ab%3D" gives "ab=".
            String data = URLDecoder.decode(form.substring(form.indexOf("data=") + 5), "UTF-8");
            logs.add(JsonParser.parseString(CryptoUtil.decrypt(data)).getAsJsonObject().get("log").getAsString());
            byte[] answer = "{\"code\":\"1\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("app.log.debug", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/log/debug");

        SourceViewModel.logDebug("while debug is off");
        ActivityStack.put("1", "is_debug_status");
        SourceViewModel.logDebug("getLocalDns ----  dns1: 127.0.0.1");
        // The line sent while debugging was off must never arrive, so the first queued line is the
        // second one.
        assertEquals("getLocalDns ----  dns1: 127.0.0.1", logs.poll(10, TimeUnit.SECONDS));
        // Nothing more may arrive within a second, so the earlier call posted nothing, not even
        // late.
        assertNull(logs.poll(1, TimeUnit.SECONDS));
    }
}
