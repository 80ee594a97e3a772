/*
 * Carries a notice card made of six strings (title, date, image, short text, action and an extra
 * value) through the Rong IM message layer under the tag HY:onenews. encode() turns the fields
 * plus any sender user info into UTF-8 JSON, and the byte[] constructor reads that JSON back.
 * writeToParcel() and the Parcel constructor, reached through CREATOR, do the same job for Parcel
 * transport. Each pair must agree on keys and on field order, because each side reads exactly what
 * the other wrote.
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
 * 融云系统通知消息
 */
@MessageTag(value = "HY:onenews", flag = 3)
public class OneSystemMessage extends MessageContent {

    public OneSystemMessage(String title, String date, String img, String short_content, String action, String ext) {
        this.title = title;
        this.date = date;
        this.img = img;
        this.short_content = short_content;
        this.action = action;
        this.ext = ext;
    }

    private String title;
    private String date;
    private String img;
    private String short_content;
    private String action;
    private String ext;

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null, so a null field is
        // absent from the output and decodes back to null.
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("date", date);
            object.put("img", img);
            object.put("short_content", short_content);
            object.put("action", action);
            object.put("ext", ext);
            // The user key is added only when the base class returns sender info.
            if(null!=getJSONUserInfo()) {
                object.putOpt("user", getJSONUserInfo());
            }

        } catch (JSONException e) {
            // A JSON error is only logged, and whatever was already put is still encoded.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }

    public String getExt() {
        return ext;
    }

    public String getImg() {
        return img;
    }

    public String getShort_content() {
        return short_content;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setShort_content(String short_content) {
        this.short_content = short_content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OneSystemMessage> CREATOR = new OneSystemMessageCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is title, date, img, short_content, action, ext, then user info, and the
        // Parcel constructor must read in this same order.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, date);
        ParcelUtils.writeToParcel(dest, img);
        ParcelUtils.writeToParcel(dest, short_content);
        ParcelUtils.writeToParcel(dest, action);
        ParcelUtils.writeToParcel(dest, ext);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Decodes the bytes produced by encode(). A missing key leaves only its own field null.
     */
    public OneSystemMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {

        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing key gives the null fallback, and any other value gives its string form, so
            // a numeric value 5 becomes "5".
            setTitle(jsonObj.optString("title", null));
            setDate(jsonObj.optString("date", null));
            setImg(jsonObj.optString("img", null));
            setShort_content(jsonObj.optString("short_content", null));
            setAction(jsonObj.optString("action", null));
            setExt(jsonObj.optString("ext", null));

            // This runs last, so a user value that is not a JSON object throws after the six text
            // fields are set, and only user info stays unset.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public OneSystemMessage(Parcel in) {
        // Reads in writeToParcel's order, because a mismatch would shift every later value into
        // the wrong field.
        setTitle(ParcelUtils.readFromParcel(in));
        setDate(ParcelUtils.readFromParcel(in));
        setImg(ParcelUtils.readFromParcel(in));
        setShort_content(ParcelUtils.readFromParcel(in));
        setAction(ParcelUtils.readFromParcel(in));
        setExt(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }


}
