/*
 * Carries a gift sent during a call as a RongCloud message content, registered under the
 * HY:callGift tag. The byte[] constructor parses UTF-8 JSON into the fields through the setters,
 * and encode writes the same keys back, so the two must stay in step key by key. setImg is the
 * only setter that fills the gift image map, so decoding rebuilds the map from img. writeToParcel
 * and the Parcel constructor form a second format, and their write and read order must match field
 * by field.
 */
package com.zenvidor.hongyan.android.function.voip.message;

import android.os.Parcel;
import android.os.Parcelable;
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
 * 接听通话中赠送礼物
 */
@MessageTag(flag = MessageTag.NONE, value = "HY:callGift")
public class VoipGiftMessage extends MessageContent {
    /**
     * Gift quantity steps. Of these, only GIFT_COUNT_188 is read in this class, as the threshold
     * in isBigGift.
     */
    public static final int GIFT_COUNT_66 = 66;
    public static final int GIFT_COUNT_188 = 188;
    public static final int GIFT_COUNT_520 = 520;
    public static final int GIFT_COUNT_1314 = 1314;
    /**
     * Keys used both inside the img JSON text and in mGiftMap. getLargeGiftImage reads the third
     * one.
     */
    public static final String KEY_SMALL_GIFT = "img1";
    public static final String KEY_MIDDLE_GIFT = "img2";
    public static final String KEY_LARGE_GIFT = "img3";
    public static final int GIFT_COUNT_1 = 1;
    public static final int GIFT_COUNT_10 = 10;

    private static final int BIG_GIFT_TYPE = 4;
    public static final int GIFT_COUNT_30 = 30;
    private static final int[] REAL_GIFT_COUNT = {1, 10, 30, 66, 188, 520, 1314};

    /**
     * Gift image strings by key. They are filled by setImg or copied from a parcel, and the map is
     * sized for the three keys it holds.
     */
    private Map<String, String> mGiftMap = new HashMap<>(3);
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
    private String svgaGiftUrl;

    /**
     * Instantiates a new message content.
     *
     * @param data the data
     */
    public VoipGiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            // Missing keys do not fail the parse: optInt yields 0 and optString yields an empty
            // string, so an absent field decodes as 0 or "".
            JSONObject jsonObject = new JSONObject(jsonStr);
            setUid(jsonObject.optInt("uid"));
            setPrivatevip(jsonObject.optInt("privatevip"));
            setSvip(jsonObject.optInt("svip"));
            setHeader(jsonObject.optString("header"));
            setLevel(jsonObject.optInt("level"));
            setNickname(jsonObject.optString("nickname"));
            setGift_id(jsonObject.optInt("gift_id"));
            setNum(jsonObject.optInt("num"));
            // Goes through setImg so the image map is rebuilt from the img JSON text. Assigning
            // the field directly would leave getGiftImage returning null.
            setImg(jsonObject.optString("img"));
            setBeauty_meili(jsonObject.optInt("beauty_meili"));
            setLian_num(jsonObject.optInt("lian_num"));

            Gson gson = new Gson();
            // If u_ext arrives as a nested object, optString returns its JSON text, and Gson then
            // parses that text into ExtInfo.
            String u_extStr = jsonObject.optString("u_ext");
            setU_ext(gson.fromJson(u_extStr, ExtInfo.class));

