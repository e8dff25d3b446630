/*
 * Builds the team's full squad list. It configures the host activity's toolbar, merges starters,
 * reserves and missing players from BaseApplication, and sorts them into four position groups by
 * first star position id. The groups go to a SquadAdapter shown in a HeaderListView. Tapping a
 * player opens a PlayerDetailFragment through the base activity. Setup runs in onActivityCreated,
 * after onCreateView has bound the list view.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.adapter.lineup.SquadAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.view.generic.HeaderListView;

import java.util.ArrayList;

/**
 * Shows the entire squad of the user's team.
 */
public class SquadFragment extends BaseFragment implements SquadAdapter.OnItemClickListener {

  @Override public String getFragmentTag() {
    return SquadFragment.class.getSimpleName();
  }

  HeaderListView list;

  /**
   * No events are handled, because the list is built once from data BaseApplication already holds.
   */
  @Override public void onEvent(GenericEvent event) {

  }

  @Override public boolean isToolbarVisible() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View rootView = inflater.inflate(R.layout.fragment_squad, container, false);
    ButterKnife.inject(this, rootView);

    return rootView;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setupSquadList();
  }

  private void setupSquadList() {
    // Performing common settings
    getBaseActivity().setToolbarVisible(true);
    getBaseActivity().setToolbarTitle(getString(R.string.gmfont_lineup));
    getBaseActivity().resetToolbar();
    getBaseActivity().setToolbarScrollFlags(1);
    // This listener refreshes the toolbar whenever a fragment attaches to or detaches from the
    // activity.
    getBaseActivity().setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {
      @Override public void onFragmentAttached(Fragment fragment) {
        getBaseActivity().refreshToolbar();
      }

      @Override public void onFragmentDetached(Fragment fragment) {
        getBaseActivity().refreshToolbar();
      }

      @Override public void onInteraction() {

      }
    });

    // Merge all the team's player lists
    ArrayList<TeamPlayerBundle> mergedList = new ArrayList<TeamPlayerBundle>();

    // The order is starters, then reserves, then missing players, and each position group keeps
    // that order.
    mergedList.addAll(BaseApplication.getInstance().getStarters());
    mergedList.addAll(BaseApplication.getInstance().getReserves());
    mergedList.addAll(BaseApplication.getInstance().getMissingPlayers());

    ArrayList<TeamPlayerBundle> goalkeepers = new ArrayList<TeamPlayerBundle>();
    ArrayList<TeamPlayerBundle> defenders = new ArrayList<TeamPlayerBundle>();
    ArrayList<TeamPlayerBundle> midfielders = new ArrayList<TeamPlayerBundle>();
    ArrayList<TeamPlayerBundle> forwards = new ArrayList<TeamPlayerBundle>();

    for (TeamPlayerBundle tpb : mergedList) {
      // The captain is found by comparing each team player id with the Squad's captain id.
      if (tpb.teamPlayer.getId() == BaseApplication.getInstance().getTeam().getSquad().getCaptainTeamPlayerId()) {
        tpb.setCaptain(true);
      }
      // Only the first star position id decides the group, so each player needs at least one.
      // Below 5 is a goalkeeper, 5 to 9 a defender, 10 to 24 a midfielder, and 25 or more a
      // forward. For example, id 12 fails the first two tests and lands in midfielders.
      if (tpb.player.getStarPositionIds().get(0) < 5L) {
        goalkeepers.add(tpb);
      } else if (tpb.player.getStarPositionIds().get(0) < 10L) {
        defenders.add(tpb);
      } else if (tpb.player.getStarPositionIds().get(0) < 25L) {
        midfielders.add(tpb);
      } else {
        forwards.add(tpb);
      }
    }

    // The starters are passed again on their own, separately from the four groups that also
    // contain them.
    SquadAdapter adapter = new SquadAdapter(getActivity(), goalkeepers, defenders, midfielders, forwards,
        BaseApplication.getInstance().getStarters());
    adapter.setOnItemClickListener(this);
    list.setAdapter(adapter);
  }

  /**
   * The tapped bundle is given to the detail fragment before that fragment is shown.
   */
  @Override public void onItemClick(TeamPlayerBundle tpb) {
    PlayerDetailFragment fragment = new PlayerDetailFragment();
    fragment.showPlayer(tpb, false);
    getBaseActivity().showFragment(fragment);
  }

}
