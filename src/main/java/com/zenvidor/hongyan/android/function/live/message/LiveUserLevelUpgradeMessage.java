/*
 * Carries a user's nickname, new level number and level name as Rong IM message content. encode
 * turns the three fields into a UTF-8 JSON object, and the byte[] constructor reads them back with
 * defaults for absent keys. writeToParcel and the Parcel constructor, reached through CREATOR,
 * move the same fields across processes in one fixed order.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the type name used on the wire; flag 0 sets none of MessageTag's persist or count
 * bits.
 */
@MessageTag(value = "HY:liveRoomUserLevelUpgrade", flag = 0)
public class LiveUserLevelUpgradeMessage extends MessageContent{
    private String user_nickname;
    private int new_user_level;
    private String new_user_level_name;

    public static final Parcelable.Creator<LiveUserLevelUpgradeMessage> CREATOR = new LiveUserLevelUpgradeMessageCreator();


    /**
     * Builds the JSON payload; a JSONException on put is only logged, so the bytes still hold
     * whatever keys were added before it, and null comes back only if UTF-8 is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put("user_nickname",user_nickname);
            jsonObj.put("new_user_level",new_user_level);
            jsonObj.put("new_user_level_name",new_user_level_name);
        } catch (JSONException e) {
            AppLogger.error("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getNew_user_level() {
        return new_user_level;
    }

    public String getNew_user_level_name() {
        return new_user_level_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setNew_user_level(int new_user_level) {
        this.new_user_level = new_user_level;
    }

    public void setNew_user_level_name(String new_user_level_name) {
        this.new_user_level_name = new_user_level_name;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * Writes nickname, level, level name in exactly the order the Parcel constructor reads them;
     * reordering one side alone shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_nickname);
        dest.writeInt(this.new_user_level);
        dest.writeString(this.new_user_level_name);
    }

    /**
     * Parses bytes produced by encode: a missing key gives "" for the strings and 0 for the level,
     * and a numeric string such as "5" for new_user_level is coerced to 5 by optInt.
     */
    public LiveUserLevelUpgradeMessage(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e){

        }
        try{
            JSONObject payload = new JSONObject(jsonStr);
            user_nickname = payload.optString("user_nickname");
            new_user_level = payload.optInt("new_user_level");
            new_user_level_name = payload.optString("new_user_level_name");

        } catch (JSONException e) {
            AppLogger.error("JSONException",e.getMessage());
        }
    }

    protected LiveUserLevelUpgradeMessage(Parcel in) {
        this.user_nickname = in.readString();
        this.new_user_level = in.readInt();
        this.new_user_level_name = in.readString();
    }

    public LiveUserLevelUpgradeMessage(){}

    @Override
    public int describeContents() {
        return 0;
    }
}
