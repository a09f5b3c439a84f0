/*
 * Describes the request for one station's details on a given day. setParams stores the station id
 * and the day. generateParams sends them to the ework server's getHouseDetail path, together with
 * the cached token and the common statistics parameters. Each instance gets an action name built
 * from its creation time.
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
 * 房源详情: one station as it is on a day (yyyy-MM-dd), with the places still free there, the
 * data part a StationBean.
 */
public class HouseDetailElement extends BaseElement {
    private String houseId;
    private String orderedTime;

    private String mAction;

    public HouseDetailElement() {
        // The creation time in milliseconds gives each element built at a different moment its own
        // action name.
        this.mAction = "Action.HouseDetailElement" + System.currentTimeMillis();
    }

    /**
     * Call this before the request is queued; until then both values are null.
     */
    public void setParams(String houseId, String orderedTime) {
        this.houseId = houseId;
        this.orderedTime = orderedTime;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getHouseDetail";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("houseId", houseId));
        params.add(new BasicNameValuePair("orderedTime", orderedTime));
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
