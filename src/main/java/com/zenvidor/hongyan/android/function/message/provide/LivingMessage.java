/*
 * Announces a live broadcast under the Rong tag HY:Living with an id, a cover image URL and a
 * title, plus an optional sender user. encode writes these as UTF-8 JSON under liveid, liveimage
 * and livetitle, and the byte[] constructor reads them back. writeToParcel and the Parcel
 * constructor pass the three strings, then the user, in one fixed order so the message can cross
 * Android component boundaries.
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

/**
 *  开播的自定义类
 */
@MessageTag(value = "HY:Living", flag = 3)
public class LivingMessage extends MessageContent {


    private String liveid;
    private String liveimage;
    private String livetitle;


    public LivingMessage(String liveid, String liveimage, String livetitle) {
        this.liveid = liveid;
        this.liveimage = liveimage;
        this.livetitle = livetitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public byte[] encode() {
        // Null fields are omitted by put. If encoding to UTF-8 fails, the method returns null
        // rather than bytes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveid", liveid);
            jsonObject.put("liveimage", liveimage);
            jsonObject.put("livetitle", livetitle);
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
     * Reads liveid, liveimage, livetitle, then user, stopping at the first missing key. Example:
     * JSON without liveimage keeps liveid but leaves image, title and user unset, and the error is
     * only logged.
     */
    public LivingMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setLiveid(jsonObject.getString("liveid"));
            setLiveimage(jsonObject.getString("liveimage"));
            setLivetitle(jsonObject.getString("livetitle"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }



    /**
     * Order must stay in step with writeToParcel: three strings, then the user.
     */
    public LivingMessage(Parcel in) {
        setLiveid(ParcelUtils.readFromParcel(in));
        setLiveimage(ParcelUtils.readFromParcel(in));
        setLivetitle(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, liveid);
        ParcelUtils.writeToParcel(dest, liveimage);
        ParcelUtils.writeToParcel(dest, livetitle);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    /**
     * Android finds this field by name; LivingMessageCreator calls the Parcel constructor.
     */
    public static final Creator<LivingMessage> CREATOR = new LivingMessageCreator();

    public String getLiveid() {
        return liveid;
    }

    public String getLiveimage() {
        return liveimage;
    }

    public String getLivetitle() {
        return livetitle;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public void setLiveimage(String liveimage) {
        this.liveimage = liveimage;
    }

    public void setLivetitle(String livetitle) {
        this.livetitle = livetitle;
    }

}
