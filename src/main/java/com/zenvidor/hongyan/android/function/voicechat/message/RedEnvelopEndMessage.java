/*
 * Carries one int, redEnvelopeID, for the notice that a red-envelope grab has ended. It is sent as
 * {"redEnvelopeID":n} in UTF-8 JSON and parcelled as a single int. encode and writeToParcel both
 * read the value through its getter.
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

@MessageTag(value = "HY:RedEnvelopEnd", flag = MessageTag.NONE)
public class RedEnvelopEndMessage extends MessageContent {

    /**
     * Leaves redEnvelopeID at 0 until setRedEnvelopeID is called. Encoding an unset instance sends
     * {"redEnvelopeID":0}.
     */
    public RedEnvelopEndMessage() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, getRedEnvelopeID());
    }

    public static final Parcelable.Creator<RedEnvelopEndMessage> CREATOR = new RedEnvelopEndMessageCreator();

    public RedEnvelopEndMessage(Parcel in) {
        // Reads the single int in the same position that writeToParcel wrote it.
        setRedEnvelopeID(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * 传入redEnvelopeID
     * 通知抢红包活动结束了
     */

    private int redEnvelopeID;


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("redEnvelopeID", this.getRedEnvelopeID());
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
     * A missing or non-numeric redEnvelopeID decodes to 0 through optInt, which cannot be told
     * apart from an explicit 0. A malformed body is caught silently and also leaves 0.
     */
    public RedEnvelopEndMessage(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setRedEnvelopeID(jsonObject.optInt("redEnvelopeID"));
        } catch (JSONException e) {

        }

    }

    public int getRedEnvelopeID() {
        return redEnvelopeID;
    }

    public void setRedEnvelopeID(int redEnvelopeID) {
        this.redEnvelopeID = redEnvelopeID;
    }
}
