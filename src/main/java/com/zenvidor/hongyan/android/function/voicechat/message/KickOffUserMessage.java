/*
 * Holds a user's ID, nickname, role, header and userExt for the message type tagged
 * HY:KickOffUser. Instances come from a full or userID-only constructor, from UTF-8 JSON bytes, or
 * from a Parcel. encode writes the JSON form keyed by field name, and writeToParcel writes the
 * Parcel form in the same fixed sequence the Parcel constructor reads.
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

@MessageTag(value = "HY:KickOffUser", flag = MessageTag.NONE)
public class KickOffUserMessage extends MessageContent {

    private int userID;//被踢用户id
    private String nickName;//用户昵称
    private int role;//群成员身份
    private String header;//用户头像链接
    private String userExt;//用户身份标识


    /**
     * Stores all five values as given; null strings are accepted and later omitted by encode.
     */
    public KickOffUserMessage(int userID, String nickName, int role, String header, String userExt) {
        this.userID = userID;
        this.nickName = nickName;
        this.role = role;
        this.header = header;
        this.userExt = userExt;
    }

    /**
     * Only userID is set, so encoding with userID 5 gives {"userID":5,"role":0}, because the three
     * null strings produce no keys.
     */
    public KickOffUserMessage(int userID) {
        this.userID = userID;
    }

    public KickOffUserMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        try {
            // Invalid JSON leaves every field at its default; valid JSON fills absent ints with 0
            // and absent strings with "".
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            setUserID(jsonObject.optInt("userID"));
            setNickName(jsonObject.optString("nickName"));
            setRole(jsonObject.optInt("role"));
            setHeader(jsonObject.optString("header"));
            setUserExt(jsonObject.optString("userExt"));
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        // JSONObject.put removes keys with null values, which is why a partly filled instance
        // produces a shorter object.
        JSONObject json = new JSONObject();
        try {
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

    /**
     * Reads userID, nickName, role, header, userExt, matching writeToParcel's order field for
     * field.
     */
    public KickOffUserMessage(Parcel in) {
        setUserID(ParcelUtils.readIntFromParcel(in));
        setNickName(ParcelUtils.readFromParcel(in));
        setRole(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setUserExt(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<KickOffUserMessage> CREATOR = new KickOffUserMessageCreator();

    public String getHeader() {
        return header;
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
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUserID());
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getRole());
        ParcelUtils.writeToParcel(dest, getHeader());
        ParcelUtils.writeToParcel(dest, getUserExt());
    }
}
