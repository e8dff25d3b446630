/*
 * Describes a championship by type, level code, league ids and an optional tournament id, and
 * passes it between Android components as a Parcel. The Parcel constructor reads the fields in the
 * order writeToParcel writes them, ending with the id from IdentifiedObject.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class Championship extends IdentifiedObject implements Parcelable {

    private String type;

    private ArrayList<Long> league_ids = new ArrayList<>();

    /**
     * Stays -1 for an object built with the no-argument constructor and never filled. An object
     * read from a Parcel takes whatever value was written.
     */
    private long tournament_id = -1;

    private String level_code;

    public Championship() {
    }

    /**
     * Must mirror writeToParcel field for field. The league list is cast back unchecked from the
     * serialized object.
     */
    private Championship(Parcel in) {
        this.type = in.readString();
        this.league_ids = (ArrayList<Long>) in.readSerializable();
        this.tournament_id = in.readLong();
        this.level_code = in.readString();
        this.id = in.readLong();
    }

    public String getLevel_code() {
        return level_code;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Long> getLeague_ids() {
        return league_ids;
    }

    public long getTournament_id() {
        return tournament_id;
    }

    @Override
    public String toString() {
        return "Championship{" +
                "type='" + type + '\'' +
                ", league_ids=" + league_ids +
                ", tournament_id=" + tournament_id +
                ", level_code='" + level_code + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.type);
        dest.writeSerializable(this.league_ids);
        dest.writeLong(this.tournament_id);
        dest.writeString(this.level_code);
        dest.writeLong(this.id);
    }

    public static final Creator<Championship> CREATOR = new Creator<Championship>() {
        public Championship createFromParcel(Parcel in) {
            return new Championship(in);
        }

        public Championship[] newArray(int size) {
            return new Championship[size];
        }
    };

}
