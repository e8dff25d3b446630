/*
 * Runs the game's main screen: it hosts the current screen fragment in the fragment container, a
 * side drawer whose content is a two-page menu pager, a profile header and an inbox badge, and it
 * routes app-wide events and activity results to navigation. onCreate first checks that game data
 * is valid and otherwise restarts the game; when valid, it builds the views, then the view models,
 * then subscribes to Rx streams that all end through takeUntil(destroyed()). Server and UI events
 * arrive in onEvent keyed by request type, and results of launched activities arrive in
 * onActivityResult keyed by request code. Shared state includes the static showNextMessage
 * subject, the static flags of EmotionalMessageManager and the per-instance stopped and
 * pendingVideoToEndTourMatch flags. Queued messages are shown one at a time through
 * checkNewMessagesToShow, showNextMessage and showMessagesIfPossible.
 */
package com.galdezo.goldenmanager.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chartboost.sdk.Chartboost;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.achievements.AchievementsViewModel;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.adapter.superadapter.BaseFragmentPagerAdapter;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.response.ChampionshipResponse;
import com.galdezo.goldenmanager.championships.model.response.MatchResponse;
import com.galdezo.goldenmanager.competition.RevalidateManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.GlobalHelper.RevalidateModelType;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.data.user.repository.UserDataRepository;
import com.galdezo.goldenmanager.data.user.repository.datastore.UserDataStoreFactory;
import com.galdezo.goldenmanager.domain.user.interactor.NotifyUserChangedUseCase;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.feature.FeaturesViewModel;
import com.galdezo.goldenmanager.fragment.club.ClubProfileViewModel;
import com.galdezo.goldenmanager.fragment.settings.SettingsFragment;
import com.galdezo.goldenmanager.fragment.settings.UserProfileFragment;
import com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueTabStripFragment;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.gmnews.GMNewsViewModel;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.ingametutorial.activity.BaseInGameTutorialActivity;
import com.galdezo.goldenmanager.init.ServerTimeViewModel;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.logger.DrawerLogItem;
import com.galdezo.goldenmanager.manager.GoogleApiClientManager;
import com.galdezo.goldenmanager.manager.LogoutManager;
import com.galdezo.goldenmanager.manager.SocketManager;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.market.fragment.MarketTabStripFragment;
import com.galdezo.goldenmanager.match.builder.MatchFragmentBuilder;
import com.galdezo.goldenmanager.match.fragment.LiveMatchFragment;
import com.galdezo.goldenmanager.match.fragment.MatchTabStripFragment;
import com.galdezo.goldenmanager.menu.fragment.LeftMenuFragment;
import com.galdezo.goldenmanager.menu.fragment.RightMenuFragment;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.menu.viewmodel.LeftMenuViewModel;
import com.galdezo.goldenmanager.menu.viewmodel.MenuStateViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.MessageSettings.MessageCallToAction;
import com.galdezo.goldenmanager.message.MessageSettings.MessageExtraAction;
import com.galdezo.goldenmanager.message.MessageSettings.PopupMessageBundle;
import com.galdezo.goldenmanager.message.inbox.InboxFragment;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.manager.InboxMessageManager;
import com.galdezo.goldenmanager.message.manager.MessageManager;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.CurrencyStorePurchaseEmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.purchase.Purchase;
import com.galdezo.goldenmanager.message.model.emotional.purchase.PurchaseMapper;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;
import com.galdezo.goldenmanager.model.pojos.gmnews.GMNewsInfoBundle;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.RevalidateResponse;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.user.TeamPlayersResponse;
import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;
import com.galdezo.goldenmanager.users.mapper.UserMapper;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.navigation.DashboardNavigation;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.MatchNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.SponsorsNavigation;
import com.galdezo.goldenmanager.navigation.SupportNavigation;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.navigation.interfaces.OnNavigationListener;
import com.galdezo.goldenmanager.offers.viewmodel.OffersViewModel;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.rating.RatingViewModel;
import com.galdezo.goldenmanager.signup.manager.SignupInteractor;
import com.galdezo.goldenmanager.signup.model.Wizard;
import com.galdezo.goldenmanager.signup.model.response.WizardResponse;
import com.galdezo.goldenmanager.store.ingot.IngotPackagesViewModel;
import com.galdezo.goldenmanager.support.CustomFeedbackConfiguration;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.task.RealtimeSocketTask;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.users.UsersViewModel;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.FinishTourMatchTrackingUtils;
import com.galdezo.goldenmanager.util.GMUtils;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.util.ViewUtils;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.util.playgames.BaseGameUtils;
import com.galdezo.goldenmanager.view.LockableViewPager;
import com.galdezo.goldenmanager.view.ProfileView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.world_tour.adapter.WorldToursPagerAdapter;
import com.galdezo.goldenmanager.world_tour.fragment.TourStepsFragment;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;
import com.galdezo.goldenmanager.world_tour.viewmodel.WorldTourViewModel;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import sdk.wappier.com.Wappier;

/**
 * Implements the listener interfaces itself, so fragments, the Google API client manager and the
 * tour pager call back straight into this activity. Navigation objects built here call
 * navigate(this) and come back through navigateToFragment or popToFragment.
 */
