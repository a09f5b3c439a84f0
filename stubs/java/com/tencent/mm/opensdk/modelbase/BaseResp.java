/* Stand-in for the WeChat share SDK (not served): a plain stand-in, WeChat is never installed here, so nothing is sent. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        /**
         * The SDK also defines error codes such as user cancel; only success is defined here.
         */
        int ERR_OK = 0;
    }

    public int errCode;
    public String errStr;
}
