/*
 * Rebuilds Award objects from a Parcel for Award.CREATOR. It forwards the Parcelable.Creator calls
 * to helpers that invoke the package-private parcel constructor or allocate an empty array.
 */
package com.galdezo.goldenmanager.model.pojos.club;

import android.os.Parcel;
import android.os.Parcelable;

final class AwardCreator implements Parcelable.Creator<Award> {
	@Override
	public Award createFromParcel(Parcel source) {
		return createAward(source);
	}

	@Override
	public Award[] newArray(int size) {
		return createAwardArray(size);
	}

	public Award createAward(Parcel source) {
		return new Award(source);
	}

	public Award[] createAwardArray(int size) {
		return new Award[size];
	}
}
