/*
 * Shows a full-screen notification chosen by the name in its arguments: newInstance packs that
 * name with action bar settings, onCreate reads them back, and onActivityCreated sets up the
 * action bar, fills the notification view and subscribes to its actions. Pressing an action plays
 * a sound, maps the notification's action to an event id and publishes it both through
 * PopUpNotificationsHelper and the static notificationSubject stream. Incoming SimpleEvents drive
 * follow-up navigation. The menu option that opened the fragment and the next-match status decide
 * whether it opens the live match or, after a delay, launches trainings, lineup, finances,
 * sponsors or a prompt.
 */
package com.galdezo.goldenmanager.notification.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cesards.cropimageview.CropImageView;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.finances.fragment.FinancesFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;
import com.galdezo.goldenmanager.notification.model.PopUpNotification;
import com.galdezo.goldenmanager.notification.view.InnerNotificationView;
import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;
import com.galdezo.goldenmanager.view.actionbar.TimerView;

import unnamed.AnalyticsHelper;
import unnamed.ErrorHelper;
import unnamed.EventStream;
import unnamed.FragmentLauncher;
import unnamed.InnerNotificationLauncher;
import unnamed.MatchCalendarHelper;
import unnamed.NextMatchStatus;
import unnamed.NotificationType;
import unnamed.PopUpNotificationsHelper;
import unnamed.PromptLauncher;
import unnamed.SimpleEvent;
import unnamed.SoundHelper;
import unnamed.ValuePair;

public class InnerNotificationFragment extends BaseFragment {

    @Bind(2131558759) InnerNotificationView innerNotificationView;
    @Bind(R.id.container) View containerView;
    @Bind(R.id.imgBackground) CropImageView imgBackground;

    /**
     * Static, so one stream is shared by every instance and outlives any single fragment; publish
     * and runNotificationAction both emit into it.
     */
    private static final EventStream<ValuePair<PopUpNotification, Integer>> notificationSubject =
            EventStream.create();
    /**
     * These three are set in onCreate from this instance's own arguments.
     */
    private int actionBarType;
    private int actionBarTitle;
    private int menuOptionSelected;

    /**
     * Stays null until onCreate runs; bindNotification and runNotificationAction dereference it
     * without a check.
     */
    private NotificationType notification = null;

    /**
     * Lets other code emit into the same stream that runNotificationAction feeds.
     */
    public static void publish(ValuePair<PopUpNotification, Integer> pair) {
        notificationSubject.emit(pair);
    }

    /**
     * The keys written here must match the ones onCreate reads exactly; a mismatched key would
     * make getString return null and getInt return 0.
     */
    public static InnerNotificationFragment newInstance(String notificationName,
                                                        int title,
                                                        int type,
                                                        int idItem) {

        InnerNotificationFragment fragment = new InnerNotificationFragment();
        Bundle arguments = new Bundle();
        arguments.putString("BundleArgs.NotificationHelper.NotificationEventBundle.name", notificationName);
        arguments.putInt("BundleArgs.ActionBarTitle", title);
        arguments.putInt("BundleArgs.ActionBarType", type);
        arguments.putInt("BundleArgs.MenuOptionSelected", idItem);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        notification = NotificationType.fromName(
                arguments.getString("BundleArgs.NotificationHelper.NotificationEventBundle.name"));
        actionBarTitle = arguments.getInt("BundleArgs.ActionBarTitle");
        actionBarType = arguments.getInt("BundleArgs.ActionBarType");
        menuOptionSelected = arguments.getInt("BundleArgs.MenuOptionSelected");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903093, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: setupActionBar and bindNotification need the values onCreate read, and
     * fragmentReady is emitted last, once the view is filled and subscribed.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
        bindNotification();
        subscribeActions();

        if (getBaseActivity() != null) {
            getBaseActivity().fragmentReady.emit((Void) null);
        }
    }

    /**
     * The action bar is reset before the type and title are applied, and updateActionBar is called
     * last to push them; actionBarTitle is used as a string resource id.
     */
    private void setupActionBar() {
        ActionBarActivity activity = getActionBarActivity();
        activity.setBackEnabled(true);
        activity.setMenuEnabled(false);
        activity.resetActionBar();
        activity.setActionBarType(actionBarType);
        activity.setActionBarTitle(getString(actionBarTitle));
        activity.updateActionBar();
    }

