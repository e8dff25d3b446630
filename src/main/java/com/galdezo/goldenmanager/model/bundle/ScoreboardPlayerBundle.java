/*
 * Pairs one team player bundle with that player's position in the lineup and passes the pair
 * between components as a Parcelable. writeToParcel writes the bundle and then the position as a
 * long, and the private Parcel constructor reads them back in the same order.
 */
package com.galdezo.goldenmanager.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;

public class ScoreboardPlayerBundle implements Parcelable {
    TeamPlayerBundle teamPlayerBundle;
    /**
     * Stays 0 until setPositionInLineUp is called.
     */
    long positionInLineUp;

    public void setPositionInLineUp(long positionInLineUp) {
        this.positionInLineUp = positionInLineUp;
    }

    public void setTeamPlayerBundle(TeamPlayerBundle teamPlayerBundle) {
        this.teamPlayerBundle = teamPlayerBundle;
    }

    @Override
    public String toString() {
        return "ScoreboardPlayerBundle(teamPlayerBundle=" + this.getTeamPlayerBundle() +
               ", positionInLineUp=" +
               this.getPositionInLineUp() + ")";
    }

    public ScoreboardPlayerBundle() {
    }


    public TeamPlayerBundle getTeamPlayerBundle() {
        return teamPlayerBundle;
    }

    public long getPositionInLineUp() {
        return positionInLineUp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards the caller's flags to the nested bundle; the order written here must match the
        // Parcel constructor.
        dest.writeParcelable(this.teamPlayerBundle, flags);
        dest.writeLong(this.positionInLineUp);
    }

    private ScoreboardPlayerBundle(Parcel in) {
        this.teamPlayerBundle = in.readParcelable(TeamPlayerBundle.class.getClassLoader());
        this.positionInLineUp = in.readLong();
    }

    /**
     * Android uses this CREATOR to rebuild an instance, or an array of them, from a Parcel.
     */
    public static final Creator<ScoreboardPlayerBundle> CREATOR = new Creator<ScoreboardPlayerBundle>() {
        @Override
        public ScoreboardPlayerBundle createFromParcel(Parcel source) {
            return new ScoreboardPlayerBundle(source);
        }

        @Override
        public ScoreboardPlayerBundle[] newArray(int size) {
            return new ScoreboardPlayerBundle[size];
        }
    };
}
