/*
 * Wraps a single int, screenOn, sent as {"screenOn":n} in UTF-8 JSON and parcelled as one int. The
 * int constructor builds it for sending, and the byte[] and Parcel constructors rebuild it on
 * receipt.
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

@MessageTag(value = "HY:PublicChannelSwitch", flag = MessageTag.NONE)
public class PublicChannelSwitchMessage extends MessageContent {


    /**
     * 屏幕开关消息体
     */

    private int screenOn;


    /**
     * Stores the value exactly as given. Nothing limits it to 0 or 1, so any int passes through
     * encode unchanged.
     */
    public PublicChannelSwitchMessage(int isOn) {

        this.screenOn = isOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, screenOn);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("screenOn", screenOn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String data = jsonObject.toString();
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing or non-numeric screenOn gives 0 through optInt, so {} decodes the same as
     * {"screenOn":0}. A body that is not a JSON object is caught silently and also leaves 0.
     */
    public PublicChannelSwitchMessage(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setScreenOn(jsonObject.optInt("screenOn"));
        } catch (JSONException e) {

        }
    }

    public static final Parcelable.Creator<PublicChannelSwitchMessage> CREATOR = new PublicChannelSwitchMessageCreator();

    /**
     * Reads back the single int that writeToParcel wrote.
     */
    public PublicChannelSwitchMessage(Parcel in) {
        setScreenOn(ParcelUtils.readIntFromParcel(in));
    }

    public int getScreenOn() {
        return screenOn;
    }

    public void setScreenOn(int screenOn) {
        this.screenOn = screenOn;
    }
}
