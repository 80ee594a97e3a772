/*
 * Custom chat message content, registered under the "HY:privateexpire" tag, that carries four
 * string fields plus optional sender user info. It has two serialized forms, and each must agree
 * with itself on field names and order. encode writes a UTF-8 JSON object that the byte[]
 * constructor reads back. writeToParcel and the Parcel constructor, reached through CREATOR, move
 * the same data through a Parcel. A JSONException during either JSON step is logged, not thrown.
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
 * The tag string identifies this content type in the messaging library, and the byte[] constructor
 * is what turns a payload with this tag back into the object.
 */
@MessageTag(value = "HY:privateexpire", flag = 3)
public class TrueLoveMessage extends MessageContent {

    //美女nickname
    private String beauty_nickname;
    //美女的uid
    private String beauty_uid;
    //真爱天数
    private String days;
    //真爱终止时间
    private String end;

    public TrueLoveMessage(String beauty_nickname, String beauty_uid, String days, String end) {
        this.beauty_nickname = beauty_nickname;
        this.beauty_uid = beauty_uid;
        this.days = days;
        this.end = end;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key instead of storing null, so an
            // unset field is absent from the output and the byte[] constructor would fail at that
            // key.
            jsonObj.put("beauty_nickname", beauty_nickname);
            jsonObj.put("beauty_uid", beauty_uid);
            jsonObj.put("days", days);
            jsonObj.put("end", end);
            // User info is added only when it is set, and the JSON key is "user", which is the
            // same key the byte[] constructor checks.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // The JSON text is returned as UTF-8 bytes, the same charset the byte[] constructor
            // decodes with; the null return is reached only if UTF-8 is reported as unsupported.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBeauty_nickname() {
        return beauty_nickname;
    }

    public String getBeauty_uid() {
        return beauty_uid;
    }

    public String getDays() {
        return days;
    }

    public String getEnd() {
        return end;
    }

    public void setBeauty_nickname(String beauty_nickname) {
        this.beauty_nickname = beauty_nickname;
    }

    public void setBeauty_uid(String beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel order is nickname, uid, days, end, then user info, and the Parcel constructor
        // reads in exactly this order, so any change must be made in both places.
        io.rong.common.ParcelUtils.writeToParcel(parcel, beauty_nickname);
        io.rong.common.ParcelUtils.writeToParcel(parcel, beauty_uid);
        io.rong.common.ParcelUtils.writeToParcel(parcel, days);
        io.rong.common.ParcelUtils.writeToParcel(parcel, end);
        io.rong.common.ParcelUtils.writeToParcel(parcel, getUserInfo());
    }

    public static final Parcelable.Creator<TrueLoveMessage> CREATOR = new TrueLoveMessageCreator();

    public TrueLoveMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws on a missing key, so parsing stops at the first absent field. For
            // example, a payload without "days" sets the nickname and uid but leaves days and end
            // null, and it skips the user info.
            setBeauty_nickname(jsonObject.getString("beauty_nickname"));
            setBeauty_uid(jsonObject.getString("beauty_uid"));
            setDays(jsonObject.getString("days"));
            setEnd(jsonObject.getString("end"));
            // The optional "user" object becomes the sender info through the base class parser.
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    public TrueLoveMessage(Parcel parcel) {
        // Values are read in the order writeToParcel wrote them; reading in any other order would
        // put values into the wrong fields.
        setBeauty_nickname(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setBeauty_uid(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setDays(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setEnd(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setUserInfo(io.rong.common.ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
