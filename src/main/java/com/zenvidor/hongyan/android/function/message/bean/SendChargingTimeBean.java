/*
 * Holds eight string values, recondId, thirdStart, thirdId, nowClient, beautyId, uid, status and
 * type, behind plain getters and setters with no parsing or checks. Every value is a String,
 * including status and type, so any conversion or comparison is left to the code that reads them.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class SendChargingTimeBean implements IBean {

    /**
     * The accessors follow this field name exactly as spelled, so renaming the field means
     * renaming getRecondId and setRecondId too.
     */
    private String recondId;
    private String thirdStart;
    private String thirdId;
    private String nowClient;
    private String beautyId;
    private String uid;
    private String status;
    private String type;

    public String getBeautyId() {
        return beautyId;
    }

    public String getNowClient() {
        return nowClient;
    }

    public String getRecondId() {
        return recondId;
    }

    public String getStatus() {
        return status;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdStart() {
        return thirdStart;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setBeautyId(String beautyId) {
        this.beautyId = beautyId;
    }

    public void setNowClient(String nowClient) {
        this.nowClient = nowClient;
    }

    public void setRecondId(String recondId) {
        this.recondId = recondId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdStart(String thirdStart) {
        this.thirdStart = thirdStart;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
