/*
 * Models a user's team as parsed by Gson and passed between Android components as a Parcelable.
 * Besides names, level and flags, it holds ids linking the team to its user, leagues, cup,
 * championship, squad, training plan, wallet, report and kits. The parcel layout starts with the
 * superclass data and then the fields in a fixed order that the Parcel constructor mirrors.
 * Equality and hashing add the id to the superclass checks.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;
import java.util.List;

public class Team extends IdentifiedObject implements Parcelable {

  /**
   * Numeric fields default to 0, and localCupId and championshipId to -1, when the JSON omits
   * them, because Gson runs the no-argument constructor and so keeps these initializers.
   */
  @SerializedName("user_id") private long userId = 0;
  /**
   * Starts as an empty list so getLeagueIds does not return null for a new object; the setter can
   * replace it with any list.
   */
  @SerializedName("league_ids") private List<Long> leagueIds = new ArrayList<>();
  @SerializedName("local_cup_id") private long localCupId = -1;
  @SerializedName("championship_id") private long championshipId = -1;
  @SerializedName("squad_id") private long squadId = 0;
  @SerializedName("training_plan_id") private long trainingPlanId = 0;
  @SerializedName("wallet_id") private long walletId = 0;
  @SerializedName("team_report_id") private long teamReportId = 0;
  @SerializedName("created_at") private long createdAt = 0;
  @SerializedName("agree_conditions_and_privacy") private boolean agreeConditionsAndPrivacy = false;
  @SerializedName("register_completed") private boolean registerCompleted = false;
  @SerializedName("update_name_ingots_price") private long updateNameIngotsPrice = 0;
  @SerializedName("update_stadium_name_ingots_price") private long updateStadiumNameIngotsPrice = 0;
  @SerializedName("overall") private int overall = 0;
  @SerializedName("team_kit_ids") private ArrayList<Long> teamKitIds = new ArrayList<>();
  /**
   * Unlike the fields above, these have no initializer, so they stay 0 or null when the JSON omits
   * them.
   */
  @SerializedName("season_id") private int seasonId;
  @SerializedName("global_account_id") private String globalAccountId;
  @SerializedName("name") private String name;
  @SerializedName("manager_nickname") private String managerNickname;
  @SerializedName("stadium_name") private String stadiumName;
  @SerializedName("qualified_for_playing") private String qualifiedForPlaying;
  @SerializedName("level") private String level;
  @SerializedName("world_tour_team_id") private int worldTourTeamId;

  public void setAgreeConditionsAndPrivacy(boolean agreeConditionsAndPrivacy) {
    this.agreeConditionsAndPrivacy = agreeConditionsAndPrivacy;
  }

  public void setChampionshipId(long championshipId) {
    this.championshipId = championshipId;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setGlobalAccountId(String globalAccountId) {
    this.globalAccountId = globalAccountId;
  }

  public void setLeagueIds(List<Long> leagueIds) {
    this.leagueIds = leagueIds;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setLocalCupId(long localCupId) {
    this.localCupId = localCupId;
  }

  public void setManagerNickname(String managerNickname) {
    this.managerNickname = managerNickname;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setQualifiedForPlaying(String qualifiedForPlaying) {
    this.qualifiedForPlaying = qualifiedForPlaying;
  }

  public void setRegisterCompleted(boolean registerCompleted) {
    this.registerCompleted = registerCompleted;
  }

  public void setSeasonId(int seasonId) {
    this.seasonId = seasonId;
  }

  public void setSquadId(long squadId) {
    this.squadId = squadId;
  }

  public void setStadiumName(String stadiumName) {
    this.stadiumName = stadiumName;
  }

  public void setTeamKitIds(ArrayList<Long> teamKitIds) {
    this.teamKitIds = teamKitIds;
  }

  public void setTeamReportId(long teamReportId) {
    this.teamReportId = teamReportId;
  }

  public void setTrainingPlanId(long trainingPlanId) {
    this.trainingPlanId = trainingPlanId;
  }

  public void setUpdateNameIngotsPrice(long updateNameIngotsPrice) {
    this.updateNameIngotsPrice = updateNameIngotsPrice;
  }

  public void setUpdateStadiumNameIngotsPrice(long updateStadiumNameIngotsPrice) {
    this.updateStadiumNameIngotsPrice = updateStadiumNameIngotsPrice;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setWalletId(long walletId) {
    this.walletId = walletId;
  }

  public void setWorldTourTeamId(int worldTourTeamId) {
    this.worldTourTeamId = worldTourTeamId;
  }

  public int getSeasonId() {
    return seasonId;
  }

  public String getGlobalAccountId() {
    return globalAccountId;
  }

  public String getName() {
    return name;
  }

  public String getManagerNickname() {
    return managerNickname;
  }

  public String getStadiumName() {
    return stadiumName;
  }

  public Team() {
  }

  /**
   * Reads the superclass part first, then each field in the order writeToParcel writes it; an
   * added field must sit at the same position on both sides or every later value shifts.
   */
  protected Team(Parcel in) {
    super(in);
    this.seasonId = in.readInt();
    this.globalAccountId = in.readString();
    this.name = in.readString();
    this.managerNickname = in.readString();
    this.stadiumName = in.readString();
    this.userId = in.readLong();
    // Both lists are read into new ArrayLists, so the list getters return non-null lists after
    // unparcelling; elements are resolved with the Long class loader.
    this.leagueIds = new ArrayList<>();
    in.readList(this.leagueIds, Long.class.getClassLoader());
    this.localCupId = in.readLong();
    this.championshipId = in.readLong();
    this.squadId = in.readLong();
    this.trainingPlanId = in.readLong();
    this.walletId = in.readLong();
    this.teamReportId = in.readLong();
    this.qualifiedForPlaying = in.readString();
    this.createdAt = in.readLong();
    // Booleans travel as one byte, written as 1 or 0, and any non-zero byte reads as true.
    this.agreeConditionsAndPrivacy = in.readByte() != 0;
    this.registerCompleted = in.readByte() != 0;
    this.updateNameIngotsPrice = in.readLong();
    this.updateStadiumNameIngotsPrice = in.readLong();
    this.level = in.readString();
    this.overall = in.readInt();
    this.worldTourTeamId = in.readInt();
    this.teamKitIds = new ArrayList<>();
    in.readList(this.teamKitIds, Long.class.getClassLoader());
  }

  public long getUserId() {
    return userId;
  }

  /**
   * Returns the list itself rather than a copy, so callers that change it change this team.
   */
  public List<Long> getLeagueIds() {
    return leagueIds;
  }

  public long getLocalCupId() {
    return localCupId;
  }

  public long getChampionshipId() {
    return championshipId;
  }

  public long getSquadId() {
    return squadId;
  }

  public long getTrainingPlanId() {
    return trainingPlanId;
  }

  public long getWalletId() {
    return walletId;
  }

  public long getTeamReportId() {
    return teamReportId;
  }

  public String getQualifiedForPlaying() {
    return qualifiedForPlaying;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public boolean isAgreeConditionsAndPrivacy() {
    return agreeConditionsAndPrivacy;
  }

  public boolean isRegisterCompleted() {
    return registerCompleted;
  }

  public long getUpdateNameIngotsPrice() {
    return updateNameIngotsPrice;
  }

  public long getUpdateStadiumNameIngotsPrice() {
    return updateStadiumNameIngotsPrice;
  }

  public String getLevel() {
    return level;
  }

  public int getOverall() {
    return overall;
  }

  public int getWorldTourTeamId() {
    return worldTourTeamId;
  }

  public ArrayList<Long> getTeamKitIds() {
    return teamKitIds;
  }

  /**
   * Two teams are equal only when they have the same class, the superclass equals agrees, and
   * their id values match; id is not declared here and comes from IdentifiedObject.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    Team team = (Team) o;

    return id == team.id;
  }

  @Override public int hashCode() {
    int result = super.hashCode();
    // Folds the 64-bit id into an int by XORing its high and low halves, the same id that equals
    // compares, so equal teams hash alike; for id 5 this adds 5 to 31 times the superclass hash.
    result = 31 * result + (int) (id ^ (id >>> 32));
    return result;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes superclass data first because the Parcel constructor begins with super(in); every later
   * write must keep the same order as the reads.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.seasonId);
    dest.writeString(this.globalAccountId);
    dest.writeString(this.name);
    dest.writeString(this.managerNickname);
    dest.writeString(this.stadiumName);
    dest.writeLong(this.userId);
    dest.writeList(this.leagueIds);
    dest.writeLong(this.localCupId);
    dest.writeLong(this.championshipId);
    dest.writeLong(this.squadId);
    dest.writeLong(this.trainingPlanId);
    dest.writeLong(this.walletId);
    dest.writeLong(this.teamReportId);
    dest.writeString(this.qualifiedForPlaying);
    dest.writeLong(this.createdAt);
    dest.writeByte(agreeConditionsAndPrivacy ? (byte) 1 : (byte) 0);
    dest.writeByte(registerCompleted ? (byte) 1 : (byte) 0);
    dest.writeLong(this.updateNameIngotsPrice);
    dest.writeLong(this.updateStadiumNameIngotsPrice);
    dest.writeString(this.level);
    dest.writeInt(this.overall);
    dest.writeInt(this.worldTourTeamId);
    dest.writeList(this.teamKitIds);
  }

  /**
   * Rebuilds teams from a parcel through the protected constructor and creates typed arrays on
   * request.
   */
  public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
    @Override public Team createFromParcel(Parcel source) {
      return new Team(source);
    }

    @Override public Team[] newArray(int size) {
      return new Team[size];
    }
  };
}