public class BaseActivity extends ActionBarActivity implements ProgressScreen,
  GoogleApiClientManager.OnGoogleServicesInteractionListener, LiveMatchFragment.LiveMatchEventListener, OnNavigationListener, WorldToursPagerAdapter.OnTourSelectedListener, TourStepsFragment.OnTourMatchSelectedListener {
  private static final String TAG = BaseActivity.class.getSimpleName();

  /**
   * Static, so any code can ask for a message check by emitting on it. The only emitted value is
   * null, since the type is Void. Each instance subscribes in setupBindings and unsubscribes when
   * destroyed.
   */
  public static PublishSubject<Void> showNextMessage = PublishSubject.create();

  /**
   * Both injected fields are filled by the inject call in onCreate and are null before it.
   */
  @Inject MessageManager messageManager;
  @Inject MenuSettingsInfo menuSettingsInfo;

  /**
   * The bound views are set by ButterKnife.bind in onCreate, after setContentView has inflated
   * activity_base.
   */
  @Bind(R.id.content) View contentLayout;
  @Bind(R.id.fragment_container) View mainContainerView;
  @Bind(R.id.loading) View progressLayout;
  @Bind(R.id.drawer_fragment_container) LockableViewPager menuViewPager;

  @Bind(R.id.actionbar_profile_view) ProfileView profileView;
  @Bind(R.id.activity_base_inbox_fl) FrameLayout inboxButton;
  @Bind(R.id.activity_base_badge_cftv) CustomFontTextView inboxBadge;

  /**
   * Read by isDetailOpened and by manageDrawer to keep the drawer locked. closeDetailAnimated
   * clears it.
   */
  private boolean detailOpened = false;
  /**
   * Remembers that Achievements was chosen from the drawer, so that onConnected opens the
   * achievements screen once the Google API client finishes connecting. onConnected then clears
   * it.
   */
  private boolean achievementsClicked = false;
  private ServerTimeViewModel serverTimeViewModel;
  private LeftMenuViewModel leftMenuViewModel;
  private RatingViewModel ratingViewModel;
  private FeaturesViewModel featuresViewModel;
  private WorldTourViewModel worldTourViewModel;
  private KitsViewModel kitsViewModel;
  private IngotPackagesViewModel ingotPackagesViewModel;
  private OffersViewModel offersViewModel;
  private SquadViewModel squadViewModel;
  private MonetizationViewModel monetizationViewModel;

  /**
   * True from finishTourMatchWithVideo until finishTourMatch runs or the video ends as ABORTED or
   * ERROR. While it is set, an unavailable video still ends the tour match, in
   * manageVideoAvailabilityState.
   */
  private boolean pendingVideoToEndTourMatch;
  /**
   * True between onStop and the next onStart. The showNextMessage filter reads it, so message
   * checks made while the activity is stopped are dropped.
   */
  private boolean stopped;

  /**
   * Target screen read from the launching intent. navigateToFirstScreen applies it once on top of
   * the dashboard and then sets it to null.
   */
  private Navigation navigation;
  /**
   * May be null, so every call is guarded. When set, it is told about drawer opening and closing,
   * together with the current main fragment.
   */
  private OnActivityInteractionListener onActivityInteractionListener;
  private CustomDrawerToggleListener drawerToggle;
  private GoogleApiClientManager googleApiClientManager;
  /**
   * Runs delayed work for the deferred logout and the delayed drawer opening in onActivityResult.
   */
  private final WeakHandler handler = new WeakHandler();

  /**
   * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing BaseActivity in the task. The
   * Navigation travels as a Parcelable under extra_navigation, the key that getExtraNavigation
   * reads and removes.
   */
  public static Intent createIntent(Activity activity, Navigation navigation) {
    Intent i = new Intent(activity, BaseActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.putExtra("extra_navigation", navigation);
    return i;
  }

  /**
   * Injection must happen before any field is used, and bind must come after setContentView,
   * because the bound views only exist once the layout is inflated.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseApplication.appComponent().inject(this);
    setContentView(R.layout.activity_base);
    ButterKnife.bind(this);

    // When the game data is invalid, none of the views, view models or bindings are built.
    // onStart, onResume and onPostCreate check the same condition again before touching them.
    if (canInitializeActivity()) {
      MusicManager.playMix(12061415);
      Wappier.getInstance().onResume();
      // Order matters here. initViews creates drawerView and drawerToggle, which initData posts
      // to. initData creates the view models that setupBindings subscribes to. navigation is read
      // before setupBindings because the kits subscription may call navigateToFirstScreen, which
      // consumes it.
      initViews();
      initData();
      UserPrefs userPrefs = Utils.getUserPrefs(getApplicationContext());
      initConfigurations(userPrefs);
      navigation = getExtraNavigation(getIntent());
      setupBindings(userPrefs);

      // These fetches start after setupBindings has subscribed to the matching view-model streams.
      // For example, the team kits result is what triggers navigateToFirstScreen.
      messageManager.requestMessages();
      kitsViewModel.getTeamKits(getApplicationContext(), true);
      ingotPackagesViewModel.getIngotPackages();
      offersViewModel.getOffers();
      featuresViewModel.sendFeatureEvents();
    } else {
      BaseApplication.getInstance().restartGame(this);
    }
  }

  /**
   * Handles a new navigation request delivered to this instance. It closes any detail screen and
   * the drawer, then navigates with a cleaned back stack. An intent without the navigation extra
   * changes nothing.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Navigation navigation = getExtraNavigation(intent);
    if (navigation != null) {
      if (isDetailOpened()) {
        closeDetailFragment();
      }

      if (detailOpened) {
        closeDetailAnimated();
      }

      // The drawer is closed before navigating, so the new screen is not left behind an open menu.
      closeDrawer();
      navigation
        .cleanBackStack()
        .navigate(this);
    }
  }

  @Override protected void onStart() {
    super.onStart();

    // Cleared before the socket task starts, so message checks triggered from here on are no
    // longer filtered out. The socket connect made here is paired with the disconnect in onStop.
    stopped = false;
    new RealtimeSocketTask().execute();

    // The match calendar state needs the user's team, so it is only initialised once the session
    // has one.
    if (canInitializeActivity() && baseApplication.getGoldenSession().getMyTeam() != null) {
      MatchesCalendarManager.initState();
    }
  }

  @Override public void onResume() {
    super.onResume();

    // hideProgress undoes a progress screen shown before leaving, for example when a match summary
    // or auction detail activity was started from onEvent. The message check then shows anything
    // queued while the activity was away.
    if (canInitializeActivity()) {
      if (baseApplication.getGoldenSession().getMyTeam() != null) {
        MatchesCalendarManager.initState();
      }
      hideProgress();
      checkNewMessagesToShow();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Drops pending croutons for this activity, so alerts do not show up after it is paused.
    Crouton.clearCroutonsForActivity(this);
  }

  @Override protected void onStop() {
    // Set before anything else, so message checks emitted during teardown are filtered out.
    stopped = true;
    new RealtimeSocketTask.DisconnectSocketTask().execute();
    Logger.d("SOCKET", "new RealtimeSocketTask.DisconnectSocketTask().execute();");

    super.onStop();

    // Calendar timers stop after super.onStop. onStart and onResume re-initialise the calendar
    // state.
    MatchesCalendarManager.stopTimers();
  }

  /**
   * Returns null when the intent has no extras or no navigation. The key is then removed from the
   * intent.
   */
  private Navigation getExtraNavigation(Intent intent) {
    Bundle extras = intent.getExtras();
    Navigation navigation = null;

    if (extras != null) {
      navigation = (Navigation) extras.getParcelable("extra_navigation");
      // Once read, the extra is gone, so a later read of the same Intent does not replay the
      // navigation.
      intent.removeExtra("extra_navigation");
    }

    return navigation;
  }

  private void initViews() {
    drawerView = (DrawerLayout) findViewById(R.id.drawer_layout);
    // The drawer shadow is attached to the END edge, while the drawer is opened, closed and
    // queried at START throughout this class.
    drawerView.setDrawerShadow(R.drawable.shadow_right, GravityCompat.END);
    drawerToggle =
      new CustomDrawerToggleListener(this, drawerView, R.drawable.ic_navigation_drawer, R.string.app_name, R.string.app_name);
    drawerView.setDrawerListener(drawerToggle);
    menuViewPager.setBackgroundColor(getResources().getColor(R.color.white));

    // The custom overscroll is applied only below Lollipop.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      ViewUtils.setCustomOverscroll(this);
    }

    // The inbox button is shown only when the inbox_android feature flip is active, and is removed
    // from layout otherwise.
    inboxButton.setVisibility(FeatureManager.isFeatureFlipActive("inbox_android") ? View.VISIBLE : View.GONE);
  }

  private void initData() {
    leftMenuViewModel = new LeftMenuViewModel();
    ratingViewModel = new RatingViewModel();
    featuresViewModel = new FeaturesViewModel();
    serverTimeViewModel = new ServerTimeViewModel();
    worldTourViewModel = new WorldTourViewModel();
    // KitsViewModel receives destroyed(), so its work can be bound to this activity's lifetime.
    kitsViewModel = new KitsViewModel(destroyed());
    ingotPackagesViewModel = new IngotPackagesViewModel();
    offersViewModel = new OffersViewModel();
    squadViewModel = new SquadViewModel();
    monetizationViewModel = new MonetizationViewModel();

    // Posted so syncState runs after the drawer has been laid out and the toggle icon matches the
    // drawer state. onPostCreate syncs it again.
    drawerView.post(drawerToggle::syncState);

    // The menu pager has exactly two pages: index 0 is the left menu and index 1 is the right
    // menu. The offscreen limit of 2 keeps both fragments alive while the user switches between
    // them.
    BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getFragmentManager());
    pagerAdapter.addFragment(LeftMenuFragment.newInstance());
    pagerAdapter.addFragment(RightMenuFragment.newInstance());
    menuViewPager.setAdapter(pagerAdapter);
    menuViewPager.setOffscreenPageLimit(2);
    // Sends the menu trigger once per completed page change, and only after scrolling settles. For
    // example, a swipe from page 0 to page 1 calls onPageSelected(1), which sets the flag, and the
    // idle state then sends OnRightMenu. A drag that snaps back never selects a page, so no
    // trigger is sent.
    menuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      private boolean isPageChanged;

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        isPageChanged = true;

      }

      @Override public void onPageScrollStateChanged(int state) {

        if (state == ViewPager.SCROLL_STATE_IDLE && isPageChanged) {
          int position = menuViewPager.getCurrentItem();
          if (position == 0) {
            sendTrigger("OnLeftMenu");
          } else if (position == 1) {
            sendTrigger("OnRightMenu");
          }
          isPageChanged = false;
        }
      }
    });

    // The drawer starts locked closed. enableDrawer, reached through manageDrawer or
    // closeDetailAnimated, unlocks it.
    disableDrawer();
  }

  private void initConfigurations(UserPrefs userPrefs) {
    googleApiClientManager = new GoogleApiClientManager(this, this);
    initVideosReward();
    long serverTime = baseApplication.getServerTime();
    // Records the current server time as the user's last login time on every successful creation.
    userPrefs.setLastLoginTime(serverTime);
  }

  /**
   * Reached on both success and failure of the team kits request, so the first screen always
   * appears. The dashboard goes first, and the pending navigation from the intent is applied on
   * top of it. navigation is then nulled, so later emissions show only the dashboard.
   */
  private void navigateToFirstScreen() {
    AppPrefs appPrefs = Utils.getAppPrefs(getApplicationContext());
    boolean firstLandingInteraction = appPrefs.isFirstLandingInteraction();
    if (firstLandingInteraction) {
      //User ha terminado el signup -> establecemos el último checkpoint
      SignupInteractor.sendCheckpoint(this, GlobalHelper.SignupWizardStep.END_SIGNUP.trackingName);
    }

    navigateToDashboard();

    if (navigation != null) {
      navigation.navigate(this);
      navigation = null;
    }
  }

  /**
   * Every subscription here ends through takeUntil(destroyed()), so none outlives this activity.
   * Most error handlers are empty, so a failing stream simply ends without feedback.
   */
  private void setupBindings(UserPrefs userPrefs) {
    // Both doOnNext and doOnError call navigateToFirstScreen, so startup continues whether the
    // kits arrive or fail. Only the success path stores the kits in the session.
    kitsViewModel.teamKitsObservable() //
      .takeUntil(destroyed()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .doOnNext(ignored -> navigateToFirstScreen()) //
      .doOnError(ignored -> navigateToFirstScreen()) //
      .subscribe(tKits -> baseApplication.getGoldenSession().setTeamKits(tKits), error -> {
      });

    // Ingot packages and offers are stored in the session as they arrive. The work is subscribed
    // on the computation scheduler and the results are delivered on the main thread.
    ingotPackagesViewModel.ingotsObservable() //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(ingotPackages -> baseApplication.getGoldenSession().setIngotPackages(ingotPackages), error -> {
      });

    offersViewModel.offersObservable()//
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(offers -> baseApplication.getGoldenSession().setOffers(offers), error -> {
      });

    // Every time a new emotional message becomes available, a check is requested, so it can be
    // shown if nothing blocks it.
    EmotionalMessageManager.onEmotionalMessageAvailable() //
      .takeUntil(destroyed()) //
      .subscribe(ignored -> checkNewMessagesToShow(), error -> {
      });

    // Checks requested while the activity is stopped, or while EmotionalMessageManager blocks
    // messages, are dropped rather than delayed. The queued messages stay in the manager, because
    // nextMessage is only called from showMessages, and a later check such as the one in onResume
    // picks them up.
    showNextMessage
      .filter(ignored -> !stopped && !EmotionalMessageManager.shouldBlockMessage()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .takeUntil(destroyed()) //
      .subscribe(ignored -> showMessagesIfPossible(), error -> {
      });

    // sample limits badge updates to at most one per second, each carrying the latest unread
    // count. Errors are logged instead of being ignored.
    InboxMessageManager.getUnreadMessageCountObservable() //
      .takeUntil(destroyed()) //
      .sample(1L, TimeUnit.SECONDS) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(this::setUnreadMessageBadge, error -> Log.e(TAG, "Error occurred while updating unread messages' badge: ", error));

    // Video availability states are passed to manageVideoAvailabilityState, which only reacts to
    // them while a tour match is waiting on a video.
    getAvailabilityObservable() //
      .takeUntil(destroyed()) //
      .subscribeOn(AndroidSchedulers.mainThread()) //
      .subscribe(this::manageVideoAvailabilityState);

    // Lets the left menu close the drawer, for example after one of its items is chosen.
    leftMenuViewModel.getCloseDrawerObservable() //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(ignored -> closeDrawer());

    // A rating request is held until the drawer next closes, and only the latest request is shown.
    // For example, two requests made while the drawer is open produce one popup on close, using
    // the second request's code.
    ratingViewModel.getRateObservable() //
      .sample(leftMenuViewModel.getOnDrawerClosedObservable()) //
      .takeUntil(destroyed()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(this::showRatingPopup);

    // GM news equal to the EMPTY bundle are dropped. Others are built with the application context
    // before their news is queued as an emotional message, and a check is then requested.
    new GMNewsViewModel().getGMNews(userPrefs) //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .filter(gmNewsInfoBundle -> gmNewsInfoBundle != GMNewsInfoBundle.EMPTY) //
      .map(filteredBundle -> {
        filteredBundle.build(getApplicationContext());
        return filteredBundle;
      }) //
      .subscribe(gmNewsInfoBundle -> {
        EmotionalMessageManager.addMessageToQueue(gmNewsInfoBundle.getGmNews());
        checkNewMessagesToShow();
      }, error -> {
      });

    new AchievementsViewModel().requestAchievements() //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation())//
      .subscribe(FeatureManager::setAchievements, error -> {

      });

    // Tapping the profile header closes the drawer and opens the user's own profile on a cleaned
    // back stack.
    profileView.setOnClickListener(v -> {
      closeDrawer();
      new Navigation(UserProfileFragment.class.getSimpleName()) {
        @Override public Fragment createFragment() {
          return UserProfileFragment.newInstance(false);
        }
      }.cleanBackStack().navigate(this);
    });

    // When the club changes, the team info shown in the profile header is refreshed.
    ClubProfileViewModel.clubChanged()//
      .takeUntil(destroyed())//
      .subscribe(ignored -> profileView.reloadTeamInfo());

    setupSocketBindings();
    setupUpdateSquadBindings();

    // Each pair names the target page index first and the smooth-scroll flag second, matching
    // setCurrentItem(int, boolean).
    MenuStateViewModel.menuInterNavigationObservable() //
      .takeUntil(destroyed()) //
      .subscribe(navigationPair -> menuViewPager.setCurrentItem(navigationPair.first, navigationPair.second));

    //Video as a reward receiver setup
    monetizationViewModel.videoCompletedEvents() //
      .takeUntil(destroyed()) //
      .filter(result -> result.getVideoType().equalsIgnoreCase("world_tour_match_finish_now")) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(this::manageTourVideoResponseStatus, this::manageRequestVideoFinishTourMatchError);

    //5 extra ingots video setup
    monetizationViewModel.videoCompletedEvents() //
      .takeUntil(destroyed()) //
      .filter(result -> result.getVideoType().equalsIgnoreCase("sponsors_extra_ingots")) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(this::manageFiveExtraVideoResponseStatus, this::manageRequestVideoFiveExtraIngotsError);
  }

  /**
   * INVISIBLE keeps the badge's layout space. Counts above 99 are capped in the text, so 150 shows
   * as 99+, 7 shows as 7, and 0 hides the badge.
   */
  final void setUnreadMessageBadge(int messageCount) {
    inboxBadge.setVisibility(messageCount > 0 ? View.VISIBLE : View.INVISIBLE);
    inboxBadge.setText(messageCount > 99 ? "99+" : String.valueOf(messageCount));
  }

  /**
   * Opens the inbox on a cleaned back stack, then closes the drawer in case it was open.
   */
  @OnClick(R.id.activity_base_inbox_fl)
  protected void navigateToInbox() {
    new Navigation(InboxFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return InboxFragment.newInstance();
      }
    }.cleanBackStack().navigate(this);

    closeDrawer();
  }

  /**
   * hasAccessToSingleMatch shows its own explanatory popup when it refuses, so nothing more is
   * needed here on refusal.
   */
  @Override public void onTourMatchSelected(TourStep clickedTour) {
    if (hasAccessToSingleMatch()) {
      goToTourMatch(clickedTour);
    }
  }

  /**
   * Shows the chosen tour's steps in the main container with tour-specific exit and pop-enter
   * animations. itemPosition is not used.
   */
  @Override public void onTourSelected(WorldTour worldTour, int itemPosition) {
    TourStepsFragment tourStepFragment = TourStepsFragment.newInstance(worldTour);
    replaceFragmentWithAnimation(tourStepFragment, R.id.fragment_container, true, 0, R.anim.tour_steps_exit,
      R.anim.tour_steps_pop_enter, 0);
  }

  @Override public void onLockedTourSelected(WorldTour worldTour) {
    showPopUpMessage(MessageSettings.PopupMessageBundle.TOUR_LOCKED);
  }

  /**
   * The feature flip chooses which popup is shown. onActivityResult acts on a
   * FINISH_MATCH_WITH_VIDEOS answer only when it came from the FINISH_NOW_MATCH_WITH_VIDEO popup.
   */
  @Override public void onShowFinishMatchPopup() {
    boolean canFinishWithVideos = FeatureManager.isFeatureFlipActive("world_tour_match_finish_now_with_video_android");

    if (canFinishWithVideos) {
      showPopUpMessage(MessageSettings.PopupMessageBundle.FINISH_NOW_MATCH_WITH_VIDEO);
    } else {
      showPopUpMessage(MessageSettings.PopupMessageBundle.FINISH_NOW_MATCH);
    }
  }

  /**
   * Clears the pending flag first, so later video availability events cannot finish the match a
   * second time. The match is finished only if a match screen is the main fragment; otherwise the
   * current navigation is logged through the tracking utility.
   */
  private void finishTourMatch() {
    pendingVideoToEndTourMatch = false;
    if (mainFragment instanceof MatchTabStripFragment) {
      MatchTabStripFragment match = (MatchTabStripFragment) mainFragment;
      match.finishMatch();
    } else {
      FinishTourMatchTrackingUtils.logCrashlyticsWithUserNavigation(mainFragment);
    }
  }

  final void manageRequestVideoFinishTourMatchError(Throwable error) {
    CroutonManager.showAlertCrouton(this, getString(R.string.common_error_try_again));
  }

  /**
   * Only COMPLETED ends the match. ABORTED and ERROR clear the pending flag and show a retry
   * alert, and any other status is ignored.
   */
  final void manageTourVideoResponseStatus(MonetizationResultBundle result) {
    switch (result.getStatus()) {
      case COMPLETED:
        finishTourMatch();
        break;
      case ABORTED:
      case ERROR:
        pendingVideoToEndTourMatch = false;
        CroutonManager.showAlertCrouton(this, getString(R.string.common_error_try_again));
        break;
    }
  }

  /**
   * The sponsor reward is confirmed either way. Only the message differs: the bonus text is shown
   * when the video completed, and the base reward text when it was aborted or failed.
   */
  final void manageFiveExtraVideoResponseStatus(MonetizationResultBundle result) {
    switch (result.getStatus()) {
      case COMPLETED:
        CroutonManager.showConfirmationCrouton(this, getString(R.string.sponsors_with_bonus_curtain_message));
        break;
      case ABORTED:
      case ERROR:
        CroutonManager.showConfirmationCrouton(this, getString(R.string.sponsors_only_curtain_message));
        break;
    }
  }

  /**
   * The flag is set before the video starts, so an availability change can still finish the match.
   * VideoManager.disablePopups is also set before starting. Errors reported as notifications are
   * ignored, and the completed video comes back through the world_tour_match_finish_now
   * subscription in setupBindings.
   */
  private void finishTourMatchWithVideo() {
    pendingVideoToEndTourMatch = true;
    VideoManager.disablePopups = true;
    startOrLoadVideo("world_tour_match_finish_now", ignored -> requestVideoIntent(), BaseActivity::ignoreNotification);
  }

  /**
   * Ignores the given {@link Throwable}.
   */
  private static void ignoreThrowable(Throwable throwable) {
  }

  /**
   * Ignores the given {@link Notification}.
   */
  private static void ignoreNotification(Notification notification) {
  }

  /**
   * Request to server the match with the given matchId. It must be a World Tour match.
   *
   * @param clickedTour tour clicked object
   * @param tourId tour id
   * @param category match category
   * @param matchId match id
   */
  private void requestTourMatch(TourStep clickedTour, int tourId, String category, String matchId, String step,
    String tourCode) {
    // The progress screen stays up until the match screen replaces it. On failure, manageError
    // hides it.
    showProgress();

    worldTourViewModel.getTourMatch(tourId, matchId) //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(matchCalendarBundle -> startTourMatch(clickedTour, matchCalendarBundle, tourId, category, step, tourCode),
        this::manageError);
  }

  private void startLiveMatch() {
    new MatchNavigation().navigate(this);
  }

  /**
   * Does nothing if a match screen is already the main fragment, so a repeated selection does not
   * stack a second match. The builder type is derived from the tour's code through fromTourCode.
   */
  private void startTourMatch(TourStep clickedTour, MatchCalendarBundle matchBundle, int tourId, String category, String step,
    String matchCode) {
    if (!(mainFragment instanceof MatchTabStripFragment)) {
      MatchFragmentBuilder.Type tourMatch = MatchFragmentBuilder.Type.fromTourCode(category);
      MatchFragmentBuilder matchFragmentBuilder = new MatchFragmentBuilder(clickedTour, tourMatch);
      matchFragmentBuilder.setTourId(String.valueOf(tourId));
      matchFragmentBuilder.setStep(step);

      startSingleMatch(matchBundle, matchFragmentBuilder, matchCode);
    }
  }

  /**
   * Unlike most navigation in this class, cleanBackStack is not called here, so the screen the
   * match was started from remains on the back stack.
   */
  private void startSingleMatch(MatchCalendarBundle matchBundle, MatchFragmentBuilder matchFragmentBuilder, String matchCode) {
    new Navigation(MatchTabStripFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return MatchTabStripFragment.newInstance(matchBundle, matchFragmentBuilder);
      }
    }.navigate(this);
  }

  private void setupSocketBindings() {
    //Init heartbeat when socket connection succeeds in RealtimeSocketTask
    RealtimeSocketTask.getSocketConnectObservable() //
      .subscribeOn(Schedulers.computation()) //
      .filter(isConnected -> isConnected) //
      .takeUntil(destroyed()) //
      .subscribe(ignored -> serverTimeViewModel.startHeartbeat(stopped()));

    // Each socket emission is a batch, which is flattened into single wallet transactions. Each
    // transaction is mapped to a Purchase; those of type UNKNOWN are dropped, and the rest are
    // queued as purchase emotional messages.
    SocketManager.getWalletTransactionObservable() //
      .flatMap(Observable::from) //
      .map(walletTransaction -> new PurchaseMapper().transform(walletTransaction)) //
      .filter(purchase -> purchase.getType() != Purchase.Type.UNKNOWN) //
      .map(purchase -> new CurrencyStorePurchaseEmotionalMessage(getApplicationContext(), purchase)) //
      .observeOn(Schedulers.computation()) //
      .takeUntil(destroyed()) //
      .subscribe(EmotionalMessageManager::addMessageToQueue, error -> logError("Error occurred while receiving wallet transaction: ", error));

    // Achievements pushed over the socket update FeatureManager in the same way as the initial
    // request in setupBindings, and errors are ignored.
    SocketManager.getAchievementsObservable() //
      .takeUntil(destroyed()) //
      .observeOn(Schedulers.computation()) //
      .subscribe(FeatureManager::setAchievements, BaseActivity::ignoreThrowable);

    // Each changed user from the use case is mapped, added to the session and reflected in the
    // profile header, with the header reload done on the main thread.
    createNotifyUserChangedUseCase() //
      .execute() //
      .subscribeOn(Schedulers.computation()) //
      .map(UserMapper::transform) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .takeUntil(destroyed()) //
      .subscribe(user -> {
        BaseApplication.getInstance().getGoldenSession().addUsers(Collections.singletonList(user));
        profileView.reloadProfileView();
      }, error -> {

      });
  }

  protected void logError(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }

  /**
   * The repository is fed by the socket's revalidate-user stream, limited to this activity's
   * lifetime, so the use case stops emitting once the activity is destroyed.
   */
  private NotifyUserChangedUseCase createNotifyUserChangedUseCase() {
    UserDataStoreFactory userDataStoreFactory = new UserDataStoreFactory(BaseApplication.getInstance(), false, false);
    UserDataRepository userRepository =
      new UserDataRepository(userDataStoreFactory, SocketManager.getRevalidateUserObservable().takeUntil(destroyed()));
    return new NotifyUserChangedUseCase(userRepository);
  }

  /**
   * Multiplayer matches count as finished when the calendar state becomes MATCH_FINISHED.
   * Multiplayer and tour finishes are then merged, and each finish triggers a squad refresh
   * through flatMap. Successful results are ignored; an error hides progress and shows an alert
   * through manageError.
   */
  private void setupUpdateSquadBindings() {
    MatchesCalendarManager.stateSubject //
      .filter(state -> state.equals(GlobalHelper.MatchesCalendarState.MATCH_FINISHED)) //
      .takeUntil(destroyed()) //
      .subscribe(ignored -> squadViewModel.multiplayerMatchFinished());

    Observable.merge( //
      squadViewModel.multiplayerMatchFinishedAsObservable(), //
      SquadViewModel.tourMatchFinishedAsObservable() //
    ) //
      .takeUntil(destroyed()) //
      .subscribeOn(Schedulers.computation()) //
      .flatMap(ignored -> squadViewModel.updateUserSquad()) //
      .observeOn(AndroidSchedulers.mainThread()) //
      .subscribe(ignored -> {
      }, this::manageError);
  }

  /**
   * Two availability states are handled the same way: if a tour match is waiting on a video, the
   * user is told the video is unavailable and the match finishes without it. All other states are
   * ignored.
   */
  final void manageVideoAvailabilityState(Integer availabilityState) {
    switch (availabilityState) {
      case 13271355:
      case 111014075:
        if (pendingVideoToEndTourMatch) {
          CroutonManager.showInformationCrouton(this, getString(R.string.popups_video_unavailable));
          finishTourMatch();
        }
        break;
    }
  }

  /**
   * Messages are shown only when nothing else is presenting and the user is not editing or
   * watching a video. If any flag blocks, nothing is dequeued, so the next check can still show
   * the message.
   */
  private void showMessagesIfPossible() {
    boolean allow = !EmotionalMessageManager.parsingMessages //
      && !BaseInGameTutorialActivity.PRESENTING_INGAME_TUTORIAL && !EmotionalMessageManager.presentingEmotional //
      && !GMNewsActivity.PRESENTING_GMNEWS //
      && !isInEditMode() //
      && !isVideoShowing(); //

    if (allow) {
      showMessages();
    }
  }

  private void showMessages() {
    // parsingMessages is raised around the dequeue and show. A check triggered while a message is
    // being shown therefore returns early in showMessagesIfPossible, and at most one message is
    // shown per call.
    EmotionalMessageManager.parsingMessages = true;
    PriorityMessage message = EmotionalMessageManager.nextMessage();
    if (message != null) {
      message.show(this);
      EmotionalMessageManager.onMessageShown(message);
    }
    EmotionalMessageManager.parsingMessages = false;
  }

  private boolean canInitializeActivity() {
    return BaseApplication.getInstance().isGameDataValid();
  }

  /**
   * Results are told apart by request code, and most branches also check the result code and
   * whether data was returned. Codes not listed here are ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    boolean resultCodeOK = resultCode == Activity.RESULT_OK;
    boolean resultCodeCallToAction = resultCode == 110303035;
    boolean dataAvailable = data != null;
    boolean requestCodePopup = requestCode == 111803035;
    boolean requestCodeImageChooser = requestCode == 1213170315;
    boolean requestCodeIngotShop = requestCode == 1638455;
    boolean requestCodeOffers = requestCode == 122819105;

    // Returning from the ingot shop or the offers screen only triggers a message check, whatever
    // the result.
    if (requestCodeIngotShop) {
      checkNewMessagesToShow();
    } else if (requestCodeOffers) {
      checkNewMessagesToShow();
    } else if (requestCodeImageChooser) {
      // A chosen avatar is forwarded as an event only when the chooser returned OK together with
      // data.
      if (resultCodeOK && dataAvailable) {
        String avatarPath = data.getStringExtra("arg.avatar.id");
        EventManager.sendEvent(avatarPath, 1210170315);
      }
    } else if (requestCodePopup) {
      // The popup branch also receives the auction detail result, because onEvent starts that
      // activity with this same request code.
      if (dataAvailable) {
        PopUpMessage message = data.getParcelableExtra("arg.message");
        PopupMessageBundle popupMessageBundle = PopupMessageBundle.get(message);
        MessageCallToAction messageCta = message.getMessageCallToAction();
        MessageExtraAction messageExtraAction = message.getMessageExtraAction();

        int messageAction = data.getIntExtra("arg.message.action", -1);
        // The action codes compared here are the request types that onEvent uses for popup
        // call-to-actions (113708024) and popup extra actions (113709024).
        boolean quitTourMatch = messageCta == MessageCallToAction.QUIT_MATCH && messageAction == 113708024;
        boolean finishMatch = messageCta == MessageCallToAction.FINISH_MATCH && messageAction == 113708024;
        boolean finishMatchWithVideos = messageCta == MessageCallToAction.FINISH_MATCH_WITH_VIDEOS
          && popupMessageBundle.equals(PopupMessageBundle.FINISH_NOW_MATCH_WITH_VIDEO);

        boolean finishingMatch = finishMatch || finishMatchWithVideos;
        boolean resumeMatch = messageExtraAction == MessageExtraAction.RESUME_MATCH && messageAction == 113709024;

        // Outcomes are checked in order and at most one runs. SIGN_NOW opens sponsors. Quitting a
        // match returns to the previous screen for tour matches, and to the dashboard otherwise.
        // Finishing a match either starts the finish video or finishes immediately. A message
        // check follows in every case.
        if (messageCta == MessageCallToAction.SIGN_NOW && resultCodeCallToAction) {
          navigateToSponsors();
        } else if (mainFragment instanceof MatchTabStripFragment && resultCodeCallToAction && quitTourMatch) {

          MatchTabStripFragment matchFragment = ((MatchTabStripFragment) mainFragment);
          MatchFragmentBuilder matchBuilder = matchFragment.getMatchFragmentBuilder();

          if (matchBuilder != null && matchBuilder.isTour()) {
            backFromFragment();
          } else {
            navigateToDashboard();
          }

        } else if (mainFragment instanceof MatchTabStripFragment && resultCodeCallToAction && finishingMatch) {

          if (finishMatchWithVideos) {
            finishTourMatchWithVideo();
          } else {
            finishTourMatch();
          }
        }

        checkNewMessagesToShow();
      }
    } else if (requestCode == 12401155) {

      // Any of the listed result codes disconnects the Google API client. If the user signed in
      // with Google, logout is deferred by the long animation time and the disconnection is
      // reported to Crashlytics.
      boolean errorResult =
        resultCode == 10001 || resultCode == 10002
          || resultCode == 10004 || resultCode == 10008
          || resultCode == 10005
          || resultCode == 10006 || resultCode == 10007;

      if (errorResult) {
        googleApiClientManager.disconnect();

        if (UserPrefs.getInstance(getApplicationContext()).isUserGooglePlusLoggedIn()) {
          handler.postDelayed(() -> {
            LogoutManager logoutManager = new LogoutManager(BaseActivity.this);
            logoutManager.performLogout();
          }, getResources().getInteger(R.integer.animation_time_long));

          Crashlytics.logException(new IllegalStateException("GoogleApiClientManager: requested disconnection"));
        }
      }
    } else if (requestCode == 155217114) {
      // The resolving flag is cleared first, so a new connection failure can be resolved again. OK
      // reconnects. A cancel, result code 0, is silent, and any other code shows an error dialog
      // and logs the failure.
      googleApiClientManager.setResolvingConnectionFailure(false);
      if (resultCodeOK) {
        googleApiClientManager.connect();
      } else if (resultCode != 0) { //User didn't cancel
        BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.login_error, R.string.common_error);
        googleApiClientManager.logGooglePlusConnectionFail("onActivityResult: " + resultCode);
      }
    } else if (requestCode == 121327035) {
      // After an OK result, the drawer is opened after a delay while the first landing interaction
      // is still pending, presumably so a new user sees the menu. A message check follows.
      if (resultCodeOK) {
        AppPrefs appPrefs = Utils.getAppPrefs(getApplicationContext());
        boolean firstLandingInteraction = appPrefs.isFirstLandingInteraction();

        if (firstLandingInteraction && drawerView != null) {
          handler.postDelayed(() -> drawerView.openDrawer(GravityCompat.START),
            getResources().getInteger(R.integer.animation_time_3x_long));
        }

        checkNewMessagesToShow();
      }
    } else if (requestCode == 165819035) {
      if (dataAvailable) {
        // The GM news screen returns an event code and an object, which are forwarded unchanged to
        // EventManager.
        int eventCode = (int) data.getExtras().get("args.gm_news.event_code");
        Object object = data.getExtras().get("args.gm_news.event_object");
        EventManager.sendEvent(object, eventCode);
      }
    } else if (requestCode == 132928015) {
      handleEmotionalResult(resultCode, data);
    }
  }

  /**
   * Only CLAIM_SPONSORS_REWARD is handled. Choosing the video starts the sponsors_extra_ingots
   * video, whose outcome is shown by manageFiveExtraVideoResponseStatus. Declining confirms the
   * base reward straight away.
   */
  private void handleEmotionalResult(int resultCode, Intent data) {
    if (resultCode == RESULT_OK && data != null) {
      Emotional emotional = (Emotional) data.getSerializableExtra("arg_emotional_type");
      if (emotional != null) {
        switch (emotional) {
          case CLAIM_SPONSORS_REWARD:
            boolean videoOption = data.getBooleanExtra("arg_extra_five_ingots_video", false);
            if (videoOption) {
              //5 Extra ingots extra video selected
              startOrLoadVideo("sponsors_extra_ingots", ignored -> requestVideoIntent(), BaseActivity::ignoreNotification);
            } else {
              CroutonManager.showConfirmationCrouton(this, getString(R.string.sponsors_only_curtain_message));
            }
            break;
        }
      }
    }
  }

  final void manageRequestVideoFiveExtraIngotsError(Throwable error) {
    CroutonManager.showAlertCrouton(this, getString(R.string.common_error_try_again));
  }

  private void navigateToSponsors() {
    new SponsorsNavigation().navigate(this);
  }

  /**
   * The drawer stays locked while a detail screen is open and is usable otherwise.
   */
  @Override public void manageDrawer() {
    if (isDetailOpened()) {
      disableDrawer();
    } else {
      enableDrawer();
    }
  }

  @Override public void closeDrawer() {
    if (drawerView.isDrawerOpen(GravityCompat.START)) {
      drawerView.closeDrawer(GravityCompat.START);
    }
  }

  @Override public boolean isDrawerOpened() {
    // Null-safe, so it returns false before initViews has found the drawer layout.
    return drawerView != null && drawerView.isDrawerOpen(GravityCompat.START);
  }

  /**
   * Signals {@link #showNextMessage} so that pending messages are shown when allowed.
   */
  private void checkNewMessagesToShow() {
    showNextMessage.onNext(null);
  }

  @Override public boolean isDetailOpened() {
    return detailOpened;
  }

  /**
   * Restores the main fragment's action bar title and central area before popping back from the
   * detail.
   */
  @Override public void closeDetailFragment() {
    closeDetailAnimated();
    setActionBarTitle(mainFragmentTextIcon);
    showActionBarCentral(mainActionBarCentralType);
    backFromFragment();
  }

  /**
   * Resets only the detail state, the action bar and the drawer, without popping any fragment. It
   * is used alone where a following navigation replaces the screen anyway, as in onNewIntent and
   * the SELL_PLAYER and MOVE actions.
   */
  private void closeDetailAnimated() {
    detailOpened = false;
    if (getActionBar() != null) {
      getActionBar().setDisplayHomeAsUpEnabled(true);
    }
    showActionBarIcon();
    enableDrawer();
  }

  /**
   * enableDrawer and disableDrawer are mirror images. homeAsUpEnabled is always the opposite of
   * drawer availability, and onOptionsItemSelected uses it to treat the home button as back. Both
   * do nothing until the drawer and toggle exist.
   */
  @Override public void enableDrawer() {
    if (drawerView != null && drawerToggle != null) {
      drawerView.setEnabled(true);
      drawerToggle.setDrawerIndicatorEnabled(true);
      setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      homeAsUpEnabled = false;
    }
  }

  @Override public void disableDrawer() {
    if (drawerView != null && drawerToggle != null) {
      drawerView.setEnabled(false);
      drawerToggle.setDrawerIndicatorEnabled(false);
      setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      homeAsUpEnabled = true;
    }
  }

  /**
   * The view's enabled state follows the lock mode, and only LOCK_MODE_LOCKED_CLOSED disables it.
   * For example, LOCK_MODE_UNLOCKED leaves the drawer enabled.
   */
  public void setDrawerLockMode(int lockMode) {
    drawerView.setEnabled(lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerView.setDrawerLockMode(lockMode);
  }

  public void setOnActivityInteractionListener(OnActivityInteractionListener listener) {
    this.onActivityInteractionListener = listener;
  }

  /**
   * The progress screen and the content swap visibility, and INVISIBLE keeps both laid out so
   * nothing shifts.
   */
  @Override public void hideProgress() {
    progressLayout.setVisibility(View.INVISIBLE);
    contentLayout.setVisibility(View.VISIBLE);
  }

  @Override public void showProgress() {
    progressLayout.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.INVISIBLE);
  }

  /**
   * Failed events are acted on only for one request type, which shows an error and hides progress;
   * other failures are ignored. Successful events are dispatched by request type, and unknown
   * types are ignored.
   */
  @Override public void onEvent(GenericEvent genericEvent) {
    int requestType = genericEvent.getRequestType();
    boolean requestFailed = genericEvent.getType().equals("on_error");
    if (requestFailed) {
      switch (requestType) {
        case 1129060415:
          dispatchError();
          break;
      }
    } else {
      GoldenSession goldenSession = baseApplication.getGoldenSession();
      switch (requestType) {
        case 9422215:
        case 111212024:
          // The progress screen covers the switch to the match summary activity, and onResume
          // hides it on return.
          showProgress();
          Match match = (Match) genericEvent.getResponseObject();
          startActivity(DetailActivity.getMatchSummaryIntent(this, match));
          break;
        case 111212044:
        case 111312084:
          startLiveMatch();
          break;
        case 111212054:
          navigateToMarket();
          break;
        case 1551060415:
          Navigator.navigateToMoneyStore(this);
          break;
        case 112219104:
          Navigator.navigateToIngotShop(this);
          break;
        case 112321104:
          String ingotsRecieved = getString(R.string.alignment_coins_packages_ingots_recieved);
          CroutonManager.showConfirmationCrouton(this, ingotsRecieved);
          break;
        case 113701054:
          AuctionBundle auctionBundle = (AuctionBundle) genericEvent.getResponseObject();
          // A missing auction bundle shows an error instead of opening the detail. The detail is
          // started with the popup request code, so its result is handled by the popup branch of
          // onActivityResult.
          if (auctionBundle != null) {
            hideActionBarExtra();
            showProgress();
            Intent intent = DetailActivity.getAuctionDetailIntent(this, auctionBundle);
            startActivityForResult(intent, 111803035);
          } else {
            CroutonManager.showAlertCrouton(this, getString(R.string.common_error));
          }
          break;
        case 113708015:
          Squad newSquad = (Squad) genericEvent.getResponseObject();
          long newTeamPlayerId = GMUtils.getNewTeamPlayerIdInSquad(newSquad);
          // A new player id is present only when it is above -1. That single player is then
          // requested as ids[], with the squad side-loaded on the task, and the response comes
          // back under request type 1121070415.
          if (newTeamPlayerId > -1) {
            Map<String, List<String>> params = new HashMap<>();
            ArrayList<String> idList = new ArrayList<>();
            idList.add(String.valueOf(newTeamPlayerId));
            params.put("ids[]", idList);
            GenericTask genericTask = new GenericTask(this, params, null, 1121070415);
            genericTask.setSideLoadedObject(newSquad);
            genericTask.execute();
          }
          break;
        // Both extra actions mark rating as done before leaving for the store or for a support
        // ticket, so the rating prompt is settled either way.
        case 113709024:
          UserPrefs userPrefs;
          PopUpMessage popUpMessageAction = (PopUpMessage) genericEvent.getResponseObject();
          if (popUpMessageAction != null && popUpMessageAction.getMessageExtraAction() != null) {
            switch (popUpMessageAction.getMessageExtraAction()) {
              case RATE_NOW:
                userPrefs = UserPrefs.getInstance(this);
                userPrefs.setRatingDone(true);
                Navigator.navigateToPlayStore(this);
                break;
              case SEND_FEEDBACK:
                userPrefs = UserPrefs.getInstance(this);
                userPrefs.setRatingDone(true);
                navigateToSupportTicket();
                break;
            }
          }
          break;
        case 113708024:
          PopUpMessage popUpMessage = (PopUpMessage) genericEvent.getResponseObject();
          if (popUpMessage != null && popUpMessage.getMessageCallToAction() != null) {
            // NO_THANKS only marks rating as done. SELL_PLAYER and MOVE reset the detail state and
            // open the lineup on a cleaned back stack.
            switch (popUpMessage.getMessageCallToAction()) {
              case BUY_INGOTS:
                Navigator.navigateToIngotShop(this);
                break;
              case SELL_PLAYER:
              case MOVE:
                closeDetailAnimated();
                new LineupNavigation().cleanBackStack().navigate(this);
                break;
              case NO_THANKS:
                userPrefs = UserPrefs.getInstance(this);
                userPrefs.setRatingDone(true);
                break;
              case JOIN_MATCH:
                startLiveMatch();
                break;
              case GO_TO_MATCH:
                new MatchNavigation().navigate(this);
                break;
              case COMPLETE_TRAININGS:
                navigateToTrainings();
                break;
            }
          }
          break;
        case 1134060415:
          // New teams are stored, their users are requested, and the calendar and classifications
          // are rebuilt.
          ArrayList<Team> teams = ((TeamsResponse) genericEvent.getResponseObject()).getTeams();
          goldenSession.addTeams(teams);
          UsersViewModel usersViewModel = new UsersViewModel();
          usersViewModel.getUsersFromTeams(teams);
          updateCalendar();
          break;
        case 1121070415:
          TeamPlayersResponse response = (TeamPlayersResponse) genericEvent.getResponseObject();
          Squad auctionPlayerSquad = (Squad) genericEvent.getSideLoadedObject();
          ArrayList<TeamPlayer> teamPlayerList = response.getTeamPlayers();
          ArrayList<Player> playerList = response.getPlayers();
          // The update happens only when both lists are non-empty, and then only the first team
          // player and the first player are used. Both are put into the session maps by id, the
          // squad is replaced with the side-loaded one, and the lineup is regenerated.
          if (!teamPlayerList.isEmpty() && !playerList.isEmpty()) {
            baseApplication.getGoldenSession().setSquad(auctionPlayerSquad);
            HashMap<Long, TeamPlayer> auctionTeamPlayers = baseApplication.getGoldenSession().getTeamPlayers();
            TeamPlayer auctionTeamPlayer = teamPlayerList.get(0);
            auctionTeamPlayers.put(auctionTeamPlayer.getId(), auctionTeamPlayer);
            baseApplication.getGoldenSession().setTeamPlayers(auctionTeamPlayers);

            HashMap<Long, Player> auctionPlayers = baseApplication.getGoldenSession().getPlayers();
            Player auctionPlayer = response.getPlayers().get(0);
            auctionPlayers.put(auctionPlayer.getId(), auctionPlayer);
            baseApplication.getGoldenSession().setPlayers(auctionPlayers);
            baseApplication.generateLineup();
          }
          break;
        case 1135060415:
          ChampionshipResponse championshipResponse = (ChampionshipResponse) genericEvent.getResponseObject();
          Championship championship = championshipResponse.getChampionship();
          // The championship and all its related cups, rounds, groups, pairings and matches are
          // merged into the session. Leagues are requested only when the championship lists any.
          goldenSession.getChampionships().put(championship.getId(), championship);

          goldenSession.addLocalCups(championshipResponse.getTournaments());
          goldenSession.addLocalCupRounds(championshipResponse.getLocalCupRounds());
          goldenSession.addLocalCupGroups(championshipResponse.getLocalCupGroups());
          goldenSession.addPairings(championshipResponse.getPairings());
          goldenSession.addMatches(championshipResponse.getMatches());
          ArrayList<Long> leagueIds = championship.getLeagueIds();
          if (!leagueIds.isEmpty()) {
            RequestManager.requestLeague(this, leagueIds);
          }
          break;
        case 133426015:
          RevalidateResponse revalidateResponse = (RevalidateResponse) genericEvent.getResponseObject();
          RevalidateModelType revalidateModelType = RevalidateModelType.getByModelName(revalidateResponse.getModel());
          String revalidateId = revalidateResponse.getId();
          // Model names without a known type give null and are ignored. A MATCH revalidation
          // re-requests the match, and the response is handled under request type 1330130315.
          if (revalidateModelType != null) {
            switch (revalidateModelType) {
              case LEAGUE:
                new RevalidateManager().revalidateLeague(revalidateId, destroyed());
                break;
              case LOCAL_CUP:
                new RevalidateManager().revalidateLocalCup(revalidateId, destroyed());
                break;
              case MATCH:
                new GenericTask(this, null, revalidateId, 1330130315).execute();
                break;
              case CHAMPIONSHIP:
                new RevalidateManager().revalidateChampionship(revalidateId, destroyed());
                break;
            }
          }
          break;
        case 135427015:
          Navigator.navigateToNoInternetMessage(this);
          break;
        case 152603025:
          MessageCallToAction callToAction = (MessageCallToAction) genericEvent.getResponseObject();
          // The action waits a medium animation time, then closes any open detail before
          // navigating, so the target screen is not opened behind it.
          doAfterDelay(getResources().getInteger(android.R.integer.config_mediumAnimTime), ignored -> {
            if (detailOpened) {
              closeDetailFragment();
            }
            switch (callToAction) {
              case SIGN_UP:
                navigateToMarket();
                break;
              case TRAIN:
                navigateToTrainings();
                break;
            }
          });
          break;
        case 1330130315:
          Match responseMatch = ((MatchResponse) genericEvent.getResponseObject()).getMatch();
          // The refreshed match replaces the one with the same id, and classifications are
          // regenerated from the updated matches.
          goldenSession.getMatches().put(responseMatch.getId(), responseMatch);
          LeaguesManager.generateClassifications();
          break;
        case 155806114:
          TeamReportResponse teamReportResponse = (TeamReportResponse) genericEvent.getResponseObject();
          long myTeamId = goldenSession.getMyTeam().getId();
          // A team report is stored only when it belongs to the user's own team. Reports for other
          // teams are ignored.
          if (myTeamId == teamReportResponse.getTeamReport().getId()) {
            goldenSession.setTeamReport(teamReportResponse.getTeamReport());
          }
          break;
        case 124729035:
          profileView.reloadProfileView();
          break;
        case 161517124:
          final ArrayList<Wallet> wallets = (ArrayList<Wallet>) genericEvent.getResponseObject();
          // runOnUiThread updates the wallet at once when already on the UI thread, and posts the
          // update otherwise.
          runOnUiThread(() -> baseApplication.updateWallet(wallets));
          break;
        case 165823114:
          WizardResponse wizardResponse = (WizardResponse) genericEvent.getResponseObject();
          Wizard signup = wizardResponse.getWizard();
          // Once the signup wizard is complete, the first landing interaction is cleared.
          // navigateToFirstScreen then no longer sends the signup checkpoint, and the delayed
          // drawer opening in onActivityResult is skipped.
          if (signup.isCompleted()) {
            AppPrefs appPrefs = Utils.getAppPrefs(getApplicationContext());
            appPrefs.setFirstLandingInteraction(false);
          }
          break;
        case 1120070915:
          new FriendsLeagueNavigation().navigate(this);
          break;
        case 1212270416:
          CompetitionQueue competitionQueue = (CompetitionQueue) genericEvent.getResponseObject();
          BaseApplication.getInstance().getGoldenSession().addCompetitionQueue(competitionQueue);
          break;
      }
    }
  }

  private void navigateToSupportTicket() {
    long globalUserId = BaseApplication.getInstance().getGoldenSession().getUser().getGlobalUserId();
    CustomFeedbackConfiguration feedbackConfiguration = new CustomFeedbackConfiguration(globalUserId);
    ContactZendeskActivity.startActivity(this, feedbackConfiguration);
  }

  private void navigateToSupport() {
    new SupportNavigation().cleanBackStack().navigate(this);
  }

  /**
   * Forthcoming match bundles are rebuilt first, because the calendar state and the
   * classifications are initialised from session data afterwards. Listeners are then notified
   * through an event.
   */
  private void updateCalendar() {
    baseApplication.createForthcomingMatchesBundles();
    MatchesCalendarManager.initState();
    LeaguesManager.generateClassifications();
    EventManager.sendEvent(null, 1718190215);
  }

  private void dispatchError() {
    CroutonManager.showAlertCrouton(this, getString(R.string.common_error));
    hideProgress();
  }

  /**
   * Runs from onDrawerClosed for the item recorded in menuItemClicked, so navigation starts only
   * after the drawer has closed. When the Google client is not connected, Achievements starts a
   * connection, and onConnected completes the navigation.
   */
  private void manageDrawerMenu() {
    switch (menuItemClicked) {
      case R.id.actionbar_achievements:
        achievementsClicked = true;
        if (googleApiClientManager != null && googleApiClientManager.isConnected()) {
          Navigator.navigateToAchievements(this, googleApiClientManager.getGoogleApiClient());
        } else {
          if (googleApiClientManager != null) {
            googleApiClientManager.connect();
          }
        }
        break;
      case R.id.actionbar_support:
        navigateToSupport();
        break;
      case R.id.actionbar_settings:
        new Navigation(SettingsFragment.class.getSimpleName()) {
          @Override public Fragment createFragment() {
            return SettingsFragment.newInstance();
          }
        }.cleanBackStack().navigate(this);
        break;
    }
  }

  private void navigateToMarket() {
    new Navigation(MarketTabStripFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return MarketTabStripFragment.newInstance();
      }
    }.navigate(this);
  }

  public void navigateToTrainings() {
    new TrainingsNavigation().navigate(this);
  }

  /**
   * The checks run in order, and only the first that fails shows its popup. For example, with
   * pending trainings and a match playing now, only the trainings popup appears.
   */
  public boolean hasAccessToSingleMatch() {
    boolean hasAccess = true;

    if (onActiveTrainings()) {
      showProhibitedMatchAccessPopup(PopupMessageBundle.MATCH_ONGOING_TRAININGS);
      hasAccess = false;
    } else if (isPlayingNow()) {
      showProhibitedMatchAccessPopup(PopupMessageBundle.ONGOING_MATCH_HALF_SCREEN);
      hasAccess = false;
    } else if (onEarlyMatchTime()) {
      showProhibitedMatchAccessPopup(PopupMessageBundle.ONGOING_PREMATCH);
      hasAccess = false;
    }

    return hasAccess;
  }

  /**
   * Requests the {@link Match} of the given Tour step.
   *
   * @param clickedTour that has been clicked
   */
  private void goToTourMatch(TourStep clickedTour) {
    // Integer.valueOf throws NumberFormatException if the tour id is not numeric. The tour's code
    // becomes the match category, and its sanitized code becomes the tour code.
    Integer tourId = Integer.valueOf(clickedTour.getTourId());
    requestTourMatch(clickedTour, tourId, clickedTour.getTour().getCode(), clickedTour.getTourStepId(), clickedTour.getStep(),
      clickedTour.getTour().getSanitizedCode());
  }

  private boolean onActiveTrainings() {
    // Trainings count as active when any future training is scheduled or one is currently running.
    return !ArrayUtils.isEmpty(TrainingsManager.futureTrainings) || TrainingsManager.currentTraining != null;
  }

  private boolean isPlayingNow() {
    return MatchesCalendarManager.state.equals(GlobalHelper.MatchesCalendarState.PLAYING_NOW);
  }

  /**
   * True from ten minutes before the next match's start onward, and only when the calendar has a
   * next match. For example, with a match at 18:00, a server time of 17:55 gives 17:50 < 17:55,
   * which is true, while 17:45 gives false.
   */
  private boolean onEarlyMatchTime() {
    boolean onEarlyMatchTime = false;

    if (MatchesCalendarManager.hasMatches() && (MatchesCalendarManager.hasNextMatch())) {
      long msServerTime = baseApplication.getServerTime();
      MatchCalendarBundle nextMatchBundle = MatchesCalendarManager.getNextMatchBundle();
      long msMatchTime = nextMatchBundle.getMatchDate().getTime();
      DateTime dtoMatchTime = new DateTime(msMatchTime);
      long msTenMinutesBeforeMatch = dtoMatchTime.minusMinutes(10).getMillis();

      onEarlyMatchTime = msTenMinutesBeforeMatch < msServerTime;
    }

    return onEarlyMatchTime;
  }

  private void showProhibitedMatchAccessPopup(PopupMessageBundle messageBundle) {
    PopUpMessage popUpMessage = new PopUpMessage.Builder(messageBundle).build();
    Navigator.showPopUpMessage(this, popUpMessage);
  }

  /**
   * Hides any progress screen before the error is logged and shown, so the user is not left on the
   * loading view.
   */
  final void manageError(Throwable error) {
    hideProgress();
    Log.e(BaseActivity.class.getSimpleName(), "managerError: ", error);
    CroutonManager.showAlertCrouton(this, getString(R.string.common_error));
  }

  @Override public void navigateToDashboard() {
    new DashboardNavigation().navigate(this);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The toggle only exists when initialisation ran, so syncState is skipped when onCreate
    // restarted the game instead.
    if (canInitializeActivity()) {
      drawerToggle.syncState();
    }
  }

  @Override public void onBackPressed() {
    // Chartboost and then the in-game tutorial get the first chance to consume back. The tutorial
    // check applies only when a tutorial delegate and a main fragment exist.
    if (Chartboost.onBackPressed() || (tutorialActivityDelegate != null
      && (mainFragment != null && tutorialActivityDelegate.onBackPressed(mainFragment.getClass().getSimpleName())))) {
      return;
    }

    // With unsaved edits, back asks for confirmation instead of leaving. The lineup message is
    // used for the lineup, user profile and friends league screens, and the club profile message
    // for any other screen.
    boolean lineupChanges = isInEditMode();
    if (lineupChanges) {
      MessageSettings.PopupMessageBundle acceptDiscardMessage;

      boolean isTeamSectionActivated =
        (mainFragment instanceof LineupFragment || mainFragment instanceof UserProfileFragment || mainFragment instanceof FriendsLeagueTabStripFragment);
      if (isTeamSectionActivated) {
        acceptDiscardMessage = MessageSettings.PopupMessageBundle.LINEUP_CHANGES;
      } else {
        acceptDiscardMessage = MessageSettings.PopupMessageBundle.CLUB_PROFILE_CHANGES;
      }
      Navigator.showPopUpMessage(this, new PopUpMessage.Builder(acceptDiscardMessage).build());
    } else {
      manageBackPressed();
    }
  }

  /**
   * Assumes the main fragment is a match screen. Tour matches ask for confirmation with
   * QUIT_TOUR_MATCH, and other matches go back directly.
   */
  public void onUnfinishedMatchedBackPressed() {
    MatchTabStripFragment matchTabStripFragment = (MatchTabStripFragment) mainFragment;
    MatchFragmentBuilder matchFragmentBuilder = matchTabStripFragment.getMatchFragmentBuilder();
    if (matchFragmentBuilder.isTour()) {
      showPopUpMessage(PopupMessageBundle.QUIT_TOUR_MATCH);
    } else {
      backFromFragment();
    }
  }

  private void showPopUpMessage(MessageSettings.PopupMessageBundle messageBundle) {
    PopUpMessage popUpMessage = new PopUpMessage.Builder(messageBundle).build();
    Navigator.showPopUpMessage(this, popUpMessage);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // While the drawer is disabled, or while trainings are unplanned, any options item acts as
    // back and is consumed.
    if (homeAsUpEnabled || TrainingsManager.unplannedTranings()) {
      manageBackPressed();
      return true;
    }

    return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }

  @Override public void onConnected() {
    // Navigates only when the connection was made on behalf of an Achievements click, and clears
    // the request, so later reconnects do not reopen the screen.
    if (achievementsClicked) {
      achievementsClicked = false;
      Navigator.navigateToAchievements(this, googleApiClientManager.getGoogleApiClient());
    }
  }

  @Override public void onConnectionFailed(ConnectionResult connectionResult) {
    googleApiClientManager.connectionFailRetry(connectionResult);
  }

  @Override public void onConnectionSuspended(int cause) {
    // A suspended connection is reconnected straight away through the client.
    googleApiClientManager.getGoogleApiClient().reconnect();
  }

  final void showRatingPopup(int actionCode) {
    PopUpMessage popUpMessage;
    // Action code 0 selects the yes variant of the rating popup, and any other code selects the no
    // variant.
    if (actionCode == 0) {
      popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.APP_RATE_YES).build();
    } else {
      popUpMessage = new PopUpMessage.Builder(MessageSettings.PopupMessageBundle.APP_RATE_NO).build();
    }
    Navigator.showPopUpMessage(this, popUpMessage);
  }

  @Override public void popToFragment(String tag) {
    popFragment(tag);
  }

  @Override public void navigateToFragment(Fragment fragment, boolean clearBackStack) {
    // Clearing happens before the replace, so the new fragment ends up on an emptied back stack
    // when requested.
    if (clearBackStack) {
      clearBackStack();
    }
    replaceFragment(fragment, true);
  }

  @Override public int getDrawerPositionVisible() {
    // Returns -1 when the menu pager is not bound, and otherwise 0 for the left menu or 1 for the
    // right menu.
    return menuViewPager != null ? menuViewPager.getCurrentItem() : -1;
  }

  /**
   * An inner class, so it can reach the activity's views, view models and helpers while reacting
   * to drawer events.
   */
  class CustomDrawerToggleListener extends ActionBarDrawerToggle {

    public CustomDrawerToggleListener(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes,
      int closeDrawerContentDescRes) {
      super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /**
     * Opening the drawer logs the navigation and shows the settings, support and optional
     * achievements entries. It hides the central action bar area and offers, tells the left menu
     * and listener, and sends the trigger for whichever menu page is visible.
     */
    @Override public void onDrawerOpened(View drawerView) {
      super.onDrawerOpened(drawerView);
      BaseApplication.logUserNavigation(new DrawerLogItem("left", "open"));
      hideActionBarExtra();
      if (onActivityInteractionListener != null) {
        onActivityInteractionListener.onDrawerOpened(mainFragment);
      }
      settingsView.setVisibility(View.VISIBLE);
      supportView.setVisibility(View.VISIBLE);

      if (achievementsView != null) {
        achievementsView.setVisibility(View.VISIBLE);
      }
      leftMenuViewModel.openDrawer();
      setActionBarCentralVisibility(false);
      setOffersVisibility(false);
      EventManager.sendEvent(null, 112220104);

      int pagerPosition = menuViewPager.getCurrentItem();
      if (pagerPosition == 0) {
        sendTrigger("OnLeftMenu");
      } else if (pagerPosition == 1) {
        sendTrigger("OnRightMenu");
      }
      BaseActivity.this.requestVideoIntent();
    }

    @Override public void onDrawerClosed(View drawerView) {
      super.onDrawerClosed(drawerView);
      BaseApplication.logUserNavigation(new DrawerLogItem("left", "close"));
      settingsView.setVisibility(View.GONE);
      supportView.setVisibility(View.GONE);
      if (achievementsView != null) {
        achievementsView.setVisibility(View.GONE);
      }
      setActionBarCentralVisibility(true);
      setOffersVisibility(getActionBarManager().isVisible(1));

      // -1 means no drawer item is waiting. The recorded item runs now that the close animation
      // has finished, and is reset so it runs only once.
      if (menuItemClicked != -1) {
        manageDrawerMenu();
        menuItemClicked = -1;
      }
      leftMenuViewModel.onDrawerClosed();

      if (onActivityInteractionListener != null) {
        onActivityInteractionListener.onDrawerClosed(mainFragment);
      }
      // Messages are rechecked once the drawer is out of the way, and the menu state is notified
      // that the drawer menu closed.
      BaseActivity.this.checkNewMessagesToShow();
      MenuStateViewModel.onDrawerMenuClosed();
    }

    @Override public void onDrawerStateChanged(int newState) {
      super.onDrawerStateChanged(newState);
      // While the drawer settles, it plays one of two sound effects depending on whether the
      // drawer is visible at that moment.
      if (newState == DrawerLayout.STATE_SETTLING) {
        boolean drawerVisible = BaseActivity.this.drawerView.isDrawerVisible(GravityCompat.START);
        MusicManager.playFX(drawerVisible ? R.raw.plegar_pestana : R.raw.desplegar_pestana);
      }
    }
  }

  /**
   * Optional hook, installed through setOnActivityInteractionListener, that receives the current
   * main fragment on each drawer open and close.
   */
  public interface OnActivityInteractionListener {
    void onDrawerOpened(Fragment currentFragment);

    void onDrawerClosed(Fragment currentFragment);
  }
}
