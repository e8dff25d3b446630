/*
 * Holds the bootstrap payload that Gson builds from JSON when a session starts. It carries single
 * objects for the user, team report, squad and heartbeat, and lists for users, players, wallets,
 * trainings, matches, teams, competitions and their rounds and groups, lineups, mentalities,
 * intensities, feature flags and competition queues. Fields whose JSON key is in snake_case carry
 * @SerializedName, so Gson maps "team_players" onto teamPlayers, for example; the other fields
 * match keys spelled exactly like the field. The class has no setters or constructor logic, so
 * values arrive only through Gson's reflective field writes.
 */
package com.galdezo.goldenmanager.login.model;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.model.pojos.Intensity;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.lineup.model.Lineup;
import com.galdezo.goldenmanager.lineup.model.Mentality;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.application.HeartbeatResponse;

import java.util.ArrayList;

public class Bootstrap {

    /**
     * The single objects (user, teamReport, squad, heartbeat) have no initializer, so each stays
     * null when the JSON omits its key, and callers must check before using it.
     */
    private User user;
    /**
     * Lists start as empty ArrayLists. Gson creates the object through the implicit no-argument
     * constructor, which runs these initializers, so a payload with no key for a list reads as an
     * empty list rather than null.
     */
    private ArrayList<User> users = new ArrayList<User>();
    @SerializedName("team_report") private TeamReport teamReport;
    @SerializedName("team_players") private ArrayList<TeamPlayer> teamPlayers = new ArrayList<TeamPlayer>();
    private ArrayList<Player> players = new ArrayList<Player>();
    private ArrayList<Wallet> wallets = new ArrayList<Wallet>();
    private Squad squad;
    private ArrayList<Training> trainings = new ArrayList<Training>();
    private ArrayList<Match> matches = new ArrayList<Match>();
    private ArrayList<Team> teams = new ArrayList<Team>();
    private ArrayList<Championship> championships = new ArrayList<Championship>();
    private ArrayList<League> leagues = new ArrayList<League>();
    @SerializedName("local_cups") private ArrayList<LocalCup> localCups = new ArrayList<LocalCup>();
    @SerializedName("local_cup_rounds") private ArrayList<LocalCupRound> localCupRounds = new ArrayList<LocalCupRound>();
    @SerializedName("local_cup_groups") private ArrayList<LocalCupGroup> localCupGroups = new ArrayList<LocalCupGroup>();
    private ArrayList<Pairing> pairings = new ArrayList<Pairing>();
    @SerializedName("training_types") private ArrayList<TrainingType> trainingTypes = new ArrayList<TrainingType>();
    private ArrayList<Lineup> lineups = new ArrayList<Lineup>();
    private ArrayList<Mentality> mentalities = new ArrayList<Mentality>();
    private ArrayList<Intensity> intensities = new ArrayList<Intensity>();
    @SerializedName("heart_beat") private HeartbeatResponse heartbeat;
    /**
     * abTests and features hold the same Feature type but are filled from separate keys,
     * "ab_tests" and "features", and are never merged here.
     */
    @SerializedName("ab_tests") private ArrayList<Feature> abTests = new ArrayList<Feature>();
    private ArrayList<Feature> features = new ArrayList<Feature>();
    /**
     * Filled from the "competition_queues" key; CompetitionQueue comes from the dashboard
     * view-model package, not from the championship pojos used above.
     */
    @SerializedName("competition_queues") private ArrayList<CompetitionQueue> competitionQueues = new ArrayList<CompetitionQueue>();

    public User getUser() {
        return user;
    }

    /**
     * Like every list getter here, this returns the stored list itself rather than a copy, so a
     * caller that adds or removes items changes what every later reader of this bootstrap sees.
     */
    public ArrayList<User> getUsers() {
        return users;
    }

    public TeamReport getTeamReport() {
        return teamReport;
    }

    public ArrayList<TeamPlayer> getTeamPlayers() {
        return teamPlayers;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public ArrayList<Wallet> getWallets() {
        return wallets;
    }

    public Squad getSquad() {
        return squad;
    }

    public ArrayList<Training> getTrainings() {
        return trainings;
    }

    public ArrayList<Match> getMatches() {
        return matches;
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    public ArrayList<Championship> getChampionships() {
        return championships;
    }

    public ArrayList<League> getLeagues() {
        return leagues;
    }

    public ArrayList<LocalCup> getLocalCups() {
        return localCups;
    }

    public ArrayList<LocalCupRound> getLocalCupRounds() {
        return localCupRounds;
    }

    public ArrayList<LocalCupGroup> getLocalCupGroups() {
        return localCupGroups;
    }

    public ArrayList<Pairing> getPairings() {
        return pairings;
    }

    public ArrayList<TrainingType> getTrainingTypes() {
        return trainingTypes;
    }

    public ArrayList<Lineup> getLineups() {
        return lineups;
    }

    public ArrayList<Mentality> getMentalities() {
        return mentalities;
    }

    public ArrayList<Intensity> getIntensities() {
        return intensities;
    }

    /**
     * Null when the payload has no "heart_beat" key, because this field has no default value.
     */
    public HeartbeatResponse getHeartbeat() {
        return heartbeat;
    }

    public ArrayList<Feature> getAbTests() {
        return abTests;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public ArrayList<CompetitionQueue> getCompetitionQueues() {
        return competitionQueues;
    }
}
