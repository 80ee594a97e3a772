/*
 * Describes one gift sent in a chat room as an IM message tagged "HY:ChatRoomGift": sender and
 * receiver identities, the gift itself, its count and value, and several sender attributes. encode
 * writes all eighteen fields as one UTF-8 JSON object and the byte[] constructor reads the same
 * keys back. writeToParcel and the Parcel constructor copy the same eighteen values by position.
 * The JSON path is keyed by name, so field order there is free, but the Parcel path has no names
 * and depends entirely on both methods listing fields in the same order.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type string the sending side must use for a payload to be decoded into this
 * class.
 */
@MessageTag(value = "HY:ChatRoomGift", flag = 0)
public class ChatRoomGiftMessage extends MessageContent {
    private int senderID;//发送礼物ID
    private String senderName;//发送礼物昵称
    private String senderPortrait;//发送礼物头像
    private int recieverID;//收礼物ID
    private String recieverName;//收礼物昵称
    private String recieverPortrait;//收礼物头像
    private int giftID;//礼物ID
    private String giftIcon;//礼物图标地址
    private int giftNum;//礼物数量
    private int criticalHit;//是否暴击
    private int giftGold;//礼物价值
    private int senderLevel;//发送者等级
    private String giftName;//礼物名字
    private int senderMVP;//发送者MVP等级
    /**
     * senderTopboard, role and svgaGiftUrl have no constructor parameter; only setters, JSON
     * decoding or the Parcel constructor fill them.
     */
    private int senderTopboard;
    private int giftArray;//礼物种类
    private int role;
    private String svgaGiftUrl;


    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("senderID", getSenderID());
            object.put("senderName", getSenderName());
            object.put("senderPortrait", getSenderPortrait());
            // The three receiver keys are spelled "receiver" while the fields and accessors spell
            // "reciever". The byte[] constructor reads the same "receiver" keys, so renaming a key
            // means changing both places, because the key strings, not the Java names, form the
            // wire format.
            object.put("receiverID", getRecieverID());
            object.put("receiverName", getRecieverName());
            object.put("receiverPortrait", getRecieverPortrait());
            object.put("giftID", getGiftID());
            object.put("giftIcon", getGiftIcon());
            object.put("giftNum", getGiftNum());
            object.put("criticalHit", getCriticalHit());
            object.put("giftGold", getGiftGold());
            object.put("senderLevel", getSenderLevel());
            object.put("giftName", getGiftName());
            object.put("senderMVP", getsenderMVP());
            object.put("senderTopboard", getsenderTopboard());
            object.put("giftArray", getgiftArray());
            object.put("role", getRole());
            // JSONObject.put with a null value removes the key rather than storing JSON null, so a
            // null String field is simply absent from the payload and decodes on the other side as
            // an empty string.
            object.put("svgaGiftUrl", getSvgaGiftUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // These bytes are the whole message body; the byte[] constructor decodes them with the
            // same UTF-8 charset.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing keys fall back to the opt defaults: optInt gives 0 and optString gives "". For
     * example {"giftID":7,"giftNum":3} yields giftID 7, giftNum 3, every other int 0 and every
     * String field "" rather than null.
     */
    public ChatRoomGiftMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        // Only the JSONObject constructor can throw here, since the opt methods do not. On
        // malformed text the empty catch leaves every field at its Java default, 0 or null, which
        // differs from the "" that a missing key would give.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.setSenderID(jsonObj.optInt("senderID"));
            this.setSenderName(jsonObj.optString("senderName"));
            this.setSenderPortrait(jsonObj.optString("senderPortrait"));
            this.setRecieverID(jsonObj.optInt("receiverID"));
            this.setRecieverName(jsonObj.optString("receiverName"));
            this.setRecieverPortrait(jsonObj.optString("receiverPortrait"));
            this.setGiftID(jsonObj.optInt("giftID"));
            this.setGiftIcon(jsonObj.optString("giftIcon"));
            this.setGiftNum(jsonObj.optInt("giftNum"));
            this.setCriticalHit(jsonObj.optInt("criticalHit"));
            this.setGiftGold(jsonObj.optInt("giftGold"));
            this.setSenderLevel(jsonObj.optInt("senderLevel"));
            this.setGiftName(jsonObj.optString("giftName"));
            this.setsenderMVP(jsonObj.optInt("senderMVP"));
            this.setsenderTopboard(jsonObj.optInt("senderTopboard"));
            this.setgiftArray(jsonObj.optInt("giftArray"));
            this.setRole(jsonObj.optInt("role"));
            this.setSvgaGiftUrl(jsonObj.optString("svgaGiftUrl"));
        } catch (JSONException e) {

        }
    }

    /**
     * Sets the twelve fields taken as parameters. senderLevel, giftName, senderMVP,
     * senderTopboard, role and svgaGiftUrl are not parameters, so callers set them through setters
     * before encode or writeToParcel if those values matter.
     */
    public ChatRoomGiftMessage(int senderID, String senderName, String senderPortrait,
                               int recieverID, String recieverName, String recieverPortrait,
                               int giftID, String giftIcon, int giftNum, int criticalHit, int giftGold, int giftArray) {
        this.senderID = senderID;
        this.senderName = senderName;
        this.senderPortrait = senderPortrait;
        this.recieverID = recieverID;
        this.recieverName = recieverName;
        this.recieverPortrait = recieverPortrait;
        this.giftID = giftID;
        this.giftIcon = giftIcon;
        this.giftNum = giftNum;
        this.criticalHit = criticalHit;
        this.giftGold = giftGold;
        this.senderLevel = senderLevel;
        this.giftName = giftName;
        this.giftArray = giftArray;
    }

    /**
     * Reads back the eighteen values in writeToParcel's exact order, alternating readIntFromParcel
     * and readFromParcel to match each field's type; a mismatch in position or type shifts every
     * later field.
     */
    public ChatRoomGiftMessage(Parcel in) {
        this.setSenderID(ParcelUtils.readIntFromParcel(in));
        this.setSenderName(ParcelUtils.readFromParcel(in));
        this.setSenderPortrait(ParcelUtils.readFromParcel(in));
        this.setRecieverID(ParcelUtils.readIntFromParcel(in));
        this.setRecieverName(ParcelUtils.readFromParcel(in));
        this.setRecieverPortrait(ParcelUtils.readFromParcel(in));
        this.setGiftID(ParcelUtils.readIntFromParcel(in));
        this.setGiftIcon(ParcelUtils.readFromParcel(in));
        this.setGiftNum(ParcelUtils.readIntFromParcel(in));
        this.setCriticalHit(ParcelUtils.readIntFromParcel(in));
        this.setGiftGold(ParcelUtils.readIntFromParcel(in));
        this.setSenderLevel(ParcelUtils.readIntFromParcel(in));
        this.setGiftName(ParcelUtils.readFromParcel(in));
        this.setsenderMVP(ParcelUtils.readIntFromParcel(in));
        this.setsenderTopboard(ParcelUtils.readIntFromParcel(in));
        this.setgiftArray(ParcelUtils.readIntFromParcel(in));
        this.setRole(ParcelUtils.readIntFromParcel(in));
        this.setSvgaGiftUrl(ParcelUtils.readFromParcel(in));
    }

    public ChatRoomGiftMessage() {
    }

    public int getSenderID() {
        return senderID;
    }

    public void setSenderID(int senderID) {
        this.senderID = senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPortrait() {
        return senderPortrait;
    }

    public void setSenderPortrait(String senderPortrait) {
        this.senderPortrait = senderPortrait;
    }

    public int getRecieverID() {
        return recieverID;
    }

    public void setRecieverID(int recieverID) {
        this.recieverID = recieverID;
    }

    public String getRecieverName() {
        return recieverName;
    }

    public void setRecieverName(String recieverName) {
        this.recieverName = recieverName;
    }

    public String getRecieverPortrait() {
        return recieverPortrait;
    }

    public void setRecieverPortrait(String recieverPortrait) {
        this.recieverPortrait = recieverPortrait;
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getCriticalHit() {
        return criticalHit;
    }

    public void setCriticalHit(int criticalHit) {
        this.criticalHit = criticalHit;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public int getSenderLevel() {
        return senderLevel;
    }

    public void setSenderLevel(int senderLevel) {
        this.senderLevel = senderLevel;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getsenderMVP() {
        return senderMVP;
    }

    public void setsenderMVP(int senderMVP) {
        this.senderMVP = senderMVP;
    }

    public int getsenderTopboard() {
        return senderTopboard;
    }

    public void setsenderTopboard(int senderTopboard) {
        this.senderTopboard = senderTopboard;
    }

    public int getgiftArray() {
        return giftArray;
    }

    public void setgiftArray(int giftArray) {
        this.giftArray = giftArray;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getSvgaGiftUrl() {
        return svgaGiftUrl;
    }

    public void setSvgaGiftUrl(String svgaGiftUrl) {
        this.svgaGiftUrl = svgaGiftUrl;
    }

    /**
     * Lists every field with Strings quoted, for logging; it plays no part in encoding.
     */
    @Override
    public String toString() {
        return "ChatRoomGiftMessage{" +
                "senderID=" + senderID +
                ", senderName='" + senderName + '\'' +
                ", senderPortrait='" + senderPortrait + '\'' +
                ", recieverID=" + recieverID +
                ", recieverName='" + recieverName + '\'' +
                ", recieverPortrait='" + recieverPortrait + '\'' +
                ", giftID=" + giftID +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftNum=" + giftNum +
                ", criticalHit=" + criticalHit +
                ", giftGold=" + giftGold +
                ", senderLevel=" + senderLevel +
                ", giftName='" + giftName + '\'' +
                ", senderMVP=" + senderMVP +
                ", senderTopboard=" + senderTopboard +
                ", giftArray=" + giftArray +
                ", role=" + role +
                ", svgaGiftUrl='" + svgaGiftUrl + '\'' +
                '}';
    }

    /**
     * The write order here is the Parcel format: a new field must be added at the same position in
     * the Parcel constructor, and any reorder must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, senderID);
        ParcelUtils.writeToParcel(dest, senderName);
        ParcelUtils.writeToParcel(dest, senderPortrait);
        ParcelUtils.writeToParcel(dest, recieverID);
        ParcelUtils.writeToParcel(dest, recieverName);
        ParcelUtils.writeToParcel(dest, recieverPortrait);
        ParcelUtils.writeToParcel(dest, giftID);
        ParcelUtils.writeToParcel(dest, giftIcon);
        ParcelUtils.writeToParcel(dest, giftNum);
        ParcelUtils.writeToParcel(dest, criticalHit);
        ParcelUtils.writeToParcel(dest, giftGold);
        ParcelUtils.writeToParcel(dest, senderLevel);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, senderMVP);
        ParcelUtils.writeToParcel(dest, senderTopboard);
        ParcelUtils.writeToParcel(dest, giftArray);
        ParcelUtils.writeToParcel(dest, role);
        ParcelUtils.writeToParcel(dest, svgaGiftUrl);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when rebuilding the message from a Parcel.
     */
    public static final Parcelable.Creator<ChatRoomGiftMessage> CREATOR = new ChatRoomGiftMessageCreator();
}
