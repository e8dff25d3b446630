/*
 * Shows a friends league's standings table in a RecyclerView and opens a rival's report when a row
 * is tapped. The league arrives through the fragment arguments and is handed to both an adapter
 * and a presenter. The fragment acts as the adapter's click listener and as the presenter's view.
 * Once the view exists, the list is wired up and the presenter pushes rows back through show. Row
 * taps travel from the adapter to the fragment to the presenter, and return as a navigation call.
 */
package com.galdezo.goldenmanager.friends_league.table;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;

import java.util.ArrayList;

public class FriendsLeagueTableFragment extends BaseFragment implements FriendsLeagueTableAdapter.ItemClickListener, FriendsLeagueTablePresenter.View {

  @Bind(R.id.friends_league_table_list_rv)                 RecyclerView list;

  private static final String ARG_LEAGUE = "arg_league";

  private FriendsLeagueTableAdapter adapter;
  private FriendsLeagueTablePresenter presenter;

  public static FriendsLeagueTableFragment newInstance(League league) {

    Bundle args = new Bundle();
    // League is stored as a Parcelable, so it can be read back from the arguments when the
    // fragment is recreated.
    args.putParcelable(ARG_LEAGUE, league);
    FriendsLeagueTableFragment fragment = new FriendsLeagueTableFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);

    League league = getArguments().getParcelable(ARG_LEAGUE);
    adapter = new FriendsLeagueTableAdapter( this, league);
    presenter = new FriendsLeagueTablePresenter( this, league);
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_friends_league_table, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    initViews();
    // initViews attaches the adapter first, so the rows pushed by the presenter land in an adapter
    // that is already on the list.
    presenter.onViewReady();
  }

  private void initViews() {
    list.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Stops a second finger from starting a separate touch on another row, so two rows cannot be
    // tapped at once.
    list.setMotionEventSplittingEnabled(false);
    list.setAdapter(adapter);
  }

  @Override public void onItemClick(LeagueBundle player) {
    presenter.onPlayerClick(player);
  }

  @Override public void show(ArrayList<LeagueBundle> leagueBundles) {
    adapter.setLeagueBundles(leagueBundles);
  }

  @Override public void navigateToRivalReport(Team team, String comingFrom) {
    new RivalReportNavigation(team, comingFrom).navigate(getActivity());
  }

}
