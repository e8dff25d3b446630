/*
 * Builds the emotional screen for a won award, taking the image, texts and rewards from the Award
 * it wraps. The constructor stores the award and then calls the private setEmotionalData. That
 * method disables the flash and sets the image URL. It then sends official-league, friends-league
 * and tour awards to their own handlers; any other award gets an Emotional and a drawable chosen
 * by its competition type. Money and ingots come from the award rather than from the message
 * metadata. The award is parcelled after the superclass fields, and the Parcel constructor reads
 * it back in that same order.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.util.Utils;

public class AwardMessage extends EmotionalMessage {

  /**
   * Source of every award-specific value here; it is assigned only in the two constructors.
   */
  private Award award;

  @Override public String toString() {
    return "AwardMessage(award=" + this.getAward() + ")";
  }

  public Award getAward() {
    return award;
  }

  /**
   * The award must be set before setEmotionalData runs, because that method reads it at once.
   */
  public AwardMessage(Context context, Award award) {
    this.award = award;
    setEmotionalData(context);
  }

  /**
   * Every branch sets a drawable resource as well as the URL, and
   * BaseEmotionalPresenter.showCentralImage prefers a resource id above 0, so the URL is shown
   * only when the drawable lookup gives 0.
   */
  private void setEmotionalData(Context context) {
    String level = award.getLevel();
    disableFlash();
    setCentralImageUrl(award.getImageUrl());
    if (award.isOfficialLeague()) {
      setLeagueEmotionalData(context, level);
    } else if (award.isFriendsLeague()) {
      setFriendsLeagueEmotionalData(context);
    } else if (award.isTour()) {
      setTourEmotionalData(context);
    } else {
      Emotional emotional = null;
      String image = "";
      // Only four competition types are handled below; for any other type, or one that
      // getCompetition cannot match, emotional stays null and image stays empty.
      CompetitionsHelper.Type competitionType =
        CompetitionsHelper.Type.getCompetition(award.getType());
      if (competitionType != null) {
        switch (competitionType) {
          case CHAMPIONS_LEAGUE:
            emotional = Emotional.CHAMPION_WINNER;
            image = Utils.getMetalFromLevel(level);
            break;
          case CHALLENGE_LEAGUE:
            emotional = Emotional.CHALLENGE_WINNER;
            image = Utils.getMetalFromLevel(level);
            break;
          case KERAD_TOURNEY:
            emotional = Emotional.KERAD_WINNER;
            image = Utils.getMetalFromLevel(level);
            break;
          case GM_CUP:
            emotional = Emotional.GMCUP_WINNER;
            // GM cup metal comes in the metal field.
            if (award.getMetal() != null) {
              image = award.getMetal();
            } else {
              // Used when the award carries no explicit metal.
              image = Utils.getMetalFromLevel(level);
            }

            break;
        }
      }
      // This resolves to the inherited two-argument overload, not the private one-argument method
      // above.
      setEmotionalData(context, emotional);
      // The drawable is looked up by a name of the form "<award type>_<metal>".
      setCentralImageResource(
        Utils.getResourceByName(context, "drawable", award.getType() + "_" + image));
    }
  }

  /**
   * Level "1A" selects the golden league variant; any other level, compared with equals, selects
   * the plain one, so level must not be null.
   */
  private void setLeagueEmotionalData(Context context, String level) {
    // The ordinal text is looked up by name, so place 3 reads the string "ordinals.ordinal_3".
    String place = Utils.getStringResourceByName(context, "ordinals.ordinal_" + award.getPlace());
    Emotional emotional;
    if (level.equals("1A")) {
      emotional = Emotional.LEAGUE_WINNER_GOLDEN;
    } else {
      emotional = Emotional.LEAGUE_WINNER;
    }
    setCentralImageResource(
      Utils.getResourceByName(context, "drawable",
        CompetitionsHelper.Type.LEAGUE.getType() + "_" + award.getMetal()));

    // This must run before setMessage, because it sets the unformatted message from the Emotional,
    // which the next line replaces.
    super.setEmotionalData(context, emotional);

    setMessage(context.getString(emotional.message, place));
  }

  private void setFriendsLeagueEmotionalData(Context context) {
    // Same ordinal lookup as in the official league case.
    String place = Utils.getStringResourceByName(context, "ordinals.ordinal_" + award.getPlace());
    Emotional emotional = Emotional.FRIENDS_LEAGUE_WINNER;

    int image = Utils.getResourceByName(context, "drawable",
      CompetitionsHelper.Type.FRIENDS_LEAGUE.getType());
    setCentralImageResource(image);

    // Must run before setMessage, which then overwrites the plain message with one formatted with
    // the place and the competition name.
    super.setEmotionalData(context, emotional);

    setMessage(context.getString(emotional.message, place, award.getCompetitionName()));
  }

  private void setTourEmotionalData(Context context) {
    String type = award.getType();
    // Run first so that the uppercased tour title set below replaces the Emotional's own title.
    super.setEmotionalData(context, Emotional.TOUR_WINNERS);
    String tourName = award.getCompetitionName();
    String titleText = context.getString(R.string.world_tour_completed_generic_text, tourName);
    setTitle(titleText.toUpperCase());
    // The trophy drawable is looked up by the name "trophy_" followed by the award type.
    int image = Utils.getResourceByName(context, "drawable", "trophy_" + type);
    setCentralImageResource(image);
  }

  /**
   * Resolves the award's achievement name through the application context; AwardMessagePresenter
   * unlocks an achievement only when this result is non-empty.
   */
  public String getAchievementNameId() {
    return Utils.getStringResourceByName(BaseApplication.getInstance().getApplicationContext(),
      award.getAchievementName());
  }

  @Override
  public EmotionalPresenter getPresenter(EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
    return new AwardMessagePresenter(this, view, amazonAnalyticsManager);
  }

  /**
   * Overrides the metadata-based value in EmotionalMessage, so the reward shown comes from the
   * award itself.
   */
  @Override public long getIngots() {
    return award.getIngots();
  }

  @Override public long getMoney() {
    return award.getMoney();
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The award is written after all superclass fields, matching the read order in the Parcel
   * constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(this.award, 0);
  }

  /**
   * Reads the superclass fields first, then the award, mirroring writeToParcel.
   */
  protected AwardMessage(Parcel in) {
    super(in);
    this.award = in.readParcelable(Award.class.getClassLoader());
  }

  public static final Parcelable.Creator<AwardMessage> CREATOR = new Parcelable.Creator<AwardMessage>() {
    public AwardMessage createFromParcel(Parcel source) {
      return new AwardMessage(source);
    }

    public AwardMessage[] newArray(int size) {
      return new AwardMessage[size];
    }
  };
}
