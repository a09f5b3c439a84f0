/*
 * Sends a picture or a web page to a WeChat chat through the WeChat open SDK. The constructor
 * creates the API object and registers the app id. shareImage and shareWebpage each build a
 * WXMediaMessage and hand it to send, which wraps it in a request for the chat scene. The sharing
 * screen passes the intent WeChat returns to setListener, which routes it to onResp, where the
 * result is only logged.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享: a picture or a web page to a WeChat chat. Each share says false when WeChat is not
 * installed or does not take it.
 */
public class WXShareUtil implements IWXAPIEventHandler {

    private static final String TAG = "WXShareUtil";
    // 缩略图边长
    private static final int THUMB_SIZE = 150;

    /**
     * Created once per instance and used by every share.
     */
    private final IWXAPI mApi;

    public WXShareUtil(Context context, String appId, boolean checkSignature) {
        mApi = WXAPIFactory.createWXAPI(context, appId, checkSignature);
        mApi.registerApp(appId);
    }

    /**
     * WeChat's answer comes back to the sharing screen as an intent.
     */
    public void setListener(Intent intent) {
        // handleIntent dispatches the returned request or response to this object's onReq or
        // onResp.
        mApi.handleIntent(intent, this);
    }

    public boolean shareImage(Bitmap bitmap, String title) {
        if (bitmap == null || !mApi.isWXAppInstalled()) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = title;
        // The thumbnail is 150 px wide and keeps the picture's aspect ratio, using integer
        // division. A 600x400 bitmap gives 150*400/600 = 100. The inner max avoids dividing by
        // zero width, and the outer max keeps the height at least 1: a 1000x2 bitmap gives 0,
        // which becomes 1.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));
        return send(message);
    }

    public boolean shareWebpage(String url, String title, String description) {
        if (!mApi.isWXAppInstalled()) {
            return false;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        return send(message);
    }

    private boolean send(WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so two shares in the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The result only says whether the SDK took the request; what the user did arrives later
        // in onResp.
        return mApi.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The outcome is logged and nothing else, so callers of the share methods never hear it.
        LogUtils.i(TAG, "share result:" + resp.errCode + "," + resp.errStr);
    }
}
