/*
 * Custom IM message content tagged "HY:ConversationInviteForOne" that carries a title, a price, an
 * invite id and an int call type. encode writes them to UTF-8 JSON, the byte[] constructor reads
 * them back key by key, and the Parcel constructor mirrors writeToParcel. Unlike the sibling
 * message types here, no user info goes into the JSON or the Parcel. Flag 3 combines the library's
 * persisted and counted bits.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:ConversationInviteForOne", flag = 3)
public class BeautyCallInvitationMessage extends MessageContent {
    public static final Parcelable.Creator<BeautyCallInvitationMessage> CREATOR = new BeautyCallInvitationMessageCreator();
    private String title;
    private String price;
    private String inviteId;
    private int callType;

    public BeautyCallInvitationMessage(String title, String price, String inviteId, int callType) {
        this.title = title;
        this.price = price;
        this.inviteId = inviteId;
        this.callType = callType;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put("title", this.title);
            // The price field travels under the JSON key "callPrice", not "price". The byte[]
            // constructor reads the same key, so both sides must change together.
            json.put("callPrice", this.price);
            json.put("inviteId", this.inviteId);
            json.put("callType", this.callType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCallType() {
        return this.callType;
    }

    public String getInviteId() {
        return this.inviteId;
    }

    public String getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel order title, price, inviteId, callType must match the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, this.title);
        ParcelUtils.writeToParcel(parcel, this.price);
        ParcelUtils.writeToParcel(parcel, this.inviteId);
        ParcelUtils.writeToParcel(parcel, this.callType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BeautyCallInvitationMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }

        try {
            // Only text that is not a JSON object throws here. The exception is swallowed, and all
            // four fields stay at their defaults.
            JSONObject json = new JSONObject(jsonString);
            // Each key is checked with has() first, so a missing key keeps the field's default
            // (null or 0) without cutting off the remaining fields.
            if(json.has("title")) {
                this.title = json.optString("title");
            }

            if(json.has("callPrice")) {
                this.price = json.optString("callPrice");
            }

            if(json.has("inviteId")) {
                this.inviteId = json.optString("inviteId");
            }

            if(json.has("callType")) {
                // optInt returns 0 when the value is neither a number nor a numeric string, so a
                // malformed call type reads as 0.
                this.callType = json.optInt("callType");
            }
        } catch (JSONException e) {
            ;
        }

    }

    public BeautyCallInvitationMessage(Parcel parcel) {
        this.setTitle(ParcelUtils.readFromParcel(parcel));
        this.setPrice(ParcelUtils.readFromParcel(parcel));
        this.setInviteId(ParcelUtils.readFromParcel(parcel));
        this.setCallType(ParcelUtils.readIntFromParcel(parcel));
    }
}
