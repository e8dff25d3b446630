/*
 * Holds the signed-in player's game data in memory: the user, squad and wallet, plus lookup maps
 * of teams, players, matches, leagues, cups and more, keyed by id. Loaders fill it through the add
 * methods, which store each item under its id, so a repeated id replaces the older entry. Query
 * methods such as getOfficialLeague or getMyLocalCup then resolve the player's own items through
 * the team that addTeams sets. Order matters: the squad must be set before addTeams, and the user
 * before addUsers. Offers are read and published with bundle offers for squad players removed.
 */
package com.galdezo.goldenmanager.model;

import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;
import com.galdezo.goldenmanager.lineup.model.Lineup;
import com.galdezo.goldenmanager.lineup.model.Mentality;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.Intensity;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.model.pojos.user.Avatar;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackage;
import com.galdezo.goldenmanager.util.GMUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import rx.Observable;
import rx.subjects.PublishSubject;

@Accessors(prefix = "m")
public class GoldenSession {

    /**
     * Replaced by addUsers when the incoming list holds a user with the same id.
     */
    private User mUser;
    @Getter @Setter
    private Squad mSquad;
    @Getter @Setter
    private Wallet mWallet;
    @Getter @Setter
    private TeamReport mTeamReport;
    /**
     * Only a getter-free setter is generated, because getLevelSettings below supplies a fallback
     * when this is null.
     */
    @Setter
    private GlobalHelper.LevelSettings mLevelSettings;
    @Getter @Setter
    private HashMap<Long, TeamPlayer> mTeamPlayers = new HashMap<>();
    @Getter @Setter
    private HashMap<Long, Player> mPlayers = new HashMap<>();
    @Getter
    private HashMap<String, Match> mMatches = new HashMap<>();
    @Getter
    private HashMap<Long, Team> mTeams = new HashMap<>();
    @Getter
    private ArrayList<Mentality> mMentalities = new ArrayList<>();
    @Getter
    private HashMap<Long, League> mLeagues = new HashMap<>();
    @Getter
    private HashMap<Long, Lineup> mLineups = new HashMap<>();
    @Getter
    private HashMap<Long, Intensity> mIntensities = new HashMap<>();
    @Getter
    private HashMap<Long, Championship> mChampionships = new HashMap<>();
    @Getter
    private HashMap<Long, LocalCup> mLocalCups = new HashMap<>();
    @Getter
    private HashMap<String, LocalCupRound> mLocalCupRounds = new HashMap<>();
    @Getter
    private HashMap<String, LocalCupGroup> mLocalCupGroups = new HashMap<>();
    @Getter
    private HashMap<Long, Pairing> mPairings = new HashMap<>();
    @Getter
    private HashMap<String, TrainingType> mTrainingTypes = new HashMap<>();
    private ArrayList<Training> mTrainings = new ArrayList<>();
    @Getter @Setter
    private ArrayList<Avatar> mAvatars = new ArrayList<>();
    @Getter @Setter @Deprecated
    private List<TeamKit> mTeamKits = new ArrayList<>();
    @Getter @Setter
    private List<IngotPackage> mIngotPackages = new ArrayList<>();
    /**
     * Raw, unfiltered list as given to setOffers. getOffers filters it again on every call.
     */
    private List<Offer> mOffers = new ArrayList<>();
    @Getter @Setter
    private ArrayList<CompetitionQueue> mCompetitionQueues = new ArrayList<>();
    /**
     * Emits only from setOffers. Being a PublishSubject, it gives a new subscriber nothing until
     * the next setOffers.
     */
    private final PublishSubject<List<Offer>> mOffersSubject = PublishSubject.create();
    /**
     * Users by id, filled by addUsers and read by getUserById.
     */
    private HashMap<Long, User> mUsers = new HashMap<>();

    public List<Offer> getOffers() {
        return filterBundleOffers(mOffers);
    }

    /**
     * Builds a new list in the original order and leaves the input untouched. A bundle offer is
     * dropped when GMUtils.inMySquad reports its player import code as already in the squad, and
     * every non-bundle offer is kept. Example: three offers, one of them a bundle for a squad
     * player, give two.
     */
    public List<Offer> filterBundleOffers(List<Offer> original) {
        List<Offer> filteredOffers = new ArrayList<>();
        for (Offer offer : original) {
            if(offer.isBundleOffer()) {
                if (!GMUtils.inMySquad(offer.getOfferMetadata().getPlayerImportCode())) {
                    filteredOffers.add(offer);
                }
            } else {
                filteredOffers.add(offer);
            }
        }
        return filteredOffers;
    }

