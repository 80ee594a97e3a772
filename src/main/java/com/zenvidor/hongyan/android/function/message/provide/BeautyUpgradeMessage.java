/*
 * Custom IM message content tagged "HY:beautyUpgrade" that carries two int grades, oriGrade and
 * finalGrade, plus optional user info. It has no field constructor, only the byte[] and Parcel
 * ones, so instances come from received JSON or a Parcel and are changed through the setters.
 * encode and the byte[] constructor share the JSON keys, and writeToParcel matches the Parcel
 * constructor's order. Flag 3 marks the message as persisted and counted.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:beautyUpgrade", flag = 3)
public class BeautyUpgradeMessage extends MessageContent {
    public static final Parcelable.Creator<BeautyUpgradeMessage> CREATOR = new BeautyUpgradeMessageCreator();
    private int oriGrade;
    private int finalGrade;

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put("oriGrade", this.oriGrade);
            json.put("finalGrade", this.finalGrade);
            if(this.getJSONUserInfo() != null) {
                json.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getFinalGrade() {
        return this.finalGrade;
    }

    public int getOriGrade() {
        return this.oriGrade;
    }

    public void setFinalGrade(int finalGrade) {
        this.finalGrade = finalGrade;
    }

    public void setOriGrade(int oriGrade) {
        this.oriGrade = oriGrade;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as oriGrade, finalGrade, then user info. The Parcel constructor reads ints in
        // the same order, so swapping lines here would swap the grades on the other side.
        ParcelUtils.writeToParcel(parcel, this.oriGrade);
        ParcelUtils.writeToParcel(parcel, this.finalGrade);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    public BeautyUpgradeMessage(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }

        try {
            JSONObject json = new JSONObject(jsonString);
            // getInt throws on a missing key. Without "oriGrade", neither grade is set and both
            // stay 0; when only "finalGrade" is missing, oriGrade is set and finalGrade stays 0.
            this.setOriGrade(json.getInt("oriGrade"));
            this.setFinalGrade(json.getInt("finalGrade"));
            if(json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    public BeautyUpgradeMessage(Parcel parcel) {
        this.setOriGrade(ParcelUtils.readIntFromParcel(parcel));
        this.setFinalGrade(ParcelUtils.readIntFromParcel(parcel));
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
