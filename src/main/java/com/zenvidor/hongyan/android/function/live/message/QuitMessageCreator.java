/*
 * Parcelable factory behind QuitMessage.CREATOR, rebuilding a QuitMessage through its Parcel
 * constructor and allocating QuitMessage arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class QuitMessageCreator implements Parcelable.Creator<QuitMessage> {
    QuitMessageCreator() {
    }

    @Override
    public QuitMessage createFromParcel(Parcel source) {
        return new QuitMessage(source);
    }

    @Override
    public QuitMessage[] newArray(int size) {
        return new QuitMessage[size];
    }
}
