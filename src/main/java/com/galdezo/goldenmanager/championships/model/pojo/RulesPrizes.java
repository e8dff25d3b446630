/*
 * Holds one prize entry of the championship rules, read by Gson from JSON keys such as "ingots"
 * and "money", and carries it between Android components as a Parcelable. The parent's parcel data
 * is written before this class's six fields. The protected constructor, which CREATOR calls, reads
 * everything back in that same order.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class RulesPrizes extends IdentifiedObject implements Parcelable {

  @SerializedName("ingots") private int ingots;
  @SerializedName("level") private String level;
  @SerializedName("metal") private String metal;
  @SerializedName("money") private long money;
  @SerializedName("position") private int position;
  @SerializedName("type") private String type;

  public RulesPrizes() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent's data must lead the parcel because the parcel constructor reads it through
    // super(in) before any field declared here.
    super.writeToParcel(dest, flags);
    dest.writeInt(this.ingots);
    dest.writeString(this.level);
    dest.writeString(this.metal);
    dest.writeLong(this.money);
    dest.writeInt(this.position);
    dest.writeString(this.type);
  }

  protected RulesPrizes(Parcel in) {
    super(in);
    // Reads follow the exact order and types of writeToParcel; swapping two reads would shift
    // every later value to the wrong field.
    this.ingots = in.readInt();
    this.level = in.readString();
    this.metal = in.readString();
    this.money = in.readLong();
    this.position = in.readInt();
    this.type = in.readString();
  }

  public static final Parcelable.Creator<RulesPrizes> CREATOR = new Parcelable.Creator<RulesPrizes>() {
    @Override
    public RulesPrizes createFromParcel(Parcel source) {
      return new RulesPrizes(source);
    }

    @Override
    public RulesPrizes[] newArray(int size) {
      return new RulesPrizes[size];
    }
  };
}
