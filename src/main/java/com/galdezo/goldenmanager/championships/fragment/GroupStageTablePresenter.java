/*
 * Builds the flat row list for the group-stage table and finds where the user's team sits in it.
 * For each league id of the championship, in order, it adds a header row with a group letter and
 * that league's current match day, then one numbered row per team from the league's
 * classification. onViewReady rebuilds the list from scratch and pushes it to the view with the
 * scroll target. Row clicks become rival-report navigation.
 */
package com.galdezo.goldenmanager.championships.fragment;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundleFactory;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;

public class GroupStageTablePresenter {

    private final View view;

    private final Championship championship;

    private final ArrayList<LeagueBundle> leagueBundles;

    /**
     * Stays unchanged when the user's team is in no group: 0 on the first build, otherwise the
     * value from an earlier build.
     */
    private int myGroupPosition;

    public GroupStageTablePresenter(View view, Championship championship) {
        leagueBundles = new ArrayList<>();
        this.view = view;
        this.championship = championship;
    }

    public void onViewReady() {
        leagueBundles.clear();
        createDataBundles();
        view.show(leagueBundles, myGroupPosition);
    }

    private void createDataBundles() {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        Team myTeam = goldenSession.getMyTeam();
        int iteration = 0;

        for (Long leagueId : championship.getLeagueIds()) {
            League league = goldenSession.getLeagueById(leagueId);
            // Each league id needs an entry in LeaguesManager.leagueClassifications, or
            // classification is null at the loop below.
            Classification classification = LeaguesManager.leagueClassifications.get(leagueId);
            LeagueBundle header = new LeagueBundle();

            header.setHeaderOne(true);
            header.setHeaderOneText(getGroupLetter(iteration));
            header.setMatchDay(String.valueOf(LeaguesManager.getCurrentMatchDay(leagueId)));

            leagueBundles.add(header);
            // Ranks restart at 1 in every group.
            int position = 1;

            for (TeamClassification teamClassification : classification.getTeams()) {
                if (myTeam.getId() == teamClassification.getTeam().getId()) {
                    // The header and earlier teams are already counted in the size, so in the first
                    // group with my team second this gives 2 + 4 = 6.
                    myGroupPosition = leagueBundles.size() + 4;
                }

                LeagueBundle leagueBundle = LeagueBundleFactory
                        .createFrom(position, classification, teamClassification, league);

                leagueBundles.add(leagueBundle);
                position++;
            }

            iteration++;
        }
    }

    private String getGroupLetter(int iteration) {
        // Adds 65, the character code of 'A', so iteration 0 gives "A", 1 gives "B", and so on.
        return Character.toString((char) (iteration + 65));
    }

    public void onPlayerClick(LeagueBundle player) {
        Team team = player.getTeam();
        // The row's competition type string is passed on as the origin of the navigation.
        String comingFrom = player.getCompetitionType().getType();
        view.navigateToRivalReport(team, comingFrom);
    }

    public interface View {
        void show(ArrayList<LeagueBundle> leagueBundles, int myGroupPosition);
        void navigateToRivalReport(Team team, String comingFrom);
    }
}
