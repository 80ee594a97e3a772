/*
 * Holds a target microID plus a user's ID, nickname, role, header and userExt for the message type
 * tagged HY:HoldingToMicro. Values arrive through one of two direct constructors, a UTF-8 JSON
 * payload, or a Parcel, and leave through encode or writeToParcel. The JSON form is keyed by name,
 * while the Parcel form relies on the read and write sequences matching field for field.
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

@MessageTag(value = "HY:HoldingToMicro", flag = MessageTag.NONE)
public class HoldingToMicroMessage extends MessageContent {
    private int microID;//指定麦位id
    private int userID;//用户id
    private String nickName;//用户昵称
    private int role;//群成员身份
    private String header;//用户头像链接
    private String userExt;


    /**
     * Full constructor; any string may be null and is then left out of the JSON that encode
     * builds.
     */
    public HoldingToMicroMessage(int microID, int userID, String nickName, int role, String header, String userExt) {
        this.microID = microID;
        this.userID = userID;
        this.nickName = nickName;
        this.role = role;
        this.header = header;
        this.userExt = userExt;
    }

    /**
     * Sets only userID, leaving microID and role at 0 and the three strings null, so encoding with
     * userID 12 yields just {"microID":0,"userID":12,"role":0}.
     */
    public HoldingToMicroMessage(int userID) {
        this.userID = userID;
    }

    /**
     * Reads microID, userID, nickName, role, header, userExt, the same order writeToParcel writes
     * them.
     */
    public HoldingToMicroMessage(Parcel in) {
        setMicroID(ParcelUtils.readIntFromParcel(in));
        setUserID(ParcelUtils.readIntFromParcel(in));
        setNickName(ParcelUtils.readFromParcel(in));
        setRole(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setUserExt(ParcelUtils.readFromParcel(in));
    }

    public HoldingToMicroMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        try {
            // Invalid JSON leaves every field at its default. Valid JSON fills missing ints with 0
            // and missing strings with "", so strings that were null when encoded come back as "".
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

    @Override
    public byte[] encode() {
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

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<HoldingToMicroMessage> CREATOR = new HoldingToMicroMessageCreator();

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
     * Any new field must be written here and read in the Parcel constructor at the same position.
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
