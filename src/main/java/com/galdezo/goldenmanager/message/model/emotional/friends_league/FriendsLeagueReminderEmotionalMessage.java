/*
 * Models the first friends-league unlock reminder: its constructor loads display data for the
 * FRIENDS_LEAGUE_UNLOCK_REMINDER entry, and getPresenter returns the presenter that sends the user
 * to the friends league. It holds no state beyond EmotionalMessage, so parceling only forwards to
 * the superclass and the CREATOR rebuilds the same subtype.
 */
package com.galdezo.goldenmanager.message.model.emotional.friends_league;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalPresenter;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalView;

public class FriendsLeagueReminderEmotionalMessage extends EmotionalMessage {

    public FriendsLeagueReminderEmotionalMessage(Context context) {
        // Content comes from the Emotional entry via the inherited helper, so changing the texts
        // means changing that entry rather than this class.
        setEmotionalData(context, Emotional.FRIENDS_LEAGUE_UNLOCK_REMINDER);
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
        return new FriendsLeagueUnlockReminderEmotionalPresenter(this, view, amazonAnalyticsManager);
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing nothing beyond the parent keeps this layout in step with the Parcel constructor,
        // which only calls super(in).
        super.writeToParcel(dest, flags);
    }

    protected FriendsLeagueReminderEmotionalMessage(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<FriendsLeagueReminderEmotionalMessage> CREATOR = new Parcelable.Creator<FriendsLeagueReminderEmotionalMessage>() {
        @Override
        public FriendsLeagueReminderEmotionalMessage createFromParcel(Parcel source) {
            return new FriendsLeagueReminderEmotionalMessage(source);
        }

        @Override
        public FriendsLeagueReminderEmotionalMessage[] newArray(int size) {
            return new FriendsLeagueReminderEmotionalMessage[size];
        }
    };

    // endregion
}