    private void bindNotification() {
        imgBackground.setImageResource(notification.theme.backgroundResId);
        innerNotificationView.bindNotification(notification);

        // For action bar type 3, an ongoing match publishes event 111212074 with no notification
        // (the same id onEvent checks for); otherwise the countdown to the next match is shown.
        if (actionBarType == 3) {
            if (MatchCalendarHelper.isMatchOngoing()) {
                PopUpNotificationsHelper.publishNotificationEvent(null, 111212074);
            } else {
                showMatchTimer();
            }
        } else {
            // Notification types other than these three leave the view unchanged.
            switch (notification) {
                case LIVE_MATCH:
                    innerNotificationView.showPlayingNow();
                    break;
                case VACATION:
                    innerNotificationView.showScoreboard();
                    break;
                case REGISTERING_CLUB:
                    innerNotificationView.showScoreboard();
                    break;
            }
        }
    }

    /**
     * Actions are handled only until lifecycle() emits, so the view's action stream stops calling
     * into this fragment once that signal fires.
     */
    private void subscribeActions() {
        innerNotificationView.observeActions()
                .takeUntil(lifecycle())
                .subscribe(this::onNotificationPublished);
    }

    /**
     * The pair's contents are ignored; every action from the view runs the same
     * runNotificationAction.
     */
    private void onNotificationPublished(ValuePair pair) {
        runNotificationAction();
    }

