/*
 * Lets Android rebuild ReportMessage objects from a Parcel through their Parcel constructor, and
 * allocate typed arrays of a given size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportMessageCreator implements Parcelable.Creator<ReportMessage> {

    @Override
    public ReportMessage createFromParcel(Parcel source) {
        return new ReportMessage(source);
    }

    @Override
    public ReportMessage[] newArray(int size) {
        return new ReportMessage[size];
    }
}
