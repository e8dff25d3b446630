/*
 * Shows a message bundle, picked by name from the arguments, as a background image plus a message
 * view with a button, and reacts to game events by moving to other screens. newInstance packs the
 * name, action bar title, action bar type and menu option into arguments, and onFragmentCreate
 * reads them back. onFragmentCreateView binds the views, then onFragmentActivityCreated sets up
 * the action bar, fills the views, subscribes to button events and hides progress, in that order.
 * A button press maps the message's call-to-action to a request code, sends it through
 * EventManager and pushes it to a static subject shared by every instance. onEvent turns match
 * calendar states into immediate or delayed navigation, depending on which menu option hosts the
 * fragment.
 */
package com.galdezo.goldenmanager.message.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cesards.cropimageview.CropImageView;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.finances.fragment.FinancesFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.view.EmbeddedMessageView;
import com.galdezo.goldenmanager.navigation.DashboardNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.NavigationInnerNotification;
import com.galdezo.goldenmanager.navigation.TrainingsNavigation;
import com.galdezo.goldenmanager.util.CroutonManager;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.actionbar.TimerView;

import rx.subjects.PublishSubject;

/**
 * <h2>Description</h2>
 * Fragment that shows an embedded message with a call-to-action button.
 *
 * @see EmbeddedMessageView
 * @see BaseFragment
 */
public class EmbeddedMessageFragment extends BaseFragment {

  /**
   * Static, so one stream is shared by all instances and by callers of
   * innerNotificationCallToActionsNext; each pair holds the built message and its request code.
   */
  private static final PublishSubject<Pair<PopUpMessage, Integer>> eventsSubject = PublishSubject.create();

  @Bind(R.id.lyt_container) View containerView;
  @Bind(R.id.img_background) CropImageView imgBackground;
  @Bind(R.id.embeddedMessageView) EmbeddedMessageView embeddedMessageView;

  /**
   * These three are per instance, so each holds the values read from this instance's arguments.
   */
  private int actionBarTitle;
  private int actionBarType;
  private int menuOptionSelected;
  /**
   * Set in onFragmentCreate; initData and onButtonClicked read its background, call-to-action and
   * identity, so it must be resolved before the activity-created step runs.
   */
  private MessageSettings.PopupMessageBundle message = null;

  /**
   * Lets outside code push a message and request code into the same stream that onButtonClicked
   * feeds.
   */
  public static void innerNotificationCallToActionsNext(Pair<PopUpMessage, Integer> notification) {
    eventsSubject.onNext(notification);
  }

  /**
   * <h2>Description</h2>
   * Creates a new instance of {@link EmbeddedMessageFragment} with the desired arguments in order for it to work properly.
   *
   * @param messageName a String with the message name for getting the {@link MessageSettings.PopupMessageBundle}.
   * @param actionBarTitle int with the id of the action bar title.
   * @param actionBarType int with the action bar type.
   * @param menuOptionSelected int with the id of the menu option where this fragment is displayed.
   * @return the newly created instance.
   */
  public static EmbeddedMessageFragment newInstance(String messageName, int actionBarTitle, int actionBarType,
                                                    int menuOptionSelected) {
    // Values travel in the arguments bundle rather than in fields, because the framework keeps
    // arguments when it recreates the fragment and onFragmentCreate reads them again.
    EmbeddedMessageFragment fragment = new EmbeddedMessageFragment();
    Bundle args = new Bundle();
    args.putString("BundleArgs.MessageSettings.MessageBundle.name", messageName);
    args.putInt("BundleArgs.ActionBarTitle", actionBarTitle);
    args.putInt("BundleArgs.ActionBarType", actionBarType);
    args.putInt("BundleArgs.MenuOptionSelected", menuOptionSelected);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onFragmentCreate(Bundle savedInstanceState) {
    super.onFragmentCreate(savedInstanceState);
    Bundle args = getArguments();
    String messageName = args.getString("BundleArgs.MessageSettings.MessageBundle.name");
    // goToLiveMatchMessage shows the expected form of the name, built with ONGOING_MATCH.name().
    message = MessageSettings.PopupMessageBundle.get(messageName);

    // getInt returns 0 for an absent key, so an instance not built through newInstance gets title,
    // type and menu option 0.
    actionBarTitle = args.getInt("BundleArgs.ActionBarTitle");
    actionBarType = args.getInt("BundleArgs.ActionBarType");
    menuOptionSelected = args.getInt("BundleArgs.MenuOptionSelected");
  }

  @Override public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the framework itself adds the returned view to the container.
    View containerView = inflater.inflate(R.layout.fragment_embedded_message, container, false);
    ButterKnife.bind(this, containerView);
    return containerView;
  }

