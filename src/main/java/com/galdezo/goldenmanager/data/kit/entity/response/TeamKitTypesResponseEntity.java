/*
 * Response wrapper for the team_kit_types list. The list has no initializer, so it is null when
 * the key is absent.
 */
package com.galdezo.goldenmanager.data.kit.entity.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitTypeEntity;

import java.util.ArrayList;

import lombok.Getter;

public class TeamKitTypesResponseEntity {

	@SerializedName("team_kit_types")
	@Getter
	private ArrayList<TeamKitTypeEntity> teamKitTypes;
}
