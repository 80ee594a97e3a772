/*
 * Holds int type and time values plus a user's ID, nickname, role, header and userExt for the
 * message type tagged HY:ForbideSendMsg. The same seven fields move between three forms: the
 * all-field constructor, a UTF-8 JSON object, and a Parcel. encode and the byte[] constructor
 * handle the JSON object, whose keys match the field names, so key order does not matter there.
 * writeToParcel and the Parcel constructor depend entirely on sequence: ints and strings are
 * interleaved, and both sides must stay aligned.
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

@MessageTag(value = "HY:ForbideSendMsg", flag = MessageTag.NONE)
public class ForbideSendMsgMessage extends MessageContent {

    private int type;
    private int time;//禁言时长
    private int userID;//被禁言用户ID
    private String nickName;
    private int role;//群成员身份
    private String header;//用户头像链接
    private String userExt;//用户身份标识

    /**
     * Stores the arguments as given with no checks; null strings are kept here but are left out of
     * the JSON that encode produces.
     */
    public ForbideSendMsgMessage(int type, int time, int userID, String nickName, int role, String header, String userExt) {
        this.type = type;
        this.time = time;
        this.userID = userID;
        this.nickName = nickName;
        this.role = role;
        this.header = header;
        this.userExt = userExt;
    }

    public ForbideSendMsgMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        try {
            // A JSON parse failure leaves all seven fields at their defaults, 0 or null. On
            // success, missing int keys become 0 and missing string keys become "".
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            setType(jsonObject.optInt("type"));
            setTime(jsonObject.optInt("time"));
            setUserID(jsonObject.optInt("userID"));
            setNickName(jsonObject.optString("nickName"));
            setRole(jsonObject.optInt("role"));
            setHeader(jsonObject.optString("header"));
            setUserExt(jsonObject.optString("userExt"));
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        // JSONObject.put removes a key whose value is null, so a null nickName, header or userExt
        // produces no key, and the byte[] constructor later reads that absence as "".
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            json.put("time", getTime());
            json.put("userID", getUserID());
            json.put("nickName", getNickName());
            json.put("role", getRole());
            json.put("header", getHeader());
            json.put("userExt", getUserExt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The mixed int and string reads follow writeToParcel's order exactly: type, time, userID,
     * nickName, role, header, userExt. Reading them in any other order would shift every following
     * value.
     */
    public ForbideSendMsgMessage(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setTime(ParcelUtils.readIntFromParcel(in));
        setUserID(ParcelUtils.readIntFromParcel(in));
        setNickName(ParcelUtils.readFromParcel(in));
        setRole(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setUserExt(ParcelUtils.readFromParcel(in));
    }

    /**
     * Android's Parcelable mechanism looks up this static creator by the name CREATOR.
     */
    public static final Parcelable.Creator<ForbideSendMsgMessage> CREATOR = new ForbideSendMsgMessageCreator();

    public String getHeader() {
        return header;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUserExt() {
        return userExt;
    }

    public int getUserID() {
        return userID;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getType());
        ParcelUtils.writeToParcel(dest, getTime());
        ParcelUtils.writeToParcel(dest, getUserID());
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getRole());
        ParcelUtils.writeToParcel(dest, getHeader());
        ParcelUtils.writeToParcel(dest, getUserExt());
    }
}
