/*
 * Models a club award that Gson reads and that components pass around as a Parcelable. Helpers
 * classify the award and turn its place, type and metal into an achievement key. The parcel
 * constructor and writeToParcel share one field order and store each boolean as a single byte.
 * CREATOR hands unmarshalling to AwardCreator.
 */
package com.galdezo.goldenmanager.model.pojos.club;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.AwardPlace;
import unnamed.AwardType;

public class Award implements Parcelable {

	@SerializedName("id")
	private long id = 0;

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
	private long money = 0;

	@SerializedName("award_ingots")
	private long ingots = 0;

	@SerializedName("award_promoted")
	private boolean promoted = false;

	@SerializedName("award_relegated")
	private boolean relegated = false;

	/**
	 * Reads in the same order that writeToParcel writes, and any nonzero byte becomes true.
	 */
	Award(Parcel in) {
		id = in.readLong();
		date = in.readString();
		place = in.readString();
		level = in.readString();
		metal = in.readString();
		type = in.readString();
		money = in.readLong();
		ingots = in.readLong();
		promoted = in.readByte() != 0;
		relegated = in.readByte() != 0;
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(date);
		dest.writeString(place);
		dest.writeString(level);
		dest.writeString(metal);
		dest.writeString(type);
		dest.writeLong(money);
		dest.writeLong(ingots);
		dest.writeByte((byte) (promoted ? 1 : 0));
		dest.writeByte((byte) (relegated ? 1 : 0));
	}

	public static final Parcelable.Creator<Award> CREATOR = new AwardCreator();

	/**
	 * Compares the raw place string rather than the AwardPlace mapping that getAchievementName
	 * uses.
	 */
	public boolean isWinner() {
		return place.equals("1");
	}

	public boolean isLeague() {
		return type.equals(AwardType.LEAGUE.getValue());
	}

	/**
	 * Matches any type that contains the substring tour, without consulting the AwardType enum.
	 */
	public boolean isTour() {
		return type.contains("tour");
	}

	/**
	 * Builds the achievement key for this award, or an empty string when the
	 * place or competition has no achievement.
	 */
	public String getAchievementName() {
		final AwardPlace position = AwardPlace.fromValue(place);
		if (position == null) return "";

		final AwardType awardType = AwardType.fromValue(type);
		// Local cups are detected from the raw type string, and they get no runner-up achievement.
		final boolean isLocal = "local_cup".equals(type);

		// Positions outside the listed cases keep an empty state, so the key becomes achievement_
		// plus type plus metal.
		String state = "";
		switch (position) {
			case WINNER:
				state = "_champion__";
				break;
			case SECOND:
			case FINALIST:
				if (isLocal) {
					return "";
				}
				state = "_runner_up__";
				break;
			case THIRD:
			case SEMI_FINALIST:
				return "";
			default:
				break;
		}

		// This local shadows the field, and suffixes are appended to this.type. A CHAMPIONS_LEAGUE
		// award with raw type t becomes t_league, while GM_CUP replaces the type with gm_cup.
		String type = this.type;
		switch (awardType) {
			case CHAMPIONS_LEAGUE:
			case CHALLENGE_LEAGUE:
				type = this.type + "_league";
				break;
			case GM_CUP:
				type = "gm_cup";
				break;
			case KERAD_TOURNEY:
				type = this.type + "_tourney";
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

		// For example, a GM_CUP winner with metal m yields achievement_gm_cup_champion__m.
		return "achievement_" + type + state + metal;
	}
}
