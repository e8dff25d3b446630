/*
 * Drives the friends league screen, a fragment that acts as the view for
 * FriendsLeagueRoomPresenter and as the click listener for the room's player list adapter.
 * Lifecycle callbacks create the presenter, bind the views and start RxJava subscriptions for
 * popup results, action bar events, invite clicks and feature unlock notices, and only then let
 * the presenter decide what to show. The presenter calls back into show methods, most of which
 * make one of four panels visible and hide the rest: landing, room, loading and an embedded
 * message. It also calls setters that pass league data on to the adapter. Most subscriptions end
 * when destroyed() emits.
 */
package com.galdezo.goldenmanager.friends_league.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.competition.RevalidateManager;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.friends_league.join_room.FriendsLeagueRoomAdapter;
import com.galdezo.goldenmanager.friends_league.join_room.FriendsLeagueRoomPresenter;
import com.galdezo.goldenmanager.friends_league.join_room.RoomPlayer;
import com.galdezo.goldenmanager.manager.SocketManager;
import com.galdezo.goldenmanager.menu.fragment.FriendsLeagueTableNavigation;
import com.galdezo.goldenmanager.message.MessageSettings.PopupMessageBundle;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Adapter clicks and text changes arrive through the ClickListener methods and go unchanged to the
 * presenter. Presenter output arrives through the FriendsLeagueRoomPresenter.View methods.
 */
