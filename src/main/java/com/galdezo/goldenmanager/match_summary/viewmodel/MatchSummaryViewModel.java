/*
 * Builds everything a match summary screen shows. It takes the Match and its MatchSummary and
 * reads teams from the session. parseMatchSummary first pushes team names, score and the home flag
 * to the subjects on the calling thread. Then, on the computation scheduler, it builds a flat list
 * of items: start, time-sorted goal, card and injury events with a half-time marker, end, a stats
 * header and one row per stat. It fetches the players named in those events, stores them in the
 * session and attaches them to the events. It publishes the list with state 3, or state 1 when
 * there is no usable summary or the chain fails.
 */
package com.galdezo.goldenmanager.match_summary.viewmodel;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryEventBundle;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryItem;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryType;
import com.galdezo.goldenmanager.match_summary.model.Stat;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryEvent;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryTeamStats;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class MatchSummaryViewModel extends BaseViewModel {

    /**
     * The session's team map must hold the match's home team, because the constructor calls getId
     * on the looked-up team straight away.
     */
    private final Match match;
    /**
     * May be null; parseMatchSummary handles that by reporting state 1 instead of building events.
     */
    private MatchSummary matchSummary;
    /**
     * Filled only by setMatchEvents and later changed in place by addPlayersToEvents. That same
     * list instance is what gets emitted to matchSummaryEventsSubject.
     */
    private List<MatchSummaryItem> matchSummaryItems;
    private final HashMap<Long, Team> teams;
    private final Team homeTeam;
    /**
     * True when the session user's team is the home side; passed to every Stat and to the
     * left/right placement of events.
     */
    private final boolean homeMatch;

    public MatchSummaryViewModel(Match match, MatchSummary matchSummary) {
        this.match = match;
        this.matchSummary = matchSummary;
        this.matchSummaryItems = new ArrayList<>();
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        this.teams = goldenSession.getTeams();
        this.homeTeam = this.teams.get(match.getHomeTeamId());
        this.homeMatch = goldenSession.getMyTeam().getId() == this.homeTeam.getId();
    }

    /**
     * Nothing runs until subscribe at the end, and the chain is not kept. The view should
     * subscribe to the subjects, which as BehaviorSubjects replay their latest value to late
     * subscribers.
     */
    public void parseMatchSummary() {
        sendInitialEvents(this.match, this.homeTeam, this.homeMatch, this.teams);

        // subscribeOn moves the whole chain onto the computation scheduler. The goal subjects
        // updated inside setMatchEvents and the final emissions therefore come from that thread,
        // not the caller's.
        Observable observable = Observable.just(this.matchSummary)
                .subscribeOn(Schedulers.computation())
                .doOnNext((Object o) -> {
                    MatchSummary summary = (MatchSummary)o;
                    // A null or simulated summary gets state 1 here and is then dropped by the
                    // filter below. In that case no item list and no state 3 are ever emitted.
                    if (summary == null || summary.isSimulated()) {
                        sendNoSummaryEvent();
                    }
                })
                .filter(o -> {
                    MatchSummary summary = o;
                    return summary != null && !summary.isSimulated();
                })
                .map((response) -> {
                    // Reads the field rather than the stream value; both are the same object since
                    // the chain starts from Observable.just of that field. The result is the list
                    // of event player ids, not the items.
                    return setMatchEvents(this.matchSummary, this.homeMatch);
                })
                .flatMap((Object o) -> {
                    // Swaps the id list for the network response, so the items exist before any
                    // player data arrives.
                    return requestPlayers((List<String>) o);
                })
                .map((response) -> {
                    return ((PlayersResponse) response).getPlayers();
                })
                .doOnNext((Object o) -> {
                    // Side effect only: the players are added to the session before they are
                    // indexed by id.
                    savePlayers((ArrayList<Player>) o);
                })
                .map((Object o) -> {
                    return getPlayerParams((ArrayList<Player>) o);
                })
                .map((Object o) -> {
                    return addPlayersToEvents((Map<Long, Player>) o);
                })
                .doOnNext(o -> stateSubject.onNext(3));

        observable.subscribe((Object o) -> {
            matchSummaryEventsSubject.onNext((List<MatchSummaryItem>) o);
        }, error -> stateSubject.onNext(1));
    }

    private void sendNoSummaryEvent() {
        stateSubject.onNext(1);
    }

    /**
     * The away team must also be present in the session map, as its name is read without a null
     * check.
     */
    private void sendInitialEvents(Match match, Team homeTeam, boolean homeMatch, HashMap<Long, Team> teams) {
        Team awayTeam = teams.get(match.getAwayTeamId());
        homeTeamNameSubject.onNext(homeTeam.getName());
        awayTeamNameSubject.onNext(awayTeam.getName());
        // These first scores come from the Match. setMatchEvents later overwrites them with the
        // number of goal events in the summary.
        homeGoalsSubject.onNext(String.valueOf(match.getHomeGoals()));
        awayGoalsSubject.onNext(String.valueOf(match.getAwayGoals()));
        homeMatchSubject.onNext(homeMatch);
    }

    /**
     * Appends to matchSummaryItems in fixed order: start marker, "match started" action, timed
     * events, end action, stats header, stat rows. It returns every player id seen in goals, cards
     * and injuries, one entry per event, so a player with two goals appears twice.
     */
    private List<String> setMatchEvents(MatchSummary matchSummary, boolean homeMatch) {
        List<String> playerIds = new ArrayList<>();

        // Start event
        MatchSummaryItem eventStart = MatchSummaryItem.builder()
                .matchSummaryType(MatchSummaryType.EVENT_START)
                .build();
        this.matchSummaryItems.add(eventStart);
        MatchSummaryItem startAction = MatchSummaryItem.builder()
                .eventActionRes(R.string.next_match_match_info_match_started)
                .matchSummaryType(MatchSummaryType.EVENT_ACTION)
                .eventType(0)
                .build();
        this.matchSummaryItems.add(startAction);

        // Match events
        MatchSummaryTeamStats homeStats = matchSummary.getHomeStats();
        MatchSummaryTeamStats awayStats = matchSummary.getAwayStats();

        // Goals shown are the count of goal events in each side's stats, which replaces the Match
        // values sent earlier.
        homeGoalsSubject.onNext(String.valueOf(homeStats.getGoals().size()));
        awayGoalsSubject.onNext(String.valueOf(awayStats.getGoals().size()));

        List<MatchSummaryItem> matchSummaryEvents = new ArrayList<>();
        // The rivalEvent argument marks the side that is not the session user's team. It is false
        // for home stats and true for away stats when homeMatch is true, and the reverse
        // otherwise.
        getBundleFromStats(playerIds, matchSummaryEvents, homeStats, homeMatch, !homeMatch);
        getBundleFromStats(playerIds, matchSummaryEvents, awayStats, homeMatch, homeMatch);
        // Collections.sort is stable, so events that compare equal keep the order they were added
        // in.
        Collections.sort(matchSummaryEvents, MatchSummaryItem.TIME_COMPARATOR);
        boolean halfTimeAdded = false;
        // Each event's delay is its current index in the list, and inserted marker items count
        // toward it. Example: with A in the first half and B in the second, A gets delay 0. At
        // index 1 the half-time action is inserted, B moves to index 2, and the next pass gives B
        // delay 2.
        for (int currentEvent = 0; currentEvent < matchSummaryEvents.size(); currentEvent++) {
            MatchSummaryItem matchSummaryItem = matchSummaryEvents.get(currentEvent);
            MatchSummaryEventBundle matchSummaryEventBundle = matchSummaryItem.getMatchSummaryEventBundle();
            matchSummaryEventBundle.setDelay(currentEvent);
            // Fires once, at the first event that MatchUtils.isFirstHalf rejects for its offset,
            // and places the half-time action just before it.
            if (!MatchUtils.isFirstHalf(matchSummaryEventBundle.getOffset()) && !halfTimeAdded) {
                halfTimeAdded = true;
                // With no first-half events, an empty item goes first. currentEvent is moved past
                // it so the half-time action lands at index 1 and the event shifts to index 2. The
                // loop's own increment then reaches that event, never one of the inserted items.
                if (currentEvent == 0) {
                    addNoEventForHalfTime(currentEvent, matchSummaryEvents);
                    currentEvent++;
                }
                addHalfTimeEvent(currentEvent, matchSummaryEvents);
            }
        }
        // Reached when every event passed isFirstHalf or there were no events. An empty item goes
        // to index 0 and the half-time action to index 1, ahead of all events.
        if (!halfTimeAdded) {
            addNoEventForHalfTime(0, matchSummaryEvents);
            addHalfTimeEvent(1, matchSummaryEvents);
        }
        this.matchSummaryItems.addAll(matchSummaryEvents);

        // End event
        MatchSummaryItem endAction = MatchSummaryItem.builder()
                .eventActionRes(R.string.next_match_match_info_on_play_part_match_end)
                .matchSummaryType(MatchSummaryType.EVENT_ACTION)
                .eventType(2)
                .build();
        this.matchSummaryItems.add(endAction);

        //Stats
        MatchSummaryItem headerStat = MatchSummaryItem.builder()
                .matchSummaryType(MatchSummaryType.STAT_HEADER)
                .build();
        this.matchSummaryItems.add(headerStat);

        this.matchSummaryItems.addAll(getStats(homeStats, awayStats, homeMatch));

        return playerIds;
    }

    /**
     * Inserts rather than appends, so every later item shifts one place.
     */
    private void addNoEventForHalfTime(int currentEvent, List<MatchSummaryItem> matchSummaryEvents) {
        MatchSummaryItem emptyEvent = MatchSummaryItem.builder()
                .matchSummaryType(MatchSummaryType.EVENT_EMPTY)
                .build();
        matchSummaryEvents.add(currentEvent, emptyEvent);
    }

    private void addHalfTimeEvent(int currentEvent, List<MatchSummaryItem> matchSummaryEvents) {
        MatchSummaryItem halfAction = MatchSummaryItem.builder()
                .eventActionRes(R.string.next_match_match_info_on_play_part_half_start)
                .matchSummaryType(MatchSummaryType.EVENT_ACTION)
                .eventType(1)
                .build();
        matchSummaryEvents.add(currentEvent, halfAction);
    }

    /**
     * Rows are always built in this order: possession, shots on goal, shots against the post,
     * shots wide, penalties, fouls, offsides.
     */
    private List<MatchSummaryItem> getStats(MatchSummaryTeamStats homeStats,
                                            MatchSummaryTeamStats awayStats,
                                            boolean homeMatch) {
        List<MatchSummaryItem> stats = new ArrayList<>();

        Stat possession = getPossessionStat(homeStats, awayStats, homeMatch);
        addStat(stats, possession);

        Stat shotsOnGoal = getGoalShotsStat(homeStats, awayStats, homeMatch);
        addStat(stats, shotsOnGoal);

        Stat shotsAgainstPost = getShotsAgainstPostStat(homeStats, awayStats, homeMatch);
        addStat(stats, shotsAgainstPost);

        Stat shotsOut = getOutShotsStat(homeStats, awayStats, homeMatch);
        addStat(stats, shotsOut);

        Stat penalties = getPenaltiesStat(homeStats, awayStats, homeMatch);
        addStat(stats, penalties);

        Stat faults = getFaultsStat(homeStats, awayStats, homeMatch);
        addStat(stats, faults);

        Stat offsides = getOffsidesStat(homeStats, awayStats, homeMatch);
        addStat(stats, offsides);

        return stats;
    }

    private Stat getOffsidesStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homeOffsides = homeStats.getOffsides();
        int awayOffsides = awayStats.getOffsides();

        return Stat.builder()
                .homeText(String.valueOf(homeOffsides))
                .awayText(String.valueOf(awayOffsides))
                .progress(getPercentage(homeOffsides, awayOffsides))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_offsides)
                .icon(R.string.gmf_match_summary_offsides)
                .build();
    }

    /**
     * The fouls row is filled from getFreeThrows on each side.
     */
    private Stat getFaultsStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homeFaults = homeStats.getFreeThrows();
        int awayFaults = awayStats.getFreeThrows();

        return Stat.builder()
                .homeText(String.valueOf(homeFaults))
                .awayText(String.valueOf(awayFaults))
                .progress(getPercentage(homeFaults, awayFaults))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_faults)
                .icon(R.string.gmf_match_summary_fouls)
                .build();
    }

    private Stat getPenaltiesStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homePenalties = homeStats.getPenalties();
        int awayPenalties = awayStats.getPenalties();

        return Stat.builder()
                .homeText(String.valueOf(homePenalties))
                .awayText(String.valueOf(awayPenalties))
                .progress(getPercentage(homePenalties, awayPenalties))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_penalties)
                .icon(R.string.gmf_match_summary_penalties)
                .build();
    }

    private Stat getOutShotsStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homeShotsWide = homeStats.getOutShots();
        int awayShotsWide = awayStats.getOutShots();

        return Stat.builder()
                .homeText(String.valueOf(homeShotsWide))
                .awayText(String.valueOf(awayShotsWide))
                .progress(getPercentage(homeShotsWide, awayShotsWide))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_out_shots)
                .icon(R.string.gmf_match_summary_shots_wide)
                .build();
    }

    private Stat getShotsAgainstPostStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homeShotsAgainstPost = homeStats.getStickShots();
        int awayShotsAgainstPost = awayStats.getStickShots();

        return Stat.builder()
                .homeText(String.valueOf(homeShotsAgainstPost))
                .awayText(String.valueOf(awayShotsAgainstPost))
                .progress(getPercentage(homeShotsAgainstPost, awayShotsAgainstPost))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_stick_shots)
                .icon(R.string.gmf_match_summary_shots_against_the_post)
                .build();
    }

    private Stat getGoalShotsStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        int homeShotsOnGoal = homeStats.getGoalShots();
        int awayShotsOnGoal = awayStats.getGoalShots();

        return Stat.builder()
                .homeText(String.valueOf(homeShotsOnGoal))
                .awayText(String.valueOf(awayShotsOnGoal))
                .progress(getPercentage(homeShotsOnGoal, awayShotsOnGoal))
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_goal_shots)
                .icon(R.string.gmf_match_summary_shots_on_goal)
                .build();
    }

    /**
     * Wraps any Stat as a STAT item despite the parameter name; every stat row goes through here.
     */
    private void addStat(List<MatchSummaryItem> stats, Stat possession) {
        MatchSummaryItem possessionItem = MatchSummaryItem.builder()
                .stat(possession)
                .matchSummaryType(MatchSummaryType.STAT)
                .build();
        stats.add(possessionItem);
    }

    private Stat getPossessionStat(MatchSummaryTeamStats homeStats, MatchSummaryTeamStats awayStats, boolean homeMatch) {
        // The two sides are converted differently: home is rounded, away is floored. For example
        // 55.5 and 44.5 give 56% and 44%. The home value is used directly as progress, without the
        // 10–90 clamp applied to the other stats.
        int homePossession = Math.round(homeStats.getPossession());
        int awayPossession = (int) Math.floor(awayStats.getPossession());

        return Stat.builder()
                .homeText(homePossession + "%")
                .awayText(awayPossession + "%")
                .progress(homePossession)
                .homeMatch(homeMatch)
                .title(R.string.next_match_match_data_possession)
                .icon(R.string.gmf_match_summary_ball_possesion)
                .build();
    }

    /**
     * Gives the home share in percent. Equal values, including both zero, return 50 before any
     * division, so 0/0 never happens. Otherwise integer division is clamped to 10–90. Home 3 and
     * away 1 gives 300/4 = 75; home 1 and away 19 gives 100/20 = 5, raised to 10.
     */
    private int getPercentage(int homeStat, int awayStat) {
        return homeStat == awayStat
                ? 50
                : ensureRange(homeStat * 100 / (homeStat + awayStat), 10, 90);
    }

    private int ensureRange(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    private void getBundleFromStats(List<String> playerIds, List<MatchSummaryItem> matchSummaryEvents,
                                    MatchSummaryTeamStats stats, boolean homeMatch, boolean rivalEvent) {
        // Taken with the two calls in setMatchEvents, this puts home-team events on the left and
        // away-team events on the right whatever homeMatch is. If homeMatch is true, home stats
        // have rivalEvent false, giving left, and away stats have rivalEvent true, giving right.
        // If homeMatch is false, home stats have rivalEvent true, giving left, and away stats have
        // rivalEvent false, giving right.
        boolean onRightSide = (homeMatch && rivalEvent) || (!homeMatch && !rivalEvent);

        // Goals
        for (int i = stats.getGoals().size() - 1; i >= 0; i--) {
            MatchSummaryEvent matchSummaryEvent = stats.getGoals().get(i);
            long playerId = matchSummaryEvent.getPlayerId();
            playerIds.add(String.valueOf(playerId));

            MatchSummaryEventBundle matchSummaryEventBundle = MatchSummaryEventBundle.builder()
                    .matchEventType(GlobalHelper.MatchEventType.GOAL)
                    .offset(matchSummaryEvent.getOffset())
                    .playerId(playerId)
                    .rivalEvent(rivalEvent)
                    .build();
            addSummaryItem(matchSummaryEvents, matchSummaryEventBundle, onRightSide);
        }

        // Cards
        for (int i = stats.getCards().size() - 1; i >= 0; i--) {
            MatchSummaryEvent matchSummaryEvent = stats.getCards().get(i);
            long playerId = matchSummaryEvent.getPlayerId();
            playerIds.add(String.valueOf(playerId));

            MatchSummaryEventBundle matchSummaryEventBundle = MatchSummaryEventBundle.builder()
                    .matchEventType(getMatchEventType(matchSummaryEvent))
                    .offset(matchSummaryEvent.getOffset())
                    .playerId(playerId)
                    .rivalEvent(rivalEvent)
                    .build();
            addSummaryItem(matchSummaryEvents, matchSummaryEventBundle, onRightSide);
        }

        // Injuries
        for (int i = stats.getInjuries().size() - 1; i >= 0; i--) {
            MatchSummaryEvent matchSummaryEvent = stats.getInjuries().get(i);
            long playerId = matchSummaryEvent.getPlayerId();
            playerIds.add(String.valueOf(playerId));

            MatchSummaryEventBundle matchSummaryEventBundle = MatchSummaryEventBundle.builder()
                    .matchEventType(GlobalHelper.MatchEventType.INJURY)
                    .offset(matchSummaryEvent.getOffset())
                    .playerId(playerId)
                    .rivalEvent(rivalEvent)
                    .build();
            addSummaryItem(matchSummaryEvents, matchSummaryEventBundle, onRightSide);
        }
    }

    /**
     * Only EVENT_LEFT and EVENT_RIGHT items carry a bundle. addPlayersToEvents and the half-time
     * loop rely on that when they read it.
     */
    private void addSummaryItem(List<MatchSummaryItem> matchSummaryEvents, MatchSummaryEventBundle matchSummaryEventBundle, boolean onRightSide) {
        MatchSummaryType type = onRightSide
                ? MatchSummaryType.EVENT_RIGHT
                : MatchSummaryType.EVENT_LEFT;
        MatchSummaryItem matchSummaryItem = MatchSummaryItem.builder()
                .matchSummaryEventBundle(matchSummaryEventBundle)
                .matchSummaryType(type)
                .build();
        matchSummaryEvents.add(matchSummaryItem);
    }

    /**
     * The card type must be non-null, since equalsIgnoreCase is called on it. "red" in any case
     * wins first, then the expulsion flag means double yellow, and anything else is a plain
     * yellow.
     */
    private GlobalHelper.MatchEventType getMatchEventType(MatchSummaryEvent matchSummaryEvent) {
        return matchSummaryEvent.getCardType().equalsIgnoreCase("red")
                ? GlobalHelper.MatchEventType.RED_CARD
                : matchSummaryEvent.isCardExpulsion()
                ? GlobalHelper.MatchEventType.DOUBLE_YELLOW_CARD
                : GlobalHelper.MatchEventType.YELLOW_CARD;
    }

    /**
     * Sends the ids, duplicates included, as one "ids[]" list parameter. The returned Observable
     * is flattened into the chain by parseMatchSummary.
     */
    final Observable<?> requestPlayers(List<String> playerIds) {
        final Map<String, List<String>> parameters = new HashMap<>();
        parameters.put("ids[]", playerIds);
        return RequestManager.performRequest(parameters, null, 1154060415);
    }

    /**
     * Indexes players by id. Because the loop runs from the end, the earliest entry in the list is
     * written last and wins when ids repeat.
     */
    final Map<Long, Player> getPlayerParams(ArrayList<Player> players) {
        Map<Long, Player> map = new HashMap<>();
        for (int i = players.size() - 1; i >= 0; i--) {
            Player player = players.get(i);
            map.put(player.getId(), player);
        }
        return map;
    }

    final ArrayList<Player> savePlayers(ArrayList<Player> players) {
        BaseApplication.getInstance().getGoldenSession().addPlayers(players);
        return players;
    }

    /**
     * Fills in the player on every left or right event by id. A player missing from the map gets
     * null, with no other error. Returns the same list held in the field.
     */
    final List<MatchSummaryItem> addPlayersToEvents(Map<Long, Player> players) {
        for (int i = this.matchSummaryItems.size() - 1; i >= 0; i--) {
            MatchSummaryItem matchSummaryItem = this.matchSummaryItems.get(i);
            MatchSummaryType matchSummaryType = matchSummaryItem.getMatchSummaryType();
            if (matchSummaryType == MatchSummaryType.EVENT_LEFT
                    || matchSummaryType == MatchSummaryType.EVENT_RIGHT) {
                long playerId = matchSummaryItem.getMatchSummaryEventBundle().getPlayerId();
                Player player = players.get(playerId);
                matchSummaryItem.getMatchSummaryEventBundle().setPlayer(player);
            }
        }
        return this.matchSummaryItems;
    }

    /**
     * All seven subjects are BehaviorSubjects: each keeps its last value and replays it to new
     * subscribers. They are exposed read-only through the asObservable methods below.
     */
    private final BehaviorSubject<String> homeTeamNameSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> awayTeamNameSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> homeGoalsSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> awayGoalsSubject = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> homeMatchSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<MatchSummaryItem>> matchSummaryEventsSubject = BehaviorSubject.create();
    /**
     * Takes 1 for no summary, a simulated one or any error, and 3 once the item list is ready.
     */
    private final BehaviorSubject<Integer> stateSubject = BehaviorSubject.create();
    public Observable<Boolean> homeMatch() {
        return homeMatchSubject.asObservable();
    }
    public Observable<Integer> state() {
        return stateSubject.asObservable();
    }
    public Observable<String> homeTeam() {
        return homeTeamNameSubject.asObservable();
    }
    public Observable<String> awayTeam() {
        return awayTeamNameSubject.asObservable();
    }
    public Observable<String> homeGoals() {
        return homeGoalsSubject.asObservable();
    }
    public Observable<String> awayGoals() {
        return awayGoalsSubject.asObservable();
    }
    public Observable<List<MatchSummaryItem>> matchSummaryEvents() {
        return matchSummaryEventsSubject.asObservable();
    }

}
