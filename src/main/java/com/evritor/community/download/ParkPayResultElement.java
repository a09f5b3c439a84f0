/*
 * Asks /app/getParkPayResult how one order's payment ended. setParams stores the order id, and
 * generateParams sends it with the current token and the shared stat parameters. The answer lands
 * in mRet through parseResponse or parseResponseData, and getRet returns it until clear.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetParkPayResult;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车缴费结果: how the payment of a parking order ended, read as RetParkPayResult.ParkPayResult.
 */
public class ParkPayResultElement extends BaseElement {
    private String orderId;

    private RetParkPayResult mRet;

    private String mAction;

    public ParkPayResultElement() {
        // The millisecond suffix separates the action strings of instances built at different
        // times.
        this.mAction = "Action.ParkPayResultElement" + System.currentTimeMillis();
    }

    public void setParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getParkPayResult";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("orderId", orderId));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetParkPayResult.class);
    }

    public RetParkPayResult getRet() {
        return mRet;
    }

    /**
     * Reads the data part that ListStringRequest hands over; no data means no result yet.
     */
    public void parseResponseData(String data) {
        // The object is created before the empty check, so getRet is not null after this call even
        // when data is empty; in that case setInfo is simply not called.
        mRet = new RetParkPayResult();
        if (!TextUtils.isEmpty(data)) {
            mRet.setInfo(new Gson().fromJson(data, RetParkPayResult.ParkPayResult.class));
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // After clear, getRet is null until the next parse.
        mRet = null;
    }
}
