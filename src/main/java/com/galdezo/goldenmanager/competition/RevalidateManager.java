/*
 * Runs the revalidation use cases for a league, a championship or a local cup off the main thread
 * and, on success, refreshes application-wide derived state and announces which kind of
 * competition changed. Each public method builds its use case from the current GoldenSession,
 * executes it on the computation scheduler, delivers results on the main thread, and stops when
 * the caller's stopEvent emits. On success the shared refresh steps run first, and then a static
 * BehaviorSubject receives the model type. Listeners subscribed through
 * getRevalidateLeagueObservable see the latest type even if they subscribe afterwards.
 */
package com.galdezo.goldenmanager.competition;

import android.util.Log;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.competition.championship.RevalidateChampionshipUseCase;
import com.galdezo.goldenmanager.competition.league.RevalidateLeagueUseCase;
import com.galdezo.goldenmanager.competition.local_cup.RevalidateLocalCupUseCase;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.util.EventManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class RevalidateManager {

    /**
     * Because this field is static, emissions from any RevalidateManager instance reach every
     * subscriber. As a BehaviorSubject it replays the most recent type to new subscribers.
     */
    private static final BehaviorSubject<GlobalHelper.RevalidateModelType> revalidateLeagueSubject = BehaviorSubject.create();

    public void revalidateLeague(String urlId, Observable<?> stopEvent) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        // takeUntil ends the subscription once stopEvent emits, so the success handler is skipped
        // if that happens before the use case finishes. Errors are only logged, and the subject
        // gets no emission for them.
        new RevalidateLeagueUseCase(goldenSession, urlId)
                .execute()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(stopEvent)
                .subscribe(aVoid ->
                        onLeagueRevalidate(), error ->
                        Log.e("LeagueRevalidateManager", "Error occurred while revalidating a League: ", error)
                );
    }

    public void revalidateChampionship(String urlId, Observable<?> stopEvent) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        new RevalidateChampionshipUseCase(goldenSession, urlId)
                .execute()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(stopEvent)
                .subscribe(aVoid ->
                        onChampionshipRevalidate(), error ->
                        Log.e("LeagueRevalidateManager", "Error occurred while revalidating a Championship: ", error)
                );
    }

    public void revalidateLocalCup(String urlId, Observable<?> stopEvent) {
        GoldenSession goldenSession = BaseApplication.getInstance().getGoldenSession();
        new RevalidateLocalCupUseCase(goldenSession, urlId)
                .execute()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(stopEvent)
                .subscribe(aVoid ->
                        onChampionshipRevalidate(), error ->
                        Log.e("LeagueRevalidateManager", "Error occurred while revalidating a Local Cup: ", error)
                );
    }

    private void onLeagueRevalidate() {
        onRevalidateCompetition();
        revalidateLeagueSubject.onNext(GlobalHelper.RevalidateModelType.LEAGUE);
    }

    private void onChampionshipRevalidate() {
        onRevalidateCompetition();
        revalidateLeagueSubject.onNext(GlobalHelper.RevalidateModelType.CHAMPIONSHIP);
    }

    /**
     * Both callers run these refresh steps and the event before pushing to the subject, so the
     * refresh always comes ahead of the type notification.
     */
    private void onRevalidateCompetition() {
        BaseApplication.getInstance().createForthcomingMatchesBundles();
        MatchesCalendarManager.initState();
        LeaguesManager.generateClassifications();
        EventManager.sendEvent(null, 1718190215);
    }

    public static Observable<GlobalHelper.RevalidateModelType> getRevalidateLeagueObservable() {
        return revalidateLeagueSubject.asObservable();
    }

}
