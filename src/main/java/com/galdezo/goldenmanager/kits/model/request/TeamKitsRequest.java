/*
 * Holds a single TeamKit, which Gson writes under the "team_kit" key, and exposes it through a
 * Lombok getter and toString.
 */
package com.galdezo.goldenmanager.kits.model.request;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitsRequest {

    @SerializedName("team_kit")
    @Getter
    private TeamKit teamKit;

    public TeamKitsRequest(TeamKit teamKit) {
        this.teamKit = teamKit;
    }
}