public class FriendsLeagueFragment extends BaseFragment implements
    FriendsLeagueRoomAdapter.ClickListener, FriendsLeagueRoomPresenter.View {

  /**
   * Popup ids are compared against these enum constant names, so each result stream in
   * setupBindings reacts only to the popup built from the same PopupMessageBundle constant.
   */
  private static final String MAKE_LEAGUE_PUBLIC_POPUP_NAME =
      PopupMessageBundle.MAKE_LEAGUE_PUBLIC.name();
  private static final String LEAVE_ROOM_POPUP_NAME = PopupMessageBundle.LEAVE_ROOM.name();
  /**
   * This is the name of LINEUP_CHANGES, the bundle that showEditModeLeaveConfirmation displays, so
   * the results of the edit mode leave popup are matched by it.
   */
  public static final String EXIT_EDIT_MODE_POPUP_NAME = PopupMessageBundle.LINEUP_CHANGES.name();

  /**
   * Root container whose background the panel methods swap between the plain and blurred landing
   * drawables.
   */
  @Bind(R.id.fragment_friends_league_fl) FrameLayout friendsLeagueLayout;

  @Bind(R.id.fragment_friends_league_landing_layout) View landingLayout;

  @Bind(R.id.fragment_friends_league_room_layout) View roomLayout;

  @Bind(R.id.fragment_friends_league_loading_layout) View loadingLayout;

  @Bind(R.id.friends_league_loading_tv) TextView loadingText;

  @Bind(R.id.friends_league_landing_create_league_cftv) View createLeagueButton;

  @Bind(R.id.friends_league_landing_join_league_cftv) View joinLeagueButton;

  @Bind(R.id.friends_league_room_invite_cftv) View inviteFriendsButton;

  @Bind(R.id.friends_league_room_players_list_rv) RecyclerView playersList;

  @Bind(R.id.friends_league_embeded_message) View embeddedMessageLayout;
  /**
   * The lock, its flash, the broken lock and the message view take part in the unlock animation.
   * lockContainer is shown for the locked state and hidden for the expired room message.
   */
  @Bind(R.id.friends_league_embeded_message_lock_container_fl) ViewGroup lockContainer;
  @Bind(R.id.friends_league_embeded_message_lock_flash_iv) ImageView flash;
  @Bind(R.id.friends_league_embeded_message_lock_cftv) CustomFontTextView lock;
  @Bind(R.id.friends_league_embeded_message_broken_lock_iv) ImageView brokenLock;
  @Bind(R.id.friends_league_embeded_message_emv) EmbeddedMessageView embeddedMessageView;

  // Final animation
  @Bind(R.id.friends_league_full_screen_flash_v) View fullScreenFlash;

  /**
   * Created in onFragmentCreate, before any view exists, and used by almost every callback below.
   */
  private FriendsLeagueRoomPresenter presenter;
  /**
   * Created in initViews. Only the league name error methods check it for null; the other setters
   * assume initViews has already run.
   */
  private FriendsLeagueRoomAdapter roomAdapter;

  /**
   * Kept so onFragmentPause can cancel a running unlock. Each animateUnlock call replaces it.
   */
  private AnimatorSet unlockAnimation;

  /**
   * Holds the revalidation subscription made in onFragmentResume so onFragmentPause can end it. A
   * new one is made on each resume where the presenter's check fails.
   */
  private Subscription subscription;

  /**
   * The code is stored under the same key that onFragmentCreate reads. For example,
   * newInstance("ABC") makes the first create call presenter.onCodeReceived("ABC").
   * newInstance(null) stores null, which getString with a default turns into "", so no code is
   * passed on.
   */
  public static FriendsLeagueFragment newInstance(String leagueCode) {
    Bundle bundle = new Bundle();
    bundle.putString("arg_join_league_code", leagueCode);

    FriendsLeagueFragment fragment = new FriendsLeagueFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    this.presenter = new FriendsLeagueRoomPresenter(this);

    // Only a fresh creation passes the code on. When the fragment is recreated from saved state,
    // the code is not sent to the presenter again.
    if (savedInstanceState == null) {
      Bundle bundle = getArguments();
      if (bundle != null) {
        String leagueCode = bundle.getString("arg_join_league_code", "");
        if (!TextUtils.isEmpty(leagueCode)) {
          presenter.onCodeReceived(leagueCode);
        }
      }
    }
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_friends_league, container, false);
    // Fills every @Bind field from the inflated layout, so the views exist before
    // onFragmentViewCreated uses them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    // The adapter and the subscriptions are set up before presenter.onViewReady runs, because
    // presenter callbacks such as setPlayers go straight to roomAdapter and to the bound views.
    initViews();
    hideProgress();
    setupBindings();
    setupClickBindings();
    initActionBar();

    presenter.onViewReady();
  }

  @Override public void onFragmentResume() {
    super.onFragmentResume();

    // The revalidation stream is subscribed only when onViewResumed returns false. Its results
    // reach the presenter on the main thread until the fragment is destroyed or the next pause
    // unsubscribes.
    if (!presenter.onViewResumed()) {
      // General revalidate
      subscription =
          RevalidateManager.getRevalidateLeagueObservable()
              .takeUntil(destroyed())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(presenter::onCompetitionRevalidated);
    }
  }

  @Override public void onFragmentPause() {
    super.onFragmentPause();

    // Cancelling an AnimatorSet also calls onAnimationEnd on its listeners, so a paused unlock
    // still ends in showLanding rather than leaving the lock on screen.
    if (unlockAnimation != null && unlockAnimation.isStarted()) {
      unlockAnimation.cancel();
    }

    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    // Lets the adapter release what it holds for the destroyed view. roomAdapter is set in
    // initViews, which runs on every view creation.
    roomAdapter.onDestroyView();
  }

  @Override public void onFragmentDestroy() {
    super.onFragmentDestroy();
    // Returns the activity's action bar to normal mode if the fragment is destroyed while the
    // league name is being edited.
    hideEditMode();
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  /**
   * Each MessageResultViewModel stream emits pairs whose first item carries the popup id and whose
   * second is an int result. Every subscription filters on both, so one popup can lead to
   * different presenter calls depending on the result, as the edit mode popup does. The embedded
   * message stream further down compares its bundle by identity with FRIENDS_LEAGUE_ROOM_EXPIRED.
   */
  private void setupBindings() {
    //Popup Result
    new MessageResultViewModel().events()
        .takeUntil(destroyed())
        .filter(ev -> ev.first.getPopupId().equals(MAKE_LEAGUE_PUBLIC_POPUP_NAME))
        .filter(ev -> ev.second == 113708024)
        .subscribe(ev -> presenter.onConfirmMakePublic());

    //Popup Result
    new MessageResultViewModel().events()
        .takeUntil(destroyed())
        .filter(ev -> ev.first.getPopupId().equals(LEAVE_ROOM_POPUP_NAME))
        .filter(ev -> ev.second == 113708024)
        .subscribe(ev -> presenter.onConfirmLeaveRoom());

    //Popup Result Edit Mode
    new MessageResultViewModel().events()
        .takeUntil(destroyed())
        .filter(ev -> ev.first.getPopupId().equals(EXIT_EDIT_MODE_POPUP_NAME))
        .filter(ev -> ev.second == 113708024)
        .subscribe(ev -> presenter.onCancelEditModeClicked());

    // Same edit mode popup as the stream above, but a different result value. This one records the
    // rename analytics event before accepting the edits, matching the first case of
    // manageActionBarEvents.
    new MessageResultViewModel().events()
        .takeUntil(destroyed())
        .filter(ev -> ev.first.getPopupId().equals(EXIT_EDIT_MODE_POPUP_NAME))
        .filter(ev -> ev.second == 113709024)
        .doOnNext((event) -> AmazonTrackingUtils.getInstance()
                .sendChangeNameFriendsLeague(getAmazonAnalyticsManager()))
        .subscribe((event) -> presenter.onAcceptEditModeClicked());

    //ActionBar Click Event
    getActionBarActivity().eventsSubject.takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> manageActionBarEvents(event));

    // Room expired message confirmed
    embeddedMessageView.events()
        .takeUntil(destroyed())
        .filter(ev -> ev.first == PopupMessageBundle.FRIENDS_LEAGUE_ROOM_EXPIRED)
        .filter(ev -> ev.second == 113708024)
        .subscribe(ev -> presenter.onAcceptRoomExpired());

    // The invite click goes through throttledClick, then the invite analytics event, then the
    // presenter. The feature stream that follows flattens each emitted list of features and keeps
    // only active ones with id unlock_friends_league. It hands those to the presenter on the main
    // thread, and errors go to the empty handler, which ends that stream.
    throttledClick(inviteFriendsButton).takeUntil(destroyed())
        .doOnNext((event) -> AmazonTrackingUtils.getInstance()
            .sendInviteToFriendsLeagueClick(getAmazonAnalyticsManager()))
        .subscribe(ev -> presenter.onInviteClick(getActivity()));

    // Feature unlocked event
    SocketManager.getAchievementsObservable()
        .flatMap(Observable::from)
        .filter(feature -> feature.getId().equals("unlock_friends_league"))
        .filter(Feature::isActive)
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(ev -> presenter.onFriendsLeagueUnlocked(), error -> {
        });
  }

  /**
   * Action bar events are Integers. 113703024 takes the same accept path as the edit mode popup,
   * with the rename analytics event sent first, and 113711024 takes the cancel path. Any other
   * value is ignored.
   */
  final void manageActionBarEvents(Integer event) {
    switch (event) {
      case 113703024:
        AmazonTrackingUtils.getInstance().sendChangeNameFriendsLeague(getAmazonAnalyticsManager());
        presenter.onAcceptEditModeClicked();
        break;
      case 113711024:
        presenter.onCancelEditModeClicked();
        break;
      default:
    }
  }

  private void initViews() {
    // Motion event splitting is turned off, so touches are not delivered to two rows at once.
    playersList.setLayoutManager(new LinearLayoutManager(getActivity()));
    playersList.setMotionEventSplittingEnabled(false);

    // The adapter starts with an empty list, and setPlayers fills it once the presenter has data.
    roomAdapter = new FriendsLeagueRoomAdapter(new ArrayList<>(), this);
    playersList.setAdapter(roomAdapter);
  }

  /**
   * Create and join clicks are subscribed through throttledClick, as the invite button is, and go
   * straight to the presenter.
   */
  private void setupClickBindings() {
    //Create League Event
    throttledClick(createLeagueButton).subscribe(event -> presenter.onCreateLeagueClick(getActivity()));

    //Join League Event
    throttledClick(joinLeagueButton).subscribe(event -> presenter.onJoinLeagueClick());
  }

  /**
   * Sets up the normal action bar for this screen. hideEditMode calls it again to restore this
   * state after edit mode.
   */
  public void initActionBar() {
    ActionBarActivity mainActivity = getActionBarActivity();
    mainActivity.hideActionBarExtra();
    mainActivity.showActionBarCentral(1);
    mainActivity.setActionBarTitle(getString(R.string.gmfont_friends_league));
    mainActivity.enableDrawer();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK returns to the landing panel, whatever the request code.
    if (resultCode != Activity.RESULT_OK) {
      showLanding();
      return;
    }

    switch (requestCode) {
      // 3030 is the request code navigateToJoinLeague uses to start the join screen. Its result
      // carries the confirmed code under extra_join_league_code.
      case 3030:
        String code = data.getStringExtra("extra_join_league_code");
        presenter.onJoinLeagueCodeConfirmed(code);
        break;
    }
  }

  /**
   * Each panel method makes one panel visible and hides the other three. The room and loading
   * panels use the blurred background; the landing panel uses the plain one.
   */
  @Override public void showRoom() {
    friendsLeagueLayout.setBackgroundResource(R.drawable.friends_league_landing_bg_blurred);

    roomLayout.setVisibility(View.VISIBLE);
    landingLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);
    embeddedMessageLayout.setVisibility(View.GONE);

    // The room view is reported to analytics every time this method runs.
    AmazonTrackingUtils.getInstance().sendShowFriendsLeagueRoom(getAmazonAnalyticsManager());
  }

  @Override public void showLanding() {
    friendsLeagueLayout.setBackgroundResource(R.drawable.friends_league_landing_bg);

    landingLayout.setVisibility(View.VISIBLE);
    roomLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);
    embeddedMessageLayout.setVisibility(View.GONE);

    AmazonTrackingUtils.getInstance().sendShowFriendsLeagueLanding(getAmazonAnalyticsManager());
  }

  @Override public void showLoading(String message) {
    friendsLeagueLayout.setBackgroundResource(R.drawable.friends_league_landing_bg_blurred);

    loadingLayout.setVisibility(View.VISIBLE);
    loadingText.setText(message);

    roomLayout.setVisibility(View.GONE);
    landingLayout.setVisibility(View.GONE);
    embeddedMessageLayout.setVisibility(View.GONE);
  }

  @Override public void showLeagueTable() {
    // Navigation happens only when the session holds a friends league; otherwise the call does
    // nothing.
    League league = BaseApplication.getInstance().getGoldenSession().getFriendsLeague();
    if (league != null) {
      new FriendsLeagueTableNavigation(league.getId()).cleanBackStack().navigate(getActivity());
    }
  }

  @Override public void navigateToJoinLeague(String code) {
    startActivityForResult(DetailActivity.getFriendsLeagueJoinIntent(getActivity(), code),
        3030);
  }

  /**
   * Lets the presenter end its own subscriptions on the same signal this fragment uses.
   */
  @Override public Observable<Void> getDestroyViewObservable() {
    return destroyed();
  }

  @Override public void showCommonErrorAlert() {
    CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error_try_again));
  }

  @Override public void showDifferentTimeZoneErrorMessage() {
    PopUpMessage bundle =
        new PopUpMessage.Builder(PopupMessageBundle.ROOM_DIFFERENT_TIMEZONE).build();
    Navigator.showPopUpMessage(getActivity(), bundle);
  }

  @Override public void showRoomNotAvailableErrorMessage() {
    PopUpMessage bundle = new PopUpMessage.Builder(PopupMessageBundle.ROOM_NOT_AVAILABLE).build();
    Navigator.showPopUpMessage(getActivity(), bundle);
  }

  /**
   * These adapter callbacks forward to the presenter without any checks.
   */
  @Override public void onPlayerClick(RoomPlayer player) {
    presenter.onPlayerClick(player);
  }

  @Override public void onChangeLeagueNameClick() {
    presenter.onLeagueNameClick();
  }

  @Override public void onLeaveRoomClick() {
    presenter.onLeaveRoomClick();
  }

  @Override public void onLeagueNameTextChanged(String newLeagueName) {
    presenter.onLeagueNameTextChanged(newLeagueName);
  }

  @Override public void onMakePublicClick() {
    presenter.onMakePublicClick();
  }

  @Override public void onRoomExpired() {
    presenter.onRoomExpired();
  }

  /**
   * These presenter callbacks hand league data straight to roomAdapter and rely on initViews
   * having run.
   */
  @Override public void setExpirationTime(long expirationDateMs) {
    roomAdapter.setExpirationTime(expirationDateMs);
  }

  @Override public void setPlayers(List<RoomPlayer> players) {
    roomAdapter.setPlayers(players);
  }

  @Override public void clearPlayers() {
    roomAdapter.clearPlayers();
  }

  @Override public void showLeagueName(String leagueName) {
    roomAdapter.setName(leagueName);
  }

  @Override public void showLeagueAsPublic() {
    roomAdapter.setRoomPublic(true);
  }

  @Override public void showLeagueAsPrivate() {
    roomAdapter.setRoomPublic(false);
  }

  @Override public void showPublicLeagueConfirmation() {
    CroutonManager.showInformationCrouton(getActivity(),
        getString(R.string.friends_league_make_public_succeed_message));
  }

  @Override public void showCode(String code) {
    roomAdapter.setRoomCode(code);
  }

  @Override public void setLeagueSize(int quantityOfPlayers) {
    roomAdapter.setRoomSize(quantityOfPlayers);
  }

  @Override public void showPrize(long prizeAmount) {
    roomAdapter.setPrize(prizeAmount);
  }

  @Override public void showRoomCreatedAlert() {
    CroutonManager.showConfirmationCrouton(getActivity(),
        getString(R.string.friends_league_created_succeed_message));
  }

  /**
   * The results of this popup and the leave popup are handled by the matching MAKE_LEAGUE_PUBLIC
   * and LEAVE_ROOM streams in setupBindings.
   */
  @Override public void showMakePublicConfirmationPopup() {
    PopUpMessage popupMessage =
        new PopUpMessage.Builder(PopupMessageBundle.MAKE_LEAGUE_PUBLIC).build();
    Navigator.showPopUpMessage(getActivity(), popupMessage);
  }

  @Override public void showLeaveConfirmationPopup() {
    PopUpMessage popupMessage = new PopUpMessage.Builder(PopupMessageBundle.LEAVE_ROOM).build();
    Navigator.showPopUpMessage(getActivity(), popupMessage);
  }

  @Override public void navigateToRivalReport(long userId) {
    new RivalReportNavigation(userId, "friends_league_room").navigate(
        getActivity());
  }

  @Override public void hideEditMode() {
    // Change action bar
    ActionBarActivity activity = getActionBarActivity();
    // Edit mode is turned off only when the activity is present and editing. initActionBar then
    // rebuilds the normal bar.
    if (activity != null && activity.isInEditMode()) {
      activity.desactivateEditMode();
      initActionBar();
    }
  }

  @Override public void showEditMode() {
    ActionBarActivity activity = getActionBarActivity();
    // Edit mode is turned on only if it is off, so repeated calls have no effect.
    if (activity != null && !activity.isInEditMode()) {
      activity.activateEditMode(true);
    }
  }

  @Override public void hideLeagueNameEditText() {
    roomAdapter.setLeagueEditing(false);
  }

  @Override public void showLeagueNameEditText() {
    roomAdapter.setLeagueEditing(true);
  }

  @Override public String getEditedLeagueName() {
    return roomAdapter.getEditedLeagueName();
  }

  /**
   * The two EXIT_EDIT_MODE_POPUP_NAME streams turn this popup's results into cancel or accept.
   */
  @Override public void showEditModeLeaveConfirmation() {
    Navigator.showPopUpMessage(getActivity(),
        new PopUpMessage.Builder(PopupMessageBundle.LINEUP_CHANGES).build());
  }

  @Override public void showEmptyLeagueNameError() {
    // The null checks let these error calls do nothing if they arrive before initViews has created
    // the adapter.
    if (roomAdapter != null) {
      roomAdapter.showLeagueNameError(getString(R.string.common_field_required));
    }
  }

  @Override public void showInvalidLeagueNameError() {
    if (roomAdapter != null) {
      roomAdapter.showLeagueNameError(
          getString(R.string.activerecord_attributes_invalid_characters));
    }
  }

  @Override public void hideLeagueNameError() {
    if (roomAdapter != null) {
      roomAdapter.hideLeagueNameError();
    }
  }

  @Override public void showAlreadyInALeagueMessage() {
    Navigator.showPopUpMessage(getActivity(),
        new PopUpMessage.Builder(PopupMessageBundle.ALREADY_IN_A_FRIENDS_LEAGUE).build());
  }

  /**
   * Hides the other three panels and shows the lock container with the locked message.
   * sendAnalyticsEvent decides whether the landing view event is sent; showLanding always sends
   * it.
   */
  @Override public void showLockedFeature(boolean sendAnalyticsEvent) {
    loadingLayout.setVisibility(View.GONE);
    roomLayout.setVisibility(View.GONE);
    landingLayout.setVisibility(View.GONE);
    friendsLeagueLayout.setBackgroundResource(R.drawable.friends_league_landing_bg);
    embeddedMessageLayout.setVisibility(View.VISIBLE);
    lockContainer.setVisibility(View.VISIBLE);
    embeddedMessageView.initData(PopupMessageBundle.FRIENDS_LEAGUE_LOCKED);

    if (sendAnalyticsEvent) {
      AmazonTrackingUtils.getInstance().sendShowFriendsLeagueLanding(getAmazonAnalyticsManager());
    }
  }

  /**
   * Shows the lock and flash and hides the message view, then runs three animations one after
   * another: lock wiggle, full screen flash, then the broken lock growing and fading. With the
   * durations below, the set takes 300 ms delay plus 3 × 250 ms plus 200 ms plus 1000 ms, 2250 ms
   * in all, and ends in showLanding.
   */
  @Override public void animateUnlock() {
    lock.setVisibility(View.VISIBLE);
    flash.setVisibility(View.VISIBLE);
    embeddedMessageView.setVisibility(View.GONE);

    ObjectAnimator rotationAnim = animateLock(lock);
    Animator fullScreenAnim = animateFullScreenFlash();
    ObjectAnimator scaleFadeAnim = animateScaleFadeOut(brokenLock);

    unlockAnimation = new AnimatorSet();
    unlockAnimation.playSequentially(rotationAnim, fullScreenAnim, scaleFadeAnim);
    unlockAnimation.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        showLanding();
      }
    });

    unlockAnimation.start();
  }

  /**
   * Only the lock container and the message layout change here. Confirming the message reaches
   * presenter.onAcceptRoomExpired through the embedded message stream in setupBindings.
   */
  @Override public void showRoomExpired() {
    lockContainer.setVisibility(View.GONE);
    embeddedMessageLayout.setVisibility(View.VISIBLE);

    embeddedMessageView.initData(PopupMessageBundle.FRIENDS_LEAGUE_ROOM_EXPIRED);
  }

  private ObjectAnimator animateLock(CustomFontTextView txtLock) {
    // Half a radian, in degrees
    float angleStep = 28.65f;
    // Keyframes at 0, 1/6, 1/2, 5/6 and 1 of each play swing the lock one way, the other way, back
    // again and then to 0. Over 250 ms the first peak falls at about 42 ms and the opposite one at
    // 125 ms.
    Keyframe keyframe0 = Keyframe.ofFloat(0f, 0);
    Keyframe keyframe1 = Keyframe.ofFloat(1f / 6f, angleStep);
    Keyframe keyframe2 = Keyframe.ofFloat(.5f, -angleStep);
    Keyframe keyframe3 = Keyframe.ofFloat(5f / 6f, angleStep);
    Keyframe keyframe4 = Keyframe.ofFloat(1f, 0);

    PropertyValuesHolder pvhRotate =
        PropertyValuesHolder.ofKeyframe("rotation", keyframe0, keyframe1, keyframe2, keyframe3,
            keyframe4);

    ObjectAnimator lockRotationAnim =
        ObjectAnimator.ofPropertyValuesHolder(txtLock, pvhRotate).setDuration(250);
    // A repeat count of 2 gives three plays, 750 ms of wiggle after the 300 ms start delay.
    lockRotationAnim.setRepeatCount(2);
    lockRotationAnim.setStartDelay(300);

    return lockRotationAnim;
  }

  private Animator animateFullScreenFlash() {
    // Alpha runs 0, 1, 0, so the flash is fully opaque at 100 ms and clear again at 200 ms.
    return ObjectAnimator.ofFloat(fullScreenFlash, "alpha", 0f, 1f, 0f).setDuration(200);
  }

  private ObjectAnimator animateScaleFadeOut(View view) {
    Keyframe kf0X = Keyframe.ofFloat(0f, 1f);
    // Both scale axes grow together from 1 to 1.99, about doubling the broken lock's size.
    Keyframe kf5X = Keyframe.ofFloat(1f, 1.99f);
    Keyframe kf0Y = Keyframe.ofFloat(0f, 1f);
    Keyframe kf5Y = Keyframe.ofFloat(1f, 1.99f);
    PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", kf0X, kf5X);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY", kf0Y, kf5Y);

    Keyframe kfAlpha0 = Keyframe.ofFloat(0f, 1f);
    // These keyframes step the broken lock's alpha from 1 to 0 at every fifth of the animation.
    Keyframe kfAlpha1 = Keyframe.ofFloat(.2f, .9f);
    Keyframe kfAlpha2 = Keyframe.ofFloat(.4f, .75f);
    Keyframe kfAlpha3 = Keyframe.ofFloat(.6f, .55f);
    Keyframe kfAlpha4 = Keyframe.ofFloat(.8f, .2f);
    Keyframe kfAlpha5 = Keyframe.ofFloat(1f, 0f);
    PropertyValuesHolder pvhAlpha =
        PropertyValuesHolder.ofKeyframe("alpha", kfAlpha0, kfAlpha1, kfAlpha2, kfAlpha3, kfAlpha4,
            kfAlpha5);

    ObjectAnimator anim =
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhAlpha).setDuration(1000);
    // The decelerating interpolator acts on the overall fraction, so most of the growth and fade
    // happens early and then slows toward the end.
    anim.setInterpolator(new DecelerateInterpolator());
    anim.addListener(new AnimatorListenerAdapter() {
      // The swap to the broken lock happens as the last animation starts, right after the flash.
      // INVISIBLE keeps the lock and flash in the layout, so nothing shifts.
      @Override public void onAnimationStart(Animator animation) {
        lock.setVisibility(View.INVISIBLE);
        flash.setVisibility(View.INVISIBLE);
        brokenLock.setVisibility(View.VISIBLE);
      }
    });

    return anim;
  }
}
