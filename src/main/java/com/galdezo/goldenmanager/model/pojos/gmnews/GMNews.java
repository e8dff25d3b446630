/*
 * Holds everything a news screen shows about one match result and three player auctions, and
 * travels between screens as a Parcelable. Lombok supplies the accessors and the empty
 * constructor, so callers fill fields with setters. As a PriorityMessage it has a fixed priority,
 * orders against other messages by that priority, and show opens the news activity with this
 * object.
 */
package com.galdezo.goldenmanager.model.pojos.gmnews;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.message.model.emotional.PresentableScreenPriority;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor
public class GMNews implements Parcelable, PriorityMessage {

  /**
   * Match summary section: display texts plus Android drawable resource ids for the score and
   * competition backgrounds.
   */
  private Match match;
  private CompetitionsHelper.Type competitionType;
  private String dateText;
  private String headerIcon;
  private String headerText;
  private String homeTeamName;
  private String awayTeamName;
  private String score;
  private int scoreBgDrawableId;
  private int scoreLytBgDrawableId;
  private int emotionalBgResultDrawableId;
  private int competitionBgDrawableId;
  private String matchDayText;

  private String newsTitleText;

  /**
   * Market section: a header and three auction bundles.
   */
  private String marketHeaderIcon;
  private String marketHeaderText;
  private AuctionBundle goldenPlayerBundle;
  private AuctionBundle silverPlayerBundle;
  private AuctionBundle bronzePlayerBundle;

  @Override public int describeContents() { return 0; }

  /**
   * The write order here must match the read order in the Parcel constructor exactly, so adding a
   * field means adding it at the same position in both.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.match, 0);
    // The enum is stored as its ordinal, with -1 standing for null; for example, the second
    // constant is written as 1.
    dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
    dest.writeString(this.dateText);
    dest.writeString(this.headerIcon);
    dest.writeString(this.headerText);
    dest.writeString(this.homeTeamName);
    dest.writeString(this.awayTeamName);
    dest.writeString(this.score);
    dest.writeInt(this.scoreBgDrawableId);
    dest.writeInt(this.scoreLytBgDrawableId);
    dest.writeInt(this.emotionalBgResultDrawableId);
    dest.writeInt(this.competitionBgDrawableId);
    dest.writeString(this.matchDayText);
    dest.writeString(this.newsTitleText);
    dest.writeString(this.marketHeaderIcon);
    dest.writeString(this.marketHeaderText);
    dest.writeParcelable(this.goldenPlayerBundle, 0);
    dest.writeParcelable(this.silverPlayerBundle, 0);
    dest.writeParcelable(this.bronzePlayerBundle, 0);
  }

  /**
   * Used only by CREATOR; it reads the fields back in the same sequence writeToParcel wrote them.
   */
  private GMNews(Parcel in) {
    this.match = in.readParcelable(Match.class.getClassLoader());
    int tmpCompetitionType = in.readInt();
    // -1 restores null; any other value indexes values(), so it depends on the enum keeping the
    // same constant order.
    this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
    this.dateText = in.readString();
    this.headerIcon = in.readString();
    this.headerText = in.readString();
    this.homeTeamName = in.readString();
    this.awayTeamName = in.readString();
    this.score = in.readString();
    this.scoreBgDrawableId = in.readInt();
    this.scoreLytBgDrawableId = in.readInt();
    this.emotionalBgResultDrawableId = in.readInt();
    this.competitionBgDrawableId = in.readInt();
    this.matchDayText = in.readString();
    this.newsTitleText = in.readString();
    this.marketHeaderIcon = in.readString();
    this.marketHeaderText = in.readString();
    this.goldenPlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
    this.silverPlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
    this.bronzePlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
  }

  @Override public int getPriority() { return PresentableScreenPriority.GM_NEWS; }

  @Override public void show(Activity activity) {
    // Sets the activity's static flag before navigating, then passes this object to the navigator.
    GMNewsActivity.PRESENTING_GMNEWS = true;
    Navigator.navigateToGMNews(activity, this);
  }

  /**
   * Returns null because this message has no stored id to mark as read.
   */
  @Override public String getMessageIdToMarkAsRead() { return null; }

  /**
   * Sorts by ascending priority: priorities 3 and 5 give -2, so the first message orders before
   * the second.
   */
  @Override public int compareTo(PriorityMessage another) {
    return getPriority() - another.getPriority();
  }

  /**
   * Android rebuilds instances through this field, which calls the private Parcel constructor.
   */
  public static final Parcelable.Creator<GMNews> CREATOR = new Parcelable.Creator<GMNews>() {
    @Override public GMNews createFromParcel(Parcel source) {return new GMNews(source);}

    @Override public GMNews[] newArray(int size) {return new GMNews[size];}
  };
}
