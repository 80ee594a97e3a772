/*
 * Carries the figures of an ended call (target, media and call type, end type, durations, channel
 * data, invite id, source and time limit) and moves them between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel reads
 * are positional. The layout is two strings and nine ints, with invite_id written between
 * channel_time and callSourceId. The copy constructor copies all eleven fields; the two strings
 * are shared references to immutable values. CREATOR, an EndCallBeanCreator, is the field Android
 * looks up to rebuild instances.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;

/*
结束通话类
 */
public class EndCallBean implements IBean, Parcelable {
    private String targetId;
    private int media_type;
    private int call_totalTime;
    private int call_type;
    private int end_type;
    private int honey;
    private int channel_id;
    private int channel_time;
    private String invite_id;
    private int callSourceId;
    private int limit_time;

    public int getCallSourceId() {
        return callSourceId;
    }

    public int getCall_totalTime() {
        return call_totalTime;
    }

    public int getCall_type() {
        return call_type;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getChannel_time() {
        return channel_time;
    }

    public int getEnd_type() {
        return end_type;
    }

    public int getHoney() {
        return honey;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setCallSourceId(int callSourceId) {
        this.callSourceId = callSourceId;
    }

    public void setCall_totalTime(int call_totalTime) {
        this.call_totalTime = call_totalTime;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_time(int channel_time) {
        this.channel_time = channel_time;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public void setHoney(int honey) {
        this.honey = honey;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public void setLimit_time(int limit_time) {
        this.limit_time = limit_time;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout. A new field must be added at the same position
        // here and in the Parcel constructor, or every later field is read shifted.
        dest.writeString(this.targetId);
        dest.writeInt(this.media_type);
        dest.writeInt(this.call_totalTime);
        dest.writeInt(this.call_type);
        dest.writeInt(this.end_type);
        dest.writeInt(this.honey);
        dest.writeInt(this.channel_id);
        dest.writeInt(this.channel_time);
        dest.writeString(this.invite_id);
        dest.writeInt(this.callSourceId);
        dest.writeInt(this.limit_time);
    }

    /**
     * Leaves the ints at 0 and the strings null, so a bean parcelled before being filled carries
     * those defaults.
     */
    public EndCallBean() {
    }

    /**
     * A null argument throws NullPointerException on the first field access.
     */
    public EndCallBean(EndCallBean mBean) {
        this.targetId = mBean.targetId;
        this.media_type = mBean.media_type;
        this.channel_id = mBean.channel_id;
        this.channel_time = mBean.channel_time;
        this.call_type = mBean.call_type;
        this.end_type = mBean.end_type;
        this.call_totalTime = mBean.call_totalTime;
        this.honey = mBean.honey;
        this.invite_id = mBean.invite_id;
        this.callSourceId = mBean.callSourceId;
        this.limit_time = mBean.limit_time;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, the ninth read is
     * invite_id as a string, matching the ninth write.
     */
    protected EndCallBean(Parcel in) {
        this.targetId = in.readString();
        this.media_type = in.readInt();
        this.call_totalTime = in.readInt();
        this.call_type = in.readInt();
        this.end_type = in.readInt();
        this.honey = in.readInt();
        this.channel_id = in.readInt();
        this.channel_time = in.readInt();
        this.invite_id = in.readString();
        this.callSourceId = in.readInt();
        this.limit_time = in.readInt();
    }

    /**
     * Android requires a public static CREATOR field on Parcelable classes to unmarshal them.
     */
    public static final Creator<EndCallBean> CREATOR = new EndCallBeanCreator();
}
