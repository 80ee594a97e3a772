/*
 * Rebuilds a BlockMicroMessage from a Parcel by passing the parcel to its Parcel constructor, and
 * allocates arrays of that type when Android unparcels lists.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockMicroMessageCreator implements Parcelable.Creator<BlockMicroMessage> {
    BlockMicroMessageCreator() {
    }

    @Override
    public BlockMicroMessage createFromParcel(Parcel source) {
        return new BlockMicroMessage(source);
    }

    @Override
    public BlockMicroMessage[] newArray(int size) {
        return new BlockMicroMessage[size];
    }
}
