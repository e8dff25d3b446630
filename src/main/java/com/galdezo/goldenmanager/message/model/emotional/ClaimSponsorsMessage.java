/*
 * Emotional message for claiming the sponsors' reward; it reuses the claim reward parcel layout
 * and swaps in its own presenter.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.message.model.Emotional;

/**
 * Claim screen of the sponsors' reward. Its presenter may offer extra ingots for watching a video.
 */
public class ClaimSponsorsMessage extends ClaimRewardMessage implements Parcelable {

    public static final Parcelable.Creator<ClaimSponsorsMessage> CREATOR =
            new Parcelable.Creator<ClaimSponsorsMessage>() {
                public ClaimSponsorsMessage createFromParcel(Parcel source) {
                    return new ClaimSponsorsMessage(source);
                }

                public ClaimSponsorsMessage[] newArray(int size) {
                    return new ClaimSponsorsMessage[size];
                }
            };

    public ClaimSponsorsMessage(Context context) {
        super();
        // Tags the message as CLAIM_SPONSORS_REWARD; setEmotionalData needs a Context for that.
        setEmotionalData(context, Emotional.CLAIM_SPONSORS_REWARD);
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView emotionalView, MobileAnalyticsManager amazonAnalyticsManager) {
        return new ClaimSponsorsEmotionalPresenter(this, emotionalView, amazonAnalyticsManager);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing of its own, so the parcel layout is the parent's. The CREATOR above is
        // what makes unparcelling yield this subclass, and so this presenter.
        super.writeToParcel(dest, flags);
    }

    protected ClaimSponsorsMessage(Parcel in) {
        super(in);
    }
}
