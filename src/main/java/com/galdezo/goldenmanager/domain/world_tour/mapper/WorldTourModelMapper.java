/*
 * Copies a persisted world-tour entity into a new domain model, field by field, so code above the
 * data layer works with the model type rather than the entity.
 */
package com.galdezo.goldenmanager.domain.world_tour.mapper;

import com.galdezo.goldenmanager.data.world_tour.entity.WorldTourEntity;
import com.galdezo.goldenmanager.domain.world_tour.model.WorldTourModel;

public class WorldTourModelMapper {

   /**
    * Builds a fresh model on every call and returns no shared instance. A null entity fails with a
    * NullPointerException at the first getter.
    */
   public WorldTourModel transform(WorldTourEntity worldTourEntity) {
      WorldTourModel worldTourModel = new WorldTourModel();
      worldTourModel.setId(worldTourEntity.getId());
      worldTourModel.setCode(worldTourEntity.getCode());
      worldTourModel.setName(worldTourEntity.getName());
      worldTourModel.setCountryName(worldTourEntity.getCountryName());
      worldTourModel.setCountryCode(worldTourEntity.getCountryCode());
      worldTourModel.setPosition(worldTourEntity.getPosition());
      worldTourModel.setPrizeMoney(worldTourEntity.getPrizeMoney());
      worldTourModel.setPrizeIngots(worldTourEntity.getPrizeIngots());
      worldTourModel.setMetal(worldTourEntity.getMetal());
      worldTourModel.setUnlocked(worldTourEntity.isUnlocked());
      worldTourModel.setWorldTourStepIds(worldTourEntity.getWorldTourStepIds());
      worldTourModel.setEndTime(worldTourEntity.getEndTime());
      worldTourModel.setNavigationBackground(worldTourEntity.getNavigationBackground());
      worldTourModel.setTourBackground(worldTourEntity.getTourBackground());
      // The entity getter spells the suffix Url and the model setter spells it URL, but the value
      // passes through unchanged.
      worldTourModel.setTrophyImgURL(worldTourEntity.getTrophyImgUrl());

      return worldTourModel;
   }
}
