/*
 * Builds the squad screen. newInstance stores either an in-tab-strip flag or a live match in the
 * arguments, onFragmentCreateView inflates the layout and binds recyclerView, and
 * onFragmentActivityCreated loads players from SquadListViewModel on a computation thread. When
 * they arrive on the main thread, setupAdapter fills the list, adds sticky position headers and
 * opens the player detail screen for a tapped row. Loading stops once destroyed() emits, and
 * errors go to manageGenericError.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.base.adapter.RecyclerItemClickListener;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.adapter.SquadAdapter;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadListViewModel;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the whole squad of the user's team, by position, or the squad of a live match. Inside a
 * tab strip the host sets up the action bar.
 */
public class SquadFragment extends BaseFragment {

  @Bind(R.id.recycler_view) RecyclerView recyclerView;

  private SquadAdapter adapter;

  public static SquadFragment newInstance(boolean inTabStrip) {
    SquadFragment fragment = new SquadFragment();
    Bundle args = new Bundle();
    args.putBoolean("arg.in.tab.strip", inTabStrip);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets no tab strip flag, so getBoolean reads false and this fragment sets up its own action
   * bar.
   */
  public static SquadFragment newInstance(LiveMatchInfo liveMatchInfo) {
    SquadFragment fragment = new SquadFragment();
    Bundle args = new Bundle();
    args.putParcelable("arg.live.match.info", liveMatchInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View containerView = inflater.inflate(R.layout.fragment_squad, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    Bundle args = getArguments();
    // With no arguments the live match is null and is passed to the view model as is, and the
    // action bar is set up because the tab strip flag is not there.
    LiveMatchInfo liveMatchInfo = args == null ? null : args.getParcelable("arg.live.match.info");
    if (args == null || !args.getBoolean("arg.in.tab.strip")) initActionBar();

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setHasFixedSize(true);
    // Stops multi-touch from reaching two rows at once, which could start two navigations.
    recyclerView.setMotionEventSplittingEnabled(false);

    // hideProgress runs on every notification, whether item, error or completion, so the progress
    // view goes away on both outcomes; takeUntil(destroyed()) drops results that arrive after
    // destroyed() emits.
    new SquadListViewModel().getSquadPlayers(liveMatchInfo)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnEach(notification -> hideProgress())
        .takeUntil(destroyed())
        .subscribe(this::setupAdapter, this::manageGenericError);
  }

  private void initActionBar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.setActionBarTitle(getString(R.string.gmfont_lineup));
  }

  private void setupAdapter(ArrayList<TeamPlayerBundle> teamPlayerBundles) {
    Activity activity = getActivity();
    adapter = new SquadAdapter(activity, teamPlayerBundles);
    recyclerView.setAdapter(adapter);
    // Keep the position headers sticky.
    recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
    // The tapped position is looked up in the adapter's own bundle list at tap time; the detail
    // screen starts for a result with request code 111803035, which the activity's
    // onActivityResult receives.
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) ->
        activity.startActivityForResult(DetailActivity.getPlayerDetailIntent(activity,
            adapter.getTeamPlayerBundles().get(position), false), 111803035)));
  }
}
