/*
 * Carries a notice under the Rong tag HY:shutupCancel whose only field, bancancelmessage, is text
 * for display, plus an optional sender user. encode and the byte[] constructor convert it to and
 * from UTF-8 JSON under the key bancancelmessage. writeToParcel and the Parcel constructor move
 * the text, then the user, in that fixed order.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:shutupCancel", flag = 3)
public class LiftBanMessage extends MessageContent {


    private String bancancelmessage;

    public String getBancancelmessage() {
        return bancancelmessage;
    }

    public void setBancancelmessage(String bancancelmessage) {
        this.bancancelmessage = bancancelmessage;
    }

    public void LiftBanMessage(String bancancelmessage) {
        this.bancancelmessage = bancancelmessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public byte[] encode() {
        // A null text is left out of the JSON by put; the byte[] constructor then throws on
        // getString before it reaches the user, so neither field is restored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bancancelmessage", bancancelmessage);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Any JSON error is only logged, leaving the fields that were not reached unset rather than
     * failing construction.
     */
    public LiftBanMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setBancancelmessage(jsonObject.getString("bancancelmessage"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }



    /**
     * Reads text then user, matching writeToParcel's order.
     */
    public LiftBanMessage(Parcel in) {
        setBancancelmessage(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, bancancelmessage);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Android finds this static field by name; LiftBanMessageCreator builds instances through the
     * Parcel constructor.
     */
    public static final Creator<LiftBanMessage> CREATOR = new LiftBanMessageCreator();

}
