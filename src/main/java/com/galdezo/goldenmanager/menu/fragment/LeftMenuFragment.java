/*
 * Drives the left navigation drawer. It inflates and binds the menu layout, fills the nine icon
 * slots from MenuManager, and highlights the current section. It turns icon and extra-row clicks
 * into Navigation objects that run half a second after the drawer closes. After the activity is
 * created it injects menuSettingsInfo. initData then populates the views, and setupBindings
 * subscribes to player-update, video-availability, rating and menu-state streams, each ended by
 * destroyed(). selectedView is the single highlighted icon shared by onClick and
 * drawCurrentMenuBackground. Under a GuideActivity it registers as the left-menu guide target and
 * sends guide triggers on some clicks.
 */
package com.galdezo.goldenmanager.menu.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.dashboard.fragment.DashboardFragment;
import com.galdezo.goldenmanager.feature.FeaturesViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.friends_ranking.fragment.FriendsRankingFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.LeftMenuGuideViewHolder;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.menu.MenuManager;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.menu.model.MenuState;
import com.galdezo.goldenmanager.menu.viewmodel.LeftMenuViewModel;
import com.galdezo.goldenmanager.menu.viewmodel.MenuStateViewModel;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;
import com.galdezo.goldenmanager.navigation.DashboardNavigation;
import com.galdezo.goldenmanager.navigation.MatchNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.navigation.WorldTourNavigation;
import com.galdezo.goldenmanager.player.update.fragment.PlayersUpdateFragment;
import com.galdezo.goldenmanager.rating.RatingViewModel;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;
import com.galdezo.goldenmanager.view.MenuIconView;
import com.galdezo.goldenmanager.view.NotificationView;
import com.galdezo.goldenmanager.view.RatingView;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeftMenuFragment extends BaseFragment implements LeftMenuGuideViewHolder {

  public static final String TAG = LeftMenuFragment.class.getSimpleName();

  @Bind(R.id.drawer_player_updates) NotificationView lytPlayerUpdate;
  @Bind(R.id.drawer_playing) NotificationView lytPlaying;
  @Bind(R.id.drawer_spam) NotificationView lytSpam;
  @Bind(R.id.lyt_rate_app) RatingView rateAppView;
  /**
   * Nine slots; populateMenuIcons pairs slot i with menu entry i and hides the slots that have no
   * entry.
   */
  @Bind({
      R.id.menu_position_0, R.id.menu_position_1, R.id.menu_position_2,
      R.id.menu_position_3, R.id.menu_position_4, R.id.menu_position_5,
      R.id.menu_position_6, R.id.menu_position_7, R.id.menu_position_8,
  }) List<MenuIconView> menuIcons;

  /**
   * Injected in onFragmentActivityCreated, so it is unset until then; populateMenuIcons needs it
   * to build MenuManager.
   */
  @Inject MenuSettingsInfo menuSettingsInfo;

  /**
   * The icon currently drawn with the gold background. Whenever another icon is chosen, this one
   * is reset to the dark background first.
   */
  private View selectedView;
  /**
   * Kept so later lookups by id, for highlighting and for the guide buttons, search only this
   * fragment's layout.
   */
  private View containerView;

  /**
   * Created on the first live-match display and reused, so repeated PLAYING_NOW events only
   * restart an animator that is not already running.
   */
  private RotateAnimator ballAnimator;

  private LeftMenuViewModel leftMenuViewModel;
  private RatingViewModel ratingViewModel;

  public LeftMenuFragment() {
  }

  public static LeftMenuFragment newInstance() {
    return new LeftMenuFragment();
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup
      container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    containerView = inflater.inflate(R.layout.fragment_left_menu, container, false);
    ButterKnife.bind(this, containerView);

    Activity activity = getActivity();

    // Paired with unSubscribeGuide in onFragmentDestroyView, so the guide can reach this fragment
    // only while its view exists.
    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).subscribeGuide(GuideViewHolder.Id.LEFT_MENU, this);
    }
    return containerView;
  }

  @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    // Injection must come before initData because populateMenuIcons reads menuSettingsInfo.
    BaseApplication.appComponent().inject(this);
    initData();
  }

  @Override public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    ButterKnife.unbind(this);

    Activity activity = getActivity();

    if (activity instanceof GuideActivity) {
      ((GuideActivity) activity).unSubscribeGuide(GuideViewHolder.Id.LEFT_MENU);
    }
  }

  @Override public void onEvent(GenericEvent event) {
    int requestType = event.getRequestType();
    // Any event whose type is "on_error" is ignored entirely; every other type is handled as a
    // success.
    boolean requestFailed = event.getType().equals("on_error");
    if (!requestFailed) {

      switch (requestType) {

        // Calendar-state response: PLAYING_NOW shows the live-match row, the four other listed
        // states hide it, and any state not listed leaves it unchanged.
        case 112017104:
          GlobalHelper.MatchesCalendarState state =
              (GlobalHelper.MatchesCalendarState) event.getResponseObject();

          switch (state) {
            case PLAYING_NOW:
              showLiveMatchAccess();
              break;
            case MATCH_FINISHED:
            case PRESEASON:
            case UNASSIGNED:
            case JUST_REGISTERED:
              hideLiveMatchAccess();
              break;
          }
          break;

        // A success with this request type reveals the player-updates row; nothing in this class
        // hides it again.
        case 12302335:
          showPlayerUpdatesView();
          break;
      }
    }
  }

  @SuppressWarnings("unused")
  @OnClick({
      R.id.menu_position_0, R.id.menu_position_2, R.id.menu_position_3,
      R.id.menu_position_4, R.id.menu_position_5, R.id.menu_position_6,
      R.id.menu_position_1,
      R.id.menu_position_7, R.id.menu_position_8,
  }) public void onClick(View v) {
    MusicManager.playFX(R.raw.selection_2);

    // Selected color
    if (selectedView != null) {
      selectedView.setBackgroundResource(R.drawable.bg_grad_round_dark_gray);
      selectedView = null;
    }

    // menu_position_1 is never kept highlighted: the previous selection has already been cleared,
    // so clicking it leaves no icon highlighted.
    if (v.getId() != R.id.menu_position_1) {
      selectedView = v;
      v.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
    }

    // The tag was set in populateMenuIcons. Slots without data are GONE, so only slots carrying
    // MenuIconData can be clicked.
    MenuIconData menuIconData = (MenuIconData) v.getTag();
    MenuStateViewModel.menuClicked(menuIconData);
    manageMenuNavigation(menuIconData);
  }

  private void manageMenuNavigation(MenuIconData menuIconData) {
    Activity activity = getActivity();
    // Sections with subsections do not navigate or close the drawer. They only ask
    // MenuStateViewModel to switch to menu 1, and TEAM also sends a guide trigger.
    if (menuIconData.hasSubsections()) {

      if (menuIconData.getMenuSection().equals(MenuSection.TEAM) && activity instanceof
          GuideActivity) {
        ((GuideActivity) activity).sendTrigger("onTeamButtonClicked");
      }

      MenuStateViewModel.navigateToMenu(1, true);
    } else {

      // Stays null for any section not matched below, so the default case neither closes the
      // drawer nor navigates.
      Navigation navigation = null;

      switch (menuIconData.getMenuSection()) {
        case DASHBOARD:

          if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).sendTrigger("OnDashboardMenuClicked");
          }
          navigation = new DashboardNavigation();
          break;
        case TRAININGS:
          navigation = new TrainingsNavigation();
          break;
        case MARKET:
          if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).sendTrigger("OnMarketButtonClicked");
          }

          // Market and friends ranking use anonymous Navigation objects built from the fragment's
          // simple class name, which create the fragment only when createFragment is called.
          navigation = new Navigation(MarketTabStripFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
              return MarketTabStripFragment.newInstance();
            }
          };
          break;
        case WORLD_TOUR:
          navigation = new WorldTourNavigation();
          break;
        case FRIENDS_RANKING:

          navigation = new Navigation(FriendsRankingFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
              return FriendsRankingFragment.newInstance();
            }
          };
          break;
        case FRIENDS_LEAGUE:
          navigation = new FriendsLeagueNavigation();
          break;
        default:
          break;
      }

      if (navigation != null) {
        closeDrawer();
        navigateWithDelay(navigation);
      }
    }
  }

  /**
   * Waits 500 ms through doAfterDelay, then clears the back stack and navigates. getActivity() is
   * read when the delay ends, not when the navigation is scheduled.
   */
  private void navigateWithDelay(final Navigation navigation) {
    doAfterDelay(500,
        ignored -> navigation.cleanBackStack().navigate(getActivity()));
  }

  /**
   * Only an ActionBarActivity host can close the drawer; under any other host this does nothing.
   */
  private void closeDrawer() {
    if (getActivity() instanceof ActionBarActivity) {
      ((ActionBarActivity) getActivity()).closeDrawer();
    }
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.drawer_player_updates) public void onPlayerUpdatesClick() {
    MusicManager.playFX(R.raw.selection_2);

    Navigation navigation = new Navigation(PlayersUpdateFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return PlayersUpdateFragment.newInstance();
      }
    };
    closeDrawer();
    navigateWithDelay(navigation);
  }

  @SuppressWarnings("unused")
  @OnClick({ R.id.drawer_playing, R.id.drawer_spam }) public void onClickFreeingots(
      View v) {
    MusicManager.playFX(R.raw.selection_2);
    manageExtraMenuActions(v.getId());
  }

  /**
   * Icons are filled before the first highlight is drawn, and both view models are created before
   * setupBindings subscribes to them. If MatchesCalendarManager.state is already PLAYING_NOW, the
   * live-match row appears without waiting for an event.
   */
  private void initData() {
    populateMenuIcons();
    lytPlaying.setImageResource(R.drawable.ball);
    lytPlaying.setText(getString(R.string.dashboard_when_playing_title));

    // Slot 0 starts highlighted until a click or a menu-state emission changes it.
    drawCurrentMenuBackground(R.id.menu_position_0);

    GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;
    if (state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
      showLiveMatchAccess();
    }

    ratingViewModel = new RatingViewModel();
    leftMenuViewModel = new LeftMenuViewModel();

    setupBindings();
  }

  private void populateMenuIcons() {
    List<MenuIconData> menuData = new MenuManager(menuSettingsInfo).getMenu();

    // Example: if getMenu returns 6 entries, slots 0 to 5 get a tag, attributes and visible text,
    // and slots 6 to 8 become GONE. Entries past the ninth are never shown.
    for (int i = 0; i < menuIcons.size(); i++) {
      MenuIconView menuIconView = menuIcons.get(i);

      if (i < menuData.size()) {
        MenuIconData menuIconData = menuData.get(i);

        menuIconView.setTag(menuIconData);
        menuIconView.setAttributes(menuIconData);
        menuIconView.setTextVisibility(View.VISIBLE);
      } else {
        menuIconView.setVisibility(View.GONE);
      }
    }
  }

  private void setupBindings() {

    FeaturesViewModel.playerUpdatesSubject
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aVoid -> showPlayerUpdatesView());

    // Each availability value is passed to manageVideoButtonView, which shows or hides the
    // free-ingots row.
    VideoResultActivity.getAvailabilityObservable()
        .takeUntil(destroyed())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(this::manageVideoButtonView);

    // The rating row is shown on each emission, and errors appear as an alert crouton with the
    // error's message.
    ratingViewModel.getRatingObservable()
        .takeUntil(destroyed())
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignored -> showRatingView(),
            error -> CroutonManager.showAlertCrouton(getActivity(), error.getMessage()));

    // sample passes on the latest rate event only when the drawer-closed stream fires. The rating
    // row therefore disappears after the drawer closes, not while it is open.
    ratingViewModel.getRateObservable()
        .sample(leftMenuViewModel.getOnDrawerClosedObservable())
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignored -> hideRating());

    MenuStateViewModel.menuStateObservable()
        .takeUntil(destroyed())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(menuState -> {
          // -1 means the state has no left-menu position; drawCurrentMenuBackground then only
          // resets the previous highlight.
          int menuIconId = -1;
          if (menuState.getMenuPositionLeft() != null) {
            menuIconId = menuState.getMenuPositionLeft().getMenuIconId();
          }

          drawCurrentMenuBackground(menuIconId);
        }, error -> Crashlytics.logException(error));
  }

  private void manageExtraMenuActions(int viewId) {
    switch (viewId) {
      case R.id.drawer_playing:
        closeDrawer();
        Navigation navigation = new MatchNavigation();
        navigateWithDelay(navigation);
        break;
      // Runs only under a BaseActivity host. After showing progress: if a video request is already
      // in flight, it sets instantPlay instead of starting another request. Otherwise it requests
      // a video intent when none is cached, or starts the cached one, both with the "free_ingots"
      // type.
      case R.id.drawer_spam:
        if (getActivity() instanceof BaseActivity) {
          closeDrawer();
          BaseActivity baseActivity = getBaseActivity();
          if (baseActivity != null) {
            showProgress();
            if (!VideoManager.requestingVideo) {
              if (VideoManager.videoIntent == null) {
                baseActivity.requestAutoStartVideoIntent("free_ingots");
              } else {
                baseActivity.sendTypeAndStartVideo("free_ingots");
              }
            } else {
              VideoManager.instantPlay = true;
            }
          }
        }
        break;
    }
  }

  private void showPlayerUpdatesView() {
    lytPlayerUpdate.setIconView(getString(R.string.gmfont_substitutions));
    lytPlayerUpdate.setText(getString(R.string.dashboard_titles_team_player_updates));
    lytPlayerUpdate.setIconSize(
        getResources().getDimensionPixelSize(R.dimen.text_icon_medium));
    lytPlayerUpdate.setVisibility(View.VISIBLE);
  }

  private void showRatingView() {
    // Buttons are added only while the row is hidden, so repeated rating emissions do not stack
    // listeners. The affirmative button passes 0 to onRateClick and the negative button passes 1,
    // and both then close the drawer through leftMenuViewModel.
    if (rateAppView.getVisibility() != View.VISIBLE) {
      rateAppView.addButtons(new RatingView.RatingClickListener() {
        @Override public void onAffirmativeClick() {
          onRatingClick("rate_like", 0);
        }

        @Override public void onNegativeClick() {
          onRatingClick("rate_not_like", 1);
        }

        private void onRatingClick(String rateLike, int positive) {
          ratingViewModel.onRateClick(positive);
          leftMenuViewModel.closeDrawer();
        }
      });

      rateAppView.setVisibility(View.VISIBLE);
    }
  }

  private void hideRating() {
    if (rateAppView.getVisibility() == View.VISIBLE) {
      rateAppView.setVisibility(View.GONE);
    }
  }

  final void manageVideoButtonView(Integer availability) {
    // Visibility is read before the switch so the animations run only when the row actually
    // changes state.
    boolean buttonVisible = lytSpam.getVisibility() == View.VISIBLE;

    switch (availability) {
      // The first value refreshes the row's image and text, and pops the row in only if it was
      // hidden. The second value animates the row out and hides it only if it was visible. Other
      // values are ignored.
      case 13261355:
        initSpam();
        if (!buttonVisible) {
          lytSpam.setVisibility(View.VISIBLE);
          AnimationUtils.popFromLeftCorner(lytSpam,
              getResources().getInteger(R.integer.animation_time_short));
        }
        break;
      case 13271355:
        if (buttonVisible) {
          AnimationUtils.exitDownwards(lytSpam);
          lytSpam.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * Set current menu section background
   * @param menuId Id of the current menu
   */
  private void drawCurrentMenuBackground(final int menuId) {
    // The old highlight is reset, but selectedView is replaced only when menuId is not -1.
    if (selectedView != null) {
      selectedView.setBackgroundResource(R.drawable.bg_grad_round_dark_gray);
    }

    if (menuId != -1) {
      View viewById = containerView.findViewById(menuId);
      viewById.setBackgroundResource(R.drawable.bg_grad_gold_orange_zz);
      selectedView = viewById;
    }
  }

  private void initSpam() {
    lytSpam.setImageResource(R.drawable.free_ingots_with_video);

    String spam = getString(R.string.dashboard_watch_videos_title);
    String ingots = getString(R.string.common_ingots);
    setColor(spam, ingots, getResources().getColor(R.color.gold));
  }

  /**
   * Colors the first occurrence of subtext inside fulltext. Example: fulltext "Watch videos for
   * ingots" with subtext "ingots" gives i = 17, so characters 17 to 23 take the color. If subtext
   * is absent, the text stays plain and both strings are logged as a non-fatal exception. Empty
   * fulltext leaves the view untouched.
   */
  private void setColor(String fulltext, String subtext, int color) {
    if (!TextUtils.isEmpty(fulltext)) {
      lytSpam.setText(fulltext, TextView.BufferType.SPANNABLE);
      // The cast holds because the text was just set with BufferType.SPANNABLE.
      Spannable str = (Spannable) lytSpam.getText();
      int i = fulltext.indexOf(subtext);
      boolean containsSubText = i >= 0;
      if (containsSubText) {
        str.setSpan(new ForegroundColorSpan(color), i, i + subtext.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        Crashlytics.logException(
            new IllegalStateException(LeftMenuFragment.class.getSimpleName() + "\n" + fulltext
                + "\n" + subtext));
      }
    }
  }

  private void showLiveMatchAccess() {
    startBallAnimation();
    lytPlaying.setVisibility(View.VISIBLE);
  }

  private void hideLiveMatchAccess() {
    stopBallAnimation();
    // INVISIBLE rather than GONE keeps the row's space in the layout.
    lytPlaying.setVisibility(View.INVISIBLE);
  }

  private void startBallAnimation() {
    if (ballAnimator == null) {
      ballAnimator = new RotateAnimator(lytPlaying.getImageView());
    }

    if (!ballAnimator.isAnimationRunning()) {
      ballAnimator.startAnimation();
    }
  }

  private void stopBallAnimation() {
    if (ballAnimator != null) {
      ballAnimator.stopAnimation();
    }
  }

  /**
   * Asks MenuManager which left-menu slot holds the given fragment's section, then returns that
   * icon from this layout for the guide to point at. Unlike populateMenuIcons, this MenuManager is
   * built without menuSettingsInfo.
   */
  @Override public View getTeamButton() {
    MenuState menuState =
        new MenuManager().getMenuState(LineupFragment.class.getSimpleName());
    return containerView.findViewById(menuState.getMenuPositionLeft().getMenuIconId());
  }

  @Override public View getMarketButton() {
    MenuState menuState =
        new MenuManager().getMenuState(MarketTabStripFragment.class.getSimpleName());
    return containerView.findViewById(menuState.getMenuPositionLeft().getMenuIconId());
  }

  @Override public View getDashboardButton() {
    MenuState menuState =
        new MenuManager().getMenuState(DashboardFragment.class.getSimpleName());
    return containerView.findViewById(menuState.getMenuPositionLeft().getMenuIconId());
  }
}
