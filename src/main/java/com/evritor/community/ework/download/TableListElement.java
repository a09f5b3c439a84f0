/*
 * Asks for one page of tables for the project cached at send time. It reads either the full reply
 * into a RetTableList or the data part alone into one whose list is never null.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.RetTableList;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公桌列表: one page (the first is 1) of the current project's tables to rent.
 */
public class TableListElement extends BaseElement {
    private String pageIndex;
    private String pageSize;

    private RetTableList mRet;

    private String mAction;

    public TableListElement() {
        this.mAction = "Action.TableListElement" + System.currentTimeMillis();
    }

    /**
     * Both values are text; for the first page of ten rows, call setParams("1", "10").
     */
    public void setParams(String pageIndex, String pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getTableList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // The project id is read when the form is built, so switching project before sending
        // changes which page is asked for.
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Takes the whole body with its envelope. parseListResponse is the method for the data
        // text that ListStringRequest delivers.
        mRet = new Gson().fromJson(response, RetTableList.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's tables.
     */
    public RetTableList parseListResponse(String data) {
        mRet = new RetTableList();
        // Gson turns "" into null, which becomes an empty list, so callers can read getList
        // without a null check.
        List<RetTableList.TableInfo> list = new Gson().fromJson(data, new TypeToken<List<RetTableList.TableInfo>>() {
        }.getType());
        mRet.setList(list == null ? new ArrayList<RetTableList.TableInfo>() : list);
        return mRet;
    }

    @Override
    public String getAction() {
        return mAction;
    }

    @Override
    public void clear() {
        // Drops the parsed page; the next parse creates a new one.
        mRet = null;
    }
}