            setSvgaGiftUrl(jsonObject.optString("svgaGiftUrl"));
        } catch (JSONException e) {
            AppLogger.log("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Builds the same keys the byte[] constructor reads. JSONObject.put with a null value
        // drops the key, so a null header or nickname is left out and decodes back as an empty
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", this.uid);
            jsonObject.put("privatevip", this.privatevip);
            jsonObject.put("svip", this.svip);
            jsonObject.put("header", this.header);
            jsonObject.put("level", this.level);
            jsonObject.put("nickname", this.nickname);
            jsonObject.put("gift_id", this.gift_id);
            jsonObject.put("num", this.num);
            // Only img is written for the images. The receiver rebuilds mGiftMap from it in
            // setImg.
            jsonObject.put("img", this.img);
            jsonObject.put("beauty_meili", this.beauty_meili);
            jsonObject.put("lian_num", this.lian_num);
            if (this.u_ext != null) {
                jsonObject.put("u_ext", this.u_ext.buildJson());
            }
            jsonObject.put("svgaGiftUrl", this.svgaGiftUrl);
        } catch (JSONException e) {
            AppLogger.log("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getBeauty_meili() {
        return beauty_meili;
    }

    /**
     * Returns null for any key that was never stored, which is every key until setImg has parsed a
     * JSON img. A key absent from that JSON gives an empty string.
     */
    public String getGiftImage(String key) {
        return mGiftMap.get(key);
    }

    public String getLargeGiftImage() {
        return mGiftMap.get(KEY_LARGE_GIFT);
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getHeader() {
        return header;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public int getLian_num() {
        return lian_num;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public int getPrivatevip() {
        return privatevip;
    }

    public int getRealGiftCount() {
        return num;
    }

    /**
     * 获取svga礼物Url
     *
     * @return url
     */
    public String getSvgaGiftUrl() {
        return svgaGiftUrl;
    }

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Example: num 66 gives false, while num 188 or 520 gives true. The GIFT_COUNT_188 threshold
     * is inclusive.
     */
    public boolean isBigGift() {
        return this.num >= GIFT_COUNT_188;
    }

    /**
     * Only the value 1 counts as true here and in isSvip; 0, 2 or any other value gives false.
     */
    public boolean isPrivatevip() {
        return privatevip == 1;
    }

    public boolean isSvip() {
        return svip == 1;
    }

    public void setBeauty_meili(int beauty_meili) {
        this.beauty_meili = beauty_meili;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * img is kept as given even when it is not JSON. The map is rewritten only when img parses as
     * a JSON object, and then all three keys are stored, with absent ones as empty strings.
     * Example: {"img1":"a","img3":"c"} stores img1=a, img2="" and img3=c. Empty or unparsable text
     * leaves the earlier map entries in place.
     */
    public void setImg(String img) {
        this.img = img;
        if (!TextUtils.isEmpty(img)) {
            try {
                JSONObject object = new JSONObject(img);
                mGiftMap.put(KEY_SMALL_GIFT, object.optString(KEY_SMALL_GIFT));
                mGiftMap.put(KEY_MIDDLE_GIFT, object.optString(KEY_MIDDLE_GIFT));
                mGiftMap.put(KEY_LARGE_GIFT, object.optString(KEY_LARGE_GIFT));
            } catch (Exception e) {
            }
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLian_num(int lian_num) {
        this.lian_num = lian_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    /**
     * 设置svga礼物Url
     *
     * @param svgaGiftUrl 礼物url
     */
    public void setSvgaGiftUrl(String svgaGiftUrl) {
        this.svgaGiftUrl = svgaGiftUrl;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String toString() {
        return "VoipGiftMessage{mGiftMap=" + this.mGiftMap + ", uid=" + this.uid + ", privatevip=" + this.privatevip + ", svip=" + this.svip + ", header=\'" + this.header + '\'' + ", level=" + this.level + ", nickname=\'" + this.nickname + '\'' + ", gift_id=" + this.gift_id + ", num=" + this.num + ", img=\'" + this.img + '\'' + ", beauty_meili=" + this.beauty_meili + ", lian_num=" + this.lian_num + ", u_ext=" + this.u_ext + '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the map as its size followed by key and value pairs, then each field. The Parcel
     * constructor reads in exactly this order, so any new field must take the same position in
     * both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGiftMap.size());
        for (Map.Entry<String, String> entry : mGiftMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(uid);
        dest.writeInt(privatevip);
        dest.writeInt(svip);
        dest.writeString(header);
        dest.writeInt(level);
        dest.writeString(nickname);
        dest.writeInt(gift_id);
        dest.writeInt(num);
        dest.writeString(img);
        dest.writeInt(beauty_meili);
        dest.writeInt(lian_num);
        // ExtInfo is written as a Parcelable together with its class name, and it is read back
        // with ExtInfo's class loader.
        dest.writeParcelable(u_ext, flags);
        dest.writeString(svgaGiftUrl);
    }

    /**
     * Parcel entry point. It delegates to VoipGiftMessageCreator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<VoipGiftMessage> CREATOR = new VoipGiftMessageCreator();

    /**
     * Unlike the byte[] constructor, this one fills mGiftMap straight from the parcel and does not
     * reparse img.
     */
    protected VoipGiftMessage(Parcel in) {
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
        this.svgaGiftUrl = in.readString();
    }
}
