/*
 * Carries a RongCloud message tagged HY:liveShutup, holding a live room id and one user's id and
 * nickname. The byte-array constructor decodes UTF-8 JSON, and encode writes the same three keys
 * back. writeToParcel and the Parcel constructor copy the fields in the same order.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//用户已加入禁言行列提示
@MessageTag(value = "HY:liveShutup", flag = MessageTag.NONE)
public class LiveShutupMessage extends MessageContent {
  public static final Creator<LiveShutupMessage> CREATOR = new LiveShutupMessageCreator();
  private int live_id;
  private int u_id;
  private String nickName;

  /**
   * Missing keys give 0 or an empty string. Invalid JSON is logged and leaves the ids at 0 and
   * nickName null.
   */
  public LiveShutupMessage(byte[] data) {
    String jsonStr = null;
    try {
      jsonStr = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException ignored) {
    }
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(jsonStr);
      live_id = jsonObject.optInt("live_id");
      u_id = jsonObject.optInt("u_id");
      nickName = jsonObject.optString("nickName");
    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
  }

  /**
   * A null nickName is left out of the JSON because put drops null values. The result is null only
   * if UTF-8 encoding is unavailable.
   */
  @Override
  public byte[] encode() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("live_id", live_id);
      jsonObject.put("u_id", u_id);
      jsonObject.put("nickName", nickName);
    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
    try {
      return jsonObject.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public int getLive_id() {
    return live_id;
  }

  public void setLive_id(int live_id) {
    this.live_id = live_id;
  }

  /**
   * Get the u_id value.
   *
   * @return the u_id value
   */
  public int getU_id() {
    return u_id;
  }

  /**
   * Set the u_id value.
   *
   * @param u_id the u_id value to set
   */
  public void setU_id(int u_id) {
    this.u_id = u_id;
  }

  /**
   * Get the nickName value.
   *
   * @return the nickName value
   */
  public String getNickName() {
    return nickName;
  }

  /**
   * Set the nickName value.
   *
   * @param nickName the nickName value to set
   */
  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order must match the reads in the Parcel constructor: live_id, u_id, then nickName.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.live_id);
    dest.writeInt(this.u_id);
    dest.writeString(this.nickName);
  }

  public LiveShutupMessage() {
  }

  protected LiveShutupMessage(Parcel in) {
    this.live_id = in.readInt();
    this.u_id = in.readInt();
    this.nickName = in.readString();
  }

}
