/*
 * Finds players in a live match and converts between player ids and match player ids of the form
 * matchId-playerId. buildMatchPlayerIds builds these ids and parsePlayerId splits them. The find
 * methods scan bundle lists in order, searching the own team before the rival where both are
 * searched, and return null when nothing matches. The collect methods build ordered starter lists
 * from those lookups, and getRoundLabel picks a round label by competition type.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.manager.LeaguesManager;
import com.galdezo.goldenmanager.model.match.LiveMatchInfo;
import com.galdezo.goldenmanager.model.match.MatchEvent;
import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;
import java.util.List;

public class MatchUtils {

    /**
     * Given a MatchPlayerId return its TeamPlayerBundle from the rival or own team
     */
    public static TeamPlayerBundle findTeamPlayerBundle(String matchPlayerId, boolean isRival, LiveMatchInfo matchInfo) {
        // Searches only one team's list, and the id comparison is case-sensitive, unlike
        // findBundleByMatchPlayerId.
        List<TeamPlayerBundle> playerBundles = isRival ? matchInfo.getRivalTeamPlayerBundles() : matchInfo.getMyTeamPlayerBundles();
        for (TeamPlayerBundle bundle : playerBundles) {
            if (bundle.getMatchPlayer().getId().equals(matchPlayerId)) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Given a MatchPlayerId return a MatchPlayer
     */
    public static MatchPlayer findMatchPlayer(String id, LiveMatchInfo matchInfo) {
        // The user's team is searched first, so if both lists held the same id, the own-team
        // player would be returned.
        List<TeamPlayerBundle> playerBundles = matchInfo.getMyTeamPlayerBundles();
        for (TeamPlayerBundle bundle : playerBundles) {
            MatchPlayer matchPlayer = bundle.getMatchPlayer();
            if (matchPlayer.getId().equals(id)) {
                return matchPlayer;
            }
        }

        playerBundles = matchInfo.getRivalTeamPlayerBundles();
        for (TeamPlayerBundle bundle : playerBundles) {
            MatchPlayer matchPlayer = bundle.getMatchPlayer();
            if (matchPlayer.getId().equals(id)) {
                return matchPlayer;
            }
        }
        return null;
    }

    /**
     * Given a Player ID find a Player object in the match
     */
    public static Player findPlayer(long id, LiveMatchInfo matchInfo) {
        List<TeamPlayerBundle> playerBundles = matchInfo.getMyTeamPlayerBundles();
        for (TeamPlayerBundle bundle : playerBundles) {
            Player player = bundle.getPlayer();
            // Compares Player ids, not match player ids. As in findMatchPlayer, the own team is
            // checked before the rival.
            if (id == player.getId()) {
                return player;
            }
        }

        playerBundles = matchInfo.getRivalTeamPlayerBundles();
        for (TeamPlayerBundle bundle : playerBundles) {
            Player player = bundle.getPlayer();
            if (id == player.getId()) {
                return player;
            }
        }
        return null;
    }

    public static TeamPlayerBundle findBundleByPlayerId(long id, ArrayList<TeamPlayerBundle> bundles) {
        for (TeamPlayerBundle bundle : bundles) {
            if (bundle.getPlayer().getId() == id) {
                return bundle;
            }
        }
        return null;
    }

    public static TeamPlayerBundle findBundleByMatchPlayerId(String id, ArrayList<TeamPlayerBundle> bundles) {
        for (TeamPlayerBundle bundle : bundles) {
            // equalsIgnoreCase makes this lookup case-insensitive.
            if (bundle.getMatchPlayer().getId().equalsIgnoreCase(id)) {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Builds a new bundle from the last bundle whose match player id refers to the given player id
     */
    public static TeamPlayerBundle buildBundleForPlayer(long playerId, ArrayList<TeamPlayerBundle> playerBundles) {
        int stamina = 0;
        TeamPlayer teamPlayer = null;
        Player player = null;
        MatchPlayer matchPlayer = null;
        // The loop does not stop at a match, so the last bundle whose parsed id equals playerId
        // wins. With no match, the new bundle holds null parts and stamina 0.
        for (int i = 0; i < playerBundles.size(); i++) {
            String id = playerBundles.get(i).getMatchPlayer().getId();
            if (playerId == parsePlayerId(id)) {
                stamina = playerBundles.get(i).currentStamina;
                teamPlayer = playerBundles.get(i).getTeamPlayer();
                player = playerBundles.get(i).getPlayer();
                matchPlayer = playerBundles.get(i).getMatchPlayer();
            }
        }
        return new TeamPlayerBundle(teamPlayer, player, matchPlayer, stamina);
    }

    public static ArrayList<Long> parsePlayerIds(ArrayList<String> matchIds) {
        ArrayList<Long> ids = new ArrayList<>();
        for (String matchId : matchIds) {
            ids.add(parsePlayerId(matchId));
        }
        return ids;
    }

    public static ArrayList<String> buildMatchPlayerIds(long matchId, ArrayList<Long> teamPlayerIds) {
        ArrayList<String> matchIds = new ArrayList<>();
        for (long id : teamPlayerIds) {
            // Example: matchId 57 and player id 903 give "57-903", which parsePlayerId turns back
            // into 903.
            matchIds.add(String.valueOf(matchId) + "-" + String.valueOf(id));
        }
        return matchIds;
    }

    public static long parsePlayerId(String matchSegment) {
        // Takes the part after the first dash: "57-903" splits into "57" and "903" and yields 903.
        // A string with no dash throws ArrayIndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        return Long.valueOf(matchSegment.split("-")[1]);
    }

    public static ArrayList<TeamPlayerBundle> collectStarterBundles(MatchEvent matchEvent, ArrayList<TeamPlayerBundle> allBundles, ArrayList<Long> teamClientLineupPlayerIds, ArrayList<String> teamServerLineupPlayerIds) {
        ArrayList<TeamPlayerBundle> starters = new ArrayList<>();

        // The client lineup only limits how many starters are taken. With 11 client ids and 13
        // starter ids, indices 0 to 10 are used. With 13 client ids and 11 starter ids, the inner
        // check stops after index 10.
        for (int i = 0; i < teamClientLineupPlayerIds.size(); i++) {
            if (i < matchEvent.getStarter_match_player_ids().size()) {
                TeamPlayerBundle bundle = findBundleByMatchPlayerId((String) matchEvent.getStarter_match_player_ids().get(i), allBundles);
                // Duplicates are skipped by equals. An id with no bundle gives null, and the
                // contains check also keeps that null to a single entry.
                if (!starters.contains(bundle)) {
                    starters.add(bundle);
                }
            }
        }

        // Bundles from the server lineup are then added after the client-ordered starters, again
        // skipping any already present.
        for (String s : teamServerLineupPlayerIds) {
            TeamPlayerBundle bundle = findBundleByMatchPlayerId(s, allBundles);
            if (!starters.contains(bundle)) {
                starters.add(bundle);
            }
        }

        return starters;
    }

    public static ArrayList<TeamPlayerBundle> collectBundles(ArrayList<Long> ids, ArrayList<TeamPlayerBundle> players,  ArrayList<Long> lineupSize) {
        ArrayList<TeamPlayerBundle> starters = new ArrayList<>();
        // Only the size of lineupSize is used, as a cap on how many leading ids become bundles.
        // For example, 11 entries with 14 ids maps ids 0 to 10.
        for (int i = 0; i < lineupSize.size(); i++) {
            if (i < ids.size()) {
                TeamPlayerBundle bundle = findBundleByPlayerId(ids.get(i), players);
                if (!starters.contains(bundle)) {
                    starters.add(bundle);
                }
            }
        }
        return starters;
    }

    public static String getRoundLabel(Context context, Match m, CompetitionsHelper.Type competition) {
        // A league label is the match-day string, a space and the round number, so round 3 gives
        // the match-day text followed by " 3".
        if (competition == CompetitionsHelper.Type.LEAGUE) {
            return context.getString(R.string.common_calendar_match_day) + " " + m.getRoundNumber();
        } else if (competition == CompetitionsHelper.Type.GM_CUP) {
            // GM cup labels are string resources looked up by name, with the round number as the
            // name's suffix.
            return Utils.getStringByName(context, "common.tournament_round_number." + m.getRoundNumber());
        } else {
            // Other competitions use the match-day label when LeaguesManager reports no
            // tournament. Otherwise the label is keyed by the count of playable local cup rounds,
            // not by the match's own round.
            if (LeaguesManager.isWithoutTournament()) {
                return context.getString(R.string.common_calendar_match_day) + " " + m.getRoundNumber();
            }
            return Utils.getStringByName(context, "common.tournament_round_number." + LeaguesManager.countPlayableLocalCupRounds());
        }
    }

}
