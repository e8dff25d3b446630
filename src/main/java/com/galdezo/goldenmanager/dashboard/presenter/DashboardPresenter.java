/*
 * Drives the dashboard's league-joining flow, reading league and queue state from the application
 * session and telling a passive View what to show. onViewReady and onStateChanged both run
 * updateViewStatus, which either shows an empty dashboard with queue status or hands off to the
 * view model. onJoinInClicked sends a join request off the main thread, then stores the returned
 * queues and redraws, or restarts the app on failure. Guide triggers go out only when the activity
 * is a GuideActivity.
 */
package com.galdezo.goldenmanager.dashboard.presenter;

import android.app.Activity;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.dashboard.viewmodel.DashboardViewModel;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetition;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetitionRequest;
import com.galdezo.goldenmanager.dashboard.viewmodel.JoinCompetitionResponse;
import com.galdezo.goldenmanager.guide.GuideActivity;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.util.ErrorUtils;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashboardPresenter {

    View view;

    DashboardViewModel viewModel;

    private LeagueStatusInspector leagueStatusInspector;

    public DashboardPresenter(View view, DashboardViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
        this.leagueStatusInspector = new LeagueStatusInspector();
    }

    public void onViewReady() {
        updateViewStatus();
    }

    /**
     * Re-initialises the action bar on every resume; the guide trigger is skipped when no activity
     * is passed.
     */
    public void onResume(GuideActivity activity) {
        view.initActionBar();

        if (activity != null)
            activity.sendTrigger("OnDashboard");
    }

    public void onStateChanged() {
        updateViewStatus();
    }

    /**
     * Hides the same two views that the non-empty branch of updateViewStatus hides: the queue
     * status container and the guide message.
     */
    public void onCalendarUpdate() {
        view.hideStatusQueueContainer();
        view.hideMessageGuide();
    }

    public void onJoinInClicked(final Activity activity) {
        if (activity instanceof GuideActivity)
            ((GuideActivity) activity).sendTrigger("OnJoinInButtonClick");

        // The join button and the old status are hidden and a loader is shown before the request
        // starts.
        view.hideStatusQueue();
        view.hideJoinInButton();
        view.showStatusQueueLoading();

        showStatusQueueExplanation();

        final JoinCompetition joinCompetition = new JoinCompetition(BaseApplication.getInstance().getGoldenSession().getMyTeam().getId(), "league");

        final JoinCompetitionRequest joinCompetitionRequest = new JoinCompetitionRequest(joinCompetition);

        // Subscribed on the computation scheduler and observed on the main thread so the handlers
        // can touch views. retry(3) resubscribes up to three times after a failure, so one click
        // can send up to four requests before the error handler runs. The completion trigger fires
        // only after success, since onCompleted never follows onError.
        RequestManager.performRequest(null, joinCompetitionRequest, 1640190416).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).retry(3L).map(DashboardPresenter::toJoinCompetitionResponse).subscribe(
                (this::onJoinCompetitionSuccess),
                (throwable) -> onJoinCompetitionError(activity, throwable),
                () -> sendJoinInLeagueTrigger(activity));
    }

    /**
     * A response of another type throws ClassCastException inside map, which reaches the error
     * handler without being retried.
     */
    static JoinCompetitionResponse toJoinCompetitionResponse(Object resp){
        return (JoinCompetitionResponse) resp;
    }

    /**
     * Replaces the session's queues before redrawing, because updateStatusQueue reads the first
     * queue from the session.
     */
    void onJoinCompetitionSuccess(JoinCompetitionResponse response) {
        BaseApplication.getInstance().getGoldenSession().setCompetitionQueues(response.getCompetitions());
        updateStatusQueue();
    }

    void onJoinCompetitionError(Activity activity, Throwable throwable) {
        ErrorUtils.restartAppWithDefaultErrorMessage(activity);
        view.hideStatusQueueLoading();
        view.showJoinLeagueButton();
    }

    static void sendJoinInLeagueTrigger(Activity activity) {
        if (activity instanceof GuideActivity)
            ((GuideActivity) activity).sendTrigger("onJoinInLeague");
    }

    public void onStatusQueueSocket(Activity activity) {
        updateStatusQueue();
    }

    private void updateViewStatus() {
        // Shown to a first-season user with no official league; match and scoreboard parts are
        // hidden, and queue status and guide appear only if the session already holds queues.
        if (shouldShowEmptyDashboard()) {
            view.showEmptyDashboard();
            view.showScoreboard();
            view.hideScoreboardButtons();
            view.hideDivisionIcon();
            view.hideNextMatchContainer();
            view.hideMatches();

            if (leagueStatusInspector.isUserInLeagueGenerationQueue()) {
                updateStatusQueue();
                showStatusQueueExplanation();
            }

            view.hideScreenLoading();
        } else {
            // Otherwise the view model decides what to show, and any queue status or guide left
            // from an empty state is hidden.
            viewModel.checkDashboardStatus();
            view.hideStatusQueueContainer();
            view.hideMessageGuide();
        }
    }

    private boolean shouldShowEmptyDashboard() {
        return leagueStatusInspector.isFirstTimeUserWithHoneymoon();
    }

    private String getStatusText() {
        CompetitionQueue competitionQueue = getCompetitionQueue();
        return competitionQueue.getAssignedSlots() + "/" + competitionQueue.getCompetitionSlots();
    }

    private void updateStatusQueue() {
        view.showStatusQueue(getStatusText());
        CompetitionQueue competitionQueue = getCompetitionQueue();
        // A full queue keeps the loader visible: 10 of 10 slots shows it, while 3 of 10 hides it.
        boolean statusQueueFull = competitionQueue.getAssignedSlots() == competitionQueue.getCompetitionSlots();
        if (statusQueueFull)
            view.showStatusQueueLoading();
        else
            view.hideStatusQueueLoading();
    }

    private void showStatusQueueExplanation() {
        view.showMessageGuide(MessageSettings.MessageCharacter.BEN, R.string.guide_join_league_step_waiting_message);
    }

    /**
     * Uses only the first queue; the session list must be non-null and non-empty, since get(0) on
     * an empty list throws IndexOutOfBoundsException.
     */
    private CompetitionQueue getCompetitionQueue() {
        ArrayList<CompetitionQueue> competitionQueues = BaseApplication.getInstance().getGoldenSession().getCompetitionQueues();
        return competitionQueues.get(0);
    }

    public interface View {

        void showStatusQueue(String status);

        void showStatusQueueLoading();

        void hideStatusQueueLoading();

        void hideJoinInButton();

        void showJoinLeagueButton();

        void hideNextMatchContainer();

        void hideMatches();

        void hideDivisionIcon();

        void hideScoreboardButtons();

        void showScoreboard();

        void showEmptyDashboard();

        void hideScreenLoading();

        void hideStatusQueue();

        void initActionBar();

        void hideStatusQueueContainer();

        void hideMessageGuide();

        void showMessageGuide(MessageSettings.MessageCharacter character, int stringId);
    }
}
