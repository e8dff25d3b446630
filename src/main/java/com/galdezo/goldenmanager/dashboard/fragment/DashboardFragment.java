/*
 * Drives the home dashboard screen. Once the view exists it subscribes to the view model's
 * notification stream: a NONE status builds the match dashboard from the calendar bundles, and any
 * other status shows an embedded notification inflated from a stub. The match-date pager is the
 * central control. Each page selection, whether from a swipe, the pager itself or an event, runs
 * onMatchPositionSelected. That method sets the shared fields match, homeTeam, awayTeam and
 * competitionType, which the click handlers and navigation later read. Stub-backed view fields
 * stay null until initStubViews runs, so it must precede initViews and refreshViews.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.dashboard.adapter.MatchDatePagerAdapter;
import com.galdezo.goldenmanager.dashboard.presenter.DashboardPresenter;
import com.galdezo.goldenmanager.dashboard.viewmodel.DashboardManager;
import com.galdezo.goldenmanager.dashboard.viewmodel.DashboardViewModel;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.guide.viewHolder.DashboardGuideViewHolder;
import com.galdezo.goldenmanager.guide.viewHolder.GuideViewHolder;
import com.galdezo.goldenmanager.guide.widget.MessageGuideView;
import com.galdezo.goldenmanager.interfaces.OnCustomPageChangeListener;
import com.galdezo.goldenmanager.interfaces.OnSwipeTouchListener;
import com.galdezo.goldenmanager.kits.fragment.KitsShopFragment;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.RivalReportNavigation;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.CarouselPageTransformer;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.GradientUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.cesards.android.foregroundviews.ForegroundLinearLayout;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextViewSquare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view, as the source of the guide's anchor views, and as a full-screen
 * message blocker. The guide and blocker roles are registered in onFragmentResume and removed in
 * onFragmentPause.
 */
