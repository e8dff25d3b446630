/*
 * Gson-mapped bid linking a maximum ingot amount to an auction id; Lombok getters keep the
 * snake_case names, such as getMaximum_ingots.
 */
package com.galdezo.goldenmanager.data.market.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.base.entity.IdentifiedObject;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class BidEntity extends IdentifiedObject {

    @SerializedName("maximum_ingots")
    long maximum_ingots;

    @SerializedName("auction_id")
    long auction_id;
}
