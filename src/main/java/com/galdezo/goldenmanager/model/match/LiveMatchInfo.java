/*
 * Gathers the state of a live match from two sides, "my" and "rival": each side's MatchSquad and
 * TeamPlayerBundle list, the LiveMatch with its events, a MatchCalendarBundle, the users taking
 * part and a count of substitutions. The parts are filled in one by one through setters, and
 * getUserByTeamId finds the user whose team id matches. The whole object is parceled by nesting
 * the Parcelable of each part, so the reads in the Parcel constructor have to mirror writeToParcel
 * field for field.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;

public class LiveMatchInfo implements Parcelable {

    private MatchSquad mySquad;
    private MatchSquad rivalSquad;
    private ArrayList<TeamPlayerBundle> myTeamPlayerBundles;
    private ArrayList<TeamPlayerBundle> rivalTeamPlayerBundles;
    private LiveMatch liveMatch;
    private MatchCalendarBundle matchBundle;
    private ArrayList<User> users;
    /**
     * Begins at 0 and grows by one per addSubstitution call, unless setSubstitutions replaces it
     * outright.
     */
    private int substitutions;

    /**
     * The three lists start empty so their getters and getUserByTeamId work before any setter
     * runs; both squads, the live match and the match bundle stay null until set.
     */
    public LiveMatchInfo() {
        this.myTeamPlayerBundles = new ArrayList<>();
        this.rivalTeamPlayerBundles = new ArrayList<>();
        this.users = new ArrayList<>();
        this.substitutions = 0;
    }

    @Override
    public String toString() {
        return "LiveMatchInfo{" +
                "mySquad=" + mySquad +
                ", rivalSquad=" + rivalSquad +
                ", myTeamPlayerBundles=" + myTeamPlayerBundles +
                ", rivalTeamPlayerBundles=" + rivalTeamPlayerBundles +
                ", liveMatch=" + liveMatch +
                ", matchBundle=" + matchBundle +
                ", users=" + users +
                ", substitutions=" + substitutions +
                '}';
    }

    public MatchSquad getMySquad() {
        return mySquad;
    }
    public void setMySquad(MatchSquad mySquad) {
        this.mySquad = mySquad;
    }

    public MatchSquad getRivalSquad() {
        return rivalSquad;
    }
    public void setRivalSquad(MatchSquad rivalSquad) {
        this.rivalSquad = rivalSquad;
    }

    public ArrayList<TeamPlayerBundle> getMyTeamPlayerBundles() {
        return myTeamPlayerBundles;
    }
    public void setMyTeamPlayerBundles(ArrayList<TeamPlayerBundle> myTeamPlayerBundles) {
        this.myTeamPlayerBundles = myTeamPlayerBundles;
    }

    public ArrayList<TeamPlayerBundle> getRivalTeamPlayerBundles() {
        return rivalTeamPlayerBundles;
    }
    public void setRivalTeamPlayerBundles(ArrayList<TeamPlayerBundle> rivalTeamPlayerBundles) {
        this.rivalTeamPlayerBundles = rivalTeamPlayerBundles;
    }

    public LiveMatch getLiveMatch() {
        return liveMatch;
    }
    public void setLiveMatch(LiveMatch liveMatch) {
        this.liveMatch = liveMatch;
    }

    public MatchCalendarBundle getMatchBundle() {
        return matchBundle;
    }
    public void setMatchBundle(MatchCalendarBundle matchBundle) {
        this.matchBundle = matchBundle;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    /**
     * Scans users in order and returns the first whose team id equals team_id, or null when none
     * does, which includes an empty list; e.g. with users on teams 4 and 9, asking for 9 returns
     * the second user and asking for 5 returns null.
     */
    public User getUserByTeamId(long team_id) {
        for (User user : users) {
            if (user.getTeamId() == team_id) {
                return user;
            }
        }
        return null;
    }

    public int getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(int substitutions) {
        this.substitutions = substitutions;
    }

    /**
     * Increments first and then returns the new value, so the first call on a new instance returns
     * 1 and the second returns 2.
     */
    public int addSubstitution() {
        substitutions++;
        return getSubstitutions();
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<LiveMatchInfo> CREATOR = new Parcelable.Creator<LiveMatchInfo>() {
        @Override
        public LiveMatchInfo createFromParcel(Parcel in) {
            return createLiveMatchInfo(in);
        }

        @Override
        public LiveMatchInfo[] newArray(int size) {
            return createLiveMatchInfoArray(size);
        }

        public LiveMatchInfo createLiveMatchInfo(Parcel in) {
            return new LiveMatchInfo(in);
        }

        public LiveMatchInfo[] createLiveMatchInfoArray(int size) {
            return new LiveMatchInfo[size];
        }
    };

    private LiveMatchInfo(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so its Creator can be found;
        // these reads must keep the order in which writeToParcel writes the fields.
        this.mySquad = in.readParcelable(MatchSquad.class.getClassLoader());
        this.rivalSquad = in.readParcelable(MatchSquad.class.getClassLoader());
        this.myTeamPlayerBundles = new ArrayList<>();
        // readTypedList fills the list it is given, which is why each list is created on the line
        // just before its read.
        in.readTypedList(this.myTeamPlayerBundles, TeamPlayerBundle.CREATOR);
        this.rivalTeamPlayerBundles = new ArrayList<>();
        in.readTypedList(this.rivalTeamPlayerBundles, TeamPlayerBundle.CREATOR);
        this.liveMatch = in.readParcelable(LiveMatch.class.getClassLoader());
        this.matchBundle = in.readParcelable(MatchCalendarBundle.class.getClassLoader());
        this.users = new ArrayList<>();
        in.readTypedList(this.users, User.CREATOR);
        this.substitutions = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 asks for no special write behaviour; each nested object writes its own fields, so
        // a change to a nested class's parcel layout also changes what this object writes.
        dest.writeParcelable(this.mySquad, 0);
        dest.writeParcelable(this.rivalSquad, 0);
        dest.writeTypedList(this.myTeamPlayerBundles);
        dest.writeTypedList(this.rivalTeamPlayerBundles);
        dest.writeParcelable(this.liveMatch, 0);
        dest.writeParcelable(this.matchBundle, 0);
        dest.writeTypedList(this.users);
        // The substitution count goes last, matching the final readInt in the Parcel constructor.
        dest.writeInt(this.substitutions);
    }
}
