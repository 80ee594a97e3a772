/*
 * Holds a room ID, family ID, badge level and tip text for the message type tagged
 * HY:ChatRoomFamilyBadgeUpgrade. The four values move between two forms. encode and the byte[]
 * constructor turn them into and out of a UTF-8 JSON object keyed by field name. writeToParcel and
 * the Parcel constructor copy them through an Android Parcel in one fixed sequence that both sides
 * must share.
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

@MessageTag(value = "HY:ChatRoomFamilyBadgeUpgrade", flag = MessageTag.NONE)
public class FamilyBadgeUpgradeMessage extends MessageContent {

    private int roomID;
    private int familyID;
    private int badgeLevel;
    private String upgradeTipsTxt;

    /**
     * Android's Parcelable mechanism looks up this static field by the name CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<FamilyBadgeUpgradeMessage> CREATOR = new FamilyBadgeUpgradeMessageCreator();

    @Override
    public byte[] encode() {
        // JSONObject.put drops a key whose value is null, so a null upgradeTipsTxt leaves no key
        // in the output, and after decoding it comes back as "" rather than null.
        JSONObject json = new JSONObject();
        try {
            json.put("roomID", getRoomID());
            json.put("familyID", getFamilyID());
            json.put("badgeLevel", getBadgeLevel());
            json.put("upgradeTipsTxt", getUpgradeTipsTxt());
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
     * Reads in exactly the order writeToParcel writes: roomID, familyID, badgeLevel, then the
     * text; changing one side without the other shifts every later value.
     */
    public FamilyBadgeUpgradeMessage(Parcel in) {
        setRoomID(ParcelUtils.readIntFromParcel(in));
        setFamilyID(ParcelUtils.readIntFromParcel(in));
        setBadgeLevel(ParcelUtils.readIntFromParcel(in));
        setUpgradeTipsTxt(ParcelUtils.readFromParcel(in));
    }

    public FamilyBadgeUpgradeMessage(byte[] data) {
        super(data);
        JSONObject jsonObject;
        String jsonStr = null;
        // If the bytes are not valid JSON, the JSONObject constructor throws and every field stays
        // at its default: 0 for the ints and null for the text.
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            jsonObject = new JSONObject(jsonStr);
            // optInt and optString fall back to 0 and "" for missing keys, so {"roomID":7} decodes
            // to room 7, family 0, level 0 and an empty tip text.
            setRoomID(jsonObject.optInt("roomID"));
            setFamilyID(jsonObject.optInt("familyID"));
            setBadgeLevel(jsonObject.optInt("badgeLevel"));
            setUpgradeTipsTxt(jsonObject.optString("upgradeTipsTxt"));
        } catch (JSONException e) {
        }
    }

    public int getBadgeLevel() {
        return badgeLevel;
    }

    public int getFamilyID() {
        return familyID;
    }

    public int getRoomID() {
        return roomID;
    }

    public String getUpgradeTipsTxt() {
        return upgradeTipsTxt;
    }

    public void setBadgeLevel(int badgeLevel) {
        this.badgeLevel = badgeLevel;
    }

    public void setFamilyID(int familyID) {
        this.familyID = familyID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setUpgradeTipsTxt(String upgradeTipsTxt) {
        this.upgradeTipsTxt = upgradeTipsTxt;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getRoomID());
        ParcelUtils.writeToParcel(dest, getFamilyID());
        ParcelUtils.writeToParcel(dest, getBadgeLevel());
        ParcelUtils.writeToParcel(dest, getUpgradeTipsTxt());
    }
}
