/*
 * Decides from the match calendar whether the training planner can be used, and publishes the
 * planner button's mode and state to the UI. Both subjects are static, so every instance shares
 * them, and a new subscriber gets the last value emitted. checkTrainingsStatus either emits a
 * blocking popup bundle or clears it and calls init. init sets the mode from a feature flag and
 * the state from the pending-trainings count. createTrainings and getMyTrainings wrap server
 * requests, and a successful creation resets the planner state to NONE.
 */
package com.galdezo.goldenmanager.trainings.viewmodel;

import com.galdezo.goldenmanager.championships.manager.MatchesCalendarManager;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.model.bundle.trainings.TrainingBundle;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingCreated;
import com.galdezo.goldenmanager.model.request.TrainingCreationRequest;
import com.galdezo.goldenmanager.model.response.trainings.MyTrainingsResponse;
import com.galdezo.goldenmanager.model.response.trainings.TrainingCreationResponse;
import com.galdezo.goldenmanager.navigation.viewmodel.EmbeddedMessageNavigationViewModel;
import com.galdezo.goldenmanager.trainings.TrainingsManager;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TrainingsViewModel extends EmbeddedMessageNavigationViewModel {

    //region Constants
    public enum PlannerButtonState {NONE, ONLY_INGOTS, INGOTS_VIDEOS}

    public enum PlannerButtonMode { DEFAULT, DOUBLE }
    //endregion

    //region Subjects
    private static BehaviorSubject<PlannerButtonState> plannerStateSubject = BehaviorSubject.create();
    private static BehaviorSubject<PlannerButtonMode> plannerModeSubject = BehaviorSubject.create();
    //endregion

    //region Observables
    public Observable<PlannerButtonState> plannerState() {
        return plannerStateSubject.asObservable();
    }

    public Observable<PlannerButtonMode> plannerMode() {
        return plannerModeSubject.asObservable();
    }
    //endregion

    //region Public methods
    public void checkTrainingsStatus() {
        // Branch order matters: the preseason popup needs both a holiday state and no next match.
        // For example, PRESEASON with a next match scheduled falls through to the else branch and
        // runs init.
        GlobalHelper.MatchesCalendarState state = MatchesCalendarManager.state;
        boolean holidays = state == GlobalHelper.MatchesCalendarState.PRESEASON || state == GlobalHelper.MatchesCalendarState.UNASSIGNED;
        if (!MatchesCalendarManager.hasNextMatch() && holidays) {
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.LINEUP_PRESEASON);
        } else if (state == GlobalHelper.MatchesCalendarState.PRE_MATCH) {
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.TRAININGS_PREMATCH);
        } else if (state == GlobalHelper.MatchesCalendarState.PLAYING_NOW) {
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.ONGOING_MATCH);
        } else {
            // Only this path, where no calendar state blocks training, emits NONE and then
            // configures the planner.
            innerNotificationSubject.onNext(MessageSettings.PopupMessageBundle.NONE);
            init();
        }
    }
    //endregion

    //region Helper methods
    private void init() {
        // The mode is emitted before the state, so observers of both get the button layout first.
        setPlannerMode();
        updatePlannerState(true);
    }

    private void setPlannerMode() {
        if (FeatureManager.isFeatureFlipActive("plan_trainings_with_videos")) {
            plannerModeSubject.onNext(PlannerButtonMode.DOUBLE);
        } else {
            plannerModeSubject.onNext(PlannerButtonMode.DEFAULT);
        }
    }

    public void updatePlannerState(boolean videosAvailable) {
        // The count comes from TrainingsManager.pendingTrainings, and init passes true for video
        // availability.
        setPlannerState(TrainingsManager.pendingTrainings.size(), videosAvailable);
    }

    /**
     * With 0 planned, the state is NONE. With videos and 1 to 4 planned, it is INGOTS_VIDEOS.
     * Anything else is ONLY_INGOTS: for example, 5 planned with videos, or 3 planned without
     * videos.
     */
    public void setPlannerState(int plannedTrainings, boolean videosAvailable) {
        if (plannedTrainings == 0) {
            plannerStateSubject.onNext(PlannerButtonState.NONE);
        } else if (videosAvailable && plannedTrainings <= 4) {
            plannerStateSubject.onNext(PlannerButtonState.INGOTS_VIDEOS);
        } else {
            plannerStateSubject.onNext(PlannerButtonState.ONLY_INGOTS);
        }
    }
    //endregion

    //region Creating trainings request
    public Observable<TrainingCreationResponse> createTrainings(ArrayList<TrainingBundle> trainingBundleList, boolean freeTrainings) {
        // The last video id is attached only for free trainings; paid requests carry an empty
        // string.
        TrainingCreationRequest trainingCreationRequest = new TrainingCreationRequest(freeTrainings,
                freeTrainings ? VideoManager.videoLastId : "");

        // Each bundle becomes one TrainingCreated that carries only its training type id. An empty
        // list still sends a request with no creations.
        for (TrainingBundle trainingBundle : trainingBundleList) {
            TrainingCreated training = new TrainingCreated();
            training.setTrainingTypeId(trainingBundle.getTrainingType().getId());
            trainingCreationRequest.addTrainingCreation(training);
        }
        // The cast assumes this request id yields a TrainingCreationResponse. The planner is reset
        // to NONE only when a response is emitted, so an error leaves the state unchanged.
        return RequestManager.performRequest(null, trainingCreationRequest, 1156060415)
                .map(response -> (TrainingCreationResponse) response)
                .doOnNext(any -> plannerStateSubject.onNext(PlannerButtonState.NONE));
    }
    //endregion

    //region Get trainings request
    public Observable<ArrayList<Training>> getMyTrainings() {
        // The response is cast to MyTrainingsResponse and reduced to its training list.
        return RequestManager.performRequest(null, null, 1151060415)
                .map(response -> ((MyTrainingsResponse) response).getTrainings());
    }
    //endregion
}
