/*
 * Parcelable creator that rebuilds a CallInvitationMessage from a Parcel via its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class CallInvitationMessageCreator implements Parcelable.Creator<CallInvitationMessage> {
    @Override
    public CallInvitationMessage createFromParcel(Parcel source) {
        return new CallInvitationMessage(source);
    }

    @Override
    public CallInvitationMessage[] newArray(int size) {
        return new CallInvitationMessage[size];
    }
}
