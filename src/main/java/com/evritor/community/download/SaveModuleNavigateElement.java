package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存常用服务: the user's own services of a tab module, in their order; the answer has no data.
 */
public class SaveModuleNavigateElement extends BaseElement {
    private String code;
    private String modules;

    private String mAction;

    public SaveModuleNavigateElement() {
        // Instances built in different milliseconds get different actions.
        this.mAction = "Action.SaveModuleNavigateElement" + System.currentTimeMillis();
    }

    /**
     * @param code    the tab module's code
     * @param modules the ids as a JSON array, e.g. ["21", "23"]
     */
    public void setParams(String code, String modules) {
        // modules is sent as given and not checked, so the caller must build the JSON array text.
        this.code = code;
        this.modules = modules;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/saveEditModules";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // The project is read from the cache at request time, so the list is saved for the project
        // that is current when sent.
        params.add(new BasicNameValuePair("projectId", CacheUtils.getProjectId()));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("modules", modules));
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
