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
 * A question with its answer.
 */
@MessageTag(value = "HY:interlocution", flag = 3)
public class InterlocutionMessaage extends MessageContent {
    /**
     * Android finds the creator by this exact public static name.
     */
    public static final Parcelable.Creator<InterlocutionMessaage> CREATOR = new InterlocutionMessageCreator();
    private String question;
    /**
     * The tag above is the type other clients match on; changing it stops stored and incoming
     * messages of this type from decoding here.
     */
    private String answer;

    public InterlocutionMessaage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // optString gives "" for a missing key, so after a successful parse neither field is
            // null. If parsing fails both stay null and no user is set.
            this.question = json.optString("question");
            this.answer = json.optString("answer");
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
     * Reads in the order writeToParcel writes: question, answer, user.
     */
    public InterlocutionMessaage(Parcel parcel) {
        this.question = ParcelUtils.readFromParcel(parcel);
        this.answer = ParcelUtils.readFromParcel(parcel);
        this.setUserInfo(ParcelUtils.readFromParcel(parcel, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null value removes the key, so a null question is left out and decodes on the
            // other side as "".
            json.put("question", this.question);
            json.put("answer", this.answer);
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

    public String getQuestion() {
        return this.question;
    }

    public String getAnswer() {
        return this.answer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, this.question);
        ParcelUtils.writeToParcel(parcel, this.answer);
        ParcelUtils.writeToParcel(parcel, this.getUserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
