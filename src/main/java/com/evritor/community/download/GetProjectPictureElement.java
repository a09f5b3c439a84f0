package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目图片: the address of the project's background picture, the data part as plain text ("" when
 * the project has none).
 */
public class GetProjectPictureElement extends BaseElement {

    private String projectId;

    private String mAction;

    public GetProjectPictureElement() {
        this.mAction = "Action.GetProjectPictureElement" + System.currentTimeMillis();
    }

    /**
     * The project is the one set here, not CacheUtils.getProjectId, so a picture for another
     * project can be asked for.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getProjectPicture";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // Token is read at request time, so a fresh login is picked up by an element built earlier.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        params.add(new BasicNameValuePair("projectId", projectId));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    /**
     * Nothing is kept; the caller reads the plain-text address, which may be empty.
     */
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
