/*
 * Shows a friends league as a tab strip with three pages: the table, the match days, and the rules
 * and prizes. A league id arrives in the arguments and is looked up in the session's league map
 * during creation. When it resolves, initData fills the pager once; when it does not, a
 * registering-club message is shown instead. An optional join code only triggers a popup saying
 * the user is already in a friends league, and an optional page number is stored with
 * addPageToShow and read back by showPageReceivedAsArgument after the pager is filled.
 */
package com.galdezo.goldenmanager.league;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.GenericMatchDaysFragment;
import com.galdezo.goldenmanager.championships.fragment.MatchDaysFragment;
import com.galdezo.goldenmanager.championships.fragment.RulesAndPrizesFragment;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueTabStripFragment;
import com.galdezo.goldenmanager.friends_league.table.FriendsLeagueTableFragment;
import com.galdezo.goldenmanager.menu.MenuManager;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsLeagueTableTabStripFragment extends BaseTabStripFragment {


	//==============================================================================================
	// CLASS PROPERTIES
	//==============================================================================================

	private static final String ARGUMENT_LEAGUE_ID = "arg_league_id";
	private static final String ARGUMENT_JOIN_LEAGUE_CODE = "arg_join_league_code";

	/**
	 * Stays null when the id is not in the session, and that null decides between the notification
	 * and the pager.
	 */
	private League league;
	/**
	 * Holds an empty string when no code was passed, which suppresses the popup.
	 */
	private String leagueCode;

	//==============================================================================================
	// CREATION
	//==============================================================================================

	public static FriendsLeagueTableTabStripFragment newInstance(Long leagueId) {
		Bundle args = new Bundle();
		// leagueId is unboxed by putLong, so it must not be null in any of the overloads.
		args.putLong(ARGUMENT_LEAGUE_ID, leagueId);
		FriendsLeagueTableTabStripFragment fragment = new FriendsLeagueTableTabStripFragment();
		fragment.setArguments(args);

		return fragment;
	}

	public static FriendsLeagueTableTabStripFragment newInstance(Long leagueId, String code) {
		Bundle args = new Bundle();
		args.putLong(ARGUMENT_LEAGUE_ID, leagueId);
		args.putString(ARGUMENT_JOIN_LEAGUE_CODE, code);
		FriendsLeagueTableTabStripFragment fragment = new FriendsLeagueTableTabStripFragment();
		fragment.setArguments(args);

		return fragment;
	}

	public static FriendsLeagueTableTabStripFragment newInstance(Long leagueId, int page) {
		Bundle args = new Bundle();
		args.putLong(ARGUMENT_LEAGUE_ID, leagueId);
		// Stores the page in the same arguments so showPageReceivedAsArgument can pick it up once
		// the tabs exist.
		addPageToShow(args, page);
		FriendsLeagueTableTabStripFragment fragment = new FriendsLeagueTableTabStripFragment();
		fragment.setArguments(args);

		return fragment;
	}


	//==============================================================================================
	// LIFECYCLE
	//==============================================================================================

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing id reads as -1. The boxed key matches the map's Long keys, so an unknown
			// id just leaves league null.
			Long leagueId = arguments.getLong(ARGUMENT_LEAGUE_ID, -1);
			HashMap<Long, League> leagues = BaseApplication.getInstance().getGoldenSession().getLeagues();
			if (leagues.containsKey(leagueId)) {
				league = leagues.get(leagueId);
			}
			leagueCode = arguments.getString(ARGUMENT_JOIN_LEAGUE_CODE, "");
		}

		// Reuses the menu positions saved for FriendsLeagueTabStripFragment by copying them into a
		// new MenuState; without saved state, the inherited menuState is left as it was.
		MenuState menuStateLeague = new MenuManager().getMenuState(FriendsLeagueTabStripFragment.class.getSimpleName());
		if (menuStateLeague != null) {
			menuState = new MenuState(menuStateLeague.getMenuPositionLeft(), menuStateLeague.getMenuPositionRight());
		}

		// Only a call through the code overload reaches this point with a non-empty code.
		if (!StringUtils.isEmpty(leagueCode)) {
			Navigator.showPopUpMessage(getActivity(),
					new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.ALREADY_IN_A_FRIENDS_LEAGUE)
							.build());
		}
		AmazonTrackingUtils.getInstance().sendShowFriendsLeagueTable(getAmazonAnalyticsManager());
	}

	@Override
	public void onFragmentActivityCreated(Bundle savedInstanceState) {
		super.onFragmentActivityCreated(savedInstanceState);
		// A null league means the id did not resolve, so no pager is built and the
		// registering-club message view is shown instead.
		if (league == null) {
			embeddedMessageNavigationViewModel = new EmbeddedMessageNavigationViewModel();
			initNotificationView(MessageSettings.PopupMessageBundle.REGISTERING_CLUB);
		} else {
			initData();
		}
	}

	@Override
	public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		super.onFragmentViewCreated(view, savedInstanceState);
		showShadow();
		hideProgress();
	}


	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		// Runs on every resume, so these action bar settings are applied again each time the
		// fragment returns to the foreground.
		initActionbar();
	}

	//==============================================================================================
	// INIT VIEWS
	//==============================================================================================

	private void initActionbar() {
		ActionBarActivity actionBarActivity = getActionBarActivity();
		actionBarActivity.setHomeAsUpVisibility(true);
		actionBarActivity.setActionBarExtraTitle(getString(R.string.gmfont_filter));
		actionBarActivity.showActionBarCentral(1);
		actionBarActivity.setActionBarTitle(getString(R.string.gmfont_friends_league));
		actionBarActivity.hideActionBarExtra();
		actionBarActivity.enableDrawer();
	}

	//==============================================================================================
	// INIT DATA
	//==============================================================================================

	private void initData() {

		CompetitionsHelper.Type competition = getCompetitionType(league);
		setBgFilterColor(getResources().getColor(competition.getResourceColorPlain()), 30);

		// Building the pages only when the adapter is empty keeps a second call from adding the
		// three tabs twice.
		if (getTabStripPagerAdapter().getCount() == 0) {
			pagerInit(league, competition);
			showPageReceivedAsArgument();
		}
	}

	private CompetitionsHelper.Type getCompetitionType(League myLeague) {
		// The values are set on the object held by FRIENDS_LEAGUE itself, not on a copy, so that
		// object carries the figures of the last league passed here.
		CompetitionsHelper.Type competitionType = CompetitionsHelper.Type.FRIENDS_LEAGUE;
		competitionType.setPromotions(myLeague.getPromotions());
		competitionType.setRelegations(myLeague.getRelegations());
		competitionType.setChampions(myLeague.getChampionsCupPositions());
		competitionType.setChallenge(myLeague.getChallengeCupPositions());
		competitionType.setKerad(myLeague.getKeradCupPositions());
		competitionType.setNumberOfTeams(myLeague.getNumberOfTeams());
		return competitionType;
	}

	private void pagerInit(League myLeague, CompetitionsHelper.Type competitionType) {

		ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();

		Fragment fragment;
		String title;

		// Tab order is table, match days, then rules and prizes. The table page gets the league
		// field, which is the same object as myLeague in the only call.
		fragment = FriendsLeagueTableFragment.newInstance(league);
		title = getString(R.string.common_league_classification_table);
		fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

		// With the AB test active, the match days page is MatchDaysFragment with 0 as its second
		// argument; otherwise it is GenericMatchDaysFragment. Both get the league id and the
		// competition settings.
		boolean newTableAbTestActive = FeatureManager.isABTestActive("avatar_league_table_android");
		if (newTableAbTestActive) {
			fragment = MatchDaysFragment.newInstance(myLeague.getId(), 0, competitionType);
		} else {
			fragment = GenericMatchDaysFragment.newInstance(myLeague.getId(), competitionType);
		}
		title = getString(R.string.common_calendar_match_days);
		fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

		String levelCode = myLeague.getLevelCode();
		// The rules page is identified only by the level code and the competition settings; its
		// first argument is null.
		fragment = RulesAndPrizesFragment.newInstance(null, levelCode, competitionType);
		title = getString(R.string.calendar_tabs_rules_and_prizes);
		fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

		addFragmentsToPager(fragmentPageBundles);
	}
}
