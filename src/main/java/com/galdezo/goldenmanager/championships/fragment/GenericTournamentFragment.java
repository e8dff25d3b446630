/*
 * Shows the groups of one tournament round in a list and scrolls toward the group that holds the
 * user's team. newInstance stores the round and the ordinal of the competition type in the
 * fragment arguments. Each new view clears the stored round, so the next onPageSelected call runs
 * setInitData. setInitData reads the arguments and builds a renderer from the session's team id,
 * friend ids and competition type. It then fills the adapter's collection through generateGroups
 * and schedules a delayed smooth scroll. Events of one request type only refresh the adapter.
 */
package com.galdezo.goldenmanager.championships.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentGroup;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentPairing;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.renderer.TournamentRenderer;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.util.WeakHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Generic fragment that shows the groups of a tournament round in a list.
 */
public class GenericTournamentFragment extends BaseFragment
		implements BaseTabStripFragment.OnFragmentTabSelected {

	/**
	 * Assigned by ButterKnife.bind in onFragmentCreateView; setInitData needs it to be non-null.
	 */
	@Bind(R.id.list)
	ListView listView;
	/**
	 * Round information
	 */
	private TournamentRound tournamentRound;
	/**
	 * Type of competition
	 */
	private CompetitionsHelper.Type competitionType;
	/**
	 * Group collection that represents a round of the tournament
	 */
	private GenericCollection<TournamentGroup> groupsRoundCollection;
	/**
	 * List Adapter which manages the TournamentGroup list
	 */
	private WBaseAdapter<TournamentGroup, TournamentRenderer> adapter;
	//Position of the group to scroll to on startup
	private int myPosition;
	/**
	 * Runs the scroll task after a delay; the task itself holds the list only weakly.
	 */
	private final WeakHandler handler = new WeakHandler();

	public static GenericTournamentFragment newInstance(TournamentRound tournamentRound,
			CompetitionsHelper.Type competitionType) {

		GenericTournamentFragment f = new GenericTournamentFragment();
		// Supply round and competition type as arguments.
		Bundle args = new Bundle();
		args.putParcelable("arg.tournament.round", tournamentRound);
		// Stored as an ordinal, so setInitData's values()[...] lookup depends on the enum keeping
		// the same constant order.
		args.putInt("arg.competition_type", competitionType.ordinal());
		f.setArguments(args);

		return f;
	}

	@Override
	public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View containerView = inflater.inflate(R.layout.fragment_cup_rounds, container, false);
		ButterKnife.bind(this, containerView);
		// Forces a reload on the next tab selection, so a recreated list view gets a new adapter.
		tournamentRound = null;
		return containerView;
	}


	/**
	 * This method is used to set up the initial data
	 */
	private void setInitData() {
		Bundle arguments = getArguments();
		// Reached when the fragment was created without newInstance.
		if (arguments == null) {
			throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
		}

		tournamentRound =
				arguments.getParcelable("arg.tournament.round");
		competitionType = CompetitionsHelper.Type.values()[arguments.getInt("arg.competition_type")];

		long teamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
		ArrayList<Long> friendIds =
				BaseApplication.getInstance().getGoldenSession().getUser().getFriendIds();

		// A new collection on each reload, so groups from an earlier load are not listed twice.
		groupsRoundCollection = new GenericCollection<>();
		TournamentRenderer tournamentRenderer =
				new TournamentRenderer(teamId, friendIds, competitionType);
		adapter =
				new WBaseAdapter<>(getActivity(), groupsRoundCollection, tournamentRenderer);

		listView.setAdapter(adapter);
		// Must run before the notify and the scroll, because it fills the collection and sets
		// myPosition.
		generateGroups();
		adapter.notifyDataSetChanged();
		scrollAnimatedToGroup(myPosition);
	}

	/**
	 * This is the event listener for this fragment.
	 */
	@Override
	public void onEvent(GenericEvent event) {

		// Any other request type is ignored.
		switch (event.getRequestType()) {
			case 1718190215:
				adapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Generate groups from a tournament round to the list component
	 */
	private void generateGroups() {
		long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
		int position = 0;
		// position counts every group, so it matches the group's index in the adapter. For groups
		// A, B, C with the user's team in C, myPosition becomes 2. If several groups match, the
		// last one wins. If none match, myPosition keeps its earlier value, which is 0 at first.
		for (TournamentGroup tournamentGroup : tournamentRound.getTournamentGroups()) {
			groupsRoundCollection.add(tournamentGroup);
			ArrayList<TournamentPairing> pairings = tournamentGroup.getTournamentPairings();
			boolean groupHaveTwoRounds = false;
			if (pairings.size() > 1) {
				groupHaveTwoRounds = true;
			}
			if (groupHaveTwoRounds) {
				boolean round1HaveTeams = false;
				boolean round2HaveTeams = false;
				// Only the first two pairings and their first two teams are checked. Each of those
				// pairings needs more than one team so the get(1) calls stay in range.
				if (pairings.get(0).getTeams().size() > 1) {
					round1HaveTeams = true;
				}
				if (pairings.get(1).getTeams().size() > 1) {
					round2HaveTeams = true;
				}
				if (round1HaveTeams && round2HaveTeams) {
					if (pairings.get(0).getTeams().get(0).getId() == myTeamId
							|| pairings.get(0).getTeams().get(1).getId() == myTeamId
							|| pairings.get(1).getTeams().get(0).getId() == myTeamId
							|| pairings.get(1).getTeams().get(1).getId() == myTeamId) {
						myPosition = position;
					}
				}
			}
			position++;
		}
	}

	/**
	 * Scrolls to position in the list
	 */
	private void scrollAnimatedToGroup(final int position) {
		int animationTime = getResources().getInteger(R.integer.animation_time_long);
		// The delay is the animation_time_long resource, in milliseconds.
		handler.postDelayed(new SmoothScrollRunnable(listView, position), animationTime);
	}

	@Override
	public void onPageSelected() {
		// Data loads lazily on the first selection of this tab after each view creation; once a
		// non-null round is stored, later selections skip the reload.
		if (tournamentRound == null) {
			setInitData();
		}
	}

	/**
	 * Static, and it holds the list through a WeakReference, so a pending post does not keep the
	 * fragment or the list view alive.
	 */
	private static class SmoothScrollRunnable implements Runnable {

		private WeakReference<ListView> list;

		private SmoothScrollRunnable(ListView list, int position) {
			this.list = new WeakReference<>(list);
			this.position = position;
		}

		private int position;

		@Override
		public void run() {
			// Does nothing if the list view has already been collected.
			if (list.get() != null) {
				list.get().smoothScrollToPosition(position);
			}
		}
	}
}
