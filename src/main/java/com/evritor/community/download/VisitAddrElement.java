/*
 * Asks for the user's visit addresses with the cached token. It turns either the whole reply or
 * only its data part into a RetVisitAddr whose list is never null.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用到访地址: the units the user may invite visitors to.
 */
public class VisitAddrElement extends BaseElement {

    private RetVisitAddr mRet;

    private String mAction;

    public VisitAddrElement() {
        this.mAction = "Action.VisitAddrElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getVisitAddr";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Unlike parseListResponse, this takes the full envelope. A missing or JSON-null data
        // becomes "[]", so the list comes out empty. The envelope's code is copied over afterwards
        // because parseListResponse creates a fresh RetVisitAddr.
        JsonObject envelope = new JsonParser().parse(response).getAsJsonObject();
        JsonElement data = envelope.get("data");
        parseListResponse(data == null || data.isJsonNull() ? "[]" : data.toString());
        mRet.setCode(envelope.get("code").getAsString());
    }

    /**
     * Reads the data part that ListStringRequest hands over, the list of addresses.
     */
    public RetVisitAddr parseListResponse(String data) {
        // Each call replaces mRet, so an earlier result is lost; clear sets it back to null.
        mRet = new RetVisitAddr();
        List<RetVisitAddr.VisitAddrInfo> list = new Gson().fromJson(data, new TypeToken<List<RetVisitAddr.VisitAddrInfo>>() {
        }.getType());
        // Gson gives null for an empty string, so data "" yields an empty list, the same as "[]".
        mRet.setList(list == null ? new ArrayList<RetVisitAddr.VisitAddrInfo>() : list);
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
