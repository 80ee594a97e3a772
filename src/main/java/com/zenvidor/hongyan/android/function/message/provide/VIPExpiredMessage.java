/*
 * Custom chat message content, under the "HY:vipexpire" tag, that carries two string fields and
 * optional sender user info. encode writes them as a UTF-8 JSON object that the byte[] constructor
 * parses back. writeToParcel pairs with the Parcel constructor, reached through CREATOR, and uses
 * its own fixed field order. A JSONException is logged, not thrown.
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

@MessageTag(value = "HY:vipexpire", flag = 3)
public class VIPExpiredMessage extends MessageContent {


    //VIP真爱天数
    private String days;
    //VIP失效时间
    private String end;

    public VIPExpiredMessage(String days, String end) {
        this.days = days;
        this.end = end;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // put drops a null field from the object, and decoding would then fail at that key.
            jsonObj.put("days", days);
            jsonObj.put("end", end);
            if (this.getJSONUserInfo() != null) {
                // User info goes under "user", the key the byte[] constructor looks for.
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // The bytes use UTF-8, matching the charset used for decoding.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDays() {
        return days;
    }

    public String getEnd() {
        return end;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is days, end, then user info, and the Parcel constructor must read in that
        // same order.
        io.rong.common.ParcelUtils.writeToParcel(parcel, days);
        io.rong.common.ParcelUtils.writeToParcel(parcel, end);
        io.rong.common.ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public static final Parcelable.Creator<VIPExpiredMessage> CREATOR = new VIPExpiredMessageCreator();

    public VIPExpiredMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when a key is missing, so a payload without "days" sets neither
            // field and also skips the user info.
            setDays(jsonObject.getString("days"));
            setEnd(jsonObject.getString("end"));
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public VIPExpiredMessage(Parcel parcel) {
        // Values are read back in the order writeToParcel wrote them.
        setDays(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setEnd(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setUserInfo(io.rong.common.ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
