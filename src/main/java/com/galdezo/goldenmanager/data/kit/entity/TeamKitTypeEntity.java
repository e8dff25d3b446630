/*
 * Gson-mapped kit type with a name, an ingot price and two lists of KitEntity models. The lists
 * start empty, so a missing JSON key yields an empty list rather than null.
 */
package com.galdezo.goldenmanager.data.kit.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitTypeEntity extends IdentifiedObject {

    @SerializedName("name")
    @Getter
    private String name;

    @SerializedName("ingots_price")
    @Getter
    private long ingotsPrice = 0;

    @SerializedName("available_models")
    @Getter
    private ArrayList<KitEntity> availableModels = new ArrayList<>();

    @SerializedName("enabled_models")
    @Getter
    private ArrayList<KitEntity> enabledModels = new ArrayList<>();
}
