/*
 * Parcelable creator that rebuilds a BeautyCallInvitationMessage from a Parcel through its Parcel
 * constructor, and allocates typed arrays of the requested size whose slots start as null.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class BeautyCallInvitationMessageCreator implements Parcelable.Creator<BeautyCallInvitationMessage> {
    @Override
    public BeautyCallInvitationMessage createFromParcel(Parcel source) {
        return new BeautyCallInvitationMessage(source);
    }

    @Override
    public BeautyCallInvitationMessage[] newArray(int size) {
        return new BeautyCallInvitationMessage[size];
    }
}
