/*
 * Loads the data for a rival comparison screen and publishes it as a RivalComparisonBundle. When
 * built with only an id, it first fetches the team, stores it, and on completion requests the team
 * report and owner in parallel. The two results are paired, tagged with the team, and pushed to
 * the subject, while any failure is forwarded as onError. Because a PublishSubject does not
 * replay, callers should bind before calling onViewReady.
 */
package com.galdezo.goldenmanager.rivalreport.manager;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.TeamResponse;
import com.galdezo.goldenmanager.model.response.user.UserResponse;
import com.galdezo.goldenmanager.rivalreport.RivalComparisonBundle;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RivalComparisonViewModel extends BaseViewModel {

    /**
     * Bundles emitted before anyone subscribes are lost, and once onError is sent the subject
     * ends, so later emissions are not delivered.
     */
    private final PublishSubject<RivalComparisonBundle> rivalComparisonBundleBinder = PublishSubject.create();
    private long teamId;
    private Team team;

    public RivalComparisonViewModel(long teamId) {
        this.teamId = teamId;
    }

    public RivalComparisonViewModel(Team team) {
        this.team = team;
    }

    /**
     * A null team means the id constructor was used, so the team must be fetched before the
     * report.
     */
    public void onViewReady() {
        if (team == null) {
            getTeam(teamId);
        } else {
            getTeamReport();
        }
    }

    public Observable<RivalComparisonBundle> bindToRivalComparisonBundleModel() {
        return rivalComparisonBundleBinder.asObservable();
    }

    /**
     * The team is assigned in onNext, but the report starts only in onCompleted, so getTeamReport
     * reads the stored team.
     */
    private void getTeam(long teamId) {
        RequestManager.performRequest(null, String.valueOf(teamId), 1137060415)
                .subscribeOn(Schedulers.computation())
                .map(response -> ((TeamResponse) response).getTeam())
                .subscribe(teamArg -> RivalComparisonViewModel.this.team = teamArg,
                        throwable -> rivalComparisonBundleBinder.onError(throwable),
                        () -> getTeamReport());
    }

    private void getTeamReport() {
        // combineLatest emits only after both sources have produced a value, so a bundle needs
        // both the report and the user result.
        Observable.combineLatest(requestTeamReport(team.getId()),
                getUserObservable(team.getUserId()),
                (teamReportResponse, user) -> new RivalComparisonBundle(teamReportResponse, user))
                .subscribeOn(Schedulers.computation())
                .map(rivalComparisonBundle -> {
                    // The combiner only receives the report and the user, so the team is attached
                    // here.
                    rivalComparisonBundle.setRivalTeam(team);
                    return rivalComparisonBundle;
                })
                .subscribe(rivalComparisonBundleBinder::onNext, throwable -> rivalComparisonBundleBinder.onError(throwable));
    }

    private Observable<TeamReportResponse> requestTeamReport(long teamId) {
        return RequestManager.performRequest(null, String.valueOf(teamId), 155806114)
                .subscribeOn(Schedulers.computation())
                .map(response -> (TeamReportResponse) response);
    }

    // A user id of 0 skips the user request and emits null instead.
    private Observable<User> getUserObservable(long userId) {
        // With userId 0, the filter drops the value and requestUser is never called, so
        // defaultIfEmpty emits null and combineLatest can still produce a bundle.
        return Observable.just(userId)
                .filter(aLong -> aLong != 0)
                .flatMap(this::requestUser)
                .defaultIfEmpty(null);
    }

    final Observable<User> requestUser(long userId) {
        return RequestManager.performRequest(null, String.valueOf(userId), 95107114)
                .subscribeOn(Schedulers.computation())
                .map(response -> (UserResponse) response)
                .map(userResponse -> userResponse.getUser());
    }

}
