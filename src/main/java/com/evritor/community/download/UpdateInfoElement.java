package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查更新: sends the installed version. No newer version answers "000"; a newer one answers a
 * code of its own with the version as describe and the update text as data.
 */
public class UpdateInfoElement extends BaseElement {

    private String mToken;
    private String cVersion;

    private String mAction;

    public UpdateInfoElement() {
        // The creation time in milliseconds makes the action, which is also the request tag.
        // Elements made in different milliseconds get tags that can be cancelled apart.
        this.mAction = "Action.UpdateInfoElement" + System.currentTimeMillis();
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public void setcVersion(String cVersion) {
        this.cVersion = cVersion;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/checkUpdate";
    }

    /**
     * Called from the request's getParams when the form is built; a null token or cVersion is then
     * dropped by ListStringRequest.toParams, so the server never sees that field.
     */
    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", mToken));
        params.add(new BasicNameValuePair("cVersion", cVersion));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
