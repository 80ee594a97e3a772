/*
 * Carries a small signalling message for the Rong IM library under the tag HY:extention: an int
 * type, picked from the constants below, plus a free-form msgInfo string and an optional user.
 * encode turns these into UTF-8 JSON and the byte[] constructor reads that JSON back.
 * writeToParcel and the Parcel constructor move the same three values between Android components
 * in one fixed order.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:extention", flag = 0)
public class ExtentionMessage extends MessageContent {

    public ExtentionMessage(int type) {
        this.type = type;
    }

    /**
     * Known values for type; neither decoding path checks a received int against this list.
     */
    public static final int VIP_EXTENTION_TYPE = 2;     //vip标识
    public static final int WHO_SEE_ME_EXTENTION_TYPE = 3;  //谁看了我 标识
    public static final int FAKE_CALL_EXTENTION_TYPE = 4;  //模拟打电话过来 标识
    public static final int WAKE_UP_AGORA_EXTENTION_TYPE = 5;  //唤醒对方上线 进入声网监听频道 标识
    public static final int FORCE_END_CALL_EXTENTION_TYPE = 6;  //通话过程中对方强制切断voip连接 标识
    public static final int VOIP_CALL_EXTENTION_TYPE = 7;  //voip直接通过声网呼叫对方 标识
    public static final int VOIP_HANGUP_EXTENTION = 8;  //voip挂断 处理

    public static final int WAKE_UP_OR_ONLINE = 9;  //唤醒或在线 处理
    public static final int TIPS_BUY_VIP = 10;  //购买会员提示

    /**
     * Stays 0, which matches none of the constants, when byte[] decoding fails before the type key
     * is read.
     */
    private int type = 0;
    private String msgInfo;


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        // put with a null msgInfo removes the key, so such a message decodes with msgInfo still
        // null because has("msgInfo") is then false. Any failure, JSON or encoding, makes the
        // method return null instead of bytes.
        try {
            jsonObject.put("type", type);
            jsonObject.put("msgInfo", msgInfo);
            if (getJSONUserInfo() != null)
                jsonObject.putOpt("user", getJSONUserInfo());

            return jsonObject.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public int getType() {
        return type;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExtentionMessage{" +
                "type=" + type +
                ", msgInfo='" + msgInfo + '\'' +
                '}';
    }

    /**
     * Android finds this static field by name when recreating the message from a Parcel.
     */
    public static final Creator<ExtentionMessage> CREATOR = new ExtentionMessageCreator();

    /**
     * Rebuilds a message from encode's bytes. A missing or non-int type throws before user and
     * msgInfo are read, so all three stay unset and only a log line remains.
     */
    public ExtentionMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setType(jsonObject.getInt("type"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("msgInfo")) {
                // msgInfo may be a nested object or a plain string
                try {
                    // For {"type":10,"msgInfo":{"n":1}} the object is re-serialised and msgInfo
                    // becomes the text {"n":1}. JSON written by encode always holds msgInfo as a
                    // string, so getJSONObject throws and the catch reads it as plain text.
                    setMsgInfo(jsonObject.getJSONObject("msgInfo").toString());
                } catch (JSONException jsonException) {
                    setMsgInfo(jsonObject.getString("msgInfo"));
                }

            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public ExtentionMessage(int type, String msgInfo) {
        this.type = type;
        this.msgInfo = msgInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read type, user, then msgInfo in exactly the order writeToParcel writes them; swapping
     * two reads would hand one field's bytes to another.
     */
    public ExtentionMessage(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMsgInfo(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, msgInfo);
    }
}
