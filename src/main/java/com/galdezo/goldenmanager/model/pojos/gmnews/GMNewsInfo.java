/*
 * Carries the display data for one news card, covering a match result block and a market block of
 * three auction bundles, as a Notification that can be passed through an Android Parcel. The
 * no-argument constructor and the Parcel constructor both tag the object with the GM_NEWS super
 * type. writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * Fields inherited from Notification are not written to the parcel here; only the super type is
 * set again on read.
 */
package com.galdezo.goldenmanager.model.pojos.gmnews;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.notification.model.Notification;

import lombok.Data;
import unnamed.CompetitionType;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for the fields below.
 */
@Data
public class GMNewsInfo extends Notification implements Parcelable {

    private Match match;
    private CompetitionType competitionType;
    private String dateText;
    private String headerIcon;
    private String headerText;
    private String homeTeamName;
    private String awayTeamName;
    private String score;
    /**
     * These four ints hold drawable resource ids and are parcelled as raw ints.
     */
    private int scoreBgDrawableId;
    private int scoreLytBgDrawableId;
    private int emotionalBgResultDrawableId;
    private int competitionBgDrawableId;
    private String matchDayText;
    private String newsTitleText;
    private String marketHeaderIcon;
    private String marketHeaderText;
    /**
     * The three bundles are parcelled in golden, silver, bronze order, and each may be null.
     */
    private AuctionBundle goldenPlayerBundle;
    private AuctionBundle silverPlayerBundle;
    private AuctionBundle bronzePlayerBundle;

    /**
     * Setting the super type here lets code that handles Notification values recognise this object
     * as GM news.
     */
    public GMNewsInfo() {
        setSuperType(SuperType.GM_NEWS);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, and readParcelable then returns null.
        dest.writeParcelable(this.match, 0);
        // The enum is stored by ordinal, with -1 for null, so reordering CompetitionType constants
        // would change what old parcels decode to.
        dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
        dest.writeString(this.dateText);
        dest.writeString(this.headerIcon);
        dest.writeString(this.headerText);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.awayTeamName);
        dest.writeString(this.score);
        dest.writeInt(this.scoreBgDrawableId);
        dest.writeInt(this.scoreLytBgDrawableId);
        dest.writeInt(this.emotionalBgResultDrawableId);
        dest.writeInt(this.competitionBgDrawableId);
        dest.writeString(this.matchDayText);
        dest.writeString(this.newsTitleText);
        dest.writeString(this.marketHeaderIcon);
        dest.writeString(this.marketHeaderText);
        dest.writeParcelable(this.goldenPlayerBundle, 0);
        dest.writeParcelable(this.silverPlayerBundle, 0);
        dest.writeParcelable(this.bronzePlayerBundle, 0);
    }

    /**
     * Each read must match the write at the same position, or every later field is misread.
     */
    GMNewsInfo(Parcel in) {
        this.match = in.readParcelable(Match.class.getClassLoader());
        int tmpCompetitionType = in.readInt();
        // An ordinal of 2, for example, is decoded as CompetitionType.values()[2].
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionType.values()[tmpCompetitionType];
        this.dateText = in.readString();
        this.headerIcon = in.readString();
        this.headerText = in.readString();
        this.homeTeamName = in.readString();
        this.awayTeamName = in.readString();
        this.score = in.readString();
        this.scoreBgDrawableId = in.readInt();
        this.scoreLytBgDrawableId = in.readInt();
        this.emotionalBgResultDrawableId = in.readInt();
        this.competitionBgDrawableId = in.readInt();
        this.matchDayText = in.readString();
        this.newsTitleText = in.readString();
        this.marketHeaderIcon = in.readString();
        this.marketHeaderText = in.readString();
        this.goldenPlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
        this.silverPlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
        this.bronzePlayerBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
        // The super type is not in the parcel, so it is restored here.
        setSuperType(SuperType.GM_NEWS);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild GMNewsInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<GMNewsInfo> CREATOR = new Parcelable.Creator<GMNewsInfo>() {
        @Override public GMNewsInfo createFromParcel(Parcel source) {
            return new GMNewsInfo(source);
        }

        @Override public GMNewsInfo[] newArray(int size) {
            return new GMNewsInfo[size];
        }
    };
}
