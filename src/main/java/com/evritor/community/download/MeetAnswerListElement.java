/*
 * Builds the request for /app/getMeetAnswerList from the cached token, the meeting id from
 * setParams and the status from setSubscribeStatus. parseResponse keeps nothing and clear has
 * nothing to drop, so no parsed answer is held here.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议回执/签到列表: the answers ("1") or sign-ins ("3") of one booked meeting, the data part a
 * list of MeetAnswerStateBean.
 */
public class MeetAnswerListElement extends BaseElement {
    private String meetId;
    private String subscribeStatus;

    private String mAction;

    public MeetAnswerListElement() {
        // The millisecond suffix sets this instance's action apart from others'.
        this.mAction = "Action.MeetAnswerListElement" + System.currentTimeMillis();
    }

    public void setParams(String meetId) {
        this.meetId = meetId;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getMeetAnswerList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("meetId", meetId));
        // A status left unset is null, and HttpDownload.post omits it from the form, as it does a
        // missing meetId.
        params.add(new BasicNameValuePair("subscribeStatus", subscribeStatus));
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
