/*
 * Carries a sharing user's role, uid, name, level, VIP and true-love flags and optional ExtInfo as
 * Rong IM message content. encode and the byte[] constructor translate between the fields and a
 * UTF-8 JSON payload, using org.json for plain fields and Gson to rebuild ExtInfo. writeToParcel
 * and the Parcel constructor mirror each other field by field behind CREATOR.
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

@MessageTag(value = "HY:Share" ,flag = 0)
public class ShareMessage extends MessageContent{
    private int role;
    private int uid;
    private String userName;
    private int level;
    private boolean isVip;
    private boolean isTrueLove;
    /**
     * May be null; encode then omits the u_ext key.
     */
    private ExtInfo u_ext;

    public static final Parcelable.Creator<ShareMessage> CREATOR = new ShareMessageCreator();

    /**
     * A JSONException during the puts is only logged, so the returned bytes carry the keys added
     * before it; null is returned if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("role",role);
            jsonObject.put("uid",uid);
            // The JSON key is lower-case "username" while the field is userName; the byte[]
            // constructor reads the same key, so both must change together.
            jsonObject.put("username",userName);
            jsonObject.put("level",level);
            jsonObject.put("isVip",isVip);
            jsonObject.put("isTrueLove",isTrueLove);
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

    public int getLevel() {
        return level;
    }

    public int getRole() {
        return role;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isTrueLove() {
        return isTrueLove;
    }

    public boolean isVip() {
        return isVip;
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.role);
        dest.writeInt(this.uid);
        dest.writeString(this.userName);
        dest.writeInt(this.level);
        // Booleans go out as bytes 1 or 0; the Parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isVip ? (byte) 1: (byte) 0);
        dest.writeByte(this.isTrueLove? (byte) 1: (byte) 0);
        // Written last, matching the read order in the Parcel constructor, with ExtInfo passed as
        // a Parcelable.
        dest.writeParcelable(this.u_ext,flags);
    }

    public ShareMessage(int role, int uid, String userName, int level, boolean isVip, boolean isTrueLove, ExtInfo u_ext) {
        this.role = role;
        this.uid = uid;
        this.userName = userName;
        this.level = level;
        this.isVip = isVip;
        this.isTrueLove = isTrueLove;
        this.u_ext = u_ext;
    }

    /**
     * Decodes a payload from encode; absent keys leave ints at 0, booleans false and userName as
     * "".
     */
    public ShareMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e){

        }
        try {
            JSONObject payload = new JSONObject(jsonStr);
            this.role = payload.optInt("role");
            this.uid = payload.optInt("uid");
            this.userName = payload.optString("username");
            this.level = payload.optInt("level");
            this.isVip = payload.optBoolean("isVip");
            this.isTrueLove = payload.optBoolean("isTrueLove");
            // u_ext is taken as a string and mapped onto ExtInfo by Gson; with the key absent
            // optString gives "" and Gson then returns null.
            this.u_ext = (new Gson()).fromJson(payload.optString("u_ext"),ExtInfo.class);
        } catch (JSONException e){
            AppLogger.error("JSONException",e.getMessage());
        }
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; ExtInfo's class loader is passed so
     * the nested parcelable's class can be found.
     */
    protected ShareMessage(Parcel in) {
        this.role = in.readInt();
        this.uid = in.readInt();
        this.userName = in.readString();
        this.level = in.readInt();
        this.isVip = in.readByte() != 0;
        this.isTrueLove = in.readByte() != 0;
        this.u_ext =in.readParcelable(ExtInfo.class.getClassLoader());
    }

    public ShareMessage() {
    }
}
