/*
 * Response wrapper for the team_kits list, which starts empty so it is not null when the key is
 * missing.
 */
package com.galdezo.goldenmanager.data.kit.entity.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitsResponseEntity {

	@SerializedName("team_kits")
	@Getter
	private ArrayList<TeamKitEntity> teamKits = new ArrayList<>();


}
