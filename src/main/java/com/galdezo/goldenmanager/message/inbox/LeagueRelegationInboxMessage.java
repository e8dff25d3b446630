/*
 * Describes the inbox message that tells the team it is being relegated to a lower division. The
 * extended view picks its picture from the metadata level, over the same night-stadium background
 * with no gradient resource. The short info text names the level through Utils. Tapping it leads
 * to the divisions screen. The parcel holds only the base class state.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.DivisionNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.Utils;

/**
 * Informs the Team that it will be relegated to a lower division.
 */
@SuppressWarnings("unused")
public class LeagueRelegationInboxMessage extends ExtendedInboxMessage {

    /**
     * Maps the metadata level code to a relegation drawable. Only the six codes "1B", "1C", "2A",
     * "2B", "2C" and "3A" have a picture; any other code, such as "1A" or "3B", falls through to
     * default and leaves resId at 0. A null level makes the String switch throw
     * NullPointerException, so the level must be set before this is called.
     */
    @Override public int getExtendedImageResId(Context context) {
        int resId = 0;

        switch (getMetadata().getLevel()) {
            case "1B":
                resId = R.drawable.inbox_relegation_1b;
                break;
            case "1C":
                resId = R.drawable.inbox_relegation_1c;
                break;
            case "2A":
                resId = R.drawable.inbox_relegation_2a;
                break;
            case "2B":
                resId = R.drawable.inbox_relegation_2b;
                break;
            case "2C":
                resId = R.drawable.inbox_relegation_2c;
                break;
            case "3A":
                resId = R.drawable.inbox_relegation_3a;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public int getExtendedBackgroundResId(Context context) {
        return R.drawable.stadium_night;
    }

    @Override
    public int getExtendedGradientResId() {
        // 0 means this message supplies no gradient resource.
        return 0;
    }

    @Override
    public String getExtendedInfo(Context context) {
        return context.getString(R.string.message_league_relegation_expanded_message);
    }

    @Override
    public String getExtendedButtonText(Context context) {
        return context.getString(R.string.message_divisions);
    }

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_relegate_division;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.message_league_relegation);
    }

    @Override
    public String getInfo(Context context) {
        // Converts the level code into its display name, which then fills the placeholder in the
        // relegation info string.
        String level = Utils.getLevelNameByLevel(context, getMetadata().getLevel());
        return context.getString(R.string.message_relegation_info, level);
    }

    @Override
    public Navigation getNavigation() {
        // Creates a new navigation object on every call, so callers receive a fresh instance each
        // time.
        return new DivisionNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This fixed key identifies the message in analytics and must stay stable for event
        // reporting.
        return "relegation_division";
    }

    public LeagueRelegationInboxMessage(boolean isRead) {
        super(isRead);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The subclass declares no fields, so it writes only the base state; the Parcel
        // constructor below must read back the same data.
        super.writeToParcel(dest, flags);
    }

    protected LeagueRelegationInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<LeagueRelegationInboxMessage> CREATOR = new Parcelable
            .Creator<LeagueRelegationInboxMessage>() {
        @Override public LeagueRelegationInboxMessage createFromParcel(Parcel source) {
            return new LeagueRelegationInboxMessage(source);
        }

        @Override public LeagueRelegationInboxMessage[] newArray(int size) {
            return new LeagueRelegationInboxMessage[size];
        }
    };
}
