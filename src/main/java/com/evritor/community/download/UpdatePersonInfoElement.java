/*
 * Builds the 修改个人资料 form and keeps the parsed answer. Callers set the identity fields and the
 * edited values, the request layer posts generateParams to getUrl, and parseResponse stores the
 * reply until clear drops it.
 */
package com.evritor.community.download;

import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人资料: the head photo (an uploaded picture's id), the name and the e-mail; an empty one
 * stays as it is.
 */
public class UpdatePersonInfoElement extends BaseElement {
    private String userId;
    private String token;
    private String headPhoto;
    private String name;
    private String email;

    private RetUpdatePersonalInfo mRet;

    private String mAction;

    public UpdatePersonInfoElement() {
        this.mAction = "Action.UpdatePersonInfoElement" + System.currentTimeMillis();
    }

    /**
     * The identity fields are set apart from the edited values; setParams does not touch them, so
     * they stay in place across edits.
     */
    public void setFixedParams(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /**
     * Nulls are not turned into empty strings here. When the form is posted through
     * ListStringRequest or GsonRequest, a null field is left out of the form, while an empty
     * string is sent.
     */
    public void setParams(String headPhoto, String name, String email) {
        this.headPhoto = headPhoto;
        this.name = name;
        this.email = email;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/updatePersonInfo";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("headPhoto", headPhoto));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("email", email));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Parses the whole body, envelope included, into RetUpdatePersonalInfo. getRet returns
        // null before this runs or after clear.
        mRet = new Gson().fromJson(response, RetUpdatePersonalInfo.class);
    }

    public RetUpdatePersonalInfo getRet() {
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
