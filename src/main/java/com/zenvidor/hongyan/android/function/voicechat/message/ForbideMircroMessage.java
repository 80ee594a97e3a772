/*
 * Holds a microID and an int forbidden value for the message type tagged HY:ForbideMicro. The two
 * ints travel as a UTF-8 JSON object through encode and the byte[] constructor. They also travel
 * through a Parcel via writeToParcel and the Parcel constructor, which must read them in the order
 * they are written.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:ForbideMicro", flag = MessageTag.NONE)
public class ForbideMircroMessage extends MessageContent {

    private int microID;//麦位id
    private int forbidden;

    /**
     * Stores both values directly; these are the only fields, so an instance built here encodes to
     * a complete object such as {"microID":3,"forbidden":1}.
     */
    public ForbideMircroMessage(int microID, int forbidden) {
        this.microID = microID;
        this.forbidden = forbidden;
    }

    public ForbideMircroMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        try {
            // Invalid JSON leaves both fields at 0, and a missing key also yields 0 through
            // optInt, so after decoding a 0 cannot be told apart from an absent value.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            setMicroID(jsonObject.optInt("microID"));
            setForbidden(jsonObject.optInt("forbidden"));
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("microID", getMicroID());
            json.put("forbidden", getForbidden());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order here, microID then forbidden, must match writeToParcel.
     */
    public ForbideMircroMessage(Parcel in) {
        setMicroID(ParcelUtils.readIntFromParcel(in));
        setForbidden(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<ForbideMircroMessage> CREATOR = new ForbideMircroMessageCreator();

    public int getForbidden() {
        return forbidden;
    }

    public int getMicroID() {
        return microID;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public void setMicroID(int microID) {
        this.microID = microID;
    }

    @Override
    public String toString() {
        return "ForbideMircroMessage{" +
                "microID=" + microID +
                ", forbidden=" + forbidden +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMicroID());
        ParcelUtils.writeToParcel(dest, getForbidden());
    }
}
