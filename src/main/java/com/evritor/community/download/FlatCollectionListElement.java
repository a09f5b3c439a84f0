/*
 * Asks the server for the flat list of one project, using a token and project id set through
 * setParams. parseResponse does nothing with the reply. The data part is read instead through
 * parseListResponse, which turns a JSON array into FlatCollectionInfo objects.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店覆盖: the flats of the project.
 */
public class FlatCollectionListElement extends BaseElement {

    private String token;
    private String projectId;

    private String mAction;

    public FlatCollectionListElement() {
        this.mAction = "Action.FlatCollectionListElement" + System.currentTimeMillis();
    }

    public void setParams(String token, String projectId) {
        this.token = token;
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFlatList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        // Both fields go out as they were last set, so setParams must run first or they are sent
        // as null.
        params.add(new BasicNameValuePair("projectId", projectId));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
    }

    /**
     * Reads the data part that ListStringRequest hands over, the flats; never null.
     */
    public List<RetFlatCollectionList.FlatCollectionInfo> parseListResponse(String data) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds FlatCollectionInfo items instead of plain maps.
        List<RetFlatCollectionList.FlatCollectionInfo> list = new Gson().fromJson(data, new TypeToken<List<RetFlatCollectionList.FlatCollectionInfo>>() {
        }.getType());
        // A null parse result, such as for null data, becomes a new empty list, so callers can
        // iterate without a null check.
        return list == null ? new ArrayList<RetFlatCollectionList.FlatCollectionInfo>() : list;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
    }
}
