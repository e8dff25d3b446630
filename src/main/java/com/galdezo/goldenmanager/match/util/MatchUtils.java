/*
 * Static helpers for live-match screens: they look up players across the own and rival bundle
 * lists in LiveMatchInfo, convert between numeric player ids and string match ids of the form
 * "teamId-playerId", and rebuild bundle order from a new lineup. They also turn a match offset in
 * seconds into half and minute, build a round label from string resources, and check the session's
 * pairings for second legs. Lookups scan lists linearly and return null when nothing matches.
 */
package com.galdezo.goldenmanager.match.util;

import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;

public class MatchUtils {

    /**
     * The flag picks which single list is searched; the match-player id comparison is exact and
     * case-sensitive, and the first hit wins.
     */
    public static TeamPlayerBundle getPlayerBundleByMatchPlayerId(String playerToSearch, boolean isFromOpponent, LiveMatchInfo liveMatchInfo) {
        ArrayList<TeamPlayerBundle> teamPlayerBundles;
        if (isFromOpponent) {
            teamPlayerBundles = liveMatchInfo.getRivalTeamPlayerBundles();
        } else {
            teamPlayerBundles = liveMatchInfo.getMyTeamPlayerBundles();
        }
        for (TeamPlayerBundle playerBundle : teamPlayerBundles) {
            if (playerBundle.getMatchPlayer().getId().equals(playerToSearch)) {
                return playerBundle;
            }
        }
        return null;
    }

    /**
     * Own bundles are scanned before rival ones, so if both sides held the same match id, the own
     * player would be returned.
     */
    public static MatchPlayer getMatchPlayerById(String playerMatchId, LiveMatchInfo liveMatchInfo) {
        for (TeamPlayerBundle teamPlayerBundle : liveMatchInfo.getMyTeamPlayerBundles()) {
            MatchPlayer playerInBundle = teamPlayerBundle.getMatchPlayer();
            if (playerInBundle.getId().equals(playerMatchId)) {
                return playerInBundle;
            }
        }
        for (TeamPlayerBundle teamPlayerBundle : liveMatchInfo.getRivalTeamPlayerBundles()) {
            MatchPlayer playerInBundle = teamPlayerBundle.getMatchPlayer();
            if (playerInBundle.getId().equals(playerMatchId)) {
                return playerInBundle;
            }
        }
        return null;
    }

    /**
     * Matches on the Player id rather than the match id, again checking own bundles first and
     * returning null if neither list has it.
     */
    public static Player getPlayerById(long id, LiveMatchInfo liveMatchInfo) {
        ArrayList<TeamPlayerBundle> teamPlayerBundles = liveMatchInfo.getMyTeamPlayerBundles();
        for (TeamPlayerBundle playerBundle : teamPlayerBundles) {
            if (id == playerBundle.getPlayer().getId()) return playerBundle.getPlayer();
        }
        teamPlayerBundles = liveMatchInfo.getRivalTeamPlayerBundles();
        for (TeamPlayerBundle playerBundle : teamPlayerBundles) {
            if (id == playerBundle.getPlayer().getId()) return playerBundle.getPlayer();
        }
        return null;
    }

