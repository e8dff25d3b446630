/*
 * Holds a tour's prizes, codes, trophy link, name and local flag; built with Lombok's builder and
 * read through getters.
 */
package com.galdezo.goldenmanager.world_tour.model.pojo;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class Tour {
    private long ingots = 0;
    private long money = 0;

    private String code;
    private String sanitizedCode;

    private String trophyUrl;

    private String name;

    private boolean local;
}
