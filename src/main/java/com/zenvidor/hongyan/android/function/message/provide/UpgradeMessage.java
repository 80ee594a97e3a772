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

/**
 * Level-up notice: the new level number and its name.
 */
@MessageTag(value = "HY:upgrade", flag = 3)
public class UpgradeMessage extends MessageContent {
    /**
     * Android finds the creator by this exact public static name.
     */
    public static final Parcelable.Creator<UpgradeMessage> CREATOR = new UpgradeMessageCreator();
    private String name;
    /**
     * The tag above is the type other clients match on; changing it stops stored and incoming
     * messages of this type from decoding here.
     */
    private String level;

    public UpgradeMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            this.name = json.optString("name");
            // level stays a string, for example "5"; missing keys give "". If parsing fails both
            // fields stay null and no user is set.
            this.level = json.optString("level");
            if (json.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in the order writeToParcel writes: name, level, user.
     */
    public UpgradeMessage(Parcel parcel) {
        this.name = ParcelUtils.readFromParcel(parcel);
        this.level = ParcelUtils.readFromParcel(parcel);
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null value removes the key, so a missing name decodes on the other side as "".
            json.put("name", this.name);
            json.put("level", this.level);
            if (this.getJSONUserInfo() != null) {
                // The user object is added only when present.
                json.putOpt("user", this.getJSONUserInfo());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null only when encoding fails.
        return null;
    }

    public String getName() {
        return this.name;
    }

    public String getLevel() {
        return this.level;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.name);
        ParcelUtils.writeToParcel(parcel, this.level);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