    @Override
    public void onDestroyView() {
        // After unbinding the views, the countdown that showMatchTimer may have started is stopped
        // too, if an activity is still attached.
        super.onDestroyView();
        ButterKnife.unbind(this);

        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.getTimerView().stopTimer();
        }
    }

    /**
     * EVENTS
     */
    @Override
    public void onEvent(SimpleEvent simpleEvent) {
        // Errors hide the loading state, but the error dialog is shown only while the base
        // activity is in the foreground.
        if (simpleEvent.getType().equals("on_error")) {
            hideLoading();
            if (getBaseActivity().isInForeground()) {
                ErrorHelper.showError(getActivity(), simpleEvent.getError());
            }
        } else if (simpleEvent.getId() == 112017104) {
            // Events with id 112017104 carry a NextMatchStatus as their data.
            NextMatchStatus status = (NextMatchStatus) simpleEvent.getData();

            // The menu option and the status together pick one follow-up. For example, imgCalendar
            // with HAS_NEXT schedules finances, and imgMyClub schedules the prompt for either
            // HAS_NEXT or PLAYING_NOW. Any other combination does nothing.
            if (menuOptionSelected == R.id.imgLiveMatch) {
                switch (status) {
                    case PLAYING_NOW:
                        openLiveMatch();
                        break;
                    case MATCH_FINISHED:
                        // Each delayed launch uses the same integer resource as its delay and
                        // pairs a has-activity predicate with the tick that starts the screen.
                        runAfterDelay(getResources().getInteger(2131623941), this::hasActivityTrainings,
                                this::trainingsTick);
                        break;
                }
            } else if (menuOptionSelected == R.id.imgMatchReport && status == NextMatchStatus.MATCH_FINISHED) {
                runAfterDelay(getResources().getInteger(2131623941), this::hasActivityLineup, this::lineupTick);
            } else if (menuOptionSelected == R.id.imgCalendar && status == NextMatchStatus.HAS_NEXT) {
                runAfterDelay(getResources().getInteger(2131623941), this::hasActivityFinances,
                        this::financesTick);
            } else if (menuOptionSelected == R.id.imgMyBidsMarket && status == NextMatchStatus.HAS_NEXT) {
                runAfterDelay(getResources().getInteger(2131623941), this::hasActivitySponsors,
                        this::sponsorsTick);
            } else if (menuOptionSelected == R.id.imgMyClub
                    && (status == NextMatchStatus.HAS_NEXT || status == NextMatchStatus.PLAYING_NOW)) {
                runAfterDelay(getResources().getInteger(2131623941), this::hasActivityPrompt, this::promptTick);
            }

        } else if (simpleEvent.getId() == 111212074) {
            // Opens the live match only when the fragment was opened from the live-match menu
            // option.
            if (menuOptionSelected == R.id.imgLiveMatch) {
                openLiveMatch();
            }
        }
    }

    /**
     * Ignores its Long argument and only reports whether a base activity is still attached; the
     * other hasActivity methods work the same way.
     */
    Boolean hasActivityTrainings(Long aLong) {
        return getBaseActivity() != null;
    }

    /**
     * Ignores the Long and starts trainings; each tick method below starts its own screen the same
     * way.
     */
    void trainingsTick(Long aLong) {
        startTrainings();
    }

    Boolean hasActivityLineup(Long aLong) {
        return getBaseActivity() != null;
    }

    void lineupTick(Long aLong) {
        startLineup();
    }

    Boolean hasActivityFinances(Long aLong) {
        return getBaseActivity() != null;
    }

    private void financesTick(Long aLong) {
        startFinances();
    }

    private Boolean hasActivitySponsors(Long aLong) {
        return getBaseActivity() != null;
    }

    void sponsorsTick(Long aLong) {
        startSponsors();
    }

    private Boolean hasActivityPrompt(Long aLong) {
        return getBaseActivity() != null;
    }

    private void promptTick(Long aLong) {
        startPrompt();
    }

    private void startLineup() {
        // The launcher is keyed by the fragment's simple class name, and createFragment supplies
        // the instance to show.
        new FragmentLauncher(LineupFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
                return LineupFragment.newInstance(false);
            }
        }.launch(getActivity());
    }

    private void startSponsors() {
        new FragmentLauncher(SponsorsFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
                return SponsorsFragment.newInstance();
            }
        }.launch(getActivity());
    }

    private void startPrompt() {
        // Unlike the other launchers, this one needs no fragment factory.
        new PromptLauncher().launch(getActivity());
    }

    private void startFinances() {
        new FragmentLauncher(FinancesFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
                return FinancesFragment.newInstance();
            }
        }.launch(getActivity());
    }

    private void startTrainings() {
        new FragmentLauncher(TrainingsFragment.class.getSimpleName()) {
            @Override public Fragment createFragment() {
                return TrainingsFragment.newInstance(false);
            }
        }.launch(getActivity());
    }

    /**
     * Actions with no case here leave event at -1, so nothing is published. For example,
     * GO_TO_MATCH sets 111212044, and a PopUpNotification built from the notification is sent to
     * both publishers with that id.
     */
    void runNotificationAction() {
        SoundHelper.playSound(2131100160);

        int event = -1;

        switch (notification.action) {
            case GO_TO_MARKET:
                event = 111212054;

                // Club-confirmation analytics are tracked only for REGISTERING_CLUB, matched by
                // enum name ignoring case.
                if (notification.name().equalsIgnoreCase(NotificationType.REGISTERING_CLUB.name())) {
                    AnalyticsHelper.trackClubConfirmed();
                }

                break;
            case GO_TO_MATCH:
                event = 111212044;
                break;
            case ACCEPT:
                event = 113708024;
                break;
        }

        if (event > 0) {
            PopUpNotification popUpNotification = new PopUpNotification.Builder(notification).build();
            PopUpNotificationsHelper.publishNotificationEvent(popUpNotification, event);
            notificationSubject.emit(new ValuePair<>(popUpNotification, event));
        }
    }


    /**
     * Replaces this screen with a LIVE_MATCH notification using action bar type 1, keeping the
     * title and menu option so the new fragment dispatches events the same way; the current timer
     * is stopped first.
     */
    private void openLiveMatch() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.getTimerView().stopTimer();
            String notificationName = NotificationType.LIVE_MATCH.name();
            new InnerNotificationLauncher(notificationName, actionBarTitle, 1,
                    menuOptionSelected).launch(getActivity());
        }
    }

    /**
     * The countdown is the next match time minus server time in milliseconds; a match at 1,000,000
     * with server time 940,000 gives 60,000, and a match already past gives a negative value.
     */
    private void showMatchTimer() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            TimerView view = activity.getTimerView();
            view.setTextsRightPadding(getBaseActivity().getTextsRightPadding());
            MatchCalendarBundle upcomingMatchBundle = MatchCalendarHelper.getNextMatch();
            long time = BaseApplication.getInstance().getServerTime();
            view.setBeforeMatchTimer(upcomingMatchBundle.getMatchDate().getTime() - time);
        }
    }
}
