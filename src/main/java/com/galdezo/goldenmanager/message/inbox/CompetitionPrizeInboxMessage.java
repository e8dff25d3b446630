/*
 * Inbox entry for a competition prize of money, ingots or both, with an extended detail view. The
 * list icon and the briefcase image are chosen from the money and ingot amounts. The gradient
 * colour, title, detail text and analytics id are chosen from the competition type string:
 * "league" and "friends_league" get their own wording, and other types are named through
 * Utils.getCompetitionStringByName. There is no navigation target, and parceling relies entirely
 * on the parent.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.Utils;

public class CompetitionPrizeInboxMessage extends ExtendedInboxMessage {
    public CompetitionPrizeInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getExtendedImageResId(Context context) {
        // These checks use the parent's null-safe getters, so a message without metadata counts
        // both amounts as 0 and shows the money briefcase. Ingots 0 and money 500 gives the money
        // briefcase, ingots 10 and money 0 gives the ingots briefcase, and both positive gives the
        // opened one.
        if (getIngots() == 0) {
            return R.drawable.claim_briefcase_money;
        } else if (getMoney() == 0) {
            return R.drawable.claim_briefcase_ingots;
        } else {
            return R.drawable.claim_briefcase_opened;
        }
    }

    @Override
    public int getExtendedBackgroundResId(Context context) {
        return R.drawable.stadium_zoomed_sunny_bg;
    }

    @Override
    public int getExtendedGradientResId() {
        // Returning 0 makes the inherited gradient lookup load nothing. This class overrides
        // getExtendedGradientDrawable instead and builds the gradient from a colour.
        return 0;
    }

    @Override
    public Drawable getExtendedGradientDrawable(Context context) {
        String competitionType = getMetadata().getCompetitionType();
        // Zero means no colour. Types without a case fall to the default branch, and the method
        // then returns null instead of a gradient.
        int backgroundColor = 0;
        switch (competitionType) {
            default:
                break;
            case "league":
                backgroundColor = CompetitionsHelper.Type.LEAGUE.getResourceColorPlain();
                break;
            case "friends_league":
                backgroundColor = CompetitionsHelper.Type.FRIENDS_LEAGUE.getResourceColorPlain();
                break;
            case "kerad":
                backgroundColor = CompetitionsHelper.Type.KERAD_TOURNEY.getResourceColorPlain();
                break;
            case "champions":
                backgroundColor = CompetitionsHelper.Type.CHAMPIONS_LEAGUE.getResourceColorPlain();
                break;
            case "local_cup":
                backgroundColor = CompetitionsHelper.Type.GM_CUP.getResourceColorPlain();
                break;
            case "challenge":
                backgroundColor = CompetitionsHelper.Type.CHALLENGE_LEAGUE.getResourceColorPlain();
                break;
        }
        // Only a positive colour value builds a top-to-bottom gradient. Any other value yields
        // null.
        return backgroundColor > 0 ?
                GradientUtils.getGradientDrawable(context, backgroundColor, 80, 0, GradientDrawable.Orientation.TOP_BOTTOM) :
                null;
    }

    @Override
    public String getExtendedInfo(Context context) {
        String competitionType = getMetadata().getCompetitionType();
        String info;
        // equals is called on the type, so a null competition type throws NullPointerException
        // here. A friends league is described by the competition name stored in the metadata,
        // while other non-league types use the localized name derived from the type string.
        if (competitionType.equals("league")) {
            info = context.getString(R.string.message_league_prize_detail_info);
        } else if (competitionType.equals("friends_league")) {
            String competition = getMetadata().getCompetitionName();
            info = context.getString(R.string.message_competition_detail_info, competition);
        } else {
            String competition = Utils.getCompetitionStringByName(context, competitionType);
            info = context.getString(R.string.message_competition_detail_info, competition);
        }
        return info;
    }

    @Override
    public String getExtendedButtonText(Context context) {
        return context.getString(R.string.buttons_ok);
    }

    @Override
    public int getImage(Context context) {
        // This reads the metadata directly, unlike getExtendedImageResId, so null metadata throws
        // here. When neither amount is positive the ingots icon is the fallback: money 0 and
        // ingots 0 gives the ingots icon.
        if (getMetadata().getIngots() > 0 && getMetadata().getMoney() > 0) {
            return R.drawable.inbox_competition_prize_money_ingots;
        } else if (getMetadata().getMoney() > 0) {
            return R.drawable.inbox_competition_prize_money;
        } else {
            return R.drawable.inbox_competition_prize_ingots;
        }
    }

    @Override
    public String getTitle(Context context) {
        String competitionType = getMetadata().getCompetitionType();
        String title;

        // This uses the same three-way split as getExtendedInfo: a fixed league title, the
        // friends-league name from the metadata, or the localized competition name derived from
        // the type.
        if (competitionType.equals("league")) {
            title = context.getString(R.string.message_league_prize_title);
        } else if (competitionType.equals("friends_league")) {
            title = context.getString(R.string.message_competition_prize_title, getMetadata().getCompetitionName());
        } else {
            title = context.getString(R.string.message_competition_prize_title, Utils.getCompetitionStringByName(context, competitionType));
        }
        return title;
    }

    @Override
    public String getInfo(Context context) {
        String competitionType = getMetadata().getCompetitionType();
        String info;
        // There are only two info strings, one for league prizes and one shared by every other
        // competition type.
        if (competitionType.equals("league")) {
            info = context.getString(R.string.message_league_prize_info);
        } else {
            info = context.getString(R.string.message_competition_prize_info);
        }
        return info;
    }

    @Override
    public Navigation getNavigation() {
        // There is no navigation target, so callers must accept null.
        return null;
    }

    @Override
    public String getAnalyticsEventId() {
        String competitionType = getMetadata().getCompetitionType();
        // Types without a case keep this generic id. Note that "local_cup" maps to "cup_prize",
        // not "local_cup_prize".
        String trackingId = "competition_prize";
        switch (competitionType) {
            case "league":
                trackingId = "league_prize";
                break;
            case "friends_league":
                trackingId = "friends_league_prize";
                break;
            case "kerad":
                trackingId = "kerad_prize";
                break;
            case "champions":
                trackingId = "champions_prize";
                break;
            case "local_cup":
                trackingId = "cup_prize";
                break;
            case "challenge":
                trackingId = "challenge_prize";
                break;
        }

        return trackingId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CompetitionPrizeInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * createFromParcel delegates to the protected constructor, which reads only the parent's
     * fields.
     */
    public static final Parcelable.Creator<CompetitionPrizeInboxMessage> CREATOR = new Parcelable.Creator<CompetitionPrizeInboxMessage>() {
        @Override
        public CompetitionPrizeInboxMessage createFromParcel(Parcel source) {
            return new CompetitionPrizeInboxMessage(source);
        }

        @Override
        public CompetitionPrizeInboxMessage[] newArray(int size) {
            return new CompetitionPrizeInboxMessage[size];
        }
    };
}
