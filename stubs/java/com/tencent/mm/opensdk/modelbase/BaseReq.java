/* Stand-in for the WeChat share SDK (not served): a plain stand-in, WeChat is never installed here, so nothing is sent. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
