/*
 * Turns a Parcel back into a ChatRoomGiftMessage by handing it to that class's Parcel constructor,
 * and creates typed arrays of the requested size for Android's Parcelable machinery.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomGiftMessageCreator implements Parcelable.Creator<ChatRoomGiftMessage> {
    ChatRoomGiftMessageCreator() {
    }

    @Override
    public ChatRoomGiftMessage createFromParcel(Parcel source) {
        return new ChatRoomGiftMessage(source);
    }

    @Override
    public ChatRoomGiftMessage[] newArray(int size) {
        return new ChatRoomGiftMessage[size];
    }
}
