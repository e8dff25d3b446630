/*
 * Copies each field of a TeamKitEntity into a freshly built TeamKitModel, so the domain layer gets
 * its own object instead of the data entity.
 */
package com.galdezo.goldenmanager.domain.kit.mapper;

import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;
import com.galdezo.goldenmanager.domain.kit.model.TeamKitModel;

public class TeamKitModelMapper {

    /**
     * A null entity fails with NullPointerException at the first getter call.
     */
    public TeamKitModel transform(TeamKitEntity entity) {
        TeamKitModel model = new TeamKitModel();
        model.setId(entity.getId());
        model.setTeamKitTypeId(entity.getTeamKitTypeId());
        model.setPrimaryColor(entity.getPrimaryColor());
        model.setSecondaryColor(entity.getSecondaryColor());
        model.setModelName(entity.getModelName());
        model.setMatchRole(entity.getMatchRole());
        model.setWorn(entity.isWorn());
        model.setMobile(entity.isMobile());

        return model;
    }
}
