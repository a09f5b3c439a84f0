/* Stand-in for lzyzsd's JsBridge DefaultHandler (not served): the handler for page messages no named handler takes; it answers with an empty reply. */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // JsBridge's DefaultHandler replies with a fixed text; this stub replies with an empty
            // string.
            function.onCallBack("");
        }
    }
}
