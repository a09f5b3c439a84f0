/*
 * Holds one meeting room's details and passes them whole between screens; it is Serializable
 * because the booking screen reads it from an intent extra. Prices are kept twice. The floats
 * price and bond are used for arithmetic, and the strings priceUnit and originalPriceUnit are
 * shown as they are. Two flags, isLike and boardroomLabel3, are stored as strings and read back as
 * booleans that are true only for the text "1".
 */
package com.evritor.community.ework.data;

import android.text.TextUtils;

import com.evritor.community.data.RetFoodDetails;

import java.io.Serializable;
import java.util.List;

public class MeetingRoomDetailModel implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable by this class as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = -1490873183934628780L;

    public String getEnabledStatus() {
        return enabledStatus;
    }

    public void setEnabledStatus(String enabledStatus) {
        this.enabledStatus = enabledStatus;
    }

    private String enabledStatus;

    private String id;
    private String name;
    private float originalPrice;
    private float lowestPrice;

    public float getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    /**
     * Hourly rate used in the booking screen's total; the text shown to the user comes from
     * priceUnit instead.
     */
    private float price;

    /**
     * Deposit, which the booking screen adds once to price times booked hours: bond 50, price 100
     * and 2 hours give 250.
     */
    private float bond;

    private String priceUnit;//当前价格

    private String originalPriceUnit;//原价

    private int maxNum;
    private String manger;
    private String tel;

    private String unitId;
    private String productId;
    private String code;

    /**
     * Raw image field; the booking screen passes it to UploadAdapter.splitImage and shows only the
     * first entry of the result.
     */
    private String boardroomImages;
    private String unitName;

    /**
     * Kept as the string received; no numeric conversion is done here.
     */
    private String evaluationCount;

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(String evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    //是否收藏
    private String isLike;

    public String getEnterPriseName() {
        return enterPriseName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this model's list.
     */
    public List<RetFoodDetails.EvaluationInfo> getEvaluation() {
        return evaluation;
    }

    private String boardroomLabel1;

    public String getBoardroomLabel1() {
        return boardroomLabel1;
    }

    public String getBoardroomLabel2() {
        return boardroomLabel2;
    }

    /**
     * True only when boardroomLabel3 is exactly "1"; null, empty or any other text such as "0"
     * gives false, and the isEmpty check keeps a null label away from equals.
     */
    public boolean haveWebDetail() {
        return TextUtils.isEmpty(boardroomLabel3) ? false : boardroomLabel3.equals("1");
    }

    private String boardroomLabel2;
    private String boardroomLabel3;

    private List<RetFoodDetails.EvaluationInfo> evaluation;

    private String enterPriseName;


    public String getOriginalPriceUnit() {
        return originalPriceUnit;
    }

    public void setOriginalPriceUnit(String originalPriceUnit) {
        this.originalPriceUnit = originalPriceUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBoardroomImages() {
        return boardroomImages;
    }

    public void setBoardroomImages(String boardroomImages) {
        this.boardroomImages = boardroomImages;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getManger() {
        return manger;
    }

    public void setManger(String manger) {
        this.manger = manger;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getBond() {
        return bond;
    }

    public void setBond(float bond) {
        this.bond = bond;
    }

    /**
     * Turns the stored string into a boolean: "1" gives true, while null, empty or any other text
     * gives false. The setter still takes the raw string.
     */
    public boolean getIsLike() {
        return TextUtils.isEmpty(isLike)?false: isLike.equals("1");
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
}
