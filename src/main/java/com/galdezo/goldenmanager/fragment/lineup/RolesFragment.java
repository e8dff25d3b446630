/*
 * Edits the captain, free-kick and penalty roles through three carousel ViewPagers over one
 * starters list taken from BaseApplication. Page selection listeners turn a pager position into a
 * team player id, and the two kicker listeners also show that player's attack, passing and
 * defense. Scroll callbacks reveal the apply button. Applying writes the chosen ids into the
 * shared Squad, remembers the old ones and starts task 113. onEvent then finishes the activity on
 * success or restores the old ids on error. Views must be bound in onCreateView before setupPagers
 * runs in onActivityCreated.
 */
package com.galdezo.goldenmanager.fragment.lineup;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.adapter.lineup.PlayerPagerAdapter;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.NotificationsCenter;

import java.util.ArrayList;

/**
 * Lets the user select the captain, free-kick taker and penalty taker.
 */
public class RolesFragment extends BaseFragment {

  @Override public String getFragmentTag() {
    return RolesFragment.class.getSimpleName();
  }

  /**
   * These views are bound by RolesFragment$$ViewInjector.inject from fragment_roles and are null
   * again after reset.
   */
  ViewPager pagerCaptain;
  ViewPager pagerFreekicker;
  ViewPager pagerPenalty;
  TextView txtFreekickerAttack;
  TextView txtFreekickerPass;
  TextView txtFreekickerDefense;
  TextView txtPenaltyAttack;
  TextView txtPenaltyPass;
  TextView txtPenaltyDefense;
  TextView btnCheck;
  public PlayerPagerAdapter captainAdapter;
  public PlayerPagerAdapter freekickAdapter;
  public PlayerPagerAdapter penaltyAdapter;
  /**
   * Ids are chosen on the pagers and reach the Squad only when apply is pressed.
   */
  long captainId;
  long freekickTakerId;
  long penaltyTakerId;
  /**
   * These hold the Squad's role ids as they were just before an apply, so a failed task 113 can
   * put them back.
   */
  private long previousCaptainId;
  private long previousFreekickTakerId;
  private long previousPenaltyTakerId;
  /**
   * The flags start true, and each is cleared after the check in its own pager's onPageScrolled.
   * btnCheck appears only on a scroll that finds all three already false. For example, captain,
   * free-kick and penalty each scroll once, which clears all flags, and the next scroll on any
   * pager shows the button.
   */
  boolean captainScrolled = true;
  boolean freekickScrolled = true;
  boolean penaltyScrolled = true;
  /**
   * This list is filled in setupPagers and shared by all three adapters. Listener positions index
   * it directly, so a page position must equal the player's index in this list.
   */
  private ArrayList<TeamPlayerBundle> teamPlayers;
  /**
   * Captain selection only records the id; no stats are shown for it.
   */
  private final OnCustomPageChangeListener captainPageListener = new OnCustomPageChangeListener() {

    @Override public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);

