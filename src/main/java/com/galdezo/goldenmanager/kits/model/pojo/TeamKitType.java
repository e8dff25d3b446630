/*
 * Holds a kit type's name, its price in ingots, and two lists of Kit models, one available and one
 * enabled. It extends IdentifiedObject, whose parcel data is written and read before this class's
 * fields. Both lists start empty, so a JSON without those keys leaves empty lists instead of null.
 */
package com.galdezo.goldenmanager.kits.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class TeamKitType extends IdentifiedObject implements Parcelable {

	private String name;

	@SerializedName("ingots_price")
	private long ingotsPrice = 0;

	@SerializedName("available_models")
	private ArrayList<Kit> availableModels = new ArrayList<>();

	@SerializedName("enabled_models")
	private ArrayList<Kit> enabledModels = new ArrayList<>();

	public TeamKitType() {
	}

	/**
	 * super(in) runs first so the order matches writeToParcel. Each list element is rebuilt
	 * through Kit.CREATOR and therefore comes back with isNewPack false.
	 */
	protected TeamKitType(Parcel in) {
        super(in);
		this.name = in.readString();
		this.ingotsPrice = in.readLong();
		this.availableModels = in.createTypedArrayList(Kit.CREATOR);
		this.enabledModels = in.createTypedArrayList(Kit.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeLong(this.ingotsPrice);
        // writeTypedList keeps the list order, and a null list is written so that
        // createTypedArrayList reads it back as null.
        dest.writeTypedList(this.availableModels);
        dest.writeTypedList(this.enabledModels);
    }

	public static final Creator<TeamKitType> CREATOR = new Creator<TeamKitType>() {
		@Override
		public TeamKitType createFromParcel(Parcel source) {
			return new TeamKitType(source);
		}

		@Override
		public TeamKitType[] newArray(int size) {
			return new TeamKitType[size];
		}
	};
}
