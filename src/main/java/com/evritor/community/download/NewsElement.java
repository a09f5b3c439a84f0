/*
 * Fetches one page of a news module's news from /app/getNewsList. setParams gives the module code
 * and the page number. The token and project id are read from CacheUtils when generateParams runs,
 * so they are the values held at send time, not at construction. parseResponse reads a whole
 * answer; parseListResponse reads only the list and returns it as well. getRet gives the latest,
 * and clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNews;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻: one page (10 a page, the first is 1) of a news module's news in the current project.
 */
public class NewsElement extends BaseElement {
    private String code;
    private String pageIndex;

    private RetNews mRet;

    private String mAction;

    public NewsElement() {
        // The millisecond suffix keeps this instance's action apart.
        this.mAction = "Action.NewsElement" + System.currentTimeMillis();
    }

    public void setParams(String code, String pageIndex) {
        this.code = code;
        this.pageIndex = pageIndex;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getNewsList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // The module code is sent as given; if setParams was not called it is null and left out by
        // HttpDownload.post.
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("pageIndex", pageIndex));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetNews.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the page's list.
     */
    public RetNews parseListResponse(String data) {
        mRet = new RetNews();
        List<RetNews.NewsInfo> list = new Gson().fromJson(data, new TypeToken<List<RetNews.NewsInfo>>() {
        }.getType());
        // Gson's null for a JSON null becomes an empty list.
        mRet.setList(list == null ? new ArrayList<RetNews.NewsInfo>() : list);
        return mRet;
    }

    public RetNews getRet() {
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
