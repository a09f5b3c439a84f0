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
 * 全部应用: every service a tab module (M02 / M04) offers in the current project, by groups, each
 * service marked with whether it is in the user's own list. The data part is
 * [{code, modules:[{name, modules:[services]}]}].
 */
public class EditModuleNavigateElement extends BaseElement {
    private String code;
    private String modules;

    private RetFunctionModuleNavigate mRet;

    private String mAction;

    public EditModuleNavigateElement() {
        this.mAction = "Action.EditModuleNavigateElement" + System.currentTimeMillis();
    }

    /**
     * @param code    the tab module's code
     * @param modules the ids the user chose; "" to only read
     */
    public void setParams(String code, String modules) {
        // code picks the tab module, such as M02 or M04.
        this.code = code;
        this.modules = modules;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getEditModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // The token and the project come from the cache when the params are built. Switching the
        // project before sending changes which services come back.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("code", code));
        // A non-empty list saves the user's choice; "" only reads it.
        params.add(new BasicNameValuePair("modules", modules));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // This path reads the whole answer object.
        mRet = new Gson().fromJson(response, RetFunctionModuleNavigate.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over.
     */
    public void parseResponseData(String data) {
        mRet = new RetFunctionModuleNavigate();
        // Gson gives null for an empty data string, so the list can be null.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new Gson().fromJson(data,
                new TypeToken<List<RetFunctionModuleNavigate.FunctionModuleInfo>>() {
                }.getType());
        mRet.setList(list);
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
        // Clearing drops the result, whichever parse path made it.
        mRet = null;
    }
}
