/*
 * Inbox entry for a competition group-stage result. Its info text and analytics id are picked from
 * the competition type string in the message metadata, while the image, title and navigation never
 * change. Parceling adds no fields of its own, so all state travels through the InboxMessage
 * parent's parcel format, and CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.GenericChampionsShipNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

public class CompetitionGroupStageInboxMessage extends InboxMessage {

    public CompetitionGroupStageInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_group_stage;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.message_inbox_classified_title);
    }

    @Override
    public String getInfo(Context context) {
        // The competition type must not be null here, because a switch on a null String throws
        // NullPointerException.
        String competitionType = getMetadata().getCompetitionType();
        // Zero marks "no match". Any type other than the three listed, for example "league",
        // leaves it at 0, and the method then returns null, so callers must handle a missing info
        // line.
        int resourceId = 0;

        switch (competitionType) {
            case "kerad":
                resourceId = R.string.message_inbox_classified_kerad_info;
                break;
            case "champions":
                resourceId = R.string.message_inbox_classified_champions_info;
                break;
            case "challenge":
                resourceId = R.string.message_inbox_classified_challenge_info;
                break;
        }

        if(resourceId == 0) {
            return null;
        }
        return context.getString(resourceId);
    }

    @Override
    public Navigation getNavigation() {
        return new GenericChampionsShipNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        String competitionType = getMetadata().getCompetitionType();
        // This is the fallback id for any type not matched below. For example, "local_cup" yields
        // "competition_classified".
        String trackingId = "competition_classified";
        switch (competitionType) {
            case "kerad":
                trackingId = "kerad_classified";
                break;
            case "champions":
                trackingId = "champions_classified";
                break;
            case "challenge":
                trackingId = "challenge_classified";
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

    protected CompetitionGroupStageInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Android unparcels this class only through a public static field named CREATOR.
     * createFromParcel delegates to the protected constructor, which reads exactly what the parent
     * wrote.
     */
    public static final Parcelable.Creator<CompetitionGroupStageInboxMessage> CREATOR = new Parcelable.Creator<CompetitionGroupStageInboxMessage>() {
        @Override
        public CompetitionGroupStageInboxMessage createFromParcel(Parcel source) {
            return new CompetitionGroupStageInboxMessage(source);
        }

        @Override
        public CompetitionGroupStageInboxMessage[] newArray(int size) {
            return new CompetitionGroupStageInboxMessage[size];
        }
    };
}
