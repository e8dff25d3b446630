/*
 * Request body that wraps a single TeamKitEntity under the team_kit key, as sent by the create and
 * update kit calls.
 */
package com.galdezo.goldenmanager.data.kit.entity.request;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.kit.entity.TeamKitEntity;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitsRequestEntity {

	@SerializedName("team_kit")
	@Getter
	private TeamKitEntity teamKit;

}
