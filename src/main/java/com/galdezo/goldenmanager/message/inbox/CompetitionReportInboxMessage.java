/*
 * Inbox entry reporting the player's final standing in a competition, with an extended view that
 * shows a trophy and leads to the honours screen. The competition type, stage and level from the
 * metadata drive the trophy image and the detail sentence. The title, gradient colour and
 * analytics id depend on the type alone. Parceling adds nothing beyond the parent's format.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.navigation.HonorsNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.Utils;

public class CompetitionReportInboxMessage extends ExtendedInboxMessage {
    public CompetitionReportInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getExtendedImageResId(android.content.Context context) {
        String competitionType = getMetadata().getCompetitionType();
        String stage = getMetadata().getStage();
        String level = getMetadata().getLevel();
        // Trophy lookup is delegated to Utils, with the arguments in the order type, level, stage.
        return Utils.getTrophyByPosition(context, competitionType, level, stage);
    }

    @Override
    public int getExtendedBackgroundResId(Context context) {
        return R.drawable.stadium_night;
    }

    @Override
    public int getExtendedGradientResId() {
        return 0;
    }

    @Override
    public Drawable getExtendedGradientDrawable(Context context) {
        String competitionType = getMetadata().getCompetitionType();
        int backgroundColor = 0;
        // This is the same type-to-colour mapping as the prize message. Unknown types leave the
        // value at 0 and produce no gradient.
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
        return backgroundColor > 0 ?
                GradientUtils.getGradientDrawable(context, backgroundColor, 80, 0, GradientDrawable.Orientation.TOP_BOTTOM) :
                null;
    }

    @Override
    public String getExtendedInfo(android.content.Context context) {
        String level = getMetadata().getLevel();
        // The stage string is mapped to an honour position, and a stage with no matching position
        // gives null.
        CompetitionsHelper.HonourPosition honourPosition = CompetitionsHelper.HonourPosition.getPosition(getMetadata().getStage());
        String info = null;
        // Both a non-empty level and a known position are required, otherwise info stays null.
        // When both are present, the sentence is filled with the division name, the competition
        // name and the position title, in that order.
        if (!TextUtils.isEmpty(level) && honourPosition != null) {
            String divisionName = Utils.getLevelNameByLevel(context, level);
            String competitionName = Utils.getCompetitionStringByName(context, getMetadata().getCompetitionType());
            String positionTxt = context.getString(honourPosition.titleResource);
            info = context.getString(R.string.message_competition_report_info, divisionName, competitionName, positionTxt);
        }
        return info;
    }

    @Override
    public String getExtendedButtonText(Context context) {
        // The button label names the trophy room, consistent with the HonorsNavigation that
        // getNavigation returns.
        return context.getString(R.string.common_trophy_room_section);
    }

    @Override
    public int getImage(android.content.Context context) {
        return R.drawable.inbox_report;
    }

    @Override
    public String getTitle(android.content.Context context) {
        String competitionName = Utils.getCompetitionStringByName(context, getMetadata().getCompetitionType());
        return context.getString(R.string.message_competition_report_title, competitionName);
    }

    @Override
    public String getInfo(android.content.Context context) {
        return context.getString(R.string.message_inbox_league_report_info);
    }

    @Override
    public Navigation getNavigation() {
        return new HonorsNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        String competitionType = getMetadata().getCompetitionType();
        // Types without a case keep this generic id. Unlike the prize message, "friends_league"
        // has no case here, so it reports "competition_report".
        String trackingId = "competition_report";
        switch (competitionType) {
            case "league":
                trackingId = "league_report";
                break;
            case "kerad":
                trackingId = "kerad_report";
                break;
            case "champions":
                trackingId = "champions_report";
                break;
            case "local_cup":
                trackingId = "cup_report";
                break;
            case "challenge":
                trackingId = "challenge_report";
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

    protected CompetitionReportInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * createFromParcel delegates to the protected constructor, which reads only the parent's
     * fields.
     */
    public static final Parcelable.Creator<CompetitionReportInboxMessage> CREATOR = new Parcelable.Creator<CompetitionReportInboxMessage>() {
        @Override
        public CompetitionReportInboxMessage createFromParcel(Parcel source) {
            return new CompetitionReportInboxMessage(source);
        }

        @Override
        public CompetitionReportInboxMessage[] newArray(int size) {
            return new CompetitionReportInboxMessage[size];
        }
    };
}
