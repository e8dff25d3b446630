/*
 * Models the second friends-league unlock reminder. The constructor fills its display data from
 * the FRIENDS_LEAGUE_UNLOCK_REMINDER_2nd entry through the inherited setEmotionalData.
 * getPresenter returns the same presenter class the first reminder uses. The class adds no fields,
 * so its parcel layout is exactly the superclass's.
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

public class FriendsLeagueReminder2ndEmotionalMessage extends EmotionalMessage {

    public FriendsLeagueReminder2ndEmotionalMessage(Context context) {
        setEmotionalData(context, Emotional.FRIENDS_LEAGUE_UNLOCK_REMINDER_2nd);
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
        // The first reminder returns this presenter class too, so the two reminder types differ
        // only in the Emotional entry passed at construction.
        return new FriendsLeagueUnlockReminderEmotionalPresenter(this, view, amazonAnalyticsManager);
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With no extra fields, the parent's write is the whole layout, and the Parcel constructor
        // below reads it back through super(in).
        super.writeToParcel(dest, flags);
    }

    protected FriendsLeagueReminder2ndEmotionalMessage(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this exact subtype from a parcel, so the second reminder keeps its own class across
     * a parcel round trip.
     */
    public static final Parcelable.Creator<FriendsLeagueReminder2ndEmotionalMessage> CREATOR = new Parcelable.Creator<FriendsLeagueReminder2ndEmotionalMessage>() {
        @Override
        public FriendsLeagueReminder2ndEmotionalMessage createFromParcel(Parcel source) {
            return new FriendsLeagueReminder2ndEmotionalMessage(source);
        }

        @Override
        public FriendsLeagueReminder2ndEmotionalMessage[] newArray(int size) {
            return new FriendsLeagueReminder2ndEmotionalMessage[size];
        }
    };

    // endregion
}
