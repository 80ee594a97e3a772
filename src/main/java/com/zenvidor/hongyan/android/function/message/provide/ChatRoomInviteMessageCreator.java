/*
 * Rebuilds ChatRoomInviteMessage objects from a Parcel through the message's Parcel constructor,
 * and allocates typed arrays of the requested size as Parcelable requires.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatRoomInviteMessageCreator implements Parcelable.Creator<ChatRoomInviteMessage> {
    @Override
    public ChatRoomInviteMessage createFromParcel(Parcel source) {
        return new ChatRoomInviteMessage(source);
    }

    @Override
    public ChatRoomInviteMessage[] newArray(int size) {
        return new ChatRoomInviteMessage[size];
    }
}
