/*
 * Holds a public-screen text message made of content text, a jump URL and an int type. The class
 * constants 0 to 3 give names to four type values. JSON conversion matches the fields by key, and
 * Parcel conversion by the order msgContent, url, txtMsgType.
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

@MessageTag(value = "HY:ChatRoomSpecialTxtMsg", flag = 1)//公屏消息
public class PublicMessage extends MessageContent {


    /**
     * These are plain int values for txtMsgType. Nothing in this class checks that a constructed
     * or decoded type is one of them, so a value such as 7 is kept as is.
     */
    public static final int FAMILY_BADGE = 0;//徽章
    public static final int EGG = 1;//砸蛋
    public static final int GIFT = 2;//礼物
    public static final int RED_ENVELOP = 3;//红包

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This write order must match the reads in the Parcel constructor: two strings, then the
        // int type.
        ParcelUtils.writeToParcel(parcel, msgContent);
        ParcelUtils.writeToParcel(parcel, url);
        ParcelUtils.writeToParcel(parcel, txtMsgType);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null msgContent or url removes its key from the JSON, and the receiver then reads
            // it as "".
            jsonObject.put("msgContent", msgContent);
            jsonObject.put("url", url);
            jsonObject.put("txtMsgType", txtMsgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String data = jsonObject.toString();
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An absent txtMsgType decodes to 0, which equals FAMILY_BADGE, so a payload without a type
     * reads as the badge type. A malformed body is swallowed silently and leaves the strings null
     * and the type 0.
     */
    public PublicMessage(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setMsgContent(jsonObject.optString("msgContent"));
            setUrl(jsonObject.optString("url"));
            setTxtMsgType(jsonObject.optInt("txtMsgType"));

        } catch (JSONException e) {

        }

    }

    public static final Parcelable.Creator<PublicMessage> CREATOR = new PublicMessageCreator();

    public PublicMessage(Parcel in) {
        setMsgContent(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setTxtMsgType(ParcelUtils.readIntFromParcel(in));
    }

    // msgContent：消息内容
    // url：跳转地址
    // txtMsgType：文字消息类型

    private String msgContent;
    private String url;
    private int txtMsgType;


    public PublicMessage(String msgContext, String url, int twMsgType) {
        // The arguments map by position: msgContext goes to msgContent and twMsgType goes to
        // txtMsgType.
        this.msgContent = msgContext;
        this.url = url;
        this.txtMsgType = twMsgType;
    }


    public String getMsgContent() {
        return msgContent;
    }

    public int getTxtMsgType() {
        return txtMsgType;
    }

    public String getUrl() {
        return url;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setTxtMsgType(int txtMsgType) {
        this.txtMsgType = txtMsgType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
