/*
 * A container for a set of awards split three ways: official competitions keyed by type, friends
 * league awards and alternative competition awards. The constructor wires every part, so each
 * getter returns a ready, empty container. FilterWinningAwardsUseCase fills these containers by
 * adding to the objects it gets back rather than by replacing them.
 */
package com.galdezo.goldenmanager.domain.honors;

import com.galdezo.goldenmanager.domain.club.model.AwardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WinningAwards {

    private HashMap<String, OfficialCompetitionAwards> officialAwards;
    private FriendsLeagueAwards friendsLeagueAwards;
    private AlternativeCompetitionAwards alternativeAwards;

    public WinningAwards() {
        // The setters replace whole parts. A replacement built elsewhere needs the same wiring,
        // because OfficialCompetitionAwards needs its map and FriendsLeagueAwards needs its list
        // before use.
        HashMap<String, OfficialCompetitionAwards> officialCompetitionAwards = createOfficialCompetitions();
        this.setOfficialAwards(officialCompetitionAwards);

        FriendsLeagueAwards friendsLeagueAwards = new FriendsLeagueAwards();
        // The use case adds straight into this list, so it must exist before filtering starts.
        List<AwardModel> friendsLeagueAwardsList = new ArrayList<>();
        friendsLeagueAwards.setAwards(friendsLeagueAwardsList);
        this.setFriendsLeagueAwards(friendsLeagueAwards);

        // Its own constructor already installs the sorted list, so nothing more is set here.
        AlternativeCompetitionAwards alternativeCompetitionAwards = new AlternativeCompetitionAwards();
        this.setAlternativeAwards(alternativeCompetitionAwards);
    }

    private HashMap<String, OfficialCompetitionAwards> createOfficialCompetitions() {
        HashMap<String, OfficialCompetitionAwards> officialCompetitions = new HashMap<>();

        // These keys match the official cases in FilterWinningAwardsUseCase's switch; a type with
        // no entry here would get null from that map lookup.
        officialCompetitions.put("league", createOfficialCompetition());
        officialCompetitions.put("champions", createOfficialCompetition());
        officialCompetitions.put("challenge", createOfficialCompetition());
        officialCompetitions.put("kerad", createOfficialCompetition());
        // Each call builds a new instance, so competitions never share counts or best levels.
        officialCompetitions.put("local_cup", createOfficialCompetition());

        return officialCompetitions;
    }

    private OfficialCompetitionAwards createOfficialCompetition() {
        OfficialCompetitionAwards officialCompetitionAwards;

        officialCompetitionAwards = new OfficialCompetitionAwards();
        // addAward writes into this map directly, so the map must exist before the first award
        // arrives.
        HashMap<String, List<AwardModel>> awards = new HashMap<>();
        officialCompetitionAwards.setAwards(awards);

        return officialCompetitionAwards;
    }

    public HashMap<String, OfficialCompetitionAwards> getOfficialAwards() {
        return officialAwards;
    }

    public void setOfficialAwards(HashMap<String, OfficialCompetitionAwards> officialAwards) {
        this.officialAwards = officialAwards;
    }

    public FriendsLeagueAwards getFriendsLeagueAwards() {
        return friendsLeagueAwards;
    }

    public void setFriendsLeagueAwards(FriendsLeagueAwards friendsLeagueAwards) {
        this.friendsLeagueAwards = friendsLeagueAwards;
    }

    public AlternativeCompetitionAwards getAlternativeAwards() {
        return alternativeAwards;
    }

    public void setAlternativeAwards(AlternativeCompetitionAwards alternativeAwards) {
        this.alternativeAwards = alternativeAwards;
    }

    @Override
    public String toString() {
        return "WinningAwards{" +
                "officialAwards=" + officialAwards +
                ", friendsLeagueAwards=" + friendsLeagueAwards +
                ", alternativeAwards=" + alternativeAwards +
                '}';
    }
}
