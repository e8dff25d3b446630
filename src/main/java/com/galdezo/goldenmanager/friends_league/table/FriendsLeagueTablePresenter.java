/*
 * Turns a league's stored classification into numbered table rows for the view, and turns a row
 * tap into a rival-report navigation.
 */
package com.galdezo.goldenmanager.friends_league.table;

import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundleFactory;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;

public class FriendsLeagueTablePresenter {

  private ArrayList<LeagueBundle> leagueBundles = new ArrayList<>();
  private View view;
  private League league;

  public FriendsLeagueTablePresenter( View view, League league) {
    this.view = view;
    this.league = league;
  }

  public void onViewReady() {
    // Clearing first stops a repeated call from appending a second copy of the rows; the view
    // receives the same list instance each time.
    leagueBundles.clear();
    createDataBundles();
    view.show(leagueBundles);
  }

  private void createDataBundles() {

    // Standings come from a static cache in LeaguesManager keyed by league id, not from the league
    // object itself.
    Classification classification = LeaguesManager.leagueClassifications.get(league.getId());
    // Positions start at 1 and follow the classification's team order, so the third team listed
    // gets position 3.
    int position = 1;
    for (TeamClassification teamClassification : classification.getTeams()) {
      LeagueBundle leagueBundle = LeagueBundleFactory.createFrom(position, teamClassification, league);
      leagueBundles.add(leagueBundle);
      position++;
    }
  }

  //Click events

  public void onPlayerClick( LeagueBundle player) {
    Team team = player.getTeam();
    // The competition type string is passed on as the screen the report was opened from.
    String comingFrom = player.getCompetitionType().getType();
    view.navigateToRivalReport(team, comingFrom);
  }

  public interface View {

    void show(ArrayList<LeagueBundle> leagueBundles);

    void navigateToRivalReport(Team team, String comingFrom);
  }

}
