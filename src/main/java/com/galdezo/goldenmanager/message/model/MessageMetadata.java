/*
 * Holds the values attached to a message (player, award, ingot and money amounts, team kit, place
 * and competition details) as a Lombok @Data bean, and moves them through an Android Parcel. The
 * Parcel carries no field names, so writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.galdezo.goldenmanager.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class MessageMetadata implements Parcelable {
    /**
     * The id fields playerId, awardId and teamKitId default to -1, and the amounts default to 0;
     * place and playerTeamId get Java's default of 0.
     */
    private long playerId = -1;
    private long awardId = -1;
    private long ingots = 0;
    private long money = 0;
    private long teamKitId = -1;
    private String level;
    private long place;
    private String competitionType;
    private String stage;
    private long playerTeamId;
    private String goal;
    private String competitionName;

    /**
     * True only for three exact, case-sensitive competitionType values. equals is called on
     * competitionType itself, so it must be set before this is called or a NullPointerException is
     * thrown.
     */
    public boolean isChampionshipType() {
        return competitionType.equals("champions") || competitionType.equals("challenge") ||
                competitionType.equals("kerad");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.playerId);
        dest.writeLong(this.awardId);
        dest.writeLong(this.ingots);
        dest.writeLong(this.money);
        dest.writeLong(this.teamKitId);
        dest.writeString(this.level);
        dest.writeLong(this.place);
        dest.writeString(this.competitionType);
        dest.writeString(this.stage);
        dest.writeLong(this.playerTeamId);
        dest.writeString(this.goal);
        dest.writeString(this.competitionName);
    }

    public MessageMetadata() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: five longs, level, place, competitionType,
     * stage, playerTeamId, goal, competitionName. Any change on one side must be mirrored on the
     * other.
     */
    protected MessageMetadata(Parcel in) {
        this.playerId = in.readLong();
        this.awardId = in.readLong();
        this.ingots = in.readLong();
        this.money = in.readLong();
        this.teamKitId = in.readLong();
        this.level = in.readString();
        this.place = in.readLong();
        this.competitionType = in.readString();
        this.stage = in.readString();
        this.playerTeamId = in.readLong();
        this.goal = in.readString();
        this.competitionName = in.readString();
    }

    /**
     * Android needs this field, named CREATOR, to rebuild instances from a Parcel; it finds it by
     * reflection.
     */
    public static final Parcelable.Creator<MessageMetadata> CREATOR = new Parcelable.Creator<MessageMetadata>() {
        @Override
        public MessageMetadata createFromParcel(Parcel source) {
            return new MessageMetadata(source);
        }

        @Override
        public MessageMetadata[] newArray(int size) {
            return new MessageMetadata[size];
        }
    };
}
