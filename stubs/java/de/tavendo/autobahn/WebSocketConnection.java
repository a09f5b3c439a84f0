/* Stand-in for Autobahn|Android's WebSocketConnection (not served): connects through the Java-WebSocket client and reports open, close and text messages to its handler on the Android main thread. */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One socket at a time. {@link #connect(String, WebSocketHandler)} starts connecting in the
 * background and returns; the handler then gets onOpen, onTextMessage for each text message, and
 * one onClose at the end (also when the socket could not be opened). Close codes are those listed
 * on {@link WebSocketHandler}.
 */
public class WebSocketConnection {

    /**
     * Autobahn also has protocol, internal and server error codes; this stub reports every loss as
     * 2 or 3.
     */
    private static final int CLOSE_NORMAL = 1;
    private static final int CLOSE_CANNOT_CONNECT = 2;
    private static final int CLOSE_CONNECTION_LOST = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Client client;

    public WebSocketConnection() {
    }

    /**
     * Starts connecting to {@code wsUri} (a ws:// or wss:// address). A connection attempt still
     * running from an earlier call is dropped without callbacks.
     *
     * @throws WebSocketException when the address is not a ws/wss URI or a connection is already
     *                            open
     */
    public synchronized void connect(String wsUri, WebSocketHandler handler) throws WebSocketException {
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException | NullPointerException e) {
            throw new WebSocketException("invalid WebSockets URI: " + wsUri, e);
        }
        String scheme = uri.getScheme();
        if (!"ws".equalsIgnoreCase(scheme) && !"wss".equalsIgnoreCase(scheme)) {
            throw new WebSocketException("unsupported scheme for WebSockets URI: " + wsUri);
        }
        if (uri.getHost() == null) {
            throw new WebSocketException("no host in WebSockets URI: " + wsUri);
        }
        if (client != null) {
            Client old = client;
            old.abandoned = true;
            old.close();
        }
        client = new Client(uri, handler);
        try {
            client.connect();
        } catch (RuntimeException e) {
            client.abandoned = true;
            client = null;
            throw new WebSocketException("could not start connecting: " + e.getMessage(), e);
        }
    }

    /** Whether the socket is open. */
    public synchronized boolean isConnected() {
        return client != null && client.isOpen();
    }

    /** Closes the socket; the handler's onClose follows with the normal close code. */
    public synchronized void disconnect() {
        if (client != null) {
            client.closedByUs = true;
            client.close();
        }
    }

    private final class Client extends WebSocketClient {

        private final WebSocketHandler handler;
        private volatile boolean opened;
        volatile boolean closedByUs;
        volatile boolean abandoned;

        Client(URI uri, WebSocketHandler handler) {
            super(uri);
            this.handler = handler;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            if (abandoned || closedByUs) {
                // Dropped or disconnected while still connecting: do not keep the socket open.
                close();
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onOpen();
                }
            });
        }

        /**
         * Only text frames reach the handler; Autobahn also delivers binary and raw messages.
         */
        @Override
        public void onMessage(final String message) {
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onTextMessage(message);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            final int autobahnCode;
            if (!opened) {
                autobahnCode = closedByUs ? CLOSE_NORMAL : CLOSE_CANNOT_CONNECT;
            } else if (closedByUs || code == CloseFrame.NORMAL) {
                autobahnCode = CLOSE_NORMAL;
            } else {
                autobahnCode = CLOSE_CONNECTION_LOST;
            }
            final String text = reason == null ? "" : reason;
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onClose(autobahnCode, text);
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            // The client closes the socket after an error; onClose reports it.
        }

        private void post(final Runnable callback) {
            if (abandoned || handler == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!abandoned) {
                        callback.run();
                    }
                }
            });
        }
    }
}
