/*
 * Shows one inner notification screen picked by a NotificationEventBundle name and, from
 * match-calendar events, decides whether to move on to a live match, a finished-match callback or
 * another screen. newInstance packs the bundle name, a title string resource, an action-bar type
 * and the selected menu id into arguments, and onCreate unpacks them. onActivityCreated then uses
 * these values to style the action bar and the notification view. onEvent and configureActionBar
 * both use menuOptionSelected as the routing key. Delayed navigation runs on the stored handler,
 * which onDestroyView clears along with the action-bar timer.
 */
package com.galdezo.goldenmanager.fragment.notification;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.fragment.dashboard.DashboardFragment;
import com.galdezo.goldenmanager.fragment.finances.FinancesFragment;
import com.galdezo.goldenmanager.fragment.finances.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.lineup.LineupFragment;
import com.galdezo.goldenmanager.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.view.actionbar.TimerView;
import com.galdezo.goldenmanager.view.notification.InnerNotificationView;

import de.greenrobot.event.EventBus;

/**
 * Fragment to show an inner notification (not root notification).
 */
public class InnerNotificationFragment extends BaseFragment {

    /**
     * These fields are package-visible so the injector in this package can assign them; they are
     * set in onCreateView and nulled again in onDestroyView.
     */
    InnerNotificationView innerNotificationView;
    View containerView;

    /**
     * Resolved from the name argument in onCreate; it supplies the background, the view content
     * and the value returned by getNotificationName.
     */
    private NotificationHelper.NotificationEventBundle notificationEventBundle;
    /**
     * actionBarTitle is a string resource id passed to getString, and menuOptionSelected is a menu
     * item id that onEvent compares with R.id values to choose the next screen.
     */
    private int actionBarTitle, actionBarType, menuOptionSelected;
    /**
     * Holds the most recently created handler: each delayed post replaces it, and onDestroyView
     * clears callbacks on the one held at that moment.
     */
    private Handler handler;

