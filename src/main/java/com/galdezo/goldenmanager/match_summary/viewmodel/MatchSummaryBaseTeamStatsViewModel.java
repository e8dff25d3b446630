/*
 * Turns one team's part of a match summary into per-player statistic rows and exposes them as an
 * observable list. The constructor decides whether the session's own team plays at home, stores
 * the man-of-the-match id and then calls the abstract getMatchSummaryTeamStats hook. Because the
 * hook runs inside this constructor, it executes before any subclass field initialisers or
 * subclass constructor body. getBundleFromStats converts every event kind into bundles appended to
 * the shared matchSummaryEvents list. calculateStats folds that list into one row per player,
 * setBestPlayers flags the leaders, and createSortedSections orders the rows by position group.
 */
package com.galdezo.goldenmanager.match_summary.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryBundle;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryEventBundle;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryTeamStatsDataBundle;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryEvent;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryPlayerPerformance;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryTeamStats;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class MatchSummaryBaseTeamStatsViewModel extends BaseViewModel {
    /**
     * True when the session's own team id equals the home team id of the match; it is also copied
     * into matchSummaryBundle.
     */
    final boolean playAtHome;

    protected MatchSummary matchSummary;
    /**
     * Accumulator shared by every parse method and read by calculateStats. Nothing here clears it,
     * so each run of getBundleFromStats appends to whatever the list already holds.
     */
    protected ArrayList<MatchSummaryEventBundle> matchSummaryEvents;
    /**
     * Read by calculateStats to build the man-of-the-match key; this class never assigns it, so it
     * stays 0 unless set before that call.
     */
    protected long teamId;
    /**
     * Compared with each player id in calculateStats; like teamId, it stays 0 unless assigned
     * elsewhere.
     */
    protected long captainId;
    /**
     * Expected in the form teamId-playerId, for example "12-345"; it must be non-null when
     * calculateStats runs, because equals is called on it.
     */
    protected String manOfTheMatchId;
    protected MatchSummaryBundle matchSummaryBundle;
    protected Match match;

    //    RX
    protected BehaviorSubject<ArrayList<MatchSummaryTeamStatsDataBundle>> playerStatSubject;

    public MatchSummaryBaseTeamStatsViewModel(Match match, MatchSummary matchSummary) {
        this.matchSummary = matchSummary;
        this.matchSummaryEvents = new ArrayList<>();

        // Object for storing the summary data.
        this.matchSummaryBundle = new MatchSummaryBundle();
        // Created before the hook call below, so the hook can already use it. A BehaviorSubject
        // replays its latest value to each new subscriber.
        this.playerStatSubject = BehaviorSubject.create();

        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        // Checks if we play at Home or Away + Store the parameter.
        HashMap<Long, Team> teams = goldenSession.getTeams();
        this.match = match;
        Team homeTeam = teams.get(match.getHomeTeamId());
        // The home team must be present in the session's team map; otherwise get returns null and
        // getId fails here.
        playAtHome = goldenSession.getMyTeam().getId() == homeTeam.getId();
        this.matchSummaryBundle.setPlayAtHome(playAtHome);

        // Getting the Man of the match Player Id
        this.manOfTheMatchId = this.matchSummary.getManOfTheMatchId();
        // Runs last, after every base field above is set.
        this.getMatchSummaryTeamStats();
    }

    abstract protected void getMatchSummaryTeamStats();

    /**
     * asObservable hides the subject, so subscribers can read values but cannot push them.
     */
    public Observable<ArrayList<MatchSummaryTeamStatsDataBundle>> playerStatsObservable() {
        return this.playerStatSubject.asObservable();
    }

    /**
     * Appends both players of each substitution to the list returned by getStartingPlayersIds and
     * skips ids already there. For example, starters [1, 2] with a substitution of 7 in and 2 out
     * become [1, 2, 7].
     */
    protected void preParseSubstitutionPlayers(MatchSummaryTeamStats team) {
        ArrayList<Long> startingPlayers = team.getStartingPlayersIds();
        ArrayList<MatchSummaryEvent> substitutions = team.getSubstitutions();
        long playerIdIn;
        long playerIdOut;

        for (MatchSummaryEvent substitution : substitutions) {
            playerIdIn = substitution.getPlayerIdIn();
            playerIdOut = substitution.getPlayerIdOut();

            if (!startingPlayers.contains(playerIdIn)) startingPlayers.add(playerIdIn);
            if (!startingPlayers.contains(playerIdOut)) startingPlayers.add(playerIdOut);
        }
    }

    protected Observable<ArrayList<MatchSummaryEventBundle>> getBundleFromStats(MatchSummaryTeamStats team) {
        // Each flatMap ignores the previous result and starts the next category, so categories are
        // appended in this fixed order. The chain still continues past empty categories because
        // toList emits an empty list. The final map sorts the whole accumulated list by offset and
        // emits it.
        return parseEvents(team.getGoals(), GlobalHelper.MatchEventType.GOAL)
                .flatMap(result -> parseCards(team.getCards()))
                .flatMap(result -> parseEvents(team.getInjuries(), GlobalHelper.MatchEventType.INJURY))
                .flatMap(result -> parseEvents(team.getAssists(), GlobalHelper.MatchEventType.ASSIST))
                .flatMap(result -> parseEvents(team.getRecoveries(), GlobalHelper.MatchEventType.RECOVERY))
                .flatMap(result -> parseEvents(team.getSaves(), GlobalHelper.MatchEventType.SAVE))
                .flatMap(result -> parseEvents(team.getPenaltiesSaved(), GlobalHelper.MatchEventType.PENALTY_SAVE))
                .flatMap(result -> parseEvents(team.getSubstitutions(), GlobalHelper.MatchEventType.SUBSTITUTION))
                .flatMap(result -> parsePlayerPerformance(team.getPlayerPerformances()))
                .map(result -> {
                    Collections.sort(this.matchSummaryEvents, MatchSummaryEventBundle.OFFSET_COMPARATOR);
                    return this.matchSummaryEvents;
                });
    }

    /**
     * map(events::add) fills the local list as a side effect. toList waits for the source to
     * complete, the list is then swapped for events, and addAll moves it into matchSummaryEvents.
     * The emitted Boolean is addAll's result, which is false for an empty input.
     */
    private Observable<Boolean> parseEvents(ArrayList<MatchSummaryEvent> matchEvents, GlobalHelper.MatchEventType eventType) {
        ArrayList<MatchSummaryEventBundle> events = new ArrayList<>();
        return Observable.from(matchEvents)
                .map(matchEvent -> getNewMatchSummaryEventBundle(matchEvent, eventType))
                .map(events::add)
                .toList()
                .map(result -> events)
                .map(matchSummaryEvents::addAll);
    }

    /**
     * Same pipeline as parseEvents, except that each card first goes through the red,
     * double-yellow or yellow classification.
     */
    private Observable<Boolean> parseCards(ArrayList<MatchSummaryEvent> matchEvents) {
        ArrayList<MatchSummaryEventBundle> events = new ArrayList<>();
        return Observable.from(matchEvents)
                .map(event -> getNewMatchSummaryEventBundleForCards(event))
                .map(events::add)
                .toList()
                .map(result -> events)
                .map(matchSummaryEvents::addAll);
    }

    private Observable<Boolean> parsePlayerPerformance(ArrayList<MatchSummaryPlayerPerformance> playerPerformances) {
        ArrayList<MatchSummaryEventBundle> events = new ArrayList<>();

        return Observable.from(playerPerformances)
                .map(playerPerformance -> getNewMatchSummaryEventBundleForPlayerPerformance(playerPerformance, GlobalHelper.MatchEventType.PLAYER_PERFORMANCE))
                .map(events::add)
                .toList()
                .map(result -> events)
                .map(matchSummaryEvents::addAll);
    }

    /**
     * Performance bundles carry only type, player id and score; no offset is set on them.
     */
    private MatchSummaryEventBundle getNewMatchSummaryEventBundleForPlayerPerformance(MatchSummaryPlayerPerformance event, GlobalHelper.MatchEventType matchEventType) {
        return MatchSummaryEventBundle.builder()
                .matchEventType(matchEventType)
                .playerId(event.getPlayerId())
                .score(event.getScore())
                .build();
    }


    /**
     * A red card type, matched without regard to case, wins over the expulsion flag; otherwise the
     * flag means a double yellow. For example, "Red" gives RED_CARD, while "yellow" with the flag
     * set gives DOUBLE_YELLOW_CARD. A null card type is not red and falls through to the flag
     * check.
     */
    final MatchSummaryEventBundle getNewMatchSummaryEventBundleForCards(MatchSummaryEvent event) {
        GlobalHelper.MatchEventType cardTypeEvent;
        if ("red".equalsIgnoreCase(event.getCardType())) {
            cardTypeEvent = GlobalHelper.MatchEventType.RED_CARD;
        } else if(event.isCardExpulsion()) {
            cardTypeEvent = GlobalHelper.MatchEventType.DOUBLE_YELLOW_CARD;
        } else {
            cardTypeEvent = GlobalHelper.MatchEventType.YELLOW_CARD;
        }

        return getNewMatchSummaryEventBundle(event, cardTypeEvent);
    }

    /**
     * Copies offset, player and in/out ids for every event type. Which of these fields matter
     * depends on the type: substitutions use the in/out ids and the rest use the player id.
     */
    private MatchSummaryEventBundle getNewMatchSummaryEventBundle(MatchSummaryEvent event, GlobalHelper.MatchEventType matchEventType) {
        return MatchSummaryEventBundle.builder()
                .matchEventType(matchEventType)
                .offset(event.getOffset())
                .playerId(event.getPlayerId())
                .playerIn(event.getPlayerIdIn())
                .playerOut(event.getPlayerIdOut())
                .build();
    }

    /**
     * This method accrues the map of players with all the events of the game,
     * returning a list with the stats of each player.
     *
     * @param playersMap players of the team by id
     * @return matchSummaryTeamStats
     */
    protected ArrayList<MatchSummaryTeamStatsDataBundle> calculateStats(HashMap<Long, Player> playersMap) {

        // Only players in playersMap get a row. Events for any other player id find no row and are
        // skipped by the null checks below.
        HashMap<Long, MatchSummaryTeamStatsDataBundle> teamStats = new HashMap<>();
        HashMap<Long, Player> starterPlayers = playersMap;
        String teamIdString = String.valueOf(this.teamId);


        for (Long ownPlayerId : starterPlayers.keySet()) {
            MatchSummaryTeamStatsDataBundle rowBundle = new MatchSummaryTeamStatsDataBundle();
            rowBundle.setPlayerId(ownPlayerId);
            rowBundle.setPlayer(starterPlayers.get(ownPlayerId));
            // With teamId 12 and player 345, the key is "12-345".
            String manOfTheMatchIdString = teamIdString + "-" + ownPlayerId;
            rowBundle.setManOfTheMatch(this.manOfTheMatchId.equals(manOfTheMatchIdString));
            // ownPlayerId is a Long and captainId a long, so the Long is unboxed and the ids are
            // compared by value.
            rowBundle.setCaptain(ownPlayerId == this.captainId);
            teamStats.put(ownPlayerId, rowBundle);
        }

        MatchSummaryTeamStatsDataBundle currentDataPlayer;
        MatchSummaryTeamStatsDataBundle substitutionDataPlayer;
        long substitutionPlayerId;

        // Later events overwrite earlier ones for cards, scores and substitution priority. When
        // the list comes from getBundleFromStats it is sorted by offset, so a yellow at 30
        // followed by a red at 70 leaves RED_CARD.
        for (MatchSummaryEventBundle matchSummaryEvent : matchSummaryEvents) {
            long currentPlayerId = matchSummaryEvent.getPlayerId();
            GlobalHelper.MatchEventType matchEventType = matchSummaryEvent.getMatchEventType();

            currentDataPlayer = teamStats.get(currentPlayerId);

            switch (matchEventType) {
                // Substitutions are keyed by the in and out ids, not by getPlayerId. A player who
                // comes on at 60 and goes off at 80 ends with both flags set and priority 1.
                case SUBSTITUTION:
                    substitutionPlayerId = matchSummaryEvent.getPlayerIn();
                    substitutionDataPlayer = teamStats.get(substitutionPlayerId);
                    if (substitutionDataPlayer != null) {
                        substitutionDataPlayer.setSubstitutionIn(true);
                        substitutionDataPlayer.setSubstitutionPriority(2);
                    }

                    substitutionPlayerId = matchSummaryEvent.getPlayerOut();
                    substitutionDataPlayer = teamStats.get(substitutionPlayerId);
                    if (substitutionDataPlayer != null) {
                        substitutionDataPlayer.setSubstitutionOut(true);
                        substitutionDataPlayer.setSubstitutionPriority(1);
                    }
                    break;

                case GOAL:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.addGoal();
                    }

                    break;

                case ASSIST:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.addAssist();
                    }
                    break;

                case RECOVERY:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.addRecovery();
                    }
                    break;


                case YELLOW_CARD:
                case DOUBLE_YELLOW_CARD:
                case RED_CARD:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.setCardType(matchEventType);
                    }

                    break;

                case INJURY:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.setInjury(true);
                    }
                    break;

                // Any player with a save or a penalty save is marked as a goalkeeper, whatever
                // their position.
                case SAVE:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.addSave();
                        currentDataPlayer.setGoalkeeper(true);
                    }
                    break;

                case PENALTY_SAVE:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.addPenaltySave();
                        currentDataPlayer.setGoalkeeper(true);
                    }
                    break;

                case PLAYER_PERFORMANCE:
                    if (currentDataPlayer != null) {
                        currentDataPlayer.setScore(matchSummaryEvent.getScore());
                    }
                    break;

                default:
                    break;
            }
        }

        // HashMap values come in no defined order; createSortedSections supplies the display
        // order.
        return new ArrayList<>(teamStats.values());
    }

    protected ArrayList<MatchSummaryTeamStatsDataBundle> setBestPlayers(ArrayList<MatchSummaryTeamStatsDataBundle> teamData) {
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.GOAL);
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.ASSIST);
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.RECOVERY);
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.SAVE);
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.PENALTY_SAVE);
        setBestPlayersForStat(teamData, GlobalHelper.MatchEventType.PLAYER_PERFORMANCE);

        return teamData;
    }

    private void setBestPlayersForStat(ArrayList<MatchSummaryTeamStatsDataBundle> teamData, GlobalHelper.MatchEventType matchEventType) {
        // Because max starts at 0, values of zero or below are never flagged, while every tied
        // maximum is. For example, goals [2, 2, 1] flag two players, and all zeros flag none.
        double max = 0;

        for (int i = 0; i < teamData.size(); i++) {
            double stat = getStatForBundleByMatchEvent(teamData.get(i), matchEventType);
            if (stat > max) max = stat;
        }

        for (int i = 0; i < teamData.size(); i++) {
            double stat = getStatForBundleByMatchEvent(teamData.get(i), matchEventType);
            if (stat == max && max != 0) setBestPlayerForStat(teamData.get(i), matchEventType);
        }
    }


    /**
     * Types without a stat column return 0, so setBestPlayersForStat flags nobody for them.
     */
    private double getStatForBundleByMatchEvent(MatchSummaryTeamStatsDataBundle teamData, GlobalHelper.MatchEventType matchEventType) {
        double stat = 0;
        switch (matchEventType) {
            case GOAL:
                stat = teamData.getGoals();
                break;
            case ASSIST:
                stat = teamData.getAssists();
                break;
            case RECOVERY:
                stat = teamData.getRecoveries();
                break;
            case SAVE:
                stat = teamData.getSaves();
                break;
            case PENALTY_SAVE:
                stat = teamData.getPenaltySaves();
                break;
            case PLAYER_PERFORMANCE:
                stat = teamData.getScore();
                break;
            default:
                break;
        }

        return stat;
    }

    private void setBestPlayerForStat(MatchSummaryTeamStatsDataBundle teamData, GlobalHelper.MatchEventType matchEventType) {

        switch (matchEventType) {
            case GOAL:
                teamData.setBestGoaler(true);
                break;
            case ASSIST:
                teamData.setBestAssister(true);
                break;
            case RECOVERY:
                teamData.setBestRecoverier(true);
                break;
            case SAVE:
                teamData.setBestSaves(true);
                break;
            case PENALTY_SAVE:
                teamData.setBestPenaltySaver(true);
                break;
            case PLAYER_PERFORMANCE:
                teamData.setBestPlayerPerformance(true);
                break;
            default:
                break;
        }
    }

    protected ArrayList<MatchSummaryTeamStatsDataBundle> createSortedSections(ArrayList<MatchSummaryTeamStatsDataBundle> statsArray) {
        ArrayList<MatchSummaryTeamStatsDataBundle> statsArraySorted = new ArrayList<>();
        ArrayList<MatchSummaryTeamStatsDataBundle> attackers = new ArrayList<>();
        ArrayList<MatchSummaryTeamStatsDataBundle> midfielders = new ArrayList<>();
        ArrayList<MatchSummaryTeamStatsDataBundle> defenders = new ArrayList<>();
        ArrayList<MatchSummaryTeamStatsDataBundle> goal_keeper = new ArrayList<>();


        for (MatchSummaryTeamStatsDataBundle playerStatBundle : statsArray) {
            // Uses the first star position if there is one, otherwise the first compatible
            // position. That compatible list must then be non-empty, or get(0) throws.
            List<Long> position_ids = playerStatBundle.getPlayer().getStarPositionIds();
            Long position;

            if (position_ids != null && position_ids.size() > 0) {
                position = position_ids.get(0);
            } else {
                position = playerStatBundle.getPlayer().getCompatiblePositionIds().get(0);
            }

            // Position id ranges: goalkeepers, defenders, midfielders, then attackers
            if (position < 5L) {
                // The bounds are exclusive: id 4 lands here, 5 goes to defenders, 24 to
                // midfielders and 25 to attackers.
                goal_keeper.add(playerStatBundle);
            } else if (position < 10L) {
                defenders.add(playerStatBundle);
            } else if (position < 25L) {
                midfielders.add(playerStatBundle);
            } else {
                attackers.add(playerStatBundle);
            }
        }

        // Each group is sorted by the bundle's own natural ordering, then the groups are
        // concatenated with attackers first and goalkeepers last.
        Collections.sort(attackers);
        Collections.sort(midfielders);
        Collections.sort(defenders);
        Collections.sort(goal_keeper);

        statsArraySorted.addAll(attackers);
        statsArraySorted.addAll(midfielders);
        statsArraySorted.addAll(defenders);
        statsArraySorted.addAll(goal_keeper);

        return statsArraySorted;
    }

    /**
     * The map is built eagerly when the method is called, and a later player with the same id
     * replaces an earlier one. Observable.just then emits that single map to each subscriber.
     */
    protected Observable<HashMap<Long, Player>> parseArrayToMap(ArrayList<Player> players) {
        HashMap<Long, Player> playersMap = new HashMap<>();
        for (Player player : players) {
            playersMap.put(player.getId(), player);
        }
        return Observable.just(playersMap);
    }
}
