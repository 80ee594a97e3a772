/*
 * Holds a nickname, user ID and int isManager value for the message type tagged HY:ManagerChange.
 * JSON decoding is stricter than plain optional reads: fields are filled only when nickName is
 * present, and they are read with getString and getInt. The Parcel form copies nickName, userID
 * and isManager in one shared order.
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

@MessageTag(value = "HY:ManagerChange", flag = MessageTag.NONE)
public class ManagerChange extends MessageContent {

    private String nickName;
    private int userID;
    private int isManager;

    @Override
    public byte[] encode() {
        // A null nickName is dropped by JSONObject.put, and the decoder needs that key, so such an
        // instance decodes with all fields at their defaults even if userID and isManager were
        // set.
        JSONObject json = new JSONObject();
        try {
            json.put("nickName", getNickName());
            json.put("userID", getUserID());
            json.put("isManager", getIsManager());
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

    public ManagerChange(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            // getString and getInt throw on a missing or non-convertible value, so
            // {"nickName":"a","userID":4} sets nickName and userID, leaves isManager at 0 and ends
            // in the caught exception.
            if (jsonObject.has("nickName")) {
                setNickName(jsonObject.getString("nickName"));
                setUserID(jsonObject.getInt("userID"));
                setIsManager(jsonObject.getInt("isManager"));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves nickName null and both ints 0 until the setters are called.
     */
    public ManagerChange() {
    }

    /**
     * The order nickName, userID, isManager must match writeToParcel.
     */
    public ManagerChange(Parcel in) {
        setNickName(ParcelUtils.readFromParcel(in));
        setUserID(ParcelUtils.readIntFromParcel(in));
        setIsManager(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<ManagerChange> CREATOR = new ManagerChangeCreator();

    public int getIsManager() {
        return isManager;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserID() {
        return userID;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "ManagerChange{" +
                "nickName='" + nickName + '\'' +
                ", userID=" + userID +
                ", isManager=" + isManager +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getUserID());
        ParcelUtils.writeToParcel(dest, getIsManager());
    }
}
