/*
 * Carries an invitation to a chat room as a custom message tagged HY:ChatRoomInvite, holding a
 * room name, id, cover, invite text and an optional extra string. Senders create it through
 * obtain. Received copies are rebuilt by the byte[] constructor from the JSON that encode
 * produces, or by the Parcel constructor from what writeToParcel wrote. The JSON key for the room
 * id is roomID, not the field name, and encoding and decoding must keep that spelling.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:ChatRoomInvite", flag = 3)
public class ChatRoomInviteMessage extends MessageContent {
    /**
     * The Parcelable factory the platform looks up by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatRoomInviteMessage> CREATOR = new ChatRoomInviteMessageCreator();

    private String roomName;
    private int roomId;
    private String roomCover;
    private String inviteInfo;
    private String extra;


    /**
     * Private, so outside code must go through obtain. extra is not set here and stays null until
     * setExtra is called.
     */
    private ChatRoomInviteMessage(String roomName, int roomId, String roomCover, String inviteInfo) {

        this.roomName = roomName;
        this.roomId = roomId;
        this.roomCover = roomCover;
        this.inviteInfo = inviteInfo;

    }

    /**
     * Takes roomId first, while the constructor takes roomName first; obtain passes them back in
     * the constructor's order.
     */
    public static ChatRoomInviteMessage obtain(int roomId, String roomName, String roomCover, String inviteInfo) {
        return new ChatRoomInviteMessage(roomName, roomId, roomCover, inviteInfo);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("roomName", this.roomName);
            jsonObj.put("roomID", this.roomId);
            jsonObj.put("roomCover", this.roomCover);
            jsonObj.put("inviteInfo", this.inviteInfo);
            // extra is null unless setExtra was called. org.json then leaves the key out, and the
            // decoding constructor keeps extra null because has returns false.
            jsonObj.put("extra", this.extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataString = jsonObj.toString();

        try {
            return dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }



    public String getExtra() {
        return this.extra;
    }

    public String getInviteInfo() {
        return this.inviteInfo;
    }

    public String getRoomCover() {
        return this.roomCover;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setInviteInfo(String inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String toString() {
        return "ChatRoomInviteMessage{" +
                "roomName='" + roomName + '\'' +
                ", roomID=" + roomId +
                ", roomCover='" + roomCover + '\'' +
                ", inviteInfo='" + inviteInfo + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Reads in writeToParcel's order: name, int id, cover, invite info, extra.
     */
    public ChatRoomInviteMessage(Parcel in) {
        this.setRoomName(ParcelUtils.readFromParcel(in));
        this.setRoomId(ParcelUtils.readIntFromParcel(in));
        this.setRoomCover(ParcelUtils.readFromParcel(in));
        this.setInviteInfo(ParcelUtils.readFromParcel(in));
        this.setExtra(ParcelUtils.readFromParcel(in));
    }


    public ChatRoomInviteMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("roomName")) {
                this.setRoomName(jsonObj.optString("roomName"));
            }

            if (jsonObj.has("roomID")) {
                // The id is read from roomID as an int; without that key roomId stays 0.
                this.setRoomId(jsonObj.optInt("roomID"));
            }

            if (jsonObj.has("roomCover")) {
                this.setRoomCover(jsonObj.optString("roomCover"));
            }

            if (jsonObj.has("inviteInfo")) {
                this.setInviteInfo(jsonObj.optString("inviteInfo"));
            }

            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace and leaves every field at its default
            // null or 0.
            e.printStackTrace();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.getRoomName());
        ParcelUtils.writeToParcel(dest, this.getRoomId());
        ParcelUtils.writeToParcel(dest, this.getRoomCover());
        ParcelUtils.writeToParcel(dest, this.getInviteInfo());
        ParcelUtils.writeToParcel(dest, this.getExtra());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
