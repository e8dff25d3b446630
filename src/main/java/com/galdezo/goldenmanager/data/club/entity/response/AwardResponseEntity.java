/*
 * Wraps the award under the JSON key award, the body shape that getAwardById returns.
 */
package com.galdezo.goldenmanager.data.club.entity.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.club.entity.AwardEntity;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class AwardResponseEntity {
    @SerializedName("award") private AwardEntity award;
}
