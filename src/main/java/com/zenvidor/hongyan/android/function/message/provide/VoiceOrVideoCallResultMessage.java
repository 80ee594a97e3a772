/*
 * Custom chat message content, under the "HY:VoiceOrVideoCallResult" tag, that holds a text and an
 * integer type. encode writes both as a UTF-8 JSON object. The byte[] constructor reads each key
 * only if it is present and otherwise keeps the field defaults. writeToParcel and the Parcel
 * constructor, reached through CREATOR, carry the same pair. No sender user info is encoded or
 * parceled, and JSON errors are ignored without logging.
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

@MessageTag(value = "HY:VoiceOrVideoCallResult", flag = 1)
public class VoiceOrVideoCallResultMessage extends MessageContent {
    private String content;
    private int type;

    public VoiceOrVideoCallResultMessage(String content, int type) {
        this.content = content;
        this.type = type;
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            // put leaves out a null content, while type is always written as a number.
            jsonObj.put("content", this.getContent());
            jsonObj.put("type", this.getType());
        } catch (JSONException e) {
        }

        try {
            // The bytes use UTF-8, the charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        return null;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        io.rong.common.ParcelUtils.writeToParcel(parcel, content);
        // content is written before type, and the Parcel constructor reads a string and then an
        // int in that order.
        io.rong.common.ParcelUtils.writeToParcel(parcel, type);
    }

    public static final Parcelable.Creator<VoiceOrVideoCallResultMessage> CREATOR = new VoiceOrVideoCallResultMessageCreator();

    public VoiceOrVideoCallResultMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is optional. For example, a payload of {"content":"ok"} sets content to
            // "ok" and leaves type at 0.
            if (jsonObject.has("content")) {
                this.setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("type")) {
                // optInt returns 0 when the value cannot be read as a number, so "type":"abc" also
                // gives type 0.
                this.setType(jsonObject.optInt("type"));
            }
        } catch (JSONException ignored) {
        }
    }

    public VoiceOrVideoCallResultMessage(Parcel parcel) {
        // The string is read first and the int second, matching writeToParcel.
        setContent(io.rong.common.ParcelUtils.readFromParcel(parcel));
        setType(io.rong.common.ParcelUtils.readIntFromParcel(parcel));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
