/*
 * Carries two ints, microID and block, as an IM message tagged "HY:BlockMicro". encode turns them
 * into a UTF-8 JSON object and the byte[] constructor parses that object back. writeToParcel and
 * the Parcel constructor move the same two values, in the same order, when the message passes
 * through an Android Parcel.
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

@MessageTag(value = "HY:BlockMicro", flag = 0)
public class BlockMicroMessage extends MessageContent {
    private int microID;
    private int block;

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("microID", microID);
            object.put("block", block);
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

    public BlockMicroMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {

        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt yields 0 for a missing or non-numeric key, so a payload of {"microID":3}
            // gives microID 3 and block 0. Malformed JSON throws before either setter runs, which
            // leaves both fields at 0.
            this.setMicroID(jsonObj.optInt("microID"));
            this.setBlock(jsonObj.optInt("block"));
        } catch (JSONException e) {

        }
    }

    /**
     * Reads microID then block, the order writeToParcel writes them; changing the order on one
     * side alone would swap the two values.
     */
    public BlockMicroMessage(Parcel in) {
        this.setMicroID(ParcelUtils.readIntFromParcel(in));
        this.setBlock(ParcelUtils.readIntFromParcel(in));
    }

    public BlockMicroMessage() {
    }

    public BlockMicroMessage(int microID, int block) {
        this.microID = microID;
        this.block = block;
    }

    public int getMicroID() {
        return microID;
    }

    public void setMicroID(int microID) {
        this.microID = microID;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, microID);
        ParcelUtils.writeToParcel(dest, block);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BlockMicroMessage> CREATOR = new BlockMicroMessageCreator();
}
