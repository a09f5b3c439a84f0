/*
 * Fetches one page of messages from /app/getMessageList. setFixedParams gives the token and
 * setParams the page number as a string, and the parsed answer goes into mRet. parseResponse reads
 * a whole answer; parseListResponse reads just the page's list and returns it too. getRet gives
 * the latest, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.data.RetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子: one page (10 a page, the first is 1) of the user's messages, newest first.
 */
public class MessageElement extends BaseElement {
    private String token;
    private String pageIndex;

    private RetMessage mRet;

    private String mAction;

    public MessageElement() {
        // The millisecond suffix tells this instance's results apart from other instances'.
        this.mAction = "Action.MessageElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setParams(String pageIndex) {
        // Only the page changes between calls; the token set by setFixedParams is kept.
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getMessageList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetMessage.class);
    }

    public RetMessage getRet() {
        return mRet;
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's list.
     */
    public RetMessage parseListResponse(String data) {
        mRet = new RetMessage();
        List<RetMessage.MessageInfo> list = new Gson().fromJson(data, new TypeToken<List<RetMessage.MessageInfo>>() {
        }.getType());
        // A null from Gson, such as for a JSON null, becomes an empty list, so this path never
        // stores a null list.
        mRet.setList(list == null ? new ArrayList<RetMessage.MessageInfo>() : list);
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
