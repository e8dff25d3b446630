/*
 * Applies a substitution event from a live match to the stored LiveMatchInfo. applySubstitution
 * picks the user's squad or the rival squad by id. When the event carries starters, it first
 * updates the user's player flags, then replaces the starter ids, reorders that side's player
 * bundles through MatchUtils and stores the substitute ids. A non-empty event lineup then replaces
 * the squad lineup. The flag update must run before the starters are overwritten, because it
 * compares the event's starters with the squad's current ones.
 */
package com.galdezo.goldenmanager.match.manager;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.match.util.MatchUtils;

import java.util.ArrayList;

import rx.Observable;

public class LiveMatchViewModel extends BaseViewModel {

    /**
     * Any squadId other than the user's squad id is handled as the rival side. An empty starter
     * list leaves starters, bundles and substitutes untouched.
     */
    public void applySubstitution(final long squadId, LiveMatchInfo liveMatchInfo, MatchEvent event) {
        boolean myTeam = squadId == liveMatchInfo.getMySquad().getId();
        MatchSquad squad = myTeam ? liveMatchInfo.getMySquad() : liveMatchInfo.getRivalSquad();
        if (!event.getStarterMatchPlayerIds().isEmpty()) {
            if (myTeam) applySustitutionInTeamPlayerBundle(liveMatchInfo, event);
            squad.setStarterMatchPlayerIds(event.getStarterMatchPlayerIds());
            ArrayList<TeamPlayerBundle> teamPlayerBundles = myTeam ? liveMatchInfo.getMyTeamPlayerBundles() : liveMatchInfo.getRivalTeamPlayerBundles();
            // Uses the squad lineup as it stands before this event's lineup is applied below.
            ArrayList<TeamPlayerBundle> arrangedBundles = MatchUtils.orderPlayerBundlesFromLineup(event, teamPlayerBundles, squad.getLineup(), event.getSubstituteMatchPlayerIds());
            if (myTeam) {
                liveMatchInfo.setMyTeamPlayerBundles(arrangedBundles);
                liveMatchInfo.getMySquad().setSubstituteMatchPlayerIds(event.getSubstituteMatchPlayerIds());
            } else {
                liveMatchInfo.setRivalTeamPlayerBundles(arrangedBundles);
                liveMatchInfo.getRivalSquad().setSubstituteMatchPlayerIds(event.getSubstituteMatchPlayerIds());
            }
        }

        if (!event.getLineup().isEmpty())
            squad.setLineup(event.getLineup());

        if (myTeam) {
            liveMatchInfo.setMySquad(squad);
        } else {
            liveMatchInfo.setRivalSquad(squad);
        }
    }

    /**
     * Compares old and new starters by id, ignoring case, and changes the bundles in place: with
     * old [a, b, c] and new [a, b, d], c is benched and recorded once in the substitutions list,
     * while d is marked as substituted.
     */
    public void applySustitutionInTeamPlayerBundle(LiveMatchInfo liveMatchInfo, MatchEvent event) {
        final ArrayList<String> newStarterIds = event.getStarterMatchPlayerIds();
        final ArrayList<String> oldStarterIds = liveMatchInfo.getMySquad().getStarterMatchPlayerIds();

        for (final String id : oldStarterIds) {
            if (!newStarterIds.contains(id)) {
                for (TeamPlayerBundle bundle : liveMatchInfo.getMyTeamPlayerBundles()) {
                    if (bundle.getMatchPlayer().getId().equalsIgnoreCase(id)) {
                        bundle.getMatchPlayer().setBenched(true);
                        liveMatchInfo.addSubstitution(id);
                    }
                }
            }
        }

        for (final String id : newStarterIds) {
            if (!oldStarterIds.contains(id)) {
                Observable.from(liveMatchInfo.getMyTeamPlayerBundles())
                        .filter(bundle -> bundle.getMatchPlayer().getId().equalsIgnoreCase(id))
                        .forEach(bundle -> bundle.getMatchPlayer().setSubstituted(true));
            }
        }
    }
}
