/*
 * Carries a call invitation as a custom chat message tagged HY:ConversationInvite, holding a
 * title, price, invite id, start time, call type and countdown. The same six values travel two
 * ways. encode writes them as a UTF-8 JSON object and the byte[] constructor reads that object
 * back. writeToParcel and the Parcel constructor copy them through a Parcel in one fixed order.
 * Each pair must change together, because each reader depends on the keys or the order its writer
 * uses.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "HY:ConversationInvite", flag = 3)
public class CallInvitationMessage extends MessageContent {

    @Override
    public String toString() {
        return "CallInvitationMessage{" +
                "title='" + title + '\'' +
                ", callPrice='" + callPrice + '\'' +
                ", startInviteTime=" + startInviteTime +
                ", inviteId='" + inviteId + '\'' +
                ", callType=" + callType +
                ", countDownTime=" + countDownTime +
                '}';
    }

    private String title;
    private String callPrice;
    private long startInviteTime;
    private String inviteId;
    private int callType;
    private int countDownTime;

    /**
     * countDownTime comes before callType here, unlike the field order, so new
     * CallInvitationMessage(t, p, time, id, 30, 1) sets countDownTime to 30 and callType to 1.
     */
    public CallInvitationMessage(String title, String callPrice, long startInviteTime, String inviteId, int countDownTime,int callType) {
        this.title = title;
        this.callPrice = callPrice;
        this.startInviteTime = startInviteTime;
        this.inviteId = inviteId;
        this.callType = callType;
        this.countDownTime = countDownTime;
    }

    //将类中内容组装成字符串返回
    @Override
    public byte[] encode() {

        // The JSON keys mirror the field names. org.json drops a key whose value is null, so a
        // null title or price is absent from the payload and the byte[] constructor then leaves
        // that field null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("title", title);
            jsonObj.put("callPrice", callPrice);
            jsonObj.put("inviteId", inviteId);
            jsonObj.put("startInviteTime", startInviteTime);
            jsonObj.put("callType", callType);
            jsonObj.put("countDownTime", countDownTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString = jsonObj.toString();

        // The result is null only when the UTF-8 charset lookup throws; otherwise it is the raw
        // JSON text as bytes.
        try {
            return dataString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    public String getCallPrice() {
        return callPrice;
    }

    public int getCallType() {
        return callType;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public String getInviteId() {
        return inviteId;
    }

    public long getStartInviteTime() {
        return startInviteTime;
    }

    public String getTitle() {
        return title;
    }

    public void setCallPrice(String callPrice) {
        this.callPrice = callPrice;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setStartInviteTime(long startInviteTime) {
        this.startInviteTime = startInviteTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。<br>
     * 因为实现类在这里还是不可知的，所以需要用到模板的方式，继承类名通过模板参数传入。<br>
     * 为了能够实现模板参数的传入，这里定义Creator嵌入接口,内含两个接口函数分别返回单个和多个继承类实例。
     */
    public static final Parcelable.Creator<CallInvitationMessage> CREATOR = new CallInvitationMessageCreator();

    /**
     * Used when the message is built through the setters; every field starts as null or 0.
     */
    public CallInvitationMessage() {
    }

    /**
     * 构造函数
     *
     * @param in 初始化传入的 Parcel。
     */
    public CallInvitationMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: three strings, then the long start
        // time, then callType and countDownTime as ints. Reordering either side would shift every
        // later value.
        setTitle(ParcelUtils.readFromParcel(in)); //该类为工具类，消息属性
        setCallPrice(ParcelUtils.readFromParcel(in));
        setInviteId(ParcelUtils.readFromParcel(in));
        setStartInviteTime(ParcelUtils.readLongFromParcel(in));
        setCallType(ParcelUtils.readIntFromParcel(in));
        setCountDownTime(ParcelUtils.readIntFromParcel(in));

    }

    /**
     * Rebuilds a message from the bytes that encode produces.
     */
    public CallInvitationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        try {
            // A key is copied only when present, so a payload without countDownTime keeps the
            // default 0. A JSONException from malformed text is swallowed before any setter runs,
            // which leaves every field at its default.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Logs the whole parsed payload at info level before the fields are copied.
            Log.i("mzh", jsonObj.toString());
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("callPrice")) {
                setCallPrice(jsonObj.optString("callPrice"));
            }
            if (jsonObj.has("inviteId")) {
                setInviteId(jsonObj.optString("inviteId"));
            }
            if (jsonObj.has("startInviteTime")) {
                setStartInviteTime(jsonObj.optLong("startInviteTime"));
            }
            if (jsonObj.has("callType")){
                setCallType(jsonObj.optInt("callType"));
            }
            if (jsonObj.has("countDownTime")) {
                setCountDownTime(jsonObj.optInt("countDownTime"));
            }

        } catch (JSONException e) {


        }

    }

    /**
     * The write order here defines the Parcel layout that the Parcel constructor reads back:
     * startInviteTime goes as a long, and callType and countDownTime go as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, callPrice);
        ParcelUtils.writeToParcel(dest, inviteId);
        ParcelUtils.writeToParcel(dest, startInviteTime);
        ParcelUtils.writeToParcel(dest, callType);
        ParcelUtils.writeToParcel(dest, countDownTime);

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and numbers, with no file descriptors.
        return 0;
    }
}
