package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 是否购买了共享空间: answers a PassCodeActivitiesBean whose type is 1 when the user has bought one.
 */
public class IsBuiedShareSpaceElement extends BaseElement {

    private String mAction;

    public IsBuiedShareSpaceElement() {
        this.mAction = "Action.IsBuiedShareSpaceElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/isBuiedShareSpace";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    /**
     * Keeps nothing from the answer and has no getRet. The listener gets only the action, ret and
     * describe.
     */
    @Override
    public void parseResponse(String response) {
    }

    @Override
    public String getAction() {
        return mAction;
    }

    /**
     * Nothing is held, so there is nothing to drop.
     */
    @Override
    public void clear() {
    }
}