  @Override public void onFragmentActivityCreated(Bundle savedInstanceState) {
    super.onFragmentActivityCreated(savedInstanceState);
    // Order matters: initData may call initTimerMatchActionBar, which switches the central action
    // bar to type 4 after initActionBar has shown the requested type, and the button subscription
    // is made only after the view holds its message data.
    initActionBar();
    initData();
    setupBindings();
    hideProgress();
  }

  private void initActionBar() {
    ActionBarActivity actionBarActivity = getActionBarActivity();
    actionBarActivity.setHomeAsUpVisibility(true);
    actionBarActivity.setActionBarExtraActive(false);
    actionBarActivity.hideActionBarExtra();
    actionBarActivity.showActionBarCentral(actionBarType);
    actionBarActivity.setActionBarTitle(getString(actionBarTitle));
    actionBarActivity.enableDrawer();
  }

  private void initData() {
    imgBackground.setImageResource(message.messageEmotionalEvent.backgroundResource);
    embeddedMessageView.initData(message);

    // Type 4 selects the before-match path: if a match is already being played, an event with
    // request type 111212074 is sent, the code onEvent handles for menu_position_3; otherwise the
    // countdown timer is shown.
    boolean isBeforeMatchMessage = actionBarType == 4;
    if (isBeforeMatchMessage) {
      if (MatchesCalendarManager.isPlayingNow()) {
        EventManager.sendEvent(null, 111212074);
      } else {
        initTimerMatchActionBar();
      }
    } else {
      // Outside type 4, only these three bundles change the view; any other bundle keeps what
      // initData set up on the message view.
      switch (message) {
        case ONGOING_MATCH:
          embeddedMessageView.setBlueButton();
          break;
        case REGISTERING_CLUB:
        case LINEUP_PRESEASON:
          embeddedMessageView.showScoreboard();
          break;
      }
    }
  }

  private void setupBindings() {
    // takeUntil(destroyed()) ends the subscription when destroyed() emits, so clicks stop reaching
    // onButtonClicked after that.
    embeddedMessageView.events()
                       .takeUntil(destroyed())
                       .subscribe(ignored -> onButtonClicked());
  }

