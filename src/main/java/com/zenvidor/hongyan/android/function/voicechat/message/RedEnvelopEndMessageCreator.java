/*
 * Turns a Parcel into a RedEnvelopEndMessage through its Parcel constructor, and allocates arrays
 * of that type of the requested size; the class relies on Java's implicit constructor.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class RedEnvelopEndMessageCreator implements Parcelable.Creator<RedEnvelopEndMessage> {

    @Override
    public RedEnvelopEndMessage createFromParcel(Parcel source) {
        return new RedEnvelopEndMessage(source);
    }

    @Override
    public RedEnvelopEndMessage[] newArray(int size) {
        return new RedEnvelopEndMessage[size];
    }
}
