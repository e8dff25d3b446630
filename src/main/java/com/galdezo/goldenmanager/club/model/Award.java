/*
 * Holds one club award, filled from JSON through the Gson SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same twelve fields in the same order. Helper methods classify the award by its type string, and
 * getAchievementName builds an achievement name from its place, type and metal through the
 * CompetitionsHelper enums.
 */
package com.galdezo.goldenmanager.club.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Award implements Parcelable {

  /**
   * Fixed set of type strings counted as local by isLocalAward; it is built once in the static
   * block and wrapped as unmodifiable, so adding to it at runtime throws
   * UnsupportedOperationException.
   */
  private static final Set<String> LOCAL_AWARD_TYPES;

  static {
    final Set<String> tours = new HashSet<>();
    tours.add("league");
    tours.add("friends_league");
    tours.add("local_cup");
    tours.add("champions");
    tours.add("challenge");
    tours.add("kerad");
    tours.add("world_cup");
    tours.add("irish_tour");
    tours.add("danish_tour");
    tours.add("colombian_tour");
    tours.add("french_tour");
    tours.add("bronze_transylvania_tour");
    tours.add("silver_transylvania_tour");
    tours.add("gold_transylvania_tour");
    tours.add("euro_2016_tour");
    tours.add("team_foundation");

    LOCAL_AWARD_TYPES = Collections.unmodifiableSet(tours);
  }


  /**
   * Starts as an empty string, so an award made with the no-argument constructor has a non-null id
   * until setId is called.
   */
  @SerializedName("id")
  private String id = "";

  public void setCompetitionName(String competitionName) {
    this.competitionName = competitionName;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIngots(long ingots) {
    this.ingots = ingots;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public void setMetal(String metal) {
    this.metal = metal;
  }

  public void setMoney(long money) {
    this.money = money;
  }

  public void setPlace(String place) {
    this.place = place;
  }

  public void setPromoted(boolean promoted) {
    this.promoted = promoted;
  }

  public void setRelegated(boolean relegated) {
    this.relegated = relegated;
  }

  public void setType(String type) {
    this.type = type;
  }

  @SerializedName("date")
  private String date;
  @SerializedName("place")
  private String place;
  @SerializedName("award_level")
  private String level;
  @SerializedName("award_metal")
  private String metal;

  @SerializedName("award_type")
  private String type;
  @SerializedName("award_money")
  private long money;
  @SerializedName("award_ingots")
  private long ingots = 0;
  @SerializedName("award_promoted")
  private boolean promoted = false;
  @SerializedName("award_relegated")
  private boolean relegated = false;
  @SerializedName("competition_name")
  private String competitionName = "";
  @SerializedName("trophy_img_url")
  private String imageUrl;

  public Award(){}

  /**
   * Reads fields in exactly the order writeToParcel writes them; each boolean comes back from a
   * single byte, and any non-zero byte is true.
   */
  protected Award(Parcel in) {
    id = in.readString();
    date = in.readString();
    place = in.readString();
    level = in.readString();
    metal = in.readString();
    type = in.readString();
    money = in.readLong();
    ingots = in.readLong();
    promoted = in.readByte() != 0;
    relegated = in.readByte() != 0;
    competitionName = in.readString();
    imageUrl = in.readString();
  }

  public static final Creator<Award> CREATOR = new Creator<Award>() {
    @Override
    public Award createFromParcel(Parcel in) {
      return new Award(in);
    }

    @Override
    public Award[] newArray(int size) {
      return new Award[size];
    }
  };

  public String getId() {
    return id;
  }

  public String getDate() {
    return date;
  }

  public String getPlace() {
    return place;
  }

  public String getLevel() {
    return level;
  }

  public String getMetal() {
    return metal;
  }

  public String getType() {
    return type;
  }

  public long getMoney() {
    return money;
  }

  public long getIngots() {
    return ingots;
  }

  public boolean isPromoted() {
    return promoted;
  }

  public boolean isRelegated() {
    return relegated;
  }

  public String getCompetitionName() {
    return competitionName;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public boolean isOfficialLeague() {
    return type.equals(CompetitionsHelper.Type.LEAGUE.getType());
  }

  public boolean isFriendsLeague() {
    return type.equals(CompetitionsHelper.Type.FRIENDS_LEAGUE.getType());
  }

  /**
   * This is a substring test, so any type containing tour anywhere, such as irish_tour or
   * euro_2016_tour, counts.
   */
  public boolean isTour() {
    return type.contains("tour");
  }

  /**
   * Returns achievement_ plus a type part, a position part and the metal, or an empty string when
   * the place or type is unknown or the combination has no achievement. For example, a
   * champions-league winner with type t and metal m gives achievement_t_league_champion__m, and a
   * GM cup winner gives achievement_gm_cup_champion__m.
   */
  public String getAchievementName() {
    CompetitionsHelper.HonourPosition honourPosition = CompetitionsHelper.HonourPosition.getPosition(place);
    if (honourPosition == null) {
      return "";
    }

    CompetitionsHelper.Type competitionType = CompetitionsHelper.Type.getCompetition(type);
    if (competitionType == null) {
      return "";
    }

    // TODO hardcoded check
    boolean isGMCup = "local_cup".equals(competitionType.getType());

    String achievementType = type;
    String achievementPosition = "";
    // Third places and semi-finalists never earn an achievement; positions not listed leave the
    // position part empty.
    switch (honourPosition) {
      case WINNER:
        achievementPosition = "_champion__";
        break;
      case SECOND:
        if (isGMCup) {
          return "";
        }
        achievementPosition = "_runner_up__";
        break;
      case FINALIST:
        if (isGMCup) {
          return "";
        }
        achievementPosition = "_runner_up__";
        break;
      case THIRD:
      case SEMI_FINALIST:
        return "";
    }

    // Competition types not listed, such as a league, keep the raw type string as the type part;
    // every tour listed returns empty.
    switch (competitionType) {
      case CHAMPIONS_LEAGUE:
        achievementType = type + "_league";
        break;
      case CHALLENGE_LEAGUE:
        achievementType = type + "_league";
        break;
      case KERAD_TOURNEY:
        achievementType = type + "_tourney";
        break;
      case GM_CUP:
        achievementType = "gm_cup";
        break;
      case IRISH_TOUR:
      case DANISH_TOUR:
      case COLOMBIAN_TOUR:
      case FRENCH_TOUR:
      case TRANSYLVANIA_BRONZE_TOUR:
      case TRANSYLVANIA_SILVER_TOUR:
      case TRANSYLVANIA_GOLD_TOUR:
      case EURO_2016_TOUR:
        return "";
    }

    return "achievement_" + achievementType + achievementPosition + metal;
  }

  /**
   * Exact, case-sensitive membership in LOCAL_AWARD_TYPES, unlike the substring test in isTour.
   */
  public boolean isLocalAward() {
    return LOCAL_AWARD_TYPES.contains(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * This order defines the parcel layout and must match the Parcel constructor; each boolean is
   * written as one byte, 1 or 0.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(date);
    dest.writeString(place);
    dest.writeString(level);
    dest.writeString(metal);
    dest.writeString(type);
    dest.writeLong(money);
    dest.writeLong(ingots);
    dest.writeByte((byte) (promoted ? 1 : 0));
    dest.writeByte((byte) (relegated ? 1 : 0));
    dest.writeString(competitionName);
    dest.writeString(imageUrl);
  }
}