    public Observable<List<Offer>> offersAsObservable() {
        return mOffersSubject.asObservable();
    }

    public User getUser() {
        return mUser;
    }

    /**
     * Returns null for an id that addUsers never stored.
     */
    public User getUserById(Long id) {
        User user = null;
        if (mUsers != null) {
            user = mUsers.get(id);
        }
        return user;
    }

    public void setUser(User user) {
        mUser = user;
    }

    /**
     * Set by addTeams when a team's id equals the squad's team id. The "my" queries below call
     * getMyTeam, so they need this set first.
     */
    @Getter @Setter
    private Team mMyTeam;

    public GlobalHelper.LevelSettings getLevelSettings() {
        // With no explicit settings, derives them from the current team's level, which needs
        // mMyTeam set.
        return (mLevelSettings == null) ? GlobalHelper.LevelSettings.getByLevel(getMyTeam().getLevel()) : mLevelSettings;
    }

    @Override
    public String toString() {
        return "GoldenSession{" +
                "\nuser=" + mUser +
                "\n, squad=" + mSquad +
                "\n, wallet=" + mWallet +
                "\n, teamReport=" + mTeamReport +
                "\n, levelSettings=" + mLevelSettings +
                "\n, teamPlayers=" + mTeamPlayers +
                "\n, players=" + mPlayers +
                "\n, matches=" + mMatches +
                "\n, teams=" + mTeams +
                "\n, mentalities=" + mMentalities +
                "\n, leagues=" + mLeagues +
                "\n, lineups=" + mLineups +
                "\n, intensities=" + mIntensities +
                "\n, championships=" + mChampionships +
                "\n, localCups=" + mLocalCups +
                "\n, localCupRounds=" + mLocalCupRounds +
                "\n, localCupGroups=" + mLocalCupGroups +
                "\n, pairings=" + mPairings +
                "\n, trainingTypes=" + mTrainingTypes +
                "\n, trainings=" + mTrainings +
                "\n, kits=" + mTeamKits +
                "\n}";
    }

    /**
     * Null when the team's championship has not been added yet.
     */
    public Championship getMyChampionship() {
        return mChampionships.get(getMyTeam().getChampionshipId());
    }

    public League getMyLeague() {
        return getOfficialLeague();
    }

    public boolean hasOfficialLeague() {
        return getOfficialLeague() != null;
    }

