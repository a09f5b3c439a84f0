/* Stand-in for lzyzsd's JsBridge BridgeHandler (not served): handles one message from the web page and may answer it. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /** {@code function} is null when the page expects no answer. */
    void handler(String data, CallBackFunction function);
}
