/*
 * Carries a RongCloud message tagged HY:liveRoomUserQinmiLevelUpgrade, holding a user nickname and
 * a new qinmi level name as two strings. The byte-array constructor decodes them from UTF-8 JSON,
 * and encode writes them back under the same keys. writeToParcel and the Parcel constructor copy
 * the two strings in the same order.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this message type to RongCloud; flag NONE keeps it out of storage and unread
 * counts.
 */
@MessageTag(value = "HY:liveRoomUserQinmiLevelUpgrade", flag = MessageTag.NONE)
public class LiveHoneyLevelUpgradeMessage extends MessageContent {
  public static final Creator<LiveHoneyLevelUpgradeMessage> CREATOR = new LiveHoneyLevelUpgradeMessageCreator();
  private String user_nickname;
  private String new_qinmi_level_name;

  /**
   * Missing keys decode to empty strings. Invalid JSON is logged and leaves both fields null.
   */
  public LiveHoneyLevelUpgradeMessage(byte[] data) {
    String jsonStr = null;
    try {
      jsonStr = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException ignored) {
    }
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(jsonStr);
      user_nickname = jsonObject.optString("user_nickname");
      new_qinmi_level_name = jsonObject.optString("new_qinmi_level_name");
    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
  }

  /**
   * A null field is left out of the JSON, since put removes the key for a null value. The result
   * is null only if UTF-8 encoding is unavailable.
   */
  @Override
  public byte[] encode() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("user_nickname", user_nickname);
      jsonObject.put("new_qinmi_level_name", new_qinmi_level_name);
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

  /**
   * Get the user_nickname value.
   *
   * @return the user_nickname value
   */
  public String getUser_nickname() {
    return user_nickname;
  }

  /**
   * Set the user_nickname value.
   *
   * @param user_nickname the user_nickname value to set
   */
  public void setUser_nickname(String user_nickname) {
    this.user_nickname = user_nickname;
  }

  /**
   * Get the new_qinmi_level_name value.
   *
   * @return the new_qinmi_level_name value
   */
  public String getNew_qinmi_level_name() {
    return new_qinmi_level_name;
  }

  /**
   * Set the new_qinmi_level_name value.
   *
   * @param new_qinmi_level_name the new_qinmi_level_name value to set
   */
  public void setNew_qinmi_level_name(String new_qinmi_level_name) {
    this.new_qinmi_level_name = new_qinmi_level_name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order of these writes must match the reads in the Parcel constructor: user_nickname first,
   * then new_qinmi_level_name.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.user_nickname);
    dest.writeString(this.new_qinmi_level_name);
  }

  public LiveHoneyLevelUpgradeMessage() {
  }

  protected LiveHoneyLevelUpgradeMessage(Parcel in) {
    this.user_nickname = in.readString();
    this.new_qinmi_level_name = in.readString();
  }

}
