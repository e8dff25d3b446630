/*
 * Holds the display data for one player in a friends-league room, together with the account it
 * came from, and lets Android pass it between components as a Parcelable. The setters fill the
 * fields, and writeToParcel and the Parcel constructor serialise them in one fixed order. CREATOR
 * is the entry point Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.galdezo.goldenmanager.friends_league.join_room;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.account.model.Account;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class RoomPlayer extends IdentifiedObject implements Parcelable {

  private String avatarUrl;
  private String managerNickname;
  private String level;
  private String countryFlagName;
  /**
   * Stored in the parcel as a single byte, 1 for true and 0 for false.
   */
  private boolean isFriend;
  private long teamId;
  private String teamName;
  /**
   * The full account the display fields were taken from; it is parcelled as a nested Parcelable.
   */
  private Account account;

  public RoomPlayer() {
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getManagerNickname() {
    return managerNickname;
  }

  public void setManagerNickname(String managerNickname) {
    this.managerNickname = managerNickname;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getCountryFlagName() {
    return countryFlagName;
  }

  public void setCountryFlagName(String country) {
    countryFlagName = country;
  }

  public boolean isFriend() {
    return isFriend;
  }

  public void setFriend(boolean friend) {
    isFriend = friend;
  }

  public long getTeamId() {
    return teamId;
  }

  public void setTeamId(long teamId) {
    this.teamId = teamId;
  }

  public String getTeamName() {
    return teamName;
  }

  public void setTeamName(String teamName) {
    this.teamName = teamName;
  }

  public Account getAccount() {
    return account;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  @Override
  public String toString() {
    return "RoomPlayer{" +
      "avatarUrl='" + avatarUrl + '\'' +
      ", managerNickname='" + managerNickname + '\'' +
      ", level='" + level + '\'' +
      ", countryFlagName='" + countryFlagName + '\'' +
      ", friend=" + isFriend +
      ", teamId=" + teamId +
      ", teamName='" + teamName + '\'' +
      ", account=" + account +
      '}';
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parent's fields go first so that super(in) in the Parcel constructor reads them back
    // before this class reads its own. Every write here must keep the same order as the reads
    // below, or the fields come back shifted.
    super.writeToParcel(dest, flags);
    dest.writeString(this.avatarUrl);
    dest.writeString(this.managerNickname);
    dest.writeString(this.level);
    dest.writeString(this.countryFlagName);
    dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
    dest.writeLong(this.teamId);
    dest.writeString(this.teamName);
    dest.writeParcelable(this.account, flags);
  }

  protected RoomPlayer(Parcel in) {
    super(in);
    this.avatarUrl = in.readString();
    this.managerNickname = in.readString();
    this.level = in.readString();
    this.countryFlagName = in.readString();
    this.isFriend = in.readByte() != 0;
    this.teamId = in.readLong();
    this.teamName = in.readString();
    // The class loader of Account is passed so the nested Parcelable class can be resolved when
    // the parcel is read.
    this.account = in.readParcelable(Account.class.getClassLoader());
  }

  /**
   * Android looks up this static field by name to recreate instances, so it must stay public,
   * static and named CREATOR.
   */
  public static final Parcelable.Creator<RoomPlayer> CREATOR = new Parcelable
    .Creator<RoomPlayer>() {
    @Override
    public RoomPlayer createFromParcel(Parcel source) {
      return new RoomPlayer(source);
    }

    @Override
    public RoomPlayer[] newArray(int size) {
      return new RoomPlayer[size];
    }
  };
}
