/*
 * Custom IM message content tagged "HY:banaccount" with four string fields, reason, result, start
 * and end, plus optional user info. encode serialises them to a UTF-8 JSON object under keys equal
 * to the field names, the byte[] constructor parses that JSON, and the Parcel pair copies the same
 * fields in a fixed order. The tag's flag 0 means the library neither stores the message nor
 * counts it.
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

@MessageTag(value = "HY:banaccount", flag = 0)
public class BanaccountMessage extends MessageContent {
    /**
     * Static Parcelable factory that Android calls to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<BanaccountMessage> CREATOR = new BanaccountMessageCreator();
    private String reason;
    private String result;
    private String start;
    private String end;

    public BanaccountMessage(String reason, String result, String start, String end) {
        this.reason = reason;
        this.result = result;
        this.start = start;
        this.end = end;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so an unset field is simply absent
            // from the output and decodes back to null.
            json.put("reason", this.reason);
            json.put("result", this.result);
            json.put("start", this.start);
            json.put("end", this.end);
            if(this.getJSONUserInfo() != null) {
                json.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getEnd() {
        return this.end;
    }

    public String getReason() {
        return this.reason;
    }

    public String getResult() {
        return this.result;
    }

    public String getStart() {
        return this.start;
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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the contract with the Parcel constructor: reason, result, start, end, then
        // user info. Changing one side alone shifts every later value.
        ParcelUtils.writeToParcel(parcel, this.reason);
        ParcelUtils.writeToParcel(parcel, this.result);
        ParcelUtils.writeToParcel(parcel, this.start);
        ParcelUtils.writeToParcel(parcel, this.end);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are read in order. A missing key leaves that field null.
     */
    public BanaccountMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            // optString with a null fallback does not throw for an absent key, so the user block
            // below is still reached even when all four keys are missing. A non-string value such
            // as a number comes back as its text.
            this.setReason(json.optString("reason", null));
            this.setResult(json.optString("result", null));
            this.setStart(json.optString("start", null));
            this.setEnd(json.optString("end", null));
            // getJSONObject throws if "user" holds something other than an object; the catch then
            // logs it and user info stays unset.
            if(json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public BanaccountMessage(Parcel parcel) {
        this.setReason(ParcelUtils.readFromParcel(parcel));
        this.setResult(ParcelUtils.readFromParcel(parcel));
        this.setStart(ParcelUtils.readFromParcel(parcel));
        this.setEnd(ParcelUtils.readFromParcel(parcel));
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }
}
