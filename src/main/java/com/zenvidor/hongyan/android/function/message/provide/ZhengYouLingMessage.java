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
 * Card message with a title and a subtitle.
 */
@MessageTag(value = "HY:zhengyouling", flag = 3)
public class ZhengYouLingMessage extends MessageContent {
    /**
     * Android finds the creator by this exact public static name.
     */
    public static final Parcelable.Creator<ZhengYouLingMessage> CREATOR = new ZhengYouLingMessageCreator();
    private String title;
    /**
     * The tag above is the type other clients match on; changing it stops stored and incoming
     * messages of this type from decoding here.
     */
    private String subTitle;

    public ZhengYouLingMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            this.title = json.optString("title");
            // The key is "subTitle" with a capital T on both sides; missing keys give "". If
            // parsing fails both fields stay null and no user is set.
            this.subTitle = json.optString("subTitle");
            if (json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the order writeToParcel writes: title, subTitle, user.
     */
    public ZhengYouLingMessage(Parcel parcel) {
        this.title = ParcelUtils.readFromParcel(parcel);
        this.subTitle = ParcelUtils.readFromParcel(parcel);
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null value removes the key, so a null title decodes on the other side as "".
            json.put("title", this.title);
            json.put("subTitle", this.subTitle);
            if (this.getJSONUserInfo() != null) {
                // The user object is added only when present.
                json.putOpt("user", this.getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null only when encoding fails.
        return null;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.title);
        ParcelUtils.writeToParcel(parcel, this.subTitle);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
