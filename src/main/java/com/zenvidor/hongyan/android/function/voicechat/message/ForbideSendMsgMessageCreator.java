/*
 * Rebuilds a ForbideSendMsgMessage from a Parcel by delegating to its Parcel constructor, and
 * creates ForbideSendMsgMessage arrays of the requested size for Android's Parcelable.Creator
 * contract.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ForbideSendMsgMessageCreator implements Parcelable.Creator<ForbideSendMsgMessage> {

    ForbideSendMsgMessageCreator() {
    }

    @Override
    public ForbideSendMsgMessage createFromParcel(Parcel source) {
        return new ForbideSendMsgMessage(source);
    }

    @Override
    public ForbideSendMsgMessage[] newArray(int size) {
        return new ForbideSendMsgMessage[size];
    }
}
