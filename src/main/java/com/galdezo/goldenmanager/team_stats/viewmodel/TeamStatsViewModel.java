/*
 * Builds per-player and team-wide season statistics for one team, filtered by competition, and
 * emits the result through a subject. The constructor takes a snapshot of the session's team
 * players, their market players, the captain and the starters. getSeasonSummary fetches the season
 * summary once and caches it in a field. parseSeasonSummary creates one row per player, adds each
 * matching match's events to those rows and to a totals bundle, then sorts the rows.
 * setBestPlayers then flags the leaders for each stat, and getKitType attaches a kit type before
 * the bundle is published. Callers should subscribe to teamStatsBundleObservable before calling
 * getSeasonSummary, because a PublishSubject does not replay earlier items.
 */
package com.galdezo.goldenmanager.team_stats.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.team_stats.model.SeasonSummaryStatType;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsDataBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsPlayerRowBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsSeasonTotalRowBundle;
import com.galdezo.goldenmanager.team_stats.model.bundle.TeamStatsStatisticsBundle;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummary;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummaryMatch;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummaryStat;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummaryStatSubstitution;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummaryTeamStats;
import com.galdezo.goldenmanager.team_stats.model.response.SeasonSummaryResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TeamStatsViewModel extends BaseViewModel {

    /**
     * Cached summary; null means no request has succeeded yet, and getSeasonSummary uses that to
     * decide whether to hit the network.
     */
    private SeasonSummary seasonSummary = null;
    /**
     * Market players keyed by player id, filled in the constructor with one entry per team
     * player's player id.
     */
    private HashMap<Long, Player> players = null;
    private HashMap<Long, TeamPlayer> teamPlayers = null;
    /**
     * Rows keyed by player id, not team-player id; events whose player id has no row here are
     * dropped from per-player counts.
     */
    private HashMap<Long, TeamStatsPlayerRowBundle> statsRowBundles = new HashMap<>();
    private PublishSubject<TeamStatsDataBundle> teamStatsDataBundlePublishSubject = PublishSubject.create();

    private Team team;
    private GoldenSession goldenSession;
    /**
     * Captain and starters are team-player ids, so setPlayerIssues compares them against
     * TeamPlayer.getId(), not the player id.
     */
    private long captainTeamPlayerId;
    private ArrayList<Long> starterTeamPlayerIds;
    /**
     * Static, so every instance and every caller share this one signal stream.
     */
    private static PublishSubject<Void> updateTeamStatsPlayers = PublishSubject.create();

    /**
     * Rows are always seeded from the session's own team players, while the passed team only
     * drives the request and the kit lookup.
     */
    public TeamStatsViewModel(final Team team) {
        players = new HashMap<>();
        this.team = team;
        this.goldenSession = BaseApplication.getInstance().getGoldenSession();
        this.teamPlayers = goldenSession.getTeamPlayers();
        HashMap<Long, Player> localPlayers = goldenSession.getPlayers();
        // Duplicate player ids among team players collapse into one map entry.
        for (TeamPlayer teamPlayer : teamPlayers.values()) {
            final long playerId = teamPlayer.getPlayerId();
            players.put(playerId, localPlayers.get(playerId));
        }
        captainTeamPlayerId = goldenSession.getSquad().getCaptainTeamPlayerId();
        starterTeamPlayerIds = goldenSession.getSquad().getStarterTeamPlayerIds();
    }

    /**
     * Rebuilds every row from scratch, so the map is cleared first; otherwise counts from an
     * earlier competition filter would pile onto the new ones. The clear and the parsing run
     * together on the computation scheduler, one parse at a time.
     */
    public void getSeasonSummary(final String competitionType) {
        // Observable.just reads the field when getSeasonSummary is called. The filter lets a value
        // through only while it is null, so the request runs only once; doOnNext caches the
        // result. When the summary is already cached, the filter empties the stream and
        // defaultIfEmpty substitutes the cached summary. For example, a first call with "ALL"
        // requests and parses; a later call with another competition only re-parses. first() keeps
        // a single bundle.
        Observable<TeamStatsDataBundle> observable = Observable.just(seasonSummary)
                .subscribeOn(Schedulers.computation())
                .filter(summary -> summary == null)
                .flatMap(summary -> requestSeasonSummary())
                .doOnNext(summary -> this.seasonSummary = summary)
                .defaultIfEmpty(seasonSummary)
                .map(summary -> parseSeasonSummary(summary, competitionType))
                .first()
                .doOnNext(bundle -> setBestPlayers(bundle)).flatMap(teamStatsDataBundle -> getKitType(teamStatsDataBundle));
        // An error ends the subject for good, so after one failure no later call can deliver a
        // bundle through it.
        observable.subscribe(teamStatsDataBundle -> teamStatsDataBundlePublishSubject.onNext(teamStatsDataBundle),
                throwable -> teamStatsDataBundlePublishSubject.onError(throwable)
        );
    }

    /**
     * The second argument is true when the viewed team is not the user's own team; the same bundle
     * object is returned after its total row gets the kit type.
     */
    final Observable<TeamStatsDataBundle> getKitType(TeamStatsDataBundle teamStatsDataBundle) {
        long myTeamId = goldenSession.getMyTeam().getId();
        boolean isHomeTeam = (myTeamId == team.getId());
        return KitsViewModel.getKitTypeByTeamId(team.getTeamKitIds(), !isHomeTeam)
                .doOnNext(type -> teamStatsDataBundle.getTeamStatsSeasonTotalRowBundle().setKitType(type))
                .map(kitTypeObject -> teamStatsDataBundle);
    }

    /**
     * A response that is not a SeasonSummaryResponse fails the cast and reaches subscribers as an
     * error.
     */
    private Observable<SeasonSummary> requestSeasonSummary() {
        return Observable.just(team).flatMap(team -> getRequestParameters(team))
                .flatMap(params -> RequestManager.performRequest(params, null, 94402095))
                .map(response -> (SeasonSummaryResponse) response)
                .map(seasonSummaryResponse -> seasonSummaryResponse.getSeasonSummary());
    }

    /**
     * Synchronized because it clears and refills the shared statsRowBundles map.
     */
    private synchronized TeamStatsDataBundle parseSeasonSummary(final SeasonSummary seasonSummary, final String competitionType) {
        statsRowBundles.clear();
        TeamStatsDataBundle teamStatsDataBundle = new TeamStatsDataBundle();
        TeamStatsSeasonTotalRowBundle teamStatsSeasonTotalRowBundle = new TeamStatsSeasonTotalRowBundle();
        teamStatsSeasonTotalRowBundle.setCompetitionType(CompetitionsHelper.Type.getCompetition(competitionType));
        final TeamStatsStatisticsBundle totalStatistics = new TeamStatsStatisticsBundle();
        //We initialize stats object for each player
        for (Player player : players.values()) {
            addPlayerToRows(player);
        }

        //We parse all season stats
        for (SeasonSummaryMatch seasonSummaryMatch : seasonSummary.getMatches()) {
            // Matches outside the requested competition are skipped inside parseMatchStats, not
            // here.
            parseMatchStats(competitionType, totalStatistics, seasonSummaryMatch);
        }
        ArrayList<TeamStatsPlayerRowBundle> rows = new ArrayList<>(statsRowBundles.values());
        // Uses TeamStatsPlayerRowBundle's own ordering; the sorted list is what setBestPlayers
        // later scans.
        Collections.sort(rows);

        teamStatsSeasonTotalRowBundle.setTeamStatsStatisticsBundle(totalStatistics);
        teamStatsDataBundle.setTeamStatsPlayerRowBundles(rows);
        teamStatsDataBundle.setTeamStatsSeasonTotalRowBundle(teamStatsSeasonTotalRowBundle);
        return teamStatsDataBundle;
    }

    private void parseMatchStats(final String competitionType, final TeamStatsStatisticsBundle totalStatistics, final SeasonSummaryMatch seasonSummaryMatch) {
        // "ALL" in any letter case includes every match; otherwise the competition must match
        // ignoring case, so "league" matches "LEAGUE".
        if (competitionType.equalsIgnoreCase("ALL") ||
                competitionType.equalsIgnoreCase(seasonSummaryMatch.getCompetition())) {
            // The team total counts each included match once; starters are credited individually
            // below.
            totalStatistics.addMatchPlayed();
            SeasonSummaryTeamStats seasonSummaryTeamStats = seasonSummaryMatch.getSeasonSummaryTeamStats();
            //Played matches
            final ArrayList<Long> starterPlayerIds = seasonSummaryTeamStats.getStarterPlayerIds();
            for (final Long starterPlayerId : starterPlayerIds) {
                addStatToPlayer(starterPlayerId, SeasonSummaryStatType.MATCH_PLAYED);
            }
            //MVP
            final long manOfTheMatchId = seasonSummaryMatch.getManOfTheMatchId();
            // Unlike goals and other events, an MVP is added to the totals only when that player
            // has a row. An MVP id outside the rows leaves both unchanged, while a goal by such an
            // id still raises the team goal total by one.
            if (statsRowBundles.containsKey(manOfTheMatchId)) {
                totalStatistics.addMVP();
                statsRowBundles.get(manOfTheMatchId).getTeamStatsStatisticsBundle().addMVP();
            }
            //Substitutions
            for (final SeasonSummaryStatSubstitution substitution : seasonSummaryTeamStats.getSubstitutions()) {
                // Only the player coming in is credited; the player going out was already counted
                // as a starter.
                addStatToPlayer(substitution.getPlayerIdIn(), SeasonSummaryStatType.SUBSTITUTION);
            }
            //Goals
            for (final SeasonSummaryStat goal : seasonSummaryTeamStats.getGoals()) {
                addStatToPlayer(goal.getPlayerId(), SeasonSummaryStatType.GOAL);
                totalStatistics.addGoal();
            }
            //Assists
            for (final SeasonSummaryStat assist : seasonSummaryTeamStats.getAssists()) {
                addStatToPlayer(assist.getPlayerId(), SeasonSummaryStatType.ASSIST);
                totalStatistics.addAssist();
            }
            //Recoveries
            for (final SeasonSummaryStat recovery : seasonSummaryTeamStats.getRecoveries()) {
                addStatToPlayer(recovery.getPlayerId(), SeasonSummaryStatType.RECOVERY);
                totalStatistics.addRecovery();
            }
            //Saves
            for (final SeasonSummaryStat save : seasonSummaryTeamStats.getSaves()) {
                addStatToPlayer(save.getPlayerId(), SeasonSummaryStatType.SAVE);
                totalStatistics.addSave();
            }
            //Penalty saves
            for (final SeasonSummaryStat penaltySave : seasonSummaryTeamStats.getPenaltiesSaved()) {
                addStatToPlayer(penaltySave.getPlayerId(), SeasonSummaryStatType.PENALTY_SAVE);
                totalStatistics.addPenaltySave();
            }
        }
    }

    /**
     * Ids without a row are ignored. SUBSTITUTION counts as a match played, like MATCH_PLAYED. MVP
     * is not handled here because parseMatchStats updates it directly.
     */
    private void addStatToPlayer(final long playerId, final SeasonSummaryStatType seasonSummaryStatType) {
        if (statsRowBundles.containsKey(playerId)) {
            final TeamStatsStatisticsBundle teamStatsStatisticsBundle = statsRowBundles.get(playerId).getTeamStatsStatisticsBundle();
            switch (seasonSummaryStatType) {
                case MATCH_PLAYED:
                    teamStatsStatisticsBundle.addMatchPlayed();
                    break;
                case SUBSTITUTION:
                    teamStatsStatisticsBundle.addMatchPlayed();
                    break;
                case GOAL:
                    teamStatsStatisticsBundle.addGoal();
                    break;
                case ASSIST:
                    teamStatsStatisticsBundle.addAssist();
                    break;
                case RECOVERY:
                    teamStatsStatisticsBundle.addRecovery();
                    break;
                case SAVE:
                    teamStatsStatisticsBundle.addSave();
                    break;
                case PENALTY_SAVE:
                    teamStatsStatisticsBundle.addPenaltySave();
                    break;
            }
        }
    }


    /**
     * The guard keeps the first row for a player id; a second call with the same id changes
     * nothing.
     */
    private void addPlayerToRows(final Player player) {
        final long playerId = player.getId();
        if (!statsRowBundles.containsKey(playerId)) {
            final TeamStatsPlayerRowBundle teamStatsPlayerRowBundle = new TeamStatsPlayerRowBundle();
            teamStatsPlayerRowBundle.setPlayerId(playerId);
            teamStatsPlayerRowBundle.setPlayer(player);
            setPlayerIssues(player, teamStatsPlayerRowBundle);
            statsRowBundles.put(playerId, teamStatsPlayerRowBundle);
        }

    }

    /**
     * Scans every team player for each row, with no break, so if several team players share a
     * player id, the last one scanned sets the flags.
     */
    private void setPlayerIssues(final Player player, final TeamStatsPlayerRowBundle teamStatsPlayerRowBundle) {
        for (TeamPlayer teamPlayer : teamPlayers.values()) {
            if (teamPlayer.getPlayerId() == player.getId()) {
                final long teamPlayerId = teamPlayer.getId();
                teamStatsPlayerRowBundle.setTeamPlayer(teamPlayer);
                teamStatsPlayerRowBundle.setInLineup(starterTeamPlayerIds.contains(teamPlayerId));
                teamStatsPlayerRowBundle.setCaptain(captainTeamPlayerId == teamPlayerId);
                // Any non-zero injury id marks the player as injured.
                teamStatsPlayerRowBundle.setInjury(teamPlayer.getInjuryId() != 0);
                // Only NONE or SHOWN_RED_CARD can be set here.
                GlobalHelper.PlayerIssueType cardType = GlobalHelper.PlayerIssueType.NONE;
                if (teamPlayer.isRedCard()) {
                    cardType = GlobalHelper.PlayerIssueType.SHOWN_RED_CARD;
                }
                teamStatsPlayerRowBundle.setCardType(cardType);
            }
        }
    }

    /**
     * Runs on the already-sorted rows and returns the same bundle, so it can sit in a doOnNext
     * chain. Matches played are never ranked.
     */
    protected TeamStatsDataBundle setBestPlayers(final TeamStatsDataBundle teamStatsDataBundle) {
        final ArrayList<TeamStatsPlayerRowBundle> bundles = teamStatsDataBundle.getTeamStatsPlayerRowBundles();
        setBestPlayersForStat(bundles, SeasonSummaryStatType.GOAL);
        setBestPlayersForStat(bundles, SeasonSummaryStatType.ASSIST);
        setBestPlayersForStat(bundles, SeasonSummaryStatType.RECOVERY);
        setBestPlayersForStat(bundles, SeasonSummaryStatType.SAVE);
        setBestPlayersForStat(bundles, SeasonSummaryStatType.PENALTY_SAVE);
        setBestPlayersForStat(bundles, SeasonSummaryStatType.MVP);
        return teamStatsDataBundle;
    }

    /**
     * Two passes: the first finds the highest value, the second flags every row that ties it. With
     * goals 3, 3 and 1, both rows with 3 are flagged. When every value is 0, maxStat stays 0 and
     * nobody is flagged.
     */
    private void setBestPlayersForStat(final ArrayList<TeamStatsPlayerRowBundle> bundles, final SeasonSummaryStatType matchEventType) {
        int maxStat = 0;
        for (int i = 0; i < bundles.size(); i++) {
            final int stat = getStatForBundleByMatchEvent(bundles.get(i).getTeamStatsStatisticsBundle(), matchEventType);
            if (stat > maxStat) {
                maxStat = stat;
            }
        }
        for (int i = 0; i < bundles.size(); i++) {
            final int stat = getStatForBundleByMatchEvent(bundles.get(i).getTeamStatsStatisticsBundle(), matchEventType);
            if (stat == maxStat && maxStat != 0) {
                setBestPlayerForStat(bundles.get(i).getTeamStatsStatisticsBundle(), matchEventType);
            }
        }
    }

    /**
     * Types not listed, such as MATCH_PLAYED, read as 0, so they can never produce a best-player
     * flag.
     */
    private int getStatForBundleByMatchEvent(TeamStatsStatisticsBundle teamStatsStatisticsBundle, SeasonSummaryStatType matchEventType) {
        switch (matchEventType) {
            case GOAL:
                return teamStatsStatisticsBundle.getGoals();
            case ASSIST:
                return teamStatsStatisticsBundle.getAssists();
            case RECOVERY:
                return teamStatsStatisticsBundle.getRecoveries();
            case SAVE:
                return teamStatsStatisticsBundle.getSaves();
            case PENALTY_SAVE:
                return teamStatsStatisticsBundle.getPenaltySaves();
            case MVP:
                return teamStatsStatisticsBundle.getManOfTheMatchTimes();
            default:
                return 0;
        }
    }

    private void setBestPlayerForStat(final TeamStatsStatisticsBundle teamStatsStatisticsBundle, final SeasonSummaryStatType matchEventType) {
        switch (matchEventType) {
            case GOAL:
                teamStatsStatisticsBundle.setBestGoaler(true);
                break;
            case ASSIST:
                teamStatsStatisticsBundle.setBestAssister(true);
                break;
            case RECOVERY:
                teamStatsStatisticsBundle.setBestRecoverier(true);
                break;
            case SAVE:
                teamStatsStatisticsBundle.setBestSaves(true);
                break;
            case PENALTY_SAVE:
                teamStatsStatisticsBundle.setBestPenaltySaver(true);
                break;
            case MVP:
                teamStatsStatisticsBundle.setBestManOfTheMatch(true);
                break;
        }
    }

    //<editor-fold desc="Requests">
    final Observable<HashMap<String, List<String>>> getRequestParameters(Team team) {
        HashMap<String, List<String>> parameters = new HashMap<>();
        List<String> accountIdParam = new ArrayList<>();
        List<String> seasonIdParam = new ArrayList<>();
        accountIdParam.add(team.getGlobalAccountId());
        seasonIdParam.add(String.valueOf(team.getSeasonId()));
        parameters.put("account_id", accountIdParam);
        parameters.put("season_id", seasonIdParam);
        return Observable.just(parameters);
    }
    //</editor-fold>

    public Observable<TeamStatsDataBundle> teamStatsBundleObservable() {
        // Exposed read-only, so outside code can listen but cannot push bundles or errors into the
        // subject.
        return teamStatsDataBundlePublishSubject.asObservable();
    }

    public static Observable<Void> updateTeamStatsPlayersObserbable() {
        return updateTeamStatsPlayers.asObservable();
    }

    /**
     * Emits null purely as a signal to every subscriber of updateTeamStatsPlayersObserbable;
     * nothing in this class subscribes to it.
     */
    public static void updateTeamStatsPlayers() {
        updateTeamStatsPlayers.onNext(null);
    }
}
