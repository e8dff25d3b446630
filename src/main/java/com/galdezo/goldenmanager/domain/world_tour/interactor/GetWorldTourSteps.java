/*
 * Loads the requested world tour steps and the rival team of each step, then emits them together
 * as one pair. The rival chain reuses the steps observable: it maps each emitted step list to
 * rival ids and asks the team repository for those teams. zip then joins the nth step list with
 * the nth team list. It subscribes to the steps source directly and again through the rival chain,
 * so the step source is subscribed twice.
 */
package com.galdezo.goldenmanager.domain.world_tour.interactor;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.team.repository.TeamRepository;
import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.data.world_tour.repository.WorldTourRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetWorldTourSteps extends UseCase<Pair<List<TourStepEntity>, List<TeamEntity>>> {

  private final WorldTourRepository worldTourRepository;
  private final TeamRepository teamRepository;
  /**
   * The step keys are passed unchanged to the repository on every build of the observable.
   */
  private final List<String> steps;

  public GetWorldTourSteps(WorldTourRepository worldTourRepository, TeamRepository teamRepository,
      List<String> steps) {
    this.worldTourRepository = worldTourRepository;
    this.teamRepository = teamRepository;
    this.steps = steps;
  }

  @Override
  protected Observable<Pair<List<TourStepEntity>, List<TeamEntity>>> buildUseCaseObservable() {
    Observable<List<TourStepEntity>> tourStepsObservable =
        worldTourRepository.worldTourSteps(steps);
    Observable<List<TeamEntity>> tourRivalsObservable =
        tourStepsObservable.map(this::getTeamIds).flatMap(teamRepository::teams);

    // Pair is built as (steps, teams). zip emits only as many pairs as the shorter of the two
    // sources, so nothing is emitted if the team lookup emits nothing.
    return Observable.zip(tourStepsObservable, tourRivalsObservable, Pair::new);
  }

  /**
   * Builds one id per step, in the same order and keeping duplicates. For example, steps with
   * rivals a, b, a give [a, b, a]. An empty step list gives an empty id list.
   */
  final List<String> getTeamIds(List<TourStepEntity> tourStepEntities) {
    List<String> ids = new ArrayList<>();
    for (TourStepEntity tourStepEntity : tourStepEntities) {
      ids.add(tourStepEntity.getRivalId());
    }
    return ids;
  }
}
