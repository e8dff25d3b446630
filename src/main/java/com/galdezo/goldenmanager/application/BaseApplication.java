/*
 * Holds process-wide game state for the app: a static instance, the injection component, a
 * navigation log, and the session, endpoint, server clock, lineup caches and alarm list that
 * screens read and write. Activity lifecycle callbacks feed the navigation log and two registries,
 * a stack of created activities and a list of started activity class names. When the last started
 * activity stops and no navigation is flagged, the app stops music, stores a last-login time and
 * finishes every activity on the stack. Wallet responses arriving on the event bus update the
 * session and are posted again as a wallet event. cleanEnvironment resets per-user data, while
 * restartGame and onRestartSuccess gate logout so it starts once per restart.
 */
package com.galdezo.goldenmanager.application;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.di.BaseApplicationComponent;
import com.galdezo.goldenmanager.application.di.BaseApplicationModule;
import com.galdezo.goldenmanager.application.di.DaggerBaseApplicationComponent;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.exception.FailedFinishException;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.logger.ErrorLogItem;
import com.galdezo.goldenmanager.logger.LogItem;
import com.galdezo.goldenmanager.logger.NavigationLogItem;
import com.galdezo.goldenmanager.logger.UserNavigationLogger;
import com.galdezo.goldenmanager.manager.LogoutManager;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.manager.AlarmNotificationManager;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.manager.InboxMessageManager;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.bundle.Music;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.PushConfiguration;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.RestartGameTrackingUtils;
import com.galdezo.goldenmanager.util.ServerTime;
import com.galdezo.goldenmanager.util.Utils;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import de.greenrobot.event.EventBus;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;

import sdk.wappier.com.Wappier;

/**
 * Class to store global application developments that can be communicated between different
 * parts of the app.
 */
@SuppressWarnings( {"SameParameterValue", "FieldCanBeLocal"})
public class BaseApplication extends BusApplication implements Application.ActivityLifecycleCallbacks {

    // Assigned in onCreate, so getInstance returns null before the application has been created.
    private static BaseApplication instance;
    // Built by setupInjector as the last step of onCreate; appComponent returns null until then,
    // including while SDKs are being set up.
    private static BaseApplicationComponent component;
    // Static so the static exception handler and the static logging helpers can reach it without
    // an instance; created in onCreate before any SDK setup.
    private static UserNavigationLogger userNavigationLogger;

    public static BaseApplication getInstance() {
        return instance;
    }
    // Replaced with a fresh instance by cleanEnvironment, so server time set for one user does not
    // carry over to the next.
    private ServerTime serverTime = new ServerTime();

    /**
     * Facebook ID
     */
    private String facebookUID;
    // Copied into BaseRestApiImpl.endpoint by setEndpoint; an empty or null value makes
    // isGameDataValid fail unless login or wizard steps are flagged.
    private String endpoint;
    private GoldenSession goldenSession = new GoldenSession();
    private PushConfiguration pushConfiguration = new PushConfiguration();

    // Holds simple class names, added on start and removed on stop; remove drops one equal entry,
    // so two started instances of one class give two entries and both must stop before the list is
    // empty.
    private ArrayList<String> runningActivities = new ArrayList<>();

    // compareAndSet on this flag lets only one restartGame call start a logout until
    // onRestartSuccess clears it.
    private AtomicBoolean restartingGame = new AtomicBoolean();
    // Sticky: once isGameDataValid computes false it stays false, and only onRestartSuccess sets
    // it back to true.
    private boolean isGameDataValid = true;
    // When true, isGameDataValid passes even without an endpoint or valid session data.
    private boolean onLoginOrWizardSteps;

    /**
     * Cache arrays for lineup.
     */
    ArrayList<TeamPlayerBundle> starterTeamPlayerBundleArrayList = new ArrayList<>();

