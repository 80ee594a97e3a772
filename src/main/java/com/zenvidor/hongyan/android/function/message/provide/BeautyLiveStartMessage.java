/*
 * Custom IM message content tagged "HY:beautylivestartmessage" that holds a nickname, a live id, a
 * third live id and a beauty header, all strings, plus optional user info. encode emits them as
 * UTF-8 JSON under keys spelled exactly like the fields, the byte[] constructor parses them back,
 * and writeToParcel pairs with the Parcel constructor. With flag 0, the library neither persists
 * the message nor counts it as unread.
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

@MessageTag(value = "HY:beautylivestartmessage", flag = 0)
public class BeautyLiveStartMessage extends MessageContent {
    /**
     * Parcelable factory that Android looks up by this exact field name when unmarshalling.
     */
    public static final Parcelable.Creator<BeautyLiveStartMessage> CREATOR = new BeautyLiveStartMessageCreator();
    private String nickname;
    private String live_id;
    private String third_live_id;
    private String beauty_header;

    public BeautyLiveStartMessage(String nickname, String live_id, String third_live_id, String beauty_header) {
        this.nickname = nickname;
        this.live_id = live_id;
        this.third_live_id = third_live_id;
        this.beauty_header = beauty_header;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            // Because put drops a key whose value is null, an unset field is absent from the JSON,
            // and the receiving getString then throws.
            json.put("nickname", this.nickname);
            json.put("live_id", this.live_id);
            json.put("third_live_id", this.third_live_id);
            json.put("beauty_header", this.beauty_header);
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

    public String getBeauty_header() {
        return this.beauty_header;
    }

    public String getLive_id() {
        return this.live_id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getThird_live_id() {
        return this.third_live_id;
    }

    public void setBeauty_header(String beauty_header) {
        this.beauty_header = beauty_header;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setThird_live_id(String third_live_id) {
        this.third_live_id = third_live_id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must stay identical to the reads in the Parcel constructor; user
        // info is written last and read back as a UserInfo.
        ParcelUtils.writeToParcel(parcel, this.nickname);
        ParcelUtils.writeToParcel(parcel, this.live_id);
        ParcelUtils.writeToParcel(parcel, this.third_live_id);
        ParcelUtils.writeToParcel(parcel, this.beauty_header);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BeautyLiveStartMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            // getString is strict: the first missing key throws, so every field after it stays
            // null and user info is never read. For example, JSON lacking "third_live_id" sets
            // only nickname and live_id.
            this.setNickname(json.getString("nickname"));
            this.setLive_id(json.getString("live_id"));
            this.setThird_live_id(json.getString("third_live_id"));
            this.setBeauty_header(json.getString("beauty_header"));
            // User info is optional, and its absence is not treated as an error.
            if(json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public BeautyLiveStartMessage(Parcel parcel) {
        this.setNickname(ParcelUtils.readFromParcel(parcel));
        this.setLive_id(ParcelUtils.readFromParcel(parcel));
        this.setThird_live_id(ParcelUtils.readFromParcel(parcel));
        this.setBeauty_header(ParcelUtils.readFromParcel(parcel));
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }
}
