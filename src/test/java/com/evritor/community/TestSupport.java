package com.evritor.community;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits, running the main looper, until what Volley or a worker thread delivers is there; a
 * broken backend for the answers the stand-in server never gives.
 */
public class TestSupport {

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The limit is 15 s of wall-clock time, checked every 20 ms; looper time is not what
        // counts here.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The looper runs before each check, so the condition sees what was posted, and even
            // an at-once-true condition runs it once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /**
     * The address of a backend that answers every path with success and this JSON as its data
     * (e.g. "null"), for a test to put in ConfigUtils.SERVER_EWORK.
     */
    public static String backendAnswering(String data) throws Exception {
        // Binds the loopback address on a free port the system picks.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The data is spliced in as it stands, so it must itself be JSON; "null" gives
            // {"code":"000","describe":"成功","data":null}.
            byte[] body = ("{\"code\":\"000\",\"describe\":\"成功\",\"data\":" + data + "}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, where 成功 alone takes 6 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }
}
