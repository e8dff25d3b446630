/*
 * Describes a promotional inbox message whose whole content is set at runtime, unlike the
 * resource-backed messages. Setters fill the title, text, navigation target, analytics id and icon
 * URL. The getters return those values without any resource lookup, and the icon is loaded from
 * the URL with Picasso. writeToParcel and the Parcel constructor carry all five fields after the
 * base state, and both must keep the same order.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.galdezo.goldenmanager.navigation.Navigation;
import com.squareup.picasso.Picasso;

public class PromotionalInboxMessage extends InboxMessage {

    /**
     * Each field stays null until its setter is called, and the getters then return null.
     */
    private String title;

    private String info;

    private Navigation navigation;

    private String trackingId;

    private String iconUrl;

    public PromotionalInboxMessage(boolean isRead) {
        super(isRead);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public int getImage(Context context) {
        // -1 is never a resource id. The icon for this message comes from loadImage, not from a
        // drawable id.
        return -1;
    }

    @Override
    public String getTitle(Context context) {
        return this.title;
    }

    @Override
    public String getInfo(Context context) {
        return this.info;
    }

    @Override
    public Navigation getNavigation() {
        return this.navigation;
    }

    @Override
    public String getAnalyticsEventId() {
        return this.trackingId;
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        // Picasso loads the image off the main thread and puts it into the view; iconUrl should be
        // set before this is called.
        Picasso.with(context).load(iconUrl).into(imageView);
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first, then the fields in the fixed order title, info, navigation,
        // trackingId, iconUrl. Reordering them here or in the constructor would mix up the fields
        // on restore.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeParcelable(this.navigation, flags);
        dest.writeString(this.trackingId);
        dest.writeString(this.iconUrl);
    }

    protected PromotionalInboxMessage(Parcel in) {
        super(in);
        this.title = in.readString();
        this.info = in.readString();
        // Uses Navigation's class loader so the parcel can rebuild the concrete Navigation
        // subclass that was written.
        this.navigation = in.readParcelable(Navigation.class.getClassLoader());
        this.trackingId = in.readString();
        this.iconUrl = in.readString();
    }

    /**
     * The framework rebuilds instances through this creator, which reads all five fields back.
     */
    public static final Parcelable.Creator<PromotionalInboxMessage> CREATOR = new Parcelable
            .Creator<PromotionalInboxMessage>() {
        @Override public PromotionalInboxMessage createFromParcel(Parcel source) {
            return new PromotionalInboxMessage(source);
        }

        @Override public PromotionalInboxMessage[] newArray(int size) {
            return new PromotionalInboxMessage[size];
        }
    };


}
