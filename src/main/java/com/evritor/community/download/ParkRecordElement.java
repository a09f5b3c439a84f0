/*
 * Asks /app/getParkRecord for the logged-in user's current parking record, sending only the
 * current token and the shared stat parameters. The answer reaches mRet through parseResponse,
 * from the whole body, or through parseResponseData, from its data part. getRet exposes the answer
 * and clear drops it.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetParkRecord;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录: the logged-in user's car now in the car park, read as RetParkRecord.ParkRecordInfo.
 */
public class ParkRecordElement extends BaseElement {

    private RetParkRecord mRet;

    private String mAction;

    public ParkRecordElement() {
        this.mAction = "Action.ParkRecordElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getParkRecord";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // There is no setParams: the only per-user input is the cached token, read when the params
        // are built.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetParkRecord.class);
    }

    public RetParkRecord getRet() {
        return mRet;
    }

    /**
     * Reads the data part that ListStringRequest hands over; no data means no record.
     */
    public void parseResponseData(String data) {
        // The object is created before the empty check, so an empty data part yields a
        // RetParkRecord with no info rather than null.
        mRet = new RetParkRecord();
        if (!TextUtils.isEmpty(data)) {
            mRet.setInfo(new Gson().fromJson(data, RetParkRecord.ParkRecordInfo.class));
        }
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
