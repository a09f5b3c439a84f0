/*
 * Gathers one identity submission in fields and posts them all together. setFixedParams and
 * setIdentity come first, then the setParams variant for the chosen identity, and for a renewal
 * setRenewal with its data and picture flags. generateParams always sends every field, so fields
 * the chosen variant leaves unset go out as null. The List overloads join picture ids and then
 * delegate to their String forms.
 */
package com.evritor.community.download;

import android.text.TextUtils;

import com.evritor.community.data.RetCertificate;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;

import com.google.gson.Gson;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证: submits the user's identity for a pass area; the answer's data is the
 * RetCertificate.CertificateInfo. identity UIT001 业主 (unit), UIT002 员工 (company, work card),
 * UIT003 外部人士 with otherType 1 商务 (company) or 0 个人 (areas, case number). A renewal sends
 * the earlier review again with flags for the pictures replaced.
 */
public class CertificateElement extends BaseElement {

    private String token;
    private String identity;
    /**
     * An int, so it defaults to 0 (the 个人 value) and is sent as "0" unless setOtherType changes
     * it.
     */
    private int otherType;
    private String name;
    private String phone;
    private String job;
    private String email;
    private String propertyId;
    private String enterpriseId;
    private String areaIds;
    private String caseNo;
    private String idNo;
    private String imgId;
    private boolean isRenewal;
    private String image;
    private String imageId;
    private String docCode;
    private String objectId;
    private boolean changeWorkcard;
    private boolean changeIdentity;

    private RetCertificate mRet;

    private String mAction;

    public CertificateElement() {
        this.mAction = "Action.CertificateElement" + System.currentTimeMillis();
    }

    public void setFixedParams(String token) {
        this.token = token;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * @param otherType 外部人士: 1 商务, 0 个人
     */
    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    // 业主
    public void setParamsOwner(String name, String phone, String propertyId) {
        this.name = name;
        this.phone = phone;
        this.propertyId = propertyId;
    }

    // 员工
    public void setParamsStaff(String name, String job, String enterpriseId, String email, String imgId) {
        // Each variant writes only its own fields. On a reused instance, fields set by an earlier
        // variant and not overwritten here are still sent.
        this.name = name;
        this.job = job;
        this.enterpriseId = enterpriseId;
        this.email = email;
        this.imgId = imgId;
    }

    // 外部人士(商务)
    public void setParamsOtherCompany(String name, String phone, String enterpriseId, String idNo, String imgId) {
        this.name = name;
        this.phone = phone;
        this.enterpriseId = enterpriseId;
        this.idNo = idNo;
        this.imgId = imgId;
    }

    // 外部人士(商务), the pictures' ids in order: 名片/工牌 first, then 身份证
    public void setParamsOtherCompany(String name, String phone, String enterpriseId, String idNo, List<String> imgIds) {
        // The ids are joined first, then passed to the String overload; for example, [a, b]
        // becomes imgId "a:b".
        setParamsOtherCompany(name, phone, enterpriseId, idNo, joinImgIds(imgIds));
    }

    // 外部人士(个人), areaIds comma joined
    public void setParamsOtherPerson(String name, String phone, String areaIds, String caseNo, String idNo, String imgId) {
        this.name = name;
        this.phone = phone;
        this.areaIds = areaIds;
        this.caseNo = caseNo;
        this.idNo = idNo;
        this.imgId = imgId;
    }

    // 外部人士(个人), the pictures' ids as for the company
    public void setParamsOtherPerson(String name, String phone, String areaIds, String caseNo, String idNo, List<String> imgIds) {
        setParamsOtherPerson(name, phone, areaIds, caseNo, idNo, joinImgIds(imgIds));
    }

    // 图片id以":"连接，与单个字符串的写法一致
    private static String joinImgIds(List<String> imgIds) {
        // A null list becomes "" rather than null, and an empty list also yields "", so after the
        // list overloads imgId is never null.
        return imgIds == null ? "" : TextUtils.join(":", imgIds);
    }

    public void setRenewal(boolean renewal) {
        this.isRenewal = renewal;
    }

    /**
     * Sets objectId along with the other renewal data; setRenewalObjectId writes the same field,
     * so whichever of the two runs last decides what is sent.
     */
    public void setRenewalData(String image, String imageId, String docCode, String objectId) {
        this.image = image;
        this.imageId = imageId;
        this.docCode = docCode;
        this.objectId = objectId;
    }

    // 续期的认证
    public void setRenewalObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRenewalChangeWorkcard(boolean changeWorkcard) {
        this.changeWorkcard = changeWorkcard;
    }

    public void setRenewalChangeIdentity(boolean changeIdentity) {
        this.changeIdentity = changeIdentity;
    }

    @Override
    public String getUrl() {
        return ConfigUtils.SERVER_EWORK + "/app/certificate";
    }

    @Override
    public List<NameValuePair> generateParams() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("identity", identity));
        // Converts the int to its decimal text, so 1 is sent as "1".
        params.add(new BasicNameValuePair("otherType", otherType + ""));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("job", job));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("propertyId", propertyId));
        params.add(new BasicNameValuePair("enterpriseId", enterpriseId));
        params.add(new BasicNameValuePair("areaIds", areaIds));
        params.add(new BasicNameValuePair("caseNo", caseNo));
        params.add(new BasicNameValuePair("idNo", idNo));
        // May carry several ids joined by ':' when a list overload set it.
        params.add(new BasicNameValuePair("imgId", imgId));
        // The three booleans are posted as "1" for true and "0" for false; all default to false,
        // so a first submission sends "0" for each.
        params.add(new BasicNameValuePair("isRenewal", isRenewal ? "1" : "0"));
        params.add(new BasicNameValuePair("image", image));
        params.add(new BasicNameValuePair("imageId", imageId));
        params.add(new BasicNameValuePair("docCode", docCode));
        params.add(new BasicNameValuePair("objectId", objectId));
        params.add(new BasicNameValuePair("changeWorkcard", changeWorkcard ? "1" : "0"));
        params.add(new BasicNameValuePair("changeIdentity", changeIdentity ? "1" : "0"));
        // 添加公共参数
        CacheUtils.addStatParams(params);
        return params;
    }

    @Override
    public void parseResponse(String response) {
        // Gson returns null for an empty or null response, leaving getRet null until a readable
        // answer arrives.
        mRet = new Gson().fromJson(response, RetCertificate.class);
    }

    public RetCertificate getRet() {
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