    /**
     * The argument keys written here must match the ones read in onCreate; the framework keeps
     * fragment arguments when it recreates the fragment, so these values come back without extra
     * saving.
     */
    public static InnerNotificationFragment newInstance(String notificationEventBundle,
                                                        int actionBarTitle, int actionBarType,
                                                        int menuOptionSelected) {
        InnerNotificationFragment fragment = new InnerNotificationFragment();
        final Bundle args = new Bundle();
        args.putString("BundleArgs.NotificationHelper.NotificationEventBundle.name", notificationEventBundle);
        args.putInt("BundleArgs.ActionBarTitle", actionBarTitle);
        args.putInt("BundleArgs.ActionBarType", actionBarType);
        args.putInt("BundleArgs.MenuOptionSelected", menuOptionSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // The stored string is expected to be a constant's name(), as in startLiveMatch, which
        // passes LIVE_MATCH.name().
        notificationEventBundle = NotificationHelper.NotificationEventBundle.findByName(
                args.getString("BundleArgs.NotificationHelper.NotificationEventBundle.name"));
        actionBarTitle = args.getInt("BundleArgs.ActionBarTitle");
        actionBarType = args.getInt("BundleArgs.ActionBarType");
        menuOptionSelected = args.getInt("BundleArgs.MenuOptionSelected");
    }

    @Override
    public String getScreenName() {
        return InnerNotificationFragment.class.getSimpleName();
    }

    public String getNotificationName() {
        // Reads the name of the bundle resolved in onCreate; configureActionBar compares it with
        // LIVE_MATCH ignoring case.
        return notificationEventBundle.name();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_inner_notification, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onEvent(final GenericEvent event) {
        // Error events are handled before any call-id check, whatever their id: progress is
        // hidden, and the error text is shown only while the activity is in the foreground.
        if (event.getStatus().equals("on_error")) {
            hideProgress();
            if (getBaseActivity().isInForeground()) {
                NotificationsCenter.showError(getActivity(), event.getMessage());
            }
        }

        // See if match calendar api call returned a different matches calendar state to launch a
        // different notification.
        else if (event.getCallId() == 112017104) {
            // The event data must be a MatchesCalendarState; any other type fails this cast, and a
            // null state would throw in the switch below.
            final GlobalHelper.MatchesCalendarState currentState = (GlobalHelper.MatchesCalendarState) event.getData();

            // If we want to launch inner notification from root training notification.
            if (menuOptionSelected == R.id.menu_trainings) {
                // Only PLAYING_NOW and MATCH_FINISHED act here; any other state leaves this screen
                // as it is.
                switch (currentState) {
                    case PLAYING_NOW:
                        startLiveMatch();
                        break;
                    case MATCH_FINISHED:
                        // The finished-match callback waits 500 ms and is skipped if the fragment
                        // has lost its activity by then.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getBaseActivity() != null) {
                                    getBaseActivity().onMatchFinished();
                                }
                            }
                        }, 500);
                        break;
                }
            }
            // If we want to launch inner notification from root lineup notification.
            else if (
                    menuOptionSelected == R.id.menu_lineup
                            &&
                            currentState == GlobalHelper.MatchesCalendarState.MATCH_FINISHED) {
                // Each remaining branch pairs one menu id with the states that move on. For
                // example, menu_lineup with HAS_NEXT matches no branch, so nothing happens.
                showFragmentDelayed(LineupFragment.newInstance(false));
            }
            // If we want to launch inner notification from root finances notification.
            else if (
                    menuOptionSelected == R.id.submenu_ticket_prices
                            &&
                            currentState == GlobalHelper.MatchesCalendarState.HAS_NEXT) {
                showFragmentDelayed(new FinancesFragment());
            }
            // If we want to launch inner notification from root sponsors notification.
            else if (
                    menuOptionSelected == R.id.submenu_sponsors
                            &&
                            currentState == GlobalHelper.MatchesCalendarState.HAS_NEXT) {
                showFragmentDelayed(new SponsorsFragment());
            }
            // If we want to launch inner notification from root overview notification.
            else if (
                    menuOptionSelected == R.id.menu_overview
                            &&
                            (currentState == GlobalHelper.MatchesCalendarState.HAS_NEXT
                                    || currentState == GlobalHelper.MatchesCalendarState.PLAYING_NOW)) {
                // This is the only branch that accepts two states.
                showFragmentDelayed(new DashboardFragment());
            }
        } else if (event.getCallId() == 111212074) {
            // This is the same call id that configureActionBar gives its own event when a match is
            // already playing.
            if (menuOptionSelected == R.id.menu_trainings) {
                // Execute training session >> start live match inner notification
                startLiveMatch();
            }
        }
    }

    /**
     * Show fragment after a short delay.
     *
     * @param fragment to be shown.
     */
    private void showFragmentDelayed(final Fragment fragment) {
        // A new handler replaces the stored one so onDestroyView can cancel this post.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity is gone or in the background when the 500 ms pass, the fragment
                // is dropped, not shown later.
                if (getBaseActivity() != null && getBaseActivity().isInForeground()) {
                    getBaseActivity().showFragment(fragment);
                }
            }
        }, 500);
    }

    private void startLiveMatch() {
        // Stops the action-bar timer first, then asks the activity for a LIVE_MATCH inner
        // notification with the same title and menu id and a fixed action-bar type of 1; does
        // nothing when detached.
        final BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.getTimerView().stopTimer();
            activity.showInnerNotification(NotificationHelper.NotificationEventBundle.LIVE_MATCH.name(), actionBarTitle,
                    1, menuOptionSelected);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point the views injected in onCreateView and the values read in onCreate are
        // both set, and configureActionBar dereferences both.
        configureActionBar();
    }

    /**
     * Configure action bar with corresponding icons and texts.
     */
    private void configureActionBar() {
        ActionBarActivity activity = getActionBarActivity();
        activity.setBackEnabled(true);
        activity.setMenuEnabled(false);
        activity.resetActionBar();
        activity.setActionBarType(actionBarType);
        activity.setActionBarTitle(getString(actionBarTitle));
        activity.refreshActionBar();

        // The background comes from the bundle's emotional event, so a given notification always
        // gets the same background.
        containerView.setBackgroundResource(notificationEventBundle.emotionalEvent.backgroundRes);
        innerNotificationView.setNotification(notificationEventBundle);

        // Type 3 takes the timer path, and every other type can only reach the live-match check.
        // For example, type 3 with no match playing shows the countdown, while a LIVE_MATCH bundle
        // with any other type shows the live-match view.
        boolean isTimeNotification = actionBarType == 3;
        boolean isLiveMatch = getNotificationName().equalsIgnoreCase(
                NotificationHelper.NotificationEventBundle.LIVE_MATCH.name());
        if (isTimeNotification) {
            if (MatchesCalendarManager.isMatchPlayingNow()) {
                // Instead of a countdown, a success event carrying the call id that onEvent checks
                // for the trainings menu is handed to the default EventBus.
                GenericEvent genericEvent = new GenericEvent("on_success");
                genericEvent.setCallId(111212074);
                EventBus.getDefault().d(genericEvent);
            } else {
                updateMatchTimer();
            }
        } else {
            if (isLiveMatch) {
                innerNotificationView.showLiveMatch();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The notification view is released and pending posts are cleared before ButterKnife.reset
        // nulls the view fields; the fields cannot be used after reset.
        innerNotificationView.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        ButterKnife.reset(this);
        final BaseActivity activity = getBaseActivity();
        if (activity != null) {
            // The shared action-bar timer is stopped whenever this view goes away, whichever path
            // set it.
            activity.getTimerView().stopTimer();
        }
    }

    /**
     * Update the match timer clock.
     */
    private void updateMatchTimer() {
        final BaseActivity activity = getBaseActivity();
        if (activity != null) {
            TimerView timer = activity.getTimerView();
            // Requires a current match bundle. Remaining time is the match date minus the app's
            // current time; for example, a match at 18:00 seen at 17:30 gives 1,800,000 in
            // Date.getTime units (milliseconds), and a past match date gives a negative value.
            timer.setTextsRightPadding(getBaseActivity().getTimerRightPadding());
            MatchCalendarBundle currentMatchBundle = MatchesCalendarManager.getCurrentBundle();
            long now = BaseApplication.getInstance().getCurrentTime();
            timer.setBeforeMatchTimer(currentMatchBundle.getMatchDate().getTime() - now);
        }
    }
}
