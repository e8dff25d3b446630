/*
 * Compares one player with other members of the same squad: the origin player stays fixed, a
 * carousel of the remaining squad chooses the target, and a second pager shows comparison pages
 * with arrow buttons. newInstance stores the player and background in the arguments,
 * onFragmentCreate reads them back, onFragmentCreateView binds the views, and
 * onFragmentViewCreated builds both pagers and then picks the first target. The comparison adapter
 * has to exist before the carousel selects anything, because every selection goes through
 * compareWith, which updates both the target view and that adapter.
 */
package com.galdezo.goldenmanager.player.comparison;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.adapter.PlayerPagerAdapter;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.view.PlayerDetailView;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.PlayerCarouselPageTransformer;
import com.galdezo.goldenmanager.util.ScreenUtils;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class PlayerComparisonFragment extends BaseFragment {

  @Bind(R.id.fragment_player_comparison_container_ll) View container;
  @Bind(R.id.fragment_player_comparison_origin_pdv) PlayerDetailView originPlayer;
  @Bind(R.id.fragment_player_comparison_compare_vp) ViewPager playerComparisonPager;
  @Bind(R.id.fragment_player_comparison_target_pdv) PlayerDetailView targetPlayer;
  @Bind(R.id.fragment_player_comparison_lineup_vp) ViewPager playersViewPager;
  @Bind(R.id.fragment_player_comparison_right_button_cftv) View rightButton;
  @Bind(R.id.fragment_player_comparison_left_button_cftv) View leftButton;

  private TeamPlayerBundle teamPlayerBundle;
  private int background;

  private PlayerPagerAdapter playerPagerAdapter;
  private ArrayList<TeamPlayerBundle> teamPlayerBundleArrayList;
  private PlayerComparisonAdapter playerComparisonAdapter;

  /**
   * The argument keys must match the ones that onFragmentCreate reads.
   */
  public static PlayerComparisonFragment newInstance(TeamPlayerBundle teamPlayerBundle,
      int playerComparisonBg) {
    final Bundle args = new Bundle();
    args.putParcelable("PLAYER_ARG", teamPlayerBundle);
    args.putInt("background_arg", playerComparisonBg);
    PlayerComparisonFragment fragment = new PlayerComparisonFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    this.teamPlayerBundle = getArguments().getParcelable("PLAYER_ARG");
    this.background = getArguments().getInt("background_arg");
    // Sends a tracking event for opening the comparison screen each time the fragment is created.
    AmazonTrackingUtils.getInstance().sendOpenPlayerComparison(getAmazonAnalyticsManager());
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View convertView = inflater.inflate(R.layout.fragment_player_comparison, container, false);
    ButterKnife.bind(this, convertView);
    return convertView;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    initializeViews();
    fillViews();
  }

  /**
   * The title is set only when the host is an ActionBarActivity; otherwise it is skipped.
   */
  @Override public void onFragmentAttach(Activity context) {
    super.onFragmentAttach(context);
    initializeActionBar();
  }

  private void initializeActionBar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    if (actionBarActivity != null) {
      actionBarActivity.showTitle(R.string.compare_players_title);
    }
  }

  private void initializeViews() {
    initializePlayerComparisonPager();
    initializeTeamPlayersPager();
    // A background of 0 means that none was given (getInt also returns 0 for a missing key), so
    // the grass drawable is used.
    container.setBackgroundResource(background == 0 ? R.drawable.grass : background);
  }

  private void initializePlayerComparisonPager() {
    playerComparisonAdapter = new PlayerComparisonAdapter(teamPlayerBundle);
    // Shows or hides the arrows for the selected page. With 3 pages, position 0 hides the left
    // arrow, position 2 hides the right one, and position 1 shows both. The arrows keep their
    // layout visibility until the first page change.
    playerComparisonPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        if (position == 0) {
          leftButton.setVisibility(View.INVISIBLE);
          rightButton.setVisibility(View.VISIBLE);
        } else if (position == playerComparisonAdapter.getCount() - 1) {
          leftButton.setVisibility(View.VISIBLE);
          rightButton.setVisibility(View.INVISIBLE);
        } else {
          leftButton.setVisibility(View.VISIBLE);
          rightButton.setVisibility(View.VISIBLE);
        }
      }
    });
    playerComparisonPager.setAdapter(playerComparisonAdapter);
  }

  private void initializeTeamPlayersPager() {
    BaseApplication baseApplication = BaseApplication.getInstance();
    // Merges starters, substitutes and discarded players, in that order, before sorting.
    teamPlayerBundleArrayList = new ArrayList<>();
    teamPlayerBundleArrayList.addAll(baseApplication.getStarterTeamPlayerBundleArrayList());
    teamPlayerBundleArrayList.addAll(baseApplication.getSubstituteTeamPlayerBundleArrayList());
    teamPlayerBundleArrayList.addAll(baseApplication.getDiscardedTeamPlayerBundleArrayList());
    // Removes every entry with the origin player's id, so the origin can never be chosen as its
    // own target.
    for (Iterator<TeamPlayerBundle> iterator = teamPlayerBundleArrayList.iterator();
        iterator.hasNext(); ) {
      TeamPlayerBundle player = iterator.next();
      if (player.getPlayer().getId() == teamPlayerBundle.getPlayer().getId()) {
        iterator.remove();
      }
    }
    teamPlayerBundleArrayList.remove(teamPlayerBundle);
    // Orders the list by position, then by level, then by public name.
    Collections.sort(teamPlayerBundleArrayList, new PlayerListOrderComparator());
    playerPagerAdapter =
        new PlayerPagerAdapter(teamPlayerBundleArrayList, GlobalHelper.RolesType.CAPTAIN);
    // Tapping a carousel item makes it the current page, which fires onPageSelected and runs the
    // comparison.
    playerPagerAdapter.setOnItemClickListener(playersViewPager::setCurrentItem);
    int playerViewSquareSize =
        getResources().getDimensionPixelSize(R.dimen.player_view_square_size);
    // Pages are spaced at screen width plus margin. For a 1080 px screen and a 300 px square the
    // margin is -780, so each page advances only 300 px.
    int screenSize = ScreenUtils.getScreenWidth(getActivity());
    // Negative margin so neighbouring players stay visible around the selected one
    int pageMargin = -screenSize + playerViewSquareSize;
    playersViewPager.setPageTransformer(false, new PlayerCarouselPageTransformer());
    playersViewPager.setAdapter(playerPagerAdapter);
    playersViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // The adapter was built from this same sorted list, so the page position indexes it
        // directly.
        compareWith(teamPlayerBundleArrayList.get(position));
      }
    });
    // Keeps up to 8 pages on each side of the current one alive, so the overlapping neighbours
    // stay laid out.
    playersViewPager.setOffscreenPageLimit(8);
    playersViewPager.setPageMargin(pageMargin);
  }

  private void fillViews() {
    originPlayer.setData(teamPlayerBundle);
    // Picks the teammate nearest to the origin's first star position as the initial comparison
    // target.
    int nearestPlayerIndex = PlayerUtils.getNearestTeamPlayerByPosition(teamPlayerBundleArrayList,
        teamPlayerBundle.getPlayer().getStarPositionIds().get(0));
    // Selecting the current page does not fire onPageSelected, so compare directly
    if (nearestPlayerIndex == 0) {
      TeamPlayerBundle nearestPlayer = teamPlayerBundleArrayList.get(nearestPlayerIndex);
      compareWith(nearestPlayer);
    } else {
      // Changing the page without animation fires onPageSelected, which calls compareWith.
      playersViewPager.setCurrentItem(nearestPlayerIndex, false);
    }
  }

  /**
   * Updates the target view and the comparison adapter together, so both always show the same
   * player.
   */
  private void compareWith(TeamPlayerBundle player) {
    targetPlayer.setData(player);
    playerComparisonAdapter.compareWith(player);
  }

  /**
   * Compares position, then level, with Utils.compareLongIncreasing, and falls back to
   * String.compareTo on the public name only when both are tied.
   */
  private class PlayerListOrderComparator implements Comparator<TeamPlayerBundle> {
    @Override public int compare(TeamPlayerBundle teamPlayerBundle,
        TeamPlayerBundle otherTeamPlayerBundle) {
      long position = teamPlayerBundle.getPlayerPosition();
      long otherPosition = otherTeamPlayerBundle.getPlayerPosition();
      int compare = Utils.compareLongIncreasing(position, otherPosition);
      if (compare == 0) {
        long level = teamPlayerBundle.player.getLevel();
        long otherLevel = otherTeamPlayerBundle.getPlayer().getLevel();
        compare = Utils.compareLongIncreasing(level, otherLevel);
        if (compare == 0) {
          String publicName = teamPlayerBundle.player.getPublicName();
          String otherPublicName = otherTeamPlayerBundle.getPlayer().getPublicName();
          compare = publicName.compareTo(otherPublicName);
        }
      }
      return compare;
    }
  }

  @OnClick(R.id.fragment_player_comparison_right_button_cftv)
  void onRightButtonClick() {
    // Moves one page forward with animation. ViewPager clamps an index past the last page, and the
    // page listener then updates the arrows.
    playerComparisonPager.setCurrentItem(playerComparisonPager.getCurrentItem() + 1, true);
  }

  @OnClick(R.id.fragment_player_comparison_left_button_cftv)
  void onLeftButtonClick() {
    // Moves one page back. ViewPager clamps an index below 0 to the first page.
    playerComparisonPager.setCurrentItem(playerComparisonPager.getCurrentItem() - 1, true);
  }
}
