/*
 * Exposes the world tour list and a loading state to observers through two publish subjects.
 * getWorldTours emits LOADING, runs the use case, and maps its result through the mapper. Each
 * mapped list goes to the tours stream, and ERROR or COMPLETED is emitted when the use case stream
 * ends.
 */
package com.galdezo.goldenmanager.world_tour.viewmodel;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.domain.world_tour.interactor.GetWorldTours;
import com.galdezo.goldenmanager.world_tour.mapper.WorldTourMapper;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class WorldToursViewModel extends BaseViewModel {

  /**
   * Publish subjects replay nothing, so observers must subscribe to tours() and viewState() before
   * getWorldTours is called.
   */
  private final PublishSubject<List<WorldTour>> worldToursSubject = PublishSubject.create();
  private final PublishSubject<ViewState> viewStateSubject = PublishSubject.create();

  private final WorldTourMapper worldTourMapper;
  private final GetWorldTours getWorldToursUseCase;

  public WorldToursViewModel(WorldTourMapper worldTourMapper, GetWorldTours getWorldToursUseCase) {
    this.worldTourMapper = worldTourMapper;
    this.getWorldToursUseCase = getWorldToursUseCase;
  }

  public Observable<List<WorldTour>> tours() {
    // asObservable hides the subject, so callers can observe but cannot push values.
    return worldToursSubject.asObservable();
  }

  public Observable<ViewState> viewState() {
    return viewStateSubject.asObservable();
  }

  public void getWorldTours() {
    // LOADING is emitted synchronously on the calling thread, before the use case starts.
    viewStateSubject.onNext(ViewState.LOADING);
    // There is no observeOn, so the subjects emit on the thread the use case emits on, and UI
    // observers must switch threads themselves.
    getWorldToursUseCase.execute().subscribeOn(Schedulers.computation())
        .map(worldTourMapper::transform)
        .subscribe(worldToursSubject::onNext,
                   error -> this.viewStateSubject.onNext(ViewState.ERROR),
                   () -> this.viewStateSubject.onNext(ViewState.COMPLETED));
  }
}
