/*
 * Moves a four-string message (reason, result, start, end) through the Rong IM message layer under
 * the tag HY:shutup. The JSON pair, encode() and the byte[] constructor, carries these fields plus
 * optional sender user info as UTF-8 bytes. The Parcel pair, writeToParcel() and the Parcel
 * constructor, is used by CREATOR. Within each pair the keys and the read order must match the
 * write side.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云禁言消息
 */
@MessageTag(value = "HY:shutup", flag = 3)
public class ShutupMessage extends MessageContent {

    public ShutupMessage(String reason, String result, String start, String end) {
        this.reason = reason;
        this.result = result;
        this.start = start;
        this.end = end;
    }


    private String reason;
    private String result;
    private String start;
    private String end;

    @Override
    public byte[] encode() {
        // A null field never reaches the JSON, because put removes null values, and on decode the
        // missing key turns back into null.
        JSONObject object = new JSONObject();
        try {
            object.put("reason", reason);
            object.put("result", result);
            object.put("start", start);
            object.put("end", end);
            // The user key is present only when the base class supplies sender info.
            if(null!=getJSONUserInfo()) {
                object.putOpt("user", getJSONUserInfo());
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getEnd() {
        return end;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public String getStart() {
        return start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Android locates this static field by name to unparcel instances.
     */
    public static final Parcelable.Creator<ShutupMessage> CREATOR = new ShutupMessageCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as reason, result, start, end, then user info, and the Parcel
        // constructor must read them back in this order.
        ParcelUtils.writeToParcel(dest, reason);
        ParcelUtils.writeToParcel(dest, result);
        ParcelUtils.writeToParcel(dest, start);
        ParcelUtils.writeToParcel(dest, end);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parses the encode() JSON. A missing key leaves that field null.
     */
    public ShutupMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing key yields the null fallback, and a non-string value comes back as its
            // string form.
            setReason(jsonObj.optString("reason", null));
            setResult(jsonObj.optString("result", null));
            setStart(jsonObj.optString("start", null));
            setEnd(jsonObj.optString("end", null));
            // Read last, so a user value that is not a JSON object fails after the text fields are
            // already filled.
            if(jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public ShutupMessage(Parcel in) {
        // Mirrors writeToParcel's order, because reading out of order would misplace every later
        // value.
        setReason(ParcelUtils.readFromParcel(in));
        setResult(ParcelUtils.readFromParcel(in));
        setStart(ParcelUtils.readFromParcel(in));
        setEnd(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }


}
