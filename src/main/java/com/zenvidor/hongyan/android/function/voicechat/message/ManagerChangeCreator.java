/*
 * Rebuilds a ManagerChange from a Parcel via its Parcel constructor, and allocates ManagerChange
 * arrays of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ManagerChangeCreator implements Parcelable.Creator<ManagerChange> {
    ManagerChangeCreator() {
    }

    @Override
    public ManagerChange createFromParcel(Parcel source) {
        return new ManagerChange(source);
    }

    @Override
    public ManagerChange[] newArray(int size) {
        return new ManagerChange[size];
    }
}
