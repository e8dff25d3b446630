/*
 * Holds one match's ticket and venue settings: ticket price bounds and current price, assistance
 * rates and prices for restaurants, shops and parkings, a base assistance, and the match id,
 * mapped from snake_case JSON keys through Gson. Only id and ticketPrice have setters, so the rest
 * stay as parsed or unparcelled. It round-trips through a Parcel by writing the thirteen fields in
 * declaration order and reading them back in that same order.
 */
package com.galdezo.goldenmanager.model.pojos.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MatchConfiguration implements Parcelable {

  @SerializedName("id") private String id;
  @SerializedName("base_ticket_price") private int baseTicketPrice;
  @SerializedName("min_ticket_price") private int minTicketPrice;
  @SerializedName("max_ticket_price") private int maxTicketPrice;
  @SerializedName("ticket_price") private int ticketPrice;
  /**
   * Assistance values are floats while every price is an int, so the parcel uses writeFloat and
   * readFloat for exactly these four fields.
   */
  @SerializedName("restaurants_assistance") private float restaurantsAssistance;
  @SerializedName("restaurants_price") private int restaurantsPrice;
  @SerializedName("shops_assistance") private float shopsAssistance;
  @SerializedName("shops_price") private int shopsPrice;
  @SerializedName("parkings_assistance") private float parkingsAssistance;
  @SerializedName("parkings_price") private int parkingsPrice;
  @SerializedName("base_assistance") private float baseAssistance;
  @SerializedName("match_id") private String matchId;

  public MatchConfiguration() {
  }

  /**
   * The two string fields are quoted, so a null prints as 'null' inside the quotes.
   */
  @Override
  public String toString() {
    return "MatchConfiguration{" +
        "id='" + id + '\'' +
        ", baseTicketPrice=" + baseTicketPrice +
        ", minTicketPrice=" + minTicketPrice +
        ", maxTicketPrice=" + maxTicketPrice +
        ", ticketPrice=" + ticketPrice +
        ", restaurantsAssistance=" + restaurantsAssistance +
        ", restaurantsPrice=" + restaurantsPrice +
        ", shopsAssistance=" + shopsAssistance +
        ", shopsPrice=" + shopsPrice +
        ", parkingsAssistance=" + parkingsAssistance +
        ", parkingsPrice=" + parkingsPrice +
        ", baseAssistance=" + baseAssistance +
        ", matchId='" + matchId + '\'' +
        '}';
  }

  public String getId() {
    return id;
  }


  public void setId(String id) {
    this.id = id;
  }

  public int getBaseTicketPrice() {
    return baseTicketPrice;
  }

  public int getMaxTicketPrice() {
    return maxTicketPrice;
  }

  public int getTicketPrice() {
    return ticketPrice;
  }

  /**
   * Stores the value as given; nothing here checks it against minTicketPrice or maxTicketPrice.
   */
  public void setTicketPrice(int ticketPrice) {
    this.ticketPrice = ticketPrice;
  }

  public float getRestaurantsAssistance() {
    return restaurantsAssistance;
  }

  public int getRestaurantsPrice() {
    return restaurantsPrice;
  }

  public float getShopsAssistance() {
    return shopsAssistance;
  }

  public int getShopsPrice() {
    return shopsPrice;
  }

  public float getParkingsAssistance() {
    return parkingsAssistance;
  }

  public int getParkingsPrice() {
    return parkingsPrice;
  }

  public float getBaseAssistance() {
    return baseAssistance;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Every write here has a matching read in the private constructor at the same position and with
   * the same type; inserting a field in one place only would misalign every field read after it.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeInt(this.baseTicketPrice);
    dest.writeInt(this.minTicketPrice);
    dest.writeInt(this.maxTicketPrice);
    dest.writeInt(this.ticketPrice);
    dest.writeFloat(this.restaurantsAssistance);
    dest.writeInt(this.restaurantsPrice);
    dest.writeFloat(this.shopsAssistance);
    dest.writeInt(this.shopsPrice);
    dest.writeFloat(this.parkingsAssistance);
    dest.writeInt(this.parkingsPrice);
    dest.writeFloat(this.baseAssistance);
    dest.writeString(this.matchId);
  }

  /**
   * Private so that instances rebuilt from a Parcel come only through CREATOR.
   */
  private MatchConfiguration(Parcel in) {
    this.id = in.readString();
    this.baseTicketPrice = in.readInt();
    this.minTicketPrice = in.readInt();
    this.maxTicketPrice = in.readInt();
    this.ticketPrice = in.readInt();
    this.restaurantsAssistance = in.readFloat();
    this.restaurantsPrice = in.readInt();
    this.shopsAssistance = in.readFloat();
    this.shopsPrice = in.readInt();
    this.parkingsAssistance = in.readFloat();
    this.parkingsPrice = in.readInt();
    this.baseAssistance = in.readFloat();
    this.matchId = in.readString();
  }

  public static final Parcelable.Creator<MatchConfiguration> CREATOR =
      new Parcelable.Creator<MatchConfiguration>() {
        @Override
        public MatchConfiguration createFromParcel(Parcel source) {
          return new MatchConfiguration(source);
        }

        @Override
        public MatchConfiguration[] newArray(int size) {
          return new MatchConfiguration[size];
        }
      };
}
