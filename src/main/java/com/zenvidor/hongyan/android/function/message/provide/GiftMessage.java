/*
 * Describes a gift sent in chat under the Rong tag HY:Present: display texts, an icon id, a count,
 * two image URLs, and the integers honey and level. encode writes every field plus an optional
 * user as UTF-8 JSON, and the byte[] constructor reads it back with the same keys. The Parcel
 * constructor and writeToParcel carry the same state, including the user, in one fixed order for
 * passing between Android components.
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

@MessageTag(value = "HY:Present", flag = 3)
public class GiftMessage extends MessageContent {


    private String title;
    private String content;
    private String reward;
    private String type;
    private String IconID;
    private String count;
    private String giftUrl;
    private int honey;
    private int level;
    /**
     * Not taken by the field constructor; only setSvgaGiftUrl or byte[] and Parcel decoding fill
     * it.
     */
    private String svgaGiftUrl;

    /**
     * Takes every field but svgaGiftUrl and the user, which callers set afterwards through
     * setSvgaGiftUrl and setUserInfo.
     */
    public GiftMessage(String title, String content, String reward, String type, String iconID, String count, String giftUrl, int honey, int level) {
        this.title = title;
        this.content = content;
        this.reward = reward;
        this.type = type;
        IconID = iconID;
        this.count = count;
        this.giftUrl = giftUrl;
        this.honey = honey;
        this.level = level;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public byte[] encode() {
        // Null string fields are dropped by put rather than written as null, so a gift with no
        // svgaGiftUrl produces JSON with no svgaGiftUrl key. A JSONException stops the remaining
        // puts, but whatever was added so far is still serialised in the second try.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("reward", reward);
            jsonObject.put("type", type);
            jsonObject.put("IconID", IconID);
            jsonObject.put("count", count);
            // The key is lower-case gifturl while the field is giftUrl; the byte[] constructor
            // reads the same lower-case key, so the two must change together.
            jsonObject.put("gifturl", giftUrl);
            jsonObject.put("honey", honey);
            jsonObject.put("level", level);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            jsonObject.put("svgaGiftUrl", svgaGiftUrl);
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
     * Reads keys in the order below and stops at the first one that is missing or has the wrong
     * type; fields after it keep their defaults. Example: JSON from a gift whose svgaGiftUrl was
     * null has no svgaGiftUrl key, so every other field and the user are set and only svgaGiftUrl
     * stays null, but a missing title leaves every field null or 0.
     */
    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setTitle(jsonObject.getString("title"));
            setContent(jsonObject.getString("content"));
            setReward(jsonObject.getString("reward"));
            setType(jsonObject.getString("type"));
            setIconID(jsonObject.getString("IconID"));
            setCount(jsonObject.getString("count"));
            setGiftUrl(jsonObject.getString("gifturl"));
            setHoney(jsonObject.getInt("honey"));
            setLevel(jsonObject.getInt("level"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            setSvgaGiftUrl(jsonObject.getString("svgaGiftUrl"));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }



    /**
     * Reads in writeToParcel's order, with the user between count and giftUrl and with honey and
     * level as ints; any change to one list must be mirrored in the other.
     */
    public GiftMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setReward(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setIconID(ParcelUtils.readFromParcel(in));
        setCount(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setGiftUrl(ParcelUtils.readFromParcel(in));
        setHoney(ParcelUtils.readIntFromParcel(in));
        setLevel(ParcelUtils.readIntFromParcel(in));
        setSvgaGiftUrl(ParcelUtils.readFromParcel(in));
    }


    /**
     * This order is the contract with the Parcel constructor, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, reward);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, IconID);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, giftUrl);
        ParcelUtils.writeToParcel(dest, honey);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, svgaGiftUrl);
    }

    /**
     * Android finds this static field by name when recreating a GiftMessage from a Parcel.
     */
    public static final Creator<GiftMessage> CREATOR = new GiftMessageCreator();

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getHoney() {
        return honey;
    }

    public String getIconID() {
        return IconID;
    }


    public int getLevel() {
        return level;
    }

    public String getReward() {
        return reward;
    }

    public String getSvgaGiftUrl() {
        return svgaGiftUrl;
    }

    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHoney(int honey) {
        this.honey = honey;
    }

    public void setIconID(String iconID) {
        IconID = iconID;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSvgaGiftUrl(String svgaGiftUrl) {
        this.svgaGiftUrl = svgaGiftUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
