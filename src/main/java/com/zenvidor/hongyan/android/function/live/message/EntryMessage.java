package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;

import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//用户进入
@MessageTag(value = "HY:liveEnter", flag = MessageTag.NONE)
public class EntryMessage extends MessageContent {
  /**
   * Parcel rebuilding goes through this creator, which is expected to call the protected Parcel
   * constructor below, so field order there must match writeToParcel.
   */
  public static final Creator<EntryMessage> CREATOR = new EntryMessageCreator();
  private int uid;
  private int privatevip;
  private int svip;
  private String header;
  private int level;
  private String nickname;
  private int person_num;
  private int role;
  private boolean have_consume;
  private ExtInfo u_ext;

  public EntryMessage(int uid, int privatevip, int svip, String header,
                      int level, String nickname, int person_num, int role, boolean have_consume, ExtInfo u_ext) {
    super();
    this.uid = uid;
    this.privatevip = privatevip;
    this.svip = svip;
    this.header = header;
    this.level = level;
    this.nickname = nickname;
    this.person_num = person_num;
    this.role = role;
    this.have_consume = have_consume;
    this.u_ext = u_ext;
  }


  public EntryMessage() {

  }

  /**
   * Decodes the UTF-8 JSON wire payload; keys that are absent leave ints at 0, booleans false and
   * strings empty, because every read uses opt accessors.
   */
  public EntryMessage(byte[] data) {
    String jsonStr = null;
    try {
      // UTF-8 is always supported, so this catch never runs in practice; were it to, jsonStr would
      // stay null and the JSONObject constructor below would fail.
      jsonStr = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException ignored) {
    }
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(jsonStr);
      setUid(jsonObject.optInt("uid"));
      setPrivatevip(jsonObject.optInt("privatevip"));
      setSvip(jsonObject.optInt("svip"));
      setHeader(jsonObject.optString("header"));
      setLevel(jsonObject.optInt("level"));
      setNickname(jsonObject.optString("nickname"));
      setPerson_num(jsonObject.optInt("person_num"));
      // role and have_consume are assigned directly rather than through setters; both paths just
      // store the value.
      role = jsonObject.optInt("role");
      have_consume = jsonObject.optBoolean("have_consume");
      // optString yields an empty string when u_ext is absent, and Gson maps empty input to null,
      // so u_ext is null for messages without it.
      u_ext = new Gson().fromJson(jsonObject.optString("u_ext"), ExtInfo.class);
    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
  }

  @Override
  public byte[] encode() {
    // A JSONException here is only logged, so the fields put before the failure are still encoded
    // and sent.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("uid", uid);
      jsonObject.put("privatevip", privatevip);
      jsonObject.put("svip", svip);
      jsonObject.put("header", header);
      jsonObject.put("level", level);
      jsonObject.put("nickname", nickname);
      jsonObject.put("person_num", person_num);
      jsonObject.put("role", role);
      jsonObject.put("have_consume", have_consume);
      // u_ext is omitted rather than written as null, which the decoder reads back as a null
      // ExtInfo.
      if (u_ext != null) {
        jsonObject.put("u_ext", u_ext.buildJson());
      }
    } catch (JSONException e) {
      AppLogger.error("JSONException", e.getMessage());
    }
    try {
      return jsonObject.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Reached only if UTF-8 encoding is unavailable; callers get null instead of bytes.
    return null;
  }

  /**
   * Get the uid value.
   *
   * @return the uid value
   */
  public int getUid() {
    return uid;
  }

  /**
   * Set the uid value.
   *
   * @param uid the uid value to set
   */
  public void setUid(int uid) {
    this.uid = uid;
  }

  /**
   * Get the privatevip value.
   *
   * @return the privatevip value
   */
  public int getPrivatevip() {
    return privatevip;
  }

  /**
   * Set the privatevip value.
   *
   * @param privatevip the privatevip value to set
   */
  public void setPrivatevip(int privatevip) {
    this.privatevip = privatevip;
  }

  /**
   * Get the level value.
   *
   * @return the level value
   */
  public int getLevel() {
    return level;
  }

  /**
   * Set the level value.
   *
   * @param level the level value to set
   */
  public void setLevel(int level) {
    this.level = level;
  }

  /**
   * Get the header value.
   *
   * @return the header value
   */
  public String getHeader() {
    return header;
  }

  /**
   * Set the header value.
   *
   * @param header the header value to set
   */
  public void setHeader(String header) {
    this.header = header;
  }

  /**
   * Get the nickname value.
   *
   * @return the nickname value
   */
  public String getNickname() {
    return nickname;
  }

  /**
   * Set the nickname value.
   *
   * @param nickname the nickname value to set
   */
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  /**
   * Get the person_num value.
   *
   * @return the person_num value
   */
  public int getPerson_num() {
    return person_num;
  }

  /**
   * Set the person_num value.
   *
   * @param person_num the person_num value to set
   */
  public void setPerson_num(int person_num) {
    this.person_num = person_num;
  }

  /**
   * Get the role value.
   *
   * @return the role value
   */
  public int getRole() {
    return role;
  }

  /**
   * set role value
   *
   * @param role the role value to set
   */
  public void setRole(int role) {
    this.role = role;
  }

  /**
   * Get the have_consume value; svip users always count as having consumed.
   *
   * @return the have_consume value, or true for svip users
   */
  public boolean isHave_consume() {
    // Derived rather than stored: with have_consume false and svip 1 this returns true, so the
    // getter can differ from what setHave_consume stored and from what encode writes.
    return have_consume || svip == 1;
  }

  /**
   * Set the have_consume value.
   *
   * @param have_consume the have_consume value to set
   */
  public void setHave_consume(boolean have_consume) {
    this.have_consume = have_consume;
  }

  public int getSvip() {
    return svip;
  }

  public void setSvip(int svip) {
    this.svip = svip;
  }

  public boolean isSvip() {
    // Flags are ints on the wire; only the value 1 counts as set, so 2 or -1 read as false.
    return svip == 1;
  }

  public boolean isPrivateVip() {
    return privatevip == 1;
  }

  public boolean isVip() {
    // True when either flag equals 1; for example privatevip 0 and svip 1 gives true.
    return privatevip == 1 || svip == 1;
  }


  public ExtInfo getU_ext() {
    return u_ext;
  }

  public void setU_ext(ExtInfo u_ext) {
    this.u_ext = u_ext;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order is the Parcel format: the Parcel constructor must read the same types in the
    // same sequence.
    dest.writeInt(this.uid);
    dest.writeInt(this.privatevip);
    dest.writeInt(this.svip);
    dest.writeString(this.header);
    dest.writeInt(this.level);
    dest.writeString(this.nickname);
    dest.writeInt(this.person_num);
    dest.writeInt(this.role);
    dest.writeByte(this.have_consume ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.u_ext, flags);
  }


  protected EntryMessage(Parcel in) {
    this.uid = in.readInt();
    this.privatevip = in.readInt();
    this.svip = in.readInt();
    this.header = in.readString();
    this.level = in.readInt();
    this.nickname = in.readString();
    this.person_num = in.readInt();
    this.role = in.readInt();
    // have_consume travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
    // true.
    this.have_consume = in.readByte() != 0;
    this.u_ext = in.readParcelable(ExtInfo.class.getClassLoader());
  }


}
