package com.galdezo.goldenmanager.world_tour.mapper;

import com.galdezo.goldenmanager.domain.world_tour.model.WorldTourModel;
import com.galdezo.goldenmanager.world_tour.model.WorldTour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class in charge of the mapping between {@link WorldTourModel World tour entities} and objects
 * being used in the Domain layer.
 */
public class WorldTourMapper {

  /**
   * Transforms a data model to a domain object
   * @param worldTourEntity Object to be mapped
   * @return Object mapped
   */
  public WorldTour transform(WorldTourModel worldTourEntity) {
    if (worldTourEntity == null) {
      throw new IllegalArgumentException("Cannot transform a null value");
    }

    WorldTour worldTour = new WorldTour();
    worldTour.setId(worldTourEntity.getId());
    worldTour.setCode(worldTourEntity.getCode());
    worldTour.setName(worldTourEntity.getName());
    worldTour.setCountryName(worldTourEntity.getCountryName());
    worldTour.setCountryCode(worldTourEntity.getCountryCode());
    worldTour.setPosition(worldTourEntity.getPosition());
    worldTour.setIngots(worldTourEntity.getPrizeIngots());
    worldTour.setMoney(worldTourEntity.getPrizeMoney());
    worldTour.setNavigationBackground(worldTourEntity.getNavigationBackground());
    worldTour.setTourBackground(worldTourEntity.getTourBackground());
    worldTour.setLocalTour(worldTourEntity.isLocalTour());

    // Pin colour is set only when the model has a metal, so a null metal leaves pinColor at its
    // current value.
    String metal = worldTourEntity.getMetal();
    if (metal != null) {
      worldTour.setPinColor(metal);
    }
    worldTour.setSteps(worldTourEntity.getWorldTourStepIds());

    worldTour.setUnlocked(worldTourEntity.isUnlocked());

    // End time is set only when present, so a null end time leaves the field as it was.
    String endTime = worldTourEntity.getEndTime();
    if (endTime != null) {
      worldTour.setEndTime(endTime);
    }

    worldTour.setTrophyImgUrl(worldTourEntity.getTrophyImgURL());

    return worldTour;
  }

  /**
   * Transforms a data model collection to a domain object collection
   * @param worldToursCollection Collection to be mapped
   * @return Collection mapped
   */
  public List<WorldTour> transform(Collection<WorldTourModel> worldToursCollection) {
    List<WorldTour> worldToursList = new ArrayList<>();
    if (worldToursCollection != null && !worldToursCollection.isEmpty()) {
      for (WorldTourModel worldTour : worldToursCollection) {
        worldToursList.add(transform(worldTour));
      }
    }
    return worldToursList;
  }
}
