/*
 * Describes one round of a local cup: its string id, the owning cup's numeric id, the two leg
 * dates as raw strings and the ids of its groups. The public Parcel constructor reads back in the
 * same order writeToParcel writes: id, cup id, first leg date, second leg date, group list.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocalCupRound implements Parcelable {

    String id;
    /**
     * Parcelled and printed, but no getter exposes it.
     */
    long local_cup_id;
    /**
     * Kept as the string received; nothing here parses or checks its format.
     */
    String first_leg_date;
    String second_leg_date;
    ArrayList<String> group_ids = new ArrayList<>();

    public LocalCupRound() {
    }

    public LocalCupRound(Parcel in) {
        this.id = in.readString();
        this.local_cup_id = in.readLong();
        this.first_leg_date = in.readString();
        this.second_leg_date = in.readString();
        this.group_ids = (ArrayList<String>) in.readSerializable();
    }

    public String getId() {
        return id;
    }

    public String getFirst_leg_date() {
        return first_leg_date;
    }

    public String getSecond_leg_date() {
        return second_leg_date;
    }

    public ArrayList<String> getGroup_ids() {
        return group_ids;
    }

    @Override
    public String toString() {
        return "LocalCupRound{" +
                "id='" + id + '\'' +
                ", local_cup_id=" + local_cup_id +
                ", first_leg_date='" + first_leg_date + '\'' +
                ", second_leg_date='" + second_leg_date + '\'' +
                ", group_ids=" + group_ids +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.local_cup_id);
        dest.writeString(this.first_leg_date);
        dest.writeString(this.second_leg_date);
        dest.writeSerializable(this.group_ids);
    }

    /**
     * Lets Android create LocalCupRound instances and arrays when unparcelling.
     */
    public static final Creator CREATOR = new Creator() {
        public LocalCupRound createFromParcel(Parcel in) {
            return new LocalCupRound(in);
        }

        public LocalCupRound[] newArray(int size) {
            return new LocalCupRound[size];
        }
    };
}
