/*
 * Sends a car to /app/saveCar. setFixedParams supplies the user id and token, setParams the car's
 * id, number and brand, and generateParams puts all five ahead of the shared stat parameters. The
 * id is sent as given with no branching here, and no answer is parsed.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加或修改车辆: a car without an id is added, one with an id is changed.
 */
public class SaveCarElement extends BaseElement {
    private String userId;
    private String token;
    private String id;
    private String carNum;
    private String carBrand;

    private String mAction;

    public SaveCarElement() {
        this.mAction = "Action.SaveCarElement" + System.currentTimeMillis();
    }

    /**
     * The two setters are independent: one user id and token can stay in place while setParams is
     * called again for another car.
     */
    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public void setParams(String id, String carNum, String carBrand) {
        this.id = id;
        this.carNum = carNum;
        this.carBrand = carBrand;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/saveCar";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        // The id pair is added even when id is null, so it is always present in the request.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("carNum", carNum));
        params.add(new BasicNameValuePair("carBrand", carBrand));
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
