/*
 * Builds the new-invitation form for /app/newInvitation and reads back its answer. setFixedParams
 * gives token and user id, setParams the twelve basic fields, and setExtraConcierge with the
 * setExtra methods the service fields. generateParams sends all of them in a fixed order. Fields
 * never set stay null, and HttpDownload.post leaves such pairs out of the form. parseResponse
 * takes the whole answer and copies code and describe onto the data object; parseResponseStr takes
 * only the data part and sets code itself.
 */
package com.evritor.community.download;

import com.evritor.community.data.RetNewInvitation;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建邀请: the visitor, time, address and cause; with the concierge service also the plate for
 * the reserved parking space, the LED welcome text and the lift. The answer is the invitation's id
 * and, for the concierge service, its order (payId) and fee.
 */
public class NewInvitationElement extends BaseElement {

    private String token;
    private String userId;

    private String title;
    private String guest;
    private String contactPhone;
    private String guestNum;
    private String subscribeTime;
    private String unitId;
    private String buildId;
    private String addr;
    private String userName;
    private String userTel;
    private String projectId;
    private String description;

    // 礼宾服务
    private String concierge;
    /**
     * The extras below are null until set, and setExtraConcierge(false) resets them all to null.
     */
    private String park;
    private String ledTitle;
    private String ledBeginTime;
    private String ledEndTime;
    private String remark;
    private String lift;

    private RetNewInvitation mRet;

    private String mAction;

    public NewInvitationElement() {
        // The millisecond suffix keeps this instance's action apart from other invitations'.
        this.mAction = "Action.NewInvitationElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public void setParams(String title, String guest, String contactPhone, String guestNum,
                          String subscribeTime, String unitId, String buildId, String addr,
                          String userName, String userTel, String projectId, String description) {
        this.title = title;
        this.guest = guest;
        this.contactPhone = contactPhone;
        this.guestNum = guestNum;
        this.subscribeTime = subscribeTime;
        this.unitId = unitId;
        this.buildId = buildId;
        this.addr = addr;
        this.userName = userName;
        this.userTel = userTel;
        this.projectId = projectId;
        this.description = description;
    }

    /**
     * Turning the service off drops the extras an earlier submit set.
     */
    public void setExtraConcierge(boolean concierge) {
        // Stored as "1" or "0". Until this is called, concierge is null and HttpDownload.post
        // leaves it out of the form.
        this.concierge = concierge ? "1" : "0";
        // Passing true leaves the extras as they are. Passing false after setExtraParking,
        // setExtraLed or setExtraLift wipes what they set, so the order of calls matters.
        if (!concierge) {
            park = null;
            ledTitle = null;
            ledBeginTime = null;
            ledEndTime = null;
            remark = null;
            lift = null;
        }
    }

    public void setExtraParking(String carNum) {
        this.park = carNum;
    }

    /**
     * welcomes is stored in remark, so the welcome text is sent under the form name remark.
     */
    public void setExtraLed(String title, String beginTime, String endTime, String welcomes) {
        this.ledTitle = title;
        this.ledBeginTime = beginTime;
        this.ledEndTime = endTime;
        this.remark = welcomes;
    }

    // 专梯服务
    public void setExtraLift() {
        // Nothing shown here sets lift back to null except setExtraConcierge(false).
        this.lift = "1";
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/newInvitation";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("guest", guest));
        params.add(new BasicNameValuePair("contactPhone", contactPhone));
        params.add(new BasicNameValuePair("guestNum", guestNum));
        params.add(new BasicNameValuePair("subscribeTime", subscribeTime));
        params.add(new BasicNameValuePair("unitId", unitId));
        params.add(new BasicNameValuePair("buildId", buildId));
        params.add(new BasicNameValuePair("addr", addr));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("userTel", userTel));
        params.add(new BasicNameValuePair("projectId", projectId));
        params.add(new BasicNameValuePair("description", description));
        // From concierge on, the pairs are the service fields; any still null are omitted from the
        // form by HttpDownload.post.
        params.add(new BasicNameValuePair("concierge", concierge));
        params.add(new BasicNameValuePair("park", park));
        params.add(new BasicNameValuePair("ledTitle", ledTitle));
        params.add(new BasicNameValuePair("ledBeginTime", ledBeginTime));
        params.add(new BasicNameValuePair("ledEndTime", ledEndTime));
        params.add(new BasicNameValuePair("remark", remark));
        params.add(new BasicNameValuePair("lift", lift));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        JsonObject envelope = new JsonParser().parse(response).getAsJsonObject();
        JsonElement data = envelope.get("data");
        // A data member that is missing, null or not an object gives an empty RetNewInvitation, so
        // code and describe can still be set below.
        mRet = data != null && data.isJsonObject()
                ? new Gson().fromJson(data, RetNewInvitation.class) : new RetNewInvitation();
        // The envelope must carry code. If it is missing, get returns null and this throws, which
        // HttpDownload reports as ret -1.
        mRet.setCode(envelope.get("code").getAsString());
        JsonElement describe = envelope.get("describe");
        // A missing or JSON-null describe becomes an empty string.
        mRet.setDescribe(describe == null || describe.isJsonNull() ? "" : describe.getAsString());
    }

    /**
     * Reads the data part that ListStringRequest hands over; it came with "000".
     */
    public RetNewInvitation parseResponseStr(String data) {
        // Gson gives null for a JSON null, hence the fresh object below.
        mRet = new Gson().fromJson(data, RetNewInvitation.class);
        if (mRet == null) {
            mRet = new RetNewInvitation();
        }
        // The envelope's code is not part of data, so it is written here; describe is not set on
        // this path.
        mRet.setCode("000");
        return mRet;
    }

    public RetNewInvitation getRet() {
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
