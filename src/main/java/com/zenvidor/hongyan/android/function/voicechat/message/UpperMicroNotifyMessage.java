/*
 * Carries the notice that a user has taken a mic seat: the seat number, user id, nickname, avatar,
 * role and an extension string. encode writes these six fields into a UTF-8 JSON object and the
 * byte[] constructor parses such an object back. writeToParcel and the Parcel constructor move the
 * same six fields in a fixed order for passing the object between Android components, and CREATOR
 * sends unparceling to that constructor.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import com.zenvidor.hongyan.android.log.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:UpperMicroNotify", flag = MessageTag.NONE)
public class UpperMicroNotifyMessage extends MessageContent {

    /**
     * <p>自定义消息扩展</p>
     */

    /**
     * 麦位
     */
    private int microID;
    /**
     * 上麦用户id
     */
    private int userID;
    /**
     * 上麦用户昵称
     */
    private String nickName;
    /**
     * 上麦用户头像
     */
    private String header;
    /**
     * Given no meaning in this class; it is copied unchanged through JSON and Parcel, and a
     * decoded payload that lacks it yields 0.
     */
    private int role;
    /**
     * 扩展字段
     */
    private String userExt;

    public UpperMicroNotifyMessage(int microID, int userID, String nickName, String header, int role, String userExt) {
        this.microID = microID;
        this.userID = userID;
        this.nickName = nickName;
        this.header = header;
        this.role = role;
        this.userExt = userExt;
    }

    /**
     * Android finds this static field when unparceling; it calls the Parcel constructor below, so
     * that constructor's read order must mirror writeToParcel.
     */
    public static final Parcelable.Creator<UpperMicroNotifyMessage> CREATOR = new UpperMicroNotifyMessageCreator();


    /**
     * The keys written here must match the ones the byte[] constructor reads. A null String field
     * makes org.json's put drop its key, so a null nickName comes back as an empty string after
     * decoding. data stays null only if the UTF-8 charset is reported as unsupported.
     */
    @Override
    public byte[] encode() {
        byte[] data = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("microID", microID);
            jsonObject.put("userID", userID);
            jsonObject.put("nickName", nickName);
            jsonObject.put("header",  header);
            jsonObject.put("role", role);
            jsonObject.put("userExt", userExt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            data = jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;

    }

    public String getHeader() {
        return header;
    }

    public int getMicroID() {
        return microID;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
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

    public void setMicroID(int microID) {
        this.microID = microID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "UpperMicroNotifyMessage{" +
                "microID=" + microID +
                ", userID=" + userID +
                ", nickName='" + nickName + '\'' +
                ", header='" + header + '\'' +
                ", role=" + role +
                ", userExt='" + userExt + '\'' +
                '}';
    }

    /**
     * Does the reverse of encode. For missing keys optInt gives 0 and optString gives an empty
     * string, so {"microID":3} decodes to seat 3, user 0, role 0 and empty texts. If the text is
     * not a JSON object, the error is only logged and every field keeps its default of 0 or null.
     */
    public UpperMicroNotifyMessage(final byte[] data) {
        super(data);
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            jsonStr = null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.setMicroID(jsonObject.optInt("microID"));
            this.setUserID(jsonObject.optInt("userID"));
            this.setNickName(jsonObject.optString("nickName"));
            this.setHeader(jsonObject.optString("header"));
            this.setRole(jsonObject.optInt("role"));
            this.setUserExt(jsonObject.optString("userExt"));
        } catch (JSONException exception) {
            AppLogger.log("JSONException", exception.getMessage());
        }
    }

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; adding or moving a
     * field on only one side shifts every later read onto the wrong value.
     */
    public UpperMicroNotifyMessage(Parcel in) {
        this.setMicroID(ParcelUtils.readIntFromParcel(in));
        this.setUserID(ParcelUtils.readIntFromParcel(in));
        this.setNickName(ParcelUtils.readFromParcel(in));
        this.setHeader(ParcelUtils.readFromParcel(in));
        this.setRole(ParcelUtils.readIntFromParcel(in));
        this.setUserExt(ParcelUtils.readFromParcel(in));
    }

    /**
     * This order is the layout the Parcel constructor depends on, so the two lists must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, microID);
        ParcelUtils.writeToParcel(dest, userID);
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, header);
        ParcelUtils.writeToParcel(dest, role);
        ParcelUtils.writeToParcel(dest, userExt);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
