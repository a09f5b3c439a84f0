/*
 * Describes the request that books places at a station. setParams stores the station id, the day
 * and the number of places. generateParams sends them to the ework server's bookStation path,
 * together with the cached token and the common statistics parameters. Each instance gets its own
 * action name, built from the moment it was created.
 */
package com.evritor.community.ework2.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订工位: a number of places of one station on a day (yyyy-MM-dd); the server works out the
 * price and answers a BookMeetingRoomSuccessModel.
 */
public class BookStationElement extends BaseElement {
    private String houseId;
    private String orderedTime;
    private String number;

    private String mAction;

    public BookStationElement() {
        // The creation time in milliseconds makes the action differ between elements built at
        // different moments, e.g. a second apart.
        this.mAction = "Action.BookStationElement" + System.currentTimeMillis();
    }

    /**
     * Call this before the request is queued; until then all three values are null.
     */
    public void setParams(String houseId, String orderedTime, String number) {
        this.houseId = houseId;
        this.orderedTime = orderedTime;
        this.number = number;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/bookStation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("houseId", houseId));
        params.add(new BasicNameValuePair("orderedTime", orderedTime));
        params.add(new BasicNameValuePair("number", number));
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
