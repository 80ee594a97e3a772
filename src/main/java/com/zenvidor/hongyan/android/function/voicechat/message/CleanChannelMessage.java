/*
 * Signal-only chat-room message tagged "HY:CleanChannel" that carries no data: encode returns an
 * empty array, the byte[] constructor only hands its input to the superclass, and parcelling
 * writes and reads nothing, so the type alone conveys the meaning.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "HY:CleanChannel", flag = 0)
public class CleanChannelMessage extends MessageContent {
    @Override
    public byte[] encode() {
        return new byte[0];
    }

    public CleanChannelMessage(byte[] data) {
        super(data);
    }

    public CleanChannelMessage(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<CleanChannelMessage> CREATOR = new CleanChannelMessageCreator();
}
