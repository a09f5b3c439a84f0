/* Stand-in for lzyzsd's JsBridge CallBackFunction (not served): the reply channel a BridgeHandler answers a web page's message through. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
