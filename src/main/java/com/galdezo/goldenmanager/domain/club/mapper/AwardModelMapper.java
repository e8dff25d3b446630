/*
 * Copies every field of an award entity into a new AwardModel one-to-one, with no conversion or
 * defaulting. The result is a separate object from the entity.
 */
package com.galdezo.goldenmanager.domain.club.mapper;

import com.galdezo.goldenmanager.data.club.entity.AwardEntity;
import com.galdezo.goldenmanager.domain.club.model.AwardModel;

public class AwardModelMapper {

    /**
     * Null entity values overwrite the model's defaults, so an entity with a null id yields a
     * model with a null id rather than an empty string.
     */
    public AwardModel transform(AwardEntity award) {
        AwardModel awardModel = new AwardModel();
        awardModel.setId(award.getId());
        awardModel.setDate(award.getDate());
        awardModel.setPlace(award.getPlace());
        awardModel.setLevel(award.getLevel());
        awardModel.setMetal(award.getMetal());
        awardModel.setType(award.getType());
        awardModel.setMoney(award.getMoney());
        awardModel.setIngots(award.getIngots());
        awardModel.setPromoted(award.isPromoted());
        awardModel.setRelegated(award.isRelegated());
        awardModel.setCompetitionName(award.getCompetitionName());
        awardModel.setImageUrl(award.getImageUrl());

        return awardModel;
    }
}
