/*
 * Static helpers that read the shared GoldenSession from BaseApplication and build view-ready
 * data. The main helper assembles a tournament bundle round by round from the session's cup,
 * group, pairing, match and team maps. Others append match-day bundles to a list, check squad
 * membership and squad changes, and collect injured starters. Smaller helpers map numeric star
 * types and position codes to drawables and enum values, pick a text colour from a level string,
 * and render the activity and fragment back stacks as log text. Methods that use the session
 * dereference its squad and maps directly, so those must already be loaded.
 */
package com.galdezo.goldenmanager.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.MatchDayBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentGroup;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentPairing;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.player.PlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GMUtils {

    /**
     * Maps star type 1, 2 and 3 to the bronze, silver and golden star drawables; any other value
     * leaves imgStar null, so callers get null back.
     */
    public static Drawable getStarImageByPosition(Context context, long starType) {

        Resources res = context.getResources();
        Drawable imgStar = null;
        if (starType == 1) {

            imgStar = res.getDrawable(R.drawable.star_bronze);
        } else if (starType == 2) {

            imgStar = res.getDrawable(R.drawable.star_silver);
        } else if (starType == 3) {

            imgStar = res.getDrawable(R.drawable.star_golden);
        }
        return imgStar;
    }

    /**
     * Translates a numeric position code into a PlayerPosition; several codes share one position
     * (6, 7 and 8 all give CB), and codes not listed, such as 1, 3, 4 or 10, fall through and
     * return null.
     */
    public static GlobalHelper.PlayerPosition getPlayerInfoByPosition(long position) {

        GlobalHelper.PlayerPosition playerPosition = null;
        if (position == 2) {

            playerPosition = GlobalHelper.PlayerPosition.GK;

        } else if (position == 5) {

            playerPosition = GlobalHelper.PlayerPosition.LB;
        } else if (position == 6 || position == 7 || position == 8) {

            playerPosition = GlobalHelper.PlayerPosition.CB;
        } else if (position == 9) {

            playerPosition = GlobalHelper.PlayerPosition.RB;
        } else if (position == 11 || position == 12 || position == 13) {

            playerPosition = GlobalHelper.PlayerPosition.DM;
        } else if (position == 15) {

            playerPosition = GlobalHelper.PlayerPosition.LM;
        } else if (position == 16 || position == 17 || position == 18) {

            playerPosition = GlobalHelper.PlayerPosition.CM;
        } else if (position == 19) {

            playerPosition = GlobalHelper.PlayerPosition.RM;
        } else if (position == 21 || position == 22 || position == 23) {

            playerPosition = GlobalHelper.PlayerPosition.AM;
        } else if (position == 25) {

            playerPosition = GlobalHelper.PlayerPosition.LW;
        } else if (position == 26 || position == 27 || position == 28) {

            playerPosition = GlobalHelper.PlayerPosition.CF;
        } else if (position == 29) {

            playerPosition = GlobalHelper.PlayerPosition.RW;
        }
        return playerPosition;
    }

    /**
     * Chooses a colour by substring, checking "1" before "2": "1" gives gold, "2" gives silver,
     * and null or anything else gives bronze. Because of this order, "12" yields gold.
     */
    public static int getTextColorByLevel(Context context, String level) {

        Resources res = context.getResources();
        if (level == null) {

            return res.getColor(R.color.bronze);
        } else if (level.contains("1")) {

            return res.getColor(R.color.gold);
        } else if (level.contains("2")) {

            return res.getColor(R.color.silver);
        } else {

            return res.getColor(R.color.bronze);
        }
    }

    /**
     * Builds a TournamentBundle for one local cup by walking its round ids in order, then each
     * round's groups, then each group's pairings, resolving every id through the session maps. It
     * also records myLastFinalRound, the zero-based index of the last round where my team plays a
     * first-leg match, or -1 if it never does. Example: with four rounds and my team in rounds 0
     * and 2, the result is 2.
     */
    public static TournamentBundle parseTournament(final long localCupId) {

        TournamentBundle tournamentBundle = new TournamentBundle();
        // Stays -1 unless my team appears; only pairings with a non-null first leg can change it.
        int myLastFinalRound = -1;
        // Zero-based index of the round being processed, incremented after each round so it
        // matches that round's position in the bundle.
        int round = 0;
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        HashMap<String, LocalCupRound> localCupRounds = goldenSession.getLocalCupRounds();
        HashMap<String, LocalCupGroup> localCupGroups = goldenSession.getLocalCupGroups();
        HashMap<Long, Team> teams = goldenSession.getTeams();
        HashMap<Long, Pairing> pairings = goldenSession.getPairings();
        HashMap<String, Match> matches = goldenSession.getMatches();
        long myTeamId = goldenSession.getMyTeam().getId();

        // The cup must exist in the session; its round ids fix the bundle's round order.
        LocalCup localCup = goldenSession.getLocalCups().get(localCupId);
        ArrayList<String> roundIds = localCup.getRoundIds();

        for (String roundId : roundIds) {

            LocalCupRound localCupRound = localCupRounds.get(roundId);
            TournamentRound tournamentRound = new TournamentRound();
            tournamentRound.setId(localCupRound.getId());
            tournamentRound.setFirstLegDate(localCupRound.getFirstLegDate());
            tournamentRound.setSecondLegDate(localCupRound.getSecondLegDate());
            ArrayList<String> groupIds = localCupRound.getGroupIds();

            for (String groupId : groupIds) {

                LocalCupGroup localCupGroup = localCupGroups.get(groupId);
                // Only groups whose id starts with the current round's id are kept; other groups
                // listed under the round are skipped.
                if (localCupGroup.getId().startsWith(localCupRound.getId())) {

                    TournamentGroup tournamentGroup = new TournamentGroup();
                    tournamentGroup.setId(localCupGroup.getId());
                    ArrayList<Long> pairingIds = localCupGroup.getPairingIds();

                    for (Long pairingId : pairingIds) {

                        Pairing pairing = pairings.get(pairingId);
                        TournamentPairing tournamentPairing = new TournamentPairing();
                        tournamentPairing.setId(pairing.getId());

                        // Both legs are added even when the lookup misses, so a pairing can hold
                        // null matches, always in first-leg, second-leg order.
                        Match firstLegMatch = matches.get(pairing.getFirstLegMatchId());
                        tournamentPairing.addMatch(firstLegMatch);
                        Match secondLegMatch = matches.get(pairing.getSecondLegMatchId());
                        tournamentPairing.addMatch(secondLegMatch);

                        // Teams come from the first leg only; without it the pairing has no teams
                        // and cannot mark my participation.
                        if (firstLegMatch != null) {

                            Team homeTeam = teams.get(firstLegMatch.getHomeTeamId());
                            Team awayTeam = teams.get(firstLegMatch.getAwayTeamId());
                            tournamentPairing.addTeam(homeTeam);
                            tournamentPairing.addTeam(awayTeam);

                            boolean imPlaying = homeTeam.getId() == myTeamId || awayTeam.getId() == myTeamId;
                            if (imPlaying) {

                                myLastFinalRound = round;
                            }
                        }

                        tournamentGroup.addTournamentPairing(tournamentPairing);
                    }

                    tournamentRound.addTournamentGroup(tournamentGroup);
                }
            }
            round++;
            tournamentBundle.addTournamentRound(tournamentRound);
            // Set after every round, so the bundle ends with the final value; with no rounds it is
            // never set.
            tournamentBundle.setMyLastFinalRound(myLastFinalRound);
        }
        return tournamentBundle;
    }

    /**
     * Returns true as soon as any team player in the current squad (starters, substitutes or
     * non-picked) maps to a Player whose code equals playerCodeParam; returns false if none match
     * or the team-player map is null.
     */
    public static boolean inMySquad(String playerCodeParam) {

        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        Squad squad = goldenSession.getSquad();
        List<Long> teamPlayerIds = new ArrayList<>();
        HashMap<Long, TeamPlayer> teamPlayers = goldenSession.getTeamPlayers();
        HashMap<Long, Player> players = goldenSession.getPlayers();

        teamPlayerIds.addAll(squad.getStarterTeamPlayerIds());
        teamPlayerIds.addAll(squad.getSubstituteTeamPlayerIds());
        teamPlayerIds.addAll(squad.getNonPickedTeamPlayerIds());

        if (teamPlayers != null) {

            for (Long teamPlayerId : teamPlayerIds) {

                TeamPlayer teamPlayer = teamPlayers.get(teamPlayerId);
                // Ids missing from the team-player map, or whose player is missing, are skipped
                // rather than ending the search.
                if (teamPlayer != null) {

                    Player player = players.get(teamPlayer.getPlayerId());
                    if (player != null && playerCodeParam.equals(player.getCode())) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds a team player who is in a category of newSquad but not in the same category of the
     * session's current squad, checking non-picked, then substitutes, then starters, and returning
     * the first hit. A move between categories also counts: a starter moved to the bench is
     * returned by the substitute check. Returns -1 when every id was already in the same category.
     */
    public static long getNewTeamPlayerIdInSquad(Squad newSquad) {
        final GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        final Squad currentSquad = goldenSession.getSquad();

        //Non picked
        for (Long teamPlayerId : newSquad.getNonPickedTeamPlayerIds()) {
            if (!currentSquad.getNonPickedTeamPlayerIds().contains(teamPlayerId)) {
                return teamPlayerId;
            }
        }

        //Substitute
        for (Long teamPlayerId : newSquad.getSubstituteTeamPlayerIds()) {
            if (!currentSquad.getSubstituteTeamPlayerIds().contains(teamPlayerId)) {
                return teamPlayerId;
            }
        }

        //Starter
        for (Long teamPlayerId : newSquad.getStarterTeamPlayerIds()) {
            if (!currentSquad.getStarterTeamPlayerIds().contains(teamPlayerId)) {
                return teamPlayerId;
            }
        }

        return -1L;
    }

    /**
     * Concatenates non-picked, substitute and starter ids in that order and keeps duplicates; this
     * is the same order that getNewTeamPlayerIdInSquad searches.
     */
    public static List<Long> getSquadTeamPlayerIds(Squad newSquad) {
        List<Long> newTeamPlayers = new ArrayList<>();
        newTeamPlayers.addAll(newSquad.getNonPickedTeamPlayerIds());
        newTeamPlayers.addAll(newSquad.getSubstituteTeamPlayerIds());
        newTeamPlayers.addAll(newSquad.getStarterTeamPlayerIds());
        return newTeamPlayers;
    }

    /**
     * Wraps one match in a MatchDayBundle with its home and away teams, their users, whether each
     * user is a friend, the logged-in user's team id and the competition type, then appends it to
     * dataSource. Both team ids must resolve in the session's team map.
     */
    public static void addMatchToBundle(Match match, GenericCollection dataSource, CompetitionsHelper.Type competitionType) {

        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        HashMap<Long, Team> teams = goldenSession.getTeams();

        MatchDayBundle matchDayBundleMatch = new MatchDayBundle();
        matchDayBundleMatch.setMatch(match);
        Team homeTeam = teams.get(match.getHomeTeamId());
        Team awayTeam = teams.get(match.getAwayTeamId());
        matchDayBundleMatch.setHomeMyFriend(PlayerUtils.isUserMyFriend(homeTeam.getUserId()));
        matchDayBundleMatch.setAwayMyFriend(PlayerUtils.isUserMyFriend(awayTeam.getUserId()));
        matchDayBundleMatch.setHomeTeam(homeTeam);
        matchDayBundleMatch.setHomeUser(goldenSession.getUserById(homeTeam.getUserId()));
        matchDayBundleMatch.setAwayUser(goldenSession.getUserById(awayTeam.getUserId()));
        matchDayBundleMatch.setAwayTeam(awayTeam);
        User user = goldenSession.getUser();
        matchDayBundleMatch.setMyTeamId(user.getTeamId());
        matchDayBundleMatch.setCompetitionType(competitionType);
        dataSource.add(matchDayBundleMatch);
    }

    /**
     * Lists each activity's local class name on its own line under a header. Any exception during
     * the loop is caught and a note is appended, so names gathered before the failure stay in the
     * result.
     */
    public static String getActivityStackLog() {

        String log = "\n\nActivities stack:";
        try {

            List<Activity> activities = BaseApplication.getInstance().getStack();
            for (Activity activity : activities) {

                log = log + "\n" + activity.getLocalClassName();
            }
        } catch (Exception e) {

            log = log + "\n could not retrieve the list (concurrent modification)";
        }

        return log;
    }

    /**
     * Appends back-stack entry names from index 0 upward; an unnamed entry shows as "null" through
     * string concatenation, and an empty stack returns only the header.
     */
    public static String getFragmentInStackLog(FragmentManager fragmentManager) {

        String log = "\n\nFragments stack:";
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {

            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
            log = log + "\n" + backStackEntry.getName();
        }

        return log;
    }

    /**
     * Returns the starters whose issue type is INJURED, in starter order; substitutes and
     * non-picked players are not checked, and each starter id must resolve in the team-player map.
     */
    public static List<TeamPlayer> getMyStarterInjuredPlayers() {

        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();

        Squad squad = goldenSession.getSquad();
        HashMap<Long, TeamPlayer> teamPlayers = goldenSession.getTeamPlayers();

        List<TeamPlayer> injuredPlayers = new ArrayList<>();
        for (Long teamPlayerId : squad.getStarterTeamPlayerIds()) {

            TeamPlayer teamPlayer = teamPlayers.get(teamPlayerId);
            if (teamPlayer.getIssueType() == GlobalHelper.PlayerIssueType.INJURED) {

                injuredPlayers.add(teamPlayer);
            }
        }

        return injuredPlayers;
    }
}
