/*
 * Gson target for the package list under "ingots_packages", which stays an empty list when that
 * key is missing.
 */
package com.galdezo.goldenmanager.store.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class IngotPackagesResponse {
    @SerializedName("ingots_packages")
    @Getter
    private ArrayList<IngotPackage> ingots = new ArrayList<>();
}
