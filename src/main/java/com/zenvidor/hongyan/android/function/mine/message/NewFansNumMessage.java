/*
 * Carries a new-fans count between the messaging library's byte format, Android parcels and app
 * code. The byte constructor parses UTF-8 JSON with a required count and an optional user object.
 * encode writes back only count, so user info survives parceling but not encoding. CREATOR
 * rebuilds instances through the Parcel constructor.
 */
package com.zenvidor.hongyan.android.function.mine.message;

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
 * 〈新粉丝总数〉<br>
 */
@MessageTag(value = "HY:newFansAdded", flag = 0)
public class NewFansNumMessage extends MessageContent {
	private int count;

	public static final Parcelable.Creator<NewFansNumMessage> CREATOR = new NewFansNumMessageCreator();

	public NewFansNumMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}

		// If the JSON is malformed or lacks count, the error is logged and count stays 0; user
		// info is parsed only when a user key is present.
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			this.setCount(jsonObj.getInt("count"));

			if (jsonObj.has("user")) {
				this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

	}

	/**
	 * Reads fields in the same order writeToParcel writes them, count first and then user info, so
	 * changing one side requires changing the other.
	 */
	public NewFansNumMessage(Parcel in) {
		this.setCount(ParcelUtils.readIntFromParcel(in).intValue());
		this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	public NewFansNumMessage(int count) {
		super();
		this.count = count;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("count", this.count);
			return jsonObj.toString().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		ParcelUtils.writeToParcel(parcel, Integer.valueOf(this.count));
		ParcelUtils.writeToParcel(parcel, this.getUserInfo());
	}
}
