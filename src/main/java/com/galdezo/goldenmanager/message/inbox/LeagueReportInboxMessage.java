/*
 * Describes the end-of-season league report message. Its extended view shows a trophy chosen from
 * the metadata level and final place, over a night-stadium background with a league-coloured
 * gradient drawable instead of a gradient resource id. Its detail text combines the ordinal place
 * with the level name. Tapping it leads to the honors screen. The parcel carries only the base
 * class state.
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

public class LeagueReportInboxMessage extends ExtendedInboxMessage {


    @Override
    public int getExtendedImageResId(Context context) {
        // The level and the final place together choose the trophy drawable, so both must be
        // present in the metadata.
        String level = getMetadata().getLevel();
        long position = getMetadata().getPlace();
        return Utils.getLeagueTrophyByPosition(context, level, position);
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
        // Builds the gradient at runtime from the league colour, fading top to bottom. This is why
        // getExtendedGradientResId returns 0.
        return GradientUtils.getGradientDrawable(context, CompetitionsHelper.Type.LEAGUE.getResourceColorPlain(), 80, 0,
                GradientDrawable.Orientation.TOP_BOTTOM);
    }

    @Override
    public String getExtendedInfo(Context context) {
        String level = getMetadata().getLevel();
        long position = getMetadata().getPlace();
        // Both derived strings are computed only when a level exists. An empty or null level skips
        // the lookups and makes the method return null.
        String levelName = TextUtils.isEmpty(level) ? null : Utils.getLevelNameByLevel(context, level);
        String ordinalNumber = TextUtils.isEmpty(level) ? null : Utils.getOrdinalByNumber(context, position);
        // The format arguments go in order ordinal then level name. For example, place 3 at level
        // "2A" passes the ordinal of 3 first and the display name of "2A" second, so the string
        // resource's placeholders must follow that order.
        return TextUtils.isEmpty(level) ?
                null : context.getString(R.string.message_inbox_league_report_detail_info, ordinalNumber, levelName);
    }

    @Override
    public String getExtendedButtonText(Context context) {
        return context.getString(R.string.common_trophy_room_section);
    }

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_report;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.message_inbox_league_report_title);
    }

    @Override
    public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_league_report_info);
    }

    @Override
    public Navigation getNavigation() {
        // Opens the honors screen, matching the trophy-room button text above.
        return new HonorsNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        return "league_report";
    }

    public LeagueReportInboxMessage(boolean isRead) {
        super(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No subclass fields exist, so only the base state is written; this must mirror the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
    }

    protected LeagueReportInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * The framework uses this creator to rebuild the message through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LeagueReportInboxMessage> CREATOR = new Parcelable.Creator<LeagueReportInboxMessage>() {
        @Override
        public LeagueReportInboxMessage createFromParcel(Parcel source) {
            return new LeagueReportInboxMessage(source);
        }

        @Override
        public LeagueReportInboxMessage[] newArray(int size) {
            return new LeagueReportInboxMessage[size];
        }
    };
}