    /**
     * Walks the team's league ids in order and returns the first loaded league marked official, or
     * null. With an empty league map it returns null without touching getMyTeam.
     */
    public League getOfficialLeague() {
        if (!mLeagues.isEmpty()) {
            for (Long leagueId : getMyTeam().getLeagueIds()) {
                League league = mLeagues.get(leagueId);
                if (league != null && league.isOfficial()) {
                    return league;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as getOfficialLeague, but picks the first friends league.
     */
    public League getFriendsLeague() {
        if (!mLeagues.isEmpty()) {
            for (Long leagueId : getMyTeam().getLeagueIds()) {
                League league = mLeagues.get(leagueId);
                if (league != null && league.isFriendsLeague()) {
                    return league;
                }
            }
        }
        return null;
    }

    public League getLeagueById(long id) {
        return mLeagues.get(id);
    }

    public LocalCup getMyLocalCup() {
        return mLocalCups.get(getMyTeam().getLocalCupId());
    }

    /**
     * Returns a new map, so callers can change it without affecting mMatches. A match is kept when
     * the user's team plays at home or away, and it stays keyed by match id.
     */
    public HashMap<String, Match> getMyForthcomingMatches() {
        HashMap<String, Match> myForthcomingMatches = new HashMap<>();
        for (Map.Entry<String, Match> stringMatchEntry : mMatches.entrySet()) {
            Match match = stringMatchEntry.getValue();
            if (match.getHomeTeamId() == mUser.getTeamId() || match.getAwayTeamId() == mUser.getTeamId()) {
                myForthcomingMatches.put(match.getId(), match);
            }
        }
        return myForthcomingMatches;
    }

    /**
     * Each match is stored under its id, so a reloaded match replaces the stored one.
     */
    public void addMatches(ArrayList<Match> matches) {
        for (Match match : matches) {
            mMatches.put(match.getId(), match);
        }
    }

    public void addPlayers(ArrayList<Player> players) {
        for (Player player : players) {
            mPlayers.put(player.getId(), player);
        }
    }

    public void addTeamPlayers(ArrayList<TeamPlayer> teamPlayers) {
        for (TeamPlayer teamPlayer : teamPlayers) {
            mTeamPlayers.put(teamPlayer.getId(), teamPlayer);
        }
    }

    /**
     * mSquad must be non-null here, because every team is checked against the squad's team id to
     * find the player's own team.
     */
    public void addTeams(ArrayList<Team> teams) {
        for (Team team : teams) {
            mTeams.put(team.getId(), team);
            if(mSquad.getTeamId() == team.getId()) {
                setMyTeam(team);
            }
        }
    }

    public void addLeagues(ArrayList<League> leagues) {
        for (League league : leagues) {
            mLeagues.put(league.getId(), league);
        }
    }

    public void addLineups(ArrayList<Lineup> lineups) {
        for (Lineup lineup : lineups) {
            mLineups.put(lineup.getId(), lineup);
        }
    }

    public void addMentalities(ArrayList<Mentality> mentalities) {
        // Stores the caller's list itself and sorts it in place, so the caller's list ends up
        // sorted too.
        mMentalities = mentalities;
        Collections.sort(mMentalities);
    }

    public void addIntensities(ArrayList<Intensity> intensities) {
        for (Intensity intensity : intensities) {
            mIntensities.put(intensity.getId(), intensity);
        }
    }

    public void addChampionships(ArrayList<Championship> championships) {
        for (Championship championship : championships) {
            mChampionships.put(championship.getId(), championship);
        }
    }

    public void addLocalCups(ArrayList<LocalCup> localCups) {
        for (LocalCup localCup : localCups) {
            mLocalCups.put(localCup.getId(), localCup);
        }
    }

    public void addLocalCupGroups(ArrayList<LocalCupGroup> localCupGroups) {
        for (LocalCupGroup localCupGroup : localCupGroups) {
            mLocalCupGroups.put(localCupGroup.getId(), localCupGroup);
        }
    }

    public void addLocalCupRounds(ArrayList<LocalCupRound> localCupRounds) {
        for (LocalCupRound localCupRound : localCupRounds) {
            mLocalCupRounds.put(localCupRound.getId(), localCupRound);
        }
    }

    public void addPairings(ArrayList<Pairing> pairings) {
        for (Pairing pairing : pairings) {
            mPairings.put(pairing.getId(), pairing);
        }
    }

    public void addTrainingTypes(ArrayList<TrainingType> trainingTypes) {
        for (TrainingType trainingType : trainingTypes) {
            mTrainingTypes.put(trainingType.getId(), trainingType);
        }
    }

    public void setOffers(List<Offer> offers) {
        // Stores the list as given, then publishes the filtered view to offersAsObservable
        // subscribers.
        mOffers = offers;
        mOffersSubject.onNext(filterBundleOffers(mOffers));
    }

    public void addTeamKits(List<TeamKit> teamKits) {
        // Appends without any duplicate check, so calling this twice with the same kits stores
        // them twice.
        mTeamKits.addAll(teamKits);
    }

    /**
     * A null list is ignored. Otherwise getUser must already be set, because its id is read before
     * the loop, and when the list contains that id, mUser is swapped for the incoming object.
     */
    public void addUsers(List<User> users) {
        if (users != null) {
            long myUserId = getUser().getId();
            for (User user : users) {
                long userId = user.getId();
                mUsers.put(userId, user);
                if (userId == myUserId) {
                    setUser(user);
                }
            }
        }
    }

    /**
     * Upsert by equals: a queue equal to a stored one replaces it at the same index, and any other
     * queue is appended. A null list is recreated first.
     */
    public void addCompetitionQueue(CompetitionQueue competitionQueue) {
        if (mCompetitionQueues == null) {
            mCompetitionQueues = new ArrayList<>();
        }
        if (!mCompetitionQueues.contains(competitionQueue)) {
            mCompetitionQueues.add(competitionQueue);
        } else {
            mCompetitionQueues.set(mCompetitionQueues.indexOf(competitionQueue), competitionQueue);
        }
    }

    public boolean isValidData() {
        // Counts the session as valid as soon as a user is set, whatever else is loaded.
        return (mUser != null) && true;
    }
}
