/*
 * Lets the user pick a captain, a free-kick taker and a penalty taker from the starting players,
 * using three carousels, and saves the picks to the session squad. setInitData builds one adapter
 * per role over the same starter list. It then moves each carousel to the squad's current holder
 * and records the selected team-player ids. Page callbacks keep those ids and the stat labels in
 * step with swipes, and scrolling by the user shows the check button. A back press with pending
 * changes opens a pop-up whose answer comes back through onEvent. onApplyClicked writes the ids
 * into the shared session squad and requests an update; the result streams subscribed in
 * setUpBindings either close the screen or put the old ids back.
 */
package com.galdezo.goldenmanager.lineup.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnCloseScreenListener;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.lineup.adapter.PlayerPagerAdapter;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.request.lineup.SquadRequest;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.PlayerCarouselPageTransformer;
import com.galdezo.goldenmanager.util.ScreenUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RolesFragment extends BaseFragment implements ActionActivity.OnBackPressedListener {

  @Bind(R.id.pager_captain) ViewPager pagerCaptain;
  @Bind(R.id.pager_freekick) ViewPager pagerFreekicker;
  @Bind(R.id.pager_penalty) ViewPager pagerPenalty;

  @Bind(R.id.txt_freeekicker_attack) TextView txtFreekickerAttack;
  @Bind(R.id.txt_freeekicker_pass) TextView txtFreekickerPass;
  @Bind(R.id.txt_freeekicker_defense) TextView txtFreekickerDefense;

  @Bind(R.id.txt_penalty_attack) TextView txtPenaltyAttack;
  @Bind(R.id.txt_penalty_pass) TextView txtPenaltyPass;
  @Bind(R.id.txt_penalty_defense) TextView txtPenaltyDefense;
  @Bind(R.id.btn_check) TextView btnCheck;

  private OnCloseScreenListener onCloseScreenListener;

  /**
   * Team-player ids of the players currently centred in each carousel; they reach the squad only
   * in onApplyClicked.
   */
  long captainId;
  long freekickerId;
  long penaltyTakerId;
  /**
   * Each flag starts true and is cleared by the first scroll callback of its own carousel. Only
   * when all three are false does a scroll count as a user change, so the scrolls caused by the
   * initial positioning are not treated as edits.
   */
  boolean isAutomaticSettingCaptain = true;
  boolean isAutomaticSettingFreeKicker = true;
  boolean isAutomaticSettingPenaltyTaker = true;

  /**
   * Set by any user scroll and cleared by apply, delete or cancel; onBackPressed reads it to
   * decide whether to ask before leaving.
   */
  private boolean pendingChangesToSave;
  /** Captain, free-kick and penalty taker ids before the last apply, put back if that save fails. */
  private long[] previousRoleIds;
  public PlayerPagerAdapter captainAdapter;
  public PlayerPagerAdapter freekickerAdapter;
  public PlayerPagerAdapter penaltyTakerAdapter;
  private ArrayList<TeamPlayerBundle> teamPlayerBundleArrayList;

  /**
   * The same guard-then-clear pattern is used by all three listeners, so a scroll on any carousel
   * marks changes only after every carousel has reported once.
   */
  private final OnCustomPageChangeListener onCaptainChangedListener = new OnCustomPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);
      if (!isAutomaticSettingCaptain && !isAutomaticSettingFreeKicker && !isAutomaticSettingPenaltyTaker) {
        onChangesToApply();
      }
      isAutomaticSettingCaptain = false;
    }

    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      setCaptainId(position);
    }
  };

  /**
   * Shows the apply button and makes back presses ask for confirmation.
   */
  private void onChangesToApply() {
    btnCheck.setVisibility(View.VISIBLE);
    pendingChangesToSave = true;
  }

  private final OnCustomPageChangeListener onFreeCickerSoundPageChangeListener = new OnCustomPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);
      if (!isAutomaticSettingCaptain && !isAutomaticSettingFreeKicker && !isAutomaticSettingPenaltyTaker) {
        onChangesToApply();
      }
      isAutomaticSettingFreeKicker = false;
    }

    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      setFreekickerId(position);
      // The position indexes the starter list shared by all three adapters, so the same index
      // gives the player shown on the page.
      Player player = teamPlayerBundleArrayList.get(position).player;
      txtFreekickerAttack.setText(String.valueOf(player.getAttack()));
      txtFreekickerPass.setText(String.valueOf(player.getPassing()));
      txtFreekickerDefense.setText(String.valueOf(player.getDefense()));
    }
  };

  private final OnCustomPageChangeListener onPenaltySoundPageChangeListener = new OnCustomPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);
      if (!isAutomaticSettingCaptain && !isAutomaticSettingFreeKicker && !isAutomaticSettingPenaltyTaker) {
        onChangesToApply();
      }
      isAutomaticSettingPenaltyTaker = false;
    }

    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      setPenaltyTakerId(position);
      Player player = teamPlayerBundleArrayList.get(position).player;
      txtPenaltyAttack.setText(String.valueOf(player.getAttack()));
      txtPenaltyPass.setText(String.valueOf(player.getPassing()));
      txtPenaltyDefense.setText(String.valueOf(player.getDefense()));
    }
  };

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Views must be bound here, because setInitData later uses the bound pagers and labels.
    View containerView = inflater.inflate(R.layout.fragment_roles, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override
  public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    // Order matters: the pagers and ids are set up before the save-result streams are subscribed.
    setInitData();
    setUpBindings();
  }

  @Override
  public void onEvent(GenericEvent event) {
    int eventId = event.getRequestType();
    // Any event type other than "on_error" counts as success; error events are ignored here.
    boolean success = !event.getType().equals("on_error");
    if (success) {
      switch (eventId) {
        // captain position chosen
        case 1104101014:
          // The response object is a boxed Integer, which is unboxed into a carousel index and
          // animated to.
          int positionCaptain = (int) event.getResponseObject();
          pagerCaptain.setCurrentItem(positionCaptain, true);
          break;
        // free kick taker position chosen
        case 1105101014:
          int positionFreecker = (int) event.getResponseObject();
          pagerFreekicker.setCurrentItem(positionFreecker, true);
          break;
        // penalty taker position chosen
        case 110610104:
          int positionPenalty = (int) event.getResponseObject();
          pagerPenalty.setCurrentItem(positionPenalty, true);
          break;
        // pop-up message answered
        case 113708024:
          PopUpMessage message = (PopUpMessage) event.getResponseObject();
          // Only the accept/discard pop-up size leads to leaving without saving; other sizes are
          // ignored.
          if (message.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
            onCancelClicked();
          }
          break;
        // changes accepted
        case 113709024:
          // Accepting the pop-up saves through the same path as the check button.
          onApplyClicked();
          break;
      }
    }
  }

  private void setInitData() {
    Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
    teamPlayerBundleArrayList = BaseApplication.getInstance().getStarterTeamPlayerBundleArrayList();
    captainAdapter = new PlayerPagerAdapter(teamPlayerBundleArrayList, GlobalHelper.RolesType.CAPTAIN);
    freekickerAdapter = new PlayerPagerAdapter(teamPlayerBundleArrayList, GlobalHelper.RolesType.FREE_KICK_TAKER);
    penaltyTakerAdapter = new PlayerPagerAdapter(teamPlayerBundleArrayList, GlobalHelper.RolesType.PENALTY_TAKER);

    // The negative margin makes the pages overlap, so neighbouring players show beside the centred
    // one. For example, a 1080 px screen and a 200 px square give a margin of -880 px.
    int pageMargin = getResources().getDimensionPixelSize(R.dimen.player_view_square_size);
    int screenWidth = ScreenUtils.getScreenWidth(getActivity());
    int pageMarginScaled = -screenWidth + pageMargin;

    pagerCaptain.setPageTransformer(false, new PlayerCarouselPageTransformer());
    pagerCaptain.setAdapter(captainAdapter);
    pagerCaptain.addOnPageChangeListener(onCaptainChangedListener);
    // Keeps up to 8 pages on each side alive so the overlapping neighbours stay drawn.
    pagerCaptain.setOffscreenPageLimit(8);
    pagerCaptain.setPageMargin(pageMarginScaled);

    pagerFreekicker.setPageTransformer(false, new PlayerCarouselPageTransformer());
    pagerFreekicker.setAdapter(freekickerAdapter);
    pagerFreekicker.addOnPageChangeListener(onFreeCickerSoundPageChangeListener);
    pagerFreekicker.setOffscreenPageLimit(8);
    pagerFreekicker.setPageMargin(pageMarginScaled);

    pagerPenalty.setPageTransformer(false, new PlayerCarouselPageTransformer());
    pagerPenalty.setAdapter(penaltyTakerAdapter);
    pagerPenalty.addOnPageChangeListener(onPenaltySoundPageChangeListener);
    pagerPenalty.setOffscreenPageLimit(8);
    pagerPenalty.setPageMargin(pageMarginScaled);

    // Each carousel jumps without animation to the holder stored in the squad. Its page callback
    // and id setter are then called directly, so the labels and ids are filled even when the item
    // does not change.
    int captainPosition = PlayerUtils.getCaptainPosition(squad);
    pagerCaptain.setCurrentItem(captainPosition, false);
    onPenaltySoundPageChangeListener.onPageSelected(captainPosition);
    setCaptainId(captainPosition);

    int freekicker = PlayerUtils.getFreekickerPosition(squad);
    pagerFreekicker.setCurrentItem(freekicker, false);
    onFreeCickerSoundPageChangeListener.onPageSelected(freekicker);
    setFreekickerId(freekicker);

    int penaltyTakerPosition = PlayerUtils.getPenaltyTakerPosition(squad);
    pagerPenalty.setCurrentItem(penaltyTakerPosition, false);
    onPenaltySoundPageChangeListener.onPageSelected(penaltyTakerPosition);
    setPenaltyTakerId(penaltyTakerPosition);
  }

  private void setUpBindings() {
    // takeUntil(destroyed()) ends both subscriptions with the fragment, and results are handled on
    // the main thread because they touch views.
    SquadViewModel.getUpdateSquadObservable()
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .doOnEach(squadNotification -> hideProgress())
        .subscribe(squad -> {
          // A successful save closes the screen only if a listener has been set; otherwise nothing
          // happens.
          if (onCloseScreenListener != null) {
            onCloseScreenListener.onCloseScreen();
          }
        }, this::manageUpdateSquadError);
    SquadViewModel.getSquadErrorObservable()
        .takeUntil(destroyed())
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::manageUpdateSquadError, this::manageUpdateSquadError);
  }

  /**
   * Expects the host activity to be an ActionActivity. previousRoleIds is non-null only after an
   * apply; its indices 0, 1 and 2 hold the captain, free-kick and penalty ids, in the order
   * onApplyClicked stores them.
   */
  final void manageUpdateSquadError(Throwable throwable) {
    CroutonManager.showAlertCrouton(getActivity(), throwable.getMessage());
    ((ActionActivity) getActivity()).hideProgress();
    if (previousRoleIds != null) {
      Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
      squad.setCaptainTeamPlayerId(previousRoleIds[0]);
      squad.setFreekickerTakerTeamPlayerId(previousRoleIds[1]);
      squad.setPenaltyTakerTeamPlayerId(previousRoleIds[2]);
    }
  }


  /**
   * The session squad is changed in place before the request is sent; a failed save puts the
   * previous ids back.
   */
  @OnClick(R.id.btn_check) public void onApplyClicked() {
    pendingChangesToSave = false;
    Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
    // Snapshot taken before the setters below overwrite the squad, so that a failed save can
    // restore it.
    previousRoleIds = new long[]{squad.getCaptainTeamPlayerId(),
        squad.getFreekickerTakerTeamPlayerId(), squad.getPenaltyTakerTeamPlayerId()};
    squad.setCaptainTeamPlayerId(captainId);
    squad.setFreekickerTakerTeamPlayerId(freekickerId);
    squad.setPenaltyTakerTeamPlayerId(penaltyTakerId);
    ((ActionActivity) getActivity()).showProgress();
    SquadViewModel.requestUpdateSquad(new SquadRequest(squad));
  }

  /**
   * Moves each carousel back to the role holder stored in the session squad, without animation.
   */
  @OnClick(R.id.btn_delete) public void onDeleteClicked() {
    Squad squad = BaseApplication.getInstance().getGoldenSession().getSquad();
    // A jump to a different item fires onPageSelected, which resets the stored ids and the stat
    // labels to the saved holders.
    pagerCaptain.setCurrentItem(PlayerUtils.getCaptainPosition(squad), false);
    pagerFreekicker.setCurrentItem(PlayerUtils.getFreekickerPosition(squad), false);
    pagerPenalty.setCurrentItem(PlayerUtils.getPenaltyTakerPosition(squad), false);
    // Cleared after the jumps, so that scroll callbacks fired by these jumps do not leave the
    // screen marked as changed.
    pendingChangesToSave = false;
    btnCheck.setVisibility(View.GONE);
  }

  /**
   * Leaves by finishing the activity; the session squad is unchanged because apply was never run.
   */
  @OnClick(R.id.btn_cancel) public void onCancelClicked() {
    pendingChangesToSave = false;
    getActivity().finish();
  }

  /**
   * The position must be a valid index into the starter list; the id is the team-player id, not
   * the player id.
   */
  private void setCaptainId(int position) {
    captainId = teamPlayerBundleArrayList.get(position).teamPlayer.getId();
  }

  private void setFreekickerId(int position) {
    freekickerId = teamPlayerBundleArrayList.get(position).teamPlayer.getId();
  }

  private void setPenaltyTakerId(int position) {
    penaltyTakerId = teamPlayerBundleArrayList.get(position).teamPlayer.getId();
  }

  /**
   * Called by the host to learn when a save has succeeded.
   */
  public void setOnCloseScreenListener(OnCloseScreenListener onCloseScreenListener) {
    this.onCloseScreenListener = onCloseScreenListener;
  }

  /**
   * Returns true only while changes are pending, after showing the lineup-changes pop-up;
   * otherwise it returns false and does nothing else.
   */
  @Override public boolean onBackPressed() {
    boolean pageChangedNeedView;
    if (pendingChangesToSave) {
      Navigator.showPopUpMessage(getActivity(), new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.LINEUP_CHANGES)
          .build());
      pageChangedNeedView = true;
    } else {
      pageChangedNeedView = false;
    }
    return pageChangedNeedView;
  }
}
