/*
 * Carries one world tour's identity, rewards, steps, backgrounds, lock state and timing state, and
 * implements Parcelable so Android can pass it between components. Mappers fill it through the
 * setters after the no-argument constructor, and CREATOR with the Parcel constructor rebuilds it
 * from what writeToParcel wrote. Besides the plain getters it derives two values: isLocked from
 * the unlocked flag, and getSanitizedCode from the code.
 */
package com.galdezo.goldenmanager.world_tour.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorldTour implements Parcelable {

  private long id;

  private String code;

  private String countryCode;

  private int position;

  private long money;

  private long ingots;

  /**
   * May stay null if never set; writeStringList and createStringArrayList carry a null list across
   * a Parcel as null.
   */
  private List<String> steps;

  private String pinColor;

  /**
   * Starts false, so a tour counts as locked until setUnlocked(true) is called.
   */
  private boolean unlocked = false;

  /**
   * Stays 0 unless setCountdownTime is called, and it is parcelled like every other field.
   */
  private long countdownTime = 0;

  private String endTime;

  private boolean refreshData = false;

  private String tourBackground;

  private String navigationBackground;

  private boolean localTour;

  private String trophyImgUrl;

  private String name;

  private String countryName;

  public void setCode(String code) {
    this.code = code;
  }

  public void setCountdownTime(long countdownTime) {
    this.countdownTime = countdownTime;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIngots(long ingots) {
    this.ingots = ingots;
  }

  public void setLocalTour(boolean localTour) {
    this.localTour = localTour;
  }

  public void setMoney(long money) {
    this.money = money;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNavigationBackground(String navigationBackground) {
    this.navigationBackground = navigationBackground;
  }

  public void setPinColor(String pinColor) {
    this.pinColor = pinColor;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setRefreshData(boolean refreshData) {
    this.refreshData = refreshData;
  }

  public void setSteps(List<String> steps) {
    this.steps = steps;
  }

  public void setTourBackground(String tourBackground) {
    this.tourBackground = tourBackground;
  }

  public void setTrophyImgUrl(String trophyImgUrl) {
    this.trophyImgUrl = trophyImgUrl;
  }

  public void setUnlocked(boolean unlocked) {
    this.unlocked = unlocked;
  }

  /**
   * Leaves all fields at their defaults; callers set them afterward through the setters.
   */
  public WorldTour() {
  }

  /**
   * Reads must follow writeToParcel exactly: id, code, countryCode, money, ingots, steps,
   * pinColor, unlocked, countdownTime, endTime, both backgrounds, refreshData, position, localTour,
   * trophyImgUrl, name, countryName. Any shift misreads
   * every later field.
   */
  protected WorldTour(Parcel in) {
    this.id = in.readLong();
    this.code = in.readString();
    this.countryCode = in.readString();
    this.money = in.readLong();
    this.ingots = in.readLong();
    this.steps = in.createStringArrayList();
    this.pinColor = in.readString();
    // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads back as
    // true.
    this.unlocked = in.readByte() != 0;
    this.countdownTime = in.readLong();
    this.endTime = in.readString();
    this.tourBackground = in.readString();
    this.navigationBackground = in.readString();
    this.refreshData = in.readByte() != 0;
    this.position = in.readInt();
    this.localTour = in.readByte() != 0;
    this.trophyImgUrl = in.readString();
    this.name = in.readString();
    this.countryName = in.readString();
  }

  public long getId() {
    return id;
  }

  public String getCode() {
    return code;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public int getPosition() {
    return position;
  }

  public long getMoney() {
    return money;
  }

  public long getIngots() {
    return ingots;
  }

  public List<String> getSteps() {
    return steps;
  }

  public String getPinColor() {
    return pinColor;
  }

  public boolean isUnlocked() {
    return unlocked;
  }

  public long getCountdownTime() {
    return countdownTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getTourBackground() {
    return tourBackground;
  }

  public String getNavigationBackground() {
    return navigationBackground;
  }

  public boolean isRefreshData() {
    return refreshData;
  }

  public boolean isLocalTour() {
    return localTour;
  }

  public String getTrophyImgUrl() {
    return trophyImgUrl;
  }

  public String getName() {
    return name;
  }

  public String getCountryName() {
    return countryName;
  }

  /**
   * Always the inverse of unlocked, so the two getters can never disagree.
   */
  public boolean isLocked() {
    return !unlocked;
  }

  /**
   * Checks the prefixes in the fixed order bronze_, silver_, gold_ and strips only the first one
   * found, removing every occurrence of it. For example, gold_paris becomes paris, while
   * silver_gold_x becomes gold_x. Codes without those prefixes come back unchanged, and a null
   * code throws NullPointerException.
   */
  public String getSanitizedCode() {
    return code.contains("bronze_") ? code.replace("bronze_", "")
        : code.contains("silver_") ? code.replace("silver_", "")
            : code.contains("gold_") ? code.replace("gold_", "") : code;
  }

  /**
   * Required by the Parcelable contract: the platform calls createFromParcel to rebuild a tour and
   * newArray to size typed arrays.
   */
  public static final Creator<WorldTour> CREATOR = new Creator<WorldTour>() {
    @Override public WorldTour createFromParcel(Parcel source) {
      return new WorldTour(source);
    }

    @Override public WorldTour[] newArray(int size) {
      return new WorldTour[size];
    }
  };

  /**
   * Zero means the parcel holds no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The flags argument is unused. The write order here is the read order of the Parcel
   * constructor, so a field added to one needs the same position in the other.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.code);
    dest.writeString(this.countryCode);
    dest.writeLong(this.money);
    dest.writeLong(this.ingots);
    dest.writeStringList(this.steps);
    dest.writeString(this.pinColor);
    dest.writeByte(this.unlocked ? (byte) 1 : (byte) 0);
    dest.writeLong(this.countdownTime);
    dest.writeString(this.endTime);
    dest.writeString(this.tourBackground);
    dest.writeString(this.navigationBackground);
    dest.writeByte(this.refreshData ? (byte) 1 : (byte) 0);
    dest.writeInt(this.position);
    dest.writeByte(this.localTour ? (byte) 1 : (byte) 0);
    dest.writeString(this.trophyImgUrl);
    dest.writeString(this.name);
    dest.writeString(this.countryName);
  }
}
