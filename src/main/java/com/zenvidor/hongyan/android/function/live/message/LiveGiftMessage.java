/*
 * Carries a live-room gift event as a RongCloud message tagged HY:liveGift, holding the sender,
 * the gift and an image map. The same fields move between three forms: UTF-8 JSON bytes (the
 * byte-array constructor and encode), a Parcel (writeToParcel and the Parcel constructor), and the
 * accessors. Decoding routes img through setImg, which parses it into a three-entry map of image
 * strings looked up by the KEY_ constants. The Parcel path restores that map directly instead of
 * parsing it again. A failed JSON parse is logged and leaves unread fields at 0 or null. isBigGift
 * and getRealGiftCount both work from num alone.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name RongCloud uses to hand incoming content of this kind to this
 * class. Flag NONE means the message is neither stored nor counted as unread.
 */
@MessageTag(value = "HY:liveGift", flag = MessageTag.NONE)
public class LiveGiftMessage extends MessageContent {
    private static final int BIG_GIFT_TYPE = 4;
    /**
     * These are the keys of the image map, and they match the JSON keys setImg reads from img, so
     * getGiftImage(KEY_SMALL_GIFT) returns the img1 value.
     */
    public static final String KEY_SMALL_GIFT = "img1";
    public static final String KEY_MIDDLE_GIFT = "img2";
    public static final String KEY_LARGE_GIFT = "img3";

    /**
     * Preset gift quantities; GIFT_COUNT_188 is the threshold isBigGift compares num against.
     */
    public static final int GIFT_COUNT_1 = 1;
    public static final int GIFT_COUNT_10 = 10;
    public static final int GIFT_COUNT_30 = 30;
    public static final int GIFT_COUNT_66 = 66;
    public static final int GIFT_COUNT_188 = 188;
    public static final int GIFT_COUNT_520 = 520;
    public static final int GIFT_COUNT_1314 = 1314;

    private static final int[] REAL_GIFT_COUNT = {GIFT_COUNT_1, GIFT_COUNT_10, GIFT_COUNT_30,
            GIFT_COUNT_66, GIFT_COUNT_188, GIFT_COUNT_520, GIFT_COUNT_1314};

    public static final Creator<LiveGiftMessage> CREATOR = new LiveGiftMessageCreator();
    private int uid;
    private int privatevip;
    private int svip;
    private String header;
    private int level;
    private String nickname;
    private int gift_id;
    private int num;
    private String img;
    private int beauty_meili;
    private int lian_num;
    private ExtInfo u_ext;

    /**
     * Filled by setImg from the img JSON, or by the Parcel constructor. encode does not write the
     * map, so a receiver rebuilds it from img when decoding.
     */
    private Map<String, String> mGiftMap = new HashMap<>(3);

