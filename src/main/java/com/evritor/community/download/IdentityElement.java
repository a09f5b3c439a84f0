/*
 * Builds the identity-list request for /app/getIdentity from a token given by setFixedParams, and
 * keeps the parsed answer in mRet. parseResponse reads the full answer and parseListResponse only
 * its list. getRet returns the latest, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetIdentity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证身份列表: the identities the user can certify as, read as RetIdentity.
 */
public class IdentityElement extends BaseElement {

    private String token;

    private RetIdentity mRet;

    private String mAction;

    public IdentityElement() {
        // The millisecond suffix sets this instance's action apart, so HttpDownload's listener can
        // tell whose result arrived.
        this.mAction = "Action.IdentityElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getIdentity";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Until setFixedParams runs the token is null, and HttpDownload.post then leaves it out of
        // the form.
        params.add(new BasicNameValuePair("token", token));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetIdentity.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the list of identities.
     */
    public RetIdentity parseListResponse(String data) {
        mRet = new RetIdentity();
        List<RetIdentity.IdentityInfo> list = new Gson().fromJson(data, new TypeToken<List<RetIdentity.IdentityInfo>>() {
        }.getType());
        // A null from Gson, as for a JSON null, is replaced by an empty list.
        mRet.setList(list == null ? new ArrayList<RetIdentity.IdentityInfo>() : list);
        return mRet;
    }

    public RetIdentity getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // From here getRet returns null until the next parse.
        mRet = null;
    }
}
