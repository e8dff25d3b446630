/*
 * Inbox entry announcing the friends league as a new feature. All content is constant, no metadata
 * is read, and opening it goes to the friends league screen. It shares that navigation with
 * FriendsLeagueReadyInboxMessage but differs in image, texts and analytics id.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

public class FriendsLeagueUnlockedInboxMessage extends InboxMessage {
    public FriendsLeagueUnlockedInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_friends_league_unlocked;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.common_new_feature);
    }

    @Override
    public String getInfo(Context context) {
        return context.getString(R.string.friends_league_feature_available);
    }

    @Override
    public Navigation getNavigation() {
        // Every call returns a new FriendsLeagueNavigation.
        return new FriendsLeagueNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This id differs from the ready message's "friends_league_ready", so analytics can tell
        // the two entries apart.
        return "friends_league_unlocked";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FriendsLeagueUnlockedInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Android needs this public static CREATOR field to unparcel the class. The protected
     * constructor reads only the parent's fields.
     */
    public static final Parcelable.Creator<FriendsLeagueUnlockedInboxMessage> CREATOR = new Parcelable.Creator<FriendsLeagueUnlockedInboxMessage>() {
        @Override
        public FriendsLeagueUnlockedInboxMessage createFromParcel(Parcel source) {
            return new FriendsLeagueUnlockedInboxMessage(source);
        }

        @Override
        public FriendsLeagueUnlockedInboxMessage[] newArray(int size) {
            return new FriendsLeagueUnlockedInboxMessage[size];
        }
    };
}
