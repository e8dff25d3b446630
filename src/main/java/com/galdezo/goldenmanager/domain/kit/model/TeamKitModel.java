/*
 * Mutable domain model for a team kit, with Lombok-generated getters, setters and toString; both
 * ids default to 0 and both flags to false.
 */
package com.galdezo.goldenmanager.domain.kit.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Accessors(prefix = "")
@Setter
@Getter
@ToString
public class TeamKitModel {

    private long id = 0;
    private long teamKitTypeId = 0;
    private String primaryColor;
    private String secondaryColor;
    private String modelName;
    private long matchRole;
    private boolean worn = false;
    private boolean mobile = false;

}
