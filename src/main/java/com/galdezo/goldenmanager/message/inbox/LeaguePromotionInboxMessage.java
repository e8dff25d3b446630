/*
 * An inbox message for a league promotion. It supplies its list image, title, info text and
 * detail-screen content, all chosen from the promoted level in its metadata. In InboxPresenter it
 * opens the detail screen because it extends ExtendedInboxMessage, and getNavigation points to the
 * divisions screen. Parceling adds no fields of its own and relies fully on the superclass.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.DivisionNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.Utils;

public class LeaguePromotionInboxMessage extends ExtendedInboxMessage {

  public LeaguePromotionInboxMessage(boolean read) {
    super(read);
  }

  /**
   * Maps the metadata level to a promotion drawable. For example, "2B" gives inbox_promotion_2b,
   * while an unlisted level such as "3C" falls through and returns 0. A null level throws
   * NullPointerException from the string switch.
   */
  @Override public int getExtendedImageResId(Context context) {
    int drawableRes = 0;
    switch (getMetadata().getLevel()) {
      case "1A":
        drawableRes = R.drawable.inbox_promotion_1a;
        break;
      case "1B":
        drawableRes = R.drawable.inbox_promotion_1b;
        break;
      case "1C":
        drawableRes = R.drawable.inbox_promotion_1c;
        break;
      case "2A":
        drawableRes = R.drawable.inbox_promotion_2a;
        break;
      case "2B":
        drawableRes = R.drawable.inbox_promotion_2b;
        break;
      case "2C":
        drawableRes = R.drawable.inbox_promotion_2c;
        break;
      case "3A":
        drawableRes = R.drawable.inbox_promotion_3a;
        break;
      case "3B":
        drawableRes = R.drawable.inbox_promotion_3b;
        break;

    }
    return drawableRes;
  }

  @Override public int getExtendedBackgroundResId(Context context) {
    return R.drawable.stadium_night;
  }

  /**
   * This type always returns 0 here.
   */
  @Override public int getExtendedGradientResId() {
    return 0;
  }

  @Override public String getExtendedInfo(Context context) {
    return context.getString(R.string.message_league_promotion_expanded_message);
  }

  @Override public String getExtendedButtonText(Context context) {
    return context.getString(R.string.message_divisions);
  }

  /**
   * Returns a fixed drawable, which is a resource id and not negative, so InboxRenderer shows it
   * directly and never calls loadImage for this type.
   */
  @Override public int getImage(Context context) {
    return R.drawable.inbox_promote_division;
  }

  @Override public String getTitle(Context context) {
    return context.getString(R.string.message_league_promotion);
  }

  /**
   * The level is turned into a display name by Utils.getLevelNameByLevel, and that name is
   * inserted into the promotion info string.
   */
  @Override public String getInfo(Context context) {
    final String divisionNameByLevel = Utils.getLevelNameByLevel(context, getMetadata().getLevel());
    return context.getString(R.string.message_promotion_info, divisionNameByLevel);
  }

  /**
   * A new DivisionNavigation is created on every call.
   */
  @Override public Navigation getNavigation() {
    return new DivisionNavigation();
  }

  @Override public String getAnalyticsEventId() {
    return "promote_division";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Nothing is written beyond the superclass, which keeps this in step with the Parcel constructor
   * that only calls super(in).
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * Android needs this public static CREATOR to rebuild the object from a Parcel, and it must
   * return this exact type.
   */
  public static final Parcelable.Creator<LeaguePromotionInboxMessage> CREATOR =
      new Parcelable.Creator<LeaguePromotionInboxMessage>() {
        @Override public LeaguePromotionInboxMessage createFromParcel(Parcel source) {
          return new LeaguePromotionInboxMessage(source);
        }

        @Override public LeaguePromotionInboxMessage[] newArray(int size) {
          return new LeaguePromotionInboxMessage[size];
        }
      };

  protected LeaguePromotionInboxMessage(Parcel in) {
    super(in);
  }
}
