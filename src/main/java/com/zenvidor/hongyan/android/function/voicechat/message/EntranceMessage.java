/*
 * Carries a user's uid, nickname and avatar, the role, MVP, level and topboard values, a tip text,
 * and family membership details as an IM message tagged "HY:ChatRoomEntrance". encode writes all
 * twelve fields into one UTF-8 JSON object and the byte[] constructor reads the same keys back.
 * writeToParcel and the Parcel constructor copy the twelve values by position, starting with uid
 * and then role. The seven-argument constructor covers only the basic user fields, so the tip text
 * and family fields come from setters, from decoding or from a Parcel.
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

@MessageTag(value = "HY:ChatRoomEntrance", flag = 0)
public class EntranceMessage extends MessageContent {
    private int role;
    private int uid;
    private String nickname;
    private int MVP;
    private int level;
    private int topboard;
    private String avatar;
    private String tipsTxt;
    private int is_family_member;
    private int familyId;
    private String familyName;
    private int familyLevel;

    /**
     * Leaves tipsTxt, is_family_member, familyId, familyName and familyLevel at 0 or null; set
     * them before encode if the receiver needs them.
     */
    public EntranceMessage(int role, int uid, String nickname, int MVP, int level, int topboard, String avatar) {
        this.role = role;
        this.uid = uid;
        this.nickname = nickname;
        this.MVP = MVP;
        this.level = level;
        this.topboard = topboard;
        this.avatar = avatar;
    }


    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // uid is written before role, the reverse of the constructor's parameter order; for
            // JSON this does not matter because keys are matched by name.
            object.put("uid", uid);
            object.put("role", role);
            object.put("nickname", nickname);
            object.put("MVP", MVP);
            object.put("level", level);
            object.put("topboard", topboard);
            object.put("avatar", avatar);
            // put removes a null tipsTxt or familyName rather than storing it, so the payload
            // omits that key and the receiver decodes it as "".
            object.put("tipsTxt", tipsTxt);
            object.put("is_family_member", is_family_member);
            object.put("familyId", familyId);
            object.put("familyName", familyName);
            object.put("familyLevel", familyLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public EntranceMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        // Only the JSONObject constructor can throw; on malformed text the empty catch leaves
        // every field at 0 or null.
        try {
            // optInt returns 0 and optString returns "" for absent keys, so a payload of only
            // {"uid":42,"nickname":"a"} yields uid 42, nickname "a", every other int 0 and every
            // other String "".
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.setUid(jsonObj.optInt("uid"));
            this.setRole(jsonObj.optInt("role"));
            this.setNickname(jsonObj.optString("nickname"));
            this.setMVP(jsonObj.optInt("MVP"));
            this.setLevel(jsonObj.optInt("level"));
            this.setTopboard(jsonObj.optInt("topboard"));
            this.setAvatar(jsonObj.optString("avatar"));
            this.setTipsTxt(jsonObj.optString("tipsTxt"));
            this.setIs_family_member(jsonObj.optInt("is_family_member"));
            this.setFamilyId(jsonObj.optInt("familyId"));
            this.setFamilyName(jsonObj.optString("familyName"));
            this.setFamilyLevel(jsonObj.optInt("familyLevel"));
        } catch (JSONException e) {

        }
    }

    /**
     * Reads uid before role, matching writeToParcel rather than the constructor's parameter order;
     * the twelve reads must track the writes one for one in position and type.
     */
    public EntranceMessage(Parcel in) {
        this.setUid(ParcelUtils.readIntFromParcel(in));
        this.setRole(ParcelUtils.readIntFromParcel(in));
        this.setNickname(ParcelUtils.readFromParcel(in));
        this.setMVP(ParcelUtils.readIntFromParcel(in));
        this.setLevel(ParcelUtils.readIntFromParcel(in));
        this.setTopboard(ParcelUtils.readIntFromParcel(in));
        this.setAvatar(ParcelUtils.readFromParcel(in));
        this.setTipsTxt(ParcelUtils.readFromParcel(in));
        this.setIs_family_member(ParcelUtils.readIntFromParcel(in));
        this.setFamilyId(ParcelUtils.readIntFromParcel(in));
        this.setFamilyName(ParcelUtils.readFromParcel(in));
        this.setFamilyLevel(ParcelUtils.readIntFromParcel(in));
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMVP() {
        return MVP;
    }

    public void setMVP(int MVP) {
        this.MVP = MVP;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTopboard() {
        return topboard;
    }

    public void setTopboard(int topboard) {
        this.topboard = topboard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTipsTxt() {
        return tipsTxt;
    }

    public void setTipsTxt(String tipsTxt) {
        this.tipsTxt = tipsTxt;
    }


    public int getIs_family_member() {
        return is_family_member;
    }

    public void setIs_family_member(int is_family_member) {
        this.is_family_member = is_family_member;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public void setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
    }

    /**
     * Builds a log string listing all twelve fields with Strings quoted; encoding does not use it.
     */
    @Override
    public String toString() {
        return "EntranceMessage{" +
                "role=" + role +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", MVP=" + MVP +
                ", level=" + level +
                ", topboard=" + topboard +
                ", avatar='" + avatar + '\'' +
                ", tipsTxt='" + tipsTxt + '\'' +
                ", is_family_member=" + is_family_member +
                ", familyId=" + familyId +
                ", familyName='" + familyName + '\'' +
                ", familyLevel=" + familyLevel +
                '}';
    }

    /**
     * This order defines the Parcel layout: adding a field means writing it here and reading it at
     * the same point in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, role);
        ParcelUtils.writeToParcel(dest, nickname);
        ParcelUtils.writeToParcel(dest, MVP);
        ParcelUtils.writeToParcel(dest, level);
        ParcelUtils.writeToParcel(dest, topboard);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, tipsTxt);
        ParcelUtils.writeToParcel(dest, is_family_member);
        ParcelUtils.writeToParcel(dest, familyId);
        ParcelUtils.writeToParcel(dest, familyName);
        ParcelUtils.writeToParcel(dest, familyLevel);

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static CREATOR by name when unparcelling the message.
     */
    public static final Parcelable.Creator<EntranceMessage> CREATOR = new EntranceMessageCreator();
}
