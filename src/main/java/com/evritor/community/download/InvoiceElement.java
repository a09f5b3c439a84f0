/*
 * Requests the invoice titles from /app/getInvoiceList with the token that CacheUtils holds when
 * the request is built. parseResponse reads the full answer into mRet. parseListResponse reads
 * only the list, stores it and hands the result back directly.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetInvoice;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头: the user's invoice titles.
 */
public class InvoiceElement extends BaseElement {

    private RetInvoice mRet;

    private String mAction;

    public InvoiceElement() {
        // The millisecond suffix lets a listener match results to this instance.
        this.mAction = "Action.InvoiceElement" + System.currentTimeMillis();
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/getInvoiceList";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        // No setter is needed, because the token, the only own parameter, is read at request time.
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        mRet = new Gson().fromJson(response, RetInvoice.class);
    }

    /**
     * Reads the data part that ListStringRequest hands over, the list of titles.
     */
    public RetInvoice parseListResponse(String data) {
        mRet = new RetInvoice();
        List<RetInvoice.InvoiceInfo> list = new Gson().fromJson(data, new TypeToken<List<RetInvoice.InvoiceInfo>>() {
        }.getType());
        // Gson gives null for a JSON null, so an empty list is stored instead.
        mRet.setList(list == null ? new ArrayList<RetInvoice.InvoiceInfo>() : list);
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
