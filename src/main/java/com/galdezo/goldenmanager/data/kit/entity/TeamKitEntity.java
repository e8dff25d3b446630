/*
 * Gson-mapped team kit record, read-only through Lombok getters and printable through Lombok
 * toString. Numeric and boolean fields read 0 and false when the JSON omits them.
 */
package com.galdezo.goldenmanager.data.kit.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitEntity {

    @SerializedName("id")
    @Getter
    private long id = 0;

    @SerializedName("team_kit_type_id")
    @Getter
    private long teamKitTypeId = 0;

    @SerializedName("primary_color")
    @Getter
    private String primaryColor;

    @SerializedName("secondary_color")
    @Getter
    private String secondaryColor;

    @SerializedName("model_name")
    @Getter
    private String modelName;

    @SerializedName("match_role")
    @Getter
    private long matchRole;

    @SerializedName("worn")
    @Getter
    private boolean worn = false;

    @SerializedName("mobile")
    @Getter
    private boolean mobile = false;
    
}
