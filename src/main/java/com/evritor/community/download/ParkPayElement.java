/*
 * Sends a parking fee order to /app/parkPay and keeps the parsed answer. A caller fills the nine
 * order fields with setParams. generateParams then turns them into form pairs, together with the
 * current token and the shared stat parameters. The answer reaches mRet in one of two ways:
 * parseResponse reads the whole body, and parseResponseData reads only its data part. getRet
 * returns whatever the last parse left, and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetParkPay;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车缴费下单: makes the order of a parking record's fee, read as RetParkPay.
 */
public class ParkPayElement extends BaseElement {
    private String parkingId;
    private String plate;
    private String fee;
    private String subject;
    private String body;
    private String orderID;
    private String parkingAddress;
    private String startDate;
    private String endDate;

    private RetParkPay mRet;

    private String mAction;

    public ParkPayElement() {
        // The millisecond suffix gives each instance its own action string, unless two instances
        // are built in the same millisecond.
        this.mAction = "Action.ParkPayElement" + System.currentTimeMillis();
    }

    /**
     * Values are stored as given with no checks, and a null one still becomes a pair with a null
     * value in generateParams.
     */
    public void setParams(String parkingId, String plate, String fee, String subject, String body, String orderID,
                          String parkingAddress, String startDate, String endDate) {
        this.parkingId = parkingId;
        this.plate = plate;
        this.fee = fee;
        this.subject = subject;
        this.body = body;
        this.orderID = orderID;
        this.parkingAddress = parkingAddress;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/parkPay";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token is read from CacheUtils when the params are built, not when setParams runs.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("parkingId", parkingId));
        params.add(new BasicNameValuePair("plate", plate));
        params.add(new BasicNameValuePair("fee", fee));
        params.add(new BasicNameValuePair("subject", subject));
        params.add(new BasicNameValuePair("body", body));
        params.add(new BasicNameValuePair("orderID", orderID));
        params.add(new BasicNameValuePair("parkingAddress", parkingAddress));
        params.add(new BasicNameValuePair("startDate", startDate));
        params.add(new BasicNameValuePair("endDate", endDate));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetParkPay.class);
    }

    public RetParkPay getRet() {
        return mRet;
    }

    /**
     * Reads the data part that ListStringRequest hands over into getRet().
     */
    public void parseResponseData(String data) {
        mRet = new Gson().fromJson(data, RetParkPay.class);
        // Gson returns null for an empty data string, so an empty RetParkPay is used instead and
        // getRet is not null after this call.
        if (mRet == null) {
            mRet = new RetParkPay();
        }
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // After clear, getRet returns null until the next parse.
        mRet = null;
    }
}
