/*
 * Loads the tour's steps and rival teams and turns them into the row list a step screen renders,
 * publishing the results through subjects. setup first emits the background, then LOADING, then
 * runs the use case with subscription on the computation scheduler. Each result is mapped and
 * emitted as a pair of scroll index and rows, and completion emits SUCCESS. As these are
 * PublishSubjects, subscribers only get values sent after they subscribe, so views must subscribe
 * before calling setup.
 */
package com.galdezo.goldenmanager.world_tour.viewmodel;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.domain.world_tour.interactor.GetWorldTourSteps;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.world_tour.mapper.TeamDataMapper;
import com.galdezo.goldenmanager.world_tour.mapper.TourStepDataMapper;
import com.galdezo.goldenmanager.world_tour.model.RenderType;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;
import com.galdezo.goldenmanager.world_tour.model.pojo.Tour;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TourStepsViewModel extends BaseViewModel {

    private final PublishSubject<String> tourBackgroundSubject = PublishSubject.create();
    private final PublishSubject<String> tourBackgroundUrlSubject = PublishSubject.create();
    private final PublishSubject<Pair<Integer, List<TourStep>>> tourStepsSubject = PublishSubject.create();
    private final PublishSubject<ViewState> viewStateSubject = PublishSubject.create();
    /**
     * Any emission here ends the use case stream through takeUntil.
     */
    private final PublishSubject<Void> cancelSubscriptions = PublishSubject.create();

    private final GetWorldTourSteps getTourStepsUseCase;
    private final TourStepDataMapper tourStepDataMapper;
    private final TeamDataMapper teamDataMapper;

    public TourStepsViewModel(GetWorldTourSteps getTourStepsUseCase, TourStepDataMapper tourStepDataMapper, TeamDataMapper teamDataMapper) {
        this.getTourStepsUseCase = getTourStepsUseCase;
        this.tourStepDataMapper = tourStepDataMapper;
        this.teamDataMapper = teamDataMapper;
    }

    public Observable<Pair<Integer, List<TourStep>>> tourSteps() {
        return tourStepsSubject.asObservable();
    }

    public Observable<String> tourBackground() {
        return tourBackgroundSubject.asObservable();
    }

    public Observable<String> tourBackgroundUrl() {
        return tourBackgroundUrlSubject.asObservable();
    }

    public Observable<ViewState> viewState() {
        return viewStateSubject.asObservable();
    }

    public void setup(WorldTour worldTour) {
        if (worldTour.isLocalTour()) {
            // Local tours name a drawable made of the bg_steps_ prefix plus the sanitized code;
            // other tours pass the remote background URL.
            tourBackgroundSubject.onNext("bg_steps_" + worldTour.getSanitizedCode());
        } else {
            tourBackgroundUrlSubject.onNext(worldTour.getTourBackground());
        }
        viewStateSubject.onNext(ViewState.LOADING);
        // Errors go to viewStateSubject through onError, which terminates that subject, so it
        // delivers no later states.
        getTourStepsUseCase.execute()
                           .takeUntil(cancelSubscriptions)
                           .subscribeOn(Schedulers.computation())
                           .subscribe(
                                   o -> emitToursSteps(worldTour, o.first, o.second),
                                   viewStateSubject::onError,
                                   () -> viewStateSubject.onNext(ViewState.SUCCESS)
                           );
    }

    public void cancelSubscriptions() {
        // takeUntil reacts to any emission, including null, and completes the stream, which runs
        // setup's completion handler.
        cancelSubscriptions.onNext(null);
    }

    private void emitToursSteps(WorldTour worldTour, List<TourStepEntity> tourStepEntities, List<TeamEntity> teamEntities) {
        // Both entity lists are mapped to view models before the rows are built.
        List<TourStep> tourSteps = tourStepDataMapper.transform(tourStepEntities);
        List<Team> teams = teamDataMapper.transform(teamEntities);
        tourStepsSubject.onNext(getTourSteps(worldTour, tourSteps, teams));
    }

    /**
     * Builds the rows top to bottom: a header, then for each step a spacer followed by the step,
     * with the highest position first. Returns the rows together with the index to scroll to.
     */
    private Pair<Integer, List<TourStep>> getTourSteps(WorldTour worldTour, List<TourStep> tourStepsServer, List<Team> teams) {
        HashMap<String, Team> teamsById = new HashMap<>();
        // Filling from the end means that, for duplicate ids, the team earliest in the list is put
        // last and stays in the map.
        for (int i = teams.size() - 1; i >= 0; i--) {
            Team team = teams.get(i);
            teamsById.put(String.valueOf(team.getId()), team);
        }

        // Sorts the caller's list in place by ascending position.
        Collections.sort(tourStepsServer, (tourStepLeft, tourStepRight) -> tourStepLeft.getPosition() - tourStepRight.getPosition());

        int currentPosition = -1;
        boolean tourCompleted = true;
        TourStep currentStep;
        List<TourStep> tourSteps = new ArrayList<>();
        // Walking backwards gives the highest position view position 0.
        for (int i = tourStepsServer.size() - 1, viewPosition; i >= 0; i--) {
            TourStep serverStep = tourStepsServer.get(i);
            tourSteps.add(TourStep.builder().renderType(RenderType.EMPTY).build());
            viewPosition = tourStepsServer.size() - 1 - i;
            currentStep = getMatchStep(viewPosition, teamsById, worldTour, serverStep);
            currentStep.setStep(String.valueOf(serverStep.getPosition()));
            tourSteps.add(currentStep);
            // The first unlocked step met, i.e. the unlocked step with the highest position,
            // becomes current. E.g. for positions 1 to 3 with 1 and 2 unlocked, position 2 becomes
            // current at view position 1.
            if (currentPosition < 0) {
                if (serverStep.isUnlocked()) {
                    currentStep.setCurrent(true);
                    currentPosition = viewPosition;
                }
            }
            // Stays true only if every step is completed; an empty list leaves it true.
            tourCompleted &= serverStep.isCompleted();
        }
        // Every match step is preceded by an empty spacer row
        currentPosition *= 2;

        TourStep step = getHeaderStep(worldTour);
        step.setTourFinished(tourCompleted);
        tourSteps.add(0, step);

        // Open-tour example: view position 1 doubles to 2, and adding 2 gives 4, the index of step
        // 2 after header 0, spacer 1, step 3 and spacer 3. A completed tour drops the spacer right
        // after the header and keeps the doubled value. With no unlocked step the value is -2, or
        // 0 when the tour is open.
        if (tourCompleted) {
            // Guards an empty step list, where only the header is present.
            if (tourSteps.size() > 1) {
                tourSteps.remove(1);
            }
            worldTour.setRefreshData(true);
        } else {
            currentPosition += 2;
        }

        return new Pair<>(currentPosition, tourSteps);
    }

    private TourStep getMatchStep(int viewPosition, HashMap<String, Team> teamsById, WorldTour worldTour, TourStep serverStep) {
        // Even view positions render on the right and odd ones on the left, so rows alternate,
        // starting on the right at the top.
        RenderType renderType = viewPosition % 2 == 0 ? RenderType.STEP_RIGHT : RenderType.STEP_LEFT;
        // HashMap.get returns null when no team has this rival id, so the step can carry a null
        // team.
        Team team = teamsById.get(serverStep.getRivalId());
        Tour tour = Tour.builder()
                        .code(worldTour.getCode())
                        .sanitizedCode(worldTour.getSanitizedCode())
                        .ingots(worldTour.getIngots())
                        .money(worldTour.getMoney())
                        .trophyUrl(worldTour.getTrophyImgUrl())
                        .name(worldTour.getName())
                        .local(worldTour.isLocalTour()).build();
        return TourStep.builder()
                       .renderType(renderType)
                       .unlocked(serverStep.isUnlocked())
                       .team(team)
                       .tour(tour)
                       .tourId(String.valueOf(worldTour.getId()))
                       .tourStepId(serverStep.getTourStepId())
                       .rivalId(serverStep.getRivalId())
                       .rivalBadgeUrl(serverStep.getRivalBadgeUrl())
                       .build();
    }

    /**
     * The header row carries only the tour details, the same Tour fields each match step gets.
     */
    private TourStep getHeaderStep(WorldTour worldTour) {
        return TourStep.builder()
                       .renderType(RenderType.HEADER)
                       .tour(Tour.builder()
                                 .code(worldTour.getCode())
                                 .sanitizedCode(worldTour.getSanitizedCode())
                                 .ingots(worldTour.getIngots())
                                 .money(worldTour.getMoney())
                                 .trophyUrl(worldTour.getTrophyImgUrl())
                                 .name(worldTour.getName())
                                 .local(worldTour.isLocalTour()).build())
                       .build();
    }
}
