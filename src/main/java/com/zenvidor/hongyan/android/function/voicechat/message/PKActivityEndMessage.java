/*
 * Holds the three string values sent when a PK ends, and converts them between the object, a UTF-8
 * JSON payload for the IM library, and an Android Parcel. encode() and the byte[] constructor form
 * the wire pair and must use the same JSON keys. writeToParcel and the Parcel constructor form the
 * in-process pair and must use the same field order.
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

/**
 * The tag string is the type key that the IM library matches against incoming payloads to pick
 * this class for decoding.
 */
@MessageTag("HY:PKActivityEnd")
public class PKActivityEndMessage extends MessageContent {


    /**
     * PK结束
     * "PKTheme": PK的主题
     * "PKActivityID": PK的排期id
     * "winner": 胜方
     */

    private String PKTheme;
    private String PKActivityID;
    private String winner;

    /**
     * This constructor is for the sending side. Any argument may be null: encode() drops a null
     * string from the JSON, so the receiver reads it back as "".
     */
    public PKActivityEndMessage(String theme, String activityID, String winner) {
        this.PKTheme = theme;
        this.PKActivityID = activityID;
        this.winner = winner;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here (theme, activity ID, winner) is the read order of the Parcel
        // constructor. Reordering only one side would swap values between fields with no error.
        ParcelUtils.writeToParcel(parcel, PKTheme);
        ParcelUtils.writeToParcel(parcel, PKActivityID);
        ParcelUtils.writeToParcel(parcel, winner);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing JSON null. For
            // example, winner == null with theme "a" and ID "7" encodes to just
            // {"PKTheme":"a","PKActivityID":"7"}.
            jsonObject.put("PKTheme", PKTheme);
            jsonObject.put("PKActivityID", PKActivityID);
            jsonObject.put("winner", winner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String data = jsonObject.toString();
            // UTF-8 is a charset every Java platform must support. The null return belongs only to
            // the catch path.
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds the message from a received payload. optString gives "" for an absent key, so {}
     * leaves all three fields as "". A body that is not a JSON object is caught after its stack
     * trace is printed, which leaves the fields null.
     */
    public PKActivityEndMessage(byte[] data) {
        super(data);


        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setPKTheme(jsonObject.optString("PKTheme"));
            setPKActivityID(jsonObject.optString("PKActivityID"));
            setWinner(jsonObject.optString("winner"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<PKActivityEndMessage> CREATOR = new PKActivityEndMessageCreator();

    /**
     * Reads the three strings in the order writeToParcel wrote them.
     */
    public PKActivityEndMessage(Parcel in) {
        setPKTheme(ParcelUtils.readFromParcel(in));
        setPKActivityID(ParcelUtils.readFromParcel(in));
        setWinner(ParcelUtils.readFromParcel(in));
    }

    public String getPKActivityID() {
        return PKActivityID;
    }

    public String getPKTheme() {
        return PKTheme;
    }

    public String getWinner() {
        return winner;
    }

    public void setPKActivityID(String PKActivityID) {
        this.PKActivityID = PKActivityID;
    }

    public void setPKTheme(String PKTheme) {
        this.PKTheme = PKTheme;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        return "PKActivityEndMessage{" +
                "PKTheme='" + PKTheme + '\'' +
                ", PKActivityID='" + PKActivityID + '\'' +
                ", winner='" + winner + '\'' +
                '}';
    }
}
