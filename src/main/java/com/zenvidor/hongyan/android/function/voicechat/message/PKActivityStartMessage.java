/*
 * Holds the data sent when a PK starts: the theme, the schedule ID, each side's ID, name and
 * portrait, and an int CleanMicro value. It converts them to UTF-8 JSON for the IM library and to
 * a Parcel for in-process transfer. The byte[] constructor and encode() share the JSON keys.
 * writeToParcel and the Parcel constructor share a fixed order of nine values. There is no
 * field-by-field constructor, so an instance comes from bytes or a Parcel and is then adjusted
 * through setters.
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

@MessageTag("HY:PKActivityStart")
public class PKActivityStartMessage extends MessageContent {


    /**
     * PK开始
     * "PKTheme": PK的主题
     * "PKActivityID": PK的排期id
     * "blueID": 蓝方id
     * "blueName": 蓝方昵称
     * "bluePortrait": 蓝方头像
     * "redID": 红方id
     * "redName": 红方昵称
     * "redPortrait": 红方头像
     * "CleanMicro": 清空麦位
     */


    private String PKTheme;
    private String PKActivityID;
    /**
     * blueID, redID and CleanMicro are ints. They travel as JSON numbers and go through the int
     * Parcel helpers, unlike the six string fields.
     */
    private int blueID;
    private String blueName;
    private String bluePortrait;
    private int redID;
    private String redName;
    private String redPortrait;
    private int CleanMicro;

    /**
     * A missing string key becomes "" through optString, and a missing int key becomes 0 through
     * optInt. optInt also converts a numeric string, so "blueID":"12" sets 12. A body that is not
     * a JSON object throws JSONException, which is caught after its stack trace is printed,
     * leaving null strings and 0 ints.
     */
    public PKActivityStartMessage(byte[] data) {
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
            setBlueID(jsonObject.optInt("blueID"));
            setBlueName(jsonObject.optString("blueName"));
            setBluePortrait(jsonObject.optString("bluePortrait"));
            setRedID(jsonObject.optInt("redID"));
            setRedName(jsonObject.optString("redName"));
            setRedPortrait(jsonObject.optString("redPortrait"));
            // CleanMicro is read as an int like the IDs, so an absent key gives 0.
            setCleanMicro(jsonObject.optInt("CleanMicro"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The nine writes mix the string and int helpers. The Parcel constructor must read each
        // position with the matching helper; for example, blueID is third and is read with
        // readIntFromParcel.
        ParcelUtils.writeToParcel(parcel, PKTheme);
        ParcelUtils.writeToParcel(parcel, PKActivityID);
        ParcelUtils.writeToParcel(parcel, blueID);
        ParcelUtils.writeToParcel(parcel, blueName);
        ParcelUtils.writeToParcel(parcel, bluePortrait);
        ParcelUtils.writeToParcel(parcel, redID);
        ParcelUtils.writeToParcel(parcel, redName);
        ParcelUtils.writeToParcel(parcel, redPortrait);
        ParcelUtils.writeToParcel(parcel, CleanMicro);
    }


    public static final Parcelable.Creator<PKActivityStartMessage> CREATOR = new PKActivityStartMessageCreator();

    /**
     * Mirrors writeToParcel one read per write. An extra or missing read here would shift every
     * later value into the wrong field.
     */
    public PKActivityStartMessage(Parcel in) {
        setPKTheme(ParcelUtils.readFromParcel(in));
        setPKActivityID(ParcelUtils.readFromParcel(in));
        setBlueID(ParcelUtils.readIntFromParcel(in));
        setBlueName(ParcelUtils.readFromParcel(in));
        setBluePortrait(ParcelUtils.readFromParcel(in));
        setRedID(ParcelUtils.readIntFromParcel(in));
        setRedName(ParcelUtils.readFromParcel(in));
        setRedPortrait(ParcelUtils.readFromParcel(in));
        setCleanMicro(ParcelUtils.readIntFromParcel(in));
    }

    @Override
    public byte[] encode() {
        // Ints are put as JSON numbers, and null strings drop their keys. For example, an instance
        // whose strings are all null, with blueID 3, redID 5 and CleanMicro 0, encodes to
        // {"blueID":3,"redID":5,"CleanMicro":0}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PKTheme", PKTheme);
            jsonObject.put("PKActivityID", PKActivityID);
            jsonObject.put("blueID", blueID);
            jsonObject.put("blueName", blueName);
            jsonObject.put("bluePortrait", bluePortrait);
            jsonObject.put("redID", redID);
            jsonObject.put("redName", redName);
            jsonObject.put("redPortrait", redPortrait);
            jsonObject.put("CleanMicro", CleanMicro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String data = jsonObject.toString();
            // UTF-8 is always supported on Java platforms, so the catch below is the only source
            // of a null return.
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getBlueID() {
        return blueID;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getBluePortrait() {
        return bluePortrait;
    }

    public int getCleanMicro() {
        return CleanMicro;
    }

    public String getPKActivityID() {
        return PKActivityID;
    }

    public String getPKTheme() {
        return PKTheme;
    }

    public int getRedID() {
        return redID;
    }

    public String getRedName() {
        return redName;
    }

    public String getRedPortrait() {
        return redPortrait;
    }


    public void setBlueID(int blueID) {
        this.blueID = blueID;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setBluePortrait(String bluePortrait) {
        this.bluePortrait = bluePortrait;
    }

    public void setCleanMicro(int CleanMicro) {
        this.CleanMicro = CleanMicro;
    }

    public void setPKActivityID(String PKActivityID) {
        this.PKActivityID = PKActivityID;
    }

    public void setPKTheme(String PKTheme) {
        this.PKTheme = PKTheme;
    }

    public void setRedID(int redID) {
        this.redID = redID;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public void setRedPortrait(String redPortrait) {
        this.redPortrait = redPortrait;
    }
}
