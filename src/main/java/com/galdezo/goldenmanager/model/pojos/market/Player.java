/*
 * Describes a player record received as JSON, using Gson SerializedName keys for the snake_case
 * fields and plain field names for the rest, and passes it between Android components as a
 * Parcelable. The three ratings attack, passing and defense feed getLevel, whose sum getStarType
 * turns into a tier from 0 to 3. IdentifiedObject writes and reads its own part of the Parcel
 * first; after that, writeToParcel and the protected Parcel constructor must list the same fields
 * in the same order, including the two position id lists in the middle.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;
import java.util.List;

public class Player extends IdentifiedObject implements Parcelable {

  /**
   * Rebuilds a Player through the protected Parcel constructor, which first lets IdentifiedObject
   * read its share.
   */
  public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
    @Override public Player createFromParcel(Parcel source) {
      return new Player(source);
    }

    @Override public Player[] newArray(int size) {
      return new Player[size];
    }
  };
  /**
   * Declared as List while compatiblePositionIds is an ArrayList; both are restored as fresh
   * ArrayLists when read from a Parcel.
   */
  @SerializedName("star_position_ids")
  private List<Long> starPositionIds = new ArrayList<Long>();
  @SerializedName("compatible_position_ids")
  private ArrayList<Long> compatiblePositionIds = new ArrayList<Long>();
  /**
   * Fields without SerializedName take their JSON key from the field name, so renaming one changes
   * the key Gson expects.
   */
  private String name;
  private String surname;
  private long club;
  private String birthdate;
  private int weight;
  private int height;
  private String foot;
  private int attack;
  private int passing;
  private int defense;
  @SerializedName("sale_price")
  private long salePrice;
  @SerializedName("season_salary")
  private long seasonSalary;
  @SerializedName("public_name")
  private String publicName;
  @SerializedName("ingots_market_price")
  private long ingotsMarketPrice;
  @SerializedName("facebook_url")
  private String facebookUrl;
  @SerializedName("twitter_url")
  private String twitterUrl;
  @SerializedName("headshot_url")
  private String headshotUrl;
  @SerializedName("big_headshot_url")
  private String bigHeadshotUrl;
  @SerializedName("country_flag_name")
  private String countryFlagName;
  @SerializedName("country_flag_url")
  private String countryFlagUrl;
  @SerializedName("country_name")
  private String countryName;
  @SerializedName("code")
  private String code;

  public void setAttack(int attack) {
    this.attack = attack;
  }

  public void setBigHeadshotUrl(String bigHeadshotUrl) {
    this.bigHeadshotUrl = bigHeadshotUrl;
  }

  public void setBirthdate(String birthdate) {
    this.birthdate = birthdate;
  }

  public void setClub(long club) {
    this.club = club;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCompatiblePositionIds(ArrayList<Long> compatiblePositionIds) {
    this.compatiblePositionIds = compatiblePositionIds;
  }

  public void setCountryFlagName(String countryFlagName) {
    this.countryFlagName = countryFlagName;
  }

  public void setCountryFlagUrl(String countryFlagUrl) {
    this.countryFlagUrl = countryFlagUrl;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public void setDefense(int defense) {
    this.defense = defense;
  }

  public void setFacebookUrl(String facebookUrl) {
    this.facebookUrl = facebookUrl;
  }

  public void setFoot(String foot) {
    this.foot = foot;
  }

  public void setHeadshotUrl(String headshotUrl) {
    this.headshotUrl = headshotUrl;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setIngotsMarketPrice(long ingotsMarketPrice) {
    this.ingotsMarketPrice = ingotsMarketPrice;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPassing(int passing) {
    this.passing = passing;
  }

  public void setPublicName(String publicName) {
    this.publicName = publicName;
  }

  public void setSalePrice(long salePrice) {
    this.salePrice = salePrice;
  }

  public void setSeasonSalary(long seasonSalary) {
    this.seasonSalary = seasonSalary;
  }

  public void setStarPositionIds(List<Long> starPositionIds) {
    this.starPositionIds = starPositionIds;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setTwitterUrl(String twitterUrl) {
    this.twitterUrl = twitterUrl;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public String getName() {
    return name;
  }

  /**
   * Prints every field declared in this class through its getter; the two id lists appear through
   * their own toString.
   */
  @Override public String toString() {
    return "Player(" +
        "name="
        + getName()
        + ", surname="
        + getSurname()
        + ", club="
        + getClub()
        + ", birthdate="
        + getBirthdate()
        + ", weight="
        + getWeight()
        + ", height="
        + getHeight()
        + ", foot="
        + getFoot()
        + ", attack="
        + getAttack()
        + ", passing="
        + getPassing()
        + ", defense="
        + getDefense()
        + ", salePrice="
        + getSalePrice()
        + ", seasonSalary="
        + getSeasonSalary()
        + ", publicName="
        + getPublicName()
        + ", ingotsMarketPrice="
        + getIngotsMarketPrice()
        + ", facebookUrl="
        + getFacebookUrl()
        + ", twitterUrl="
        + getTwitterUrl()
        + ", starPositionIds="
        + getStarPositionIds()
        + ", compatiblePositionIds="
        + getCompatiblePositionIds()
        + ", headshotUrl="
        + getHeadshotUrl()
        + ", bigHeadshotUrl="
        + getBigHeadshotUrl()
        + ", countryFlagName="
        + getCountryFlagName()
        + ", countryFlagUrl="
        + getCountryFlagUrl()
        + ", countryName="
        + getCountryName()
        + ", code="
        + getCode()
        + ")";
  }

  public String getSurname() {
    return surname;
  }

  public long getClub() {
    return club;
  }

  public String getBirthdate() {
    return birthdate;
  }

  public int getWeight() {
    return weight;
  }

  public int getHeight() {
    return height;
  }

  public String getFoot() {
    return foot;
  }

  public int getAttack() {
    return attack;
  }

  public int getPassing() {
    return passing;
  }

  public int getDefense() {
    return defense;
  }

  public long getSalePrice() {
    return salePrice;
  }

  public long getSeasonSalary() {
    return seasonSalary;
  }

  public String getPublicName() {
    return publicName;
  }

  public long getIngotsMarketPrice() {
    return ingotsMarketPrice;
  }

  public String getFacebookUrl() {
    return facebookUrl;
  }

  public String getTwitterUrl() {
    return twitterUrl;
  }

  public Player() {
  }

  /**
   * super(in) must come first because writeToParcel writes the parent's data before this class's;
   * the reads below then mirror the write order one for one.
   */
  protected Player(Parcel in) {
    super(in);
    this.name = in.readString();
    this.surname = in.readString();
    this.club = in.readLong();
    this.birthdate = in.readString();
    this.weight = in.readInt();
    this.height = in.readInt();
    this.foot = in.readString();
    this.attack = in.readInt();
    this.passing = in.readInt();
    this.defense = in.readInt();
    this.salePrice = in.readLong();
    this.seasonSalary = in.readLong();
    this.publicName = in.readString();
    this.ingotsMarketPrice = in.readLong();
    this.facebookUrl = in.readString();
    this.twitterUrl = in.readString();

    // readList fills an existing list rather than returning one, so a new ArrayList is created
    // first; Long's class loader is passed for the boxed ids.
    starPositionIds = new ArrayList<>();
    in.readList(starPositionIds, Long.class.getClassLoader());

    compatiblePositionIds = new ArrayList<>();
    in.readList(compatiblePositionIds, Long.class.getClassLoader());

    this.headshotUrl = in.readString();
    this.bigHeadshotUrl = in.readString();
    this.countryFlagName = in.readString();
    this.countryFlagUrl = in.readString();
    this.countryName = in.readString();
    this.code = in.readString();
  }

  public List<Long> getStarPositionIds() {
    return starPositionIds;
  }

  public ArrayList<Long> getCompatiblePositionIds() {
    return compatiblePositionIds;
  }

  public String getHeadshotUrl() {
    return headshotUrl;
  }

  public String getBigHeadshotUrl() {
    return bigHeadshotUrl;
  }

  public String getCountryFlagName() {
    return countryFlagName;
  }

  public String getCountryFlagUrl() {
    return countryFlagUrl;
  }

  public String getCountryName() {
    return countryName;
  }

  public String getCode() {
    return code;
  }

  /**
   * Plain int sum of the three ratings; for attack 30, passing 25 and defense 20 it returns 75.
   */
  public int getLevel() {
    return (attack + passing + defense);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A field added here must be read at the same position in the Parcel constructor, or every later
   * read picks up the wrong value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.name);
    dest.writeString(this.surname);
    dest.writeLong(this.club);
    dest.writeString(this.birthdate);
    dest.writeInt(this.weight);
    dest.writeInt(this.height);
    dest.writeString(this.foot);
    dest.writeInt(this.attack);
    dest.writeInt(this.passing);
    dest.writeInt(this.defense);
    dest.writeLong(this.salePrice);
    dest.writeLong(this.seasonSalary);
    dest.writeString(this.publicName);
    dest.writeLong(this.ingotsMarketPrice);
    dest.writeString(this.facebookUrl);
    dest.writeString(this.twitterUrl);
    dest.writeList(starPositionIds);
    dest.writeList(compatiblePositionIds);
    dest.writeString(headshotUrl);
    dest.writeString(bigHeadshotUrl);
    dest.writeString(countryFlagName);
    dest.writeString(countryFlagUrl);
    dest.writeString(countryName);
    dest.writeString(code);
  }

  /**
   * Checks the thresholds from the highest down, so the first match wins: a level of 75 fails 80,
   * passes 70 and gives 2; 80 or more gives 3, 60 to 69 gives 1, and anything lower, negative sums
   * included, gives 0.
   */
  public long getStarType() {
    int overall = getLevel();
    if (overall >= 80) {
      return 3;
    } else if (overall >= 70) {
      return 2;
    } else if (overall >= 60) {
      return 1;
    } else {
      return 0;
    }
  }
}
