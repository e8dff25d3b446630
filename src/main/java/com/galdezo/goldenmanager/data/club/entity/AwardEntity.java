/*
 * Holds one award as Gson deserializes it from the awards API, with Lombok generating the getters
 * and toString. CloudAwardDataStore takes it out of AwardResponseEntity.
 */
package com.galdezo.goldenmanager.data.club.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class AwardEntity {
    /**
     * Gson builds this class through its no-argument constructor, so these initial values stay
     * when the JSON omits a key. An explicit JSON null still sets a String field to null.
     */
    @SerializedName("id") private String id = "";
    @SerializedName("date") private String date;
    @SerializedName("place") private String place;
    @SerializedName("award_level") private String level;
    @SerializedName("award_metal") private String metal;
    @SerializedName("award_type") private String type;
    @SerializedName("award_money") private long money;
    @SerializedName("award_ingots") private long ingots = 0L;
    @SerializedName("award_promoted") private boolean promoted = false;
    @SerializedName("award_relegated") private boolean relegated = false;
    @SerializedName("competition_name") private String competitionName = "";
    @SerializedName("trophy_img_url") private String imageUrl;
}
