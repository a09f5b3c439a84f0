/*
 * Collects a meeting-room booking through setters and turns it into the form posted to getUrl. The
 * room comes as a MeetingRoomDetailModel, of which only the id is sent. Nothing from the answer is
 * kept here, and clear has nothing to drop.
 */
package com.evritor.community.ework.download;

import com.evritor.community.download.BaseElement;
import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订会议室: the room, the day (yyyy-MM-dd) with begin and end (HH:mm), the invoice title, the
 * contact, whether a projector is needed and a message; the server works out the price and
 * answers a BookMeetingRoomSuccessModel.
 */
public class BookMeetingRoomElement extends BaseElement {
    /**
     * Only getId is used, and a null model sends an empty room id.
     */
    private MeetingRoomDetailModel detailModel;
    private String sDate;
    private String bTime;
    private String eTime;
    private String invoicetitle;
    private String custName;
    private String custTel;
    /**
     * Sent as "1" when true and "0" when false, so this field is always in the form.
     */
    private boolean isNeed;
    private String leaveMessage;

    private String mAction;

    /**
     * The time suffix gives each element its own action, which is used as its request tag.
     */
    public BookMeetingRoomElement() {
        this.mAction = "Action.BookMeetingRoomElement" + System.currentTimeMillis();
    }

    public void setDetailModel(MeetingRoomDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public void setbTime(String bTime) {
        this.bTime = bTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustTel(String custTel) {
        this.custTel = custTel;
    }

    public void setIsNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/bookMeetingRoom";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", CacheUtils.getToken()));
        // An empty id, rather than null, keeps the field in the form, because
        // ListStringRequest.toParams leaves out null values.
        params.add(new BasicNameValuePair("boardroomId", detailModel == null ? "" : detailModel.getId()));
        params.add(new BasicNameValuePair("sDate", sDate));
        params.add(new BasicNameValuePair("bTime", bTime));
        params.add(new BasicNameValuePair("eTime", eTime));
        params.add(new BasicNameValuePair("invoicetitle", invoicetitle));
        params.add(new BasicNameValuePair("custName", custName));
        params.add(new BasicNameValuePair("custTel", custTel));
        params.add(new BasicNameValuePair("isNeed", isNeed ? "1" : "0"));
        // A null message is sent as "" so the field is always present. The other text fields go
        // out as set and are dropped from the form when null.
        params.add(new BasicNameValuePair("leaveMessage", leaveMessage == null ? "" : leaveMessage));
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
