/*
 * Holds the content of a promotional message: a tracking id, a background image url or colour,
 * three possible action targets (in-app navigation, web view url, external url), two sound strings
 * and an optional flash colour. PromotionalEmotionalPresenter reads these fields to pick the
 * background, react to the action button and name analytics events. Fields are filled through the
 * no-argument constructor and the setters, or restored from a parcel. Parceling writes the
 * superclass state first and then the eight fields in a fixed order, which the Parcel constructor
 * reads back in the same order.
 */
package com.galdezo.goldenmanager.message.model.emotional.promotional;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalPresenter;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalView;
import com.galdezo.goldenmanager.message.model.emotional.PresentableScreenPriority;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.util.Logger;

public class PromotionalEmotionalMessage extends EmotionalMessage {

    /**
     * The presenter returns this as its event name, so it labels both the display and the go
     * analytics events.
     */
    private String trackingId;
    /**
     * In the presenter a non-empty url wins over backgroundColor, which is used only when the url
     * is null or empty.
     */
    private String backgroundUrl;
    private String backgroundColor;
    /**
     * When non-null, the presenter opens this navigation and does not look at either url field.
     */
    private Navigation actionNavigation;
    private String actionWebViewUrl;
    private String actionExternalUrl;
    private String soundInput;
    private String soundOutput;

    @Override
    public String toString() {
        return "PromotionalEmotionalMessage(" +
                "trackingId=" + getTrackingId() +
                ", backgroundUrl=" + getBackgroundUrl() +
                ", backgroundColor=" + getBackgroundColor() +
                ", actionNavigation=" + getActionNavigation() +
                ", actionWebViewUrl=" + getActionWebViewUrl() +
                ", actionExternalUrl=" + getActionExternalUrl() +
                ", soundInput=" + getSoundInput() +
                ", soundOutput=" + getSoundOutput() +
                ")";
    }

    // region Getters / Setters

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Navigation getActionNavigation() {
        return actionNavigation;
    }

    public void setActionNavigation(Navigation actionNavigation) {
        this.actionNavigation = actionNavigation;
    }

    public String getActionWebViewUrl() {
        return actionWebViewUrl;
    }

    public void setActionWebViewUrl(String actionWebViewUrl) {
        this.actionWebViewUrl = actionWebViewUrl;
    }

    public String getActionExternalUrl() {
        return actionExternalUrl;
    }

    public void setActionExternalUrl(String actionExternalUrl) {
        this.actionExternalUrl = actionExternalUrl;
    }

    public String getSoundInput() {
        return soundInput;
    }

    public void setSoundInput(String soundInput) {
        this.soundInput = soundInput;
    }

    public String getSoundOutput() {
        return soundOutput;
    }

    public void setSoundOutput(String soundOutput) {
        this.soundOutput = soundOutput;
    }

    /**
     * A null or empty value turns the flash off. Any other value goes through Color.parseColor,
     * which takes forms such as "#FF0000", "#80FF0000" or a named colour like "red". An unparsable
     * value such as "#12" throws IllegalArgumentException, so a bad server value disables the
     * flash and is logged instead of crashing.
     */
    public void setFlashColor(String flashColor) {
        if (TextUtils.isEmpty(flashColor)) {
            disableFlash();
        } else {
            try {
                setFlashTint(Color.parseColor(flashColor));
            } catch (IllegalArgumentException e) {
                disableFlash();
                // The error is written to the local log and also sent to Crashlytics, so bad
                // colour values are visible in crash reports.
                Logger.e("PROMOTIONAL MESSAGE", e.getMessage());
                Crashlytics.logException(e);
            }
        }
    }

    // endregion

    @Override
    public EmotionalPresenter getPresenter(EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
        return new PromotionalEmotionalPresenter(this, view, amazonAnalyticsManager);
    }

    @Override
    public int getPriority() {
        // Replaces the inherited priority with the promotional level from
        // PresentableScreenPriority.
        return PresentableScreenPriority.PROMOTIONAL;
    }

    // region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading these. The eight writes below are positional and must match the reads one for
        // one in type and order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.trackingId);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.backgroundColor);
        // writeParcelable accepts null and readParcelable then returns null, so a message without
        // navigation survives the round trip.
        dest.writeParcelable(this.actionNavigation, flags);
        dest.writeString(this.actionWebViewUrl);
        dest.writeString(this.actionExternalUrl);
        dest.writeString(this.soundInput);
        dest.writeString(this.soundOutput);
    }

    /**
     * Creates an empty message; callers then fill it through the setters, since every field starts
     * as null.
     */
    public PromotionalEmotionalMessage() {
    }

    protected PromotionalEmotionalMessage(Parcel in) {
        super(in);
        this.trackingId = in.readString();
        this.backgroundUrl = in.readString();
        this.backgroundColor = in.readString();
        // A class loader is needed to find the concrete Navigation subclass named in the parcel;
        // Navigation's own loader is the app's loader.
        this.actionNavigation = in.readParcelable(Navigation.class.getClassLoader());
        this.actionWebViewUrl = in.readString();
        this.actionExternalUrl = in.readString();
        this.soundInput = in.readString();
        this.soundOutput = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the message from a parcel.
     */
    public static final Parcelable.Creator<PromotionalEmotionalMessage> CREATOR = new Parcelable.Creator<PromotionalEmotionalMessage>() {
        @Override
        public PromotionalEmotionalMessage createFromParcel(Parcel source) {
            return new PromotionalEmotionalMessage(source);
        }

        @Override
        public PromotionalEmotionalMessage[] newArray(int size) {
            return new PromotionalEmotionalMessage[size];
        }
    };

    // endregion
}
