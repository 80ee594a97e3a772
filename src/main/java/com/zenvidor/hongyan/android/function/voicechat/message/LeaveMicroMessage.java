/*
 * Holds a microID plus a user's ID, nickname, role, header and userExt for the message type tagged
 * HY:LeaveMicro. There is no all-field constructor, so values are set through the setters after
 * the no-arg constructor, or read from UTF-8 JSON bytes or a Parcel. encode and writeToParcel
 * produce the two wire forms. The Parcel form needs the same field sequence on both sides.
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

@MessageTag(value = "HY:LeaveMicro", flag = MessageTag.NONE)
public class LeaveMicroMessage extends MessageContent {

    private int microID;//麦上用户所在的麦位
    private int userID;//麦上用户id
    private String nickName;
    private int role;//群成员身份
    private String header;//用户头像链接
    private String userExt;

    /**
     * Leaves ints at 0 and strings null until the setters are called.
     */
    public LeaveMicroMessage() {
    }

    @Override
    public byte[] encode() {
        // Null strings are dropped by JSONObject.put, so a fresh instance encodes to
        // {"microID":0,"userID":0,"role":0}.
        JSONObject json = new JSONObject();
        try {
            json.put("microID", getMicroID());
            json.put("userID", getUserID());
            json.put("nickName", getNickName());
            json.put("role", getRole());
            json.put("header", getHeader());
            json.put("userExt", getUserExt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public LeaveMicroMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        // A parse failure leaves every field at its default. Otherwise optInt and optString give 0
        // and "" for missing keys, so a round trip turns null strings into "".
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            setMicroID(jsonObject.optInt("microID"));
            setUserID(jsonObject.optInt("userID"));
            setNickName(jsonObject.optString("nickName"));
            setRole(jsonObject.optInt("role"));
            setHeader(jsonObject.optString("header"));
            setUserExt(jsonObject.optString("userExt"));
        } catch (JSONException e) {
        }
    }

    /**
     * The sequence microID, userID, nickName, role, header, userExt must match writeToParcel.
     */
    public LeaveMicroMessage(Parcel in) {
        setMicroID(ParcelUtils.readIntFromParcel(in));
        setUserID(ParcelUtils.readIntFromParcel(in));
        setNickName(ParcelUtils.readFromParcel(in));
        setRole(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setUserExt(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<LeaveMicroMessage> CREATOR = new LeaveMicroMessageCreator();


    public String getHeader() {
        return header;
    }

    public int getMicroID() {
        return microID;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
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

    public void setMicroID(int microID) {
        this.microID = microID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are in the parcel.
        return 0;
    }

    /**
     * Any added field must be written here and read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMicroID());
        ParcelUtils.writeToParcel(dest, getUserID());
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getRole());
        ParcelUtils.writeToParcel(dest, getHeader());
        ParcelUtils.writeToParcel(dest, getUserExt());
    }

}
