/*
 * Carries a single user id as Rong IM message content tagged HY:liveQuit. The id goes out as a
 * one-key UTF-8 JSON object from encode and comes back through the byte[] constructor.
 * writeToParcel and the Parcel constructor use the io.rong ParcelUtils helpers as a matched pair.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:liveQuit",flag = 0)
public class QuitMessage extends MessageContent{
    private int userId;
    public static final Parcelable.Creator<QuitMessage> CREATOR = new QuitMessageCreator();

    public QuitMessage(int userId) {
        this.userId = userId;
    }

    /**
     * Serialises {"userId": n}; a JSONException is only logged, and the method returns null when
     * UTF-8 bytes cannot be produced.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            AppLogger.error("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getUserId() {
        return userId;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Paired with ParcelUtils.readIntFromParcel in the Parcel constructor, so both sides share the
     * helper's layout; change them together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userId);
    }

    public QuitMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt yields 0 when userId is absent or not numeric, so a payload of {} becomes
            // user id 0.
            setUserId(jsonObject.optInt("userId"));
        } catch (JSONException e) {
            AppLogger.error("JSONException", e.getMessage());
        }
    }

    public QuitMessage(Parcel in) {
        setUserId(ParcelUtils.readIntFromParcel(in));
    }

}
