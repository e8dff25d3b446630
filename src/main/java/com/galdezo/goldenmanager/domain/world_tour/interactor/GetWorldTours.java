/*
 * Loads all world tours, maps each one to a WorldTourModel and makes sure its images are cached
 * before emitting the whole set as one list. Local tours are passed through untouched. For other
 * tours the navigation image is always cached, and the background image is cached only when the
 * tour is unlocked. A failed or unsuccessful caching step fails the whole result.
 */
package com.galdezo.goldenmanager.domain.world_tour.interactor;

import com.galdezo.goldenmanager.data.world_tour.repository.WorldTourRepository;
import com.galdezo.goldenmanager.domain.base.interactor.UseCase;
import com.galdezo.goldenmanager.domain.images.CacheImageUseCase;
import com.galdezo.goldenmanager.domain.images.ImageDownloader;
import com.galdezo.goldenmanager.domain.world_tour.mapper.WorldTourModelMapper;
import com.galdezo.goldenmanager.domain.world_tour.model.WorldTourModel;

import java.util.List;

import rx.Observable;

public class GetWorldTours extends UseCase<List<WorldTourModel>> {

  private final WorldTourRepository worldTourRepository;

  private ImageDownloader imageDownloader;

  public GetWorldTours(WorldTourRepository worldTourRepository, ImageDownloader imageDownloader) {
    this.worldTourRepository = worldTourRepository;
    this.imageDownloader = imageDownloader;
  }

  @Override
  protected Observable<List<WorldTourModel>> buildUseCaseObservable() {
    // The list is split into single tours and reassembled by toList, which emits once after the
    // source completes. flatMap merges the caching results as they finish, so the output order can
    // differ from the repository's order.
    return worldTourRepository.worldTours()
        .flatMap(tours -> Observable.from(tours))
        .map(new WorldTourModelMapper()::transform)
        .flatMap(this::cacheTourImages)
        .toList();
  }

  final Observable<WorldTourModel> cacheTourImages(WorldTourModel worldTourModel) {
    if (worldTourModel.isLocalTour()) {
      return Observable.just(worldTourModel);
    } else {
      // zip waits for one value from each caching observable plus the tour itself and emits at
      // most one tour.
      return Observable.zip(cacheNavigationImage(worldTourModel),
          cacheBackgroundImage(worldTourModel), Observable.just(worldTourModel),
          (navigationCached, tourCached, tour) -> {
            if (navigationCached && tourCached) {
              return tour;
            } else {
              // An exception thrown inside the zip function becomes an onError, which toList
              // passes on, so one failed image drops the whole list.
              throw new RuntimeException("Error while caching a tour image");
            }
          });
    }
  }

  private Observable<Boolean> cacheBackgroundImage(WorldTourModel worldTourModel) {
    // A locked tour reports true without downloading, so its background is not needed for the zip
    // check to pass.
    if (!worldTourModel.isUnlocked()) {
      return Observable.just(true);
    }
    return new CacheImageUseCase(imageDownloader, worldTourModel.getTourBackground()).execute();
  }

  private Observable<Boolean> cacheNavigationImage(WorldTourModel worldTourModel) {
    return new CacheImageUseCase(imageDownloader, worldTourModel.getNavigationBackground())
        .execute();
  }
}
