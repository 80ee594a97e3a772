/*
 * Custom IM message content tagged "HY:audioandvidetips" that carries a hongyanbi string, an int
 * type and a time string, plus optional sender user info. encode writes these as a UTF-8 JSON
 * object and the byte[] constructor reads that object back, while writeToParcel and the Parcel
 * constructor move the same fields in a fixed order. Flag 1 in the tag is the library's persisted
 * bit, so the message is stored but not counted as unread.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
        value = "HY:audioandvidetips",
        flag = 1
)
public class AudioAndVideoTipsMessage extends MessageContent {
    /**
     * Android's Parcelable contract requires this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AudioAndVideoTipsMessage> CREATOR = new AudioAndVideoTipsMessageCreator();
    private String hongyanbi;
    private int type;
    private String time;

    public AudioAndVideoTipsMessage(String hongyanbi, int type, String time) {
        this.hongyanbi = hongyanbi;
        this.type = type;
        this.time = time;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put("hongyanbi", this.hongyanbi);
            json.put("type", this.type);
            json.put("time", this.time);
            // User info is added only when the base class holds some; otherwise the receiver sees
            // no "user" key and its constructor skips setUserInfo.
            if(this.getJSONUserInfo() != null) {
                json.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            RLog.e("CallSTerminateMessage", "JSONException, " + e.getMessage());
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getHongyanbi() {
        return this.hongyanbi;
    }

    public String getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public void setHongyanbi(String hongyanbi) {
        this.hongyanbi = hongyanbi;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the Parcel constructor exactly: hongyanbi, type, time, then user
        // info.
        ParcelUtils.writeToParcel(parcel, this.getHongyanbi());
        ParcelUtils.writeToParcel(parcel, this.getType());
        ParcelUtils.writeToParcel(parcel, this.getTime());
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AudioAndVideoTipsMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            // getString and getInt throw on a missing key, which jumps to the catch and leaves
            // every later field unset. For example, JSON without "type" gives type 0, time null
            // and no user info.
            this.setHongyanbi(json.getString("hongyanbi"));
            this.setType(json.getInt("type"));
            this.setTime(json.getString("time"));
            if(json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public AudioAndVideoTipsMessage(Parcel parcel) {
        this.setHongyanbi(ParcelUtils.readFromParcel(parcel));
        this.setType(ParcelUtils.readIntFromParcel(parcel));
        this.setTime(ParcelUtils.readFromParcel(parcel));
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }
}
