/* Stand-in for the WeChat share SDK (not served): a plain stand-in, WeChat is never installed here, so nothing is sent. */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
