/*
 * Parcelable creator that rebuilds PicItem objects through PicItem's Parcel constructor and
 * allocates typed PicItem arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.os.Parcel;
import android.os.Parcelable;

final class PicItemCreator implements Parcelable.Creator<ImPictureSelectorActivity.PicItem> {

    @Override
    public ImPictureSelectorActivity.PicItem createFromParcel(Parcel parcel) {
        return new ImPictureSelectorActivity.PicItem(parcel);
    }

    @Override
    public ImPictureSelectorActivity.PicItem[] newArray(int i) {
        return new ImPictureSelectorActivity.PicItem[i];
    }
}
