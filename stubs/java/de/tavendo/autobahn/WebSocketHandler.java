/* Stand-in for Autobahn|Android's WebSocketHandler (not served): the callbacks of a WebSocketConnection, all made on the main thread; each does nothing unless overridden. */
package de.tavendo.autobahn;

/**
 * Close codes given to {@link #onClose(int, String)}: 1 normal close (asked for by
 * {@link WebSocketConnection#disconnect()} or by the server), 2 the connection could not be
 * opened, 3 an open connection was lost.
 */
public class WebSocketHandler {

    /** The connection is open. */
    public void onOpen() {
    }

    /** The connection is closed, or could not be opened. */
    public void onClose(int code, String reason) {
    }

    /** A text message arrived. */
    public void onTextMessage(String payload) {
    }
}
