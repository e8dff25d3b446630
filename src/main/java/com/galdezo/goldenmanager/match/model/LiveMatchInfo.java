/*
 * Gathers the state of one live match: both squads, each side's player bundles, the LiveMatch, its
 * calendar bundle, the users and the ids of benched players. Lombok generates setters for every
 * field except substitutions, which grows only through addSubstitution. Getters return the stored
 * lists themselves, so the in-place bundle edits made by LiveMatchViewModel change this object.
 * The whole graph is written to and read from a Parcel in one fixed order.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.Setter;
import lombok.ToString;

@ToString
@Setter
public class LiveMatchInfo implements Parcelable {

    private MatchSquad mySquad;
    private MatchSquad rivalSquad;
    private ArrayList<TeamPlayerBundle> myTeamPlayerBundles = new ArrayList<>();
    private ArrayList<TeamPlayerBundle> rivalTeamPlayerBundles = new ArrayList<>();
    private LiveMatch liveMatch;
    private MatchCalendarBundle matchBundle;
    private ArrayList<User> users = new ArrayList<>();
    @Setter(AccessLevel.NONE)
    private ArrayList<String> substitutions = new ArrayList<>();

    public LiveMatchInfo() {
    }

    public MatchSquad getMySquad() {
        return mySquad;
    }

    public MatchSquad getRivalSquad() {
        return rivalSquad;
    }

    /**
     * Must read in the order writeToParcel writes; nested objects come back through their own
     * class loaders or CREATORs.
     */
    protected LiveMatchInfo(Parcel in) {
        mySquad = in.readParcelable(MatchSquad.class.getClassLoader());
        rivalSquad = in.readParcelable(MatchSquad.class.getClassLoader());
        myTeamPlayerBundles = in.createTypedArrayList(TeamPlayerBundle.CREATOR);
        rivalTeamPlayerBundles = in.createTypedArrayList(TeamPlayerBundle.CREATOR);
        liveMatch = in.readParcelable(LiveMatch.class.getClassLoader());
        matchBundle = in.readParcelable(MatchCalendarBundle.class.getClassLoader());
        users = in.createTypedArrayList(User.CREATOR);
        substitutions = in.createStringArrayList();
    }

    public ArrayList<TeamPlayerBundle> getMyTeamPlayerBundles() {
        return myTeamPlayerBundles;
    }

    public ArrayList<TeamPlayerBundle> getRivalTeamPlayerBundles() {
        return rivalTeamPlayerBundles;
    }

    public LiveMatch getLiveMatch() {
        return liveMatch;
    }

    public MatchCalendarBundle getMatchBundle() {
        return matchBundle;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<String> getSubstitutions() {
        return substitutions;
    }

    /**
     * Scans the users list and returns the first user whose team id matches, or null when none
     * does, including when the list is empty.
     */
    public User getUserByTeamId(long teamId) {
        for (User user : users) {
            if (user.getTeamId() == teamId) return user;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mySquad, 0);
        dest.writeParcelable(rivalSquad, 0);
        dest.writeTypedList(myTeamPlayerBundles);
        dest.writeTypedList(rivalTeamPlayerBundles);
        dest.writeParcelable(liveMatch, 0);
        dest.writeParcelable(matchBundle, 0);
        dest.writeTypedList(users);
        dest.writeStringList(substitutions);
    }

    public static final Creator<LiveMatchInfo> CREATOR = new Creator<LiveMatchInfo>() {
        @Override
        public LiveMatchInfo createFromParcel(Parcel in) {
            return new LiveMatchInfo(in);
        }

        @Override
        public LiveMatchInfo[] newArray(int size) {
            return new LiveMatchInfo[size];
        }
    };

    /**
     * Skips an id that is already present, so benching the same player again records it only once.
     */
    public void addSubstitution(String id) {
        if (!substitutions.contains(id))
            substitutions.add(id);
    }
}