    // Like the starter list, filled in place by generateLineup and replaced with a new list by
    // cleanEnvironment, so a reference taken earlier from a getter no longer tracks the cache
    // after a reset.
    ArrayList<TeamPlayerBundle> substituteTeamPlayerBundleArrayList = new ArrayList<>();

    ArrayList<TeamPlayerBundle> discardedTeamPlayerBundleArrayList = new ArrayList<>();

    // clearPendingAlarms swaps in a new list rather than clearing this one, so a list obtained
    // from getPendingAlarms keeps its old entries.
    private ArrayList<PendingIntent> pendingAlarms = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any activity can be created so the stack and running list see every
        // activity from the start.
        registerActivityLifecycleCallbacks(this);
        instance = this;

        // Created before setupSDKs because that method installs the uncaught-exception handler,
        // which reads this logger when a crash happens.
        userNavigationLogger = new UserNavigationLogger(120);
        setupSDKs();
        setupMusic();
        setupInjector();
    }

    private void setupInjector() {
        component = DaggerBaseApplicationComponent.builder()
                .baseApplicationModule(new BaseApplicationModule(this)).build();
    }

    public static BaseApplicationComponent appComponent() {
        return component;
    }

    private void setupMusic() {
        // Initialize Sound Pool
        (new Thread(() -> Music.initSoundPool(this))).start();
    }

    private void setupSDKs() {
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        JodaTimeAndroid.init(this);
        Fabric.with(this, new Crashlytics());
        // Wraps whatever default handler is installed at this point, so the navigation log is
        // written to Crashlytics before the earlier handler runs.
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // Zendesk settings come from string resources, so changing them needs no code change.
        ZendeskConfig.INSTANCE.init(this, getString(R.string.zendesk_url),
                getString(R.string.zendesk_application_id), getString(R.string.zendesk_oauth_client_id));
    }

    // Decorator around the previous default handler; it adds a log entry and then always
    // delegates, so crash handling by the wrapped handler still happens.
    private static class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler wrappedHandler;

        public CustomUncaughtExceptionHandler(Thread.UncaughtExceptionHandler wrappedHandler) {
            this.wrappedHandler = wrappedHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                // Any failure while logging is swallowed so the wrapped handler is still reached.
                Crashlytics.log(getUserNavigationAsString());
            } catch (Exception ignored) {
            }
            wrappedHandler.uncaughtException(thread, ex);
        }
    }


    public GoldenSession getGoldenSession() {
        return goldenSession;
    }

    public void setFacebookUID(String facebookUID) {
        this.facebookUID = facebookUID;
    }

    // Re-evaluated only while the cached value is true. Example: endpoint null and
    // onLoginOrWizardSteps false gives false; setting an endpoint later does not bring it back to
    // true.
    public boolean isGameDataValid() {
        if (isGameDataValid) {
            isGameDataValid = onLoginOrWizardSteps || (!TextUtils.isEmpty(endpoint) && goldenSession.isValidData());
        }
        return isGameDataValid;
    }

    public void onRestartSuccess() {
        restartingGame.set(false);
        // Marking login or wizard steps makes the next validity check pass regardless of endpoint
        // and session state.
        onLoginOrWizardSteps = true;
        isGameDataValid = true;
    }

    public void restartGame(RootActivity rootActivity) {
        // A second call while a restart is in progress does nothing, since the flag stays true
        // until onRestartSuccess.
        if (restartingGame.compareAndSet(false, true)) {
            RestartGameTrackingUtils.logCrashlyticsWithUserNavigation();
            (new LogoutManager(rootActivity)).performLogout(true);
        }
    }

    // Resets per-user data, the lineup caches and static message, inbox, training and video state;
    // the restart and validity flags are handled by restartGame and onRestartSuccess instead.
    public void cleanEnvironment() {
        endpoint = null;
        serverTime = new ServerTime();
        goldenSession = new GoldenSession();
        starterTeamPlayerBundleArrayList = new ArrayList<>();
        substituteTeamPlayerBundleArrayList = new ArrayList<>();
        discardedTeamPlayerBundleArrayList = new ArrayList<>();
        pushConfiguration = new PushConfiguration();
        timer = null;
        EmotionalMessageManager.clearQueue();
        InboxMessageManager.clearMessages();
        TrainingsManager.clearTrainings();
        VideoManager.videosInitialized = false;
    }

    public void updateWallet(WalletResponse walletResponse) {
        ArrayList<Wallet> wallets = walletResponse.getWallets();
        updateWallet(wallets);
    }

    public void updateWallet(ArrayList<Wallet> wallets) {
        // Only the first wallet is used; an empty list leaves the session unchanged and posts no
        // event.
        if(!wallets.isEmpty()){
            Wallet wallet = wallets.get(0);
            goldenSession.setWallet(wallet);
            GenericEvent walletEvent = new GenericEvent("on_finish");
            // The request type tags the event so subscribers filtering on it receive the wallet as
            // the response object.
            walletEvent.setRequestType(185522104);
            walletEvent.setResponseObject(wallet);
            EventBus.getDefault().post(walletEvent);
        }
    }

    public void createForthcomingMatchesBundles() {
        // Uses the server clock rather than the device clock, so next-match and alarm decisions
        // follow server time.
        Date now = new Date(getServerTime());
        ArrayList<MatchCalendarBundle> matchCalendarBundles = new ArrayList<>();
        long myTeamId = goldenSession.getMyTeam().getId();
        HashMap<String, Match> matches = goldenSession.getMyForthcomingMatches();
        ArrayList<Match> forthcomingMatches = new ArrayList<>(matches.values());
        // Sorts ascending by match date; a pair with a null date compares as equal and is reported
        // to Crashlytics as a non-fatal exception with both matches and the whole list.
        Collections.sort(forthcomingMatches, (lhs, rhs) -> {
            Date leftMatchDate = lhs.getMatchDate();
            Date rightMatchDate = rhs.getMatchDate();
            boolean validDates = leftMatchDate != null && rightMatchDate != null;
            if (validDates && leftMatchDate.after(rightMatchDate)) {
                return 1;
            } else if (validDates && leftMatchDate.before(rightMatchDate)) {
                return -1;
            } else {
                if (!validDates) {
                    // Sanity check.
                    Crashlytics.logException(new IllegalStateException("Forthcoming creation error: A Date is NULL.\n Left Match: \n" +
                            lhs.toString() + "\n Right Match \n" + rhs.toString() + "\n Entire array \n" +
                            Arrays.deepToString(forthcomingMatches.toArray())));
                }
                return 0;
            }
        });

        // With no forthcoming matches the existing alarms are left in place and an empty list is
        // still published below.
        if (!forthcomingMatches.isEmpty()) {
            AlarmNotificationManager notificationManager = new AlarmNotificationManager(getApplicationContext());
            // Earlier alarms are cancelled first so rescheduling does not leave alarms from an
            // older calendar.
            notificationManager.cancelAlarms();
            int alarmsSet = 0;
            for (Match match : forthcomingMatches) {
                MatchCalendarBundle matchCalendarBundle = new MatchCalendarBundle();
                Date matchDate = match.getMatchDate();
                String startStringDate = Utils.getStartStringDate(match.getStartTime());
                CompetitionsHelper.Type type = CompetitionsHelper.Type.getCompetition(match.getCompetitionType());
                // Past matches and matches without a date keep the plain start-time text; only
                // future ones get the competition-prefixed form.
                String txtDateStringToShow = startStringDate;
                // Every future match is flagged as next, not only the earliest. Example: a match
                // today at 18:30 shows the competition name, then the today label, then 18:30.
                if (matchDate != null && now.before(matchDate)) {
                    matchCalendarBundle.setNextMatch(true);
                    txtDateStringToShow = getString(type.getCompetitionNameResource()) + ", ";
                    if (Utils.isToday(matchDate.getTime())) {
                        txtDateStringToShow += getString(R.string.common_time_today) + ", ";
                        txtDateStringToShow += Utils.getDateWithFormat(matchDate, "HH:mm");
                    } else if (Utils.isTomorrow(matchDate.getTime())) {
                        txtDateStringToShow += getString(R.string.common_time_tomorrow) + ", ";
                        txtDateStringToShow += Utils.getDateWithFormat(matchDate, "HH:mm");
                    } else {
                        txtDateStringToShow += startStringDate;
                    }
                    // Set an alarm for matches starting more than two minutes from now, up to ten alarms.
                    if (now.before(new DateTime(matchDate).minusMinutes(2).toDate())
                            && alarmsSet < 10) {
                        notificationManager.setMatchAlarm(match);
                        alarmsSet++;
                    }
                }
                matchCalendarBundle.setCompetitionType(type);
                matchCalendarBundle.setMatch(match);
                matchCalendarBundle.setMatchDate(matchDate);
                matchCalendarBundle.setMatchDateToShow(txtDateStringToShow);
                HashMap<Long, Team> teams = goldenSession.getTeams();
                Team homeTeam = teams.get(match.getHomeTeamId());
                Team awayTeam = teams.get(match.getAwayTeamId());
                matchCalendarBundle.setHomeTeam(homeTeam);
                matchCalendarBundle.setAwayTeam(awayTeam);
                matchCalendarBundle.setMyTeamId(myTeamId);
                // Team ids are compared as primitives, so home status is true only when the home
                // id equals my team id.
                matchCalendarBundle.setPlayingAtHome(match.getHomeTeamId() == myTeamId);

                // Checks the opponent: when my team is at home the away team's user is checked,
                // otherwise the home team's user.
                matchCalendarBundle.setMyFriend(PlayerUtils.isUserMyFriend((homeTeam.getId() == myTeamId ? awayTeam : homeTeam).getUserId()));
                matchCalendarBundles.add(matchCalendarBundle);
            }
        }
        // Published even when empty, replacing whatever calendar was set before.
        MatchesCalendarManager.setMatchCalendarBundles(matchCalendarBundles);
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        // Stores the value in the REST layer's static field as well, so requests use the new
        // endpoint.
        BaseRestApiImpl.endpoint = endpoint;
        this.endpoint = endpoint;
    }

    public long getServerTime() {
        return serverTime.getCurrentTime();
    }

    public void setServerTime(long actualServerTime) {
        serverTime.setActualTime(actualServerTime);
    }

    public PushConfiguration getPushConfiguration() {
        return pushConfiguration;
    }

    public void setPushConfiguration(PushConfiguration pushConfiguration) {
        this.pushConfiguration = pushConfiguration;
    }


    Timer timer;

    public void setOnLoginOrWizardSteps(boolean onLoginOrWizardSteps) {
        this.onLoginOrWizardSteps = onLoginOrWizardSteps;
    }

    @Override
    public void onEvent(GenericEvent event) {
        final String type = event.getType();
        switch (event.getRequestType()) {
            case 1152060415:
            case 1155060415:
                // Both request types are handled the same way; any type other than on_error is
                // treated as carrying a WalletResponse.
                if (!type.equalsIgnoreCase("on_error")) {
                    WalletResponse walletResponse = (WalletResponse) event.getResponseObject();
                    updateWallet(walletResponse);
                }
                break;
            default:
                break;
        }
    }

    public ArrayList<TeamPlayerBundle> getStarterTeamPlayerBundleArrayList() {
        return starterTeamPlayerBundleArrayList;
    }

    public ArrayList<TeamPlayerBundle> getSubstituteTeamPlayerBundleArrayList() {
        return substituteTeamPlayerBundleArrayList;
    }

    public ArrayList<TeamPlayerBundle> getDiscardedTeamPlayerBundleArrayList() {
        return discardedTeamPlayerBundleArrayList;
    }

    /**
     * Generates the lineup lists and caches them.
     */
    public void generateLineup() {

        // Each list is cleared in place, so references obtained from the getters see the new
        // contents.
        starterTeamPlayerBundleArrayList.clear();
        Squad squad = goldenSession.getSquad();
        // The loop is bounded by the lineup size but indexes the starter ids, so at most the
        // smaller of the two counts is used; with 11 lineup slots and 12 starter ids, the first 11
        // are taken.
        for (int x = 0; x < squad.getLineup().size(); x++) {
            if (x < squad.getStarterTeamPlayerIds().size()) {
                long starterTeamPlayerId = squad.getStarterTeamPlayerIds().get(x);
                TeamPlayerBundle starterTeamPlayerBundle = getTeamPlayerBundle(starterTeamPlayerId);
                // The duplicate check compares freshly built bundles using TeamPlayerBundle's
                // equals.
                if (!starterTeamPlayerBundleArrayList.contains(starterTeamPlayerBundle)) {
                    starterTeamPlayerBundleArrayList.add(starterTeamPlayerBundle);
                }
            }
        }

        substituteTeamPlayerBundleArrayList.clear();
        for (long substituteTeamPlayerId : squad.getSubstituteTeamPlayerIds()) {
            TeamPlayerBundle substituteTeamPlayerBundle = getTeamPlayerBundle(substituteTeamPlayerId);
            if (!substituteTeamPlayerBundleArrayList.contains(substituteTeamPlayerBundle)) {
                substituteTeamPlayerBundleArrayList.add(substituteTeamPlayerBundle);
            }
        }

        discardedTeamPlayerBundleArrayList.clear();
        for (long notPickedTeamPlayerId : squad.getNonPickedTeamPlayerIds()) {
            TeamPlayerBundle notPickedTeamPlayerBundle = getTeamPlayerBundle(notPickedTeamPlayerId);
            if (!discardedTeamPlayerBundleArrayList.contains(notPickedTeamPlayerBundle)) {
                discardedTeamPlayerBundleArrayList.add(notPickedTeamPlayerBundle);
            }
        }
    }

    // Applies the same starter rule to the given squad into a new list, leaving the cached lists
    // unchanged.
    public ArrayList<TeamPlayerBundle> generateCurrentStartersLineUp(Squad currentSquad) {
        ArrayList<TeamPlayerBundle> teamPlayerBundles = new ArrayList<>();
        for (int x = 0; x < currentSquad.getLineup().size(); x++) {
            if (x < currentSquad.getStarterTeamPlayerIds().size()) {
                long starterTeamPlayerId = currentSquad.getStarterTeamPlayerIds().get(x);
                TeamPlayerBundle starterTeamPlayerBundle = getTeamPlayerBundle(starterTeamPlayerId);
                if (!teamPlayerBundles.contains(starterTeamPlayerBundle)) {
                    teamPlayerBundles.add(starterTeamPlayerBundle);
                }
            }
        }
        return teamPlayerBundles;
    }

    // Resolves the team player by id, then the player by that team player's player id, both from
    // the current session maps.
    private TeamPlayerBundle getTeamPlayerBundle(long teamPlayerID) {
        HashMap<Long, Player> players = goldenSession.getPlayers();
        HashMap<Long, TeamPlayer> teamPlayers = goldenSession.getTeamPlayers();
        TeamPlayer teamPlayer = teamPlayers.get(teamPlayerID);
        Player player = players.get(teamPlayer.getPlayerId());
        return new TeamPlayerBundle(teamPlayer, player);
    }

    public ArrayList<PendingIntent> getPendingAlarms() {
        return pendingAlarms;
    }

    public void addAlarm(PendingIntent intent) {
        pendingAlarms.add(intent);
    }

    public void clearPendingAlarms() {
        pendingAlarms = new ArrayList<>();
    }


    // Activities in creation order, kept from onActivityCreated until onActivityDestroyed;
    // killAllActivities finishes them in this order.
    private final List<Activity> stack = new ArrayList<>();

    public List<Activity> getStack() {
        return stack;
    }

    public boolean isAppVisible() {
        // True while any activity is between onStart and onStop.
        return !runningActivities.isEmpty();
    }

    public boolean isBaseActivityVisible() {
        // Matches by simple class name, so only an activity whose class is named exactly
        // BaseActivity counts, not its subclasses.
        return runningActivities.contains(BaseActivity.class.getSimpleName());
    }

    /**
     * User Navigation logger. List of activities and fragments entered and exited.
     **/
    public static void logUserNavigation(LogItem logItem) {
        // If adding fails, one error entry is added instead; a failure there propagates to the
        // caller.
        try {
            userNavigationLogger.addLogItem(logItem);
        }catch (Exception e) {
            userNavigationLogger.addLogItem(new ErrorLogItem());
        }
    }

    public static String getUserNavigationAsString() {
        String result;
        try {
            // A failure is returned as the exception text, so the crash path always gets a string
            // to log.
            result = userNavigationLogger.toString();
        }catch (Exception e) {
            result = e.toString();
        }
        return result;
    }

    // Set through setNavigating and cleared on every activity creation; while true, stopping the
    // last visible activity does not count as going to the background.
    private boolean navigating;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        logUserNavigation(new NavigationLogItem(activity, "onCreate"));
        stack.add(activity);
        // Creating the target activity ends the navigation window opened by setNavigating(true).
        navigating = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {

        logUserNavigation(new NavigationLogItem(activity, "onStart"));
        runningActivities.add(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {

        logUserNavigation(new NavigationLogItem(activity, "onResume"));
    }

    @Override
    public void onActivityPaused(Activity activity) {

        logUserNavigation(new NavigationLogItem(activity, "onPause"));
    }

    @Override
    public void onActivityStopped(Activity activity) {

        logUserNavigation(new NavigationLogItem(activity, "onStop"));
        // The name is removed before the background check, so stopping the only started activity
        // leaves the list empty and can trigger onAppInBackground.
        runningActivities.remove(activity.getClass().getSimpleName());
        checkIsInBackground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        logUserNavigation(new NavigationLogItem(activity, "onDestroy"));
        // Removal happens on destroy rather than on finish, so a finished activity stays on the
        // stack until the platform destroys it.
        stack.remove(activity);
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /**
     * Checks if the app is in background and if so, stops the music, stores the last login time
     * and finishes all activities.
     */
    private void checkIsInBackground() {
        // Example: pressing home stops the last started activity, the list becomes empty and
        // navigating is false, so the app treats itself as backgrounded.
        if ((!navigating) && (!isAppVisible())) {
            onAppInBackground();
        }
    }

    private void onAppInBackground() {
        MusicManager.stopMusic();
        Wappier.getInstance().onPause();

        long serverTime = getServerTime();
        UserPrefs userPrefs = Utils.getUserPrefs(getApplicationContext());
        // The last-login time is stored in server time, matching the clock used elsewhere in this
        // class.
        userPrefs.setLastLoginTime(serverTime);
        killAllActivities();
    }

    private void killAllActivities() {
        // Entries are removed in onActivityDestroyed, which the platform calls after finish()
        // returns, so the list is not changed during this loop.
        for (Activity activity : stack) {
            Logger.d("---- UserNavigationLogger", " Finish activity" + activity.toString());
            try {
                activity.finish();
            } catch (Exception e) {
                // The failure is logged as a non-fatal exception and then thrown, so it still
                // reaches the caller.
                FailedFinishException exception = new FailedFinishException("finishActivity() failed");
                Crashlytics.logException(exception);
                throw exception;
            }
        }
    }
}
