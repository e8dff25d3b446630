/*
 * Inbox entry for a friends league that is ready. The image, title, info text and analytics id are
 * constants, and opening it navigates to the friends league screen. No method reads the metadata.
 * Parceling adds no fields, so its state is only what InboxMessage writes, and CREATOR rebuilds it
 * through the protected Parcel constructor.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

public class FriendsLeagueReadyInboxMessage extends InboxMessage {
    public FriendsLeagueReadyInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_friends_league_ready;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.friends_league_defeat_friends);
    }

    @Override
    public String getInfo(Context context) {
        return context.getString(R.string.friends_league_ready_check_next_match);
    }

    @Override
    public Navigation getNavigation() {
        // Every call creates a new navigation object.
        return new FriendsLeagueNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        return "friends_league_ready";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FriendsLeagueReadyInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FriendsLeagueReadyInboxMessage> CREATOR = new Parcelable.Creator<FriendsLeagueReadyInboxMessage>() {
        @Override
        public FriendsLeagueReadyInboxMessage createFromParcel(Parcel source) {
            return new FriendsLeagueReadyInboxMessage(source);
        }

        @Override
        public FriendsLeagueReadyInboxMessage[] newArray(int size) {
            return new FriendsLeagueReadyInboxMessage[size];
        }
    };
}
