/*
 * Carries a live-room event tagged HY:liveZhenai as Rong IM message content: a role, flags
 * isOpenZhenai and isAttented, the user's and girl's ids and names, a level, VIP and true-love
 * flags, and optional ExtInfo. encode writes them as a UTF-8 JSON object, and the byte[]
 * constructor reads the same keys back with org.json defaults and Gson for ExtInfo. writeToParcel
 * and the Parcel constructor copy them in one fixed order for CREATOR.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flag 0 sets none of MessageTag's persist or count bits.
 */
@MessageTag(value = "HY:liveZhenai",flag = 0)
public class ZhenAiMessage extends MessageContent {
    private int role;
    private boolean isOpenZhenai;
    private boolean isAttented;
    private int userId;
    private int girlId;
    private String userName;
    private String girlName;
    private int level;
    private boolean isVip;
    private boolean isTrueLove;
    /**
     * May be null; encode then leaves out the u_ext key.
     */
    private ExtInfo u_ext;

    public static final Parcelable.Creator<ZhenAiMessage> CREATOR = new ZhenAiMessageCreator();

    /**
     * All puts share one try, so a JSONException stops the later puts and is only logged; the
     * partial object is still encoded, and null is returned only if UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("role", role);
            jsonObject.put("isOpenZhenai", isOpenZhenai);
            jsonObject.put("isAttented", isAttented);
            jsonObject.put("userId", userId);
            jsonObject.put("girlId", girlId);
            // Keys "username" and "girlname" are lower-case unlike the fields; the byte[]
            // constructor reads these exact keys.
            jsonObject.put("username", userName);
            jsonObject.put("girlname", girlName);
            jsonObject.put("level", level);
            jsonObject.put("isVip", isVip);
            jsonObject.put("isTrueLove", isTrueLove);
            if (u_ext != null) {
                jsonObject.put( "u_ext", u_ext.buildJson());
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

    public int getGirlId() {
        return girlId;
    }

    public String getGirlName() {
        return girlName;
    }

    public int getLevel() {
        return level;
    }

    public int getRole() {
        return role;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAttented() {
        return isAttented;
    }

    public boolean isOpenZhenai() {
        return isOpenZhenai;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setGirlId(int girlId) {
        this.girlId = girlId;
    }

    public void setGirlName(String girlName) {
        this.girlName = girlName;
    }

    public void setIsAttented(boolean isAttented) {
        this.isAttented = isAttented;
    }

    public void setIsOpenZhenai(boolean isOpenZhenai) {
        this.isOpenZhenai = isOpenZhenai;
    }

    public void setIsTrueLove(boolean isTrueLove) {
        this.isTrueLove = isTrueLove;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here, with booleans as bytes 1 or 0, must match the Parcel constructor exactly;
     * an extra int written before userId on this side alone would be read as userId, and the real
     * userId as girlId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.role);
        dest.writeByte(this.isOpenZhenai ? (byte) 1: (byte) 0);
        dest.writeByte(this.isAttented ? (byte) 1: (byte) 0);
        dest.writeInt(this.userId);
        dest.writeInt(this.girlId);
        dest.writeString(this.userName);
        dest.writeString(this.girlName);
        dest.writeInt(this.level);
        dest.writeByte(this.isVip ? (byte) 1: (byte) 0);
        dest.writeByte(this.isTrueLove ? (byte) 1: (byte) 0);
        // ExtInfo goes last and is written as a Parcelable, so the reader must also finish with
        // readParcelable.
        dest.writeParcelable(this.u_ext,flags);
    }

    /**
     * Sets every field directly with no checks; u_ext may be passed as null.
     */
    public ZhenAiMessage(int role, boolean isOpenZhenai, boolean isAttented, int userId, int girlId, String userName, String girlName, int level, boolean isVip, boolean isTrueLove, ExtInfo u_ext) {
        this.role = role;
        this.isOpenZhenai = isOpenZhenai;
        this.isAttented = isAttented;
        this.userId = userId;
        this.girlId = girlId;
        this.userName = userName;
        this.girlName = girlName;
        this.level = level;
        this.isVip = isVip;
        this.isTrueLove = isTrueLove;
        this.u_ext = u_ext;
    }

    /**
     * Parses bytes from encode; a missing key leaves ints at 0, booleans false and names "", so
     * {"userId":7} yields userId 7, girlId 0 and girlName "".
     */
    public ZhenAiMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e){

        }
        try {
            JSONObject payload = new JSONObject(jsonStr);
            this.role = payload.optInt("role");
            // optBoolean also accepts the strings "true" or "false" in any letter case, as
            // org.json coerces them.
            this.isOpenZhenai = payload.optBoolean("isOpenZhenai");
            this.isAttented = payload.optBoolean("isAttented");
            this.userId = payload.optInt("userId");
            this.girlId = payload.optInt("girlId");
            this.userName = payload.optString("username");
            this.girlName = payload.optString("girlname");
            this.level = payload.optInt("level");
            this.isVip = payload.optBoolean("isVip");
            this.isTrueLove = payload.optBoolean("isTrueLove");
            // An absent u_ext gives "" from optString, for which Gson returns null, so u_ext stays
            // null.
            this.u_ext = (new Gson()).fromJson(payload.optString("u_ext"),ExtInfo.class);
        } catch (JSONException e){
            AppLogger.error("JSONException",e.getMessage());
        }
    }

    /**
     * Mirrors writeToParcel step by step; any non-zero byte reads as true.
     */
    protected ZhenAiMessage(Parcel in) {
        this.role = in.readInt();
        this.isOpenZhenai = in.readByte() != 0;
        this.isAttented = in.readByte() != 0;
        this.userId = in.readInt();
        this.girlId = in.readInt();
        this.userName = in.readString();
        this.girlName = in.readString();
        this.level = in.readInt();
        this.isVip = in.readByte() != 0;
        this.isTrueLove = in.readByte() != 0;
        // ExtInfo's class loader lets the nested parcelable's class be found when the parcel is
        // read.
        this.u_ext =in.readParcelable(ExtInfo.class.getClassLoader());
    }

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public ZhenAiMessage() {
    }
}
