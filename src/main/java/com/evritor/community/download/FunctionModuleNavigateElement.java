package com.evritor.community.download;

import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能导航: the user's modules for the current project, top level first with their children. The
 * data part is the list itself, the same text listToJson makes, so a cached copy reads back alike.
 */
public class FunctionModuleNavigateElement extends BaseElement {

    private RetFunctionModuleNavigate mRet;

    private String mAction;

    public FunctionModuleNavigateElement() {
        this.mAction = "Action.FunctionModuleNavigateElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getFunctionModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Reads the whole answer; parseResponseData is the one for the data part alone.
        mRet = new Gson().fromJson(response, RetFunctionModuleNavigate.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, or a list saved by listToJson.
     */
    public void parseResponseData(String data) {
        // A fresh result each time, so a cached list and a later server list never mix.
        mRet = new RetFunctionModuleNavigate();
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new Gson().fromJson(data,
                new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
                }.getType());
        // The list is null when data is null or empty.
        mRet.setList(list);
    }

    /**
     * Writes the list in the shape parseResponseData reads, so the text can be stored and read
     * back; mRet is left as it is.
     */
    public String listToJson(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        return new Gson().toJson(list);
    }

    public RetFunctionModuleNavigate getRet() {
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
