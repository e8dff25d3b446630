/*
 * Loads a server bootstrap payload into the app's shared session. strip copies each collection
 * into the session, sets server time, the user and the team report, then builds derived state:
 * level settings, trainings, forthcoming matches, lineup, classifications and feature flags. It
 * then prefetches player headshots and, once the session is complete, hands the user and session
 * to the Crashlytics, Zendesk, Amazon tracking and AppsFlyer SDKs. Start and end are both recorded
 * in the navigation log, which brackets the whole process.
 */
package com.galdezo.goldenmanager.task;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.logger.BootstrapLogItem;
import com.galdezo.goldenmanager.login.model.Bootstrap;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.ArrayUtils;
import com.squareup.picasso.Picasso;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.ArrayList;

/**
 * Class containing static methods to manage {@link GoldenSession} data from {@link Bootstrap}.
 */
public class BootstrapUtils {

    /**
     * Fills {@link GoldenSession} data from passed {@link Bootstrap}
     *
     * @param bootstrap   Bootstrap data object.
     */
    public static GoldenSession strip(Context context, Bootstrap bootstrap) {
        // The start and end log items bracket the run, so a log holding a start with no end shows
        // that strip stopped partway.
        BaseApplication.logUserNavigation(new BootstrapLogItem("strip_started"));
        BaseApplication baseApplication = BaseApplication.getInstance();
        // The session is the application's single instance and is filled in place; the returned
        // object is that same instance, not a copy.
        GoldenSession goldenSession = baseApplication.getGoldenSession();

        // The players list is kept in a variable because the headshot prefetch below walks it
        // again after the session has been filled.
        ArrayList<Player> players = bootstrap.getPlayers();
        goldenSession.addPlayers(players);
        goldenSession.addMatches(bootstrap.getMatches());
        goldenSession.addTeamPlayers(bootstrap.getTeamPlayers());
        goldenSession.addLeagues(bootstrap.getLeagues());

        goldenSession.setSquad(bootstrap.getSquad());
        goldenSession.addTeams(bootstrap.getTeams());
        goldenSession.addMentalities(bootstrap.getMentalities());
        goldenSession.addLineups(bootstrap.getLineups());
        goldenSession.addIntensities(bootstrap.getIntensities());

        goldenSession.addChampionships(bootstrap.getChampionships());
        goldenSession.addLocalCups(bootstrap.getLocalCups());
        goldenSession.addLocalCupGroups(bootstrap.getLocalCupGroups());
        goldenSession.addLocalCupRounds(bootstrap.getLocalCupRounds());
        goldenSession.addPairings(bootstrap.getPairings());

        goldenSession.addTrainingTypes(bootstrap.getTrainingTypes());
        baseApplication.updateWallet(bootstrap.getWallets());

        // The heartbeat time is multiplied by 1000 and then cut to a long, so 1.2345 becomes
        // 1234.5 and is stored as 1234.
        baseApplication.setServerTime((long) (bootstrap.getHeartbeat().getTime() * 1000.0));

        User user = bootstrap.getUser();
        goldenSession.setUser(user);
        goldenSession.addUsers(bootstrap.getUsers());
        // set team report
        goldenSession.setTeamReport(bootstrap.getTeamReport());

        // This comes after the squad, teams and user are stored, because it asks the session for
        // the user's own team and uses that team's level.
        goldenSession.setLevelSettings(GlobalHelper.LevelSettings.getByLevel(goldenSession.getMyTeam().getLevel()));

        // Parse trainings and remove the pending future ones
        ArrayList<Training> trainings = bootstrap.getTrainings();
        TrainingsManager.parseTrainings(trainings);
        // Future trainings are removed only when parsing left some behind, which skips the removal
        // call when there is nothing to remove.
        if(!TrainingsManager.futureTrainings.isEmpty()) {
            TrainingsManager.removeFutureTrainingsReactively();
        }

        // Generate the forthcoming matches and lineup and classifications
        baseApplication.createForthcomingMatchesBundles();
        baseApplication.generateLineup();
        LeaguesManager.generateClassifications();

        // set AB tests
        ArrayList<Feature> abTests = bootstrap.getAbTests();
        // An empty or missing A/B list leaves the feature manager's current values untouched
        // rather than clearing them.
        if(!ArrayUtils.isEmpty(abTests)) {
            FeatureManager.setAbTests(abTests);
        }
        // set feature flips
        ArrayList<Feature> featureFlips = bootstrap.getFeatures();
        if(!ArrayUtils.isEmpty(featureFlips)) {
            FeatureManager.setFeatureFlips(featureFlips);
        }

        // prefetch the head shots
        for(Player player : players){
            // With a null context the headshot prefetch is skipped, but the loop and the rest of
            // strip still run.
            if(context != null) {
                // fetch only warms Picasso's cache and returns no image, so later loads of the
                // same URL can be served from the cache.
                Picasso.with(context)
                        .load(player.getBigHeadshotUrl())
                        .fetch();
            }
        }

        // Save competition queues IDs
        goldenSession.setCompetitionQueues(bootstrap.getCompetitionQueues());

        // initialize external SDKs
        initializeSDKs(context, user, goldenSession);

        BaseApplication.logUserNavigation(new BootstrapLogItem("strip_ended"));
        return goldenSession;
    }

    private static void initializeSDKs(Context context, User user, GoldenSession goldenSession) {
        // Each SDK receives a user identifier, but not the same one everywhere: Crashlytics uses
        // the user's id, while Zendesk and AppsFlyer use the global user id.
        initializeCrashlytics(user);
        initializeZendesk(user);
        initAmazonSDK(context, goldenSession);
        initializeAppsFlyer(user);
    }

    private static void initializeCrashlytics(User user) {
        // fill user name and identifier for Crashlytics
        Crashlytics.setUserIdentifier(String.valueOf(user.getId()));
        Crashlytics.setUserName(user.getFirstName());
    }

    private static void initializeZendesk(User user) {
        // configure Zendesk SDK
        Identity anonymousIdentity = new AnonymousIdentity.Builder()
                .withExternalIdentifier(String.valueOf(user.getGlobalUserId()))
                .withNameIdentifier(user.getFirstName() + " " + user.getLastName())
                .withEmailIdentifier(user.getEmail())
                .build();

        ZendeskConfig.INSTANCE.setIdentity(anonymousIdentity);
        // Push is registered under the same global id as the identity, and no callback is passed.
        ZendeskConfig.INSTANCE.enablePushWithIdentifier(String.valueOf(user.getGlobalUserId()), null);
    }

    private static void initAmazonSDK(Context context, GoldenSession goldenSession) {
        AmazonTrackingUtils.getInstance().initialize(context, goldenSession);
    }

    private static void initializeAppsFlyer(User user) {
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(user.getGlobalUserId()));
    }
}