  @Override public void onFragmentDestroyView() {
    super.onFragmentDestroyView();
    // Unbinding nulls the three view fields; the cancel stops a countdown initTimerMatchActionBar
    // may have started, and is skipped when no base activity is present.
    ButterKnife.unbind(this);
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) baseActivity.getTimerView().cancel();
  }

  @Override public void onEvent(GenericEvent event) {
    // Errors hide the progress indicator and show an alert only while the base activity is
    // visible.
    if (event.getType().equals("on_error")) {
      hideProgress();
      if (getBaseActivity().isVisible()) CroutonManager.showAlertCrouton(getActivity(), event.getError());
    } else {
      // Request type 112017104 carries a calendar state. For example, menu_position_3 with
      // PLAYING_NOW opens the live match message at once, while menu_position_0 with HAS_NEXT
      // waits the long animation time before opening the dashboard. Combinations not listed here
      // do nothing.
      if (event.getRequestType() == 112017104) {
        GlobalHelper.MatchesCalendarState state = (GlobalHelper.MatchesCalendarState) event.getResponseObject();
        if (menuOptionSelected == R.id.menu_position_3) {
          switch (state) {
            case PLAYING_NOW:
              goToLiveMatchMessage();
              break;
            case MATCH_FINISHED:
              // Each delayed navigation is paired with a check that the base activity is still
              // present, since the fragment may be detached when the delay ends.
              doAfterDelay(getResources().getInteger(R.integer.animation_time_long), ignored -> getBaseActivity() != null,
                           ignored -> navigateToTrainings());
              break;
          }
        } else if (menuOptionSelected == R.id.menu_position_2 && state == GlobalHelper.MatchesCalendarState.MATCH_FINISHED) {
          doAfterDelay(getResources().getInteger(R.integer.animation_time_long), ignored -> getBaseActivity() != null,
                       ignored -> navigateToLineUp());
        } else if (menuOptionSelected == R.id.submenu_ticket_prices && state == GlobalHelper.MatchesCalendarState.HAS_NEXT) {
          doAfterDelay(getResources().getInteger(R.integer.animation_time_long), ignored -> getBaseActivity() != null,
                       ignored -> navigateToFinances());
        } else if (menuOptionSelected == R.id.submenu_sponsors && state == GlobalHelper.MatchesCalendarState.HAS_NEXT) {
          doAfterDelay(getResources().getInteger(R.integer.animation_time_long), ignored -> getBaseActivity() != null,
                       ignored -> navigateToSponsors());
        } else if (menuOptionSelected == R.id.menu_position_0) {
          if (state == GlobalHelper.MatchesCalendarState.HAS_NEXT
              || state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
            doAfterDelay(getResources().getInteger(R.integer.animation_time_long), ignored -> getBaseActivity() != null,
                         ignored -> navigateToDashboard());
          }
        }
      } else if (event.getRequestType() == 111212074) {
        // Only the menu_position_3 screen reacts to request type 111212074.
        if (menuOptionSelected == R.id.menu_position_3) {
          goToLiveMatchMessage();
        }
      }
    }
  }

  private void navigateToLineUp() {
    // Each Navigation is keyed by the target fragment's simple class name and builds that fragment
    // through createFragment.
    new Navigation(LineupFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return LineupFragment.newInstance(false);
      }
    }.navigate(getActivity());
  }

  private void navigateToSponsors() {
    new Navigation(SponsorsFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return SponsorsFragment.newInstance();
      }
    }.navigate(getActivity());
  }

  private void navigateToDashboard() {
    new DashboardNavigation().navigate(getActivity());
  }

  private void navigateToFinances() {
    new Navigation(FinancesFragment.class.getSimpleName()) {
      @Override public Fragment createFragment() {
        return FinancesFragment.newInstance();
      }
    }.navigate(getActivity());
  }

  private void navigateToTrainings() {
    new TrainingsNavigation().navigate(getActivity());
  }

  void onButtonClicked() {
    // The click sound plays on every press, even when the call-to-action maps to no request.
    MusicManager.playFX(R.raw.selection_2);
    // -1 marks call-to-actions without a request; only GO_TO_MARKET, GO_TO_MATCH, ACCEPT and
    // GO_TO_FRIENDS_LEAGUE set a positive code, so any other value sends nothing. For example,
    // GO_TO_MATCH gives 111212044, which passes the check below.
    int requestType = -1;
    switch (message.messageCallToAction) {
      case GO_TO_MARKET:
        requestType = 111212054;
        break;
      case GO_TO_MATCH:
        requestType = 111212044;
        break;
      case ACCEPT:
        requestType = 113708024;
        break;
      case GO_TO_FRIENDS_LEAGUE:
        requestType = 1120070915;
        break;
    }

    if (requestType > 0) {
      // The same built message and code go to both EventManager and the shared subject.
      PopUpMessage popUpMessage = new PopUpMessage.Builder(message).build();
      EventManager.sendEvent(popUpMessage, requestType);
      eventsSubject.onNext(new Pair<>(popUpMessage, requestType));
    }
  }

  private void goToLiveMatchMessage() {
    // Does nothing without a base activity; otherwise it stops the countdown first, then opens the
    // ONGOING_MATCH notification with action bar type 1, keeping this fragment's title and menu
    // option.
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      baseActivity.getTimerView().cancel();
      String notificationBundleName = MessageSettings.PopupMessageBundle.ONGOING_MATCH.name();
      new NavigationInnerNotification(notificationBundleName, actionBarTitle, 1, menuOptionSelected)
        .navigate(getActivity());
    }
  }

  /**
   * Initializes a timer that displays the remaining time until the next match.
   */
  private void initTimerMatchActionBar() {
    BaseActivity baseActivity = getBaseActivity();
    if (baseActivity != null) {
      // Forces type 4 regardless of actionBarType; initData calls this method only when
      // actionBarType is already 4.
      getBaseActivity().showActionBarCentral(4);

      TimerView timerView = baseActivity.getTimerView();
      // The action bar title's width is applied as right padding of the timer texts.
      int titleIconWidth = getBaseActivity().getActionBarTitleWidth();
      timerView.setTextsRightPadding(titleIconWidth);
      MatchCalendarBundle nextMatch = MatchesCalendarManager.getNextMatchBundle();

      long serverDate = BaseApplication.getInstance().getServerTime();
      // Remaining time is the next match's date minus the server clock; for a match date 90,000
      // above the server time the timer gets 90,000, and a match date already passed gives a
      // negative value.
      long timeDiff = nextMatch.getMatchDate().getTime() - serverDate;

      timerView.setBeforeMatchTimer(timeDiff);
    }
  }

}
