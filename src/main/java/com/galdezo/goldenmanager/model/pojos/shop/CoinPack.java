/*
 * Describes a purchasable coin pack read through Gson, with price, coin amount, savings, image URL
 * and two promotion flags, and can be sent between Android components as a Parcelable. compareTo
 * orders packs for display. Flagged packs come first, with best value ahead of most popular, and
 * the rest follow by coin count from largest to smallest.
 */
package com.galdezo.goldenmanager.model.pojos.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import lombok.Getter;
import lombok.ToString;

@ToString
public class CoinPack extends IdentifiedObject implements Parcelable, Comparable<CoinPack> {
  @Getter private long price;
  @Getter private long coins;
  @SerializedName("most_popular") @Getter private boolean mostPopular;
  @SerializedName("best_value") @Getter private boolean bestValue;
  @SerializedName("image_url") @Getter private String imageUrl;
  @Getter private long savings;

  /**
   * When both flags are set, best value wins; with neither set the result is null.
   */
  public GlobalHelper.IngotPackFlag getPackFlag() {
    return isBestValue() ? GlobalHelper.IngotPackFlag.BEST_VALUE
        : isMostPopular() ? GlobalHelper.IngotPackFlag.MOST_POPULAR : null;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.price);
    dest.writeLong(this.coins);
    dest.writeByte(mostPopular ? (byte) 1 : (byte) 0);
    dest.writeByte(bestValue ? (byte) 1 : (byte) 0);
    dest.writeString(this.imageUrl);
    dest.writeLong(this.savings);
    // The inherited id goes last, and the Parcel constructor reads it last too. Any change in
    // write order has to be mirrored there.
    dest.writeLong(this.id);
  }

  private CoinPack(Parcel in) {
    this.price = in.readLong();
    this.coins = in.readLong();
    this.mostPopular = in.readByte() != 0;
    this.bestValue = in.readByte() != 0;
    this.imageUrl = in.readString();
    this.savings = in.readLong();
    this.id = in.readLong();
  }

  public static final Parcelable.Creator<CoinPack> CREATOR =
      new Parcelable.Creator<CoinPack>() {
        @Override public CoinPack createFromParcel(Parcel source) {
          return new CoinPack(source);
        }

        @Override public CoinPack[] newArray(int size) {
          return new CoinPack[size];
        }
      };

  @Override public int compareTo(CoinPack another) {
    // The starting value of 1 is kept in two cases: when only another is special, and when this is
    // most popular while another is best value. In both cases this sorts after another.
    int result = 1;
    boolean isAnSpecialPack = isBestValue() || isMostPopular();
    boolean anotherIsAnSpecialPack = another.isBestValue() || another.isMostPopular();

    if (isAnSpecialPack && anotherIsAnSpecialPack) {
      // Best value goes before most popular; otherwise equal
      if (isBestValue() && another.isMostPopular()) {
        result = -1;
      } else if (!another.isBestValue() || !isMostPopular()) {
        result = 0;
      }
    } else if (isAnSpecialPack) {
      result = -1;
    } else if (!anotherIsAnSpecialPack) {
      // When neither pack is special, larger coin counts come first. For example, this at 500 and
      // another at 1000 gives 500, so this sorts after.
      result = (int) (another.getCoins() - coins);
    }

    return result;
  }
}
