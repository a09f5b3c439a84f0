/*
 * Requests one invitation's details from /app/getInvitationDetails. setFixedParams gives the token
 * and setParams the invitation id. parseResponse reads the whole answer into mRet for getRet, and
 * clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetInvitationDetails;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客通行证详情: the invitation of that id, with its QR code.
 */
public class InvitationDetailsElement extends BaseElement {

    private String token;
    private String id;

    private RetInvitationDetails mRet;

    private String mAction;

    public InvitationDetailsElement() {
        // The construction millisecond sets this instance's action apart, matching results to it.
        this.mAction = "Action.InvitationDetailsElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getInvitationDetails";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // Both token and id must be set first; a null value is left out of the form by
        // HttpDownload.post.
        params.add(new BasicNameValuePair("id", id));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetInvitationDetails.class);
    }

    public RetInvitationDetails getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // getRet returns null from here until parseResponse runs again.
        mRet = null;
    }
}
