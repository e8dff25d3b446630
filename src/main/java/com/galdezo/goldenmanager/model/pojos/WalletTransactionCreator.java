/*
 * Rebuilds WalletTransaction objects from a Parcel for its CREATOR field. The Parcelable.Creator
 * methods forward to public helpers, which call the package-private parcel constructor or allocate
 * an array of nulls.
 */
package com.galdezo.goldenmanager.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

final class WalletTransactionCreator implements Parcelable.Creator<WalletTransaction> {

	@Override
	public WalletTransaction createFromParcel(Parcel source) {
		return createTransaction(source);
	}

	@Override
	public WalletTransaction[] newArray(int size) {
		return createTransactionArray(size);
	}

	public WalletTransaction createTransaction(Parcel source) {
		return new WalletTransaction(source);
	}

	public WalletTransaction[] createTransactionArray(int size) {
		return new WalletTransaction[size];
	}
}
