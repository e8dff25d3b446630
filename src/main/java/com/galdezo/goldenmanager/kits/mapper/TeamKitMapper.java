/*
 * Converts domain TeamKitModel objects into TeamKit pojos, either one at a time or as a list.
 * Every field is copied one to one, and the list version calls the single-item version for each
 * element.
 */
package com.galdezo.goldenmanager.kits.mapper;

import com.galdezo.goldenmanager.domain.kit.model.TeamKitModel;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;

import java.util.ArrayList;
import java.util.List;

public class TeamKitMapper {

    public TeamKitMapper() {
    }

    public TeamKit transform(TeamKitModel kit) {
        TeamKit teamKit = new TeamKit();
        teamKit.setId(kit.getId());
        teamKit.setTeamKitTypeId(kit.getTeamKitTypeId());
        teamKit.setPrimaryColor(kit.getPrimaryColor());
        teamKit.setSecondaryColor(kit.getSecondaryColor());
        teamKit.setModelName(kit.getModelName());
        teamKit.setMatchRole(kit.getMatchRole());
        teamKit.setWorn(kit.isWorn());
        teamKit.setMobile(kit.isMobile());
        return teamKit;
    }

    /**
     * Returns a new list in input order, so an empty input gives an empty list. A null list fails
     * at isEmpty(), and a null element fails inside transform.
     */
    public List<TeamKit> transform(List<TeamKitModel> kitModels) {
        List<TeamKit> kits = new ArrayList<>();
        if (!kitModels.isEmpty()) {
            for (TeamKitModel kitModel : kitModels) {
                TeamKit teamKit = transform(kitModel);
                kits.add(teamKit);
            }
        }
        return kits;
    }
}
