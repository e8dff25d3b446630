/*
 * Carries one wallet movement of money and ingots. Gson fills it from the JSON keys named on each
 * field, and Android components pass it between them as a Parcelable. The parcel constructor and
 * writeToParcel must handle the six fields in the same order. CREATOR hands unmarshalling to
 * WalletTransactionCreator, which calls the package-private parcel constructor.
 */
package com.galdezo.goldenmanager.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode()
public class WalletTransaction implements Parcelable {

	@SerializedName("id")
	private String id;

	@SerializedName("concept")
	private String concept;

	@SerializedName("money")
	private long money = 0;

	@SerializedName("ingots")
	private long ingots = 0;

	@SerializedName("performed_at")
	private String performedAt;

	@SerializedName("budgeted_at")
	private String budgetedAt;

	public WalletTransaction() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * would put values into the wrong fields.
	 */
	WalletTransaction(Parcel in) {
		id = in.readString();
		concept = in.readString();
		money = in.readLong();
		ingots = in.readLong();
		performedAt = in.readString();
		budgetedAt = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(concept);
		dest.writeLong(money);
		dest.writeLong(ingots);
		dest.writeString(performedAt);
		dest.writeString(budgetedAt);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<WalletTransaction> CREATOR = new WalletTransactionCreator();
}
