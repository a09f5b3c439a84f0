/*
 * Describes one advert request. setParams stores the project and placement, and generateParams
 * turns them and the token into form pairs for /app/getAdvertising. The answer lands in mRet, read
 * whole by parseResponse or list-only by parseListResponse. getRet returns whichever ran last, and
 * clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetHomeAd;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告: the project's adverts of one placement (e.g. "ADP006", the workbench).
 */
public class HomeAdElement extends BaseElement {
    private String projectId;
    private String advertisingType;

    private RetHomeAd mRet;

    private String mAction;

    public HomeAdElement() {
        // The construction time in milliseconds sets this instance's action apart from others', so
        // a listener can match a result to it.
        this.mAction = "Action.HomeAdElement" + System.currentTimeMillis();
    }

    public void setParams(String projectId, String advertisingType) {
        this.projectId = projectId;
        this.advertisingType = advertisingType;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getAdvertising";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Unlike projectId and advertisingType, the token comes from CacheUtils when the request
        // is built, not from setParams.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("advertisingType", advertisingType));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetHomeAd.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the list of adverts.
     */
    public RetHomeAd parseListResponse(String data) {
        mRet = new RetHomeAd();
        List<RetHomeAd.AdInfo> list = new Gson().fromJson(data, new TypeToken<List<RetHomeAd.AdInfo>>() {
        }.getType());
        // Gson yields null for a JSON null, so an empty list is stored then and the list set by
        // this path is never null.
        mRet.setList(list == null ? new ArrayList<RetHomeAd.AdInfo>() : list);
        return mRet;
    }

    public RetHomeAd getRet() {
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        mRet = null;
    }
}
