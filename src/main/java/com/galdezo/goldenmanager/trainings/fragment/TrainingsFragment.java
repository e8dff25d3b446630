/*
 * Runs the trainings screen. A status check comes first, and only then does it load the user's
 * trainings, build a skill scoreboard, a scrolling list of training types, a central drop target
 * that starts a training at once, and a planner queue. Training types are dragged or double-tapped
 * either onto the center, which sends a creation request, or into the planner, where they wait
 * unpaid until paid with ingots or with a watched video. Most state is shared through
 * TrainingsManager's static fields (current, pending and future trainings, per-skill counts),
 * which pendantTrainings mirrors for the planner list. Results come back both as Rx streams from
 * the view models and as EventBus GenericEvents matched by request type code. A CountDownTimer
 * runs the active training and starts the next queued one when it finishes, while a
 * TrainingsCountDownTimer strategy adjusts the action bar countdown at each step.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.actionbar.ActionBarManager;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.base.adapter.WBaseAdapter;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.message.MessageSettings.PopupMessageBundle;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.message.viewmodel.MessageResultViewModel;
import com.galdezo.goldenmanager.model.bundle.ScoreboardBundle;
import com.galdezo.goldenmanager.model.bundle.trainings.TrainingBundle;
import com.galdezo.goldenmanager.model.pojos.generic.GenericCollection;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingCreated;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.TrainingCreationRequest;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCompletionResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCreationResponse;
import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;
import com.galdezo.goldenmanager.monetization.MonetizationViewModel;
import com.galdezo.goldenmanager.navigation.NavigationInnerNotification;
import com.galdezo.goldenmanager.offers.OffersStatusInspector;
import com.galdezo.goldenmanager.renderer.trainings.TrainingsPlannerRenderer;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.trainings.TrainingsCountDownTimer;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.trainings.adapter.TrainingsAdapter;
import com.galdezo.goldenmanager.trainings.viewmodel.TrainingsViewModel;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.Utils;
import com.galdezo.goldenmanager.video.activity.VideoResultActivity;
import com.galdezo.goldenmanager.video.interfaces.OnVideoRequestListener;
import com.galdezo.goldenmanager.view.BetterViewAnimator;
import com.galdezo.goldenmanager.view.DragAndDropFrameLayout;
import com.galdezo.goldenmanager.view.DragAndDropViewGroupDelegate;
import com.galdezo.goldenmanager.view.actionbar.TimerView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.GoldenButton;
import com.galdezo.goldenmanager.view.generic.LoadingButton;
import com.galdezo.goldenmanager.view.trainings.ClockDrawable;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.lucasr.twowayview.TwoWayView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the planner list's item click listener and as the scoreboard's listener for skill
 * selection and feedback clicks; the scoreboard callbacks are registered in
 * initScoreboardViewAndData.
 */
public class TrainingsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        ScoreboardView.OnFeedbackClickListener, ScoreboardView.OnSelectionChange {

  /**
   * ButterKnife views are valid only between bind in onFragmentCreateView and unbind in
   * onFragmentDestroyView, so callbacks that can fire late (timer ticks, delayed posts) null-check
   * the ones they touch.
   */
  @Bind(R.id.trainings_scoreboard) ScoreboardView scoreboardView;
  @Bind(R.id.lv_trainings) TwoWayView listTrainings;
  @Bind(R.id.lyt_trainings) RelativeLayout layoutTrainings;
  @Bind(R.id.lv_planner) TwoWayView lstPlanner;
  @Bind(R.id.trainings_ghost) CustomFontTextView trainingsGhost;
  @Bind(R.id.img_center) ImageView imgCenter;
  @Bind(R.id.img_clock) ImageView imgClock;
  @Bind(R.id.img_bg_planner) ImageView imgBgPlanner;
  @Bind(R.id.txt_center_text) CustomFontTextView txtCenterText;
  @Bind(R.id.txt_center_text_check) CustomFontTextView txtCenterTextCheck;
  @Bind(R.id.txt_center_text_drag) CustomFontTextView txtCenterTextDrag;
  @Bind(R.id.txt_planner) CustomFontTextView txtPlanner;
  @Bind(R.id.fragment_trainings_container) DragAndDropFrameLayout container;
  @Bind(R.id.trainings_type_header) CustomFontTextView txtTrainingsTypeHeader;
  @Bind(R.id.trainings_header_container) LinearLayout lytTrainingHeader;
  @Bind(R.id.trainings_current_training) CustomFontTextView txtActualTraining;
  @Bind(R.id.trainings_countdown_timer) CustomFontTextView txtTimeLeftActualTraining;
  @Bind(R.id.lyt_center_view) RelativeLayout lytCenterView;
  @Bind(R.id.lyt_actual_training) RelativeLayout lytActualTraining;
  @Bind(R.id.lyt_container) View containerView;
  @Bind(R.id.trainings_planer_container) RelativeLayout lytPlanner;
  @Bind(R.id.trainings_train_completion) GoldenButton btnCompleteTraining;
  @Bind(R.id.trainings_skill_completed) LinearLayout viewTrainingDone;
  @Bind(R.id.tick1) CustomFontTextView trainingCompletionTick1;
  @Bind(R.id.tick2) CustomFontTextView trainingCompletionTick2;
  @Bind(R.id.tick3) CustomFontTextView trainingCompletionTick3;
  @Bind(R.id.percentage) CustomFontTextView trainingCompletionPercentage;
  /**
   * Two alternative planner button layouts. managePlannerMode inflates one of them depending on
   * the mode, and after inflation the stub leaves the hierarchy.
   */
  @Bind(R.id.stub_planner_button_popup) ViewStub stubPlannerButtonPopup;
  @Bind(R.id.stub_planner_button_double) ViewStub stubPlannerButtonDouble;
  @Bind(R.id.embedded_message_view) EmbeddedMessageView embeddedMessageView;
  /**
   * These are filled in only when a planner stub is inflated and are null before managePlannerMode
   * runs. layPlanDouble and btnStartPlanIngotsDouble are looked up only by the double layout.
   */
  LinearLayout layPlanDouble;
  LoadingButton btnStartPlan;
  GoldenButton btnStartPlanIngotsDouble;
  GoldenButton btnStartPlanIngots;
  BetterViewAnimator switcherBtnPlan;

  /**
   * Its level, from 0 to 100, shows how much of the running training has elapsed; onTick in
   * setTrainingTimer sets it.
   */
  private ClockDrawable clockDrawable;

  /**
   * Use this instead of the constructor. initData throws when the arguments bundle is missing, and
   * isDetail true keeps the navigation drawer disabled.
   */
  public static TrainingsFragment newInstance(boolean isDetail) {
    TrainingsFragment trainingsFragment = new TrainingsFragment();
    Bundle args = new Bundle();
    args.putBoolean("arg.is_detail", isDetail);
    trainingsFragment.setArguments(args);
    return trainingsFragment;
  }

  /**
   * Highlight drawn behind the planner while a dragged training hovers over the center or the
   * planner; it is cleared on exit and on drop.
   */
  final int ENTER_SHAPE = R.drawable.shape_border_golden_rounded;
  private OffersStatusInspector offersStatusInspector;
  /**
   * The skill currently selected on the scoreboard, written by onTypeSelected and by
   * startUnpaidPlannedTraining. It is null until the first selection, which is why
   * performClickOnScoreBoard checks it.
   */
  private GlobalHelper.TrainingTypeEnum trainingTypeEnum;
  /**
   * A new instance is created by each setTrainingTimer call; requestResponseTrainingCompletion and
   * stopTimers cancel it and then call onFinish by hand.
   */
  private CountDownTimer trainingCountDownTimer;
  /**
   * Chosen in initActionBarTrainings: NextMatchTimer when a next match exists, JustRegisteredTimer
   * otherwise. Every training event reports to it so the action bar countdown stays in step.
   */
  private TrainingsCountDownTimer mainTimer;
  /**
   * The type last picked by drag, by double tap, or as the next unpaid planned training.
   * JustRegisteredTimer.onTrainingCreation and requestResponseCreateTraining read it, so it must
   * be set before a creation request is sent.
   */
  private TrainingType typeToTrain;

  private TrainingsAdapter adapter;
  /**
   * Id of the last planner button clicked in the double layout, so
   * DoublePlannerButtonView.showProgress knows which one should spin; -1 until a click is
   * recorded.
   */
  int idButtonPressed = -1;
  /**
   * Ingot price shown for planning the queued unpaid trainings. Each training added adds 1, each
   * unpaid one removed or started subtracts 1 (never below 0), and planning or dismissing resets
   * it to 0.
   */
  protected int costToPlan;
  /**
   * Backing list of the planner adapter: the queued future trainings in order, followed by a null
   * that renders as the empty drop slot. Index 0 is the next training to start, and a null at
   * index 0 means nothing is queued.
   */
  private final GenericCollection<TrainingBundle> pendantTrainings = new GenericCollection<>();
  private WBaseAdapter<TrainingBundle, TrainingsPlannerRenderer> plannerAdapter;
  boolean isDetail;
  /**
   * True while a training runs or its creation request is in flight. It decides whether a double
   * tap starts a training or queues it, and whether the central drop views come back when the
   * planner empties.
   */
  private boolean trainingAtThisMoment = false;
  /**
   * True from onFragmentStop until onFragmentStart. While it is set, a finishing timer neither
   * requests unpaid planned trainings nor starts a random song.
   */
  private boolean fromStop = false;
  /**
   * Milliseconds left in the running training, refreshed on every tick;
   * JustRegisteredTimer.onTrainingPaid adds it back to the action bar time.
   */
  private long timeLeftActiveTraining = 0L;
  /**
   * Fractional ingot price for finishing the running training now, recomputed each second. The
   * button shows the truncated int, while onBtnGoldenClick compares the wallet with the full
   * float.
   */
  private float ingotsToCompleteTraining = 0.0f;
  /**
   * Set only while requestResponseTrainingCompletion runs, so the onFinish it forces does not
   * start the next training; that method calls startNextTraining itself after rebuilding the
   * queues.
   */
  private boolean completeTrainingWithIngots = false;
  /**
   * Set by managePlannerMode and used by managePlannerState and the progress helpers. The
   * combineLatest in setupBindings emits a state only after a mode has arrived.
   */
  private PlannerButtonDelegate plannerButtonDelegate;
  /**
   * Full length of the current training in milliseconds, the denominator for the clock progress,
   * so a timer resumed part-way still draws the right fraction.
   */
  private long trainingDuration = 0;
  /**
   * Set while the ghost flies to the planner; isReadyToAddNewTrain refuses new drags and double
   * taps until the animation ends or is cancelled.
   */
  private boolean animatingToPlanner;
  /**
   * The host activity, cast in onFragmentAttach; it plays the rewarded video used to plan for
   * free.
   */
  private OnVideoRequestListener onVideoRequestListener;
  private final MessageResultViewModel messageResultViewModel = new MessageResultViewModel();
  private final MonetizationViewModel monetizationViewModel = new MonetizationViewModel();
  private final TrainingsViewModel trainingsViewModel = new TrainingsViewModel();

  /*
   * Lifecycle
   */

  @Override public void onFragmentAttach(Activity activity) {
    // The host must implement OnVideoRequestListener. A failed cast is rethrown with the
    // activity's name and a readable message, so a wrong host fails at attach time and not at the
    // first video request.
    super.onFragmentAttach(activity);
    AmazonTrackingUtils.getInstance().sendOpenTrainingsEvent(getAmazonAnalyticsManager());
    try {
      onVideoRequestListener = (OnVideoRequestListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " " + getString(R.string.fragment_video_listener_error));
    }
  }

  @Override
  public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the fragment framework adds the returned view to
    // the container itself.
    View containerView = inflater.inflate(R.layout.fragment_trainings, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
  }

  @Override public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    super.onFragmentViewCreated(view, savedInstanceState);

