/*
 * Shows a team's trophy room as two tabs, honors and record, built from a single award list
 * fetched through ClubViewModel. newInstance stores the team id, the action-bar flag and the page
 * to show as arguments. Once the view exists, the team id is read and the awards are requested. On
 * success, the awards are stored, the progress indicator is hidden, the tabs are built, and then
 * the requested page is selected. On failure, the progress indicator is hidden, the error is
 * logged and an alert is shown.
 */
package com.galdezo.goldenmanager.trophy_room;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.club.model.Award;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.fragment.club.ClubViewModel;
import com.galdezo.goldenmanager.trophy_room.history.TrophiesHistoryFragment;
import com.galdezo.goldenmanager.trophy_room.honors.HonorsFragment;
import com.galdezo.goldenmanager.util.CroutonManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class TrophyRoomTabStripFragment extends BaseTabStripFragment {

  private List<Award> awards;

  public static Fragment newInstance(long teamId, boolean needActionBar,
      int pageToShow) {

    Bundle bundle = new Bundle();
    addPageToShow(bundle, pageToShow);
    bundle.putLong("arg.team.id", teamId);
    bundle.putBoolean("arg.action_bar", needActionBar);
    Fragment fragment = new TrophyRoomTabStripFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // When the id is missing, the -1 default means no request is made and no tabs are created.
      long teamId = arguments.getLong("arg.team.id", -1);
      if (teamId != -1L) {
        getAwards(teamId);
      }
    }
  }

  private void getAwards(long teamId) {
    ClubViewModel viewModel = new ClubViewModel();
    // Callbacks run on the main thread because they touch views, and takeUntil(destroyed()) stops
    // delivery once the fragment is destroyed.
    viewModel.getAwardsForTeam(teamId)
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(this::onAwardsReceived, this::manageError);
  }

  final void manageError(Throwable throwable) {
    hideProgress();
    Log.e("TrophyRoomTabStripFragm", "Error while retrieving awards -> ", throwable);
    CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage());
  }

  /**
   * The field must be set before createTabFragments reads it, and the tabs must exist before the
   * argument page can be shown.
   */
  final void onAwardsReceived(List<Award> awards) {
    this.awards = awards;
    hideProgress();
    createTabFragments();
    showPageReceivedAsArgument();
  }

  private void createTabFragments() {
    ArrayList<FragmentPageBundle> fragmentPageBundles = new ArrayList<>();
    Fragment fragment;

    // Both tabs receive the same award list instance.
    fragment = HonorsFragment.newInstance(awards);
    String title = getString(R.string.club_trophyroom_honors);
    fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

    fragment = TrophiesHistoryFragment.newInstance(true, awards);
    title = getString(R.string.club_trophyroom_record);
    fragmentPageBundles.add(new FragmentPageBundle(fragment, title));

    addFragmentsToPager(fragmentPageBundles);
  }
}
