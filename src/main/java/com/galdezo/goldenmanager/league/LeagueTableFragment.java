/*
 * Shows a league's table in a RecyclerView, with LeagueTablePresenter supplying the rows and
 * handling clicks. The league travels as a Parcelable argument, and onFragmentCreate hands it to
 * both the adapter and the presenter. The view callbacks feed rows to the adapter, and a row click
 * goes back through the presenter to navigation. Inside a GuideActivity the fragment also serves
 * as the league guide's view holder.
 */
package com.galdezo.goldenmanager.league;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeagueGuideViewHolder;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;

import java.util.ArrayList;

public class LeagueTableFragment extends BaseFragment implements LeagueGuideViewHolder, LeagueTableAdapter.ItemClickListener, LeagueTablePresenter.View {

	private static final String ARG_LEAGUE = "arg_league";

	//==============================================================================================
	// UI VIEWS
	//==============================================================================================

	@Bind(R.id.league_table_list_rv)
	RecyclerView list;

	//==============================================================================================
	// LOCAL PROPERTIES
	//==============================================================================================

	private LeagueTableAdapter adapter;
	private LeagueTablePresenter presenter;

	//==============================================================================================
	// CREATION
	//==============================================================================================

	public static LeagueTableFragment newInstance(League league) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_LEAGUE, league);
		LeagueTableFragment fragment = new LeagueTableFragment();
		fragment.setArguments(args);
		return fragment;
	}

	//==============================================================================================
	// LIFECYCLE
	//==============================================================================================

	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		super.onFragmentCreate(savedInstanceState);
		// Requires the arguments set by newInstance. The adapter and the presenter share the same
		// league object.
		League league = getArguments().getParcelable(ARG_LEAGUE);
		adapter = new LeagueTableAdapter(this, league);
		presenter = new LeagueTablePresenter(this, league);
	}

	@Nullable
	@Override
	public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View containerView = inflater.inflate(R.layout.fragment_league_table, container, false);
		// Fills list from the inflated layout, which must happen before initViews uses list.
		ButterKnife.bind(this, containerView);
		return containerView;
	}

	@Override
	public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
		super.onFragmentViewCreated(view, savedInstanceState);

		Activity activity = getActivity();
		// Only a GuideActivity host gets this fragment registered as the league guide holder and
		// the onLeagueTable trigger sent.
		if (activity instanceof GuideActivity) {
			GuideActivity guideActivity = (GuideActivity) activity;
			guideActivity.subscribeGuide(GuideViewHolder.Id.LEAGUE, this);
			guideActivity.sendTrigger("onLeagueTable");
		}

		initViews();

		// Comes after initViews, so the adapter is already attached to the list when the presenter
		// pushes the first rows through show.
		presenter.onViewReady();
	}

	//==============================================================================================
	// INITIALIZATION
	//==============================================================================================

	private void initViews() {
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Turns off splitting of touches across children, so two rows cannot take touches at the
		// same time.
		list.setMotionEventSplittingEnabled(false);
		list.setAdapter(adapter);
	}

	//==============================================================================================
	// LISTENERS
	//==============================================================================================

	@Override
	public void onItemClick(LeagueBundle player) {
		// The adapter reports the tapped row, and the presenter decides where to go.
		presenter.onPlayerClick(player);
	}

	//==============================================================================================
	// VIEW CALLBACKS
	//==============================================================================================

	@Override
	public void show(ArrayList<LeagueBundle> leagueBundles) {
		// The presenter passes the same list object on every call, after clearing and refilling
		// it.
		adapter.setLeagueBundles(leagueBundles);
	}

	@Override
	public void navigateToRivalReport(Team team, String comingFrom) {
		// comingFrom is the competition type string of the clicked row.
		new RivalReportNavigation(team, comingFrom).navigate(getActivity());
	}

	//==============================================================================================
	// GUIDE VIEW HOLDER
	//==============================================================================================

	@Override
	public View getMatchDayView() {
		// Searches the list's current views for the match day header, so it returns null while
		// that header is not among them.
		return list.findViewById(R.id.league_table_header_match_day_cftv);
	}

	@Override
	public void disableAutoScroll() {
		// No op.
	}

	@Override
	public String getMatchDay() {
		GoldenSession session = BaseApplication.getInstance().getGoldenSession();
		// The match day comes from the session's official league, not the league shown here, and
		// is returned as text, so 7 becomes "7".
		return String.valueOf(LeaguesManager.getCurrentMatchDay(session.getOfficialLeague().getId()));
	}
}
