/*
 * Rebuilds BanaccountMessage objects from a Parcel through the message's Parcel constructor, and
 * allocates typed arrays of that message for the Parcelable contract.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class BanaccountMessageCreator implements Parcelable.Creator<BanaccountMessage> {

    @Override
    public BanaccountMessage createFromParcel(Parcel source) {
        return new BanaccountMessage(source);
    }

    @Override
    public BanaccountMessage[] newArray(int size) {
        return new BanaccountMessage[size];
    }
}
