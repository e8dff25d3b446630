/*
 * Turns the stored classification of one league into numbered table rows for its view, and turns a
 * row click into navigation to a rival report. The view must call onViewReady to receive rows and
 * onPlayerClick for each tap.
 */
package com.galdezo.goldenmanager.league;

import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundleFactory;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;

public class LeagueTablePresenter {


	//==============================================================================================
	// INNER CLASSES
	//==============================================================================================

	public interface View {

		/**
		 * Implemented by the screen: show receives the full row list, and navigateToRivalReport
		 * receives the clicked team with its origin string.
		 */
		void show(ArrayList<LeagueBundle> leagueBundles);

		void navigateToRivalReport(Team team, String comingFrom);
	}

	//==============================================================================================
	// PROPERTIES
	//==============================================================================================

	private View view;
	private League league;
	/**
	 * Reused across onViewReady calls and handed to the view as the same object each time.
	 */
	private ArrayList<LeagueBundle> leagueBundles = new ArrayList<>();

	//==============================================================================================
	// CREATION
	//==============================================================================================

	public LeagueTablePresenter(View view, League league) {
		this.view = view;
		this.league = league;
	}

	//==============================================================================================
	// INTERFACE
	//==============================================================================================

	public void onViewReady() {
		// Clearing first keeps a repeated call from appending a second copy of every row.
		leagueBundles.clear();
		createDataBundles();
		view.show(leagueBundles);
	}

	//==============================================================================================
	// DATA BUNDLES
	//==============================================================================================

	private void  createDataBundles() {
		// Needs a classification already stored under this league's id in LeaguesManager's shared
		// map. Positions follow the order of getTeams, so with three teams the rows get 1, 2 and
		// 3.
		Classification classification = LeaguesManager.leagueClassifications.get(league.getId());
		int position = 1;
		for (TeamClassification teamClassification : classification.getTeams()) {
			LeagueBundle leagueBundle = LeagueBundleFactory.createFrom(position, classification, teamClassification, league);
			leagueBundles.add(leagueBundle);
			position += 1;
		}
	}

	public void onPlayerClick(LeagueBundle player) {
		Team team = player.getTeam();
		// The row's competition type string is passed as the origin of the navigation.
		String comingFrom = player.getCompetitionType().getType();
		view.navigateToRivalReport(team, comingFrom);
	}
}
