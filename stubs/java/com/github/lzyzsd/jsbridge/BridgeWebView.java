/* Stand-in for lzyzsd's JsBridge BridgeWebView (not served): a platform WebView that keeps the default bridge handler; no JavaScript bridge is injected. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Loads pages as the platform WebView does. The handler set with
 * {@link #setDefaultHandler(BridgeHandler)} is kept but never reached, since no page script can
 * send bridge messages to this stand-in.
 */
public class BridgeWebView extends WebView {

    private BridgeHandler defaultHandler = new DefaultHandler();

    /**
     * Unlike JsBridge, no bridge WebViewClient is set, so no bridge script is injected.
     */
    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The handler for page messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }
}
