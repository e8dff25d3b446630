/*
 * Lists every group of a tournament round as rows and scrolls to a group that holds the user's
 * team. A tab selection while tournamentRound is null runs setupAdapter. setupAdapter builds the
 * renderer from the user's team and friend ids, fills the collection through
 * findUserGroupPosition, and schedules the scroll. The adapter outlives the view, so onCreateView
 * attaches it again to a recreated list. Event 1718190215 only redraws the existing rows.
 */
package com.galdezo.goldenmanager.fragment.competitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.adapter.superadapter.WBaseAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentGroup;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentPairing;
import com.galdezo.goldenmanager.model.pojos.competitions.TournamentRound;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.renderer.competitions.TournamentRenderer;

import java.util.ArrayList;

public class GenericTournamentFragment extends BaseFragment implements BaseTabStripFragment.OnFragmentTabSelected {

    ListView listView;

    private GenericCollection<TournamentGroup> tournamentGroups;
    private WBaseAdapter<TournamentGroup, TournamentRenderer> adapter;
    /**
     * This stays null until setupAdapter reads it from the arguments, and this class never clears
     * it. Once it is set, later tab selections skip the rebuild.
     */
    private TournamentRound tournamentRound;
    /**
     * Holds the index of the last group found to contain the user's team. It stays 0 when none
     * does, so the list scrolls to the top row.
     */
    private int selectedPosition;

    public static GenericTournamentFragment newInstance(TournamentRound tournamentRound) {
        GenericTournamentFragment fragment = new GenericTournamentFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg.tournament.round", tournamentRound);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return GenericTournamentFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cup_rounds, container, false);
        ButterKnife.inject(this, view);
        // On a recreated view the existing adapter and its groups are attached again, because
        // setupAdapter does not rerun while tournamentRound is set.
        if (adapter != null) listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onEvent(final GenericEvent event) {
        switch (event.getEventId()) {
            case 1718190215:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setupAdapter() {
        Bundle b = getArguments();
        if (b == null) throw new IllegalStateException(getString(R.string.fragment_instantiation_error));
        tournamentRound = b.getParcelable("arg.tournament.round");
        long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();
        ArrayList<Long> friendIds = BaseApplication.getInstance().getGoldenSession().getUser().getFriendIds();

        tournamentGroups = new GenericCollection<>();
        TournamentRenderer renderer = new TournamentRenderer(myTeamId, friendIds);
        adapter = new WBaseAdapter<>(getActivity(), tournamentGroups, renderer);
        // The adapter is attached while the collection is still empty. findUserGroupPosition then
        // fills it, and notifyDataSetChanged shows the rows.
        listView.setAdapter(adapter);

        findUserGroupPosition();

        adapter.notifyDataSetChanged();
        scrollToPosition(selectedPosition);
    }

    private void findUserGroupPosition() {
        long myTeamId = BaseApplication.getInstance().getGoldenSession().getMyTeam().getId();

        int pos = 0;
        for (TournamentGroup tg : tournamentRound.getTournamentGroups()) {
            tournamentGroups.add(tg);
            ArrayList<TournamentPairing> pairings = tg.getTournamentPairings();
            // Only groups with at least two pairings, each holding at least two teams, are
            // checked, and only the first two teams of the first two pairings are compared. Other
            // groups are still added as rows. For example, groups A, B and C, with the user's team
            // in B's second pairing, give selectedPosition 1.
            boolean hasPairs = pairings.size() > 1;
            if (hasPairs) {
                boolean hasTeams1 = pairings.get(0).getTeams().size() > 1;
                boolean hasTeams2 = pairings.get(1).getTeams().size() > 1;
                if (hasTeams1 && hasTeams2)
                    if (pairings.get(0).getTeams().get(0).getId() == myTeamId ||
                            pairings.get(0).getTeams().get(1).getId() == myTeamId ||
                            pairings.get(1).getTeams().get(0).getId() == myTeamId ||
                            pairings.get(1).getTeams().get(1).getId() == myTeamId)
                        selectedPosition = pos;
            }
            pos++;
        }
    }

    private void scrollToPosition(final int selectedPosition) {
        // The scroll runs 500 ms later on the list's thread, after the data change posted above.
        // The target position is taken from the parameter.
        listView.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(selectedPosition);
                    }
                },
                500
        );
    }

    @Override
    public void onTabSelected() {
        if (tournamentRound == null) setupAdapter();
    }
}
