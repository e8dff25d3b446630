package com.galdezo.goldenmanager.login.model;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.lineup.model.Lineup;
import com.galdezo.goldenmanager.lineup.model.Mentality;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.Intensity;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.application.HeartbeatResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;

import java.util.ArrayList;

import lombok.Getter;

/**
 * Everything the game needs at start: the user, his team and squad, competitions, trainings and
 * the server time.
 */
@Getter
public class Bootstrap {

    private User user;
    private ArrayList<User> users = new ArrayList<>();
    @SerializedName("team_report") private TeamReport teamReport;
    @SerializedName("team_players") private ArrayList<TeamPlayer> teamPlayers = new ArrayList<>();
    private ArrayList<Player> players = new ArrayList<>();
    private ArrayList<Wallet> wallets = new ArrayList<>();
    private Squad squad;
    private ArrayList<Training> trainings = new ArrayList<>();
    private ArrayList<Match> matches = new ArrayList<>();
    private ArrayList<Team> teams = new ArrayList<>();
    private ArrayList<Championship> championships = new ArrayList<>();
    private ArrayList<League> leagues = new ArrayList<>();
    @SerializedName("local_cups") private ArrayList<LocalCup> localCups = new ArrayList<>();
    @SerializedName("local_cup_rounds") private ArrayList<LocalCupRound> localCupRounds = new ArrayList<>();
    @SerializedName("local_cup_groups") private ArrayList<LocalCupGroup> localCupGroups = new ArrayList<>();
    private ArrayList<Pairing> pairings = new ArrayList<>();
    @SerializedName("training_types") private ArrayList<TrainingType> trainingTypes = new ArrayList<>();
    private ArrayList<Lineup> lineups = new ArrayList<>();
    private ArrayList<Mentality> mentalities = new ArrayList<>();
    private ArrayList<Intensity> intensities = new ArrayList<>();
    @SerializedName("heart_beat") private HeartbeatResponse heartbeat;
    @SerializedName("ab_tests") private ArrayList<Feature> abTests = new ArrayList<>();
    private ArrayList<Feature> features = new ArrayList<>();
    @SerializedName("competition_queues") private ArrayList<CompetitionQueue> competitionQueues = new ArrayList<>();

    public WalletResponse getWallets() {
        return new WalletResponse(wallets);
    }
}