    // Everything else waits for the status check: manageStatus runs initData only when the view
    // model reports no blocking message, so the data bindings and drag listener are never set up
    // while a message covers the screen.
    offersStatusInspector = new OffersStatusInspector();
    clockDrawable = new ClockDrawable();
    clockDrawable.setColor(getResources().getColor(R.color.white_transparent_50));
    imgClock.setImageDrawable(clockDrawable);
    // takeUntil(destroyed()) ends the subscription with the fragment, so a late status does not
    // touch unbound views.
    trainingsViewModel.notificationObservable()
        .takeUntil(destroyed())
        .subscribe(this::manageStatus);
    trainingsViewModel.checkTrainingsStatus();
    // Read here so initActionBar, called next, can decide whether to enable the drawer.
    if (getArguments() != null) isDetail = getArguments().getBoolean("arg.is_detail", false);
    initActionBar();
  }

  @Override public void onFragmentStart() {
    super.onFragmentStart();
    // Clearing the flag lets a timer that finishes while the screen is visible request the next
    // unpaid planned training again.
    fromStop = false;
    TrainingsManager.futureTrainingsRemoverSubject.onNext(null);
  }

  @Override public void onFragmentResume() {
    super.onFragmentResume();
    // A global flag that is true only between resume and pause, so other code can tell whether
    // this screen is in front.
    TrainingsManager.isTrainingsVisible = true;
  }

  @Override public void onFragmentPause() {
    super.onFragmentPause();
    TrainingsManager.isTrainingsVisible = false;
  }

  @Override
  public void onFragmentStop() {
    super.onFragmentStop();
    // Leaving the screen switches back to general music, marks fromStop so the timer will not
    // request unpaid trainings in the background, and asks the manager to remove future trainings
    // when any are queued.
    MusicManager.playRandomSong();
    fromStop = true;
    if (!TrainingsManager.futureTrainings.isEmpty()) {
      TrainingsManager.removeFutureTrainingsReactively();
    }
  }

  @Override
  public void onFragmentDestroyView() {
    // stopTimers must come before unbind: it clears the planner list and then forces the timer's
    // onFinish, which touches views. Because the list is already empty, onFinish takes the
    // end-of-queue branch and never starts a queued training during teardown.
    stopTimers();
    // Unpaid trainings are dropped on exit and totals are recalculated. A success event with
    // request type 182327104 is then posted so other EventBus subscribers can refresh.
    TrainingsManager.removePendings();
    TrainingsManager.calculateTrainings();
    GenericEvent genericEvent = new GenericEvent("on_success");
    genericEvent.setRequestType(182327104);
    EventBus.getDefault().post(genericEvent);
    super.onFragmentDestroyView();
    // Unbinding last keeps every view reference valid through the calls above.
    ButterKnife.unbind(this);
  }

  /**
   * Configures the host action bar: hides the extra area, sets the title and the idle background,
   * and shows the home arrow. The drawer is enabled only outside detail mode.
   */
  private void initActionBar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.setActionBarTitle(getString(R.string.gmfont_trainings));
    setBgResource(R.drawable.training_done_bg);
    actionBarActivity.setHomeAsUpVisibility(true);
    if (isDetail) {
      actionBarActivity.disableDrawer();
    } else {
      actionBarActivity.enableDrawer();
    }
  }

  /**
   * Reads isDetail again here, after the status check. onFragmentViewCreated reads it before
   * initActionBar runs.
   */
  private void initData() {
    if (getArguments() == null) {
      throw new IllegalStateException("You should have used newInstance()");
    }
    isDetail = getArguments().getBoolean("arg.is_detail", false);
    container.setVisibility(View.VISIBLE);
    setupBindings();
    container.setDragListener(new TrainingsDragListener());
  }

  /**
   * PopupMessageBundle.NONE means nothing blocks the screen and normal setup runs; any other
   * bundle replaces the screen with an embedded message.
   */
  final void manageStatus(PopupMessageBundle popupMessageBundle) {
    if (popupMessageBundle.equals(PopupMessageBundle.NONE)) {
      initData();
    } else {
       showEmbeddedMessage(popupMessageBundle);
    }
  }

  /**
   * Hides the scoreboard and center area behind the message. The progress indicator is hidden too,
   * because no data load will follow to hide it.
   */
  private void showEmbeddedMessage(PopupMessageBundle popupMessageBundle) {
    embeddedMessageView.initData(popupMessageBundle, containerView);
    embeddedMessageView.setVisibility(View.VISIBLE);
    scoreboardView.setVisibility(View.INVISIBLE);
    lytCenterView.setVisibility(View.INVISIBLE);
    setupNotificationClickBindings();
    hideProgress();
  }

  /**
   * Each tap on the embedded message yields a pair whose first element is the bundle. After a
   * click sound, the bundle is handed to the view model's call-to-action handler.
   */
  private void setupNotificationClickBindings() {
    Observable<PopupMessageBundle> notification = embeddedMessageView.events()
        .map(v -> v.first)
        .doOnNext(__ -> MusicManager.playFX(R.raw.selection_2))
        .takeUntil(destroyed());
    notification.subscribe(trainingsViewModel::onInnerNotificationCallToAction);
  }

  /**
   * Wires every data stream once the status check passes, and each stream ends with destroyed().
   * The order matters for the planner: the mode subscription is made before the combined one that
   * forwards states to the delegate.
   */
  private void setupBindings() {
    messageResultViewModel.events()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(this::manageMessageEvents);

    // Only completions tagged "plan_training" are handled, the same tag startOrLoadVideo sends, so
    // videos watched for other features are ignored here.
    monetizationViewModel.videoCompletedEvents()
        .filter(r -> r.getVideoType().equalsIgnoreCase("plan_training"))
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(
            this::manageVideoResponseStatus,
            this::manageError
        );

    VideoResultActivity.getAvailabilityObservable()
        .subscribeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(this::manageVideoAvailabilityState);

    trainingsViewModel.plannerMode()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(this::managePlannerMode);

    // combineLatest emits only once both a mode and a state exist, and it re-emits the latest
    // state whenever the mode changes, so a newly created button delegate always receives the
    // current state.
    Observable.combineLatest(
        trainingsViewModel.plannerMode(),
        trainingsViewModel.plannerState(),
        (__, b) -> b
    ).observeOn(AndroidSchedulers.mainThread())
        .takeUntil(destroyed())
        .subscribe(this::managePlannerState);

    // The download runs on the computation scheduler. TrainingsManager.parseTrainings then fills
    // the manager on the main thread before the views are built from it.
    trainingsViewModel.getMyTrainings()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(TrainingsManager::parseTrainings)
        .takeUntil(destroyed())
        .subscribe(
            __ -> {
              // The training loop music plays only when parsing left a current training.
              initializeViewsWhenDataDownloaded();
              if (TrainingsManager.currentTraining != null) MusicManager.playBackground(R.raw.loop_entreno);
            },
            this::manageError);
  }

  /**
   * A COMPLETED rewarded video plans the pending trainings without spending ingots. ERROR and
   * ABORTED stop the spinner and show an alert, and any other status is ignored.
   */
  final void manageVideoResponseStatus(MonetizationResultBundle response) {
    switch (response.getStatus()) {

      case ERROR:
      case ABORTED:
        stopPlannerProgress();
        CroutonManager.showAlertCrouton(getActivity(), getString(R.string.common_error));
        break;

      case COMPLETED:
        planPendingTrainings(true);
        break;
    }
  }

  /**
   * Inflates the stub for the mode and swaps in the matching delegate. The inflate helpers do
   * nothing once their stub is gone, so repeated modes reuse the existing views.
   */
  final void managePlannerMode(TrainingsViewModel.PlannerButtonMode mode) {
    switch (mode) {

      case DEFAULT:
        inflatePlannerButton();
        plannerButtonDelegate = new DefaultPlannerButtonView();
        break;

      case DOUBLE:
        inflateDoublePlannerButton();
        plannerButtonDelegate = new DoublePlannerButtonView();
        break;
    }
  }

  private void inflatePlannerButton() {
    // ViewStub.getParent returns null after the stub has been inflated and replaced, which makes
    // this an inflate-once guard.
    if (stubPlannerButtonPopup.getParent() != null) {
      switcherBtnPlan = (BetterViewAnimator) stubPlannerButtonPopup.inflate();
      btnStartPlanIngots = (GoldenButton) switcherBtnPlan.findViewById(R.id.btn_start_plan_ingots);
      btnStartPlan = (LoadingButton) switcherBtnPlan.findViewById(R.id.btn_start_plan);

      // In the single layout, the ingot button is the only trigger, and it plans the pending
      // trainings by paying ingots.
      throttledClick(btnStartPlanIngots)
          .takeUntil(destroyed())
          .subscribe(__ -> planPendingTrainings(false));
    }
  }

  /**
   * Button behaviour for the single layout. It has no video option, so the ingots-and-videos state
   * and the ingots-only state both show the same ingot button.
   */
  class DefaultPlannerButtonView implements PlannerButtonDelegate {

    @Override
    public void onIngotAndVideos() {
      showIngotOnlyButton();
    }

    @Override
    public void onHidden() {
      stopPlannerProgress();
      switcherBtnPlan.setVisibility(View.GONE);
    }

    @Override
    public void onIngotOnly() {
      showIngotOnlyButton();
    }

    @Override
    public void showProgress() {
      btnStartPlanIngots.showProgress();
    }

    @Override
    public void hideProgress() {
      btnStartPlanIngots.hideProgress();
    }

    /**
     * Shows the switcher on the ingot button and writes the current costToPlan on it.
     */
    private void showIngotOnlyButton() {
      switcherBtnPlan.setVisibility(View.VISIBLE);
      switcherBtnPlan.setDisplayedChildId(btnStartPlanIngots.getId());
      btnStartPlanIngots.setIngots(costToPlan);
    }
  }

  /**
   * Inflates the double layout once: an ingot button and a video button side by side, plus a
   * separate lone ingot button used when videos are not offered.
   */
  private void inflateDoublePlannerButton() {
    if (stubPlannerButtonDouble.getParent() != null) {
      switcherBtnPlan = (BetterViewAnimator) stubPlannerButtonDouble.inflate();
      layPlanDouble = (LinearLayout) switcherBtnPlan.findViewById(R.id.lay_plan_double);
      btnStartPlanIngots = (GoldenButton) switcherBtnPlan.findViewById(R.id.btn_start_plan_ingots);
      btnStartPlan = (LoadingButton) switcherBtnPlan.findViewById(R.id.btn_start_plan);
      btnStartPlanIngotsDouble = (GoldenButton) switcherBtnPlan.findViewById(R.id.btn_start_plan_ingots_double);

      // The id is recorded before planning starts, so showProgress, called from
      // planPendingTrainings, spins the button that was pressed.
      throttledClick(btnStartPlanIngots)
          .takeUntil(destroyed())
          .doOnEach(n -> idButtonPressed = btnStartPlanIngots.getId())
          .subscribe(__ -> planPendingTrainings(false));

      throttledClick(btnStartPlanIngotsDouble)
          .takeUntil(destroyed())
          .subscribe(__ -> planPendingTrainings(false));

      // The video button plans for free only after a rewarded video completes; see
      // manageVideoResponseStatus.
      throttledClick(btnStartPlan)
          .takeUntil(destroyed())
          .doOnEach(n -> idButtonPressed = btnStartPlan.getId())
          .subscribe(__ -> startOrLoadVideo());
    }
  }

  /**
   * Maps the view model's planner state to the delegate: NONE hides the buttons, and the other two
   * states choose which buttons show.
   */
  final void managePlannerState(TrainingsViewModel.PlannerButtonState state) {
    switch (state) {

      case NONE:
        plannerButtonDelegate.onHidden();
        break;

      case INGOTS_VIDEOS:
        plannerButtonDelegate.onIngotAndVideos();
        break;

      case ONLY_INGOTS:
        plannerButtonDelegate.onIngotOnly();
        break;
    }
  }

  /**
   * Null-checked because the timer's onFinish can call this after the views are unbound.
   */
  private void setBgResource(int resource) {
    if (containerView != null) containerView.setBackgroundResource(resource);
  }

  /**
   * Callback function to manage training logic.
   *
   * @param event The {@link GenericEvent} object.
   */
  @Override
  public void onEvent(GenericEvent event) {
    // Errors are handled only for the listed request types. 1148060415 is the code
    // requestTrainingCreation sends and 1150060415 the code onBtnGoldenClick sends; a failed
    // creation clears trainingAtThisMoment so the user can drop a training again.
    boolean onError = event.getType().equals("on_error");
    int requestType = event.getRequestType();
    if (onError && (requestType == 111212064
        || requestType == 111212074
        || requestType == 1148060415
        || requestType == 1149060415
        || requestType == 1150060415)) {

      if (requestType == 1148060415) trainingAtThisMoment = false;
      manageError(new Throwable(event.getError()));

    } else if (requestType == 112017104) {
      GlobalHelper.MatchesCalendarState state =
          (GlobalHelper.MatchesCalendarState) event.getResponseObject();
      switch (state) {

        case PRE_MATCH:
          showPreMatchMessage();
          break;

        case PLAYING_NOW:
          showLiveMatchMessage();
          break;
      }
    } else if (requestType == 1148060415) {
      requestResponseCreateTraining(event);
    } else if (requestType == 1150060415) {
      requestResponseTrainingCompletion(event);
    }
  }

  /**
   * Common error sink for Rx streams and EventBus errors: it logs, stops both spinners, and shows
   * the alert only while the host activity is visible.
   */
  final void manageError(Throwable error) {
      Logger.d("TrainingsFragment", "Error: " + error.getMessage());
      btnCompleteTraining.hideProgress();
      hideProgress();
      if (getActionBarActivity().isVisible()) {
        CroutonManager.showAlertCrouton(getActivity(), error.getMessage());
      }
  }

  /**
   * Method used to setup completely the view and data.
   */
  private void initializeViewsWhenDataDownloaded() {
    // Order matters here. The action bar step creates mainTimer before any training view can
    // report to it, and the delayed attack click only fires after initTrainingsAdapter has created
    // the adapter that onTypeSelected fills.
    initScoreboardViewAndData();

    initActionBarTrainings();
    final TrainingBundle activeTraining = getActiveTraining();
    if (activeTraining != null) {
      // A training still running from before resumes with its remaining time and colours.
      GlobalHelper.TrainingTypeEnum trainingTypeEnumHelper = activeTraining.getTrainingType().getType();
      updateViewsWhenRunningTraining(activeTraining, trainingTypeEnumHelper.trainingBGResource);
    }

    initPlannerAdapter();
    performClickInAttackAtInit();

    // The list starts with the attack types, matching the attack skill that
    // performClickInAttackAtInit selects after its delay.
    ArrayList<TrainingType> trainingTypes = new ArrayList<>();
    trainingTypes.addAll(TrainingsManager.trainingTypesAttack);
    initTrainingsAdapter(trainingTypes);

    // When every skill is done, the list stays hidden behind the fully-trained message.
    boolean allJobsDone = showAllJobsDoneMessageIfNeeded();
    if (!allJobsDone) {
      listTrainings.setVisibility(View.VISIBLE);
      layoutTrainings.setVisibility(View.VISIBLE);
    }
    hideProgress();
  }

  private void initTrainingsAdapter(ArrayList<TrainingType> trainings) {
    GlobalHelper.LevelSettings levelSettings =
        BaseApplication.getInstance().getGoldenSession().getLevelSettings();
    // The drag container is passed to the adapter along with the level settings.
    adapter = new TrainingsAdapter(getActivity(), trainings, levelSettings, container);
    listTrainings.setAdapter(adapter);

    listTrainings.setItemMargin(getResources().getDimensionPixelSize(R.dimen.gallery_spacing));

    listTrainings.setOnTouchListener(new MyGestureListener(getActivity()));
    // Plays a slider sound each time the first visible item changes. A callback reporting first
    // item 0 and no visible items is skipped, so an empty or not yet laid out list stays silent.
    // For example, scrolling from item 2 to item 3 plays the sound once.
    listTrainings.setOnScrollListener(new TwoWayView.OnScrollListener() {
      int scrolled = -1;
      @Override
      public void onScrollStateChanged(TwoWayView twoWayView, int scrollState) { }

      @Override
      public void onScroll(TwoWayView twoWayView, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        if (scrolled != firstVisibleItem && !(firstVisibleItem == 0 && visibleItemCount == 0)) {
          MusicManager.playFX(R.raw.slider_trainings);
        }
        scrolled = firstVisibleItem;
      }
    });
  }

  /**
   * With queued future trainings, the center drop hint is hidden and the queue is shown. Otherwise
   * the drop hint appears unless a training is running. The planner becomes drop target index 0,
   * and a trailing null adds the empty slot.
   */
  private void initPlannerAdapter() {
    boolean futureTrainingsAvailable = TrainingsManager.futureTrainings.size() > 0;
    if (futureTrainingsAvailable) {
      hideDraggingCentralViews();
      pendantTrainings.addAll(TrainingsManager.futureTrainings);
    } else {
      if (!thereIsActiveTraining()) showCentralViews();
    }
    pendantTrainings.add(null);
    TrainingsPlannerRenderer trainingsPlannerRenderer = new TrainingsPlannerRenderer();
    plannerAdapter = new WBaseAdapter<>(getActivity(), pendantTrainings, trainingsPlannerRenderer);
    lstPlanner.setAdapter(plannerAdapter);
    container.addTargetView(lytPlanner, 0);
    lstPlanner.setOnItemClickListener(this);
    moveToLastPositionOfPlanner();
  }

  private boolean videosAvailable = true;
  /**
   * Code 13271355 marks videos as unavailable for the rest of this fragment's life; the planner
   * state is recomputed without the video option and the user is told. Any other code is ignored.
   */
  final void manageVideoAvailabilityState(Integer availability) {
    switch (availability){
      case 13271355:
        videosAvailable = false;
        trainingsViewModel.updatePlannerState(videosAvailable);
        CroutonManager.showInformationCrouton(getActivity(), getString(R.string.popups_video_unavailable));
        break;
    }
  }

  /**
   * Performs a click in the initial item of the scoreboard.
   */
  private void performClickInAttackAtInit() {
    // Delayed so the scoreboard has time to lay out and animate. It checks the view again because
    // the fragment may have been unbound meanwhile.
    scoreboardView.postDelayed(() -> {
      if (scoreboardView != null) {
        scoreboardView.setZoomable(true);
        scoreboardView.getAttackTrainingView().performClick();
      }
    }, getResources().getInteger(R.integer.animation_time_3x_long));
  }

  /**
   * Success path for a creation request sent with code 1148060415, whether from a drop, a double
   * tap or an unpaid planned training starting. The first returned training becomes current.
   */
  private void requestResponseCreateTraining(GenericEvent event) {
    TrainingCreationResponse trainingCreationResponse =
        (TrainingCreationResponse) event.getResponseObject();
    ArrayList<Training> trainings = trainingCreationResponse.getTrainings();
    if (!trainings.isEmpty()) {
      trainingAtThisMoment = true;

      // Unpaid pending trainings are copied and cleared, then rebuilt with
      // newPendingTrainingBundle once the new current training is set. Types the manager no longer
      // allows come back null and are dropped.
      ArrayList<TrainingBundle> pendingTrainings = new ArrayList<>(TrainingsManager.pendingTrainings);
      TrainingsManager.pendingTrainings.clear();

      Training training = trainings.get(0);
      TrainingBundle trainingBun = new TrainingBundle();
      TrainingType trainingType = TrainingsManager.getTrainigTypeById(training.getTrainingTypeId());
      trainingBun.setTrainingType(trainingType);
      trainingBun.setTrainingTypeEnum(trainingType.getType());
      trainingBun.setPlanified(true);
      trainingBun.setTraining(training);
      TrainingsManager.setCurrentTraining(trainingBun);
      // The views use typeToTrain and trainingTypeEnum rather than the server's training, so both
      // must be set before the request goes out.
      updateViewsWhenStartingTraining(typeToTrain, trainingTypeEnum.trainingBGResource);
      TrainingsManager.addTrainings(trainings);

      if (pendingTrainings.size() > 0) {
        for (TrainingBundle trainingBundle : pendingTrainings) {
          TrainingBundle pendingTrainingBundle =
              TrainingsManager.newPendingTrainingBundle(trainingBundle.getTrainingType());
          if (pendingTrainingBundle != null) {
            TrainingsManager.addPendingTraining(pendingTrainingBundle);
          }
        }
        TrainingsManager.calculateTrainings();
      }

      // Rebuilds the planner and scoreboard, reveals the running training's panel and the
      // completion button, then tells mainTimer so the action bar countdown accounts for the new
      // training.
      clearAndAddFuturesToPlanner();
      refreshScoreboardView();
      performClickOnScoreBoard();
      lytActualTraining.setVisibility(View.VISIBLE);
      txtActualTraining.setVisibility(View.VISIBLE);
      imgClock.setVisibility(View.VISIBLE);
      btnCompleteTraining.setVisibility(View.VISIBLE);
      mainTimer.onTrainingCreation();

      showAllJobsDoneMessageIfNeeded();

      // The response carries the updated wallets, which replace the session's ingot balance.
      BaseApplication.getInstance().updateWallet(trainingCreationResponse.getWallets());
      trainingsViewModel.updatePlannerState(videosAvailable);
      MusicManager.playBackground(R.raw.loop_entreno);
    } else {
      // An empty list counts as failure: the flag is cleared so a new attempt can start, the
      // response is reported to Crashlytics, and the user is asked to retry.
      trainingAtThisMoment = false;
      IllegalStateException e = new IllegalStateException("request CreateTraining has failed. " +
          "Empty trainings from server: " + trainingCreationResponse.toString());
      Crashlytics.logException(e);
      CroutonManager.showAlertCrouton(getActivity(),
          getString(R.string.common_error_try_again));
    }
  }

  /**
   * Result of paying for the whole queue. Everything pending is now paid, so the cost drops to 0,
   * the pending list is cleared, the server trainings are registered, and the planner is rebuilt
   * from the manager's future list.
   */
  final void updatePlannedTrainings(TrainingCreationResponse trainingArrayCreationResponse) {
    costToPlan = 0;

    TrainingsManager.pendingTrainings.clear();
    ArrayList<Training> trainings = trainingArrayCreationResponse.getTrainings();
    TrainingsManager.addTrainings(trainings);
    clearAndAddFuturesToPlanner();

    // If nothing was running, the manager's current training is shown and timed; this relies on
    // addTrainings having set TrainingsManager.currentTraining.
    if (!trainingAtThisMoment) {
      trainingAtThisMoment = true;
      updateViewsWhenStartingTraining(TrainingsManager.currentTraining.getTrainingType(),
          TrainingsManager.currentTraining.getTrainingTypeEnum().trainingBGResource);
      mainTimer.onTrainingCreation();
    }

    performClickOnScoreBoard();

    BaseApplication.getInstance().updateWallet(trainingArrayCreationResponse.getWallets());
  }

  /**
   * Success path for finishing the running training with ingots. With the flag set, the forced
   * onFinish still resets trainingAtThisMoment and may restore idle views, but it leaves starting
   * the next training to this method.
   */
  private void requestResponseTrainingCompletion(GenericEvent event) {
    completeTrainingWithIngots = true;
    TrainingsManager.completingNowTraining = TrainingsManager.currentTraining;
    trainingCountDownTimer.cancel();
    trainingCountDownTimer.onFinish();
    TrainingCompletionResponse trainingCompletionResponse =
        (TrainingCompletionResponse) event.getResponseObject();
    // As in requestResponseCreateTraining, unpaid pending trainings are rebuilt after the server
    // list is merged, and ones the manager refuses are dropped.
    ArrayList<TrainingBundle> pendingTrainings = new ArrayList<>(TrainingsManager.pendingTrainings);
    TrainingsManager.pendingTrainings.clear();
    ArrayList<Training> trainings = trainingCompletionResponse.getTrainings();
    TrainingsManager.addTrainingsAfterCompletion(trainings);
    if (pendingTrainings.size() > 0) {
      for (TrainingBundle trainingBundle : pendingTrainings) {
        TrainingBundle pendingTrainingBundle =
            TrainingsManager.newPendingTrainingBundle(trainingBundle.getTrainingType());
        if (pendingTrainingBundle != null) {
          TrainingsManager.addPendingTraining(pendingTrainingBundle);
        }
      }
      TrainingsManager.calculateTrainings();
    }
    startNextTraining();

    BaseApplication.getInstance().updateWallet(trainingCompletionResponse.getWallets());
    // The planner refresh, timer adjustment and button reset wait one long animation so the finish
    // animation is not cut off.
    doAfterDelay(getResources().getInteger(R.integer.animation_time_long), __ -> {
      clearAndAddFuturesToPlanner();
      mainTimer.onTrainingPaid();
      btnCompleteTraining.hideProgress();
    });

    completeTrainingWithIngots = false;
  }

  /**
   * Rebuilds the planner from the manager's future trainings and adds back the trailing null slot.
   */
  private void clearAndAddFuturesToPlanner() {
    pendantTrainings.clear();
    pendantTrainings.addAll(TrainingsManager.futureTrainings);
    pendantTrainings.add(null);
    plannerAdapter.notifyDataSetChanged();
  }

  /*
   * Pre-match, live match (common methods)
   */

  /**
   * Shows unobtrusive MatchMessage.
   */
  private void showPreMatchMessage() {
    // Uses action bar type 4, the same type initActionBarTrainings shows.
    showMatchNotification(4);
  }

  /**
   * Shows unobtrusive MatchMessage.
   */
  private void showLiveMatchMessage() {
    // Uses action bar type 1.
    showMatchNotification(1);
  }

  /**
   * Shows unobtrusive MatchMessage.
   *
   * @param actionBarType The action bar type.
   */
  private void showMatchNotification(int actionBarType) {
    // Refreshes the offers indicator, then opens an inner notification for an ongoing match that
    // returns to this trainings menu entry.
    setOffersVisibility();
    String notificationBundleName = PopupMessageBundle.ONGOING_MATCH.name();
    new NavigationInnerNotification(notificationBundleName,
        R.string.gmfont_trainings,
        actionBarType,
        R.id.menu_position_3).navigate(getActivity());
  }

  /*
   * Training completion
   */

  /**
   * Buy the current training with ingots.
   */
  @OnClick(R.id.trainings_train_completion) public void onBtnGoldenClick(GoldenButton btn) {
    // The check uses the float price, while the button shows its truncated int. At 2.9 ingots the
    // button reads 2, yet a wallet of 2 is refused and the ingots-needed popup opens.
    MusicManager.playFX(R.raw.doble_pitido);
    Wallet wallet = BaseApplication.getInstance().getGoldenSession().getWallet();
    boolean notEnoughIngots = wallet.getAvailableIngots() < ingotsToCompleteTraining;
    if (notEnoughIngots) {
      Navigator.showPopUpMessage(
          getActivity(),
          new PopUpMessage.Builder(PopupMessageBundle.INGOTS_NEEDED).build()
      );
    } else {
      // The completion request goes out with code 1150060415, and onEvent routes its result to
      // requestResponseTrainingCompletion.
      btnCompleteTraining.showProgress();
      new GenericTask(getActivity(), null, null,
          1150060415).execute();
    }
  }

  /*
   * Navigation via dialog callback
   */

  /**
   * Manage the navigation to the respective windows.
   *
   * @param event Pair with the popup type and the action done.
   */
  final void manageMessageEvents(Pair<PopUpMessage, Integer> event) {
    // Only the TRAININGS_UNPLANNED popup is handled. Action 113708024 discards the unpaid
    // trainings, action 113709024 pays for them, and any other action or popup does nothing.
    PopupMessageBundle popupMessageBundle = PopupMessageBundle.get(event.first);
    Integer MessageAction = event.second;
    if (popupMessageBundle != null) {
      boolean firstAction = MessageAction == 113708024;
      boolean secondAction = MessageAction == 113709024;
      switch (popupMessageBundle) {
        case TRAININGS_UNPLANNED:
          if (firstAction) dismissPlannedTrainings();
          else if (secondAction) planPendingTrainings(false);
          break;
      }
    }
  }

  /**
   * Drops every unpaid pending training, rebuilds the planner from the remaining future trainings,
   * resets the cost and the button state, and rechecks the completed panel for the selected skill.
   */
  private void dismissPlannedTrainings() {
    TrainingsManager.removePendings();
    TrainingsManager.calculateTrainings();
    pendantTrainings.clear();
    pendantTrainings.addAll(TrainingsManager.futureTrainings);
    pendantTrainings.add(null);
    refreshScoreboardView();
    plannerAdapter.notifyDataSetChanged();
    trainingsViewModel.updatePlannerState(videosAvailable);
    costToPlan = 0;
    checkIfTrainingsForSkillAreCompleted(trainingTypeEnum);
    if (!isDetail) getActionBarActivity().enableDrawer();
    mainTimer.onRemoveFromPlanner();
  }

  /*
   * Planning a training
   */

  private void startOrLoadVideo() {
    // The spinner starts before the video is requested; the click stream has already recorded
    // idButtonPressed, so the video button is the one that spins.
    showPlannerProgress();
    // A failed or cancelled video only stops the spinner. A watched one is planned for free by
    // manageVideoResponseStatus.
    onVideoRequestListener.startOrLoadVideo("plan_training",
        __ -> stopPlannerProgress(),
        null);
  }

  /**
   * Creates the pending trainings of the planner.
   *
   * @param free True if the trainings are planned without spending ingots.
   */
  private void planPendingTrainings(boolean free) {
    // free is true only after a watched video, and then the wallet is not checked. The sound plays
    // before the check, so it is heard even when the popup then reports missing ingots.
    MusicManager.playFX(R.raw.gasto_ingots);
    Wallet wallet = BaseApplication.getInstance().getGoldenSession().getWallet();
    boolean notEnoughIngots = wallet.getAvailableIngots() < costToPlan;
    if (free || !notEnoughIngots) {
      // Outside detail mode the drawer is enabled again, since adding to the planner changed its
      // lock mode.
      if (!isDetail) getActionBarActivity().enableDrawer();
      showPlannerProgress();
      // The pending list is sent as it is, and doOnEach stops the spinner on success, error or
      // completion alike.
      trainingsViewModel.createTrainings(TrainingsManager.pendingTrainings, free)
          .takeUntil(destroyed())
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnEach(__ -> stopPlannerProgress())
          .subscribe(this::updatePlannedTrainings,
          this::manageError);
    } else {
      Navigator.showPopUpMessage(getActivity(),
          new PopUpMessage.Builder(PopupMessageBundle.INGOTS_NEEDED).build());
    }
  }

  /**
   * Both helpers need plannerButtonDelegate, which exists only after managePlannerMode has run.
   */
  private void showPlannerProgress() {
    plannerButtonDelegate.showProgress();
  }

  protected void stopPlannerProgress() {
    plannerButtonDelegate.hideProgress();
  }

  /*
   * Adding one training to be paid, or paid and active
   */

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The null slot and paid (planified) entries ignore taps; only an unpaid queued training is
    // removed by tapping it.
    TrainingBundle trainingBundle = (TrainingBundle) adapterView.getAdapter().getItem(position);
    if (trainingBundle != null && !trainingBundle.isPlanified()) {
      deleteUnpaidTrainingFromPlanner(trainingBundle);
    }
  }

  /**
   * The null slot is kept so the planner always shows a drop space, then the manager, timer, cost
   * and scoreboard are updated. For example, with no running training and [A, null], removing A
   * leaves [null] with size 1, so the planner hides and the center drop target returns.
   */
  private void deleteUnpaidTrainingFromPlanner(TrainingBundle trainingBundle) {
    pendantTrainings.remove(trainingBundle);
    if (!pendantTrainings.contains(null)) {
      pendantTrainings.add(null);
    }
    plannerAdapter.notifyDataSetChanged();
    TrainingsManager.removePendingTraining(trainingBundle);
    mainTimer.onRemoveFromPlanner();
    reduceIngotsInBtnStartPlan();
    refreshScoreboardView();
    // The scoreboard is reselected only when the removed training belongs to the skill on display.
    if (trainingTypeEnum.equals(trainingBundle.getTrainingTypeEnum())) {
      performClickOnScoreBoard();
    }
    if (!trainingAtThisMoment && pendantTrainings.size() <= 1) {
      lytPlanner.setVisibility(View.GONE);
      imgCenter.setVisibility(View.VISIBLE);
      container.addTargetView(lytCenterView, 0);
      txtCenterText.setVisibility(View.VISIBLE);
      txtCenterTextDrag.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each unpaid training costs one ingot, so removing or starting one takes 1 off, never going
   * below 0. At 0 the drawer is enabled again outside detail mode, and the new cost goes to the
   * planner state and the monetization view model.
   */
  private void reduceIngotsInBtnStartPlan() {
    costToPlan = costToPlan - 1;
    if (costToPlan <= 0) {
      costToPlan = 0;
      if (!isDetail) {
        getActionBarActivity().enableDrawer();
      }
    }
    trainingsViewModel.updatePlannerState(videosAvailable);
    MonetizationViewModel.onIngotCostChange(costToPlan);
  }

  /**
   * Adds one ingot per queued training and publishes the new cost the same way
   * reduceIngotsInBtnStartPlan does.
   */
  private void incrementIngotsInBtnStartPlan() {
    costToPlan++;
    trainingsViewModel.updatePlannerState(videosAvailable);
    MonetizationViewModel.onIngotCostChange(costToPlan);
  }

  /*
   * Actionbar
   */

  /**
   * Calcultates the timerView according to the respective timers at init and after completion
   * training, paying using ingots and removing a training from the planner.
   */
  private void initActionBarTrainings() {
    // Picks the countdown strategy: the time to the next match when one is scheduled, otherwise a
    // fixed budget for newly registered users.
    if(MatchesCalendarManager.hasNextMatch()) {
      mainTimer = new NextMatchTimer();
    } else {
      mainTimer = new JustRegisteredTimer();
    }
    mainTimer.setTimer();

    // Type 4 is also the bar setOffersVisibility looks for. The timer texts get right padding
    // equal to the title width.
    final int actionBarType = 4;
    int titleIconWidth = getActionBarActivity().getActionBarTitleWidth();

    //Set timerView.
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.getTimerView().setTextsRightPadding(titleIconWidth);
    actionBarActivity.showActionBarCentral(actionBarType);
    setOffersVisibility();

    // With a training already running, the action bar countdown is stopped after a delay so it
    // does not run on alongside it.
    if (thereIsActiveTraining()) {
      freezeTimeLeftTimer();
    }
  }

  private void setOffersVisibility() {
    // Acts only when offers are embedded and the type-4 bar is showing, and then sets the money
    // view's offers indicator from whether offers are active.
    if (offersStatusInspector.areOffersEmbedded()) {
      final ActionBarActivity actionBarActivity = getActionBarActivity();
      if (actionBarActivity != null) {
        final ActionBarManager actionBarManager = actionBarActivity.getActionBarManager();
        if (actionBarManager.isVisible(4)) {
          final TimerView timerView = (TimerView) actionBarManager.getView(4);
          timerView.getMoneyView().setOffersVisibility(offersStatusInspector.areOffersActive());
        }
      }
    }
  }

  /**
   * Method used to check if there is an active training.
   *
   * @return True if exist an active training.
   */
  private boolean thereIsActiveTraining() {
    return getActiveTraining() != null;
  }

  /**
   * Returns the training active at the current server time.
   *
   * @return The {@link TrainingBundle}
   */
  private TrainingBundle getActiveTraining() {
    // Uses the server clock rather than the device clock, so a wrong phone time does not change
    // which training counts as active.
    Date serverDate = new Date(BaseApplication.getInstance().getServerTime());
    return TrainingsManager.getActiveTraining(serverDate.getTime());
  }

  /**
   * Sets the training setted in as the active training.
   *
   * @param item The {@link TrainingType}
   */
  private void setActiveTraining(final TrainingType item) {
    // The training must fit in the action bar time left. For example, with 1,800,000 ms left, a
    // 1800-second training needs 1,800,000 ms, which is not less, so it starts.
    // addTrainingToPlanner uses a strict greater-than, so there that same case is refused.
    long timeLeft = getActionBarActivity().getTimerView().getTimeLeft();
    long trainingTime = item.getDuration() * 1000L;

    boolean haveNotEnoughTime = timeLeft < trainingTime;
    if (haveNotEnoughTime) {
      Navigator.showPopUpMessage(getActivity(),
          new PopUpMessage.Builder(PopupMessageBundle.NO_TRAINING_TIME).build());
      imgCenter.setBackgroundResource(0);
    } else {
      trainingAtThisMoment = true;
      requestTrainingCreation(item);
    }
  }

  private void requestTrainingCreation(final TrainingType item) {
    // Builds a one-item creation request. The answer arrives later through onEvent under code
    // 1148060415.
    TrainingCreationRequest trainingCreationRequest = new TrainingCreationRequest();
    TrainingCreated trainingCreated = new TrainingCreated();
    trainingCreated.setTrainingTypeId(item.getId());
    trainingCreationRequest.addTrainingCreation(trainingCreated);

    new GenericTask(getActivity(), null, trainingCreationRequest,
        1148060415).execute();
  }

  /*
   * All jobs done message
   */

  /**
   * Shows the overlay message when the stamina == 100% and attack, passing and defense has
   * at least 3 trainings completed.
   *
   * @return true if message is shown.
   */
  private boolean showAllJobsDoneMessageIfNeeded() {
    // When every skill is done, the trailing null slot is removed so no empty drop space appears
    // under the fully-trained message.
    boolean allJobsDone = allJobsDone();
    if (allJobsDone) {
      pendantTrainings.remove(null);
      plannerAdapter.notifyDataSetChanged();
      showAllJobsDoneMessage();
    }
    return allJobsDone;
  }

  private boolean allJobsDone() {
    // Needs 3 trainings in each of attack, passing and defense and stamina at 100 or more; attack
    // is tested with at least 3, the other two with exactly 3.
    return TrainingsManager.myTrainingsAttack.size() >= 3
        && TrainingsManager.myTrainingsPassing.size() == 3
        && TrainingsManager.myTrainingsDefense.size() == 3
        && TrainingsManager.staminaAmount >= 100;
  }

  /**
   * Keeps the delayed message from being queued twice; hideTrainingDoneMessage clears it.
   */
  private boolean allJobsDoneMessageVisible = false;

  private void showAllJobsDoneMessage() {
    // Shown only when no unpaid training waits, no embedded message is open, and the trainings
    // layout is still bound. It appears after a long animation delay, and only if the fragment is
    // still added by then.
    boolean allTrainingsPlanified = TrainingsManager.pendingTrainings.size() <= 0;
    boolean embeddedMessageViewNotVisible = embeddedMessageView == null || embeddedMessageView.getVisibility() == View.GONE;
    boolean layoutTrainingsPresent = layoutTrainings != null;
    if (allTrainingsPlanified && embeddedMessageViewNotVisible
        && layoutTrainingsPresent && !allJobsDoneMessageVisible) {
      allJobsDoneMessageVisible = true;
      doAfterDelay(
          getResources().getInteger(R.integer.animation_time_long),
          __ -> isAdded(),
          __ -> enableViewsForAllJobsDoneMessage()
      );
    }
  }

  /**
   * Replaces the training list with the fully-trained message and stops scoreboard taps. The
   * center shows its texts only when no training runs, it is no longer a drop target, and the
   * planner hides once no future training remains.
   */
  private void enableViewsForAllJobsDoneMessage() {
    layoutTrainings.setVisibility(View.GONE);
    scoreboardView.setClickable(false);
    embeddedMessageView.initDataLoweredImage(PopupMessageBundle.FULLY_TRAINED);
    embeddedMessageView.setVisibility(View.VISIBLE);
    embeddedMessageView.setTitleColor(getResources().getColor(R.color.light_green));

    boolean currentTraining = TrainingsManager.currentTraining != null;
    txtCenterText.setVisibility(currentTraining ? View.GONE : View.VISIBLE);
    txtCenterTextCheck.setVisibility(currentTraining ? View.GONE : View.VISIBLE);
    txtCenterTextDrag.setVisibility(View.GONE);
    lytCenterView.setVisibility(View.VISIBLE);
    if (TrainingsManager.futureTrainings.size() == 0) lytPlanner.setVisibility(View.GONE);
    imgCenter.setVisibility(View.GONE);
    container.removeTargetView(lytCenterView);
  }

  /*
   * Scoreboard (update, refresh and select views)
   */

  /**
   * Initialize scoreboard and data.
   */
  private void initScoreboardViewAndData() {
    // Builds a fresh ScoreboardBundle, lets it compute the level and lineup, configures the view,
    // registers this fragment for both scoreboard callbacks, and draws the tick counts.
    ScoreboardBundle scoreboardBundle = new ScoreboardBundle();
    scoreboardBundle.computeScoreboard();

    scoreboardView.setXLargeFont();
    scoreboardView.setLevelSettings(scoreboardBundle.getLevelSettings());
    scoreboardView.setOnSelectionChange(this);
    scoreboardView.setOnFeedbackClickListener(this);

    scoreboardView.recalculateScoreboard(scoreboardBundle.getLevel(),
        scoreboardBundle.getStarterTeamPlayerBundleArrayList(), scoreboardBundle.getLineup(),
        scoreboardBundle.getStarterTeamPlayerIds());
    setTicksInScoreboard();
  }

  /**
   * Refresh the circular progress view and ticks to feedback the previous calculations and the
   * state of the lineup of the super manager.
   */
  private void refreshScoreboardView() {
    // Same computation as at init, using the after-training variant of the recalculation so the
    // view reflects new totals.
    ScoreboardBundle scoreboardBundle = new ScoreboardBundle();
    scoreboardBundle.computeScoreboard();

    scoreboardView.recalculateScoreBoardAfterTraining(scoreboardBundle.getLevel(),
        scoreboardBundle.getStarterTeamPlayerBundleArrayList(), scoreboardBundle.getLineup(),
        scoreboardBundle.getStarterTeamPlayerIds());
    setTicksInScoreboard();
  }

  /**
   * Shows in the scoreboard the number of completed trainings of each skill.
   */
  private void setTicksInScoreboard() {
    // Tick counts come from the sizes of the manager's per-skill completed lists.
    scoreboardView.showTicks();

    scoreboardView.getAttackTrainingView().setTicksNumber(TrainingsManager.myTrainingsAttack.size());
    scoreboardView.getPassTrainingView().setTicksNumber(TrainingsManager.myTrainingsPassing.size());
    scoreboardView.getDefenseTrainingView().setTicksNumber(TrainingsManager.myTrainingsDefense.size());
  }

  /**
   * Perform click on the current scoreboard trainingType view.
   */
  private void performClickOnScoreBoard() {
    // Delayed so earlier scoreboard animations can finish. It is skipped when the view is unbound
    // or no skill has been selected yet.
    doAfterDelay(
        getResources().getInteger(R.integer.animation_time_2x_long),
        __ -> scoreboardView != null && trainingTypeEnum != null,
        __ -> scoreboardClick());
  }

  /**
   * Selects the skill the user was on, unless navigateToNextSkillIfNecessary has already moved to
   * another one.
   */
  private void scoreboardClick() {
    boolean clickPerformed = navigateToNextSkillIfNecessary();
    if (!clickPerformed) {
      scoreboardView.setZoomable(true);
      switch (trainingTypeEnum) {
        case DEFENSE:
          scoreboardView.getDefenseTrainingView().setZoomed(false);
          scoreboardView.getDefenseTrainingView().performClick();
          break;

        case PASSING:
          scoreboardView.getPassTrainingView().setZoomed(false);
          scoreboardView.getPassTrainingView().performClick();
          break;

        case ATTACK:
          scoreboardView.getAttackTrainingView().setZoomed(false);
          scoreboardView.getAttackTrainingView().performClick();
          break;

        case STAMINA:
          scoreboardView.getStaminaTrainingView().setZoomed(false);
          scoreboardView.getStaminaTrainingView().performClick();
          break;
      }
    }
  }

  /**
   * Moves the selection off a finished skill. With ATTACK selected and counts attack 3, passing 2,
   * it clicks passing; with attack 3, passing 3, defense 1, it clicks defense. Once all three
   * skills reach 3 while stamina is below 100, it clicks stamina. When everything is complete,
   * nothing is clicked and it returns false.
   */
  private boolean navigateToNextSkillIfNecessary() {
    ScoreboardTrainingView scoreboardToBeClicked = null;
    boolean clickPerformed = false;

    // Skills are matched by enum name, ignoring case.
    final boolean actualTrainingTypeAttack = trainingTypeEnum.name()
        .equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.ATTACK.name());
    final boolean actualTrainingTypePassing = trainingTypeEnum.name()
        .equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.PASSING.name());
    final boolean actualTrainingTypeDefense = trainingTypeEnum.name()
        .equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.DEFENSE.name());

    final boolean attackSkillCompleted =
        TrainingsManager.myTrainingsAttack.size() == 3;
    final boolean passingSkillCompleted =
        TrainingsManager.myTrainingsPassing.size() == 3;
    final boolean defenseSkillCompleted =
        TrainingsManager.myTrainingsDefense.size() == 3;
    final boolean staminaSkillCompleted =
        TrainingsManager.staminaAmount == 100;
    final boolean allSkillsCompleted = attackSkillCompleted
        && passingSkillCompleted
        && defenseSkillCompleted
        && staminaSkillCompleted;
    final boolean normalSkillsCompleted = attackSkillCompleted
        && passingSkillCompleted
        && defenseSkillCompleted;

    if (!allSkillsCompleted) {
      if (normalSkillsCompleted) {
        scoreboardView.setZoomable(true);
        scoreboardView.getStaminaTrainingView().setZoomed(false);
        scoreboardView.getStaminaTrainingView().performClick();
        clickPerformed = true;
      } else if (actualTrainingTypeAttack && attackSkillCompleted && !passingSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getPassTrainingView();
      } else if (actualTrainingTypeAttack && attackSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getDefenseTrainingView();
      } else if (actualTrainingTypePassing && passingSkillCompleted && !defenseSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getDefenseTrainingView();
      } else if (actualTrainingTypePassing && passingSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getAttackTrainingView();
      } else if (actualTrainingTypeDefense && defenseSkillCompleted && !attackSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getAttackTrainingView();
      } else if (actualTrainingTypeDefense && defenseSkillCompleted) {
        scoreboardToBeClicked = scoreboardView.getPassTrainingView();
      }
      if (scoreboardToBeClicked != null) {
        scoreboardToBeClicked.setZoomed(false);
        scoreboardToBeClicked.performClick();
        clickPerformed = true;
      }
    }
    return clickPerformed;
  }

  @Override
  public void onTypeSelected(GlobalHelper.TrainingTypeEnum trainingTypeEnum,
      GlobalHelper.CircularProgressType circularProgressType) {
    // The old value is kept so the list jumps back to its start only when the skill really
    // changed, not when the same skill is selected again.
    GlobalHelper.TrainingTypeEnum oldTrainingType = this.trainingTypeEnum;
    this.trainingTypeEnum = trainingTypeEnum;
    updateTextIfNeeded(txtTrainingsTypeHeader,
        getString(trainingTypeEnum.trainingHeaderText));
    lytTrainingHeader.setBackgroundResource(trainingTypeEnum.trainingHeaderBG);
    // While a training runs, the current-training label keeps the running training's colour
    // instead of the selected skill's.
    if (!trainingAtThisMoment) {
      txtActualTraining.setBackgroundResource(this.trainingTypeEnum.trainingBGResource);
    }
    checkIfTrainingsForSkillAreCompleted(trainingTypeEnum);
    adapter.setTrainingTypeEnum(trainingTypeEnum);
    adapter.setCircularType(circularProgressType);
    // Reloads the list with the types of the new skill, using the skill and progress style the
    // scoreboard reported.
    adapter.clear();
    adapter.addAll(getTrainingTypesByType(trainingTypeEnum));
    if (oldTrainingType != trainingTypeEnum) {
      listTrainings.setSelection(0);
    }
    scoreboardView.setBackgroundResource(trainingTypeEnum.trainingGlowResource);
  }

  @Override
  public void onScoreboardClick(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
    MusicManager.playFX(R.raw.selection_2);
    Navigator.navigateToTrainingFeedback(getActivity(), trainingTypeEnum);
  }

  /**
   * Method used to update text view if necessary with an animation.
   *
   * @param view The TextView to update text.
   * @param newMonth The new text.
   */
  private void updateTextIfNeeded(TextView view, String newMonth) {
    // Animates only when the text changes, sliding the view in from the header's height down to 0
    // with an overshoot. The distance always comes from txtTrainingsTypeHeader, whichever view is
    // passed.
    String actualMonth = view.getText().toString();
    long shortAnimationDuration = getResources().getInteger(R.integer.animation_time_short);
    if (!actualMonth.equals(newMonth)) {
      view.setText(newMonth);
      ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY",
          txtTrainingsTypeHeader.getHeight(), 0f);
      moveIn.setInterpolator(new OvershootInterpolator());
      moveIn.setDuration(shortAnimationDuration);
      moveIn.start();
    }
  }

  /*
   * 100% View
   */

  /**
   * Check the skill completed and show view.
   *
   * @param trainingTypeEnum The trainingTypeEnum to check
   */
  private void checkIfTrainingsForSkillAreCompleted(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
    final String trainingName = trainingTypeEnum.name();
    // A finished skill shows the completed panel, with stamina marked as a special case; otherwise
    // the panel and any fully-trained message are hidden.
    if (isTrainingTypeCompleted(trainingName)) {
      boolean staminaTheCompletedTraining = isStaminaTheCompletedTraining(trainingName);
      viewTrainingDoneMessage(staminaTheCompletedTraining);
    } else {
      hideTrainingDoneMessage();
    }
  }

  /**
   * Check if a training is completed. 3 for skills and 100 for the stamina.
   *
   * @param trainingTypeName The training name to check
   * @return true if is completed (3 or 100 - stamina)
   */
  private boolean isTrainingTypeCompleted(String trainingTypeName) {
    return (trainingTypeName.equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.ATTACK.name())
        && TrainingsManager.myTrainingsAttack.size() == 3)
        || (trainingTypeName.equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.PASSING.name())
        && TrainingsManager.myTrainingsPassing.size() == 3)
        || (trainingTypeName.equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.DEFENSE.name())
        && TrainingsManager.myTrainingsDefense.size() == 3)
        || (trainingTypeName.equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.STAMINA.name())
        && TrainingsManager.staminaAmount >= 100);
  }

  private boolean isStaminaTheCompletedTraining(String trainingTypeName) {
    // Matches by enum name, ignoring case, like the other skill checks.
    return trainingTypeName.equalsIgnoreCase(GlobalHelper.TrainingTypeEnum.STAMINA.name());
  }

  private void viewTrainingDoneMessage(boolean staminaTheCompletedTraining) {
    // When everything is done, the fully-trained message is queued and the tick texts are set; the
    // completed panel slides up either way.
    boolean allJobsDone = showAllJobsDoneMessageIfNeeded();
    if (allJobsDone) {
      viewTrainingDoneMessageForStamina(staminaTheCompletedTraining);
    }
    enableViewTrainingsDone();

    TranslateAnimation anim = trainingsDoneAnimationUp();
    viewTrainingDone.startAnimation(anim);

    // When idle with only the null slot in the planner, the center stops accepting drops and shows
    // the check text in place of the drag hint.
    if (!trainingAtThisMoment && pendantTrainings.size() <= 1) {
      imgCenter.setVisibility(View.GONE);
      container.removeTargetView(lytCenterView);
      txtCenterTextDrag.setVisibility(View.GONE);
      txtCenterTextCheck.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The panel takes focus and clicks, and the training list stops taking clicks while it is up.
   */
  private void enableViewTrainingsDone() {
    viewTrainingDone.setVisibility(View.VISIBLE);
    viewTrainingDone.setFocusable(true);
    viewTrainingDone.requestFocus();
    viewTrainingDone.setClickable(true);
    listTrainings.setClickable(false);
  }

  private TranslateAnimation trainingsDoneAnimationUp() {
    // Slides the view up from one of its own heights below into place.
    TranslateAnimation anim = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, +1.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    anim.setDuration(getResources().getInteger(R.integer.animation_time_medium));
    return anim;
  }

  private void viewTrainingDoneMessageForStamina(boolean staminaTheCompletedTraining) {
    // Both typefaces are loaded from assets on each call. Stamina gets the regular font with the
    // texts "1", "0", "0" and a visible percentage view; the other skills get check marks in the
    // icon font.
    Typeface ttfSignikaRegular =
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Signika-Regular-webfont.ttf");
    Typeface ttfGMFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/gmfont-webfont.ttf");
    Typeface ttf = staminaTheCompletedTraining ? ttfSignikaRegular : ttfGMFont;
    String checkString = getString(R.string.gmfont_check);

    trainingCompletionTick1.setTypeface(ttf);
    trainingCompletionTick2.setTypeface(ttf);
    trainingCompletionTick3.setTypeface(ttf);
    trainingCompletionTick1.setText(staminaTheCompletedTraining ? "1" : checkString);
    trainingCompletionTick2.setText(staminaTheCompletedTraining ? "0" : checkString);
    trainingCompletionTick3.setText(staminaTheCompletedTraining ? "0" : checkString);
    trainingCompletionPercentage.setVisibility(staminaTheCompletedTraining ? View.VISIBLE : View.GONE);
  }

  private void hideTrainingDoneMessage() {
    // Closes an open embedded message first, then slides the completed panel away and restores
    // list clicks. When idle with only the null slot queued, the center becomes a drop target
    // again.
    if (embeddedMessageView.getVisibility() == View.VISIBLE) {
      allJobsDoneMessageVisible = false;
      embeddedMessageView.setVisibility(View.GONE);
      layoutTrainings.setVisibility(View.VISIBLE);
      scoreboardView.setEnabled(true);
    }

    if (viewTrainingDone.getVisibility() == View.VISIBLE) {
      TranslateAnimation anim = trainingsDoneAnimationDown();
      viewTrainingDone.startAnimation(anim);
      viewTrainingDone.setVisibility(View.GONE);
      listTrainings.setEnabled(true);
      listTrainings.setClickable(true);
      txtCenterTextCheck.setVisibility(View.GONE);

      if (!trainingAtThisMoment && pendantTrainings.size() <= 1) {
        imgCenter.setVisibility(View.VISIBLE);
        container.addTargetView(lytCenterView, 0);
        txtCenterTextDrag.setVisibility(View.VISIBLE);
      }
    }
  }

  private TranslateAnimation trainingsDoneAnimationDown() {
    TranslateAnimation anim = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, +1.0f);
    anim.setInterpolator(new DecelerateInterpolator());
    anim.setDuration(getResources().getInteger(R.integer.animation_time_medium));
    return anim;
  }

  /**
   * Return the training types list depending of the type selected.
   *
   * @param trainingTypeEnum The {@link GlobalHelper.TrainingTypeEnum}
   * @return The training type list.
   */
  private ArrayList<TrainingType> getTrainingTypesByType(GlobalHelper.TrainingTypeEnum trainingTypeEnum) {
    // Any skill other than ATTACK, PASSING or DEFENSE falls through to the stamina list.
    return trainingTypeEnum.equals(GlobalHelper.TrainingTypeEnum.ATTACK) ?
        TrainingsManager.trainingTypesAttack :
        trainingTypeEnum.equals(GlobalHelper.TrainingTypeEnum.PASSING) ?
            TrainingsManager.trainingTypesPassing :
            trainingTypeEnum.equals(GlobalHelper.TrainingTypeEnum.DEFENSE) ?
                TrainingsManager.trainingTypesDefense :
                TrainingsManager.trainingTypesStamina;
  }

  /*
   * Central View state Manager
   */

  /**
   * Shows the required views when starting training.
   *
   * @param trainingType the training type selected by the user clicking the view
   */
  public void updateViewsWhenStartingTraining(TrainingType trainingType, int backgroundTrainingColor) {
    // Used for a training that starts now, so the timer gets the type's full duration, converted
    // from seconds to milliseconds.
    hideDraggingCentralViews();

    if (thereIsActiveTraining()) {
      txtActualTraining.setBackgroundResource(backgroundTrainingColor);
    }

    updateActiveTrainingCentralIcon(trainingType, backgroundTrainingColor);

    setBgResource(R.drawable.training_bg);

    updateIngotsInGoldenButtonWithTrainingType(trainingType);

    setTrainingTimer(trainingType.getDuration() * 1000L);
  }

  /**
   * Shows the views required when having an active training at opening Trainings Activity/Fragment.
   *
   * @param trainingBundle The trainingBundle
   * @param backgroundTrainingColor Background number id of resource
   */
  public void updateViewsWhenRunningTraining(TrainingBundle trainingBundle,
      int backgroundTrainingColor) {
    // Used when the screen opens on a training already under way.
    trainingAtThisMoment = true;

    txtActualTraining.setBackgroundResource(backgroundTrainingColor);
    setBgResource(R.drawable.training_bg);

    hideDraggingCentralViews();

    updateIngotsInGoldenButtonWithTrainingType(trainingBundle.getTrainingType());

    updateActiveTrainingCentralIcon(trainingBundle.getTrainingType(),
        backgroundTrainingColor);

    // The remaining time is the span from the server time to the training's date. For example,
    // from 10:00:00 to 10:12:30 it is 750,000 ms. A Joda Interval whose end is before its start
    // throws IllegalArgumentException.
    DateTime serverDateTime = new DateTime(BaseApplication.getInstance().getServerTime());
    DateTime finishingTrainingTime = new DateTime(trainingBundle.getTrainingDate());

    Interval interval = new Interval(serverDateTime, finishingTrainingTime);
    setTrainingTimer(interval.toDurationMillis());
  }

  /**
   * Updates the active training icon.
   */
  private void updateActiveTrainingCentralIcon(TrainingType item, int backgroundTrainingColor) {
    txtActualTraining.setBackgroundResource(backgroundTrainingColor);
    // The label text is looked up as a string resource named after the type id.
    txtActualTraining
        .setText(Utils.getStringResourceByName(getActivity(), "gmf_trainings_" + item.getId()));
  }

  /**
   * Start countDownTimer for the selected training
   * and update timer every second with the remaining time
   */
  private void setTrainingTimer(long duration) {
    // Formatting in UTC treats the duration as a time of day, so 750,000 ms prints as 00:12:30; HH
    // counts only within a single day.
    DateFormat outFormat = new SimpleDateFormat("HH:mm:ss");
    outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    Date d = new Date(duration);
    final String result = outFormat.format(d);
    txtTimeLeftActualTraining.setText(result);

    // The current training's full duration is preferred over the time left, so the clock shows
    // true progress. For example, 750,000 ms left of 1,800,000 gives 100 - 7,500,000,000/1,800,000
    // = 100 - 41 = level 59 after integer division.
    if (TrainingsManager.currentTraining != null) {
      trainingDuration = TrainingsManager.currentTraining.getTrainingType().getDuration() * 1000L;
    } else {
      trainingDuration = duration;
    }

    // Ticks once per second. Each tick updates the label, the clock, the stored time left, and the
    // ingot price for finishing now.
    trainingCountDownTimer = new CountDownTimer(duration, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        Date d = new Date(millisUntilFinished);
        String result = outFormat.format(d);
        if (txtTimeLeftActualTraining != null) {
          txtTimeLeftActualTraining.setText(result);
        }
        clockDrawable.setLevel(
            (int) (100 - (100 * millisUntilFinished / trainingDuration)));

        timeLeftActiveTraining = millisUntilFinished;
        updateIngotsInGoldenButtonWithSeconds(millisUntilFinished);
      }

      // Runs on natural expiry and is also called by hand from requestResponseTrainingCompletion
      // and stopTimers; view fields are null-checked because unbinding may already have happened.
      @Override public void onFinish() {
        trainingAtThisMoment = false;
        if (txtTimeLeftActualTraining != null) txtTimeLeftActualTraining.setText(
            "00:00:00");
        if (listTrainings != null) listTrainings.setEnabled(true);

        // With no queued row left, this is the end of the queue: restore the drop hint or
        // the fully-trained message and hide the planner.
        if (pendantTrainings.isEmpty() || pendantTrainings.get(0) == null) {
          if (!allJobsDone()) {
            if (lytCenterView != null) {
              container.addTargetView(lytCenterView, 0);
              imgCenter.setVisibility(View.VISIBLE);
              txtCenterText.setVisibility(View.VISIBLE);
              txtCenterTextDrag.setVisibility(View.VISIBLE);
            }
          } else {
            // When everything is done, the fully-trained message replaces the drop hint.
            showAllJobsDoneMessageIfNeeded();
          }
          if (lytPlanner != null) lytPlanner.setVisibility(View.GONE);
          if (lytActualTraining != null) lytActualTraining.setVisibility(View.GONE);
          setBgResource(R.drawable.training_done_bg);
          if (mainTimer != null)  mainTimer.onTrainingCompletion();
          // Music goes back to random songs only while the screen is in the foreground.
          if (!fromStop) MusicManager.playRandomSong();
        } else {
          // With a training at the head of the planner, it starts, unless the ingot completion
          // path is going to start it itself.
          if (!completeTrainingWithIngots) startNextTraining();
        }
      }
    }.start();
  }

  /**
   * Looks at the head of the planner. A paid head starts locally; an unpaid head needs a creation
   * request, which is skipped in the background; the null slot or an empty list returns the screen
   * to idle and clears the current training.
   */
  private void startNextTraining() {
    TrainingBundle trainingBundleToStart = null;
    if (!pendantTrainings.isEmpty()) {
      trainingBundleToStart = pendantTrainings.get(0);
    }
    if (trainingBundleToStart != null) {
      if (trainingBundleToStart.isPlanified()) {
        startPaidTraining(trainingBundleToStart);
      } else if (!fromStop) {
        startUnpaidPlannedTraining(trainingBundleToStart);
      }
    } else {
      trainingAtThisMoment = false;
      lytActualTraining.setVisibility(View.GONE);
      txtCenterText.setVisibility(View.VISIBLE);
      txtCenterTextDrag.setVisibility(View.VISIBLE);
      container.addTargetView(lytCenterView, 0);
      TrainingsManager.currentTraining = null;
      mainTimer.onTrainingCompletion();
    }
  }

  /**
   * A paid training needs no request: it becomes current, is removed from both the planner and the
   * manager's future list, and gets a full-length timer.
   */
  private void startPaidTraining(TrainingBundle trainingBundleToStart) {
    trainingAtThisMoment = true;
    TrainingsManager.setCurrentTraining(trainingBundleToStart);
    hideDraggingCentralViews();
    int trainingBGResource = trainingBundleToStart.getTrainingTypeEnum().trainingBGResource;
    updateActiveTrainingCentralIcon(trainingBundleToStart.getTrainingType(), trainingBGResource);
    updateIngotsInGoldenButtonWithTrainingType(trainingBundleToStart.getTrainingType());
    setBgResource(R.drawable.training_bg);
    pendantTrainings.remove(trainingBundleToStart);
    TrainingsManager.futureTrainings.remove(trainingBundleToStart);
    plannerAdapter.notifyDataSetChanged();
    setTrainingTimer(trainingBundleToStart.getTrainingType().getDuration() * 1000L);
  }

  /**
   * Starting an unpaid queued training costs its ingot from the planner price and drops the first
   * entry of the pending and future lists. typeToTrain and trainingTypeEnum are set before the
   * request because requestResponseCreateTraining reads them.
   */
  private void startUnpaidPlannedTraining(TrainingBundle trainingBundleToStart) {
    reduceIngotsInBtnStartPlan();
    if (!TrainingsManager.pendingTrainings.isEmpty()) {
      TrainingsManager.pendingTrainings.remove(0);
    }
    if (!TrainingsManager.futureTrainings.isEmpty()) {
      TrainingsManager.futureTrainings.remove(0);
    }
    TrainingsManager.setCurrentTraining(trainingBundleToStart);
    typeToTrain = trainingBundleToStart.getTrainingType();
    trainingTypeEnum = trainingBundleToStart.getTrainingTypeEnum();
    requestTrainingCreation(trainingBundleToStart.getTrainingType());
  }

  /**
   * Calculates the ingots needed to complete a training of the full duration of the given type
   * and shows them in the completion button.
   *
   * @param item Training type to calculate the Ingots.
   */
  private void updateIngotsInGoldenButtonWithTrainingType(TrainingType item) {
    // Price is 1 plus duration in minutes divided by 8.5, and a zero duration gives exactly 1. For
    // example, 1800 s is 30 min: 30 / 8.5 = 3.53, plus 1 gives 4.53, shown as 4.
    float durationMinutes = (float) item.getDuration() / 60F;
    ingotsToCompleteTraining = durationMinutes / 8.5f == 0f ? 1f : 1 + durationMinutes / 8.5f;
    btnCompleteTraining.setIngots((int) ingotsToCompleteTraining);
    btnCompleteTraining.setSquareView();
    btnCompleteTraining.setTxtUpperGmTrainingStyle();
    btnCompleteTraining.setUpperText(
        getActivity().getResources().getString(R.string.gmf_trainings_thunder));
  }

  /**
   * Calculates Ingots to complete active training when the timerView tick.
   */
  private void updateIngotsInGoldenButtonWithSeconds(long millis) {
    // Same formula on the time left. For example, 750,000 ms is 12.5 min: 12.5 / 8.5 = 1.47, plus
    // 1 gives 2.47, shown as 2, so the price falls as the training runs.
    float durationMinutes = millis / 60000F;
    ingotsToCompleteTraining = durationMinutes / 8.5f == 0f ? 1f : 1 + durationMinutes / 8.5f;
    if (btnCompleteTraining != null) {
      btnCompleteTraining.setIngots((int) ingotsToCompleteTraining);
    }
  }

  /**
   * Scroll to the last position of the adapter.
   */
  private void moveToLastPositionOfPlanner() {
    // Delayed so the adapter's latest change is laid out first; the last position is the null drop
    // slot.
    doAfterDelay(
        getResources().getInteger(R.integer.animation_time_long),
        __ -> lstPlanner.setSelection(plannerAdapter.getCount() - 1));
  }

  private void hideDraggingCentralViews() {
    // Switches the center from drop target to the running-training display, shows the planner, and
    // removes the center from the drag container's targets.
    imgCenter.setBackgroundResource(0);
    imgCenter.setVisibility(View.GONE);
    lytActualTraining.setVisibility(View.VISIBLE);
    lytActualTraining.invalidate();
    txtCenterText.setVisibility(View.GONE);
    txtCenterTextDrag.setVisibility(View.GONE);
    lytPlanner.setVisibility(View.VISIBLE);
    container.removeTargetView(lytCenterView);
  }

  private void showCentralViews() {
    // Shows the center drop hint again and registers the center as drag target index 0.
    lytCenterView.setVisibility(View.VISIBLE);
    imgCenter.setVisibility(View.VISIBLE);
    txtCenterText.setVisibility(View.VISIBLE);
    container.addTargetView(lytCenterView, 0);
  }

  private void stopTimers() {
    // Clearing the planner list first makes the forced onFinish take its end-of-queue branch
    // instead of starting a queued training.
    if (pendantTrainings != null) pendantTrainings.clear();
    // Also cancels the action bar countdown so it stops when the view goes away.
    getActionBarActivity().getTimerView().cancel();
    if (trainingCountDownTimer != null) {
      trainingCountDownTimer.cancel();
      trainingCountDownTimer.onFinish();
      trainingCountDownTimer = null;
    }
  }

  /*
   * Animation method
   */

  /**
   * Animates a clicked item in classic mode (when you double tap on it). It copies the button
   * and moves it to the right place with some scale-up and scale-down animations.
   *
   * @param position           The position of the clicked item in the training's ListView
   * @param trainingTypeTapped the TrainingType tapped.
   */
  private void animateTrainingToPlanner(int position, TrainingType trainingTypeTapped) {
    // Used when a double tap happens while a training runs. A ghost label flies from the tapped
    // item to the planner's last child, and the training is queued when the flight ends. It
    // returns early when the tapped position has no visible child.
    animatingToPlanner = true;
    int firstPosition = listTrainings.getFirstVisiblePosition();
    int wantedChild = position - firstPosition;

    if (wantedChild < 0 || wantedChild >= listTrainings.getChildCount()) {
      return;
    }

    View trainingTypeView =
        listTrainings.getChildAt(wantedChild).findViewById(R.id.txt_img_training_type);

    // View training type name.
    String trainingTypeText = Utils.getStringResourceByName(getActivity(),
        "gmf_trainings_" + trainingTypeTapped.getId());

    trainingsGhost.setText(trainingTypeText);
    trainingsGhost.setBackgroundResource(trainingTypeEnum.trainingBGResource);
    trainingsGhost.setVisibility(View.VISIBLE);

    int[] origin = new int[2];
    int[] destination = new int[2];

    trainingTypeView.getLocationInWindow(origin);

    // The last planner child is normally the null slot; with no children, the list's own position
    // is the target.
    View lastTraining = lstPlanner.getChildAt(lstPlanner.getChildCount() - 1);
    if (lastTraining == null) {
      lstPlanner.getLocationInWindow(destination);
    } else {
      lastTraining.getLocationInWindow(destination);
    }

    // Both y values are shifted up by the theme's action bar height, and the destination is inset
    // by a medium spacing on both axes.
    int margin = getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
    int actionBarHeight = 0;
    TypedValue tv = new TypedValue();
    if (getActivity().getTheme()
        .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
          getResources().getDisplayMetrics());
    }

    //Positions.
    ObjectAnimator animX =
        ObjectAnimator.ofFloat(trainingsGhost, "x", origin[0], (destination[0] + margin));
    ObjectAnimator animY = ObjectAnimator.ofFloat(trainingsGhost, "y",
        origin[1] - actionBarHeight,
        (destination[1] - actionBarHeight + margin));

    animX.setInterpolator(new AccelerateDecelerateInterpolator());
    animY.setInterpolator(new AccelerateDecelerateInterpolator());
    //Scale Up and Down.
    float initial = 1f;
    // The ghost grows to 1.4 times its size and shrinks back during the same flight.
    float scaleUp = 1.4f;

    ObjectAnimator animScaleX =
        ObjectAnimator.ofFloat(trainingsGhost, "scaleX", initial, scaleUp, initial);
    ObjectAnimator animScaleY =
        ObjectAnimator.ofFloat(trainingsGhost, "scaleY", initial, scaleUp, initial);

    AnimatorSet animScaleUpAndDown = new AnimatorSet();
    animScaleUpAndDown.playTogether(animScaleX, animScaleY);
    animScaleUpAndDown.setInterpolator(new AccelerateDecelerateInterpolator());

    AnimatorSet animTrainingToPlanner = new AnimatorSet();
    animTrainingToPlanner.setDuration(getResources().getInteger(R.integer.animation_time_medium));
    animTrainingToPlanner.playTogether(animX, animY, animScaleUpAndDown);
    // Only a flight that ends normally adds the training; a cancelled one just clears the flag.
    animTrainingToPlanner.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        trainingsGhost.setVisibility(View.GONE);
        addTrainingToPlanner(trainingTypeTapped);
        listTrainings.setClickable(true);
        animatingToPlanner = false;
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        animatingToPlanner = false;
      }
    });
    animTrainingToPlanner.start();
  }

  /**
   * Adds selected {@link TrainingType} to be planned.
   *
   * @param item The training type to add to the planner.
   */
  private void addTrainingToPlanner(final TrainingType item) {
    // Needs strictly more action bar time than the training's duration and a skill that still
    // accepts trainings. On success the null slot is removed, the new pending training is
    // appended, and the slot is added back so it stays last.
    long trainingDurationInMillis = item.getDuration() * 1000L;
    boolean availableTimeToTrain =
        getActionBarActivity().getTimerView().getTimeLeft() - trainingDurationInMillis > 0;
    boolean trainingAvailablesForSkills = TrainingsManager.skillHasAvailablesTrainings(item);
    if (!availableTimeToTrain) {
      Navigator.showPopUpMessage(getActivity(),
          new PopUpMessage.Builder(PopupMessageBundle.NO_TRAINING_TIME).build());
      listTrainings.setClickable(true);
    } else if (trainingAvailablesForSkills) {
      listTrainings.setClickable(false);
      // newPendingTrainingBundle may return null, in which case nothing is queued and no price or
      // timer changes.
      TrainingBundle trainingBundle = TrainingsManager.newPendingTrainingBundle(item);
      if (trainingBundle != null) {
        TrainingsManager.addPendingTraining(trainingBundle);
        TrainingsManager.calculateTrainings();
        refreshScoreboardView();
        performClickOnScoreBoard();
        incrementIngotsInBtnStartPlan();
        plannerAdapter.remove(null);
        plannerAdapter.add(TrainingsManager.lastPendingTraining());
        plannerAdapter.add(null);
        moveToLastPositionOfPlanner();
        mainTimer.onTrainingPlanned();
        BaseActivity baseActivity = getBaseActivity();
        // Changes the drawer lock mode while unpaid trainings wait; planning, dismissal or a zero
        // cost enables the drawer again.
        if(baseActivity != null) baseActivity.setDrawerLockMode(1);
      }
    }
  }

  /**
   * Method used to check if is ready to add new training to be planned.
   *
   * @param type The {@link TrainingType}
   * @return True if can proceed.
   */
  private boolean isReadyToAddNewTrain(TrainingType type) {
    // New trainings are accepted only after a skill is selected, while no ghost is flying, and
    // while the type's skill still has trainings available.
    boolean trainingAvailableForSkills = TrainingsManager.skillHasAvailablesTrainings(type);
    return trainingTypeEnum != null && !animatingToPlanner && trainingAvailableForSkills;
  }

  /**
   * Drag sources are list items whose tag is a TrainingType. The center and the planner are the
   * targets, and trainAdded decides whether the dragged shadow slides back.
   */
  private class TrainingsDragListener extends DragAndDropViewGroupDelegate.DragListener {
    private boolean trainAdded;
    private ViewGroup parent;

    @Override protected boolean shouldCaptureView(View view) {
      // The tag supplies the type, so items without a TrainingType tag cannot be dragged.
      final TrainingType type = (TrainingType) view.getTag();
      return isReadyToAddNewTrain(type);
    }

    @Override
    protected void onDragStarted(View origin) {
      MusicManager.playFX(R.raw.coger);
      // The source's parent is dimmed while dragging and restored on drag end; typeToTrain is set
      // here for the drop handlers.
      parent = (ViewGroup) origin.getParent();
      typeToTrain = (TrainingType) origin.getTag();
      Utils.vibrate(getActivity());
      parent.setAlpha(0.5f);
    }

    @Override protected void onDragEnded(View target, View origin) {
      MusicManager.playFX(R.raw.soltar);
      parent.setAlpha(1f);
      // Reset for the next drag after shouldAnimateShadowToOriginalPosition has been asked.
      trainAdded = false;
    }

    @Override protected void onDragEntered(View target, View origin, int left, int top, int dx,
        int dy) {
      // Only the center and the planner react, with a short vibration and the highlight shape.
      boolean isOnCenterView = target == lytCenterView;
      boolean onPlanner = target == lytPlanner;

      if (isOnCenterView || onPlanner) {
        Utils.vibrateShort(getActivity());
        imgBgPlanner.setBackgroundResource(ENTER_SHAPE);
      }
    }

    @Override protected void onDragExited(View target, View origin, int left, int top, int dx,
                                          int dy) {
      boolean isOnCenterView = target == lytCenterView;
      boolean onPlanner = target == lytPlanner;

      if (isOnCenterView || onPlanner) imgBgPlanner.setBackgroundResource(0);
    }

    @Override protected void onDrop(View target, View origin) {
      // A drop on the center starts the training now, subject to the time check; a drop on the
      // planner queues it. Either way the shadow does not slide back.
      boolean isOnCenterView = target == lytCenterView;
      boolean isOnPlaner = target == lytPlanner;
      if (isOnCenterView) {
        Utils.vibrateShort(getActivity());
        imgCenter.setBackgroundResource(0);
        setActiveTraining(typeToTrain);
        trainAdded = true;
      } else if (isOnPlaner) {
        Utils.vibrateShort(getActivity());
        imgBgPlanner.setBackgroundResource(0);
        addTrainingToPlanner(typeToTrain);
        trainAdded = true;
      }
    }

    @Override protected boolean shouldAnimateShadowToOriginalPosition() {
      // The shadow returns to its origin only when the drop landed on neither target.
      return !trainAdded;
    }
  }

  private void freezeTimeLeftTimer() {
    // Cancels the action bar countdown after the longest animation delay, provided the host
    // activity is still there.
    TimerView timerView = getActionBarActivity().getTimerView();
    timerView.postDelayed(() -> {
      if (getActionBarActivity() != null) timerView.cancel();
    }, getResources().getInteger(R.integer.animation_time_3x_long));
  }

  /**
   * Countdown strategy for users with no scheduled match: a budget of 60 minutes of training time
   * that creating a training spends.
   */
  private class JustRegisteredTimer implements TrainingsCountDownTimer {

    @Override
    public void setTimer() {
      ActionBarActivity actionBarActivity = getActionBarActivity();
      if (actionBarActivity != null) {
        TimerView timerView = actionBarActivity.getTimerView();
        timerView.setJustRegisteredTimer(Utils.minutesToMilliseconds(60));
      }
    }

    @Override
    public void onTrainingCreation() {
      TimerView timerView = getActionBarActivity().getTimerView();
      // Takes the new training's duration out of the budget. For example, 60 minutes left and a
      // 20-minute training leave 40 minutes, and the countdown is then frozen.
      long timeLeft = timerView.getTimeLeft();
      long trainingTime = typeToTrain.getDuration() * 1000L;
      timerView.setJustRegisteredTimer(timeLeft - trainingTime);
      freezeTimeLeftTimer();
    }

    @Override
    public void onTrainingCompletion() {
      ActionBarActivity actionBarActivity = getActionBarActivity();
      if (actionBarActivity != null) {
        TimerView timerView = actionBarActivity.getTimerView();
        long timeLeft = timerView.getTimeLeft();
        // On completion, the time left turns into a before-match countdown.
        timerView.setBeforeMatchTimer(timeLeft);
      }
    }

    @Override
    public void onTrainingPaid() {
      TimerView timerView = getActionBarActivity().getTimerView();
      // Finishing with ingots gives back the time the training still had. For example, 40 minutes
      // left and 8 minutes of training remaining give 48.
      long timeLeftToMatch = timerView.getTimeLeft();
      timerView.setNextMatchTimer(timeLeftActiveTraining + timeLeftToMatch);
    }

    @Override
    public void onTrainingPlanned() {
      TimerView timerView = getActionBarActivity().getTimerView();
      // Planning and removal keep the current time left and only freeze the countdown.
      timerView.setJustRegisteredTimer(timerView.getTimeLeft());
      freezeTimeLeftTimer();
    }

    @Override
    public void onRemoveFromPlanner() {
      TimerView timerView = getActionBarActivity().getTimerView();
      timerView.setJustRegisteredTimer(timerView.getTimeLeft());
      freezeTimeLeftTimer();
    }
  }

  /**
   * Countdown strategy when a match is scheduled: every event recomputes the time from the next
   * match's date.
   */
  private class NextMatchTimer implements TrainingsCountDownTimer {

    @Override
    public void setTimer() {
      MatchCalendarBundle matchCalendarBundle = MatchesCalendarManager.getNextMatchBundle();
      Date dateToTimer = matchCalendarBundle.getMatchDate();
      ActionBarActivity actionBarActivity = getActionBarActivity();
      if (actionBarActivity != null) {
        TimerView timerView = actionBarActivity.getTimerView();
        timerView.setTimeLeftForNextMatchTimer(dateToTimer);
      }
    }

    @Override
    public void onTrainingCreation() {
      setTimer();
      freezeTimeLeftTimer();
    }

    @Override
    public void onTrainingCompletion() {
      setTimer();
    }

    @Override
    public void onTrainingPaid() {
      setTimeInTimerView();
    }

    @Override
    public void onTrainingPlanned() {
      setTimeInTimerView();
    }

    @Override
    public void onRemoveFromPlanner() {
      setTimeInTimerView();
    }

    private void setTimeInTimerView() {
      setTimer();
      // The countdown is frozen only while a training is running.
      if(trainingAtThisMoment) freezeTimeLeftTimer();
    }
  }

  /**
   * Touch listener on the training list that reacts only to double taps; every event is passed to
   * the GestureDetector.
   */
  private class MyGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    GestureDetector gDetector;

    public MyGestureListener(Context context) {
      this(context, null);
    }

    public MyGestureListener(Context context, GestureDetector gDetector) {
      // With no detector passed in, one is created with this listener as its callback.
      if (gDetector == null) {
        gDetector = new GestureDetector(context, this);
      }
      this.gDetector = gDetector;
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
      return gDetector.onTouchEvent(motionEvent);
    }

    @Override public boolean onDoubleTapEvent(MotionEvent e) {
      // pointToPosition returns a negative value when the tap misses every item, and such taps are
      // ignored.
      int position = listTrainings.pointToPosition((int) e.getX(), (int) e.getY());
      if (position >= 0) {
        TrainingType trainingType =
            (TrainingType) listTrainings.getAdapter().getItem(position);

        if (isReadyToAddNewTrain(trainingType)) {
          listTrainings.setClickable(false);
          // While a training runs, the tapped type flies to the planner; otherwise it is started
          // at once after the time check in setActiveTraining.
          if (trainingAtThisMoment) {
            animateTrainingToPlanner(position, trainingType);
          } else {
            typeToTrain = trainingType;
            setActiveTraining(typeToTrain);
            Utils.vibrate(getActivity());
          }
        }
        // A cancel event is fed to the detector to end the current gesture after handling.
        e.setAction(MotionEvent.ACTION_CANCEL);
        gDetector.onTouchEvent(e);
      }
      return true;
    }

  }

  /**
   * Button behaviour for the double layout. The ingots-and-videos state shows the paired ingot and
   * video buttons, while the ingots-only state shows the lone ingot button, and both move the
   * planner title aside.
   */
  class DoublePlannerButtonView implements PlannerButtonDelegate {

    @Override
    public void onIngotAndVideos() {
      switcherBtnPlan.setVisibility(View.VISIBLE);
      switcherBtnPlan.setDisplayedChildId(layPlanDouble.getId());
      btnStartPlanIngots.setIngots(costToPlan);
      movePlannerTextToRight();
    }

    @Override
    public void onHidden() {
      stopPlannerProgress();
      switcherBtnPlan.setVisibility(View.GONE);
      movePlannerTextToCenter();
    }

    @Override
    public void onIngotOnly() {
      switcherBtnPlan.setVisibility(View.VISIBLE);
      switcherBtnPlan.setDisplayedChildId(btnStartPlanIngotsDouble.getId());
      btnStartPlanIngotsDouble.setIngots(costToPlan);
      movePlannerTextToRight();
    }

    @Override
    public void showProgress() {
      // When the lone ingot button is showing it spins; otherwise idButtonPressed picks the video
      // button or the paired ingot button.
      if (btnStartPlanIngotsDouble.getVisibility() == View.VISIBLE) {
        btnStartPlanIngotsDouble.showProgress();
      } else if (idButtonPressed == btnStartPlan.getId()) {
        btnStartPlan.showProgress();
      } else if (idButtonPressed == btnStartPlanIngots.getId()) {
        btnStartPlanIngots.showProgress();
      }
    }

    @Override
    public void hideProgress() {
      // Hiding stops the lone button, or else both paired buttons, so no spinner is left running
      // whichever one was started.
      if (btnStartPlanIngotsDouble.getVisibility() == View.VISIBLE) {
        btnStartPlanIngotsDouble.hideProgress();
      } else {
        btnStartPlan.hideProgress();
        btnStartPlanIngots.hideProgress();
      }
    }

    private void movePlannerTextToRight() {
      // With buttons visible, the planner title switches to its popup text and sits on the right
      // with a margin; movePlannerTextToCenter restores the centered title.
      txtPlanner.setText(getString(R.string.popups_trainings_planner_title));
      txtPlanner.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      int dimen = getResources().getDimensionPixelOffset(R.dimen.planner_text_margin_right);
      setTxtPlannerMarginRight(dimen);
    }

    private void movePlannerTextToCenter() {
      txtPlanner.setText(getString(R.string.trainings_planner));
      txtPlanner.setGravity(Gravity.CENTER);
      setTxtPlannerMarginRight(0);
    }

    private void setTxtPlannerMarginRight(int dimen) {
      // Only the right margin is set and the others become 0; the layout params must be margin
      // params or the cast fails.
      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) txtPlanner.getLayoutParams();
      params.setMargins(0, 0, dimen, 0);
      txtPlanner.setLayoutParams(params);
    }
  }
}