public class DashboardFragment extends BaseFragment implements DashboardPresenter.View,
  DashboardGuideViewHolder, EmotionalMessageManager.FullScreenBlocker {

  /**
   * Inflated lazily by initStubViews. After inflation the stub is detached, so getParent() returns
   * null, and that null check is how every caller inflates only once.
   */
  @Bind (R.id.stub_dashboard) ViewStub stubDashboard;

  @Bind (R.id.lyt_bg) RelativeLayout lytBg;
  /**
   * Holds the embedded notification view. It is inflated on the first non-NONE status and reused
   * afterwards through embeddedMessageView.
   */
  @Bind (R.id.stub_inner_notification) ViewStub stubInnerNotification;
  /**
   * Variables declaration
   */
  FrameLayout lytDashboard;
  /**
   * This view field and those below it stay null until initStubViews inflates the dashboard stub.
   * Methods that can run before that, such as onFragmentStop, hideScoreboard and
   * hideStatusQueueContainer, null-check before touching them.
   */
  FrameLayout dashboardContainer;
  LinearLayout lytMatchesPager;
  ViewPager pagerMatchDates;
  TextView txtMonthDate;
  View viewCompetitionShadow;
  View playersContainer;
  ImageView imgPlayerHome;
  ImageView imgPlayerHomeMan;
  ImageView imgPlayerAway;
  ImageView imgPlayerAwayMan;
  CustomFontTextView txtNextMatch;
  CustomFontTextView txtCompetitionName;
  LinearLayout competitionContainer;
  CustomFontTextView txtMatchDay;
  ForegroundLinearLayout homeMatchContainer;
  BetterViewAnimator lytMatchCenter;
  ForegroundLinearLayout awayMatchContainer;
  CustomFontTextView txtMatchHomeTitle;
  CustomFontTextView txtMatchHomeTeamName;
  CustomFontTextView txtMatchAwayTitle;
  CustomFontTextView txtMatchAwayTeamName;
  CustomFontTextView txtMatchHomeLeaguePosition;
  ImageView imgMatchHomeFb;
  CustomFontTextView txtMatchAwayLeaguePosition;
  ImageView imgMatchAwayFb;
  CustomFontTextView txtMatchDate;
  CustomFontTextView txtMatchResult;
  CustomFontTextView txtMatchWeather;
  ImageView imgPlayingNow;
  CustomFontTextView txtPlayingNow;
  CustomFontTextView txtLineup;
  LinearLayout scoreboardContainer;
  ScoreboardView scoreboardView;
  CustomFontTextView txtTrainings;
  FrameLayout lytDashboardContainer;
  TextView tvDivision;
  LinearLayout centralContainer;
  ForegroundLinearLayout divisionContainer;
  ViewGroup playerAwayContainer;
  View prepareNextMatchContainer;
  CustomFontTextView prepareNextMatch;
  View playingNowContainer;
  View nextMatchContainer;
  View statusQueueContainer;
  View joinInButton;
  View joinedPlayersContainer;
  View joinedPlayersLoading;
  TextView joinedPlayersCounter;
  /**
   * Rebuilt on every initViews call from the current bundles and next-match position. moveToNext
   * tells it when the next-match position advances.
   */
  private MatchDatePagerAdapter adapter;
  /**
   * Created in onFragmentViewCreated, so any presenter callback that arrives before the view
   * exists would find it null.
   */
  private DashboardPresenter dashboardPresenter;
  private DashboardViewModel dashboardViewModel;
  private GoldenSession goldenSession;
  private Team myTeam;
  /**
   * Index into matchCalendarBundles, and therefore into the pager, of the upcoming match. It is
   * read from MatchesCalendarManager in initDashboardData and advanced by moveToNext. Comparing it
   * with a page index decides next-match styling and navigation.
   */
  private int nextMatchPosition;
  private DashboardManager manager;
  /**
   * Match shown on the currently selected page. It is looked up in the session's match map by the
   * bundle's match id, not taken directly from the bundle.
   */
  private Match match;
  /**
   * Calendar entries in pager order. Position n of the pager always reads element n of this list.
   */
  private ArrayList<MatchCalendarBundle> matchCalendarBundles;
  /**
   * Runs the base listener's page handling first, then rebuilds the dashboard for the newly
   * selected index.
   */
  private final OnCustomPageChangeListener onMatchSoundPageChangeListener = new OnCustomPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      onMatchPositionSelected(position);
    }
  };
  /**
   * Set by manageStadium on every page selection. One of the pair is always myTeam and the other
   * is that page's rival, so taps and navigation resolve sides from these fields.
   */
  private Team homeTeam;
  private Team awayTeam;
  /**
   * Last weather background applied to lytBg. It starts at 0, so the first changeBgIfNecessary
   * call always sets a background. hidePlayingNow uses it to restore the weather image after the
   * live-match background.
   */
  private int lastBgResource;
  /**
   * Holds at most one running countdown, because startCountDown cancels the previous timer before
   * creating a new one.
   */
  private CountDownTimer countDownTimer;
  /**
   * Competition of the selected page, or of the new next match after updateNextMatchStateInPager.
   * It drives the shadow, name, background gradient and the target of navigateToCompetition.
   */
  private CompetitionsHelper.Type competitionType;
  private RotateAnimator ballAnimator;
  private GuideActivity guideActivity;
  /**
   * True only between onFragmentResume and onFragmentPause. Page selections use it so they send
   * the guide trigger only while the screen is active.
   */
  private boolean isDashboardResumed;
  /**
   * Starts true, so full-screen emotional messages wait until the screen shows real content. It is
   * set to false after a notification, the dashboard or the empty dashboard is shown, each time
   * followed by notifying the manager, and it is never set back to true.
   */
  private boolean blockEmotionalMessages = true;
  MessageGuideView messageGuideView;
  /**
   * Inflated on the first showMessageGuide call. Its getParent() becomes null afterwards.
   */
  @Bind (R.id.fragment_dashboard_message_guide_view_vs) ViewStub messageGuideViewStub;
  EmbeddedMessageView embeddedMessageView;

  public DashboardFragment() {
  }

  /**
   * Gets new instance for dashboard fragment.
   *
   * @return the new instance
   */
  public static DashboardFragment newInstance() {
    DashboardFragment fragment = new DashboardFragment();
    return fragment;
  }

  @Override
  public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    initData();
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);
    // Statuses arrive only while the fragment is visible, and the stream ends when the fragment is
    // destroyed. Each status goes to manageStatus, which decides between notification and
    // dashboard.
    dashboardViewModel.notificationObservable().takeUntil(destroyed()).filter(fb -> isVisible())
      .subscribe(this::manageStatus);
    // The presenter shares this fragment's view model, so both react to the same team and state.
    dashboardPresenter = new DashboardPresenter(this, dashboardViewModel);
    dashboardPresenter.onViewReady();

    final BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      // Lets the guide re-check its state each time the navigation drawer closes. The listener is
      // cleared again in onFragmentDestroyView.
      baseActivity.setOnActivityInteractionListener(new BaseActivity.OnActivityInteractionListener() {
        @Override public void onDrawerOpened(Fragment fragment) {
        }

        @Override public void onDrawerClosed(Fragment fragment) {
          if (guideActivity != null) {
            guideActivity.sendTrigger("onDashboardStateUpdated");
          }
        }
      });
    }
  }

  @Override
  public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    final BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      // Detaches the drawer listener before unbinding views, so the activity no longer calls back
      // into this fragment's torn-down view.
      baseActivity.setOnActivityInteractionListener(null);
    }
    ButterKnife.unbind(this);
  }

  @Override
  public void onFragmentStart() {
    super.onFragmentStart();
    // The cast assumes the host is a BaseActivity. Training recalculation and the scoreboard
    // refresh are skipped while a detail screen is open or before the dashboard stub has been
    // inflated (scoreboardView still null).
    boolean detailOpened = ((BaseActivity) getActivity()).isDetailOpened();
    if (!detailOpened && scoreboardView != null) {
      TrainingsManager.removePendings();
      TrainingsManager.calculateTrainings();
      scoreboardView.prepareReducedScoreBoard();
    }
  }

  @Override
  public void onFragmentResume() {
    super.onFragmentResume();
    // Registers as a blocker on every resume. The matching removal in onFragmentPause keeps the
    // manager from holding a paused fragment.
    EmotionalMessageManager.addFullScreenBlocker(this);
    Activity activity = getActivity();
    // Only hosts that implement GuideActivity get guide subscriptions. Otherwise guideActivity
    // stays null, the presenter receives null, and every guide trigger in this class is skipped by
    // its null check.
    if (activity instanceof GuideActivity) {
      guideActivity = (GuideActivity) activity;
      guideActivity.subscribeGuide(GuideViewHolder.Id.DASHBOARD, this);
      guideActivity.sendTrigger("onDashboardStateUpdated");
    }
    dashboardPresenter.onResume(guideActivity);
    isDashboardResumed = true;
  }

  @Override
  public void onFragmentPause() {
    super.onFragmentPause();
    // Undoes both registrations made in onFragmentResume and marks the screen inactive.
    EmotionalMessageManager.removeFullScreenBlocker(this);
    if (guideActivity != null) {
      guideActivity.unSubscribeGuide(GuideViewHolder.Id.DASHBOARD);
    }
    isDashboardResumed = false;
  }

  @Override
  public void onFragmentStop() {
    super.onFragmentStop();
    // lytDashboard is non-null only after the stub has been inflated. Stopping here keeps the ball
    // rotating and the countdown ticking from touching views while the fragment is stopped.
    if (lytDashboard != null) {
      stopBallAnimation();
      stopCountDown();
    }
  }

  /**
   * Init game variables and objects.
   */
  private void initData() {
    // Takes a snapshot of the player's team. updateMyTeam refreshes it later when calendar events
    // arrive.
    goldenSession = BaseApplication.getInstance().getGoldenSession();
    myTeam = goldenSession.getMyTeam();
    dashboardViewModel = new DashboardViewModel(myTeam);
  }

  /**
   * A NONE status means nothing blocks the dashboard, so the full match view is built. Any other
   * status shows the embedded notification instead. The progress indicator is hidden in both
   * cases.
   */
  final void manageStatus(MessageSettings.PopupMessageBundle status) {
    if (status.equals(MessageSettings.PopupMessageBundle.NONE)) {
      initDashboardData();
    } else {
      showInnerNotificationView(status);
    }
    hideProgress();
  }

  private void showInnerNotificationView(MessageSettings.PopupMessageBundle status) {
    // Inflate the stub only the first time.
    if (stubInnerNotification.getParent() != null) {
      embeddedMessageView = (EmbeddedMessageView) stubInnerNotification.inflate();
    } else {
      // Reached on later statuses, when the stub has already been replaced by the notification
      // view.
      embeddedMessageView.setVisibility(View.VISIBLE);
    }
    // The dashboard parts are hidden only if the dashboard was inflated earlier; before that there
    // is nothing to hide.
    if (lytDashboard != null) {
      lytMatchesPager.setVisibility(View.GONE);
      dashboardContainer.setVisibility(View.GONE);
    }
    embeddedMessageView.initData(status, lytBg);
    embeddedMessageView.setVisibility(View.VISIBLE);
    // Preseason and registration statuses show a scoreboard inside the notification, an ongoing
    // match switches to the blue button style, and any other status keeps the default look.
    switch (status) {
      case REGISTERING_CLUB:
      case LINEUP_PRESEASON:
      case DASHBOARD_PRESEASON:
        embeddedMessageView.showScoreboard();
        break;
      case ONGOING_MATCH:
        embeddedMessageView.setBlueButton();
        break;
    }
    setupNotificationClickBindings();
    // Showing a notification counts as real content, so emotional messages are no longer blocked
    // and the manager is told to re-check.
    blockEmotionalMessages = false;
    EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
  }

  private void setupNotificationClickBindings() {
    // Each event is a pair. Only its first element, the action, is forwarded to the view model,
    // after the selection sound plays. The subscription ends when the fragment is destroyed.
    embeddedMessageView.events()
      .takeUntil(destroyed())
      .map(m -> m.first)
      .doOnNext(v -> MusicManager.playFX(R.raw.selection_2))
      .subscribe(dashboardViewModel::onInnerNotificationCallToAction);
  }

  /**
   * Init dashboard data.
   */
  private void initDashboardData() {
    // Bundles and the active position are read fresh on every call, so a calendar update rebuilds
    // the pager from current data. The steps run in dependency order: stub views, then pager and
    // listeners, then click and data bindings, then a refresh of the current page.
    matchCalendarBundles = MatchesCalendarManager.getMatchCalendarBundles();
    nextMatchPosition = MatchesCalendarManager.getActiveMatchPosition();
    manager = new DashboardManager(getActivity().getApplicationContext());
    initStubViews();
    initViews();
    setupClickBindings();
    setupDashboardBindings();
    refreshViews();
    blockEmotionalMessages = false;
    EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
  }

  private void initStubViews() {
    // Runs all the lookups only on the first inflation. Later calls keep the existing references,
    // which makes it safe to call from both initDashboardData and showEmptyDashboard.
    if (stubDashboard.getParent() != null) {
      lytDashboard = (FrameLayout) stubDashboard.inflate();
      dashboardContainer = (FrameLayout) lytDashboard.findViewById(R.id.dashboard_container_fl);
      lytMatchesPager = (LinearLayout) lytDashboard.findViewById(R.id.lyt_matches_pager);
      pagerMatchDates = (ViewPager) lytDashboard.findViewById(R.id.pager_match_dates);
      txtMonthDate = (TextView) lytDashboard.findViewById(R.id.txt_month_date);
      viewCompetitionShadow = lytDashboard.findViewById(R.id.view_competition_shadow);
      playersContainer = lytDashboard.findViewById(R.id.dashboard_players_ll);
      imgPlayerHome = (ImageView) lytDashboard.findViewById(R.id.img_player_home);
      imgPlayerHomeMan = (ImageView) lytDashboard.findViewById(R.id.img_player_home_man);
      imgPlayerAway = (ImageView) lytDashboard.findViewById(R.id.img_player_away);
      imgPlayerAwayMan = (ImageView) lytDashboard.findViewById(R.id.img_player_away_man);
      txtNextMatch = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_next_match);
      txtCompetitionName = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_competition_name);
      competitionContainer = (LinearLayout) lytDashboard.findViewById(R.id.lyt_competition_container);
      txtMatchDay = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_matchday);
      homeMatchContainer = (ForegroundLinearLayout) lytDashboard.findViewById(R.id.lyt_match_home);
      lytMatchCenter = (BetterViewAnimator) lytDashboard.findViewById(R.id.lyt_match_center);
      awayMatchContainer = (ForegroundLinearLayout) lytDashboard.findViewById(R.id.lyt_match_away);
      txtMatchHomeTitle = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_home_title);
      txtMatchHomeTeamName = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_home_team_name);
      txtMatchAwayTitle = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_away_title);
      txtMatchAwayTeamName = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_away_team_name);
      txtMatchHomeLeaguePosition = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_home_league_position);
      imgMatchHomeFb = (ImageView) lytDashboard.findViewById(R.id.img_match_home_fb);
      txtMatchAwayLeaguePosition = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_away_league_position);
      imgMatchAwayFb = (ImageView) lytDashboard.findViewById(R.id.img_match_away_fb);
      txtMatchDate = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_date);
      txtMatchResult = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_result);
      txtMatchWeather = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_match_weather);
      imgPlayingNow = (ImageView) lytDashboard.findViewById(R.id.img_playing_now);
      txtPlayingNow = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_playing_now);
      txtLineup = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_lineup);
      scoreboardContainer = (LinearLayout) lytDashboard.findViewById(R.id.dashboard_scoreboard_container_ll);
      scoreboardView = (ScoreboardView) lytDashboard.findViewById(R.id.scoreboard_view);
      txtTrainings = (CustomFontTextView) lytDashboard.findViewById(R.id.txt_trainings);
      lytDashboardContainer = (FrameLayout) lytDashboard.findViewById(R.id.lyt_dashboard_container);
      tvDivision = (TextView) lytDashboard.findViewById(R.id.tv_division_icon);
      divisionContainer = (ForegroundLinearLayout) lytDashboard.findViewById(R.id.ll_division);
      centralContainer = (LinearLayout) lytDashboard.findViewById(R.id.lyt_match_central);
      playerAwayContainer = (ViewGroup) lytDashboard.findViewById(R.id.player_away_container);
      prepareNextMatchContainer = lytDashboard.findViewById(R.id.dashboard_prepare_next_match_fl);
      prepareNextMatch = (CustomFontTextView) lytDashboard.findViewById(R.id.dashboard_prepare_next_match_b);
      playingNowContainer = lytDashboard.findViewById(R.id.playing_now_fl);
      nextMatchContainer = lytDashboard.findViewById(R.id.dashboard_next_match_container_ll);
      statusQueueContainer = lytDashboard.findViewById(R.id.dashboard_status_queue_ll);
      joinInButton = lytDashboard.findViewById(R.id.dashboard_join_in_b);
      joinedPlayersContainer = lytDashboard.findViewById(R.id.dashboard_players_joined_ll);
      joinedPlayersLoading = lytDashboard.findViewById(R.id.dashboard_players_joined_pb);
      joinedPlayersCounter = (android.widget.TextView) lytDashboard.findViewById(R.id.dashboard_players_joined_cftv);
    }
  }

  private void initViews() {
    // Switches back from notification mode. The dashboard and pager become visible and any
    // embedded notification is hidden.
    dashboardContainer.setVisibility(View.VISIBLE);
    lytMatchesPager.setVisibility(View.VISIBLE);
    if (embeddedMessageView != null) {
      embeddedMessageView.setVisibility(View.GONE);
    }
    pagerMatchDates.setPageTransformer(false, new CarouselPageTransformer(getActivity(), 1f));
    adapter = new MatchDatePagerAdapter(matchCalendarBundles, nextMatchPosition);
    pagerMatchDates.setAdapter(adapter);
    // Clearing first prevents repeated initViews calls from stacking several selection listeners
    // on the same pager.
    pagerMatchDates.clearOnPageChangeListeners();
    pagerMatchDates.addOnPageChangeListener(onMatchSoundPageChangeListener);
    pagerMatchDates.setPageMargin(getResources().getDimensionPixelSize(R.dimen.gallery_items_overlapping));
    // Keeps up to six pages on each side of the current one attached, so more page views stay
    // available to findViewWithTag lookups.
    pagerMatchDates.setOffscreenPageLimit(6);
    // Moves without animation to the next match. When that position is 0 the pager is already on
    // page 0 and fires no selection callback, so the next lines invoke the handler directly.
    pagerMatchDates.setCurrentItem(nextMatchPosition, false);
    if (nextMatchPosition == 0) {
      onMatchPositionSelected(nextMatchPosition);
    }

    showScoreboard();
    nextMatchContainer.setVisibility(View.VISIBLE);
    divisionContainer.setVisibility(View.VISIBLE);
    // Swipes and taps anywhere in the container are routed through the listener defined below.
    lytDashboardContainer.setOnTouchListener(onTouchListener);

    if (myTeam != null) {
      // The division icon comes from the team level. A null team is reported to Crashlytics along
      // with the session instead of crashing the screen.
      String level = myTeam.getLevel();
      Utils.setDivisionIcon(getActivity(), tvDivision, level);
    } else {
      Crashlytics.logException(new IllegalStateException("myTeam is null: " + goldenSession));
    }
  }

  // Swipes move the match pager; taps on a player image open that team.
  OnSwipeTouchListener onTouchListener = new OnSwipeTouchListener(getActivity()) {

    // Records which player image, "home" or "rival", the current press began on, together with
    // that highlighted image. onPlayerUp clears both.
    private String downEventView;
    private View playerView;

    // Screen coordinates of the latest touch event. onTouch writes them before any hit test, so
    // every isEventOn check compares positions in the same screen space.
    float [] clickCoords = new float[2];

    @Override
    public void onSwipeLeft() {
      // Advances one page unless already on the last. For example, with 10 pages a swipe on page 9
      // does nothing.
      int currentItem = pagerMatchDates.getCurrentItem();
      if (currentItem < adapter.getCount() - 1) {
        pagerMatchDates.setCurrentItem(currentItem + 1);
      }
    }

    @Override
    public void onSwipeRight() {
      // Steps back one page unless already on page 0.
      int currentItem = pagerMatchDates.getCurrentItem();
      if (currentItem > 0) {
        pagerMatchDates.setCurrentItem(currentItem - 1);
      }
    }

    // Converts the event position from view-local to screen coordinates by adding the view's
    // screen origin. For example, a view at (0, 200) touched at (50, 30) gives (50, 230). It then
    // lets the base listener detect swipes and taps.
    public boolean onTouch(View v, MotionEvent event) {
      int[] location = new int[2];
      v.getLocationOnScreen(location);
      clickCoords[0] = location[0] + event.getX();
      clickCoords[1] = location[1] + event.getY();
      handleEvent(event);
      return super.onTouch(v, event);
    }

    // Tests the home image before the rival image, using coordinates stored by the preceding
    // onTouch. A tap on neither falls back to the base handling and returns its result.
    public boolean onSingleTap(MotionEvent e) {

      boolean result = true;

      if (isEventOnHome()) {
        onTeamClicked(homeTeam);
      } else if (isEventOnRival()){
        onTeamClicked(awayTeam);
      } else {
        result = super.onSingleTap(e);
      }

      return result;
    }

    private void handleEvent(MotionEvent event) {
      switch (event.getAction()) {
        // A press inside a player image highlights it and remembers which side it was. A press
        // outside both images leaves nothing recorded.
        case MotionEvent.ACTION_DOWN:
          if (isEventOnHome()) {
            playerView = imgPlayerHome;
            downEventView = "home";
            onPlayerPressed();
          } else if (isEventOnRival()) {
            playerView = imgPlayerAway;
            downEventView = "rival";
            onPlayerPressed();
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          onPlayerUp();
          break;
        // The highlight is dropped as soon as the finger leaves the image where the press began,
        // even if it is still down.
        case MotionEvent.ACTION_MOVE:
          if (("home".equals(downEventView) && !isEventOnHome()) || ("rival".equals(downEventView) && !isEventOnRival())) {
            onPlayerUp();
          }
          break;
      }
    }

    private void onPlayerPressed() {
      if (playerView != null) {
        // Semi-transparent background used as the pressed state. onPlayerUp restores a transparent
        // background.
        playerView.setBackgroundColor(getResources().getColor(R.color.gm_color_transparent_30));
      }
    }

    private void onPlayerUp() {
      if (playerView != null) {
        playerView.setBackgroundColor(getResources().getColor(R.color.transparent));
      }
      downEventView = null;
      playerView = null;
    }

    private boolean isEventOnHome() {
      return isEventOnView(imgPlayerHome);
    }

    private boolean isEventOnRival() {
      return isEventOnView(imgPlayerAway);
    }

    // Hit test with inclusive edges. For example, an image at x = 100 with width 80 accepts clicks
    // from x = 100 through x = 180, and the same rule applies vertically.
    private boolean isEventOnView(View v) {
      float [] coords = clickCoords;
      float clickX = coords[0];
      float clickY = coords[1];
      int [] viewLocation = new int[2];
      v.getLocationOnScreen(viewLocation);
      float vX = viewLocation[0];
      float maxX = vX + v.getWidth();
      float vY = viewLocation[1];
      float maxY = vY + v.getHeight();
      boolean eventOnX = clickX >= vX && clickX <= maxX;
      boolean eventOnY = clickY >= vY && clickY <= maxY;
      return eventOnX && eventOnY;
    }
  };

  /**
   * Each tappable area gets a throttled click subscription. Several of them also send guide
   * triggers before navigating, so the guide can advance its steps.
   */
  private void setupClickBindings() {
    throttledClick(divisionContainer).subscribe(aVoid -> {
      Navigator.navigateToDivisionFeedback(getActivity());
    });
    throttledClick(divisionContainer).subscribe(aVoid -> {
      Navigator.navigateToDivisionFeedback(getActivity());
    });
    throttledClick(competitionContainer).subscribe(aVoid -> {
      if (guideActivity != null) {
        guideActivity.sendTrigger("onMatchdayButtonClick");
      }
      navigateToCompetition();
    });
    throttledClick(centralContainer).subscribe(aVoid -> {
      navigateToTasksForNextMatch();
    });
    // Behaves like a tap on the match centre, preceded by a guide trigger specific to this button.
    throttledClick(prepareNextMatch).subscribe(aVoid -> {
      if (guideActivity != null) {
        guideActivity.sendTrigger("onPrepareNextMatchButtonClick");
      }
      navigateToTasksForNextMatch();
    });
    throttledClick(awayMatchContainer).subscribe(aVoid -> {
      onTeamClicked(awayTeam);
    });
    throttledClick(homeMatchContainer).subscribe(aVoid -> {
      onTeamClicked(homeTeam);
    });
    throttledClick(txtLineup).subscribe(aVoid -> {
      navigateToLineup();
    });
    throttledClick(txtTrainings).subscribe(aVoid -> {
      navigateToTrainings();
    });
    throttledClick(txtPlayingNow).subscribe(aVoid -> {
      // Sends the selected match with a fixed request code through EventManager. Other components
      // listening for that code handle it.
      EventManager.sendEvent(match, 111312084);
    });
  }

  private void setupDashboardBindings() {
    // Each binding below ends when the fragment is destroyed, does its work on the computation
    // scheduler and updates views on the main thread. The empty error handlers end a stream
    // without any view change.
    manager.matchDay()
      .takeUntil(destroyed())
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(txtMatchDay::setText);

    dashboardViewModel.leaguePositionVisibility()
      .takeUntil(destroyed())
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        this::updateLeaguePositionTextVisibility,
        e -> {
        }
      );

    dashboardViewModel.matchAwayLeaguePosition()
      .takeUntil(destroyed())
      .map(stringName -> Utils.getStringResourceByName(getActivity(), stringName))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        txtMatchAwayLeaguePosition::setText, e -> {
        }
      );

    dashboardViewModel.matchHomeLeaguePosition()
      .takeUntil(destroyed())
      .map(stringName -> Utils.getStringResourceByName(getActivity(), stringName))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(txtMatchHomeLeaguePosition::setText, e -> {
      });

    dashboardViewModel.homePlayerManResIdObservable()
      .takeUntil(destroyed())
      .map(imgRes -> ContextCompat.getDrawable(getActivity(), imgRes))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnEach(imgVs -> imgPlayerHomeMan.setVisibility(View.VISIBLE))
      .subscribe(imgPlayerHomeMan::setImageDrawable, e -> {
      });

    dashboardViewModel.homePlayerResIdObservable()
      .takeUntil(destroyed())
      .map(imgRes -> ContextCompat.getDrawable(getActivity(), imgRes))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnEach(imgVs -> imgPlayerHome.setVisibility(View.VISIBLE))
      .subscribe(imgPlayerHome::setImageDrawable, e -> {
      });

    dashboardViewModel.awayPlayerManResIdObservable()
      .takeUntil(destroyed())
      .map(imgRes -> ContextCompat.getDrawable(getActivity(), imgRes))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnEach(imgVs -> imgPlayerAwayMan.setVisibility(View.VISIBLE))
      .subscribe(imgPlayerAwayMan::setImageDrawable, e -> {
      });

    dashboardViewModel.awayPlayerResIdObservable()
      .takeUntil(destroyed())
      .map(imgRes -> ContextCompat.getDrawable(getActivity(), imgRes))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnEach(imgVs -> imgPlayerAway.setVisibility(View.VISIBLE))
      .subscribe(imgPlayerAway::setImageDrawable, e -> {
      });
  }

  private void navigateToLineup() {
    // Navigation is keyed by the fragment's simple class name and builds the fragment only when
    // navigate runs.
    new Navigation(LineupFragment.class.getSimpleName()) {
      @Override
      public Fragment createFragment() {
        return LineupFragment.newInstance(false);
      }
    }.navigate(getActivity());
  }

  private void navigateToKitsShop() {
    new Navigation(KitsShopFragment.class.getSimpleName()) {
      @Override
      public Fragment createFragment() {
        return KitsShopFragment.newInstance(false);
      }
    }.navigate(getActivity());
  }

  private void navigateToTrainings() {
    new TrainingsNavigation(false).navigate(getActivity());
  }

  private void navigateToTasksForNextMatch() {
    // Acts on the normal match layout only. A page before the next match opens that match's
    // details if it had goals, the next match opens preparation feedback, and later pages do
    // nothing. For example, with nextMatchPosition 5, page 3 is treated as a past match and page 7
    // is ignored. While the live view is shown, the playing-now event is sent instead.
    if (lytMatchCenter.getDisplayedChildId() == R.id.lyt_match_central) {
      int currentItem = pagerMatchDates.getCurrentItem();
      if (currentItem < nextMatchPosition) {
        onMatchClicked(match);
      } else if (currentItem == nextMatchPosition) {
        String matchDay = txtMatchDay.getText().toString();
        // Compares team ids against homeTeam, which manageStadium set for this page, to decide
        // whether the opponent is the away side.
        boolean isHome = myTeam.getId() == homeTeam.getId();
        Team opponent = isHome ? awayTeam : homeTeam;
        Navigator.navigateToNextMatchFeedback(getActivity(), opponent, competitionType, matchDay, isHome);
      }
    } else {
      EventManager.sendEvent(match, 111312084);
    }
  }

  private void navigateToCompetition() {
    Intent intent;
    Activity activity = getActivity();
    // Reads competitionType and match from the last selected page. League-like types look up the
    // league by the match's league id, cup-like tournaments pass the player's team, and any
    // unlisted type falls back to the league screen.
    switch (competitionType) {
      case LEAGUE:
        League league = BaseApplication.getInstance().getGoldenSession().getLeagueById(match.getLeagueId());
        intent = DetailActivity.getLeagueIntent(activity, league);
        break;
      case CHAMPIONS_LEAGUE:
      case CHALLENGE_LEAGUE:
      case KERAD_TOURNEY:
        Team myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
        intent = DetailActivity.getChampionsLeagueIntent(activity, myTeam);
        break;
      case GM_CUP:
        intent = DetailActivity.getGMCupIntent(activity);
        break;
      case FRIENDS_LEAGUE:
        League leagueFriend = BaseApplication.getInstance().getGoldenSession().getLeagueById(match.getLeagueId());
        intent = DetailActivity.getFriendsLeagueIntent(activity, leagueFriend);
        break;
      default:
        League leagueDefault = BaseApplication.getInstance().getGoldenSession().getLeagueById(match.getLeagueId());
        intent = DetailActivity.getLeagueIntent(activity, leagueDefault);
        break;
    }
    startActivity(intent);
  }

  private void onMatchPositionSelected(int position) {
    // Returns early when there is no calendar, leaving every view as it was. Otherwise position
    // must be a valid index into the bundles.
    if ((matchCalendarBundles == null) || (matchCalendarBundles.isEmpty())) {
      return;
    }
    final GoldenSession golden = BaseApplication.getInstance().getGoldenSession();
    MatchCalendarBundle matchBundle = matchCalendarBundles.get(position);
    competitionType = matchBundle.getCompetitionType();

    // The session's copy of the match supplies its date, state, weather and result.
    match = golden.getMatches().get(matchBundle.getMatch().getId());
    Date matchDate = match.getMatchDate();
    long matchTimeInMilliseconds = matchDate.getTime();
    boolean playingHome = matchBundle.isPlayingAtHome();
    boolean isNextMatch = nextMatchPosition == position;
    boolean isPassed = match.isPassed();
    boolean playingNow = Utils.isPlayingNow(matchTimeInMilliseconds);
    boolean isWithinOneHour = Utils.isWithinOneHour(matchTimeInMilliseconds);
    // The rival is whichever side the player's team is not on in this bundle.
    Team rivalTeam = playingHome ? matchBundle.getAwayTeam() : matchBundle.getHomeTeam();
    boolean rivalIsMyFriend = PlayerUtils.isUserMyFriend(rivalTeam.getUserId());
    // Only "rainy", in any letter case, counts as rain. Any other value, including null, shows the
    // sunny background.
    boolean isRainy = "rainy".equalsIgnoreCase(match.getWeather());
    dashboardViewModel.updateKits(playingHome, rivalTeam);

    // Order matters here. manageStadium sets homeTeam and awayTeam, and manageWeather updates
    // lastBgResource before hidePlayingNow restores the background from it below.
    manageStadium(playingHome, rivalTeam, rivalIsMyFriend);
    manageWeather(isRainy);
    manageTime(matchTimeInMilliseconds, isNextMatch, isPassed, isWithinOneHour);

    Calendar cal = Calendar.getInstance();
    cal.setTime(match.getMatchDate());
    // Calendar.MONTH is zero-based (January is 0), so the month_names array must start with
    // January. For example, a March match reads index 2.
    int month = cal.get(Calendar.MONTH);
    String[] monthNames = getResources().getStringArray(R.array.month_names);
    updateMonthTextIfNecessary(monthNames[month]);

    txtMatchHomeTeamName.setText(matchBundle.getHomeTeam().getName());
    txtMatchAwayTeamName.setText(matchBundle.getAwayTeam().getName());
    viewCompetitionShadow.setBackgroundResource(getShadowResourceForCompetitionType());
    txtCompetitionName.setText(getString(competitionType.getCompetitionNameResource()));

    setCompetitionBackground(competitionType);
    manager.setMatchDay(match);

    dashboardViewModel.setLeaguePositionVisibility(isNextMatch, matchBundle);

    // A match being played now shows the live view. Otherwise the normal layout returns, and the
    // prepare button appears only on the next-match page.
    if (playingNow) {
      showPlayingNow();
    } else {
      hidePlayingNow();
      if (isNextMatch) {
        prepareNextMatchContainer.setVisibility(View.VISIBLE);
      } else {
        prepareNextMatchContainer.setVisibility(View.GONE);
      }
    }

    // A match waiting for its result shows a spinning loading image in the centre. Any other state
    // only resets the image to the ball, and the displayed child stays as set above.
    if (match.getMatchState() == Match.State.PENDING_RESULT) {
      lytMatchCenter.setDisplayedChildId(R.id.img_playing_now);
      imgPlayingNow.setImageResource(R.drawable.loading);
      startBallAnimation();
    } else {
      imgPlayingNow.setImageResource(R.drawable.ball);
    }

    // The centre is clickable on the next-match page, or when the match is live or has goals. For
    // example, a past goalless match that is not next is not clickable.
    boolean clickable = (playingNow || match.hasGoals()) | isNextMatch;
    lytMatchCenter.setClickable(clickable);
    // The guide hears about state changes only for the next-match page, and only while the screen
    // is resumed.
    if ((isNextMatch) && (guideActivity != null) && (isDashboardResumed)) {
      guideActivity.sendTrigger("onDashboardStateUpdated");
    }
  }

  /**
   * The player's side always gets the blue title and the home drawable, and the rival the red
   * title and the away drawable, whichever side each plays on. The friend icon is shown only on
   * the rival's side, and only when the rival is a friend.
   */
  private void manageStadium(boolean playingHome, Team rivalTeam, boolean rivalIsMyFriend) {
    if (playingHome) {
      homeTeam = myTeam;
      awayTeam = rivalTeam;
      lytMatchCenter.setBackgroundResource(R.drawable.match_home);
      txtMatchHomeTitle.setTextColor(getResources().getColor(R.color.light_blue));
      txtMatchAwayTitle.setTextColor(getResources().getColor(R.color.light_red));
      homeMatchContainer.setBackgroundResource(R.drawable.home);
      awayMatchContainer.setBackgroundResource(R.drawable.away);
      if (rivalIsMyFriend) {
        imgMatchAwayFb.setVisibility(View.VISIBLE);
      } else {
        imgMatchAwayFb.setVisibility(View.GONE);
      }
      imgMatchHomeFb.setVisibility(View.GONE);
    } else {
      homeTeam = rivalTeam;
      awayTeam = myTeam;
      lytMatchCenter.setBackgroundResource(R.drawable.match_away);
      txtMatchHomeTitle.setTextColor(getResources().getColor(R.color.light_red));
      txtMatchAwayTitle.setTextColor(getResources().getColor(R.color.light_blue));
      awayMatchContainer.setBackgroundResource(R.drawable.home);
      homeMatchContainer.setBackgroundResource(R.drawable.away);
      if (rivalIsMyFriend) {
        imgMatchHomeFb.setVisibility(View.VISIBLE);
      } else {
        imgMatchHomeFb.setVisibility(View.GONE);
      }
      imgMatchAwayFb.setVisibility(View.GONE);
    }
  }

  private void manageTime(long matchTimeInMilliseconds, boolean isNextMatch, boolean isPassed, boolean isWithinOneHour) {
    // A played match shows its result in the larger text size. An upcoming match within an hour
    // starts a countdown, and later matches show the 24-hour start time. The next match also shows
    // its label and a gold date. Every branch then refreshes the date text.
    if (isPassed) {
      txtMatchResult.setText(match.getFormatedResult());
      txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_3x_large));
      txtNextMatch.setVisibility(View.GONE);
      txtMatchDate.setTextColor(getResources().getColor(R.color.gray));
      stopCountDown();
    } else {
      if (isNextMatch) {
        txtNextMatch.setVisibility(View.VISIBLE);
        txtMatchDate.setTextColor(getResources().getColor(R.color.gold_yellow));
        txtMatchDate.setVisibility(View.VISIBLE);
        txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_2x_large));
        if (isWithinOneHour) {
          startCountDown(matchTimeInMilliseconds);
        } else {
          stopCountDown();
          txtMatchResult.setText(match.getStartTimeHourWith24HFormat());
        }
      } else {
        txtNextMatch.setVisibility(View.GONE);
        txtMatchDate.setTextColor(getResources().getColor(R.color.gray));
        if (isWithinOneHour) {
          startCountDown(matchTimeInMilliseconds);
        } else {
          stopCountDown();
          txtMatchResult.setText(match.getStartTimeHourWith24HFormat());
        }
        txtMatchResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_2x_large));
      }
    }
    setMatchDate(match);
  }

  /**
   * Background changes go through changeBgIfNecessary, so paging between matches with the same
   * weather does not reload the image.
   */
  private void manageWeather(boolean isRainy) {
    if (isRainy) {
      changeBgIfNecessary(R.drawable.stadium_zoomed_rainy_bg);
      txtMatchWeather.setText(getString(R.string.gmfont_weather_rainy));
    } else {
      changeBgIfNecessary(R.drawable.stadium_zoomed_sunny_bg);
      txtMatchWeather.setText(getString(R.string.gmfont_weather_sunny));
    }
  }

  /**
   * Shows today or tomorrow as words, and any other day as the match's formatted start date.
   */
  private void setMatchDate(Match currentMatch) {
    long matchTimeInMilliseconds = currentMatch.getMatchDate().getTime();
    boolean isToday = Utils.isToday(matchTimeInMilliseconds);
    boolean isTomorrow = Utils.isTomorrow(matchTimeInMilliseconds);
    if (isToday) {
      txtMatchDate.setText(getString(R.string.common_time_today));
    } else if (isTomorrow) {
      txtMatchDate.setText(getString(R.string.common_time_tomorrow));
    } else {
      txtMatchDate.setText(currentMatch.getStartTimeDate());
    }
  }

  private void setCompetitionBackground(CompetitionsHelper.Type competitionType) {
    competitionContainer.setBackground(GradientUtils.getSelectorGradientDrawableByCompetitionType(getActivity(),
      competitionType));
  }

  private void changeBgIfNecessary(int bgResource) {
    // Skips reloading when the resource is unchanged, for example on two rainy pages in a row. The
    // value is always stored, so hidePlayingNow can restore it.
    if (lastBgResource != bgResource) {
      lytBg.setBackgroundResource(bgResource);
    }
    lastBgResource = bgResource;
  }

  private void stopCountDown() {
    // The text colour is reset even when no timer exists. The reference is kept after cancelling,
    // so cancelling again later is harmless.
    txtMatchResult.setTextColor(getResources().getColor(R.color.white));
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  private void startCountDown(long matchTimeInMilliseconds) {
    stopCountDown();
    txtMatchResult.setTextColor(getResources().getColor(R.color.gold_yellow));
    // The countdown uses the application's server time, not the device clock. For example, a match
    // at 10:30:00 with server time 10:05:00 gives 1,500,000 ms, shown as 25:00 and counting down
    // each second. If the match time has already passed, CountDownTimer finishes immediately and
    // onFinish shows the live view.
    long nowMillis = BaseApplication.getInstance().getServerTime();
    /* The interval is one second. */
    countDownTimer = new CountDownTimer(matchTimeInMilliseconds - nowMillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Under two minutes left (120,000 ms), the screen switches to the live view early and the
        // timer stops.
        if (millisUntilFinished < Utils.minutesToMilliseconds(2)) {
          showPlayingNow();
          stopCountDown();
        } else {
          txtMatchResult.setText(Utils.getDateWithFormat(millisUntilFinished, "mm:ss"));
        }
      }

      @Override public void onFinish() {
        showPlayingNow();
      }
    }.start();
  }

  /**
   * Both league-position labels always share one visibility. GONE removes them from the layout
   * entirely.
   */
  final void updateLeaguePositionTextVisibility(boolean visible) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    txtMatchHomeLeaguePosition.setVisibility(visibility);
    txtMatchAwayLeaguePosition.setVisibility(visibility);
  }

  private void updateMonthTextIfNecessary(String newMonth) {
    // Compares against the label's current text, so paging within the same month leaves it alone.
    // For example, March to March causes no bounce, while March to April updates the text and
    // animates it.
    String actualMonth = txtMonthDate.getText().toString();
    boolean monthHasChanged = !actualMonth.equals(newMonth);
    if (monthHasChanged) {
      txtMonthDate.setText(newMonth);
      AnimationUtils.bounceInFromBellow(txtMonthDate);
    }
  }

  private void showPlayingNow() {
    // Sets the live-match background directly, without touching lastBgResource, so hidePlayingNow
    // can bring back the weather background.
    lytMatchCenter.setDisplayedChildId(R.id.img_playing_now);
    prepareNextMatchContainer.setVisibility(View.GONE);
    playersContainer.setVisibility(View.GONE);
    playingNowContainer.setVisibility(View.VISIBLE);
    lytBg.setBackgroundResource(R.drawable.livematch_bg);
    startBallAnimation();
  }

  private void hidePlayingNow() {
    lytMatchCenter.setDisplayedChildId(R.id.lyt_match_central);
    playersContainer.setVisibility(View.VISIBLE);
    playingNowContainer.setVisibility(View.GONE);
    lytBg.setBackgroundResource(lastBgResource);
    stopBallAnimation();
  }

  private void showScoreboardButtons() {
    // Animates only when at least one button is not visible. Repeated calls therefore do not
    // replay the slide-in.
    if ((txtLineup.getVisibility() != View.VISIBLE) || (txtTrainings.getVisibility() != View.VISIBLE)) {
      txtLineup.setVisibility(View.VISIBLE);
      txtTrainings.setVisibility(View.VISIBLE);
      showSideButtonsAnimated();
    }
  }

  private void startBallAnimation() {
    // Wraps imgPlayingNow in a RotateAnimator held in ballAnimator, so stopBallAnimation can stop
    // it later.
    ballAnimator = new RotateAnimator(imgPlayingNow);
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
   * Lineup slides in from the right and trainings from the left, each starting twice its own width
   * away while fading in. For example, a 120 px button starts 240 px off its place. A button that
   * has not been laid out yet (width 0) only fades.
   */
  private void showSideButtonsAnimated() {
    long animationDuration = getResources().getInteger(R.integer.animation_time_x_long);
    ObjectAnimator moveInRight = ObjectAnimator.ofFloat(txtLineup, "translationX",
      new float[] { txtLineup.getWidth() * 2, 0 });
    ObjectAnimator moveInLeft = ObjectAnimator.ofFloat(txtTrainings, "translationX",
      new float[] { -(txtTrainings.getWidth() * 2), 0 });
    ObjectAnimator fadeInRight = ObjectAnimator.ofFloat(txtLineup, "alpha", new float[] { 0f, 1f });
    ObjectAnimator fadeInLeft = ObjectAnimator.ofFloat(txtTrainings, "alpha", new float[] { 0f, 1f });

    // Raises scoreboardView to the top of its parent's drawing order before the buttons start
    // moving.
    scoreboardView.bringToFront();
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new DecelerateInterpolator());
    animatorSet.setDuration(animationDuration);
    animatorSet.playTogether(moveInRight, moveInLeft, fadeInLeft, fadeInRight);
    animatorSet.start();
  }

  /**
   * Each listed competition has its own shadow drawable. Any other type, such as a friends league,
   * falls back to a transparent colour resource.
   */
  private int getShadowResourceForCompetitionType() {
    int shadowResource;
    switch (competitionType) {
      case LEAGUE:
        shadowResource = R.drawable.shadow_league;
        break;
      case GM_CUP:
        shadowResource = R.drawable.shadow_gmcup;
        break;
      case CHAMPIONS_LEAGUE:
        shadowResource = R.drawable.shadow_champions;
        break;
      case CHALLENGE_LEAGUE:
        shadowResource = R.drawable.shadow_challenge;
        break;
      case KERAD_TOURNEY:
        shadowResource = R.drawable.shadow_kerad;
        break;
      default:
        shadowResource = R.color.transparent;
    }
    return shadowResource;
  }

  @SuppressWarnings ("StatementWithEmptyBody")
  @Override
  public void onEvent(GenericEvent event) {
    // Request types are compared as plain integer codes. One carries a calendar state, one carries
    // a clicked pager position, and one asks for a full rebuild.
    int requestType = event.getRequestType();

    if (requestType == 112017104) {
      // The team is refreshed before the state is handled, so any view-model work triggered below
      // sees the current team.
      updateMyTeam();
      GlobalHelper.MatchesCalendarState status = (GlobalHelper.MatchesCalendarState) event.getResponseObject();
      switch (status) {
        case JUST_REGISTERED:
        case PRESEASON:
        case UNASSIGNED:
          dashboardPresenter.onStateChanged();
          break;
        case PLAYING_NOW:
          hideScoreboardButtons();
          break;
        case MATCH_FINISHED:
          // After a finished match, the buttons come back and the pager moves to the next match if
          // one exists. Otherwise the live view is simply dismissed.
          if (MatchesCalendarManager.hasNextMatch()) {
            showScoreboardButtons();
            moveToNext();
          } else {
            hidePlayingNow();
          }
          break;
      }
    } else if (requestType == 1455207114) {
      // The response must be a non-null Integer pager index. Unboxing a null value would throw.
      int clickedPosition = (Integer) event.getResponseObject();
      pagerMatchDates.setCurrentItem(clickedPosition, true);
    } else if (requestType == 1718190215) {
      // Rebuilds the whole dashboard from the updated calendar, then notifies the guide and the
      // presenter.
      updateMyTeam();
      initDashboardData();
      if (guideActivity != null) {
        guideActivity.sendTrigger("onDashboardStateUpdated");
      }
      dashboardPresenter.onCalendarUpdate();
    }
  }

  @Override
  public void onEventMainThread(GenericEvent event) {
    super.onEventMainThread(event);
    switch (event.getRequestType()) {
      // This request code hands status-queue socket handling to the presenter on the main thread.
      case 1212270416:
        dashboardPresenter.onStatusQueueSocket(getActivity());
        break;
    }
  }

  private void updateMyTeam() {
    // Re-reads the team from the session and passes it to the view model, so kits and positions
    // use the current data.
    myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
    if (dashboardViewModel != null) {
      dashboardViewModel.setMyTeam(myTeam);
    }
  }

  private void refreshViews() {
    dashboardViewModel.loadMyTeamKit();
    // initViews has already moved the pager to the next match, so this re-runs selection for that
    // page with the bindings now in place. The scoreboard is refreshed only when the page is the
    // next match.
    int lastMatchViewedPosition = pagerMatchDates.getCurrentItem();
    onMatchPositionSelected(lastMatchViewedPosition);
    if (matchCalendarBundles.get(lastMatchViewedPosition).isNextMatch()) {
      scoreboardView.prepareReducedScoreBoard();
    }

    // While a match is being played the side buttons stay hidden. In every other state they are
    // shown, animated if they were hidden.
    if (MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
      hideScoreboardButtons();
    } else {
      showScoreboardButtons();
    }
  }

  private void moveToNext() {
    // Clears the highlight on the old next-match page, stores the new position, informs the
    // adapter, styles the new page and then scrolls to it with animation.
    int nextPosition = MatchesCalendarManager.getNextMatchPosition();
    if (adapter.getCount() >= nextPosition) {
      updateActualMatchStateInPager(nextMatchPosition);
      nextMatchPosition = nextPosition;
      adapter.updateNextMatchPosition(nextMatchPosition);
      updateNextMatchStateInPager(nextPosition);
      pagerMatchDates.setCurrentItem(nextPosition, true);
    }
  }

  private void updateActualMatchStateInPager(int position) {
    // Looks up the attached page whose tag equals the position. If none is attached, it returns
    // without changing anything.
    View actualMatch = pagerMatchDates.findViewWithTag(position);
    if (actualMatch == null) {
      return;
    }
    CustomFontTextViewSquare matchButton = (CustomFontTextViewSquare) actualMatch.findViewById(R.id.txt_date);
    matchButton.setBackgroundResource(R.color.transparent);
  }

  private void updateNextMatchStateInPager(int position) {
    View nextMatch = pagerMatchDates.findViewWithTag(position);
    // competitionType is updated before the null check, so it follows the new next match even when
    // its page view is not attached.
    competitionType = matchCalendarBundles.get(position).getCompetitionType();
    if (nextMatch == null) {
      return;
    }
    CustomFontTextViewSquare matchButton = (CustomFontTextViewSquare) nextMatch.findViewById(R.id.txt_date);
    // The page's white ring is tinted with the competition's colour using MULTIPLY, and the day of
    // month is written in the centre.
    int resourceColorCompetition = nextMatch.getContext().getResources().getColor(competitionType.getResourceColorPlain());
    Match nextMatchData = BaseApplication.getInstance().getGoldenSession().getMatches()
      .get(matchCalendarBundles.get(position).getMatch().getId());
    matchButton.setText(nextMatchData.getStartTimeDayInMonth());
    matchButton.setBackgroundResource(R.drawable.white_ring_bg);
    matchButton.getBackground().setColorFilter(resourceColorCompetition, PorterDuff.Mode.MULTIPLY);
  }

  private void onTeamClicked(Team team) {
    // Any team whose id differs from the player's opens a rival report tagged with the dashboard
    // as source. The player's own team, or any team when myTeam is null, opens the kits shop.
    boolean rivalTeam = myTeam != null && myTeam.getId() != team.getId();
    if (rivalTeam) {
      new RivalReportNavigation(team, "dashboard").navigate(getActivity());
    } else {
      navigateToKitsShop();
    }
  }

  private void onMatchClicked(Match match) {
    // Only matches with goals send the details event; goalless past matches do nothing.
    if (match.hasGoals()) {
      EventManager.sendEvent(match, 111212024);
    }
  }

  @Override
  public void showJoinInButton() {
    joinedPlayersLoading.setVisibility(View.GONE);
    joinedPlayersContainer.setVisibility(View.GONE);
    joinInButton.setVisibility(View.VISIBLE);
    statusQueueContainer.setVisibility(View.VISIBLE);
    nextMatchContainer.setVisibility(View.GONE);
    // Taps are throttled and forwarded to the presenter together with the current activity.
    throttledClick(joinInButton).subscribe(aVoid -> onJoinInClicked());
  }

  private void onJoinInClicked() {
    dashboardPresenter.onJoinInClicked(getActivity());
  }

  @Override
  public View getJoinInView() {
    // Returned to the guide as an anchor, so the guide can point at this view.
    return joinInButton;
  }

  @Override
  public View getMatchDayView() {
    return competitionContainer;
  }

  /**
   * Reads the bundle at nextMatchPosition fresh from MatchesCalendarManager. The rival panel is
   * the away side when the player plays at home, and the home side otherwise.
   */
  @Override
  public View getRivalInfoView() {
    MatchCalendarBundle matchBundle = MatchesCalendarManager.getMatchCalendarBundles().get(nextMatchPosition);
    boolean playAtHome = matchBundle.isPlayingAtHome();
    return playAtHome ? awayMatchContainer : homeMatchContainer;
  }

  @Override
  public View getPrepareNextMatchButton() {
    return prepareNextMatch;
  }

  @Override
  public void initActionBar() {
    // Shows the central action bar with the home title and enables the drawer, hiding any extra
    // action bar content.
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.showActionBarCentral(1);
    actionBarActivity.setActionBarTitle(getString(R.string.gmfont_home));
    actionBarActivity.enableDrawer();
  }

  @Override
  public void hideScreenLoading() {
    hideProgress();
  }

  @Override
  public void hideScoreboard() {
    // May be called before the dashboard stub exists, hence the null check. INVISIBLE keeps the
    // container's space in the layout.
    if (scoreboardContainer != null) {
      scoreboardContainer.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void moveToNextMatch() {
    // Jumps without animation, and only when the pager is not already on the next match.
    if (pagerMatchDates.getCurrentItem() != nextMatchPosition) {
      pagerMatchDates.setCurrentItem(nextMatchPosition, false);
    }
  }

  @Override
  public void hideScoreboardButtons() {
    // INVISIBLE, not GONE, keeps the buttons' layout widths, so showSideButtonsAnimated has real
    // widths to slide from when they return.
    txtLineup.setVisibility(View.INVISIBLE);
    txtTrainings.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showScoreboard() {
    // The scoreboard is put in feedback mode with its inner clicks disabled, so taps go to the
    // surrounding dashboard.
    scoreboardView.setFeedbackMode(true);
    scoreboardView.disableInnerClicks();

    scoreboardView.prepareReducedScoreBoard();
    scoreboardView.setVisibility(View.VISIBLE);
    scoreboardContainer.setVisibility(View.VISIBLE);
    showScoreboardButtons();
  }

  @Override
  public void hideMatches() {
    lytMatchesPager.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideDivisionIcon() {
    divisionContainer.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideNextMatchContainer() {
    nextMatchContainer.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showEmptyDashboard() {
    // Builds a placeholder dashboard without calendar data. The stub is inflated if needed,
    // default kit and rival images are set, the pager is hidden and the sunny background is shown.
    initStubViews();
    imgPlayerHome.setVisibility(View.VISIBLE);
    imgPlayerHomeMan.setVisibility(View.VISIBLE);
    imgPlayerAwayMan.setVisibility(View.VISIBLE);

    imgPlayerHome.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.basic_kit));
    // The basic kit shows at once and is replaced by the team's kit when refreshMyTeamKit emits on
    // the main thread.
    dashboardViewModel.refreshMyTeamKit().observeOn(AndroidSchedulers.mainThread()).subscribe(imgPlayerHome::setImageResource);
    imgPlayerHomeMan.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.playermodel_01));
    imgPlayerAwayMan.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.rival_place_holder));

    if (embeddedMessageView != null) {
      embeddedMessageView.setVisibility(View.GONE);
    }
    viewCompetitionShadow.setVisibility(View.GONE);
    lytMatchesPager.setVisibility(View.INVISIBLE);
    dashboardContainer.setVisibility(View.VISIBLE);
    manageWeather(false);
    // The placeholder counts as content, so full-screen emotional messages are allowed from here
    // on.
    blockEmotionalMessages = false;
    EmotionalMessageManager.notifyFullScreenBlockerStatusChanged();
  }

  @Override
  public void showJoinLeagueButton() {
    // Joining a league uses the same join button and status-queue layout.
    showJoinInButton();
  }

  @Override
  public void showStatusQueueLoading() {
    // Shows the queue container with its loader. Text visibility is left to showStatusQueue.
    statusQueueContainer.setVisibility(View.VISIBLE);
    joinedPlayersLoading.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideStatusQueueLoading() {
    joinedPlayersLoading.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showStatusQueue(String status) {
    // Makes the container, the joined-players row and the counter visible, then writes the
    // presenter's status text.
    statusQueueContainer.setVisibility(View.VISIBLE);
    joinedPlayersContainer.setVisibility(View.VISIBLE);
    joinedPlayersCounter.setVisibility(View.VISIBLE);
    joinedPlayersCounter.setText(status);
  }

  @Override
  public void hideStatusQueue() {
    joinedPlayersCounter.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hideStatusQueueContainer() {
    // Can run before the dashboard stub is inflated, in which case there is nothing to hide.
    if (statusQueueContainer != null) {
      statusQueueContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void hideJoinInButton() {
    joinInButton.setVisibility(View.GONE);
  }

  @Override
  public void showMessageGuide(MessageSettings.MessageCharacter character, int messageResource) {
    if (messageGuideViewStub.getParent() != null) {
      // Only perform "inflate" once.
      messageGuideView = (MessageGuideView) messageGuideViewStub.inflate();
    }
    // Made visible on every call, because hideMessageGuide leaves the view GONE after its exit
    // animation.
    messageGuideView.setVisibility(View.VISIBLE);
    messageGuideView.setMessage(character, getString(messageResource));
  }

  @Override
  public void hideMessageGuide() {
    // Does nothing if the guide message was never inflated. Otherwise it becomes GONE only after
    // the exit animation ends.
    if (messageGuideView != null) {
      messageGuideView.exitAnimation(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          messageGuideView.setVisibility(View.GONE);
        }
      });
    }
  }

  @Override
  public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
    // The message itself is ignored. Everything stays blocked until the screen first shows a
    // notification, the dashboard or the placeholder, and nothing blocks after that.
    return blockEmotionalMessages;
  }
}
