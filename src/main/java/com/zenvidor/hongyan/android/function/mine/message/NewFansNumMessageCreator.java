/*
 * Rebuilds NewFansNumMessage objects from a Parcel through its Parcel constructor and allocates
 * typed arrays; it backs the message's CREATOR field.
 */
package com.zenvidor.hongyan.android.function.mine.message;

import android.os.Parcel;
import android.os.Parcelable;

final class NewFansNumMessageCreator implements Parcelable.Creator<NewFansNumMessage> {
	NewFansNumMessageCreator() {
	}

	@Override
	public NewFansNumMessage createFromParcel(Parcel source) {
		return new NewFansNumMessage(source);
	}

	@Override
	public NewFansNumMessage[] newArray(int size) {
		return new NewFansNumMessage[size];
	}
}