    /**
     * Decodes the JSON payload through the setters, so setImg fills the image map as a side
     * effect. A missing key gives 0 for numbers and an empty string for text.
     */
    public LiveGiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        JSONObject jsonObject;
        try {
            // If the bytes are not valid JSON, the exception is logged and every field keeps its
            // default, with the map left empty.
            jsonObject = new JSONObject(jsonStr);
            setUid(jsonObject.optInt("uid"));
            setPrivatevip(jsonObject.optInt("privatevip"));
            setSvip(jsonObject.optInt("svip"));
            setHeader(jsonObject.optString("header"));
            setLevel(jsonObject.optInt("level"));
            setNickname(jsonObject.optString("nickname"));
            setGift_id(jsonObject.optInt("gift_id"));
            setNum(jsonObject.optInt("num"));
            setImg(jsonObject.optString("img"));
            beauty_meili = jsonObject.optInt("beauty_meili");
            lian_num = jsonObject.optInt("lian_num");
            // optString returns the nested u_ext object as JSON text, which Gson then maps onto
            // ExtInfo.
            u_ext = new Gson().fromJson(jsonObject.optString("u_ext"), ExtInfo.class);
        } catch (JSONException e) {
            AppLogger.error("JSONException", e.getMessage());
        }
    }

    /**
     * Builds a JSON object from the fields. Android's org.json put removes a key whose value is
     * null, so a null header, nickname or img is simply absent. u_ext is written only when it is
     * set. The method returns null only if UTF-8 encoding is unavailable.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("privatevip", privatevip);
            jsonObject.put("svip", svip);
            jsonObject.put("header", header);
            jsonObject.put("level", level);
            jsonObject.put("nickname", nickname);
            jsonObject.put("gift_id", gift_id);
            jsonObject.put("num", num);
            jsonObject.put("img", img);
            jsonObject.put("beauty_meili", beauty_meili);
            jsonObject.put("lian_num", lian_num);
            if (u_ext != null) {
                jsonObject.put("u_ext", u_ext.buildJson());
            }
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

    /**
     * Get the uid value.
     *
     * @return the uid value
     */
    public int getUid() {
        return uid;
    }

    /**
     * Set the uid value.
     *
     * @param uid the uid value to set
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Get the privatevip value.
     *
     * @return the privatevip value
     */
    public int getPrivatevip() {
        return privatevip;
    }

    /**
     * Set the privatevip value.
     *
     * @param privatevip the privatevip value to set
     */
    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public boolean isPrivatevip() {
        return privatevip == 1;
    }

    /**
     * Get the level value.
     *
     * @return the level value
     */
    public int getLevel() {
        return level;
    }

    /**
     * Set the level value.
     *
     * @param level the level value to set
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Get the header value.
     *
     * @return the header value
     */
    public String getHeader() {
        return header;
    }

    /**
     * Set the header value.
     *
     * @param header the header value to set
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Get the nickname value.
     *
     * @return the nickname value
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Set the nickname value.
     *
     * @param nickname the nickname value to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Get the gift_id value.
     *
     * @return the gift_id value
     */
    public int getGift_id() {
        return gift_id;
    }

    /**
     * Set the gift_id value.
     *
     * @param gift_id the gift_id value to set
     */
    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    /**
     * Get the num value.
     *
     * @return the num value
     */
    public int getNum() {
        return num;
    }

    /**
     * Set the num value.
     *
     * @param num the num value to set
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Get the img value.
     *
     * @return the img value
     */
    public String getImg() {
        return img;
    }

    /**
     * Set the img value.
     *
     * @param img the img value to set
     */
    public void setImg(String img) {
        // Stores the raw string. When it is non-empty and parses as a JSON object, all three map
        // entries are overwritten, and a missing key becomes an empty string; for example
        // {"img3":"a.gif"} yields empty img1 and img2 and img3 equal to a.gif. An empty string, or
        // a parse failure, leaves the map as it was.
        this.img = img;
        if (!TextUtils.isEmpty(img)) {
            try {
                JSONObject jsonObject = new JSONObject(img);
                mGiftMap.put("img1", jsonObject.optString("img1"));
                mGiftMap.put("img2", jsonObject.optString("img2"));
                mGiftMap.put("img3", jsonObject.optString("img3"));
            } catch (Exception e) {

            }
        }
    }


    /**
     * Returns null for any key setImg never stored, such as a key other than the three KEY_
     * constants, or when img was never parsed.
     */
    public String getGiftImage(String key) {
        return mGiftMap.get(key);
    }

    /**
     * Same lookup as getGiftImage(KEY_LARGE_GIFT).
     */
    public String getLargeGiftImage() {
        return mGiftMap.get(KEY_LARGE_GIFT);
    }

    public int getBeauty_meili() {
        return beauty_meili;
    }

    public void setBeauty_meili(int beauty_meili) {
        this.beauty_meili = beauty_meili;
    }

    public int getLian_num() {
        return lian_num;
    }

    public void setLian_num(int lian_num) {
        this.lian_num = lian_num;
    }

    public int getSvip() {
        return svip;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public boolean isSvip() {
        return svip == 1;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    /**
     * True once num reaches GIFT_COUNT_188: a num of 188 or 520 counts as big, 66 does not.
     */
    public boolean isBigGift() {
        return getNum() >= GIFT_COUNT_188;
    }

    public int getRealGiftCount() {
        return getNum();
    }

    /**
     * Lists only the identity and gift fields; beauty_meili, lian_num, u_ext and the image map are
     * left out.
     */
    @Override
    public String toString() {
        return "LiveGiftMessage{" +
                "uid=" + uid +
                ", privatevip=" + privatevip +
                ", svip=" + svip +
                ", header='" + header + '\'' +
                ", level=" + level +
                ", nickname='" + nickname + '\'' +
                ", gift_id=" + gift_id +
                ", num=" + num +
                ", img='" + img + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the image map first, as a count followed by key/value pairs, then the fields. The
     * Parcel constructor must read in exactly this order, so a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mGiftMap.size());
        for (Map.Entry<String, String> entry : this.mGiftMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.uid);
        dest.writeInt(this.privatevip);
        dest.writeInt(this.svip);
        dest.writeString(this.header);
        dest.writeInt(this.level);
        dest.writeString(this.nickname);
        dest.writeInt(this.gift_id);
        dest.writeInt(this.num);
        dest.writeString(this.img);
        dest.writeInt(this.beauty_meili);
        dest.writeInt(this.lian_num);
        dest.writeParcelable(this.u_ext, flags);
    }

    /**
     * Rebuilds the map from the count and pairs that writeToParcel wrote, without calling setImg.
     * The map therefore keeps whatever was parceled, independent of the current img text.
     */
    protected LiveGiftMessage(Parcel in) {
        int mGiftMapSize = in.readInt();
        this.mGiftMap = new HashMap<String, String>(mGiftMapSize);
        for (int i = 0; i < mGiftMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mGiftMap.put(key, value);
        }
        this.uid = in.readInt();
        this.privatevip = in.readInt();
        this.svip = in.readInt();
        this.header = in.readString();
        this.level = in.readInt();
        this.nickname = in.readString();
        this.gift_id = in.readInt();
        this.num = in.readInt();
        this.img = in.readString();
        this.beauty_meili = in.readInt();
        this.lian_num = in.readInt();
        this.u_ext = in.readParcelable(ExtInfo.class.getClassLoader());
    }

}
