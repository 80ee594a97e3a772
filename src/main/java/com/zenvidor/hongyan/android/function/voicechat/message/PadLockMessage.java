/*
 * Holds a notice about a user: ID, nickname, role, header, userExt, a time int and a reason
 * string. It moves as UTF-8 JSON for the IM library and as a Parcel in-process. Senders use the
 * seven-argument constructor, or the empty one followed by setters. Receivers get it through the
 * byte[] or Parcel constructor. The JSON pair matches fields by key name and the Parcel pair by
 * position, so a new field must be added to both halves of each pair.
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

@MessageTag(value = "HY:PadLock", flag = MessageTag.NONE)
public class PadLockMessage extends MessageContent {


    private int userID;
    private String nickName;
    private int role;
    private String header;
    private String userExt;
    private int time;
    private String reason;

    /**
     * Ints stay 0 and strings stay null until setters run. Encoding such an instance gives
     * {"userID":0,"role":0,"time":0}, because the null strings drop out of the JSON.
     */
    public PadLockMessage() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The order is userID, nickName, role, header, userExt, time, reason, alternating int and
        // string helpers. The Parcel constructor repeats exactly this sequence.
        ParcelUtils.writeToParcel(parcel, userID);
        ParcelUtils.writeToParcel(parcel, nickName);
        ParcelUtils.writeToParcel(parcel, role);
        ParcelUtils.writeToParcel(parcel, header);
        ParcelUtils.writeToParcel(parcel, userExt);
        ParcelUtils.writeToParcel(parcel, time);
        ParcelUtils.writeToParcel(parcel, reason);
    }

    public static final Parcelable.Creator<PadLockMessage> CREATOR = new PadLockMessageCreator();

    public PadLockMessage(Parcel in) {

        // Each read uses the same helper type as the write in the same position: int, string, int,
        // string, string, int, string.
        setUserID(ParcelUtils.readIntFromParcel(in));
        setNickName(ParcelUtils.readFromParcel(in));
        setRole(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setUserExt(ParcelUtils.readFromParcel(in));
        setTime(ParcelUtils.readIntFromParcel(in));
        setReason(ParcelUtils.readFromParcel(in));

    }

    /**
     * json数据字段：
     *     "userID", "nickName", "role", "header",
     *     "userExt", "time", "reason"
     */

    public PadLockMessage(int userID, String nickName, int role
            , String header, String userExt, int time, String reason) {
        // Assigns the fields directly, in the same order as the JSON field list above.
        this.userID = userID;
        this.nickName = nickName;
        this.role = role;
        this.header = header;
        this.userExt = userExt;
        this.time = time;
        this.reason = reason;
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null nickName, header, userExt or reason removes that key, so the receiver sees ""
            // for it after optString.
            jsonObject.put("userID", userID);
            jsonObject.put("nickName", nickName);
            jsonObject.put("role", role);
            jsonObject.put("header", header);
            jsonObject.put("userExt", userExt);
            jsonObject.put("time", time);
            jsonObject.put("reason", reason);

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
     * Absent int keys decode to 0 and absent string keys to "". A JSONException from a malformed
     * body is caught here without printing anything, so the result is an instance with 0 and null
     * fields and no log entry.
     */
    public PadLockMessage(byte[] bytes) {
        super(bytes);
        String jsonStr = null;

        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            setUserID(jsonObject.optInt("userID"));
            setNickName(jsonObject.optString("nickName"));
            setRole(jsonObject.optInt("role"));
            setHeader(jsonObject.optString("header"));
            setUserExt(jsonObject.optString("userExt"));
            setTime(jsonObject.optInt("time"));
            setReason(jsonObject.optString("reason"));


        } catch (JSONException e) {

        }
    }


    public String getHeader() {
        return header;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReason() {
        return reason;
    }

    public int getRole() {
        return role;
    }

    public int getTime() {
        return time;
    }

    public String getUserExt() {
        return userExt;
    }

    public int getUserID() {
        return userID;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
