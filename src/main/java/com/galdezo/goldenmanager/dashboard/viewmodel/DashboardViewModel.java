/*
 * Exposes dashboard state as observables: the inherited inner notification chosen from the match
 * calendar state, player model and kit drawables for each side, and both league positions for the
 * next league match. Kit resource ids are cached in heroKitResource and rivalKitResource. The kit
 * lookups write them from a computation thread, and updateKitsDrawables reads them when
 * publishing. The own kit is loaded at construction. setMyTeam only swaps the team, so the cached
 * kit stays until loadMyTeamKit or refreshMyTeamKit runs again.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.friends_ranking.FriendsStatusInspector;
import com.galdezo.goldenmanager.kits.KitsViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class DashboardViewModel extends EmbeddedMessageNavigationViewModel {

    private final BehaviorSubject<Boolean> leaguePositionVisibilitySubject = BehaviorSubject.create();
    private final BehaviorSubject<String> matchHomeLeaguePositionSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> matchAwayLeaguePositionSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> homePlayerManResId = BehaviorSubject.create();
    private final BehaviorSubject<Integer> homePlayerResId = BehaviorSubject.create();
    private final BehaviorSubject<Integer> awayPlayerManResId = BehaviorSubject.create();
    private final BehaviorSubject<Integer> awayPlayerResId = BehaviorSubject.create();
    private final BehaviorSubject<Integer> myTeamKitResId = BehaviorSubject.create();
    /**
     * These defaults stand until a kit lookup succeeds or its error handler resets them.
     */
    public int heroKitResource = R.drawable.basic_kit;
    public int rivalKitResource = R.drawable.basic_away_kit;
    private Team myTeam;

    public DashboardViewModel(Team myTeam){
        this.myTeam = myTeam;
        loadMyTeamKit();
    }

    /**
     * A pending next match wins over every calendar state and clears the notification, so a
     * just-registered team with a next match still gets NONE.
     */
    public void checkDashboardStatus() {
        boolean justRegistered = MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.JUST_REGISTERED;
        boolean unassigned = MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.UNASSIGNED;
        boolean preseason = MatchesCalendarManager.state == GlobalHelper.MatchesCalendarState.PRESEASON;

        if (MatchesCalendarManager.hasNextMatch()) {
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
        } else if (justRegistered) {
            innerNotificationSubject.onNext(getJustRegisteredInnerNotification());
        } else if (unassigned || preseason) {
            // The friends-league variant needs both the friends status check and the A/B test to
            // be on; if either is off, the plain preseason message is sent.
            boolean friendsLeagueEnabled = new FriendsStatusInspector().isFriendsLeagueEnabled();
            boolean friendsLeagueVacationsEnabled = FeatureManager.isABTestActive("friends_league_vacations_link_android");

            if (friendsLeagueEnabled && friendsLeagueVacationsEnabled) {
                innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.DASHBOARD_PRESEASON_FRIENDS_LEAGUE);
            } else {
                innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.DASHBOARD_PRESEASON);
            }
        } else {
            // Any other calendar state clears the notification.
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
        }
    }

    public void loadMyTeamKit() {

        // Fire-and-forget: the id lands in heroKitResource later, so reading it right after
        // construction may still give the basic kit. An error resets it to the basic kit.
        KitsViewModel.getKitTypeByTeamId(myTeam.getTeamKitIds(), false)
                     .subscribeOn(Schedulers.computation())
        .subscribe(kitType -> heroKitResource = kitType.kitResourceId,
                    error -> heroKitResource = R.drawable.basic_kit);
    }

    public Observable<Integer> refreshMyTeamKit() {

        // Unlike loadMyTeamKit, this also hands the id to the caller. On error the caller gets the
        // basic kit, but heroKitResource keeps its previous value because onErrorReturn sits after
        // doOnNext.
        return KitsViewModel.getKitTypeByTeamId(myTeam.getTeamKitIds(), false)
                .subscribeOn(Schedulers.computation())
                .doOnNext(kitType -> heroKitResource = kitType.kitResourceId)
            .map(kitType -> kitType.kitResourceId)
                .onErrorReturn(error -> R.drawable.basic_kit);
    }

    private Observable<Integer> loadMyRivalKit(Team rival) {

        // Passes true where the own-kit lookups pass false, and has no fallback, so errors reach
        // the subscriber in updateKits.
        return KitsViewModel.getKitTypeByTeamId(rival.getTeamKitIds(), true).subscribeOn(Schedulers.computation())
        .map(kitType -> kitType.kitResourceId);
    }

    /**
     * Player models are swapped by venue right away. Kit drawables are published once the
     * rival kit lookup ends.
     */
    public void updateKits(boolean myTeamAtHome, Team rival) {
        // Player models follow the team, not the side: the own team gets playermodel_01 and the
        // rival playermodel_04, whether home or away.
        homePlayerManResId.onNext(myTeamAtHome ? R.drawable.playermodel_01 : R.drawable.playermodel_04);
        awayPlayerManResId.onNext(myTeamAtHome ? R.drawable.playermodel_04 : R.drawable.playermodel_01);

        Observable<Integer> myRivalKit = loadMyRivalKit(rival);

        // first() takes one id and completes, so on success the drawables are published from the
        // completion callback. An empty lookup makes first() fail and take the error path, so
        // updateKitsDrawables runs once either way.
        myRivalKit.subscribeOn(Schedulers.computation())
                  .first()
                  .subscribe(id -> rivalKitResource = id,
                          error -> {
                              rivalKitResource = R.drawable.basic_away_kit;
                              updateKitsDrawables(myTeamAtHome);
                          },
                          () -> updateKitsDrawables(myTeamAtHome));
    }

    public void setLeaguePositionVisibility(boolean isNextMatch, MatchCalendarBundle match) {
        // Positions are hidden for a match that is not a league match or not the next one.
        if (!match.getCompetitionType().isLeague()
                || !isNextMatch) {
            leaguePositionVisibilitySubject.onNext(false);
        } else {
            boolean playAtHome = match.isPlayingAtHome();
            // The own team fills the side given by isPlayingAtHome, and the other side comes from
            // the match bundle.
            Team homeTeam = playAtHome ? myTeam : match.getHomeTeam();
            Team awayTeam = playAtHome ? match.getAwayTeam() : myTeam;

            long competitionId = match.getMatch().getLeagueId();

            int homeTeamPosition = LeaguesManager.getTeamPositionInClassification(homeTeam.getId(),
                    competitionId);
            int awayTeamPosition = LeaguesManager.getTeamPositionInClassification(awayTeam.getId(),
                    competitionId);

            // Publishes string resource keys, not text; e.g. position 3 gives
            // "ordinals.ordinal_3".
            matchHomeLeaguePositionSubject.onNext("ordinals.ordinal_" + String.valueOf(homeTeamPosition));
            matchAwayLeaguePositionSubject.onNext("ordinals.ordinal_" + String.valueOf(awayTeamPosition));
            // Visibility is set last, so a view reacting to it already has both position keys.
            leaguePositionVisibilitySubject.onNext(true);
        }
    }

    /**
     * Reads the cached ids at call time, so the own kit is still the basic kit if its lookup has
     * not finished.
     */
    private void updateKitsDrawables(boolean myTeamAtHome) {
        homePlayerResId.onNext(myTeamAtHome ? heroKitResource : rivalKitResource);
        awayPlayerResId.onNext(myTeamAtHome ? rivalKitResource : heroKitResource);
    }

    public Observable<Integer> homePlayerManResIdObservable() {
        return homePlayerManResId.asObservable();
    }

    public Observable<Integer> homePlayerResIdObservable() {
        return homePlayerResId.asObservable();
    }

    public Observable<Integer> awayPlayerManResIdObservable() {
        return awayPlayerManResId.asObservable();
    }

    public Observable<Integer> awayPlayerResIdObservable() {
        return awayPlayerResId.asObservable();
    }

    public Observable<Boolean> leaguePositionVisibility() {
        return leaguePositionVisibilitySubject.asObservable();
    }

    public Observable<String> matchHomeLeaguePosition() {
        return matchHomeLeaguePositionSubject.asObservable();
    }

    public Observable<String> matchAwayLeaguePosition() {
        return matchAwayLeaguePositionSubject.asObservable();
    }

    public void setMyTeam(Team myTeam){
        this.myTeam = myTeam;
    }
}
