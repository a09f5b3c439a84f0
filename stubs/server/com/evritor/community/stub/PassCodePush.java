/*
 * Part of the stand-in backend (see StubServer): the pass-code push, a websocket server on its own
 * free loopback port. The app connects to <pushUrl>/02/<token>?codeType=n; the server answers with
 * "connect" and the user's private values (seed table passCodeKeys), from which the app makes its
 * codes. PassCodeApi's reader path pushes "openDoor" to the user whose code a door read.
 */
package com.evritor.community.stub;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class PassCodePush extends WebSocketServer {

    private static final String PATH = "/passcode/02/";

    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The open connections of each user. */
    private final Map<String, Set<WebSocket>> connections = new ConcurrentHashMap<>();

    PassCodePush(StubServer server) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(5, TimeUnit.SECONDS)) {
            throw new IllegalStateException("push server did not start");
        }
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/passcode";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int query = resource.indexOf('?');
        String path = query < 0 ? resource : resource.substring(0, query);
        String userId = path.startsWith(PATH) ? server.userOfToken(path.substring(PATH.length())) : null;
        JsonObject key = server.find("passCodeKeys", "userId", userId);
        if (key == null) {
            // Unknown token, or a user with no pass code.
            conn.close(4001, "登录超时，请重新登录");
            return;
        }
        conn.setAttachment(userId);
        connections.computeIfAbsent(userId, u -> ConcurrentHashMap.newKeySet()).add(conn);
        JsonObject connect = new JsonObject();
        connect.addProperty("act", "connect");
        connect.addProperty("code", "000");
        connect.addProperty("describe", "");
        connect.addProperty("privateVal", key.get("privateVal").getAsString());
        connect.addProperty("privateNum", key.get("privateNum").getAsString());
        conn.send(connect.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null && connections.containsKey(userId)) {
            connections.get(userId).remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The app sends nothing.
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    /** Sends a message to every open connection of the user; how many got it. */
    int push(String userId, JsonObject message) {
        int sent = 0;
        Set<WebSocket> open = connections.get(userId);
        if (open != null) {
            for (WebSocket conn : open) {
                if (conn.isOpen()) {
                    conn.send(message.toString());
                    sent++;
                }
            }
        }
        return sent;
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
