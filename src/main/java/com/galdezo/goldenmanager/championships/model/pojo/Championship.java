/*
 * Holds a championship as parsed from JSON through the SerializedName keys, and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor both let
 * IdentifiedObject handle its state first. They then handle the four own fields in one fixed
 * order, so a new field must go at the same position in both.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class Championship extends IdentifiedObject implements Parcelable {


    @SerializedName("type") private String type;

    @SerializedName("league_ids") private ArrayList<Long> leagueIds = new ArrayList<>();

    @SerializedName("tournament_id") private long tournamentId = 0;

    @SerializedName("level_code") private String levelCode;


    public Championship() {
    }

    protected Championship(Parcel in) {
        super(in);
        type = in.readString();
        leagueIds = new ArrayList<>();
        // readList fills the list it is given rather than returning one, so a list must exist
        // before this call; the Long class loader is passed so the boxed elements can be read
        // back.
        in.readList(leagueIds, Long.class.getClassLoader());
        tournamentId = in.readLong();
        levelCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeList(leagueIds);
        dest.writeLong(tournamentId);
        dest.writeString(levelCode);
    }


    /**
     * Android finds this field by the name CREATOR when rebuilding a Championship from a parcel;
     * newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<Championship> CREATOR = new Parcelable.Creator<Championship>() {
        @Override public Championship createFromParcel(Parcel source) {return new Championship(source);}

        @Override public Championship[] newArray(int size) {return new Championship[size];}
    };
}
