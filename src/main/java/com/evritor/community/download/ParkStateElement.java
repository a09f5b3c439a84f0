package com.evritor.community.download;

import com.evritor.community.data.RetParkState;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位状态 of a project: the data part is the state as plain text (see RetParkState).
 */
public class ParkStateElement extends BaseElement {

    private String projectId;

    private RetParkState mRet;

    private String mAction;

    public ParkStateElement() {
        // Instances built in different milliseconds get different actions.
        this.mAction = "Action.ParkStateElement" + System.currentTimeMillis();
    }

    public void setParams(String projectId) {
        // Stays null until this is called, and a null is sent as a pair with a null value.
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getParkState";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", projectId));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Reads the whole answer as JSON; the result is null when Gson gets empty input.
        mRet = new Gson().fromJson(response, RetParkState.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over.
     */
    public void parseResponseData(String data) {
        // The data part is stored as text, not parsed, so null or empty data is kept as it is.
        // getRet() is never null after this call.
        mRet = new RetParkState();
        mRet.setParkFree(data);
    }

    public RetParkState getRet() {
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
