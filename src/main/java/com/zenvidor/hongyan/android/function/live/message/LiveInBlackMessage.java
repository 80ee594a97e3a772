/*
 * Carries a RongCloud message tagged HY:liveInBlacklist, holding a live room id, two user ids and
 * two nicknames, one id and nickname under the by keys and one under the for keys. JSON bytes are
 * decoded in the byte-array constructor and produced by encode, both using the same keys. The
 * Parcel methods copy the same five fields in a fixed order. Nothing in the class checks that the
 * ids or names are present.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//用户被踢进黑名单
@MessageTag(value = "HY:liveInBlacklist", flag = MessageTag.NONE)
public class LiveInBlackMessage extends MessageContent {
  public static final Creator<LiveInBlackMessage> CREATOR = new LiveInBlackMessageCreator();
  private int live_id;
  private int in_blacklist_by_id;
  private int in_blacklist_for_id;
  private String in_blacklist_by_nickName;
  private String in_blacklist_for_nickName;

  /**
   * A missing numeric key decodes to 0 and a missing text key to an empty string, so an id of 0
   * can mean the key was absent. Invalid JSON is logged and leaves the ids at 0 and the names
   * null.
   */
  public LiveInBlackMessage(byte[] data) {
    String jsonStr = null;
    try {
      jsonStr = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException ignored) {
    }
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(jsonStr);
      live_id = jsonObject.optInt("live_id");
      in_blacklist_by_id = jsonObject.optInt("in_blacklist_by_id");
      in_blacklist_for_id = jsonObject.optInt("in_blacklist_for_id");
      // JSON keys are case-sensitive, so the capital N in nickName must match the key the sender
      // writes.
      in_blacklist_by_nickName = jsonObject.optString("in_blacklist_by_nickName");
      in_blacklist_for_nickName = jsonObject.optString("in_blacklist_for_nickName");

    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
  }

  /**
   * A null nickname is omitted from the output because put removes a key whose value is null. Ids
   * are always written, including 0. The result is null only if UTF-8 encoding is unavailable.
   */
  @Override
  public byte[] encode() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("live_id", live_id);
      jsonObject.put("in_blacklist_by_id", in_blacklist_by_id);
      jsonObject.put("in_blacklist_for_id", in_blacklist_for_id);
      jsonObject.put("in_blacklist_by_nickName", in_blacklist_by_nickName);
      jsonObject.put("in_blacklist_for_nickName", in_blacklist_for_nickName);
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
   * Get the in_blacklist_by_id value.
   *
   * @return the in_blacklist_by_id value
   */
  public int getIn_blacklist_by_id() {
    return in_blacklist_by_id;
  }

  /**
   * Set the in_blacklist_by_id value.
   *
   * @param in_blacklist_by_id the in_blacklist_by_id value to set
   */
  public void setIn_blacklist_by_id(int in_blacklist_by_id) {
    this.in_blacklist_by_id = in_blacklist_by_id;
  }

  public int getIn_blacklist_for_id() {
    return in_blacklist_for_id;
  }

  public void setIn_blacklist_for_id(int in_blacklist_for_id) {
    this.in_blacklist_for_id = in_blacklist_for_id;
  }

  public String getIn_blacklist_by_nickName() {
    return in_blacklist_by_nickName;
  }

  public void setIn_blacklist_by_nickName(String in_blacklist_by_nickName) {
    this.in_blacklist_by_nickName = in_blacklist_by_nickName;
  }

  public String getIn_blacklist_for_nickName() {
    return in_blacklist_for_nickName;
  }

  public void setIn_blacklist_for_nickName(String in_blacklist_for_nickName) {
    this.in_blacklist_for_nickName = in_blacklist_for_nickName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the three ints before the two strings. The Parcel constructor reads the same five
   * values in this exact order, so any change must be made in both places.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.live_id);
    dest.writeInt(this.in_blacklist_by_id);
    dest.writeInt(this.in_blacklist_for_id);
    dest.writeString(this.in_blacklist_by_nickName);
    dest.writeString(this.in_blacklist_for_nickName);
  }

  /**
   * Leaves every field at its default, so the setters must fill the fields before encode or
   * writeToParcel produce anything meaningful.
   */
  public LiveInBlackMessage() {
  }

  protected LiveInBlackMessage(Parcel in) {
    this.live_id = in.readInt();
    this.in_blacklist_by_id = in.readInt();
    this.in_blacklist_for_id = in.readInt();
    this.in_blacklist_by_nickName = in.readString();
    this.in_blacklist_for_nickName = in.readString();
  }

}
