/*
 * Holds the announcement of an upcoming red-envelope grab: start and end timestamps as ints, the
 * giver's header and name, the room name and ID, and the envelope ID. It converts between these
 * fields, UTF-8 JSON and a Parcel. writeToParcel reads through the getters while encode reads the
 * fields directly; both yield the same values because the getters return the fields unchanged.
 * toString lists all seven fields for logging.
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

@MessageTag(value = "HY:RedEnvelopePrepare", flag = MessageTag.NONE)
public class RedEnvelopePrepareMessage extends MessageContent {


    /**
     * startTime	int	开抢红包时间戳
     * endTime	int	结束红包时间戳
     * header	string	发起人头像
     * giverName	string	发包人昵称
     * roomName	string	房间名
     * roomID	int	房间号
     * redEnvelopeID int 红包ID
     */

    private int startTime;
    private int endTime;
    private String header;
    private String giverName;
    private String roomName;
    private int roomID;
    private int redEnvelopeID;

    /**
     * Ints stay 0 and strings stay null until the setters run. Encoding such an instance leaves
     * only the four int keys in the JSON.
     */
    public RedEnvelopePrepareMessage() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is startTime, endTime, header, giverName, roomName, roomID, redEnvelopeID. The
        // Parcel constructor reads the same sequence with the matching int or string helper.
        ParcelUtils.writeToParcel(parcel, getStartTime());
        ParcelUtils.writeToParcel(parcel, getEndTime());
        ParcelUtils.writeToParcel(parcel, getHeader());
        ParcelUtils.writeToParcel(parcel, getGiverName());
        ParcelUtils.writeToParcel(parcel, getRoomName());
        ParcelUtils.writeToParcel(parcel, getRoomID());
        ParcelUtils.writeToParcel(parcel, getRedEnvelopeID());
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The ints go in as JSON numbers. A null header, giverName or roomName removes its
            // key.
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("header", header);
            jsonObject.put("giverName", giverName);
            jsonObject.put("roomName", roomName);
            jsonObject.put("roomID", roomID);
            jsonObject.put("redEnvelopeID", redEnvelopeID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String data = jsonObject.toString();
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "RedEnvelopePrepareMessage{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", header='" + header + '\'' +
                ", giverName='" + giverName + '\'' +
                ", roomName='" + roomName + '\'' +
                ", roomID=" + roomID +
                ", redEnvelopeID=" + redEnvelopeID +
                '}';
    }

    /**
     * Every field except redEnvelopeID is read leniently: absent ints become 0 and absent strings
     * become "". A malformed body throws JSONException, which is caught without a log.
     */
    public RedEnvelopePrepareMessage(byte[] data) {
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            setStartTime(jsonObject.optInt("startTime"));
            setEndTime(jsonObject.optInt("endTime"));
            setHeader(jsonObject.optString("header"));
            setGiverName(jsonObject.optString("giverName"));
            setRoomName(jsonObject.optString("roomName"));
            setRoomID(jsonObject.optInt("roomID"));
            // getInt, unlike the optInt calls above, throws when the key is absent or not a
            // number. Because this is the last call, the six earlier fields are already set when
            // it throws and only redEnvelopeID stays 0. For example, {"roomID":12} gives roomID
            // 12, empty strings and redEnvelopeID 0.
            setRedEnvelopeID(jsonObject.getInt("redEnvelopeID"));

        } catch (JSONException e) {

        }
    }

    public static final Parcelable.Creator<RedEnvelopePrepareMessage> CREATOR = new RedEnvelopePrepareMessageCreator();

    public RedEnvelopePrepareMessage(Parcel in) {

        // Mirrors writeToParcel's order exactly. A read out of place would shift every later value
        // into the wrong field.
        setStartTime(ParcelUtils.readIntFromParcel(in));
        setEndTime(ParcelUtils.readIntFromParcel(in));
        setHeader(ParcelUtils.readFromParcel(in));
        setGiverName(ParcelUtils.readFromParcel(in));
        setRoomName(ParcelUtils.readFromParcel(in));
        setRoomID(ParcelUtils.readIntFromParcel(in));
        setRedEnvelopeID(ParcelUtils.readIntFromParcel(in));
    }

    public int getEndTime() {
        return endTime;
    }

    public String getGiverName() {
        return giverName;
    }

    public String getHeader() {
        return header;
    }

    public int getRedEnvelopeID() {
        return redEnvelopeID;
    }

    public int getRoomID() {
        return roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setRedEnvelopeID(int redEnvelopeID) {
        this.redEnvelopeID = redEnvelopeID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
