package com.galdezo.goldenmanager.world_tour.mapper;

import com.galdezo.goldenmanager.data.world_tour.entity.TourStepEntity;
import com.galdezo.goldenmanager.world_tour.model.pojo.TourStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class in charge of the mapping between {@link TourStepEntity tour step entities} and objects
 * being used in the Domain layer.
 */
public class TourStepDataMapper {

  /**
   * Transforms a data model to a domain object
   * @param tourStepEntity Object to be mapped
   * @return Object mapped
   */
  public TourStep transform(TourStepEntity tourStepEntity) {
    if (tourStepEntity == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    return TourStep.builder()
        .tourStepId(tourStepEntity.getId())
        .unlocked(tourStepEntity.isUnlocked())
        .completed(tourStepEntity.isCompleted())
        .position(tourStepEntity.getPosition())
        .rivalId(tourStepEntity.getRivalId())
        .tourId(tourStepEntity.getTourId())
        .rivalBadgeUrl(tourStepEntity.getRivalBadgeUrl())
        .isAnimated(false)
        .build();
  }

  /**
   * Transforms a data model collection to a domain object collection
   * @param tourStepEntityCollection Collection to be mapped
   * @return Collection mapped
   */
  public List<TourStep> transform(Collection<TourStepEntity> tourStepEntityCollection) {
    List<TourStep> collection = new ArrayList<>();
    if (tourStepEntityCollection != null && !tourStepEntityCollection.isEmpty()) {
      for (TourStepEntity tourStepEntity : tourStepEntityCollection) {
        collection.add(transform(tourStepEntity));
      }
    }
    return collection;
  }
}
