/*
 * Inbox report of the player's final place in a friends league, with an extended view built from
 * the place number and competition name in the metadata. It has no trophy image and no gradient,
 * uses its own background, and has no navigation target. Its analytics id is a constant.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.Utils;

public class FriendsLeagueReportInboxMessage extends ExtendedInboxMessage {
    public FriendsLeagueReportInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getExtendedImageResId(android.content.Context context) {
        // Returns 0 for "no image", the same sentinel the gradient resource uses for none.
        return 0;
    }

    @Override
    public int getExtendedBackgroundResId(Context context) {
        return R.drawable.inbox_extended_friendsleague_report_background;
    }

    @Override
    public int getExtendedGradientResId() {
        // Zero makes the inherited getExtendedGradientDrawable return null.
        return 0;
    }

    @Override
    public String getExtendedInfo(android.content.Context context) {
        // Metadata is read directly here, so it must not be null. The place number is turned into
        // localized ordinal text, for example 3 becomes the ordinal string for 3, and this is then
        // combined with the league's stored name.
        long place = getMetadata().getPlace();
        String competitionName = getMetadata().getCompetitionName();
        String positionName = Utils.getOrdinalByNumber(context, place);
        return context.getString(R.string.message_inbox_competition_detail_info, positionName, competitionName);
    }

    @Override
    public String getExtendedButtonText(Context context) {
        return context.getString(R.string.buttons_ok);
    }

    @Override
    public int getImage(android.content.Context context) {
        return R.drawable.inbox_report;
    }

    @Override
    public String getTitle(android.content.Context context) {
        // The title uses the name stored in the metadata, not a localized name derived from the
        // type.
        String competitionName = getMetadata().getCompetitionName();
        return context.getString(R.string.message_competition_report_title, competitionName);
    }

    @Override
    public String getInfo(android.content.Context context) {
        return context.getString(R.string.message_inbox_league_report_info);
    }

    @Override
    public Navigation getNavigation() {
        // There is no navigation target, so callers must accept null.
        return null;
    }

    @Override
    public String getAnalyticsEventId() {
        return "friends_league_report";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FriendsLeagueReportInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * createFromParcel delegates to the protected constructor, which reads only the parent's
     * fields.
     */
    public static final Parcelable.Creator<FriendsLeagueReportInboxMessage> CREATOR = new Parcelable.Creator<FriendsLeagueReportInboxMessage>() {
        @Override
        public FriendsLeagueReportInboxMessage createFromParcel(Parcel source) {
            return new FriendsLeagueReportInboxMessage(source);
        }

        @Override
        public FriendsLeagueReportInboxMessage[] newArray(int size) {
            return new FriendsLeagueReportInboxMessage[size];
        }
    };
}
