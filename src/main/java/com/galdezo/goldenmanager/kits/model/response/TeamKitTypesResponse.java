/*
 * Receives the list of kit types that Gson reads from the "team_kit_types" key, exposed only
 * through a Lombok getter.
 */
package com.galdezo.goldenmanager.kits.model.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKitType;

import java.util.ArrayList;

import lombok.Getter;

public class TeamKitTypesResponse {

    @SerializedName("team_kit_types")
    @Getter
    private ArrayList<TeamKitType> teamKitTypes;
}