      // Show the apply button once every pager has scrolled
      if ((!captainScrolled) && (!freekickScrolled) && (!penaltyScrolled)) {

        btnCheck.setVisibility(View.VISIBLE);
      }
      captainScrolled = false;
    }

    @Override public void onPageSelected(int position) {
      super.onPageSelected(position);

      selectCaptain(position);
    }

  };
  private final OnCustomPageChangeListener freekickPageListener = new OnCustomPageChangeListener() {

    @Override public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);

      if ((!captainScrolled) && (!freekickScrolled) && (!penaltyScrolled)) {

        btnCheck.setVisibility(View.VISIBLE);
      }
      freekickScrolled = false;
    }

    @Override public void onPageSelected(int position) {
      super.onPageSelected(position);

      selectFreekickTaker(position);
      // The position indexes teamPlayers, the same list backing freekickAdapter, so the stats
      // match the selected card.
      Player player = teamPlayers.get(position).player;

      txtFreekickerAttack.setText(String.valueOf(player.getAttack()));
      txtFreekickerPass.setText(String.valueOf(player.getPassing()));
      txtFreekickerDefense.setText(String.valueOf(player.getDefense()));

    }

  };
  private final OnCustomPageChangeListener penaltyPageListener = new OnCustomPageChangeListener() {

    @Override public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);

      if ((!captainScrolled) && (!freekickScrolled) && (!penaltyScrolled)) {

        btnCheck.setVisibility(View.VISIBLE);
      }
      penaltyScrolled = false;
    }

    @Override public void onPageSelected(int position) {
      super.onPageSelected(position);

      selectPenaltyTaker(position);
      Player player = teamPlayers.get(position).player;

      txtPenaltyAttack.setText(String.valueOf(player.getAttack()));
      txtPenaltyPass.setText(String.valueOf(player.getPassing()));
      txtPenaltyDefense.setText(String.valueOf(player.getDefense()));

    }

  };

  /**
   * Each select method maps a pager position to that bundle's team player id. The position must
   * lie inside teamPlayers, or get throws.
   */
  private void selectCaptain(int position) {
    captainId = teamPlayers.get(position).teamPlayer.getId();
  }

  private void selectFreekickTaker(int position) {
    freekickTakerId = teamPlayers.get(position).teamPlayer.getId();
  }

  private void selectPenaltyTaker(int position) {
    penaltyTakerId = teamPlayers.get(position).teamPlayer.getId();
  }

  /**
   * Binding here, before onActivityCreated, is what lets setupPagers use the pager and text
   * fields.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    final View rootView = inflater.inflate(R.layout.fragment_roles, container, false);
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  /**
   * The task id picks the branch. Task 113 is the squad update, and the other ids carry an Integer
   * page position that animates the matching pager to that page.
   */
  @Override public void onEvent(GenericEvent event) {

    final int taskID = event.getTaskId();

    // Only task 113 has error handling; errors for any other id are ignored.
    if (event.getType().equals("on_error")) {
      switch (taskID) {
        case 113: // squad update request
          // onApplyClicked already wrote the new ids into this shared Squad before sending, so
          // they are reverted here to the values it had before apply.
          final Squad squad = BaseApplication.getInstance().getTeam().getSquad();
          squad.setCaptainTeamPlayerId(previousCaptainId);
          squad.setFreekickerTakerTeamPlayerId(previousFreekickTakerId);
          squad.setPenaltyTakerTeamPlayerId(previousPenaltyTakerId);
          NotificationsCenter.showAlert(getActivity(), event.getMessage());

          ((ActionActivity) getActivity()).hideLoading();
          break;

      }
    } else {
      switch (taskID) {
        case 113: // squad update request
          // On success the host activity closes, and the shared Squad keeps the new ids.
          getActivity().finish();
          break;
        case 1104101014:
          // The event data must be an Integer. A null or another type fails the cast or the
          // unboxing.
          final int positionCaptain = (Integer) event.getData();
          pagerCaptain.setCurrentItem(positionCaptain, true);
          break;
        case 1105101014:
          final int positionFreekickTaker = (Integer) event.getData();
          pagerFreekicker.setCurrentItem(positionFreekickTaker, true);
          break;
        case 110610104:
          final int positionPenaltyTaker = (Integer) event.getData();
          pagerPenalty.setCurrentItem(positionPenaltyTaker, true);
          break;
      }
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setupPagers();

  }

  private void setupPagers() {
    // The squad is read only for the starting index of each pager.
    Squad squad = BaseApplication.getInstance().getTeam().getSquad();
    teamPlayers = BaseApplication.getInstance().getStarters();

    captainAdapter = new PlayerPagerAdapter(teamPlayers, GlobalHelper.RolesType.CAPTAIN);
    freekickAdapter = new PlayerPagerAdapter(teamPlayers, GlobalHelper.RolesType.FREE_KICK_TAKER);
    penaltyAdapter = new PlayerPagerAdapter(teamPlayers, GlobalHelper.RolesType.PENALTY_TAKER);

    // Setup CAPTAIN's pager
    pagerCaptain.setPageTransformer(false, new CarouselPageTransformer(getActivity(),
        1.25F));
    pagerCaptain.setAdapter(captainAdapter);
    pagerCaptain.setOnPageChangeListener(captainPageListener);
    // Up to four pages on each side of the current one stay created while the carousel is swiped.
    pagerCaptain.setOffscreenPageLimit(4);
    pagerCaptain.setPageMargin(getResources().getDimensionPixelSize(
        R.dimen.gallery_items_overlapping));

    // Setup FREEKICKER's pager
    pagerFreekicker.setPageTransformer(false, new CarouselPageTransformer(getActivity(),
        1.25F));
    pagerFreekicker.setAdapter(freekickAdapter);
    pagerFreekicker.setOnPageChangeListener(freekickPageListener);
    pagerFreekicker.setOffscreenPageLimit(4);
    pagerFreekicker.setPageMargin(getResources().getDimensionPixelSize(
        R.dimen.gallery_items_overlapping));

    // Setup PENALTY's pager
    pagerPenalty.setPageTransformer(false, new CarouselPageTransformer(getActivity(),
        1.25F));
    pagerPenalty.setAdapter(penaltyAdapter);
    pagerPenalty.setOnPageChangeListener(penaltyPageListener);
    pagerPenalty.setOffscreenPageLimit(4);
    pagerPenalty.setPageMargin(getResources().getDimensionPixelSize(
        R.dimen.gallery_items_overlapping));

    // onPageSelected is invoked directly after each jump without animation. This makes the ids and
    // stat texts reflect the stored roles from the start, whether or not the pager reports the
    // change itself.
    int captainIndex = PlayerUtils.getCaptainIndex(squad);
    pagerCaptain.setCurrentItem(captainIndex, false);
    captainPageListener.onPageSelected(captainIndex);

    int freekickTakerIndex = PlayerUtils.getFreekickTakerIndex(squad);
    pagerFreekicker.setCurrentItem(freekickTakerIndex, false);
    freekickPageListener.onPageSelected(freekickTakerIndex);

    int penaltyTakerIndex = PlayerUtils.getPenaltyTakerIndex(squad);
    pagerPenalty.setCurrentItem(penaltyTakerIndex, false);
    penaltyPageListener.onPageSelected(penaltyTakerIndex);
  }

  /**
   * The old ids are saved before the Squad is overwritten, because the error branch of onEvent
   * needs them to undo the change. showLoading is paired with hideLoading on error, while success
   * finishes the activity instead.
   */
  public void onApplyClicked() {
    final Squad squad = BaseApplication.getInstance().getTeam().getSquad();
    previousCaptainId = squad.getCaptainTeamPlayerId();
    previousFreekickTakerId = squad.getFreekickerTakerTeamPlayerId();
    previousPenaltyTakerId = squad.getPenaltyTakerTeamPlayerId();
    squad.setCaptainTeamPlayerId(captainId);
    squad.setFreekickerTakerTeamPlayerId(freekickTakerId);
    squad.setPenaltyTakerTeamPlayerId(penaltyTakerId);

    new GenericTask(getActivity(), null, new SquadRequest(squad), 113).execute();
    ((ActionActivity) getActivity()).showLoading();
  }

  /**
   * This moves every pager back to the role stored in the Squad and discards unsaved choices. Any
   * page change then runs the listeners, which update the ids and stats.
   */
  public void onDeleteClicked() {
    Squad squad = BaseApplication.getInstance().getTeam().getSquad();
    pagerCaptain.setCurrentItem(PlayerUtils.getCaptainIndex(squad), true);
    pagerFreekicker.setCurrentItem(PlayerUtils.getFreekickTakerIndex(squad), true);
    pagerPenalty.setCurrentItem(PlayerUtils.getPenaltyTakerIndex(squad), true);
  }

  /**
   * Leaving here does not touch the Squad, because choices live only in the id fields until apply.
   */
  public void onCancelClicked() {
    getActivity().finish();
  }

}