    public static TeamPlayerBundle getTeamPlayerBundle(long playerID, ArrayList<TeamPlayerBundle> playersList) {
        for (TeamPlayerBundle bundle : playersList) {
            if (bundle.getPlayer().getId() == playerID) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Unlike the long overload, this compares match-player ids and ignores case.
     */
    public static TeamPlayerBundle getTeamPlayerBundle(String playerID, ArrayList<TeamPlayerBundle> playersList) {
        for (TeamPlayerBundle bundle : playersList) {
            if (bundle.getMatchPlayer().getId().equalsIgnoreCase(playerID)) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * The loop has no break, so with duplicate ids the last matching bundle supplies the fields;
     * with no match the new bundle gets null parts and stamina 0.
     */
    public static TeamPlayerBundle getTeamPlayerBundleCopy(long playerID, ArrayList<TeamPlayerBundle> playersList) {
        TeamPlayerBundle copy = null;
        TeamPlayer tpCopy = null;
        Player pCopy = null;
        MatchPlayer mpCopy = null;
        int stamina = 0;

        for (int x = 0; x < playersList.size(); x++) {
            // The id is taken from the match-player id string, so for "7-42" a playerID of 42
            // matches.
            long iD = convertMatchIdtoLong(playersList.get(x).getMatchPlayer().getId());
            if (playerID == iD) {
                //cojemos datos desde dentro
                stamina = playersList.get(x).currentStamina;
                tpCopy = playersList.get(x).getTeamPlayer();
                pCopy = playersList.get(x).getPlayer();
                mpCopy = playersList.get(x).getMatchPlayer();
            }
        }
        copy = new TeamPlayerBundle(tpCopy, pCopy, mpCopy, stamina);
        return copy;
    }

    public static ArrayList<Long> convertMatchIdsToLong(ArrayList<String> listToConvert) {
        ArrayList<Long> listWithLongs = new ArrayList<>();
        for (String s : listToConvert) {
            long id = convertMatchIdtoLong(s);
            listWithLongs.add(id);
        }
        return listWithLongs;
    }

    public static ArrayList<String> convertIdsToMatchIds(long myTeamId, ArrayList<Long> listToConvert) {
        ArrayList<String> listWithMatchIds = new ArrayList<>();
        for (long id : listToConvert) {
            // For myTeamId 7 and id 42 this yields "7-42", the form convertMatchIdtoLong reads
            // back.
            String matchId = String.valueOf(myTeamId) + "-" + String.valueOf(id);
            listWithMatchIds.add(matchId);
        }
        return listWithMatchIds;
    }

    public static long convertMatchIdtoLong(String matchId) {
        // Only the part after the first dash is parsed: "7-42" gives 42; a string without a dash
        // throws ArrayIndexOutOfBoundsException and a non-numeric part throws
        // NumberFormatException.
        String[] separated = matchId.split("-");
        return Long.valueOf(separated[1]);
    }

    /**
     * Starters come first in the event's order, then substitutes in list order; playerIdsNew only
     * caps how many starters are taken, since the loop stops at the shorter of the two lists.
     */
    public static ArrayList<TeamPlayerBundle> orderPlayerBundlesFromLineup(MatchEvent matchEvent, ArrayList<TeamPlayerBundle> teamPlayerBundlesOld, ArrayList<Long> playerIdsNew, ArrayList<String> substitutesIdsNew) {
        TeamPlayerBundle bundle;
        ArrayList<TeamPlayerBundle> teamPlayerBundlesNew = new ArrayList<>();
        //Select starting players
        for (int x = 0; x < playerIdsNew.size() && x < matchEvent.getStarterMatchPlayerIds().size(); x++) {
            String playerId = matchEvent.getStarterMatchPlayerIds().get(x);
            bundle = getTeamPlayerBundle(playerId, teamPlayerBundlesOld);
            // The contains check keeps a bundle from appearing twice when the same id shows up
            // more than once.
            if (!teamPlayerBundlesNew.contains(bundle)) teamPlayerBundlesNew.add(bundle);
        }

        //Add substitutes to playerBundle
        for (String playerId : substitutesIdsNew) {
            bundle = getTeamPlayerBundle(playerId, teamPlayerBundlesOld);
            // A substitute already added as a starter is skipped here for the same reason.
            if (!teamPlayerBundlesNew.contains(bundle)) teamPlayerBundlesNew.add(bundle);
        }
        return teamPlayerBundlesNew;
    }

    /**
     * Same as the own-team version but keyed by Player id and without a substitutes pass, so only
     * up to min(playerIdsNew, starterPlayerIds) bundles are returned.
     */
    public static ArrayList<TeamPlayerBundle> orderPlayerBundlesFromRivalLineup(ArrayList<Long> starterPlayerIds, ArrayList<TeamPlayerBundle> teamPlayerBundlesOld, ArrayList<Long> playerIdsNew) {
        TeamPlayerBundle bundle;
        ArrayList<TeamPlayerBundle> teamPlayerBundlesNew = new ArrayList<>();
        //Select starting players
        for (int x = 0; x < playerIdsNew.size() && x < starterPlayerIds.size(); x++) {
            long playerId = starterPlayerIds.get(x);
            bundle = getTeamPlayerBundle(playerId, teamPlayerBundlesOld);
            if (!teamPlayerBundlesNew.contains(bundle)) teamPlayerBundlesNew.add(bundle);
        }
        return teamPlayerBundlesNew;
    }

    /**
     * League matches and championship group stages use the match-day label plus the match's round,
     * for example "label 5". GM cup rounds and championship knockouts look up a string resource by
     * a name built from the round number.
     */
    public static String getMatchDay(Match match, CompetitionsHelper.Type competitionType) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        String matchDay = "";
        if (competitionType == CompetitionsHelper.Type.LEAGUE) {
            matchDay += context.getString(R.string.common_calendar_match_day) + " " + match.getRoundNumber();
        } else if (competitionType == CompetitionsHelper.Type.GM_CUP) {
            matchDay += Utils.getStringResourceByName(context, "common.tournament_round_number." + match.getRoundNumber());
        } else {
            boolean isInGroupStage = LeaguesManager.isChampionshipInGroupStage();
            if (isInGroupStage) {
                matchDay += context.getString(R.string.common_calendar_match_day) + " " + match.getRoundNumber();
            } else {
                // In the knockout branch the round comes from LeaguesManager, not from the match
                // itself.
                matchDay = Utils.getStringResourceByName(context, "common.tournament_round_number." + LeaguesManager.getChampionshipRound());
            }
        }
        return matchDay;
    }

    public static boolean isFirstHalf(int offset) {
        // Offsets are in seconds; anything below 3600 counts as first half.
        return offset < 3600;
    }

    public static int getMinuteFromOffset(int offset) {
        int result = offset;
        // second-half offsets include the half-time break
        if (!isFirstHalf(offset)) result -= 900;
        // For example 1830 gives 30, while 3600 becomes 2700 and so gives 45.
        return result / 60;
    }

    public static boolean isSecondLeg(String matchId) {
        // Scans every pairing in the current session; pairings with no second-leg id are skipped
        // by the null check before equals.
        for (Pairing pairing : BaseApplication.getInstance().getGoldenSession().getPairings().values()) {
            if (pairing.getSecondLegMatchId() != null && pairing.getSecondLegMatchId().equals(matchId)) return true;
        }
        return false;
    }
}
