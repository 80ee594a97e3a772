/*
 * Carries a microID together with a user's ID, nickname and header string as an IM message tagged
 * "HY:DownMicroNotify". encode writes the four fields as a UTF-8 JSON object and the byte[]
 * constructor reads them back. writeToParcel and the Parcel constructor copy them in the order
 * microID, userID, nickName, header. It declares no no-argument constructor, so instances come
 * from the four-argument constructor, from decoding or from a Parcel.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:DownMicroNotify", flag = 0)
public class DownMicroNotifyMessage extends MessageContent {
    private int microID;
    private int userID;
    private String nickName;
    private String header;

    public DownMicroNotifyMessage(int microID, int userID, String nickName, String header) {
        this.microID = microID;
        this.userID = userID;
        this.nickName = nickName;
        this.header = header;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("microID", microID);
            object.put("userID", userID);
            // put drops a null nickName or header rather than storing it, and the receiver's
            // optString then yields "".
            object.put("nickName", nickName);
            object.put("header", header);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public DownMicroNotifyMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // optInt gives 0 and optString gives "" for absent keys, so {"userID":9} decodes to
            // microID 0, userID 9 and empty nickName and header.
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.setMicroID(jsonObj.optInt("microID"));
            this.setUserID(jsonObj.optInt("userID"));
            this.setNickName(jsonObj.optString("nickName"));
            this.setHeader(jsonObj.optString("header"));
        } catch (JSONException e) {
            // Malformed text is logged through AppLogger with the exception message, and the
            // fields keep their defaults, 0 and null.
            AppLogger.log("JSONException", e.getMessage());
        }
    }

    /**
     * Must read in writeToParcel's order, two ints then two Strings; reordering one side alone
     * mixes up the values.
     */
    public DownMicroNotifyMessage(Parcel in) {
        this.setMicroID(ParcelUtils.readIntFromParcel(in));
        this.setUserID(ParcelUtils.readIntFromParcel(in));
        this.setNickName(ParcelUtils.readFromParcel(in));
        this.setHeader(ParcelUtils.readFromParcel(in));
    }

    public int getMicroID() {
        return microID;
    }

    public void setMicroID(int microID) {
        this.microID = microID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "DownMicroNotifyMessage{" +
                "microID=" + microID +
                ", userID=" + userID +
                ", nickName='" + nickName + '\'' +
                ", header='" + header + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, microID);
        ParcelUtils.writeToParcel(dest, userID);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, header);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR by name to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<DownMicroNotifyMessage> CREATOR = new DownMicroNotifyMessageCreator();
}
